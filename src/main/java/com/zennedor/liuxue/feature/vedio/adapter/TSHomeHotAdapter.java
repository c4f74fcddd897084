/*
 * Fills course cards from a list of DataListBean, showing the name, lecturer name and tag for the
 * app's current language and loading the cover with Glide. onCreateViewHolder inflates
 * layout_ts_hot_class, InnerViewClass keeps its child views, and onBindViewHolder writes one item
 * into them and sets a tap that records the click through MyUmengAEvent and opens TSDetailActivity
 * with the course id in "classId". resetData replaces the list and addData appends to it.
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
import com.zennedor.liuxue.feature.vedio.ui.TSDetailActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：首页-热门课程
 */
public class TSHomeHotAdapter extends RecyclerView.Adapter<TSHomeHotAdapter.InnerViewClass> {

    /**
     * Read by getItemCount and each bind; resetData can make it the caller's own list, which
     * addData then grows.
     */
    private List<TSListBean.DataListBean> hotClassListBeanList = new ArrayList<>();
    private Context context;

    public TSHomeHotAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public InnerViewClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The hot-course card layout; it has no time row, so this holder looks up none.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ts_hot_class, parent, false);
        return new InnerViewClass(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewClass holder, final int position) {
        String title = "";
        String hint = "";
        String imagePath = "";
        String labelStr = "";

        // The language check runs per bind and picks Chinese or English text fields; both branches
        // read the same cover path.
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

        // A null or empty title or lecturer name is set as "", so old text from a recycled card
        // never remains.
        holder.titleTv.setText(TextUtils.isEmpty(title) ? "" : title);
        holder.contentTv.setText(TextUtils.isEmpty(hint) ? "" : hint);

        // An empty image path clears the holder's earlier load, so a recycled view keeps no
        // earlier picture.
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(context).load(imagePath).dontAnimate().into(holder.imageView);
        } else {
            Glide.clear(holder.imageView);
        }

        // Without a tag the container is removed with GONE and its label emptied, so it neither
        // shows nor takes space.
        if (!TextUtils.isEmpty(labelStr)) {
            holder.tsLabRl.setVisibility(View.VISIBLE);
            holder.ts_item_home_label_tv.setText(labelStr);
        } else {
            holder.tsLabRl.setVisibility(View.GONE);
            holder.ts_item_home_label_tv.setText("");
        }

        // The listener is replaced each time the holder binds; at tap time it reads the id from
        // the list at the position bound here.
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
    }

    /**
     * Null or empty input clears the list in place; otherwise the given list is kept without
     * copying, then all rows refresh.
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
     * Appends the page to the end as it is and redraws all rows, with no parsing step; null or
     * empty pages are ignored.
     */
    public void addData(List<TSListBean.DataListBean> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        hotClassListBeanList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hotClassListBeanList.size();
    }


    /**
     * Holds the card's views, found once when the card is inflated.
     */
    class InnerViewClass extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView contentTv;
        CustomRoundAngleImageView imageView;
        LinearLayout itemLL;
        RelativeLayout tsLabRl;
        TextView ts_item_home_label_tv;

        public InnerViewClass(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.hot_class_item_name_tv);
            contentTv = itemView.findViewById(R.id.hot_class_item_hint_tv);
            imageView = itemView.findViewById(R.id.hot_class_item_iv);
            itemLL = itemView.findViewById(R.id.hot_class_item_ll);
            tsLabRl = itemView.findViewById(R.id.ts_item_home_hot_rl);
            ts_item_home_label_tv = itemView.findViewById(R.id.ts_item_home_label_tv);

        }
    }
}
