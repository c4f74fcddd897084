/*
 * Shows safety assessment records, one row per record, with the client's name and country, and the
 * timezone with the last update time. The country name is Chinese or English, following
 * Utils.isLanguageIsChinese. Tapping the edit area or the row background opens
 * EditAssesmentReportActivity with the record id as "id". resetData replaces the rows and addData
 * appends a page, as callers page through results. The ViewHolder's fields are filled by
 * ButterKnife from @BindView ids.
 */
package com.zennedor.liuxue.feature.my_house_keeper.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.my_house_keeper.bean.SafeAssessmentListBean;
import com.zennedor.liuxue.feature.my_house_keeper.ui.EditAssesmentReportActivity;
import com.zennedor.liuxue.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SafetyAssessmentAdapter extends RecyclerView.Adapter<SafetyAssessmentAdapter.ViewHolder> {
    private List<SafeAssessmentListBean.DataListBean> dataListBeans = new ArrayList<>();
    private Context mContext;

    public SafetyAssessmentAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public SafetyAssessmentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_safety_assesment_item,
                parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SafetyAssessmentAdapter.ViewHolder holder, int position) {
        // Read once per bind and captured by both click listeners, so each listener opens the
        // record that was bound to that row.
        SafeAssessmentListBean.DataListBean dataListBean = dataListBeans.get(position);
        // Example: fullName "Ann" with countryEn "Canada" on a non-Chinese device gives
        // "Ann(Canada)", with no space before the bracket.
        if (Utils.isLanguageIsChinese()){
            holder.itemClientName.setText(dataListBean.getFullName() + "(" + dataListBean.getCountryCn() + ")");
        }else {
            holder.itemClientName.setText(dataListBean.getFullName() + "(" + dataListBean.getCountryEn() + ")");
        }
        // String concatenation turns a null field into the text "null", so both parts always
        // appear separated by one space.
        holder.itemClientTime.setText(dataListBean.getTimezone() + " " + dataListBean.getLastUpdateTime());
        // The edit area and the row background start the same activity with the same extra.
        holder.itemEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", dataListBean.getId());
                intent.setClass(mContext, EditAssesmentReportActivity.class);
                mContext.startActivity(intent);
            }
        });
        holder.llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", dataListBean.getId());
                intent.setClass(mContext, EditAssesmentReportActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * A null or empty list clears the rows and refreshes, so an empty result empties the list
     * shown.
     */
    public void resetData(List<SafeAssessmentListBean.DataListBean> dataListBeans1) {
        if (dataListBeans1 != null && dataListBeans1.size() != 0) {
            dataListBeans.clear();
            dataListBeans.addAll(dataListBeans1);
            notifyDataSetChanged();
        } else {
            dataListBeans.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * A null or empty page is skipped with no refresh, leaving the current rows as they are.
     */
    public void addData(List<SafeAssessmentListBean.DataListBean> dataListBeans1) {
        if (dataListBeans1 != null && dataListBeans1.size() != 0) {
            dataListBeans.addAll(dataListBeans1);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return dataListBeans.size();
    }

    /**
     * Static so holders keep no reference to the adapter; ButterKnife.bind fills the four fields
     * from the row view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_client_name)
        TextView itemClientName;
        @BindView(R.id.item_client_time)
        TextView itemClientTime;
        @BindView(R.id.item_edit)
        LinearLayout itemEdit;
        @BindView(R.id.ll_bg)
        LinearLayout llBg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
