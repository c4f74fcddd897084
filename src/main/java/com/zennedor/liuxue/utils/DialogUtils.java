/*
 * Builds, shows and closes modal dialogs from fixed layouts, keeping only the most recently shown
 * dialog in mDialog. Each show method follows the same path: create a new Dialog, inflate a
 * layout, fill its texts with fallback defaults, attach click handlers, then show it. Built-in
 * close buttons call cancelDialog, which dismisses whatever mDialog holds and clears it. Buttons
 * given a caller's listener do not close the dialog, so that listener has to call cancelDialog on
 * this same instance.
 */
package com.zennedor.liuxue.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zennedor.liuxue.R;

public class DialogUtils {

    /**
     * Overwritten by every show method and set to null by cancelDialog, so only the last dialog
     * shown can be closed through this object.
     */
    private Dialog mDialog;

    //isStaff=1 时左侧按钮关闭对话框、右侧按钮回调；否则左右互换
    public void showCommonDialog(Context context, String title, String yesTxt, String noTxt, int yesTextColor, int noTaxtColor,
                                 View.OnClickListener onClickListener, int isStaff) {

        // A fresh Dialog is made on each call; a dialog already held here is not dismissed, it
        // just stops being reachable from cancelDialog.
        mDialog = new Dialog(context, R.style.dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_alert_common, null);
        mDialog.setContentView(dialogView);

        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_title);
        // The left view is always named tv_yes and the right tv_no; which one runs the callback is
        // decided by the isStaff branch below.
        TextView tv_yes = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_left);
        TextView tv_no = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_right);
        tv_title.setText(TextUtils.isEmpty(title) ? "" : title);

        if (isStaff == 1) {
            // Example: isStaff=1, noTxt=null, yesTxt="Submit" gives a left button reading 取消 that
            // closes the dialog and a right button reading "Submit" that runs onClickListener.
            tv_yes.setText(TextUtils.isEmpty(noTxt) ? "取消" : noTxt);
            tv_no.setText(TextUtils.isEmpty(yesTxt) ? "确定" : yesTxt);
            tv_no.setOnClickListener(onClickListener);
            tv_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelDialog();
                }
            });

        } else {
            // In this branch noTxt labels the callback button on the left (default 确定) and yesTxt
            // labels the closing button on the right (default 取消).
            tv_yes.setText(TextUtils.isEmpty(noTxt) ? "确定" : noTxt);
            tv_no.setText(TextUtils.isEmpty(yesTxt) ? "取消" : yesTxt);
            tv_yes.setOnClickListener(onClickListener);
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelDialog();
                }
            });
        }

        // Zero keeps the layout's color; any other value is used as a packed color int, not a
        // resource id, and it follows the view's position (left or right), not its role.
        if (yesTextColor != 0) {
            tv_yes.setTextColor(yesTextColor);
        }

        if (noTaxtColor != 0) {
            tv_no.setTextColor(noTaxtColor);
        }

        mDialog.show();
    }


    /**
     * Fixed layout with no isStaff switch: left closes, right runs the callback, labels fall back
     * to string resources, and the right text is always blue.
     */
    public void showCommonDialog(Context context, String title, String yesTxt, String noTxt, View.OnClickListener onClickListener) {

        mDialog = new Dialog(context, R.style.dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_alert_common, null);
        mDialog.setContentView(dialogView);


        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_title);
        TextView tv_yes = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_left);
        TextView tv_no = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_right);
        tv_no.setTextColor(context.getResources().getColor(R.color.blue_text_2F8CDC));
        tv_title.setText(TextUtils.isEmpty(title) ? "" : title);
        tv_yes.setText(TextUtils.isEmpty(noTxt) ? context.getString(R.string.cancel) : noTxt);
        tv_no.setText(TextUtils.isEmpty(yesTxt) ? context.getString(R.string.confirm) : yesTxt);
        // The listener receives the clicked view; the dialog stays open unless the listener calls
        // cancelDialog.
        tv_no.setOnClickListener(onClickListener);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog();
            }
        });

        mDialog.show();
    }

    /**
     * Single-button notice whose button only closes the dialog.
     */
    public void showCommonOneDialog(Context context, String title, String yesTxt, View.OnClickListener onClickListener) {

        mDialog = new Dialog(context, R.style.dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_alert_one_common, null);
        mDialog.setContentView(dialogView);


        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_title);
        TextView tv_yes = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_left);
        tv_title.setText(TextUtils.isEmpty(title) ? "" : title);
        tv_yes.setText(TextUtils.isEmpty(yesTxt) ? context.getString(R.string.confirm) : yesTxt);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                cancelDialog();
            }
        });

        mDialog.show();
    }

    /**
     * Unlike showCommonOneDialog, the button runs the caller's listener instead of closing, and
     * outside touches are ignored, so the listener is expected to call cancelDialog.
     */
    public void ShowOneButtonDialog(Context context, String title, String yesTxt, View.OnClickListener onClickListener) {

        mDialog = new Dialog(context, R.style.dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_alert_one_common, null);
        mDialog.setContentView(dialogView);
        mDialog.setCanceledOnTouchOutside(false);

        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_title);
        TextView tv_yes = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_left);

        tv_title.setText(TextUtils.isEmpty(title) ? "" : title);
        tv_yes.setText(TextUtils.isEmpty(yesTxt) ? context.getString(R.string.confirm) : yesTxt);
        tv_yes.setOnClickListener(onClickListener);

        mDialog.show();
    }

    /**
     * 申请预订成功
     */
    public void showReserveDialog(Context context, String title, String number, String content, String yesTxt, String noTxt, View.OnClickListener onClickListener) {
        // Same left-closes, right-runs-callback arrangement as the five-argument showCommonDialog,
        // with extra number and content lines, each blank when null or empty.
        mDialog = new Dialog(context, R.style.dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_reserve_dialog, null);
        mDialog.setContentView(dialogView);


        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_title);
        TextView tv_number = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_title_number);
        TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_title_content);
        TextView tv_yes = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_left);
        TextView tv_no = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_right);


        tv_no.setTextColor(context.getResources().getColor(R.color.blue_text_2F8CDC));
        tv_title.setText(TextUtils.isEmpty(title) ? "" : title);
        tv_number.setText(TextUtils.isEmpty(number) ? "" : number);
        tv_content.setText(TextUtils.isEmpty(content) ? "" : content);
        tv_yes.setText(TextUtils.isEmpty(noTxt) ? context.getString(R.string.cancel) : noTxt);
        tv_no.setText(TextUtils.isEmpty(yesTxt) ? context.getString(R.string.confirm) : yesTxt);
        tv_no.setOnClickListener(onClickListener);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog();
            }
        });

        mDialog.show();
    }

    /**
     * Text-only notice; its single button and the back key both close it.
     */
    public void showUserRightContent(final Context context, String title, String content) {

        mDialog = new Dialog(context, R.style.dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_alert_user_right, null);
        mDialog.setContentView(dialogView);
        mDialog.setCancelable(true);

        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_title);
        TextView tv_yes = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_title_content);
        tv_title.setText(TextUtils.isEmpty(title) ? "" : title);
        tv_yes.setText(TextUtils.isEmpty(content) ? "" : content);

        Button btn_confirm = (Button) dialogView.findViewById(R.id.tv_dialog_tip_btn);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog();
            }
        });
        mDialog.show();
    }


    /**
     * Uses the same layout as showUserRightContent but sets only the content, so the title view
     * keeps whatever text the layout gives it.
     */
    public void showHintContent(final Context context, String content) {

        mDialog = new Dialog(context, R.style.dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_alert_user_right, null);
        mDialog.setContentView(dialogView);
        mDialog.setCancelable(true);

        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_title);
        TextView tv_yes = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_title_content);
        tv_yes.setText(TextUtils.isEmpty(content) ? "" : content);

        Button btn_confirm = (Button) dialogView.findViewById(R.id.tv_dialog_tip_btn);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog();
            }
        });

        mDialog.show();
    }


    /**
     * Receives the text typed into the redeem field when the redeem button is pressed.
     */
    public interface OnRedeemBtnClickListener {
        public void OnRedeemBtnClickListener(String code);
    }

    /**
     * Neither button closes this dialog: the redeem button passes the typed text to
     * onRedeemBtnClickListener and tv_dialog_tip_btn runs onclickListener, so callers close it
     * with cancelDialog.
     */
    public void showEditWithContentDialog(final Context context, String title, final OnRedeemBtnClickListener
            onRedeemBtnClickListener, View.OnClickListener onclickListener) {

        mDialog = new Dialog(context, R.style.dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_alert_edit, null);
        mDialog.setContentView(dialogView);
        mDialog.setCancelable(true);

        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_title);
        TextView tv_yes = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_title_content);
        final EditText etRedeemCode = (EditText) dialogView.findViewById(R.id.et_redeem_code);
        Button btn_redeem = (Button) dialogView.findViewById(R.id.btn_redeem_code);

        btn_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, so the latest text is passed as typed, possibly an empty
                // string, with no trimming here.
                String redeemCode = etRedeemCode.getText().toString();
                if (onRedeemBtnClickListener != null) {
                    onRedeemBtnClickListener.OnRedeemBtnClickListener(redeemCode);
                }
            }
        });

        // The title argument is written into the content view, not into tv_title.
        tv_yes.setText(TextUtils.isEmpty(title) ? "" : title);

        Button tvDialogTipBtn = (Button) dialogView.findViewById(R.id.tv_dialog_tip_btn);
        tvDialogTipBtn.setOnClickListener(onclickListener);

        mDialog.show();
    }

    //加载中对话框
    public void showPhoneDialog(Context context) {

        // Loading indicator with no buttons; it stays up until cancelDialog is called or the user
        // cancels it through the dialog's default back-key behavior.
        mDialog = new Dialog(context, R.style.dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
        mDialog.setContentView(dialogView);
        mDialog.show();
    }

    /**
     * After the field is nulled, further calls do nothing until another show method stores a new
     * dialog.
     */
    public void cancelDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog.cancel();
            mDialog = null;
        }
    }
}
