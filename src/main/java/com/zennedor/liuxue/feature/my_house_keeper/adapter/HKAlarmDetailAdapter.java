/*
 * Lists alarm records, each row showing time zone, creation time, area and a bracketed latitude
 * and longitude. resetData swaps in a new list only when it is non-empty, so null or empty input
 * leaves the old rows on screen. When a row has both coordinates, onBindViewHolder asks
 * LocationPresenter to turn them into an address and writes the answer over the area text, but
 * only if the row still shows the same record. Tapping the location block opens
 * HKUserSOSLocationActivity with the record's reportId.
 */
package com.zennedor.liuxue.feature.my_house_keeper.adapter;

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

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKAlarmDetailBean;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKSOSListBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.onAmapLocationDetailCallback;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.LocationPresenter;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKUserSOSLocationActivity;
import com.zennedor.liuxue.utils.MyUmengAEvent;

import java.util.ArrayList;
import java.util.List;

public class HKAlarmDetailAdapter extends RecyclerView.Adapter<HKAlarmDetailAdapter.InnerViewHolder>{

    private List<HKAlarmDetailBean.DataBean.RecordListBean> recordListBeans=new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context mContext;
    private LocationPresenter mLocationPresenter;

    public HKAlarmDetailAdapter(Context context){
        mContext=context;
        mLocationPresenter=new LocationPresenter(mContext,null);
    }

    public void resetData(List<HKAlarmDetailBean.DataBean.RecordListBean> dateList){
        if (dateList==null||dateList.size()==0){
            return;
        }
        // Keeps the caller's list object itself rather than a copy, so later changes to it appear
        // after the next notify.
        recordListBeans=dateList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is rebuilt from the stored context on every call.
        layoutInflater=LayoutInflater.from(mContext);
        View v=layoutInflater.inflate(R.layout.layout_alarm_detail_item,parent,false);
        return new InnerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final InnerViewHolder viewHolder, final int position) {
        String timezone=recordListBeans.get(position).getTimezone();
        String createTime=recordListBeans.get(position).getCreateTime();
        String area=recordListBeans.get(position).getArea();
        String latitude = recordListBeans.get(position).getLatitude();
        String longitude = recordListBeans.get(position).getLongitude();

        // For example, latitude "31.2" and longitude "121.5" give "(31.2  121.5)" with two spaces
        // between them. If both are missing, the text is "(  )".
        String lltitude = "("+(TextUtils.isEmpty(latitude)?"":latitude)+"  "+(TextUtils.isEmpty(longitude)?"":longitude)+")";
        viewHolder.hk_record_time_zone_tv.setText(timezone);
        viewHolder.hk_record_time_tv.setText(createTime);
        viewHolder.hk_record_location_tv.setText(area);
        viewHolder.hk_record_titdu_tv.setText(lltitude);
        final HKAlarmDetailBean.DataBean.RecordListBean boundRecord = recordListBeans.get(position);
        // The tag records which record this row shows right now. The address callback compares
        // against it by identity.
        viewHolder.hk_record_location_tv.setTag(boundRecord);

        // Resolve the address only when both coordinates are present
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            // The coordinate text is parsed as a double and then narrowed to float. Non-numeric
            // text throws NumberFormatException here, and precision drops to about seven
            // significant digits.
            mLocationPresenter.getAmapLocation((float) Double.parseDouble(latitude), (float) Double.parseDouble(longitude), new onAmapLocationDetailCallback() {
                @Override
                public void getAmapLocationDetailSuccess(String message) {
                    // An empty result keeps the area from the record; an answer that comes after
                    // this row is rebound to another record is dropped.
                    if (!TextUtils.isEmpty(message) && viewHolder.hk_record_location_tv.getTag() == boundRecord)
                        viewHolder.hk_record_location_tv.setText(message);
                }

                @Override
                public void getAmapLocationDetailFail() {

                }
            });
        }

        viewHolder.hk_record_location_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);
                HKSOSListBean.DataListBean mDataListBean = new HKSOSListBean.DataListBean();
                // position is the one captured at bind time, so the click reads whatever record
                // sits at that index in the list as it is now.
                mDataListBean.setLatitude(recordListBeans.get(position).getLatitude());
                mDataListBean.setLongitude(recordListBeans.get(position).getLongitude());
                mDataListBean.setArea(recordListBeans.get(position).getArea());
                mDataListBean.setReportTimezone(recordListBeans.get(position).getTimezone());
                mDataListBean.setCreateTime(recordListBeans.get(position).getCreateTimeByTimezone());
                mDataListBean.setFullName(recordListBeans.get(position).getFullName());
                Intent intent = new Intent();
                intent.setClass(mContext,HKUserSOSLocationActivity.class);
                intent.putExtra("reportId",recordListBeans.get(position).getReportId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recordListBeans.size();
    }

    class InnerViewHolder extends  RecyclerView.ViewHolder{
        private TextView hk_record_time_zone_tv;
        private TextView hk_record_location_tv;
        private TextView hk_record_titdu_tv;
        private TextView hk_record_time_tv;
        private LinearLayout hk_record_location_ll;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            hk_record_time_zone_tv=(TextView)itemView.findViewById(R.id.hk_record_time_zone_tv);
            hk_record_location_tv=(TextView)itemView.findViewById(R.id.hk_record_location_tv);
            hk_record_titdu_tv=(TextView)itemView.findViewById(R.id.hk_record_titdu_tv);
            hk_record_time_tv=(TextView)itemView.findViewById(R.id.hk_record_time_tv);
            hk_record_location_ll=(LinearLayout) itemView.findViewById(R.id.hk_record_location_ll);
        }
    }
}
