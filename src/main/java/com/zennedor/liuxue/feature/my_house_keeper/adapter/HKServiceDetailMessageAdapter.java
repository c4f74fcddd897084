/*
 * Binds service-detail message beans into rows of layout_service_detail_message. Each row is
 * either a usage-count row or a row with a title, date and message. resetData replaces the list
 * that getItemCount and onBindViewHolder read by position. Every bind sets the visibility of each
 * view, so a recycled row always takes the shape of its new bean.
 */
package com.zennedor.liuxue.feature.my_house_keeper.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.my_house_keeper.bean.ServiceDetailMessageBean;

import java.util.ArrayList;
import java.util.List;

public class HKServiceDetailMessageAdapter extends RecyclerView.Adapter<HKServiceDetailMessageAdapter.ViewHolder> {
    private Context mContext;
    private List<ServiceDetailMessageBean> serviceDetailMessageBeanList = new ArrayList<>();

    public HKServiceDetailMessageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_service_detail_message, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Null or empty input is ignored, which leaves the previous messages on screen; a non-empty
     * list is stored by reference and the whole list is redrawn.
     */
    public void resetData(List<ServiceDetailMessageBean> data) {
        if (data == null || data.size() == 0)
            return;
        serviceDetailMessageBeanList = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String title = serviceDetailMessageBeanList.get(position).getTitleStr();
        String dateStr = serviceDetailMessageBeanList.get(position).getDateStr();
        String messageStr = serviceDetailMessageBeanList.get(position).getMessageStr();

        // The title view is hidden when the title is null or empty, and shown with the title
        // otherwise.
        if (!TextUtils.isEmpty(title)) {
            holder.service_detail_message_title_tv.setText(title);
            holder.service_detail_message_title_tv.setVisibility(View.VISIBLE);
        } else {
            holder.service_detail_message_title_tv.setVisibility(View.GONE);
        }

        // The first line follows isShowButtomLine and the second line starts hidden; the
        // usage-count branch below may override both.
        if (serviceDetailMessageBeanList.get(position).isShowButtomLine()) {
            holder.service_detail_message_line.setVisibility(View.VISIBLE);
            holder.service_detail_message_line2.setVisibility(View.GONE);
        } else {
            holder.service_detail_message_line.setVisibility(View.GONE);
            holder.service_detail_message_line2.setVisibility(View.GONE);
        }

        // A usage-count row hides the date and message views, puts the message text in the count
        // view and shows the second line, whatever isShowButtomLine says. Example: with both flags
        // true, the first line ends hidden and the second line visible.
        if (serviceDetailMessageBeanList.get(position).isShowUserTime()) {
            holder.service_detail_message_date_tv.setVisibility(View.GONE);
            holder.service_detail_message_content_tv.setVisibility(View.GONE);
            holder.service_detail_count_tv.setVisibility(View.VISIBLE);
            messageStr = serviceDetailMessageBeanList.get(position).getMessageStr();
            holder.service_detail_count_tv.setText(TextUtils.isEmpty(messageStr) ? "" : messageStr);
            holder.service_detail_message_line2.setVisibility(View.VISIBLE);
            holder.service_detail_message_line.setVisibility(View.GONE);
        } else {
            holder.service_detail_message_date_tv.setVisibility(View.VISIBLE);
            holder.service_detail_message_content_tv.setVisibility(View.VISIBLE);
            holder.service_detail_count_tv.setVisibility(View.GONE);
            holder.service_detail_message_line2.setVisibility(View.GONE);
            // The date view is shown only when a date is present, while the message text is always
            // set, as an empty string when it is missing.
            if (!TextUtils.isEmpty(dateStr)) {
                holder.service_detail_message_date_tv.setText(TextUtils.isEmpty(dateStr) ? "" : dateStr);
                holder.service_detail_message_date_tv.setVisibility(View.VISIBLE);
            } else
                holder.service_detail_message_date_tv.setVisibility(View.GONE);
            holder.service_detail_message_content_tv.setText(TextUtils.isEmpty(messageStr) ? "" : messageStr);
        }
    }

    @Override
    public int getItemCount() {
        return serviceDetailMessageBeanList.size();
    }


    /**
     * Holds the row's text views and its two divider views, all looked up once when the holder is
     * created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView service_detail_message_title_tv, service_detail_message_date_tv;
        private TextView service_detail_message_content_tv;
        private View service_detail_message_line;
        private TextView service_detail_count_tv;
        private View service_detail_message_line2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            service_detail_message_title_tv = itemView.findViewById(R.id.service_detail_message_title_tv);
            service_detail_message_date_tv = itemView.findViewById(R.id.service_detail_message_date_tv);
            service_detail_message_content_tv = itemView.findViewById(R.id.service_detail_message_content_tv);
            service_detail_message_line = itemView.findViewById(R.id.service_detail_message_line);
            service_detail_count_tv = itemView.findViewById(R.id.service_detail_count_tv);
            service_detail_message_line2 = itemView.findViewById(R.id.service_detail_message_line2);
        }
    }
}
