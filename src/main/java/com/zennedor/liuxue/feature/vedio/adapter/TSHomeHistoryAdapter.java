/*
 * Lists courses from viewing history, binding each DataListBean into the same card layout the
 * collect list uses: a name, a lecturer name, a cover and a tag in the current app language, plus
 * an optional row with a time zone and a viewing date. A tap records the click through
 * MyUmengAEvent and starts TSDetailActivity with the course id as "classId". resetData replaces
 * the list; addData appends a page and then shows the list that TSMyHistoryPresenter.parseDataList
 * builds from all items so far.
 */
package com.zennedor.liuxue.feature.vedio.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.vedio.bean.TSListBean;
import com.zennedor.liuxue.feature.vedio.presenter.TSMyHistoryPresenter;
import com.zennedor.liuxue.feature.vedio.ui.TSDetailActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class TSHomeHistoryAdapter extends RecyclerView.Adapter<TSHomeHistoryAdapter.InnerViewClass> {

    /**
     * Source for getItemCount and onBindViewHolder; after resetData with a non-empty list, this is
     * the caller's own list object.
     */
    private List<TSListBean.DataListBean> hotClassListBeanList = new ArrayList<>();
    private Context context;

    public TSHomeHistoryAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public InnerViewClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates layout_ts_collect_class, so the holder finds the same view ids as the collect
        // adapter, including the time row.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ts_collect_class, parent, false);
        return new InnerViewClass(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewClass holder, final int position) {
        String title = "";
        String hint = "";
        String imagePath = "";
        String labelStr = "";

        // Chinese name, lecturer and tag are used when the app language is Chinese, English ones
        // otherwise; the cover path is shared by both.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            title = hotClassListBeanList.get(position).getCnName();
            hint = hotClassListBeanList.get(position).getCnLecturerName();
            imagePath = hotClassListBeanList.get(position).getCoverPicture();
            labelStr = hotClassListBeanList.get(position).getCnTag();
        } else {
            title = hotClassListBeanList.get(position).getEnName();
            hint = hotClassListBeanList.get(position).getEnLecturerName();
            imagePath = hotClassListBeanList.get(position).getCoverPicture();
            labelStr = hotClassListBeanList.get(position).getEnTag();
        }

        // Empty or null values are written as "", which also wipes any text left from the holder's
        // previous item.
        holder.titleTv.setText(TextUtils.isEmpty(title) ? "" : title);
        holder.contentTv.setText(TextUtils.isEmpty(hint) ? "" : hint);

        // With an empty path the holder's earlier load is cleared, so a recycled image view does
        // not keep the previous cover.
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(context).load(imagePath).dontAnimate().into(holder.imageView);
        } else {
            Glide.clear(holder.imageView);
        }

        // A missing tag hides its whole container and clears the label text.
        if (!TextUtils.isEmpty(labelStr)) {
            holder.tsLabRl.setVisibility(View.VISIBLE);
            holder.ts_item_home_label_tv.setText(labelStr);
        } else {
            holder.tsLabRl.setVisibility(View.GONE);
            holder.ts_item_home_label_tv.setText("");
        }

        // Each bind installs a fresh listener; the course id is fetched when tapped, by the
        // position known at bind time.
        holder.itemLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(context);

                Intent intent = new Intent();
                intent.setClass(context, TSDetailActivity.class);
                intent.putExtra("classId", hotClassListBeanList.get(position).getId());
                context.startActivity(intent);

            }
        });

        // Uses getViewTimeByTimezone rather than a collect time; a false isShowTime removes the
        // row with GONE.
        if (hotClassListBeanList.get(position).isShowTime()) {
            holder.ts_item_collect_time_tv.setVisibility(View.VISIBLE);

            String collectTime = hotClassListBeanList.get(position).getViewTimeByTimezone();
            if (!TextUtils.isEmpty(collectTime)) {
                // The row text is set only for times longer than ten characters; for one of 19
                // characters the first 10 follow the time zone and a space.
                if (collectTime.length() > 10) {
                    String timezone = hotClassListBeanList.get(position).getTimezone();

                    // 只取前10个字符作为日期
                    String timeWithoutHour = collectTime.substring(0, 10);

                    holder.ts_item_collect_time_tv.setText(timezone + " " + timeWithoutHour);
                }
            }
        } else {
            holder.ts_item_collect_time_tv.setVisibility(View.GONE);
        }


    }

    /**
     * Null or empty input empties the current list; otherwise the given list is held directly and
     * all rows refresh.
     */
    public void resetData(List<TSListBean.DataListBean> dataList) {
        if (dataList == null || dataList.size() == 0) {
            hotClassListBeanList.clear();
            notifyDataSetChanged();
        } else {
            hotClassListBeanList = dataList;
            notifyDataSetChanged();
        }
    }

    /**
     * Nothing happens for a null or empty page: no append and no refresh.
     */
    public void addData(List<TSListBean.DataListBean> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        hotClassListBeanList.addAll(dataList);


        // The merged items move into a temporary list, the adapter's list is cleared, and only
        // parseDataList's result is added back before every row is redrawn.
        List<TSListBean.DataListBean> tsListBeanList = new ArrayList<>();
        tsListBeanList.addAll(hotClassListBeanList);
        hotClassListBeanList.clear();

        List<TSListBean.DataListBean> parseList = TSMyHistoryPresenter.parseDataList(tsListBeanList);
        hotClassListBeanList.addAll(parseList);

        tsListBeanList.clear();

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hotClassListBeanList.size();
    }


    /**
     * Caches the child views of one inflated card, found once in the constructor.
     */
    class InnerViewClass extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView contentTv;
        CustomRoundAngleImageView imageView;
        LinearLayout itemLL;
        RelativeLayout tsLabRl;
        TextView ts_item_home_label_tv;

        TextView ts_item_collect_time_tv;

        public InnerViewClass(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.hot_class_item_name_tv);
            contentTv = itemView.findViewById(R.id.hot_class_item_hint_tv);
            imageView = itemView.findViewById(R.id.hot_class_item_iv);
            itemLL = itemView.findViewById(R.id.hot_class_item_ll);
            tsLabRl = itemView.findViewById(R.id.ts_item_home_hot_rl);
            ts_item_home_label_tv = itemView.findViewById(R.id.ts_item_home_label_tv);

            ts_item_collect_time_tv = itemView.findViewById(R.id.ts_item_collect_time_tv);

        }
    }
}
