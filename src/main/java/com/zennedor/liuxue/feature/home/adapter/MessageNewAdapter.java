/*
 * Shows a list of notification rows, each drawn in one of two layouts inside the same item view.
 * onBindViewHolder picks the layout per row: rows whose noticeType is exactly "old" show order
 * number, status and trimmed creation time, and any other row shows time zone, time and content.
 * The adapter keeps its own row list, which resetData replaces and addData extends, and both
 * redraw every row. Old-style clicks look up statuses by sourceId in that list and hand them to
 * QuickEnterUtils. New-style clicks log a button event and open the row's redirect target.
 */
package com.zennedor.liuxue.feature.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.home.bean.MessageNewListBean;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.OpenActivityTaskUtils;
import com.zennedor.liuxue.utils.QuickEnterUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageNewAdapter extends RecyclerView.Adapter<MessageNewAdapter.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter: resetData and addData copy the given rows into this list, so later
     * changes to the caller's list do not reach it.
     */
    private List<MessageNewListBean.DataListBean> dataBeanList = new ArrayList<>();
    /**
     * Built once from the constructor's context and reused for every old-style row click.
     */
    private QuickEnterUtils quickEnterUtils;

    public MessageNewAdapter(Context context) {
        this.context = context;
        quickEnterUtils = new QuickEnterUtils(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_message_new_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Exactly one of the two layouts is made visible per row, because a recycled holder may
        // still show the other layout from a previous row.
        if (dataBeanList.get(position).getNoticeType().equals("old")) {//老版本
            holder.relativeLayout.setVisibility(View.VISIBLE);
            holder.hk_message_item_rl.setVisibility(View.GONE);
            String sourceCode = dataBeanList.get(position).getSourceCode();
            // Cleared first so a recycled holder does not keep an earlier row's order text when
            // this row's sourceCode is empty.
            holder.leftTv.setText("");
            String orderStatus = "";
            // The order label comes from a string resource in both languages. Only the joining
            // differs: for sourceCode "A1", Chinese gives label + "(A1)", and other languages give
            // label + "\n(A1)".
            if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                orderStatus = dataBeanList.get(position).getNoticeStatusCnName();
                if (!TextUtils.isEmpty(sourceCode)) {
                    sourceCode = context.getString(R.string.the_order) + "(" + sourceCode + ")";
                    holder.leftTv.setText(sourceCode);
                }
            } else {
                orderStatus = dataBeanList.get(position).getNoticeStatusEnName();
                if (!TextUtils.isEmpty(sourceCode)) {
                    sourceCode = context.getString(R.string.the_order) + "\n" + "(" + sourceCode + ")";
                    holder.leftTv.setText(sourceCode);
                }
            }
            holder.midTv.setText(TextUtils.isEmpty(orderStatus) ? "" : orderStatus);//通知类型
            String createTime = "";
            try {
                createTime = dataBeanList.get(position).getCreateTime();
                if (!TextUtils.isEmpty(createTime)) {
                    // Drops the last three characters, so a 19-character timestamp shows its first
                    // 16. A 3-character value becomes "".
                    createTime = createTime.substring(0, createTime.length() - 3);
                }
            } catch (Exception e) {
                createTime = "";
            } finally {
                holder.rightTv.setText(TextUtils.isEmpty(createTime) ? "" : createTime);//创建时间
            }
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both statuses are looked up by this row's sourceId when the click happens,
                    // not at bind time.
                    String orderStatus = checkSameOrderNumLastUpdateNoticeStatus(dataBeanList.get(position).getSourceId());
                    String orderSourceType = checkSameOrderNumLastUpdateOrderStatus(dataBeanList.get(position).getSourceId());

                    quickEnterUtils.messageGotoActivity(orderStatus, orderSourceType, dataBeanList.get(position).getSourceId());
                }
            });

        } else {//新版本
            // The new-style layout shows the server's time zone and time text as given, with no
            // trimming.
            holder.relativeLayout.setVisibility(View.GONE);
            holder.hk_message_item_rl.setVisibility(View.VISIBLE);
            holder.hk_message_item_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button-click event is logged before navigation starts.
                    MyUmengAEvent.INSTANCE.buttonClick(context);
                    OpenActivityTaskUtils.getInstance().goToActivity(context,dataBeanList.get(position).getRedirect());
                }
            });
            String timezone = dataBeanList.get(position).getTimezone();
            String creatTime = dataBeanList.get(position).getCreateTime();
            String content =  dataBeanList.get(position).getContent();
            holder.hk_message_time_zone_item_tv.setText(timezone);
            holder.hk_message_time_item_tv.setText(creatTime);
            holder.hk_message_content_item_tv.setText(content);
        }
    }

    /**
     * Scans from the start and returns the noticeStatus of the first row with the same sourceId.
     * For sourceIds [7, 3, 7], a click on the third row gets the first row's value. A sourceId of
     * 0 never matches, so it returns "".
     */
    private String checkSameOrderNumLastUpdateNoticeStatus(int sourceId) {
        String s = "";
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (sourceId != 0 && sourceId == dataBeanList.get(i).getSourceId()) {
                s = dataBeanList.get(i).getNoticeStatus();
                break;
            }
        }
        return s;
    }

    /**
     * Same first-match scan as the notice-status lookup, but it returns orderStatus. For sourceId
     * 0, or no match, it returns "".
     */
    private String checkSameOrderNumLastUpdateOrderStatus(int sourceId) {
        String s = "";
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (sourceId != 0 && sourceId == dataBeanList.get(i).getSourceId()) {
                s = dataBeanList.get(i).getOrderStatus();
                break;
            }
        }
        return s;
    }

    public void resetData(List<MessageNewListBean.DataListBean> dataListBeans) {
        // A null or empty list leaves the current rows untouched rather than clearing them.
        if (dataListBeans == null || dataListBeans.size() == 0) {
            return;
        }
        dataBeanList.clear();
        dataBeanList.addAll(dataListBeans);
        notifyDataSetChanged();
    }

    public void addData(List<MessageNewListBean.DataListBean> dataListBeans) {
        if (dataListBeans == null || dataListBeans.size() == 0) {
            return;
        }
        dataBeanList.addAll(dataListBeans);
        // Appends after the existing rows, then redraws all rows, not only the inserted range.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    /**
     * Holds the views of both row layouts, and onBindViewHolder toggles which container is
     * visible.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView leftTv, midTv, rightTv;
        RelativeLayout relativeLayout;
        private TextView hk_message_time_zone_item_tv;
        private TextView hk_message_time_item_tv;
        private TextView hk_message_content_item_tv;
        private LinearLayout hk_message_item_rl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            leftTv = itemView.findViewById(R.id.message_left_tv);
            midTv = itemView.findViewById(R.id.message_mid_tv);
            rightTv = itemView.findViewById(R.id.message_right_tv);
            relativeLayout = itemView.findViewById(R.id.message_item_rl);
            hk_message_time_zone_item_tv = itemView.findViewById(R.id.hk_message_time_zone_item_tv);
            hk_message_time_item_tv = itemView.findViewById(R.id.hk_message_time_item_tv);
            hk_message_content_item_tv = itemView.findViewById(R.id.hk_message_content_item_tv);
            hk_message_item_rl = itemView.findViewById(R.id.hk_message_item_rl);
        }
    }
}
