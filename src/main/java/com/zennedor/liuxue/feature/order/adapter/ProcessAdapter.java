/*
 * Shows a vertical chain of process steps, each with three text lines and two connector lines. The
 * connectors are hidden at the ends so that the chain begins at the first step and stops at the
 * last.
 */
package com.zennedor.liuxue.feature.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.order.bean.ProcessBean;

import java.util.ArrayList;
import java.util.List;

public class ProcessAdapter extends RecyclerView.Adapter<ProcessAdapter.ViewHolder> {

    private List<ProcessBean> processBeanList = new ArrayList<>();

    private Context mContext;


    public ProcessAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null or empty list is ignored, so the previous steps stay on screen and an empty update
     * can never clear them.
     */
    public void resetData(List<ProcessBean> processBeans) {
        if (processBeans == null || processBeans.size() == 0) return;
        this.processBeanList = processBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_process_item, parent, false);
        return new ProcessAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.upTv.setText(processBeanList.get(position).getTopTv());
        holder.midTv.setText(processBeanList.get(position).getMidTv());
        holder.downTv.setText(processBeanList.get(position).getDownTv());
        // Both connectors are reset to visible first because holders are recycled, and the checks
        // below then hide only the ones at the ends.
        holder.upV.setVisibility(View.VISIBLE);
        holder.downV.setVisibility(View.VISIBLE);

        // Example with 4 steps: position 0 hides downV, position 3 hides upV, and positions 1 and
        // 2 keep both connectors. With 2 steps the result is the same as the general rule, and a
        // single step hides both.
        if (processBeanList.size() == 1) {
            holder.upV.setVisibility(View.GONE);
            holder.downV.setVisibility(View.GONE);

        } else if (processBeanList.size() == 2) {
            if (position == 1) {
                holder.upV.setVisibility(View.GONE);
            } else {
                holder.downV.setVisibility(View.GONE);
            }
        } else {
            if (position == processBeanList.size() - 1) {
                holder.upV.setVisibility(View.GONE);
            } else if (position == 0) {
                holder.downV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return processBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView upTv;
        TextView midTv;
        TextView downTv;
        View upV;
        View downV;
        View bottomV;
        RelativeLayout root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            upTv = itemView.findViewById(R.id.process_up_tv);
            midTv = itemView.findViewById(R.id.process_mid_tv);
            downTv = itemView.findViewById(R.id.process_down_tv);
            // upV is bound to the view with id process_down_line and downV to process_up_line, so
            // hiding upV hides the down-line view.
            upV = itemView.findViewById(R.id.process_down_line);
            downV = itemView.findViewById(R.id.process_up_line);
            bottomV = itemView.findViewById(R.id.process_bottom);
            root = itemView.findViewById(R.id.process_up_root_rv);
        }
    }
}
