/*
 * Shows collected courses as cards in a RecyclerView, each filled in the app's current language
 * with a name, a lecturer name, a cover and an optional tag, plus an optional line that joins a
 * time zone and a date. onCreateViewHolder inflates one card, InnerViewClass caches its child
 * views, and onBindViewHolder copies one DataListBean into them and wires a tap that opens
 * TSDetailActivity with the course id under "classId". resetData swaps the whole list, while
 * addData appends a page and then shows whatever TSCollcetionPresenter.parseDataList returns for
 * the merged list.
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
import com.zennedor.liuxue.feature.vedio.presenter.TSCollcetionPresenter;
import com.zennedor.liuxue.feature.vedio.ui.TSDetailActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class TSHomeCollectAdapter extends RecyclerView.Adapter<TSHomeCollectAdapter.InnerViewClass> {

    /**
     * Backs getItemCount and every bind; resetData may put the caller's own list object here, so a
     * later addData changes that list too.
     */
    private List<TSListBean.DataListBean> hotClassListBeanList = new ArrayList<>();
    private Context context;

    public TSHomeCollectAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public InnerViewClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ts_collect_class, parent, false);
        return new InnerViewClass(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewClass holder, final int position) {
        String title = "";
        String hint = "";
        String imagePath = "";
        String labelStr = "";

        // Checked on every bind, so after a language switch, rows show the other language's fields
        // once they are rebound; the cover path is the same in both branches.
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

        // Null or empty text becomes "", so a recycled card always has its old title and lecturer
        // name overwritten.
        holder.titleTv.setText(TextUtils.isEmpty(title) ? "" : title);
        holder.contentTv.setText(TextUtils.isEmpty(hint) ? "" : hint);

        // With an empty path the holder's earlier load is cleared, so a recycled holder does not
        // keep the previous image.
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(context).load(imagePath).dontAnimate().into(holder.imageView);
        } else {
            Glide.clear(holder.imageView);
        }

        // GONE rather than INVISIBLE, so a card without a tag keeps no empty space for it.
        if (!TextUtils.isEmpty(labelStr)) {
            holder.tsLabRl.setVisibility(View.VISIBLE);
            holder.ts_item_home_label_tv.setText(labelStr);
        } else {
            holder.tsLabRl.setVisibility(View.GONE);
            holder.ts_item_home_label_tv.setText("");
        }

        // A new listener replaces the previous row's one on each bind; it reads the id from the
        // list at tap time, using the position captured here.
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

        // The time row shows only for items whose isShowTime is true and is otherwise removed with
        // GONE.
        if (hotClassListBeanList.get(position).isShowTime()) {
            holder.ts_item_collect_time_tv.setVisibility(View.VISIBLE);

            String collectTime = hotClassListBeanList.get(position).getCollectTimeByTimezone();
            if (!TextUtils.isEmpty(collectTime)) {
                // Text is written only when the time is longer than ten characters; a 19-character
                // time keeps its first 10 and is shown as the time zone, a space, then those 10.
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
     * Null or empty input clears the list in place; any other list becomes the adapter's list as
     * is, not copied, and every row is redrawn.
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
     * A null or empty page returns at once, with no redraw.
     */
    public void addData(List<TSListBean.DataListBean> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        hotClassListBeanList.addAll(dataList);

        // Old and new items are copied into a scratch list, the adapter's list is emptied and then
        // refilled from parseDataList's result, so the rows shown are the parsed form of the whole
        // merged list, not a plain append.
        List<TSListBean.DataListBean> tsListBeanList = new ArrayList<>();
        tsListBeanList.addAll(hotClassListBeanList);
        hotClassListBeanList.clear();

        List<TSListBean.DataListBean> parseList = TSCollcetionPresenter.parseDataList(tsListBeanList);
        hotClassListBeanList.addAll(parseList);

        tsListBeanList.clear();
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return hotClassListBeanList.size();
    }


    /**
     * Looks up the card's child views once per inflated card, so each bind reuses them instead of
     * searching the view tree again.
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
