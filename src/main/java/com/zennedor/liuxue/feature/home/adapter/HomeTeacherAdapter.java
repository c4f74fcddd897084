/*
 * Binds a list of teachers to rows showing a name, a post and a portrait image, with the text in
 * the app's current language. The image's size variant depends on a display style. resetData
 * supplies the list and the style together, and that style drives image selection in
 * onBindViewHolder until the next non-empty reset. Tapping a portrait records a click event,
 * stores a boolean flag through MySPUtils and opens TeacherDetailActivity with the teacher's id.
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
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.home.bean.HomeDataBean;
import com.zennedor.liuxue.feature.home.ui.TeacherDetailActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeTeacherAdapter extends RecyclerView.Adapter<HomeTeacherAdapter.ViewHolder>{
    private List<HomeDataBean.DataBean.ClassComponentBean.TeacherBean.TeacherListBean> teacherListBeanList;
    private Context mContext;
    /**
     * Display style set by resetData. Values 4, 5 and 6 select specific image sizes, and any other
     * value, including the initial 0, falls back to the 320 variant.
     */
    private int requestShowStyle = 0;

    public HomeTeacherAdapter(Context context){
        this.teacherListBeanList = new ArrayList<>();
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_teacher_item,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Null or empty input is ignored, leaving the previous list and style in place. Otherwise the
     * list is kept by reference and every row is rebound.
     */
    public void resetData(List<HomeDataBean.DataBean.ClassComponentBean.TeacherBean.TeacherListBean> listBeanList,int style){
        if (listBeanList!=null && listBeanList.size()!= 0){
            this.teacherListBeanList = listBeanList;
            this.requestShowStyle = style;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String top = "";
        String down = "";
        // Name and post follow the app language, checked again on each bind.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            top = teacherListBeanList.get(position).getTeacherCnName();
            down = teacherListBeanList.get(position).getCnPost();
        }else {
            top = teacherListBeanList.get(position).getTeacherEnName();
            down = teacherListBeanList.get(position).getEnPost();
        }
        holder.topTv.setText(TextUtils.isEmpty(top)?"":top);
        holder.downTv.setText(TextUtils.isEmpty(down)?"":down);

        String url = "";
        // For example, with style 5 and three teachers, position 0 loads the 456 image and
        // positions 1 and 2 load the 220 image. With style 6 all three load the 220 image.
        if (requestShowStyle == 4){
            LogUtils.Companion.d("get--getPortalImg320-");
            url = teacherListBeanList.get(position).getPortalImg320();
        }else if (requestShowStyle == 5){
            if (position == 0){
                LogUtils.Companion.d("get--getPortalImg456-");
                url = teacherListBeanList.get(position).getPortalImg456();
            }else {
                LogUtils.Companion.d("get--getPortalImg220-");
                url = teacherListBeanList.get(position).getPortalImg220();
            }
        }else if (requestShowStyle == 6){
            LogUtils.Companion.d("get--getPortalImg220-");
            url = teacherListBeanList.get(position).getPortalImg220();
        }else {
            LogUtils.Companion.d("get--getPortalImg320-");
            url = teacherListBeanList.get(position).getPortalImg320();
        }
        // When the URL is empty the holder's earlier load is cleared, so a recycled view does not
        // keep the previous teacher's image.
        if (!TextUtils.isEmpty(url)){
            Glide.with(mContext).load(url).into(holder.imageView);
        }else {
            Glide.clear(holder.imageView);
        }

        // The listener captures the bound position and reads the id from the current list when the
        // tap happens.
        holder.imageView.setOnClickListener(view -> {
            MyUmengAEvent.INSTANCE.buttonClick(mContext);
            Intent intent = new Intent();
            intent.setClass(mContext,TeacherDetailActivity.class);
            intent.putExtra("id",teacherListBeanList.get(position).getId());

            // The flag is written under the key "HOME_NO_NEED_REFREACH" with the application
            // context, before the detail screen starts.
            MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(),"HOME_NO_NEED_REFREACH",true);
            mContext.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        return teacherListBeanList.size();
    }


    /**
     * Holds the portrait view and the two text views for one teacher row.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        CustomRoundAngleImageView imageView;
        TextView topTv;
        TextView downTv;


        public ViewHolder(@NonNull View view) {
            super(view);
            imageView = (CustomRoundAngleImageView)view.findViewById( R.id.home_teacher_iv );
            topTv = (TextView)view.findViewById( R.id.home_teacher_top_tv );
            downTv = (TextView)view.findViewById( R.id.home_teacher_down_tv );
        }
    }
}
