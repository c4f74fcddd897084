/*
 * Shows a list of SOS alarm records, each row with the user's name, avatar, a time, a time label
 * and a timezone. The tag given to the constructor picks the mode for every row: 0 shows the
 * alarm's creation time, a red icon and the Alarm_Time label, and 1 shows the release time, a grey
 * icon and the Release_Time label. resetData replaces the rows and addData appends a further page.
 * Tapping a row logs a button-click event, stores that user's avatar in shared preferences and
 * opens HKUserSOSLocationActivity with the record's id as "reportId".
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKSOSListBean;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKUserSOSLocationActivity;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HKUserSOSAdapter extends RecyclerView.Adapter<HKUserSOSAdapter.ViewHolder> {
    /**
     * Owned by the adapter: resetData and addData copy callers' elements in, and getItemCount and
     * every bind read this list.
     */
    private List<HKSOSListBean.DataListBean> dataListBeans = new ArrayList<>();
    private Context mContext;
    /**
     * Fixed at construction; only 0 and 1 have branches, so any other value leaves the icon and
     * time fields unset and makes a tap open nothing.
     */
    private int tag = 0;

    //0:紧急报警的数据 1：为报警列表的数据
    public HKUserSOSAdapter(Context context, int Tag) {
        mContext = context;
        tag = Tag;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // the RecyclerView to attach it.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_sos_user_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    /**
     * A null or empty list still clears the rows and refreshes, so an empty result empties the
     * screen instead of keeping the old rows.
     */
    public void resetData(List<HKSOSListBean.DataListBean> dataListBean) {

        if (dataListBean != null && dataListBean.size() != 0) {
            dataListBeans.clear();
            dataListBeans.addAll(dataListBean);
            notifyDataSetChanged();
        } else {
            dataListBeans.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike resetData, a null or empty page is ignored with no refresh, so the rows already shown
     * stay.
     */
    public void addData(List<HKSOSListBean.DataListBean> dataListBean) {
        if (dataListBean != null && dataListBean.size() != 0) {
            dataListBeans.addAll(dataListBean);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        // Set again on every bind because holders are recycled; the listener reads the row at the
        // position captured when it was bound.
        viewHolder.item_hk_sos_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);
                // Written before the activity starts, under the key "HK_CURRENT_SOS_USER_IMAGE",
                // so it holds the avatar of the last tapped row.
                MySPUtils.getInstance().putString(BaseApplication.getmContext(), "HK_CURRENT_SOS_USER_IMAGE", dataListBeans.get(position).getAvatar());//获取当前服务用户的头像
                // Both branches open the same activity with the same extra.
                switch (tag) {
                    case 0: {//紧急报警动态
                        //点击item跳转到当前位置的界面
                        Intent intent = new Intent();
                        intent.setClass(mContext, HKUserSOSLocationActivity.class);
                        intent.putExtra("reportId", dataListBeans.get(position).getId());
                        mContext.startActivity(intent);
                        break;
                    }
                    case 1: {//报警列表
                        //点击item跳转到当前位置的界面
                        Intent intent = new Intent();
                        intent.setClass(mContext, HKUserSOSLocationActivity.class);
                        intent.putExtra("reportId", dataListBeans.get(position).getId());
                        mContext.startActivity(intent);
                        break;
                    }

                }

            }
        });
        viewHolder.hk_sos_item_name_tv.setText(dataListBeans.get(position).getFullName());
        // Picks which bean fields fill the time and timezone views: creation time and report
        // timezone for tag 0, release time and release timezone for tag 1.
        switch (tag) {
            case 0: {
                //紧急报警的背景赋值
                viewHolder.hk_sos_item_name_iv.setBackgroundResource(R.drawable.icon_sos_red);

                viewHolder.hk_sos_item_time_tv.setText(dataListBeans.get(position).getCreateTime());
                viewHolder.hk_sos_item_time_tv_hint.setText(mContext.getString(R.string.Alarm_Time));

                String timezone = dataListBeans.get(position).getReportTimezone();

                // TextUtils.isEmpty is true for null as well as "", so a missing timezone shows as
                // empty text.
                viewHolder.hk_sos_item_timezone_tv.setText(TextUtils.isEmpty(timezone) ? "" : timezone);
                break;
            }
            case 1: {
                //报警列表的背景赋值
                viewHolder.hk_sos_item_name_iv.setBackgroundResource(R.drawable.icon_sos_gary);

                viewHolder.hk_sos_item_time_tv.setText(dataListBeans.get(position).getReportOffTimeByTimezone());
                viewHolder.hk_sos_item_time_tv_hint.setText(mContext.getString(R.string.Release_Time));

                String timezone = dataListBeans.get(position).getReportOffTimezone();

                viewHolder.hk_sos_item_timezone_tv.setText(TextUtils.isEmpty(timezone) ? "" : timezone);
                break;
            }

        }
        // An empty avatar shows the default head image.
        if (!TextUtils.isEmpty(dataListBeans.get(position).getAvatar())) {
            // The default head shows as a placeholder while the remote avatar loads.
            Glide.with(mContext).load(dataListBeans.get(position).getAvatar()).placeholder(R.drawable.icon_default_head).into(viewHolder.hk_sos_item_head_iv);
        } else {
            Glide.with(mContext).load(R.drawable.icon_default_head).into(viewHolder.hk_sos_item_head_iv);
        }

    }

    @Override
    public int getItemCount() {
        return dataListBeans.size();
    }

    /**
     * Finds each view once when a row is created, so onBindViewHolder only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_hk_sos_rl;
        TextView hk_sos_item_name_tv, hk_sos_item_time_tv, hk_sos_item_time_tv_hint, hk_sos_item_timezone_tv;
        CircleImageView hk_sos_item_head_iv;
        ImageView hk_sos_item_name_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_hk_sos_rl = itemView.findViewById(R.id.item_hk_sos_rl);
            hk_sos_item_name_tv = itemView.findViewById(R.id.hk_sos_item_name_tv);
            hk_sos_item_name_iv = itemView.findViewById(R.id.hk_sos_item_name_iv);
            hk_sos_item_head_iv = itemView.findViewById(R.id.hk_sos_item_head_iv);
            hk_sos_item_time_tv = itemView.findViewById(R.id.hk_sos_item_time_tv);
            hk_sos_item_time_tv_hint = itemView.findViewById(R.id.hk_sos_item_time_tv_hint);
            hk_sos_item_timezone_tv = itemView.findViewById(R.id.hk_sos_item_timezone_tv);
        }
    }
}
