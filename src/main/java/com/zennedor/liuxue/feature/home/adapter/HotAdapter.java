/*
 * Binds a list of classes to rows, each showing a name, a description and an image chosen by the
 * app language. resetData swaps in a new list, while addData appends to whichever list is current,
 * and both rebind every row. Tapping a row opens ClassDetailActivity with the class id under the
 * extra key "classId".
 */
package com.zennedor.liuxue.feature.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.home.bean.HotClassRequestBean;
import com.zennedor.liuxue.feature.home.ui.ClassDetailActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.InnerViewClass>{
    /**
     * Starts as an adapter-owned empty list. After resetData it is the caller's own list object.
     */
    private List<HotClassRequestBean.DataListBean> hotClassListBeanList;
    private Context context;

    public HotAdapter(Context context) {
        hotClassListBeanList = new ArrayList<>();
        this.context = context;
    }

    @NonNull
    @Override
    public InnerViewClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_hot_class,parent,false);
        return new InnerViewClass(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewClass holder, final int position) {
        String name ="";
        String detail = "";
        String url = "";
        // Name, description and image all follow the app language, so an English setting also
        // loads the English image.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            name = hotClassListBeanList.get(position).getCnName();
            detail = hotClassListBeanList.get(position).getClassCnInfo();
            url = hotClassListBeanList.get(position).getClassCnImg();
        }else {
            name = hotClassListBeanList.get(position).getEnName();
            detail = hotClassListBeanList.get(position).getClassEnInfo();
            url = hotClassListBeanList.get(position).getClassEnImg();
        }
        holder.titleTv.setText(TextUtils.isEmpty(name)?"":name);
        holder.contentTv.setText(TextUtils.isEmpty(detail)?"":detail);
        // Empty URLs clear the holder's earlier load, so a recycled row shows no older image.
        // dontAnimate avoids a crossfade when rows are rebound.
        if (!TextUtils.isEmpty(url)){
            Glide.with(context).load(url).dontAnimate().into(holder.imageView);
        }else {
            Glide.clear(holder.imageView);
        }
        // The listener uses the position captured at bind time and reads the list when the tap
        // happens.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context,ClassDetailActivity.class);
                intent.putExtra("classId",hotClassListBeanList.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Null or empty input is ignored, so the current rows stay. The reference is kept, so a later
     * addData appends into the caller's list.
     */
    public void resetData(List<HotClassRequestBean.DataListBean> list){
        if (list != null &&list.size()!=0){
            this.hotClassListBeanList = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current list. For example, after resetData with 10 items and addData with 10
     * more, getItemCount returns 20 and all 20 rows are rebound, not only the new ones.
     */
    public void addData(List<HotClassRequestBean.DataListBean> list){
        if (list != null && list.size() != 0){
            this.hotClassListBeanList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return hotClassListBeanList.size();
    }

    /**
     * Holds the title, description and image views, plus the LinearLayout that takes taps.
     */
    class InnerViewClass extends RecyclerView.ViewHolder{
        TextView titleTv;
        TextView contentTv;
        CustomRoundAngleImageView imageView;
        LinearLayout rootView;

        public InnerViewClass(@NonNull View view) {
            super(view);

            titleTv = (TextView)view.findViewById( R.id.hot_class_item_name_tv );
            contentTv = (TextView)view.findViewById( R.id.hot_class_item_hint_tv );
            imageView = (CustomRoundAngleImageView)view.findViewById( R.id.hot_class_item_iv );
            rootView = (LinearLayout) view.findViewById(R.id.hot_class_item_ll);
        }
    }
}
