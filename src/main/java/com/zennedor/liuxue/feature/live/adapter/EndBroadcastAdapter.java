/*
 * Shows a list of ended broadcasts in a RecyclerView. Each row shows the lecturer avatar, a course
 * name chosen by app language, and the start time with its timezone. The adapter owns one list:
 * resetData replaces its contents, addData appends to it, and both refresh every row. Tapping the
 * replay button or the row background opens LiveReplayActivity with the item's id as the "liveId"
 * extra.
 */
package com.zennedor.liuxue.feature.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.live.bean.LecturerList;
import com.zennedor.liuxue.feature.live.ui.LiveReplayActivity;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.Utils;
import com.zennedor.liuxue.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EndBroadcastAdapter extends RecyclerView.Adapter<EndBroadcastAdapter.ViewHolder> {


    /**
     * Stays the same list object for the adapter's lifetime. resetData and addData copy items into
     * it, so later changes to the caller's list do not reach the adapter.
     */
    private List<LecturerList.DataListBean> dataListBeans = new ArrayList<>();

    private DialogUtils dialogUtils;

    private Context mContext;


    /**
     * mContext is used to inflate rows, load avatars, read strings and start the replay activity.
     */
    public EndBroadcastAdapter(Context mContext) {
        this.mContext = mContext;
        dialogUtils = new DialogUtils();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_end_broadcast_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The course name comes from the Chinese or English field, depending on app language. The
        // time line is the live_time string, a space, then the timezone and start time joined with
        // no separator between them.
        LecturerList.DataListBean dataListBean = dataListBeans.get(position);
        if (Utils.isLanguageIsChinese()){
            holder.itemCourseName.setText(dataListBean.getCnName());
        }else {
            holder.itemCourseName.setText(dataListBean.getEnName());
        }
        holder.itemCouseTime.setText(mContext.getString(R.string.live_time)+" "
                +dataListBean.getTimezone()+dataListBean.getPlayStartTimeByTimeZone());
        Glide.with(mContext).load(dataListBean.getLecturerAvatar()).into(holder.itemCourseIv);
        holder.itemReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both listeners look the item up again by the bound position when tapped, so the
                // id comes from the list as it stands at click time.
                Intent intent = new Intent();
                intent.putExtra("liveId", dataListBeans.get(position).getId());
                intent.setClass(mContext, LiveReplayActivity.class);
                mContext.startActivity(intent);
            }
        });
        holder.llbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("liveId", dataListBeans.get(position).getId());
                intent.setClass(mContext, LiveReplayActivity.class);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * A null or empty list clears the rows instead of being ignored, unlike addData.
     */
    public void resetData(List<LecturerList.DataListBean> data) {
        if (data != null && data.size() != 0) {
            this.dataListBeans.clear();
            this.dataListBeans.addAll(data);
            notifyDataSetChanged();
        } else {
            this.dataListBeans.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Null or empty input leaves the list unchanged and triggers no refresh.
     */
    public void addData(List<LecturerList.DataListBean> data) {
        if (data != null && data.size() != 0) {
            this.dataListBeans.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return dataListBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_course_name)
        TextView itemCourseName;
        @BindView(R.id.item_couse_time)
        TextView itemCouseTime;
        @BindView(R.id.item_course_iv)
        CircleImageView itemCourseIv;
        @BindView(R.id.item_replay)
        LinearLayout itemReplay;
        @BindView(R.id.ll_bg)
        LinearLayout llbg;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
