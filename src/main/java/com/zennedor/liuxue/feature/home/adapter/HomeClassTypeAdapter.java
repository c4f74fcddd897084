/*
 * Shows the home screen's class-type tiles in a RecyclerView, each with a name in the app language
 * and a rounded background image loaded with Glide. Tapping a tile's image records a click event,
 * sets the HOME_NO_NEED_REFREACH preference to true and opens SafetyTrainActivity. No tile data is
 * passed to that screen. Tiles are supplied through resetData.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.home.bean.HomeDataBean;
import com.zennedor.liuxue.feature.home.ui.SafetyTrainActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeClassTypeAdapter extends RecyclerView.Adapter<HomeClassTypeAdapter.InnerViewClass> {
    /**
     * Starts empty so getItemCount is 0 until resetData gets a non-empty list.
     */
    private List<HomeDataBean.DataBean.ClassComponentBean.ClassTypeBean.ClassTypeListBean> classTypeListBeanList = new ArrayList<>();
    private Context context;
    public HomeClassTypeAdapter(Context mContext) {
        context = mContext;
    }
    @NonNull
    @Override
    public InnerViewClass onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_class_type, viewGroup, false);
        return new InnerViewClass(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewClass innerViewClass, int i) {
        String className;
        // The language is checked on each bind, choosing the Chinese or English name for this
        // tile.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            className = classTypeListBeanList.get(i).getCnName();
        } else {
            className = classTypeListBeanList.get(i).getEnName();
        }
        // An empty or null name is shown as an empty string.
        innerViewClass.classNameTv.setText(TextUtils.isEmpty(className) ? "" : className);
        // The image is only loaded when a URL is present; otherwise the earlier load is cleared,
        // so a recycled view does not keep an earlier tile's image.
        if (!TextUtils.isEmpty(classTypeListBeanList.get(i).getBackImg())) {
            Glide.with(context).load(classTypeListBeanList.get(i).getBackImg()).into(innerViewClass.customRoundAngleImageView);
        } else {
            Glide.clear(innerViewClass.customRoundAngleImageView);
        }

        // The listener uses no row data, so every tile opens the same screen.
        innerViewClass.customRoundAngleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(context);
                Intent intent = new Intent();
                intent.setClass(context, SafetyTrainActivity.class);
                // The preference is written before the activity starts, so it is already set when
                // the next screen opens.
                MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(), "HOME_NO_NEED_REFREACH", true);
                context.startActivity(intent);
            }

        });
    }

    /**
     * Non-empty data replaces the list by reference; null or empty input is ignored and the
     * current tiles stay on screen.
     */
    public void resetData(List<HomeDataBean.DataBean.ClassComponentBean.ClassTypeBean.ClassTypeListBean> data) {
        if (null != data && 0 != data.size()) {
            classTypeListBeanList = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return classTypeListBeanList.size();
    }

    class InnerViewClass extends RecyclerView.ViewHolder {
        TextView classNameTv;
        CustomRoundAngleImageView customRoundAngleImageView;
        /**
         * Finds the name and image views once per inflated tile, so binding only updates them.
         */
        public InnerViewClass(@NonNull View itemView) {
            super(itemView);
            classNameTv = itemView.findViewById(R.id.class_type_name_tv);
            customRoundAngleImageView = itemView.findViewById(R.id.class_type_name_iv);
        }
    }
}
