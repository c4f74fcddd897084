/*
 * Loads the records for the reportId in the intent and hands them to HKAlarmDetailAdapter. The
 * first load runs from initData, and pull-to-refresh reruns the same request, with each answer
 * replacing what the adapter was given. The title appends the EmergencyNo extra after a space.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.adapter.HKAlarmDetailAdapter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKAlarmDetailBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnSOSRecordDetailCallback;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.HKSOSDetailPresenter;
import com.zennedor.liuxue.widget.XRecyclerView;

/**
 * 报警记录：一次报警期间客户上报的位置，每条可在地图上查看
 */
public class HKAlarmRecordActivity extends CommonBaseActivity implements OnSOSRecordDetailCallback {

    @BindView(R.id.hk_alarm_record_rv)
    XRecyclerView mRecyclerView;

    private HKAlarmDetailAdapter mHkAlarmDetailAdapter;
    private HKSOSDetailPresenter mHksosDetailPresenter;
    /**
     * Falls back to 0 when the intent has no reportId.
     */
    private int reportId;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_hk_alarm_record;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Alarm_Record) + " " + getIntent().getStringExtra("EmergencyNo"));
        mHkAlarmDetailAdapter = new HKAlarmDetailAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mHkAlarmDetailAdapter);
        // The record list is one answer, not paged.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
                // No data is fetched here; the call only closes any load-more state.
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    protected void initData() {
        reportId = getIntent().getIntExtra("reportId", 0);
        mHksosDetailPresenter = new HKSOSDetailPresenter(this, this);
        getData();
    }

    private void getData() {
        // Each refresh asks for the whole record list again.
        mHksosDetailPresenter.getAlarmDetail(reportId, mRecyclerView);
    }

    @Override
    public void onGetSOSRecordDetailSuccess(HKAlarmDetailBean hkAlarmDetailBean) {
        // Each answer's record list is passed whole to resetData.
        mHkAlarmDetailAdapter.resetData(hkAlarmDetailBean.getData().getRecordList());
    }

    @Override
    public void onGetSOSListFail() {
    }
}
