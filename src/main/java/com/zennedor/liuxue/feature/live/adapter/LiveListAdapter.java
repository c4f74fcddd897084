/*
 * Shows live sessions in a RecyclerView. Each row gets a title and lecturer name chosen by app
 * language, a thumbnail, and a status badge whose text and color depend on the live status. A tap
 * logs a button-click event, then opens LivePullDetailActivity for status 0 or 1 and
 * LiveReplayActivity otherwise, passing the item's id as "liveId". resetData and addData change
 * the backing list and refresh all rows.
 */
package com.zennedor.liuxue.feature.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.live.bean.LiveListBean;
import com.zennedor.liuxue.feature.live.ui.LivePullDetailActivity;
import com.zennedor.liuxue.feature.live.ui.LiveReplayActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.ViewHolder> {


    /**
     * Starts as an empty ArrayList, but resetData can swap in the caller's own list. After that,
     * addData and clearing act on that same list object.
     */
    private List<LiveListBean.DataListBean> mData = new ArrayList<>();


    private Context context;

    public LiveListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public LiveListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_live_list, parent, false);

        return new LiveListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveListAdapter.ViewHolder holder, int position) {
        // A null or empty name is shown as an empty string. Despite their names, both variables
        // hold the English values when the app language is not Chinese.
        String cnName, lecturerCnName;
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            cnName = mData.get(position).getCnName();
            lecturerCnName = mData.get(position).getLecturerCnName();
        } else {
            cnName = mData.get(position).getEnName();
            lecturerCnName = mData.get(position).getLecturerEnName();
        }
        holder.itemLiveName.setText(TextUtils.isEmpty(cnName) ? "" : cnName);
        holder.itemName.setText(TextUtils.isEmpty(lecturerCnName) ? "" : lecturerCnName);

        String url = mData.get(position).getLiveBroadcastThumbnail();
        // status 0 or 1 is shown as live, any other value as a replay
        int status = mData.get(position).getLiveStatus();
        if (status == 0 || status == 1) {
            holder.tvStatus.setText(context.getString(R.string.live_video));
            // mutate gives this view its own copy of the background drawable, so setting the color
            // does not recolor other views that share the same resource. The cast requires the
            // tv_status background to be a GradientDrawable, or it throws.
            GradientDrawable drawable = (GradientDrawable) holder.tvStatus.getBackground().mutate();
            drawable.setColor(0xffE93E36);
        } else {
            holder.tvStatus.setText(context.getString(R.string.replay));
            GradientDrawable drawable = (GradientDrawable) holder.tvStatus.getBackground().mutate();
            drawable.setColor(0xff118224);
        }
        // With no thumbnail URL the holder's earlier load is cleared, so a recycled row does not
        // keep the previous item's picture.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).dontAnimate().into(holder.ivLive);
        } else {
            Glide.clear(holder.ivLive);
        }

        // The listener captures status from this bind, so the screen it opens matches the badge
        // shown; the id is read by position at tap time.
        holder.itemLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(context);
                if (status == 0 || status == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("liveId", mData.get(position).getId());
                    intent.setClass(context, LivePullDetailActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("liveId", mData.get(position).getId());
                    intent.setClass(context, LiveReplayActivity.class);
                    context.startActivity(intent);
                }

            }
        });

    }

    /**
     * Non-empty input replaces mData with the given list itself, not a copy. Null or empty input
     * clears the current list, and if that was a caller's list, it empties that list too.
     */
    public void resetData(List<LiveListBean.DataListBean> data) {
        if (data != null && data.size() != 0) {
            this.mData = data;
            notifyDataSetChanged();
        } else {
            this.mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Ignores null or empty input. Otherwise it appends to mData, which may be the list passed to
     * resetData, so that list grows as well.
     */
    public void addData(List<LiveListBean.DataListBean> data) {
        if (data != null && data.size() != 0) {
            this.mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_live_name)
        TextView itemLiveName;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.iv_live)
        CustomRoundAngleImageView ivLive;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.hot_class_item_ll)
        LinearLayout itemLL;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
