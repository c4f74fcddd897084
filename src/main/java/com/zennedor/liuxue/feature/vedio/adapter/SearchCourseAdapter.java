/*
 * Shows a mixed search result list of recorded courses and live sessions in a RecyclerView.
 * getItemViewType reads each item's type string: "live" rows get the live layout and
 * LiveViewHolder, and every other row gets the course layout and VideoViewHolder. onBindViewHolder
 * picks Chinese or English text by the current app language, loads the cover with Glide, and sets
 * a click that opens TSDetailActivity for courses, or LivePullDetailActivity or LiveReplayActivity
 * for live rows depending on live status. resetData and addData replace or extend the shared mData
 * list and redraw every row.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.live.ui.LivePullDetailActivity;
import com.zennedor.liuxue.feature.live.ui.LiveReplayActivity;
import com.zennedor.liuxue.feature.vedio.bean.ClassQueryListBean;
import com.zennedor.liuxue.feature.vedio.ui.TSDetailActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchCourseAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating rows, for Glide requests and for starting the detail activities.
     */
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 before any data arrives. resetData may swap in the
     * caller's own list object, and later addData calls append into that same list.
     */
    private List<ClassQueryListBean.DataListBean> mData = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private int VIDEO_TYPE = 0 ;
    private int LIVE_TYPE = 1 ;

    public SearchCourseAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than LIVE_TYPE gets the course row layout.
        if(viewType == LIVE_TYPE)
        {
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_item_live_list, parent, false);
            return new LiveViewHolder(inflate);
        }else{
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_ts_hot_class, parent, false);
            return new VideoViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch is by holder class, which matches the viewType chosen in onCreateViewHolder.
        if(viewHolder instanceof SearchCourseAdapter.VideoViewHolder){
            VideoViewHolder holder = (VideoViewHolder) viewHolder ;
            String title;
            String hint;
            String imageurl;
            String tag;
            LogUtils.Companion.d("onBindViewHolder--->");
            // Language decides only which name, lecturer and tag fields are shown; the cover
            // picture is the same either way.
            if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                 title = mData.get(position).getCnName();
                 hint = mData.get(position).getLecturerCnName();
                 imageurl = mData.get(position).getCoverPicture();
                 tag = mData.get(position).getCnTag();
            } else {
                title = mData.get(position).getEnName();
                hint = mData.get(position).getLecturerEnName();
                imageurl = mData.get(position).getCoverPicture();
                tag = mData.get(position).getEnTag();
            }
            // A null or empty value becomes an empty string, which clears text left over from a
            // recycled row.
            holder.titleTv.setText(TextUtils.isEmpty(title) ? "" : title);
            holder.contentTv.setText(TextUtils.isEmpty(hint) ? "" : hint);
            // With an empty URL the holder's earlier load is cleared, so a recycled view does not
            // keep the previous row's image.
            if (!TextUtils.isEmpty(imageurl)) {
                Glide.with(context).load(imageurl).dontAnimate().into(holder.imageView);
            } else {
                Glide.clear(holder.imageView);
            }

            // The label row is hidden and its text cleared when there is no tag, so a recycled
            // view does not show the previous row's tag.
            if (!TextUtils.isEmpty(tag)) {
                holder.tsLabRl.setVisibility(View.VISIBLE);
                holder.ts_item_home_label_tv.setText(tag);
            }else{
                holder.tsLabRl.setVisibility(View.GONE);
                holder.ts_item_home_label_tv.setText("");
            }


            // The click passes the item's id as the classId extra to TSDetailActivity.
            holder.itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //埋点
                    MyUmengAEvent.INSTANCE.buttonClick(context);
                    Intent intent = new Intent();
                    intent.setClass(context, TSDetailActivity.class);
                    intent.putExtra("classId",mData.get(position).getId());
                    context.startActivity(intent);
                }
            });
        }else if(viewHolder instanceof SearchCourseAdapter.LiveViewHolder){
            //布局加载
            LiveViewHolder holder = (LiveViewHolder)viewHolder;
            //姓名
            String lecturerName;
            //标题
            String liveName;
            String tag;
            if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                liveName = mData.get(position).getCnName();
                lecturerName = mData.get(position).getLecturerCnName();
                tag = mData.get(position).getCnTag();
            } else {
                liveName = mData.get(position).getEnName();
                lecturerName = mData.get(position).getLecturerEnName();
                tag = mData.get(position).getEnTag();
            }
            holder.itemLiveName.setText(TextUtils.isEmpty(liveName) ? "" : liveName);
            holder.itemName.setText(TextUtils.isEmpty(lecturerName) ? "" : lecturerName );
            // The cover URL does not depend on the language setting.
            final String img = mData.get(position).getCoverPicture();

            holder.tvStatus.setText(TextUtils.isEmpty(tag) ? "" : tag);
            // Status 0 or 1 colours the tag red (0xffe93e36) and makes the click open
            // LivePullDetailActivity. Any other value colours it green (0xff118224) and opens
            // LiveReplayActivity.
            int status = mData.get(position).getLiveStatus();
            if(status == 0 || status == 1){
                ((GradientDrawable) holder.tvStatus.getBackground().mutate()).setColor(0xffe93e36);   //设置背景色
            }else{
                ((GradientDrawable) holder.tvStatus.getBackground().mutate()).setColor(0xff118224);   //设置背景色
            }
            if(!TextUtils.isEmpty(img)){
                Glide.with(context).load(img).dontAnimate().into(holder.ivLive);
            }else{
                Glide.clear(holder.ivLive);
            }

            holder.itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //埋点
                    MyUmengAEvent.INSTANCE.buttonClick(context);
                    // Uses the status captured at bind time, and passes the item id as the liveId
                    // extra.
                    if(status == 0 || status == 1)
                    {
                        Intent intent = new Intent();
                        intent.putExtra("liveId", mData.get(position).getId());
                        intent.setClass(context, LivePullDetailActivity.class);
                        context.startActivity(intent);
                    }else{
                        Intent intent = new Intent();
                        intent.putExtra("liveId", mData.get(position).getId()) ;
                        intent.setClass(context, LiveReplayActivity.class) ;
                        context.startActivity(intent) ;
                    }

                }
            });
        }
    }

    /**
     * A null or empty list clears the current rows rather than keeping them; otherwise the given
     * list object is adopted as is.
     */
    public void resetData(List<ClassQueryListBean.DataListBean> mData) {
        if (mData != null && mData.size() != 0) {
            this.mData = mData;
            notifyDataSetChanged();
        } else {
            this.mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Null or empty pages are ignored; otherwise the items are appended and the whole list is
     * redrawn, not just the new range.
     */
    public void addData(List<ClassQueryListBean.DataListBean> mData) {
        if (mData != null && mData.size() != 0) {
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only an exact "live" match gives LIVE_TYPE. getType must not be null, since equals is
        // called on it.
        if (mData.get(position).getType().equals("live")) {
            return LIVE_TYPE;
        } else {
            return VIDEO_TYPE;
        }
    }


    /**
     * Views here are found with findViewById, unlike LiveViewHolder, which is filled by
     * ButterKnife.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        CustomRoundAngleImageView imageView;
        TextView titleTv, contentTv;
        LinearLayout itemLL;
        RelativeLayout tsLabRl;
        TextView ts_item_home_label_tv;
        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.hot_class_item_name_tv);
            contentTv = itemView.findViewById(R.id.hot_class_item_hint_tv);
            imageView = itemView.findViewById(R.id.hot_class_item_iv);
            itemLL = itemView.findViewById(R.id.hot_class_item_ll);
            tsLabRl = itemView.findViewById(R.id.ts_item_home_hot_rl);
            ts_item_home_label_tv = itemView.findViewById(R.id.ts_item_home_label_tv);

        }
    }
    static class LiveViewHolder extends RecyclerView.ViewHolder {
        //课程标签
        @BindView(R.id.tv_status)
        TextView tvStatus;

        @BindView(R.id.item_live_name)
        TextView itemLiveName;
        @BindView(R.id.item_name)
        TextView itemName;

        //课程图片
        @BindView(R.id.iv_live)
        CustomRoundAngleImageView ivLive;
        //主体
        @BindView(R.id.hot_class_item_ll)
        LinearLayout itemLL;
        public LiveViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view) ;
        }
    }

}
