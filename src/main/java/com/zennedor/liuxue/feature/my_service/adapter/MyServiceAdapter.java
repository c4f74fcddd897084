/*
 * Lists a user's reserved services in one of five modes, chosen by the integer passed to the
 * constructor (257 to 261). Modes 257 to 260 read MySelectedServiceBean2 rows loaded through
 * resetData2 and addData2. Mode 261 reads MySelectedServiceBean rows loaded through resetData.
 * Mode 257 turns the row checkboxes into a single choice reported to the second listener, while
 * mode 261 lets each checkbox report select and unselect to the first listener, and clearSelect
 * unticks them all. Row taps open a detail screen, or in mode 261 a dialog with the service
 * description.
 */
package com.zennedor.liuxue.feature.my_service.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnServicesSelectedListener;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnServicesSelectedListener2;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKServiceDetailActivity;
import com.zennedor.liuxue.feature.my_service.bean.MySelectedServiceBean;
import com.zennedor.liuxue.feature.my_service.bean.MySelectedServiceBean2;
import com.zennedor.liuxue.feature.my_service.ui.MyServiceDetailActivity;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * my_service  预约服务
 */

public class MyServiceAdapter extends RecyclerView.Adapter<MyServiceAdapter.InnerViewHolder> {

    private Context mContext;
    /**
     * Rows for mode 261 only.
     */
    private List<MySelectedServiceBean> myServiceListBeanData = new ArrayList<>();
    /**
     * Rows for modes 257 to 260, and the list counted for any other mode.
     */
    private List<MySelectedServiceBean2> myServiceListBeanData2 = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * Fixed at construction. It picks the branch in onBindViewHolder, the list counted by
     * getItemCount, and the date fields used by showCommonUI.
     */
    private int mShowType = 0;
    /**
     * Shows the name and description dialog when a mode 261 row is tapped.
     */
    private DialogUtils mDialogUtils = new DialogUtils();

    public MyServiceAdapter(Context context, int showType) {
        this.mContext = context;
        this.mShowType = showType;
    }

    public void setOnServiceSelectedListener(OnServicesSelectedListener listener) {
        this.mOnServicesSelectedListener = listener;
    }

    public void setOnServiceSelectedListener2(OnServicesSelectedListener2 listener) {
        this.mOnServicesSelectedListener2 = listener;
    }

    /**
     * Receives select and unselect calls in mode 261. When null, checkbox changes are not
     * reported.
     */
    private OnServicesSelectedListener mOnServicesSelectedListener;
    /**
     * Receives the single selection in mode 257, and an unselect when the same box is tapped off.
     */
    private OnServicesSelectedListener2 mOnServicesSelectedListener2;

    /**
     * Null or empty input leaves the current rows and selection as they are. Otherwise the
     * caller's list becomes the backing list.
     */
    public void resetData(List<MySelectedServiceBean> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        myServiceListBeanData = data;
        notifyDataSetChanged();
    }

    /**
     * Both paths forget the tracked checkboxes and the last-ticked box, so the new list starts
     * with no tick shown. An empty input also clears the rows.
     */
    public void resetData2(List<MySelectedServiceBean2> data) {
        if (data == null || data.size() == 0) {
            myServiceListBeanData2.clear();
            mCheckBoxArrayList.clear();
            mLastCheckBox = null;
            notifyDataSetChanged();

            return;
        }
        myServiceListBeanData2 = data;
        mCheckBoxArrayList.clear();
        mLastCheckBox = null;
        notifyDataSetChanged();


    }

    public void addData2(List<MySelectedServiceBean2> dataListBeanList) {
        if (dataListBeanList == null || dataListBeanList.size() == 0) {
            return;
        }
        this.myServiceListBeanData2.addAll(dataListBeanList);
        mLastCheckBox = null;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Kept in a field, but only used here to inflate each row.
        layoutInflater = LayoutInflater.from(mContext);
        View inflate = layoutInflater.inflate(R.layout.layout_my_reserve_service, viewGroup, false);
        return new InnerViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder viewHolder, int i) {

        String name;
        String cnDescription;
        int type;
        switch (mShowType) {
            case 257:
                // Type 257 drops the listener left from an earlier bind of this view, then shows
                // the box ticked only for the row that is still selected, so a row scrolled off and
                // back keeps its tick and the last-checked box follows that row.
                viewHolder.checkBox.setOnCheckedChangeListener(null);
                // Example: with mCheckedIndex 2 and a last box set, row 2 binds ticked and row 5
                // binds unticked. After resetData2 the last box is null, so no row is ticked.
                viewHolder.checkBox.setChecked(mLastCheckBox != null && i == mCheckedIndex);
                if (viewHolder.checkBox.isChecked()) mLastCheckBox = viewHolder.checkBox;
                viewHolder.reserve_ll.setVisibility(View.VISIBLE);
                viewHolder.reserve_service_time_tv.setVisibility(View.GONE);
                // Opens the detail screen with the row's id under "Appointment" and no "showType"
                // extra.
                viewHolder.labelLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyUmengAEvent.INSTANCE.buttonClick(mContext);
                        Intent intent = new Intent();
                        intent.setClass(mContext, MyServiceDetailActivity.class);
                        intent.putExtra("Appointment", myServiceListBeanData2.get(i).getId());
                        mContext.startActivity(intent);

                    }
                });
                LogUtils.Companion.d("index-->mCheckBoxArrayList.size--->" + mCheckBoxArrayList.size());
                LogUtils.Companion.d("index-->myServiceListBeanData2.size--->" + myServiceListBeanData2.size());
                LogUtils.Companion.d("index-->" + i);

                // A tap runs the single-choice bookkeeping. The checked-change listener below only
                // reports a tick. Boxes unticked in code (by checkCheckBoxShow or clearSelect)
                // reach only the change listener, which ignores false.
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyUmengAEvent.INSTANCE.buttonClick(mContext);
                        LogUtils.Companion.d("checkBox监听-->" + i);
                        checkCheckBoxShow(viewHolder.checkBox, i);
                    }
                });
                viewHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {


                    LogUtils.Companion.d("checkBox--->" + isChecked);
                    if (isChecked) {
                        if (mOnServicesSelectedListener2 != null) {
                            mOnServicesSelectedListener2.onServiceSelected(myServiceListBeanData2.get(i));
                        }
                    }

                });

                viewHolder.reserve_user_name_tv.setText(mContext.getString(R.string.Submission_Time));
                showCommonUI(i, viewHolder);

                break;
            // Completed rows: no checkbox, and the tap sends showType 258 with the row id.
            case 258:
                viewHolder.reserve_ll.setVisibility(View.VISIBLE);
                viewHolder.reserve_user_name_tv.setVisibility(View.VISIBLE);
                viewHolder.reserve_service_time_tv.setVisibility(View.GONE);
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.labelLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyUmengAEvent.INSTANCE.buttonClick(mContext);
                        Intent intent = new Intent();
                        intent.setClass(mContext, MyServiceDetailActivity.class);
                        intent.putExtra("showType", 258);
                        intent.putExtra("Appointment", myServiceListBeanData2.get(i).getId());
                        mContext.startActivity(intent);


                    }
                });

                viewHolder.reserve_user_name_tv.setText(mContext.getString(R.string.finish_time));
                showCommonUI(i, viewHolder);

                break;
            // Cancelled rows: like 258 but sends showType 259. The count text ends up hidden by
            // the second visibility call.
            case 259:
                viewHolder.reserve_ll.setVisibility(View.VISIBLE);
                viewHolder.reserve_user_name_tv.setVisibility(View.VISIBLE);
                viewHolder.reserve_service_time_tv.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.labelLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyUmengAEvent.INSTANCE.buttonClick(mContext);
                        Intent intent = new Intent();
                        intent.setClass(mContext, MyServiceDetailActivity.class);
                        intent.putExtra("showType", 259);
                        intent.putExtra("Appointment", myServiceListBeanData2.get(i).getId());
                        mContext.startActivity(intent);
                    }
                });

                viewHolder.reserve_service_time_tv.setVisibility(View.GONE);
                viewHolder.reserve_user_name_tv.setText(mContext.getString(R.string.Cancellation_Time_2));
                showCommonUI(i, viewHolder);

                break;
            // Sets only the click target, which opens the housekeeper detail screen with showType
            // 260 and no row id. No row data is bound here.
            case 260:
                viewHolder.reserve_ll.setVisibility(View.VISIBLE);
                viewHolder.labelLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyUmengAEvent.INSTANCE.buttonClick(mContext);
                        Intent intent = new Intent();
                        intent.setClass(mContext, HKServiceDetailActivity.class);
                        intent.putExtra("showType", 260);
                        mContext.startActivity(intent);
                    }
                });
                break;

            // Service picker: the description area is hidden and every row shows a checkbox.
            case 261:
                LogUtils.Companion.d("排序---》" + myServiceListBeanData.get(i).getId());
                viewHolder.reserve_ll.setVisibility(View.GONE);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // Each bind starts the box unticked, so a tick does not follow its row when the
                // view is recycled.
                viewHolder.checkBox.setChecked(false);
                viewHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    LogUtils.Companion.d("checkBox--->" + isChecked + "--->" + i);
                    if (isChecked) {
                        if (mOnServicesSelectedListener != null) {
                            mOnServicesSelectedListener.onServiceSelected(myServiceListBeanData.get(i));
                        }
                    } else {
                        if (mOnServicesSelectedListener != null) {
                            mOnServicesSelectedListener.onServiceUnSelected(myServiceListBeanData.get(i));
                        }
                    }
                });
                // The total count decides the count area: a negative count shows the infinity
                // icon, while for example 3 shows "（3 Times）" in English or "（3 次）" in Chinese.
                type = myServiceListBeanData.get(i).getTotalCount();

                if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                    name = myServiceListBeanData.get(i).getServiceCnName();
                    cnDescription = myServiceListBeanData.get(i).getCnDescription();
                } else {
                    name = myServiceListBeanData.get(i).getServiceEnName();
                    cnDescription = myServiceListBeanData.get(i).getEnDescription();
                }
                viewHolder.nameTv.setText(name);
                LogUtils.Companion.d("预约----->" + name + "---次数--->" + type);
                if (type < 0) {
                    viewHolder.reserve_service_time_tv.setVisibility(View.GONE);
                    viewHolder.reserve_service_infinity_iv.setVisibility(View.VISIBLE);
                } else {
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        viewHolder.reserve_service_time_tv.setText("（" + type + " 次）");
                    } else {
                        viewHolder.reserve_service_time_tv.setText("（" + type + " Times）");
                    }
                    viewHolder.reserve_service_infinity_iv.setVisibility(View.GONE);
                    viewHolder.reserve_service_time_tv.setVisibility(View.VISIBLE);

                }


                String imageUrl = myServiceListBeanData.get(i).getImageUrl();
                // An empty URL skips loading and clears the recycled view's earlier image.
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(mContext)
                            .load(imageUrl)
                            .dontAnimate()
                            .into(viewHolder.imageView);
                } else {
                    Glide.clear(viewHolder.imageView);
                }

                // Effectively-final copies so the anonymous listener can capture the localized
                // name and description.
                String finalName = name;
                String finalCnDescription = cnDescription;
                viewHolder.labelLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyUmengAEvent.INSTANCE.buttonClick(mContext);
                        mDialogUtils.showUserRightContent(mContext, finalName, finalCnDescription);
                    }
                });
                // Each checkbox view is tracked once so clearSelect can uncheck it.
                if (!mCheckBoxArrayList.contains(viewHolder.checkBox)) {
                    mCheckBoxArrayList.add(viewHolder.checkBox);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Fills the name, date, timezone label and image for modes 257 to 260 from
     * myServiceListBeanData2. Which date and timezone are used depends on mShowType.
     */
    private void showCommonUI(int i, InnerViewHolder viewHolder) {

        String serviceEN;


        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            serviceEN = myServiceListBeanData2.get(i).getServiceCnName();
        } else {
            serviceEN = myServiceListBeanData2.get(i).getServiceEnName();
        }
        viewHolder.nameTv.setText(serviceEN);
        String time = "";


        // Each mode reads its own date field into dateTv and its own timezone field into statusTv,
        // and relabels the row to match. Any other mode leaves time empty.
        if (mShowType == 260) {
            time = myServiceListBeanData2.get(i).getApplyCancelDateByTimezone();
            viewHolder.reserve_user_name_tv.setText(mContext.getString(R.string.Cancellation_Time_3));
            viewHolder.statusTv.setText(myServiceListBeanData2.get(i).getApplyCancelTimezone());
        } else if (mShowType == 259) {
            time = myServiceListBeanData2.get(i).getCancelDateByTimezone();
            viewHolder.reserve_user_name_tv.setText(mContext.getString(R.string.Cancellation_Time_2));
            viewHolder.statusTv.setText(myServiceListBeanData2.get(i).getCancelTimezone());
        } else if (mShowType == 258) {
            time = myServiceListBeanData2.get(i).getCompleteDateByTimezone();
            viewHolder.reserve_user_name_tv.setText(mContext.getString(R.string.finish_time));
            viewHolder.statusTv.setText(myServiceListBeanData2.get(i).getCompleteTimezone());

        } else if (mShowType == 257) {
            time = myServiceListBeanData2.get(i).getCreateTimeByTimezone();
            viewHolder.reserve_user_name_tv.setText(mContext.getString(R.string.Submission_Time));
            viewHolder.statusTv.setText(myServiceListBeanData2.get(i).getTimezone());
        }

        // drop the last three characters of longer date strings
        if (time.length() > 4) {
            if (!TextUtils.isEmpty(time)) {
                time = time.substring(0, time.length() - 3);
            }
        } else {
            if (TextUtils.isEmpty(time)) {
                time = "";
            }
        }
        viewHolder.dateTv.setText(time);
        String imageUrl = myServiceListBeanData2.get(i).getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(mContext)
                    .load(imageUrl)
                    .dontAnimate()
                    .into(viewHolder.imageView);
        } else {
            Glide.clear(viewHolder.imageView);
        }

    }

    /**
     * The box ticked by the last tap or bind in mode 257. Null means no single-choice tick is
     * shown.
     */
    public CheckBox mLastCheckBox;
    /**
     * The row index that is ticked in mode 257, or -1 when none is.
     */
    private int mCheckedIndex = -1;

    /**
     * Makes the checkboxes act as one choice. Tapping a different box unchecks the previous one.
     * Tapping the same box again reports onServiceUnSelected if it is now unchecked. It always
     * records this box as the last one, and its row as the checked one while the box is ticked.
     */
    private void checkCheckBoxShow(CheckBox checkBox, int index) {
        // No earlier box means there is nothing to untick, so the method goes straight to
        // recording this box.
        if (mLastCheckBox == null) {
        } else {
            if (mLastCheckBox == checkBox) {
                checkBox.setChecked(checkBox.isChecked());
                if (mOnServicesSelectedListener2 != null && !mLastCheckBox.isChecked()) {
                    mOnServicesSelectedListener2.onServiceUnSelected(myServiceListBeanData2.get(index));
                }
            } else {
                // Unticking the other box fires its change listener with false, which mode 257
                // ignores, so no unselect is reported for it.
                mLastCheckBox.setChecked(false);
            }
        }
        mLastCheckBox = checkBox;
        // Example: a tap ticks row 3, so the index is 3. A second tap on the same box unticks it,
        // so the index becomes -1.
        mCheckedIndex = checkBox.isChecked() ? index : -1;
    }

    /**
     * The mode 261 checkbox views seen so far. Cleared by resetData2, and read by clearSelect.
     */
    private List<CheckBox> mCheckBoxArrayList = new ArrayList<>();//清除选中功能

    /**
     * Unticks every tracked box. Only a box that was ticked changes state, so in mode 261 each of
     * those fires onServiceUnSelected for the row it was last bound to.
     */
    public void clearSelect() {
        LogUtils.Companion.d("mCheckBoxArrayList---size()----" + mCheckBoxArrayList.size());
        if (mCheckBoxArrayList.size() == 0) {
            return;
        }
        LogUtils.Companion.d("mCheckBoxArrayList---size()----" + mCheckBoxArrayList.size());
        for (int i = 0; i < mCheckBoxArrayList.size(); i++) {
            mCheckBoxArrayList.get(i).setChecked(false);
        }
    }

    /**
     * Mode 261 counts myServiceListBeanData. Every other mode, 260 included, counts
     * myServiceListBeanData2.
     */
    @Override
    public int getItemCount() {
        switch (mShowType) {
            case 257:
                return myServiceListBeanData2.size();
            case 258:
                return myServiceListBeanData2.size();
            case 259:
                return myServiceListBeanData2.size();

            case 261:
                return myServiceListBeanData.size();
            default:
                return myServiceListBeanData2.size();
        }


    }


    /**
     * Holds the row views once per inflated layout. Each mode shows or hides some of them on bind.
     */
    class InnerViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;//预约类型
        private TextView statusTv;
        private TextView dateTv;//日期
        private RelativeLayout labelLl;
        private ImageView imageView;//图片
        private CheckBox checkBox;//选中按钮
        private LinearLayout reserve_ll;
        private TextView reserve_user_name_tv;
        private TextView reserve_service_time_tv;
        private ImageView reserve_service_infinity_iv;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.reserve_service_iv);

            nameTv = itemView.findViewById(R.id.reserve_service_name_tv);
            statusTv = itemView.findViewById(R.id.reserve_service_status);
            dateTv = itemView.findViewById(R.id.reserve_service_date);
            labelLl = itemView.findViewById(R.id.reserve_service_date_rl);
            checkBox = itemView.findViewById(R.id.reserve_service_cb);
            reserve_ll = itemView.findViewById(R.id.reserve_ll);
            reserve_user_name_tv = itemView.findViewById(R.id.reserve_user_name_tv);
            reserve_service_time_tv = itemView.findViewById(R.id.reserve_service_time_tv);
            reserve_service_infinity_iv = itemView.findViewById(R.id.reserve_service_infinity_iv);

        }
    }


}
