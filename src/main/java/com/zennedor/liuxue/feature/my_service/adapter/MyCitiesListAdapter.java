/*
 * Shows a list of cities as rows, each with the city name and its country name in Chinese or
 * English to match the app language. Tapping a row logs a click, closes the current screen and
 * posts a CITY_SELECTED event on the RxBus that carries that row's bean. resetData replaces the
 * rows, or clears them when given null or an empty list, and addData appends to them.
 */
package com.zennedor.liuxue.feature.my_service.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_service.bean.MySelectCityBean;
import com.zennedor.liuxue.utils.EventMsg;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

public class MyCitiesListAdapter extends RecyclerView.Adapter<MyCitiesListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 before any data arrives. resetData swaps in the caller's
     * list, so later addData calls append to that same list.
     */
    private List<MySelectCityBean.DataListBean> dataListBeanList = new ArrayList<>();
    private int requestShowStyle = 0;

    public MyCitiesListAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but without attaching gives the row the RecyclerView's layout
        // params.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_city_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public void resetData(List<MySelectCityBean.DataListBean> dataListBeanList) {
        // Null or empty input clears the rows rather than keeping the old ones.
        if (dataListBeanList == null || dataListBeanList.size() == 0) {
            this.dataListBeanList.clear();
            notifyDataSetChanged();
            return;
        }
        this.dataListBeanList = dataListBeanList;
        notifyDataSetChanged();
    }

    public void addData(List<MySelectCityBean.DataListBean> dataListBeanList) {
        if (dataListBeanList == null || dataListBeanList.size() == 0) {
            return;
        }
        // Nothing happens on null or empty input, so an empty page does not trigger a redraw.
        this.dataListBeanList.addAll(dataListBeanList);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // The listener is set again on every bind, so a recycled row reports the position it was
        // last bound to.
        viewHolder.reserve_service_city_rl.setOnClickListener(view -> {
            MyUmengAEvent.INSTANCE.buttonClick(mContext);
            // The screen is closed first. The event then carries the tapped bean, and both its
            // message and its tag are set to CITY_SELECTED.
            CommonBaseActivity.closeCurrentActivity();

            RxBus instance = RxBus.getInstance();
            EventMsg msg = new EventMsg();
            msg.setMsg("CITY_SELECTED");
            msg.setMassageTag("CITY_SELECTED");
            msg.setObject(dataListBeanList.get(i));
            instance.post(msg);
        });
        String show = "";
        String show1 = "";
        // Country and city are both taken in the same language, Chinese names or English names.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            show = dataListBeanList.get(i).getCountryCnName();
            show1 = dataListBeanList.get(i).getCityCnName();
        } else {
            show = dataListBeanList.get(i).getCountryEnName();
            show1 = dataListBeanList.get(i).getCityEnName();
        }
        // The city name goes to reserve_city_tv and the country name to
        // reserve_city_county_name_tv.
        viewHolder.reserve_city_tv.setText(show1);
        viewHolder.reserve_city_county_name_tv.setText(show);

    }

    @Override
    public int getItemCount() {
        return dataListBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView reserve_city_county_name_tv;
        private TextView reserve_city_tv;
        private RelativeLayout reserve_service_city_rl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            reserve_city_county_name_tv = itemView.findViewById(R.id.reserve_city_county_name_tv);
            reserve_city_tv = itemView.findViewById(R.id.reserve_city_tv);
            reserve_service_city_rl = itemView.findViewById(R.id.reserve_service_city_rl);

        }
    }
}
