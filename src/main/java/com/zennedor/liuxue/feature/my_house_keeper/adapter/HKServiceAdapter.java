/*
 * Shows reservation-service rows in a RecyclerView in one of five modes fixed at construction.
 * Modes 257 to 260 bind appointment beans from the second list through showCommonUI and open
 * HKServiceDetailActivity on tap. Mode 261 binds service beans from the first list with a checkbox
 * and a description dialog. resetData feeds mode 261, resetData2 and addData feed the other modes,
 * and getItemCount picks the list that matches mShowType. In mode 261, check changes update
 * mCheckedServices and call OnServicesSelectedListener, and clearSelect unchecks every box
 * recorded during binding.
 */
package com.zennedor.liuxue.feature.my_house_keeper.adapter;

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
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;

import java.util.ArrayList;
import java.util.List;

public class HKServiceAdapter extends RecyclerView.Adapter<HKServiceAdapter.InnerViewHolder> {

    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Set only by the constructor, so every row of one adapter takes the same branch in
     * onBindViewHolder and getItemCount; values outside 257 to 261 bind nothing.
     */
    private int mShowType = 0;
    /**
     * Backing list for mode 261; resetData replaces it with the caller's list reference.
     */
    private List<MySelectedServiceBean> myServiceListBeanData = new ArrayList<>();
    /**
     * Backing list for modes 257 to 260; resetData2 replaces it, and addData appends to whichever
     * list it currently holds.
     */
    private List<MySelectedServiceBean2> myServiceListBeanData2 = new ArrayList<>();
    private OnServicesSelectedListener mOnServicesSelectedListener;
    private OnServicesSelectedListener2 mOnServicesSelectedListener2;
    /**
     * Each mode-261 bind appends its holder's checkbox, so a recycled box can appear here more
     * than once; clearSelect walks this list.
     */
    private List<CheckBox> mCheckBoxList = new ArrayList<>();
    /**
     * Services currently checked in mode 261, used to restore each box's state when it is bound.
     */
    private List<MySelectedServiceBean> mCheckedServices = new ArrayList<>();
    /**
     * Shows the name and description dialog when a mode-261 row is tapped.
     */
    private DialogUtils mDialogUtils;

    /**
     * The mode given here cannot be changed later, because no other code assigns mShowType.
     */
    public HKServiceAdapter(Context mContext, int mShowType) {
        mDialogUtils = new DialogUtils();
        this.mContext = mContext;
        this.mShowType = mShowType;
    }

    public void setOnServiceSelectedListener(OnServicesSelectedListener onServicesSelectedListener) {
        this.mOnServicesSelectedListener = onServicesSelectedListener;
    }

    public void setOnServiceSelectedListener2(OnServicesSelectedListener2 onServicesSelectedListener2) {
        this.mOnServicesSelectedListener2 = onServicesSelectedListener2;
    }

    /**
     * A null or empty list is ignored, so the services already shown stay on screen; only a
     * non-empty list replaces them.
     */
    public void resetData(List<MySelectedServiceBean> data) {
        if (data == null || data.size() == 0)
            return;
        myServiceListBeanData = data;
        notifyDataSetChanged();
    }

    /**
     * Unlike resetData, a null or empty list here clears the appointments, so this list can be
     * emptied.
     */
    public void resetData2(List<MySelectedServiceBean2> data) {
        if (data == null || data.size() == 0) {
            myServiceListBeanData2.clear();
            notifyDataSetChanged();
        } else {
            myServiceListBeanData2 = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends more appointments for modes 257 to 260; null or empty input changes nothing.
     */
    public void addData(List<MySelectedServiceBean2> data) {
        if (data == null || data.size() == 0)
            return;
        myServiceListBeanData2.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every mode inflates the same row layout; onBindViewHolder only changes which of its
        // views are visible.
        layoutInflater =
                LayoutInflater.from(mContext);
        View view;
        view = layoutInflater.inflate(R.layout.layout_reserve_service, parent, false);

        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, final int position) {
        // 257-260 list appointments (myServiceListBeanData2); 261 lists selectable services (myServiceListBeanData)
        switch (mShowType) {
            case 257:
                // Mode 257 shows the time text and the reserve block and hides the checkbox.
                holder.reserve_service_time_tv.setVisibility(View.VISIBLE);
                holder.reserve_ll.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);

                // A tap opens the detail screen with the mode and the appointment id; only mode
                // 257 also passes the apply-cancel status under "cancelable".
                holder.labelLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyUmengAEvent.INSTANCE.buttonClick(mContext);
                        Intent intent = new Intent();
                        intent.setClass(mContext, HKServiceDetailActivity.class);
                        intent.putExtra("showType", mShowType);
                        intent.putExtra("Appointment", myServiceListBeanData2.get(position).getId());
                        intent.putExtra("cancelable", myServiceListBeanData2.get(position).getApplyCancelStatus());
                        mContext.startActivity(intent);
                    }
                });

                {
                    // Modes 257 and 260 show the second name view with the full name, and an empty
                    // string when the name is null or empty.
                    holder.reserve_user_name_tv_2.setVisibility(View.VISIBLE);
                    String name = myServiceListBeanData2.get(position).getFullName();
                    holder.reserve_user_name_tv_2.setText(TextUtils.isEmpty(name) ? "" : name);
                }

                showCommonUI(position, holder);

                break;
            case 258:
            case 259:
                // Modes 258 and 259 show reserve_user_name_tv, which showCommonUI fills with a
                // time label, instead of the full-name view.
                holder.checkBox.setVisibility(View.GONE);
                holder.reserve_ll.setVisibility(View.VISIBLE);
                holder.reserve_user_name_tv.setVisibility(View.VISIBLE);
                holder.labelLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyUmengAEvent.INSTANCE.buttonClick(mContext);
                        Intent intent = new Intent();
                        intent.setClass(mContext, HKServiceDetailActivity.class);
                        intent.putExtra("showType", mShowType);
                        intent.putExtra("Appointment", myServiceListBeanData2.get(position).getId());
                        mContext.startActivity(intent);
                    }
                });


                showCommonUI(position, holder);

                break;
            case 260:
                holder.checkBox.setVisibility(View.GONE);
                holder.reserve_ll.setVisibility(View.VISIBLE);
                // Mode 260 hides the service time text that mode 257 shows.
                holder.reserve_service_time_tv.setVisibility(View.GONE);
                holder.labelLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyUmengAEvent.INSTANCE.buttonClick(mContext);
                        Intent intent = new Intent();
                        intent.setClass(mContext, HKServiceDetailActivity.class);
                        intent.putExtra("showType", mShowType);
                        intent.putExtra("Appointment", myServiceListBeanData2.get(position).getId());
                        mContext.startActivity(intent);
                    }
                });

                {
                    holder.reserve_user_name_tv_2.setVisibility(View.VISIBLE);
                    String name = myServiceListBeanData2.get(position).getFullName();
                    holder.reserve_user_name_tv_2.setText(TextUtils.isEmpty(name) ? "" : name);
                }

                showCommonUI(position, holder);

                break;

            case 261: {

                mCheckBoxList.add(holder.checkBox);
                holder.reserve_ll.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
                // The listener is removed while the checked state is restored for this row, then
                // replaced so it reports against the new position.
                holder.checkBox.setOnCheckedChangeListener(null);
                // List.contains compares with the bean's equals, so the box is checked again on
                // rebind while an equal bean is still held in mCheckedServices.
                holder.checkBox.setChecked(mCheckedServices.contains(myServiceListBeanData.get(position)));
                // Checking adds the row's bean and calls onServiceSelected, and unchecking removes
                // it and calls onServiceUnSelected; the listener call is skipped when no listener
                // is set.
                holder.checkBox.setOnCheckedChangeListener((compoundButton, checked) -> {
                    LogUtils.Companion.d("checkBox--->" + checked);
                    if (checked) {
                        mCheckedServices.add(myServiceListBeanData.get(position));
                        if (mOnServicesSelectedListener != null) {
                            mOnServicesSelectedListener.onServiceSelected(myServiceListBeanData.get(position));
                        }
                    } else {
                        mCheckedServices.remove(myServiceListBeanData.get(position));
                        if (mOnServicesSelectedListener != null) {
                            mOnServicesSelectedListener.onServiceUnSelected(myServiceListBeanData.get(position));
                        }
                    }
                });

                int totalCount = myServiceListBeanData.get(position).getTotalCount();

                String nameStr;
                String inputContent;
                // The current app language picks the Chinese or English name and description; the
                // description is used only by the tap dialog below.
                if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                    nameStr = myServiceListBeanData.get(position).getServiceCnName();
                    inputContent = myServiceListBeanData.get(position).getCnDescription();
                } else {
                    nameStr = myServiceListBeanData.get(position).getServiceEnName();
                    inputContent = myServiceListBeanData.get(position).getEnDescription();

                }
                // a negative count means unlimited uses
                if (totalCount < 0) {
                    holder.reserve_service_time_tv.setVisibility(View.GONE);
                    holder.reserve_service_infinity_iv.setVisibility(View.VISIBLE);

                } else {
                    // Example: a count of 3 reads （3次） in Chinese and （3Times） otherwise.
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        holder.reserve_service_time_tv.setText("（" + totalCount + "次）");
                    } else {
                        holder.reserve_service_time_tv.setText("（" + totalCount + "Times）");
                    }

                    holder.reserve_service_infinity_iv.setVisibility(View.GONE);
                    holder.reserve_service_time_tv.setVisibility(View.VISIBLE);

                }

                holder.nameTv.setText(nameStr);

                // The text is written again for every count, but when the count is negative the
                // view stays hidden from the branch above, so only the infinity icon shows.
                if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                    holder.reserve_service_time_tv.setText("（" + totalCount + "次）");
                } else {
                    holder.reserve_service_time_tv.setText("（" + totalCount + "Times）");
                }
                String imageUrl = myServiceListBeanData.get(position).getImageUrl();
                // With an empty URL the holder's earlier load is cleared, so a recycled ImageView
                // does not keep the previous row's image.
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(mContext).load(imageUrl).dontAnimate().into(holder.imageView);
                } else {
                    Glide.clear(holder.imageView);
                }

                String name = nameStr;
                String content = inputContent;
                // A tap on a mode-261 row shows the dialog with the localized name and description
                // chosen above.
                holder.labelLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyUmengAEvent.INSTANCE.buttonClick(mContext);
                        mDialogUtils.showUserRightContent(mContext, name, content);
                    }
                });


                break;
            }

            default:
                break;
        }
    }


    /**
     * Fills the parts shared by modes 257 to 260: the localized service name and the image, plus a
     * mode-specific date, a label in reserve_user_name_tv and a timezone text in statusTv. The
     * date source differs by mode: 260 reads the apply-cancel date, 259 the cancel date, 258 the
     * completion date and 257 the creation time.
     */
    private void showCommonUI(final int position, InnerViewHolder holder) {
        String nameStr;
        String dateStr = "";

        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            nameStr = myServiceListBeanData2.get(position).getServiceCnName();
        } else {
            nameStr = myServiceListBeanData2.get(position).getServiceEnName();
        }

        holder.nameTv.setText(nameStr);

        String imageUrl = myServiceListBeanData2.get(position).getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(mContext).load(imageUrl).dontAnimate().into(holder.imageView);
        } else {
            Glide.clear(holder.imageView);
        }

        String dateTime = "";
        if (mShowType == 260) {
            dateStr = myServiceListBeanData2.get(position).getApplyCancelDateByTimezone();
            holder.reserve_user_name_tv.setText(mContext.getString(R.string.Cancellation_Time_3));
            holder.statusTv.setText(myServiceListBeanData2.get(position).getApplyCancelTimezone());
        } else if (mShowType == 259) {
            dateStr = myServiceListBeanData2.get(position).getCancelDateByTimezone();
            holder.reserve_user_name_tv.setText(mContext.getString(R.string.Cancellation_Time_2));
            holder.statusTv.setText(myServiceListBeanData2.get(position).getCancelTimezone());
        } else if (mShowType == 258) {
            dateStr = myServiceListBeanData2.get(position).getCompleteDateByTimezone();
            holder.reserve_user_name_tv.setText(mContext.getString(R.string.finish_time));
            holder.statusTv.setText(myServiceListBeanData2.get(position).getCompleteTimezone());
        } else if (mShowType == 257) {
            dateStr = myServiceListBeanData2.get(position).getCreateTimeByTimezone();
            holder.reserve_user_name_tv.setText(mContext.getString(R.string.Submission_Time));
            holder.statusTv.setText(myServiceListBeanData2.get(position).getTimezone());
        }

        if (!TextUtils.isEmpty(dateStr)) {
            // longer dates lose their last three characters
            if (dateStr.length() > 4) {
                // Example: an 8-character string abcdefgh becomes abcde, while a string of 4 or
                // fewer characters is shown unchanged.
                dateTime = dateStr.substring(0, dateStr.length() - 3);
                holder.dateTv.setText(TextUtils.isEmpty(dateTime) ? "" : dateTime);
            } else
                holder.dateTv.setText(TextUtils.isEmpty(dateStr) ? "" : dateStr);
        }
    }

    @Override
    public int getItemCount() {

        // Modes 257 to 260 count the appointment list and mode 261 counts the service list. Any
        // other mode also falls back to the appointment list, but onBindViewHolder then binds
        // nothing into those rows.
        switch (mShowType) {
            case 257:
            case 258:
            case 259:
            case 260:
                return myServiceListBeanData2.size();
            case 261:
                return myServiceListBeanData.size();
        }
        return myServiceListBeanData2.size();
    }


    /**
     * Looks up every row view once when the holder is created, so each bind only sets text,
     * visibility, listeners and images.
     */
    class InnerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView nameTv, statusTv, dateTv;
        private CheckBox checkBox;
        private LinearLayout reserve_ll;
        private TextView reserve_user_name_tv, reserve_service_time_tv;
        private TextView reserve_user_name_tv_2;
        private ImageView reserve_service_infinity_iv;
        private RelativeLayout labelLl;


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
            reserve_user_name_tv_2 = itemView.findViewById(R.id.reserve_user_name_tv_2);
            reserve_service_infinity_iv = itemView.findViewById(R.id.reserve_service_infinity_iv);

        }
    }

    /**
     * setChecked(false) on a checked box fires its listener, which removes the bean from
     * mCheckedServices and calls onServiceUnSelected; boxes that are already unchecked fire
     * nothing. The final clear then empties mCheckedServices for any remaining beans. With no box
     * recorded, the method returns before doing either.
     */
    public void clearSelect() {

        if (mCheckBoxList.size() == 0)
            return;

        for (CheckBox cb : mCheckBoxList) {
            cb.setChecked(false);
        }
        mCheckedServices.clear();

        return;
    }

}
