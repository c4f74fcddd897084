/*
 * Builds the home page's course sections, where each outer row shows a section name above a nested
 * grid of that section's courses. onBindViewHolder chooses the grid shape from the course count
 * and hands the courses to the inner TSHomeProductInfoItemAdapter that each holder owns. That
 * inner adapter then sizes course images to match the chosen shape. Sections arrive through
 * resetData, which ignores null or empty lists.
 */
package com.zennedor.liuxue.feature.vedio.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.vedio.bean.TSHomeBean;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.widget.MyMessRcycleView;

import java.util.ArrayList;
import java.util.List;

public class TSHomeProductAdapter extends RecyclerView.Adapter<TSHomeProductAdapter.InnerViewHolder> {
    private Context context;
    /**
     * Starts empty, so nothing is drawn until resetData supplies sections.
     */
    private List<TSHomeBean.DataBean.ComponentVoListBean> componentsBeanList = new ArrayList<>();

    public TSHomeProductAdapter(Context context) {
        this.context = context;

    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ts_product, parent, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {
        String title;
        // The name follows the app language at bind time; a null or empty name is shown as blank
        // text.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            title = componentsBeanList.get(position).getCnName();
        } else {
            title = componentsBeanList.get(position).getEnName();
        }
        holder.leftNameTv.setText(TextUtils.isEmpty(title) ? "" : title);
        GridLayoutManager gridLayoutManager = null;
        // 获取数据并判断数据数量
        List<TSHomeBean.DataBean.ComponentVoListBean.CourseListBean> data = componentsBeanList.get(position).getCourseList();
        // With no courses the inner adapter is detached before returning, so a recycled holder
        // shows none of the previous section's courses.
        if (data == null || data.size() == 0) {
            holder.rcycleView.setAdapter(null);
            return;
        }
        // One course gets a single-column grid, and an even count gets two columns, so 4 courses
        // show as two rows of two. An odd count gets two columns with course 0 spanning both, so 5
        // courses show as one full-width cell followed by two rows of two.
        if (data.size() == 1) {
            gridLayoutManager = new GridLayoutManager(context, 1);
        } else if (data.size() % 2 == 0) {
            gridLayoutManager = new GridLayoutManager(context, 2);
        } else if (data.size() % 2 != 0) {
            gridLayoutManager = new GridLayoutManager(context, 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
        }
        // A new layout manager is set on every bind, replacing the one from the holder's previous
        // section, before the inner adapter is attached and given the new courses.
        holder.rcycleView.setLayoutManager(gridLayoutManager);
        holder.rcycleView.setAdapter(holder.homeProductInfoItemAdapter);
        // The inner resetData accepts this list because it is known to be non-empty here, and it
        // redraws the inner grid.
        holder.homeProductInfoItemAdapter.resetData(data);
    }

    @Override
    public int getItemCount() {
        return componentsBeanList.size();
    }

    /**
     * The caller's list itself is kept rather than a copy; a null or empty list leaves the current
     * sections in place.
     */
    public void resetData(List<TSHomeBean.DataBean.ComponentVoListBean> componentsBeanList) {
        if (componentsBeanList != null && componentsBeanList.size() != 0) {
            this.componentsBeanList = componentsBeanList;
            notifyDataSetChanged();
        }
    }

    class InnerViewHolder extends RecyclerView.ViewHolder {
        TextView leftNameTv;
        ImageView moreIv;
        MyMessRcycleView rcycleView;
        /**
         * Each holder owns one inner adapter, built with the outer adapter's context, which is
         * reachable because InnerViewHolder is a non-static inner class. The same inner adapter is
         * reused for every section the holder is later bound to.
         */
        TSHomeProductInfoItemAdapter homeProductInfoItemAdapter = new TSHomeProductInfoItemAdapter(context);

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            leftNameTv = itemView.findViewById(R.id.home_product_item_name_tv);
            moreIv = itemView.findViewById(R.id.home_product_item_more_iv);
            rcycleView = itemView.findViewById(R.id.home_product_area_rv);
        }

    }


}
