/*
 * Shows teacher cards, with the background image and name taken from the Chinese or English fields
 * according to the app language. The background and avatar are loaded with Glide, and tapping the
 * background opens the teacher detail screen with the teacher's id. resetData and addData change
 * the backing list and redraw every row.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.home.bean.TeacherRequestBean;
import com.zennedor.liuxue.feature.home.ui.TeacherDetailActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.InnerClass> {
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until data arrives.
     */
    private List<TeacherRequestBean.DataListBean> dataListBeanList = new ArrayList<>();

    public TeacherAdapter(Context context) {
        this.context = context;
    }

    public void resetData(List<TeacherRequestBean.DataListBean> dataListBeanList) {
        if (dataListBeanList == null || dataListBeanList.size() == 0) {
            return;
        }
        // Keeps the caller's list object itself rather than a copy, so later addData calls append
        // into that same list. A null or empty argument keeps the previous list.
        this.dataListBeanList = dataListBeanList;
        notifyDataSetChanged();
    }

    public void addData(List<TeacherRequestBean.DataListBean> dataListBeans) {
        if (dataListBeans == null || dataListBeans.size() == 0) {
            return;
        }
        dataListBeanList.addAll(dataListBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InnerClass onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_safe_teacher, viewGroup, false);
        return new InnerClass(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerClass holder, final int i) {
        String url = "";
        String name = "", desc = "";
        // The image, name and intro are each picked from the Chinese or English fields. Only the
        // image URL is used in binding.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            url = dataListBeanList.get(i).getCnIntroImg();
            name = dataListBeanList.get(i).getTeacherCnName();
            desc = dataListBeanList.get(i).getTeacherCnIntro();
        } else {
            url = dataListBeanList.get(i).getEnIntroImg();
            name = dataListBeanList.get(i).getTeacherEnName();
            desc = dataListBeanList.get(i).getTeacherEnIntro();
        }
        // Glide is only asked to load when a URL is present. With an empty URL the ImageView's
        // earlier load is cleared.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).dontAnimate().into(holder.bgIv);
        } else {
            Glide.clear(holder.bgIv);
        }
        // The avatar follows the same load-or-clear rule as the background, but it is loaded into
        // the circular headIv.
        String avatar = dataListBeanList.get(i).getTeacherAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(context).load(avatar).dontAnimate().into(holder.headIv);
        } else {
            Glide.clear(holder.headIv);
        }
        // Only the background image reacts to taps. The click logs an event, then starts
        // TeacherDetailActivity with the row's id under the "id" extra.
        holder.bgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(context);
                Intent intent = new Intent();
                intent.setClass(context, TeacherDetailActivity.class);
                intent.putExtra("id", dataListBeanList.get(i).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataListBeanList.size();
    }

    /**
     * Finds the avatar, background and two text views once per inflated item.
     */
    class InnerClass extends RecyclerView.ViewHolder {
        CircleImageView headIv;
        ImageView bgIv;
        TextView teacher_item_name_tv, teacher_item_hint_tv;

        public InnerClass(@NonNull View itemView) {
            super(itemView);
            headIv = itemView.findViewById(R.id.teacher_item_head_iv);
            bgIv = itemView.findViewById(R.id.teacher_item_bg_iv);
            teacher_item_name_tv = itemView.findViewById(R.id.teacher_item_name_tv);
            teacher_item_hint_tv = itemView.findViewById(R.id.teacher_item_hint_tv);
        }
    }
}
