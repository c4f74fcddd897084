/*
 * Binds notification messages to rows showing an order label built from the source code, a notice
 * status in the app's language and a shortened creation time. resetData and addData fill a list
 * owned by the adapter, which both the bind and the click code read. On a tap the adapter records
 * a click event. It then finds the first entry in the list that shares the tapped entry's source
 * id and passes that entry's notice and order status, with the id, to a single QuickEnterUtils
 * instance made in the constructor.
 */
package com.zennedor.liuxue.feature.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.home.bean.MessageListBean;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.QuickEnterUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder>{
    private List<MessageListBean.DataListBean> dataBeanList;
    private Context context;
    /**
     * Created once with the adapter's context and reused for every tap.
     */
    private QuickEnterUtils quickEnterUtils;

    public MessageAdapter(Context context) {
        dataBeanList = new ArrayList<>();
        this.context = context;
        quickEnterUtils = new QuickEnterUtils(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_message_item,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String noticeStatus = "";
        String sourceCode = dataBeanList.get(position).getSourceCode();
        holder.leftTv.setText("");
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            noticeStatus= dataBeanList.get(position).getNoticeStatusCnName();
            // leftTv is cleared first and filled only when sourceCode is non-empty.
            // The English layout breaks the line before the parenthesised number.
            if (!TextUtils.isEmpty(sourceCode)){
                // The label text comes from the the_order string resource, followed by the source
                // code in parentheses.
                sourceCode = context.getString(R.string.the_order) +"("+sourceCode+")";
                holder.leftTv.setText(sourceCode);
            }

        }else {
            noticeStatus= dataBeanList.get(position).getNoticeStatusEnName();
            if (!TextUtils.isEmpty(sourceCode)){
                sourceCode = context.getString(R.string.the_order) +"\n(" +sourceCode+")";
                holder.leftTv.setText(sourceCode);
            }
        }
        // A null or empty status is shown as an empty string.
        noticeStatus = TextUtils.isEmpty(noticeStatus)?"":noticeStatus;
        holder.midTv.setText(noticeStatus);
        String createTime = "";
        try {
            createTime = dataBeanList.get(position).getCreateTime();
            if (!TextUtils.isEmpty(createTime)){
                // Drops the last three characters, so a 19-character time keeps its first 16. A
                // value shorter than three characters makes substring throw, and the catch turns
                // that into an empty text.
                createTime = createTime.substring(0,createTime.length()-3);
            }
        }catch (Exception e){
            createTime = "";
        }finally {
            // The finally block sets the text on every path, so a recycled row never keeps an
            // older time.
            holder.rightTv.setText(TextUtils.isEmpty(createTime)?"":createTime);

        }

            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(context);

                    // Both lookups scan from index 0, so they may return an earlier row than the
                    // tapped one. For example, if rows 0 and 3 both have source id 7, a tap on row
                    // 3 passes row 0's notice and order status.
                    String sameNoticeStatus = checkSameOrderNumLastUpdateNoticeStatus(dataBeanList.get(position).getSourceId());
                    String sameOrderStatus = checkSameOrderNumLastUpdateOrderStatus(dataBeanList.get(position).getSourceId());
                    quickEnterUtils.messageGotoActivity(sameNoticeStatus,sameOrderStatus,dataBeanList.get(position).getSourceId());

            }
        });
    }

    /**
     * Returns the notice status of the first entry whose source id equals orderNum, or an empty
     * string when none matches or the list is empty.
     */
    private String checkSameOrderNumLastUpdateNoticeStatus(int orderNum){
        for (int i = 0 ; i < dataBeanList.size();i++){
            if (orderNum == dataBeanList.get(i).getSourceId()){
                return dataBeanList.get(i).getNoticeStatus();
            }
        }
        return "";
    }

    /**
     * Same scan as the notice lookup, but returns the order status of the first match.
     */
    private String checkSameOrderNumLastUpdateOrderStatus(int orderNum){
        for (int i = 0 ; i < dataBeanList.size();i++){
            if (orderNum == dataBeanList.get(i).getSourceId()){
                return dataBeanList.get(i).getOrderStatus();
            }
        }
        return "";
    }

    /**
     * Clears the adapter's own list and copies the entries into it, so the caller's list is not
     * shared. Null or empty input leaves the old rows in place.
     */
    public void resetData(List<MessageListBean.DataListBean> listBeanList){
        if (listBeanList != null && listBeanList.size() != 0){
            this.dataBeanList.clear();
            this.dataBeanList.addAll(listBeanList);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the current rows and rebinds all of them. Null or empty input changes nothing.
     */
    public void addData(List<MessageListBean.DataListBean> listBeanList){
        if (listBeanList != null && listBeanList.size() != 0){
            this.dataBeanList.addAll(listBeanList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    /**
     * leftTv shows the order label, midTv the status and rightTv the time, while relativeLayout
     * takes the taps.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView leftTv;
        private TextView midTv;
        private TextView rightTv;
        RelativeLayout relativeLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            leftTv = itemView.findViewById(R.id.message_left_tv);
            midTv = itemView.findViewById(R.id.message_mid_tv);
            rightTv = itemView.findViewById(R.id.message_right_tv);
            relativeLayout = itemView.findViewById(R.id.message_item_rl);
        }
    }
}
