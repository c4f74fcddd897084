/*
 * Lists a teacher's hot classes from a list given at construction. Each row shows the class name
 * in the app language and a Glide-loaded icon. Tapping a row opens the class detail screen with
 * that class id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.home.bean.TeacherDetailBean;
import com.zennedor.liuxue.feature.home.ui.ClassDetailActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;

import java.util.List;

public class TeacherDetailHotClassAdapter extends RecyclerView.Adapter<TeacherDetailHotClassAdapter.InnerClass> {
    private Context context;
    /**
     * Held by reference from the constructor and never replaced. It must be non-null, since
     * getItemCount calls size on it.
     */
    private List<TeacherDetailBean.DataBean.HotClassListBean> hotClassListBeans;

    public TeacherDetailHotClassAdapter(Context context, List<TeacherDetailBean.DataBean.HotClassListBean> hotClassListBeans) {
        this.context = context;
        this.hotClassListBeans = hotClassListBeans;
    }

    @NonNull
    @Override
    public InnerClass onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_teacher_detail_item, viewGroup, false);
        return new InnerClass(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerClass holder, final int i) {
        String name = "";
        // Chinese uses hotClassName, and every other language uses hotClassEnName.
        if(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            name = hotClassListBeans.get(i).getHotClassName();
        }else {
            name = hotClassListBeans.get(i).getHotClassEnName();
        }
        // A null or empty name is shown as empty text.
        holder.classNameTv.setText(TextUtils.isEmpty(name)?"":name);
        // The click logs an event, then starts ClassDetailActivity with this row's hot class id
        // under the "classId" extra.
        holder.relativeLayout.setOnClickListener(v -> {
            MyUmengAEvent.INSTANCE.buttonClick(context);
            Intent intent = new Intent();
            intent.setClass(context, ClassDetailActivity.class);
            intent.putExtra("classId", hotClassListBeans.get(i).getHotClassId());
            context.startActivity(intent);
        });
        String icon = hotClassListBeans.get(i).getIcon();
        // A load is started only for a non-empty icon URL, and icon_book is shown as the
        // placeholder while it loads.
        if(!TextUtils.isEmpty(icon)){
            Glide.with(context).load(icon).placeholder(R.drawable.icon_book).dontAnimate().into(holder.iconIv);
        }
    }

    @Override
    public int getItemCount() {
        return hotClassListBeans.size();
    }

    /**
     * Looks up the row container, name text and icon once per inflated item.
     */
    class InnerClass extends RecyclerView.ViewHolder {
        TextView classNameTv;
        RelativeLayout relativeLayout;
        ImageView iconIv;
        View teacher_detail_item_hot_class_v;

        public InnerClass(@NonNull View itemView) {
            super(itemView);
            classNameTv = itemView.findViewById(R.id.teacher_detail_item_hot_class_tv);
            relativeLayout = itemView.findViewById(R.id.teacher_detail_rl);
            iconIv = itemView.findViewById(R.id.teacher_detail_item_hot_class_iv);
            teacher_detail_item_hot_class_v = itemView.findViewById(R.id.teacher_detail_item_hot_class_v);
        }
    }
}
