/*
 * Shows live entries as one section row, titled with the live_list string, that holds a nested
 * grid filled by TSHomeLiveInfoItemAdapter. getItemCount is 1 only while there is data, so the
 * section is absent for an empty list. Each bind rebuilds the grid's layout manager from the entry
 * count and hands the full list to the nested adapter.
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
import com.zennedor.liuxue.feature.live.bean.LiveListBean;
import com.zennedor.liuxue.widget.MyMessRcycleView;

import java.util.ArrayList;
import java.util.List;

public class TSHomeLiveAdapter extends RecyclerView.Adapter<TSHomeLiveAdapter.InnerViewHolder> {
    private Context context;
    /**
     * The full live list; every entry goes to the nested adapter, not to rows of this adapter.
     */
    private List<LiveListBean.DataListBean> mData = new ArrayList<>();

    public TSHomeLiveAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ts_product, parent, false);
        return new InnerViewHolder(view);
    }

    /**
     * An inner class so its field can build the nested adapter with the outer context; each holder
     * owns one nested adapter.
     */
    class InnerViewHolder extends RecyclerView.ViewHolder {
        TextView leftNameTv;
        ImageView moreIv;
        MyMessRcycleView rcycleView;

        TSHomeLiveInfoItemAdapter homeProductInfoItemAdapter = new TSHomeLiveInfoItemAdapter(context);

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            leftNameTv = itemView.findViewById(R.id.home_product_item_name_tv);
            moreIv = itemView.findViewById(R.id.home_product_item_more_iv);
            rcycleView = itemView.findViewById(R.id.home_product_area_rv);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {
        String leftNameStr = context.getString(R.string.live_list);
        holder.leftNameTv.setText(TextUtils.isEmpty(leftNameStr) ? "" : leftNameStr);

        if (mData == null || mData.size() == 0) {
            return;
        }

        // The count decides the span rules, so 4 entries give two rows of two, and 5 entries give
        // a full-width first entry followed by two rows of two.
        GridLayoutManager gridLayoutManager;
        int dateSize = mData.size();
        if (dateSize == 1) {
            // 只有一条数据，单列铺满整行
            gridLayoutManager = new GridLayoutManager(context, 1);
        } else {
            int remainder = dateSize % 2;
            if (remainder == 0) {
                // 双数
                gridLayoutManager = new GridLayoutManager(context, 2);
            } else if (remainder != 0) {
                // 单数
                gridLayoutManager = new GridLayoutManager(context, 2);
                // 单数时第一项铺满整行
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Span 2 in a 2-column grid makes position 0 fill the row; every later
                        // entry takes one column.
                        if (position == 0) {
                            return 2;
                        } else {
                            return 1;
                        }
                    }
                });
            } else {
                gridLayoutManager = new GridLayoutManager(context, 2);
            }
        }

        // The new layout manager and the holder's own adapter are attached, then that adapter
        // receives mData through resetData.
        holder.rcycleView.setLayoutManager(gridLayoutManager);
        holder.rcycleView.setAdapter(holder.homeProductInfoItemAdapter);
        holder.homeProductInfoItemAdapter.resetData(mData);
    }

    @Override
    public int getItemCount() {
        // Only 0 or 1, since the whole list renders inside one row.
        if (mData != null && mData.size() > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Null or empty input returns without a refresh, so the earlier list stays shown; otherwise
     * the caller's list is held as it is and the section rebinds.
     */
    public void resetData(List<LiveListBean.DataListBean> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        mData = dataList;
        notifyDataSetChanged();
    }
}
