/*
 * Fetches version info with the stored token on an IO thread and handles the result on the main
 * thread, comparing the installed versionName with the forced and prompt versions from the
 * response. A forced version newer than the installed one shows a dialog that neither an outside
 * touch nor the back key closes, and its button opens the market listing. Otherwise a newer prompt
 * version shows a dismissible dialog, but only while the stored "Version" integer is below the
 * static VERSION. Either prompt button writes VERSION back, so the prompt appears once per VERSION
 * value. Each subscription is added to mDisposable.
 */
package com.zennedor.liuxue.feature.main.presenter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.main.bean.AppVersionBean;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 版本更新处理
 */
public class AppVersionPresenter  extends BasePresenter {

    //已提示过的版本标记
    private static int VERSION = 1;
    /**
     * Kept in a field so that the key listener can ask whether this dialog is showing.
     */
    private AlertDialog alertDialog1;
    private AlertDialog alertDialog2;

    public AppVersionPresenter(Context context, BaseCallback baseCallback){
        super(context, baseCallback);
    }

    /**
     * 获取版本信息
     */
    public void getAppVersion(){
        // The token is read from shared preferences under "TOKEN_TAG". Results arrive on the main
        // thread, so the dialogs can be built directly in onNext.
        Network.getLoginApi()
                .getAppVersion(
                        MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"),
                        1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<AppVersionBean>(mContext) {
                    @Override
                    public void onNext(AppVersionBean bean) {
                        super.onNext(bean);
                        // A non-zero error code ends handling silently, so no dialog is shown.
                        if(bean.getError() == 0){//请求成功
                            String forcedUpdate = bean.getData().getForcedUpdate();
                            String promptUpdate = bean.getData().getPromptUpdate();
                            // With neither version set there is nothing to compare, so the method
                            // returns before looking up package info.
                            if(TextUtils.isEmpty(forcedUpdate) && TextUtils.isEmpty(promptUpdate)){//全部为空
                                return;
                            }
                            String installed;
                            try {
                                // The app's own versionName is the left side of every comparison.
                                // If the lookup fails, the method returns quietly.
                                installed = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
                            } catch (PackageManager.NameNotFoundException e) {
                                return;
                            }
                            if(!TextUtils.isEmpty(forcedUpdate)){//强制更新版本不为空
                                if(TextUtils.isEmpty(promptUpdate)){//提示更新版本为空
                                    // -1 means the server's forced version is newer than the
                                    // installed one, so the blocking dialog is shown.
                                    if(compareVersion(installed,forcedUpdate) == -1){
                                        showAlertone();
                                    }
                                }else{//提示更新版本不为空
                                    // Both versions are set in this branch. A forced version newer
                                    // than the installed one always wins. For example, installed
                                    // 1.0, prompt 1.2 and forced 1.1 shows the forced dialog.
                                    if(!TextUtils.isEmpty(forcedUpdate) && !TextUtils.isEmpty(promptUpdate)){//两个版本都不为空
                                        if((compareVersion(installed,promptUpdate) == -1) &&(compareVersion(installed,forcedUpdate) == -1)){
                                            showAlertone();
                                        }else{
                                            // Reached when the installed version is not older than
                                            // both. Example: installed 1.1, forced 1.0, prompt 1.2
                                            // skips the forced dialog and falls to the prompt
                                            // check.
                                            if(compareVersion(installed,forcedUpdate) == -1){
                                                showAlertone();
                                            }else if((compareVersion(installed,promptUpdate) == -1)){
                                                // The prompt shows only while the stored "Version"
                                                // is below VERSION. Either prompt button stores
                                                // VERSION, which suppresses later prompts until
                                                // VERSION is raised.
                                                if((MySPUtils.getInstance().getInteger(BaseApplication.getmContext(),"Version")) < VERSION){
                                                    showAlerttwo();
                                                }
                                            }

                                        }
                                    }
                                }
                            }else{//强制更新为空
                                // Without a forced version, only the prompt path applies, under
                                // the same "Version" gate as above.
                                if(!TextUtils.isEmpty(promptUpdate)){//提示更新不为空
                                    if(compareVersion(installed,promptUpdate) == -1){
                                        if((MySPUtils.getInstance().getInteger(BaseApplication.getmContext(),"Version")) < VERSION){
                                            showAlerttwo();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adding the disposable to the presenter's container lets the request be
                        // disposed with the presenter.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
    /**
     * 版本号比较，version1 较小返回 -1，较大返回 1，相同返回 0，格式错误返回 5
     */
    public static int compareVersion(String version1, String version2) {

        // Identical raw strings return 0 before any stripping or parsing.
        if (version1.equals(version2)) {
            return 0;
        }
        try {
            // Only version2 loses characters other than digits and dots. version1 is parsed as
            // given, so any non-digit in it leads to the catch and returns 5.
            version2 = Pattern.compile("[^0-9.]").matcher(version2).replaceAll("");    //防止一些特殊字符会造成崩溃，以防万一
            // split takes a regex, so the dot is escaped. Trailing empty segments are dropped, so
            // "1.2." gives [1, 2], but "1..2" keeps an empty segment that fails parseInt.
            String[] version1Array = version1.split("\\.");
            String[] version2Array = version2.split("\\.");

            //注意此处为正则匹配，不能用"."；
            int index = 0;
            //获取最小长度值
            int minLen = Math.min(version1Array.length, version2Array.length);
            int diff = 0;
            //循环判断每位的大小
            while (index < minLen
                    && (diff = Integer.parseInt(version1Array[index])
                    - Integer.parseInt(version2Array[index])) == 0) {
                index++;
            }
            // A zero diff means the shared prefix is equal. Extra segments count only when
            // non-zero: "1.2" vs "1.2.0" gives 0, and "1.2" vs "1.2.1" gives -1.
            if (diff == 0) {
                //如果位数不一致，比较多余位数
                for (int i = index; i < version1Array.length; i++) {
                    if (Integer.parseInt(version1Array[i]) > 0) {
                        return 1;
                    }
                }

                for (int i = index; i < version2Array.length; i++) {
                    if (Integer.parseInt(version2Array[i]) > 0) {
                        return -1;
                    }
                }
                return 0;
            } else {
                return diff > 0 ? 1 : -1;
            }
        } catch (NumberFormatException e) {
            // An empty or non-numeric segment lands here. Since 5 never equals -1, callers show no
            // dialog for a malformed version.
            return 5;
        }
    }
    /**
     * 弹出对话框
     */
    private void showAlertone() {

        // Blocking update dialog with a single positive button. Outside touches and the back key
        // are disabled below.
        alertDialog1 = new AlertDialog.Builder(mContext)
                .setTitle(R.string.update5)
                .setMessage(R.string.update6)
                .setPositiveButton(R.string.update4, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The market URI is built from this app's package name.
                            // FLAG_ACTIVITY_NEW_TASK allows starting from a context that may not
                            // be an Activity.
                            Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(it);
                        } catch (ActivityNotFoundException e) {
                            // On API 24 and above, the first entry of the default LocaleList is
                            // used, otherwise Locale.getDefault(). Either way the result has the
                            // form language-country, such as "zh-CN".
                            String language = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? LocaleList.getDefault().get(0).getLanguage() + "-" + LocaleList.getDefault().get(0).getCountry() :
                                    Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
                            Locale current = mContext.getResources().getConfiguration().locale;
                            // When no market app can handle the intent, the toast is in Chinese if
                            // the configured locale is simplified Chinese or the default tag is
                            // "zh-CN". Any other locale gets the English message.
                            if (current.equals(Locale.SIMPLIFIED_CHINESE) | language.equals("zh-CN")) {
                                ToastUtils.Companion.showToast(mContext,"无法启动市场");
                            } else if (current.equals(Locale.ENGLISH)|language.equals("en-US")) {
                                ToastUtils.Companion.showToast(mContext,"Couldn't launch the market !");
                            }else {
                                ToastUtils.Companion.showToast(mContext,"Couldn't launch the market !");
                            }
                        }
                    }
                })
                .create();
        alertDialog1.setCanceledOnTouchOutside(false);//点击dialog外部不消失
        // Consumes the back key while the dialog is showing and passes all other keys on. Together
        // with the outside-touch setting, only the button closes the dialog.
        alertDialog1.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {//按返回键不消失
                    if(alertDialog1 != null) {
                        if (alertDialog1.isShowing()) {
                            return true;
                        } else {
                            return false;
                        }
                    }else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });

        alertDialog1.show();
    }
    /**
     * 弹出对话框（第二种）
     */
    private void showAlerttwo() {

        // Optional update dialog with an update button and a dismiss button.
        alertDialog2 = new AlertDialog.Builder(mContext)
                .setTitle(R.string.update1)
                .setMessage(R.string.update2)
                .setPositiveButton(R.string.update4, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // VERSION is stored before the browser opens, so the gate in onNext hides
                        // this prompt next time even if the user never updates.
                        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(),"Version",VERSION);
                        // Opens a fixed download page with a browser view intent.
                        Uri uriUrl = Uri.parse("https://fir.im/APP_ID");
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                        mContext.startActivity(launchBrowser);
                    }
                })
                .setNegativeButton(R.string.update3, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining also stores VERSION, so a refusal suppresses the prompt just
                        // as an update does.
                        MySPUtils.getInstance().putInteger(BaseApplication.getmContext(),"Version",VERSION);
                        alertDialog2.dismiss();
                    }
                })
                .create();
        alertDialog2.setCanceledOnTouchOutside(false);//点击dialog外部不消失
        // Same back-key rule as the forced dialog: back is swallowed while showing, and the
        // buttons are the way out.
        alertDialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {//按返回键不消失
                    if(alertDialog2 != null) {
                        if (alertDialog2.isShowing()) {
                            return true;
                        } else {
                            return false;
                        }
                    }else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });

        alertDialog2.show();
    }
}
