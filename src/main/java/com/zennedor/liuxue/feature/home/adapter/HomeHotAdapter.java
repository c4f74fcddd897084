/*
 * Shows the hot class list as rows with a title, a description and an image. It picks the Chinese
 * or English fields from the app's language setting at bind time. The list starts empty and is
 * replaced only through resetData, which also triggers a full rebind. Tapping a row logs a button
 * click, stores a boolean preference flag and then opens the class detail screen with the row's
 * class id.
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
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.home.bean.HomeDataBean;
import com.zennedor.liuxue.feature.home.ui.ClassDetailActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeHotAdapter extends RecyclerView.Adapter<HomeHotAdapter.InnerViewClass> {
    private Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 before any data arrives; resetData swaps
     * in the caller's list itself by assignment.
     */
    private List<HomeDataBean.DataBean.ClassComponentBean.HotClassBean.HotClassListBean> hotClassListBeanList = new ArrayList<>();

    public HomeHotAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public InnerViewClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_hot_class, parent, false);
        return new InnerViewClass(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewClass ivc, final int position) {
        String classEnName;
        String classEnInfo;
        String classEnImg;
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            classEnName = hotClassListBeanList.get(position).getCnName();
            classEnInfo = hotClassListBeanList.get(position).getClassCnInfo();
             classEnImg = hotClassListBeanList.get(position).getClassCnImg();
        }else{
            classEnName = hotClassListBeanList.get(position).getEnName();
            classEnInfo = hotClassListBeanList.get(position).getClassEnInfo();
            classEnImg = hotClassListBeanList.get(position).getClassEnImg();
        }
        ivc.titleTv.setText(TextUtils.isEmpty(classEnName) ? "" : classEnName);
        ivc.contentTv.setText(TextUtils.isEmpty(classEnInfo) ? "" : classEnInfo);
        // The image is requested only for a non-empty address; otherwise the Glide call is skipped
        // entirely.
        if (!TextUtils.isEmpty(classEnImg))
            Glide.with(context).load(classEnImg).dontAnimate().into(ivc.imageView);
        ivc.itemLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyUmengAEvent.INSTANCE.buttonClick(context);
                Intent intent = new Intent();
                intent.setClass(context, ClassDetailActivity.class);
                // The position is the one captured at bind time, and the id is looked up in
                // whatever list is current when the click happens.
                intent.putExtra("classId", hotClassListBeanList.get(position).getId());
                // The flag is written before startActivity, so it is already stored when the
                // detail screen starts.
                MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(), "HOME_NO_NEED_REFREACH",true);
                context.startActivity(intent);
            }
        });
    }

    public void resetData(List<HomeDataBean.DataBean.ClassComponentBean.HotClassBean.HotClassListBean> hotClassListBeanList) {
        // A null or empty list is ignored, which leaves the current rows on screen and skips
        // notifyDataSetChanged.
        if (hotClassListBeanList != null && hotClassListBeanList.size() != 0) {
            this.hotClassListBeanList = hotClassListBeanList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return hotClassListBeanList.size();
    }

    class InnerViewClass extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView contentTv;
        CustomRoundAngleImageView imageView;
        LinearLayout itemLL;

        public InnerViewClass(@NonNull View view) {
            super(view);
            titleTv = view.findViewById(R.id.hot_class_item_name_tv);
            contentTv = view.findViewById(R.id.hot_class_item_hint_tv);
            imageView = view.findViewById(R.id.hot_class_item_iv);
            itemLL = view.findViewById(R.id.hot_class_item_ll);
        }
    }
}
