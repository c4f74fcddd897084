/*
 * Lists messages with their time zone, creation time and content. A tap on a row passes that
 * message's redirect value to OpenActivityTaskUtils. resetData replaces the rows and addData
 * appends more. Both ignore null or empty input, so an empty reset keeps the old rows. Both copy
 * into the adapter's own list and then redraw every row.
 */
package com.zennedor.liuxue.feature.my_house_keeper.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKMessageListBean;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.OpenActivityTaskUtils;
import com.zennedor.liuxue.utils.QuickEnterUtils;

import java.util.ArrayList;
import java.util.List;

public class HKMessageAdapter extends RecyclerView.Adapter<HKMessageAdapter.ViewHolder> {

    private QuickEnterUtils quickEnterUtils;
    private List<HKMessageListBean.DataListBean> dataBeanList=new ArrayList<>();
    private Context context;

    public HKMessageAdapter(Context context) {
        this.context = context;
        quickEnterUtils=new QuickEnterUtils(this.context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_hk_message_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        // A new listener is set on every bind. It looks up the item by the position captured here,
        // reading the list as it stands when the tap happens.
        viewHolder.hk_message_item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(context);
                OpenActivityTaskUtils.getInstance().goToActivity(context,dataBeanList.get(position).getRedirect());
            }
        });

        String timezone=dataBeanList.get(position).getTimezone();
        String createTime=dataBeanList.get(position).getCreateTime();
        String content=dataBeanList.get(position).getContent();
        viewHolder.hk_message_time_zone_item_tv.setText(timezone);
        viewHolder.hk_message_time_item_tv.setText(createTime);
        viewHolder.hk_message_content_item_tv.setText(content);
    }

    public void resetData(List<HKMessageListBean.DataListBean> dateList){
        if (dateList==null||dateList.size()==0){
            return;
        }
        // Clearing before addAll makes this a replace. addData below skips the clear and so grows
        // the list: 20 rows followed by 20 more give 40.
        dataBeanList.clear();
        dataBeanList.addAll(dateList);
        notifyDataSetChanged();
    }

    public void addData(List<HKMessageListBean.DataListBean> dataList){
        if (dataList==null||dataList.size()==0){
            return;
        }

        dataBeanList.addAll(dataList);
        // Notifying the whole data set redraws every row, not only the appended ones.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView hk_message_time_zone_item_tv;
        private TextView hk_message_time_item_tv;
        private TextView hk_message_content_item_tv;
        private LinearLayout hk_message_item_rl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            hk_message_time_zone_item_tv=(TextView) itemView.findViewById(R.id.hk_message_time_zone_item_tv);
            hk_message_time_item_tv=(TextView)itemView.findViewById(R.id.hk_message_time_item_tv);
            hk_message_content_item_tv=(TextView)itemView.findViewById(R.id.hk_message_content_item_tv);
            hk_message_item_rl=(LinearLayout) itemView.findViewById(R.id.hk_message_item_rl);

        }
    }

}
