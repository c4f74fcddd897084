/*
 * Shows a list of class-type names in a RecyclerView, one text row per entry. Each row uses the
 * Chinese or English name depending on the current app language. The list is taken once in the
 * constructor.
 */
package com.zennedor.liuxue.feature.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.home.bean.ClassTypeRequestBean;
import com.zennedor.liuxue.utils.LanguageSettingUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassTypeFourAdapter extends RecyclerView.Adapter<ClassTypeFourAdapter.InnerClass> {
    /**
     * Defaults to an empty list, so a null or empty constructor argument gives zero rows.
     */
    private List<ClassTypeRequestBean.DataBean> dataBeanListFour = new ArrayList<>();
    private Context mContext;
    public ClassTypeFourAdapter(Context context, List<ClassTypeRequestBean.DataBean> data) {
        mContext = context;
        // Non-empty data is kept by reference, so the adapter reads the caller's list object
        // directly.
        if (null != data && 0 != data.size()) {
            dataBeanListFour = data;
        }
    }
    @NonNull
    @Override
    public InnerClass onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_class_type_four_level, viewGroup, false);
        return new InnerClass(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerClass innerClass, int i) {
        // The language is checked on every bind, so rows bound after a language switch show the
        // other name.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            innerClass.textView.setText(dataBeanListFour.get(i).getCnName());
        } else {
            innerClass.textView.setText(dataBeanListFour.get(i).getEnName());
        }
    }

    @Override
    public int getItemCount() {
        return dataBeanListFour.size();
    }

    /**
     * Holder that looks up the name view once per inflated row, so binding only sets text.
     */
    class InnerClass extends RecyclerView.ViewHolder {
        TextView textView;
        public InnerClass(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.class_type_four_name_tv);
        }
    }
}
