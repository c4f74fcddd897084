/*
 * Binds a list of live broadcasts to home-page cards, one layout_ts_home_item row each.
 * onBindViewHolder picks the Chinese or English name from the current app language. It marks a
 * status of 0 or 1 as live with a red label and any other status as replay with a green label,
 * then loads the thumbnail with Glide. Tapping a card opens the live-pull page or the replay page,
 * passing the broadcast id under "liveId". Rows come only through resetData, and each image's
 * height depends on both the list size and the row's position.
 */
package com.zennedor.liuxue.feature.vedio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.live.bean.LiveListBean;
import com.zennedor.liuxue.feature.live.ui.LivePullDetailActivity;
import com.zennedor.liuxue.feature.live.ui.LiveReplayActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PxUnitChangeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页细分数据适配器
 */
public class TSHomeLiveInfoItemAdapter extends RecyclerView.Adapter<TSHomeLiveInfoItemAdapter.InnerViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until resetData first supplies broadcasts.
     */
    private List<LiveListBean.DataListBean> mData = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context mContext;

    public TSHomeLiveInfoItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null or empty list is ignored and the previous rows stay shown; otherwise the caller's
     * list itself is kept, not a copy, and every row is redrawn.
     */
    public void resetData(List<LiveListBean.DataListBean> mData) {
        if (mData != null && mData.size() != 0) {
            this.mData = mData;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the RecyclerView adds the view itself and
        // the row still gets the parent's layout params.
        layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.layout_ts_home_item, parent, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, final int position) {

        String title;
        // The language is checked on every bind, so rows rebound after a language change show the
        // other name; a null or empty name is shown as blank text.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            title = mData.get(position).getCnName();
        } else {
            title = mData.get(position).getEnName();
        }
        holder.nameTv.setText(TextUtils.isEmpty(title) ? "" : title);
        // Read at bind time and captured by the click listener below, so a tap follows the status
        // the row was drawn with.
        final int liveStatus = mData.get(position).getLiveStatus();
        if (liveStatus == 0 || liveStatus == 1) {
            holder.labelTv.setText(mContext.getString(R.string.live_video));
            // The label background must be a GradientDrawable or this cast throws. It is mutated
            // before recolouring, so each row keeps its own colour.
            GradientDrawable bgShape = (GradientDrawable) holder.labelLl.getBackground().mutate();
            bgShape.setColor(0xffe93e36);
        } else {
            holder.labelTv.setText(mContext.getString(R.string.replay));
            GradientDrawable bgShape = (GradientDrawable) holder.labelLl.getBackground().mutate();
            bgShape.setColor(0xff118224);
        }
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);

                // Same split as the label: status 0 or 1 opens the live page and any other value
                // opens the replay page, both with the id under "liveId". The id is looked up by
                // the bound position in whatever list mData holds when the tap happens, and the
                // click is recorded before either page opens.
                if (liveStatus == 0 || liveStatus == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("liveId", mData.get(position).getId());
                    intent.setClass(mContext, LivePullDetailActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("liveId", mData.get(position).getId());
                    intent.setClass(mContext, LiveReplayActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });

        String pic = mData.get(position).getLiveBroadcastThumbnail();
        // With no thumbnail the holder's earlier load is cleared, so a recycled row keeps no
        // earlier image.
        if (!TextUtils.isEmpty(pic)) {
            Glide.with(mContext).load(pic).into(holder.imageView);
        } else {
            Glide.clear(holder.imageView);
        }
        // A single broadcast keeps the image height given in the layout.
        if (mData.size() == 1) {
            return;
        }
        // With an odd count, row 0 keeps its layout height and every other row is set to 90dp
        // converted to pixels; with an even count every row is set to 90dp. For example, with 3
        // broadcasts rows 1 and 2 change, and with 4 broadcasts all four change.
        if (mData.size() % 2 != 0) {
            if (position == 0) {
            } else {
                // The cast requires the image's parent in the layout to be a LinearLayout; any
                // other parent makes this line throw ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
                layoutParams.height = PxUnitChangeUtils.dip2px(90);
                holder.imageView.setLayoutParams(layoutParams);
            }
        } else {
            if (mData.size() % 2 == 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
                layoutParams.height = PxUnitChangeUtils.dip2px(90);
                holder.imageView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the card's views once per inflated row, so later binds reuse them instead of
     * searching the view tree again.
     */
    class InnerViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTv, contentTv;
        private ImageView imageView;
        private TextView labelTv;
        private RelativeLayout labelLl;
        private LinearLayout linearLayout;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);

            linearLayout = itemView.findViewById(R.id.product_item_home_ll);
            nameTv = itemView.findViewById(R.id.product_item_home_name_tv);
            contentTv = itemView.findViewById(R.id.product_item_home_hint_tv);
            imageView = itemView.findViewById(R.id.product_item_home_iv);
            labelTv = itemView.findViewById(R.id.product_item_home_label_tv);
            labelLl = itemView.findViewById(R.id.product_item_home_hot_rl);
        }
    }

}
