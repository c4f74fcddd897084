/*
 * Shows a list of customers, each row with name, phone, country and a check box, and remembers
 * which customer is ticked. convert fills a row and rewires its box to the shared mChosen set.
 * Ticking a box empties the set and adds that customer, so at most one customer is ever held as
 * chosen. Unticking removes that customer.
 */
package com.zennedor.liuxue.feature.my_house_keeper.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.my_house_keeper.bean.SafetyCustomer;
import com.zennedor.liuxue.utils.Utils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChooseClientAdapter extends BaseQuickAdapter<SafetyCustomer.DataListBean, ChooseClientAdapter.MyViewHolder> {

    /**
     * convert checks rows against this set with contains, so how DataListBean compares for
     * equality decides which rows show ticked.
     */
    private final Set<SafetyCustomer.DataListBean> mChosen = new HashSet<>();

    public ChooseClientAdapter(int layoutResId, @Nullable List<SafetyCustomer.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MyViewHolder holder, SafetyCustomer.DataListBean item) {
        holder.tvName.setText(item.getFullName());
        holder.tvPhoneNum.setText(item.getCellphone());
        // The country shows its Chinese name when Utils reports the app language as Chinese, and
        // its English name otherwise.
        if (Utils.isLanguageIsChinese()){
            holder.tvCountry.setText(item.getCountryCnName());
        }else {
            holder.tvCountry.setText(item.getCountryEnName());
        }

        // Every rebind sets the box from the kept choice, so a recycled row never shows a tick left from another
        // customer.
        holder.tvChoose.setOnCheckedChangeListener(null);
        holder.tvChoose.setChecked(mChosen.contains(item));
        holder.tvChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Clearing first keeps only the newest tick. Ticking customer B after customer
                    // A leaves just B in the set.
                    mChosen.clear();
                    mChosen.add(item);
                } else {
                    mChosen.remove(item);
                }
            }
        });
    }

    public static class MyViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_choose)
        public CheckBox tvChoose;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_country)
        TextView tvCountry;

        @BindView(R.id.tv_phoneNum)
        TextView tvPhoneNum;

        MyViewHolder(View view) {
            super(view);
            // Fills the four @BindView fields from this row's view.
            ButterKnife.bind(this, view);
        }
    }
}
