/*
 * Turns a list of HttpRequestLogBean entries into rows that show a formatted request time and the
 * URL. Tapping a row starts HttpRequestLogDetailActivity with that entry as the "HTTP_LOG_DETAIL"
 * extra. The list starts empty and is replaced as a whole by setLogData, which also triggers a
 * full redraw.
 */
package com.zennedor.liuxue.feature.sandtable.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennedor.commomutils.DataUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.sandtable.bean.HttpRequestLogBean;
import com.zennedor.liuxue.feature.sandtable.ui.HttpRequestLogDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SandTableRvAdapter extends RecyclerView.Adapter<SandTableRvAdapter.SandTableViewHolder> {

    private List<HttpRequestLogBean> httpRequestLogBeanList;
    private DataUtils dataUtils;

    public SandTableRvAdapter() {
        // Starting with an empty list keeps getItemCount at zero until setLogData is called,
        // instead of failing on a null list.
        this.httpRequestLogBeanList = new ArrayList<>();
        this.dataUtils = new DataUtils();
    }

    @Override
    public SandTableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sand_table_item, parent, false);
        return new SandTableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SandTableViewHolder holder, final int position) {
        // DataUtils.getSimpleData turns the entry's request time into the text for the time
        // column.
        String time = dataUtils.getSimpleData(httpRequestLogBeanList.get(position).getRequestTime());
        holder.timeTv.setText(time);

        holder.urlTv.setText(httpRequestLogBeanList.get(position).getRequestUrl());

        // The listener keeps the position this row was bound at, and reads the list field only
        // when tapped, so it sends whatever entry sits at that index at tap time.
        holder.linearLayout.setOnClickListener((view) -> {
            Intent intent = new Intent();
            intent.setClass(view.getContext(), HttpRequestLogDetailActivity.class);
            // This key must match the one HttpRequestLogDetailActivity reads, and the bean travels
            // through the Intent as a Parcelable.
            intent.putExtra("HTTP_LOG_DETAIL", httpRequestLogBeanList.get(position));
            view.getContext().startActivity(intent);
        });

    }

    /**
     * Keeps the caller's list object, so later changes to it show up at the next bind; passing
     * null would make getItemCount fail.
     */
    public void setLogData(List<HttpRequestLogBean> httpRequestLogBeanList) {
        this.httpRequestLogBeanList = httpRequestLogBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return httpRequestLogBeanList.size();
    }

    class SandTableViewHolder extends RecyclerView.ViewHolder {

        TextView timeTv;
        TextView urlTv;
        LinearLayout linearLayout;

        public SandTableViewHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.sand_table_item_time_tv);
            urlTv = itemView.findViewById(R.id.sand_table_item_url_tv);
            linearLayout = itemView.findViewById(R.id.sand_table_item_root_ll);
        }
    }
}
