/*
 * Lists the reservable services for one user, lets them be multi-selected, and hands the selection
 * to ReserveServiceDetailActivity. Adapter selection callbacks keep mSelectedList and the count
 * label in step. onPause clears both the selection and the list, and onResume reloads the list, so
 * every return to the screen starts with nothing selected. Presenter results arrive through the
 * OnMyServiceListCallback methods, which also toggle the empty-state text.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.adapter.HKServiceAdapter;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnServicesSelectedListener;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.HKServiceListPresenter;
import com.zennedor.liuxue.feature.my_service.bean.MySelectedServiceBean;
import com.zennedor.liuxue.feature.my_service.bean.MyServiceListBean;
import com.zennedor.liuxue.feature.my_service.interfaces.OnMyServiceListCallback;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.RxViewUtils;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 预约服务页面 代下单
 */

public class ReserveServiceActivity extends CommonBaseActivity implements OnServicesSelectedListener, OnMyServiceListCallback {

    private HKServiceAdapter mMyServiceAdapter;
    private XRecyclerView mRecyclerView;

    @BindView(R.id.rs_account_tv)
    TextView rs_account_tv;

    @BindView(R.id.rs_btn)
    Button mReserveBtn;

    @BindView(R.id.no_data_tv)
    TextView no_data_tv;

    private ArrayList<MySelectedServiceBean> mSelectedList = new ArrayList<>();
    private HKServiceListPresenter mHkServiceListPresenter;

    /**
     * Taken from the "userId" extra, with 0 if it is absent, and sent with every list request.
     */
    private int userId = 0;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_reserve_service;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Reservation_service) + "-" + MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CURRENT_FULL_NAME"));
        userId = getIntent().getIntExtra("userId", 0);
        // The activity registers itself as listener, so ticks in the list call onServiceSelected
        // and onServiceUnSelected below.
        mMyServiceAdapter = new HKServiceAdapter(this, 261);
        mMyServiceAdapter.setOnServiceSelectedListener(this);
        mRecyclerView = findViewById(R.id.rs_rv);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setItemNumOfPage(5);
        mRecyclerView.setAdapter(mMyServiceAdapter);
        // Keeps up to 40 off-screen item views alive, so scrolled-away rows are not rebound.
        mRecyclerView.setItemViewCacheSize(40);
        mRecyclerView.setDrawingCacheEnabled(true);
        // Load-more is switched off, which is why onLoadMore below is left empty; only
        // pull-to-refresh requests data.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clears the selected list and count before reloading, because the refreshed rows
                // will replace those that were ticked.
                mSelectedList.clear();
                rs_account_tv.setText("(" + mSelectedList.size() + ")");
                getData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        RxViewUtils.clicks(mReserveBtn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(ReserveServiceActivity.this);
                // An empty selection only shows a toast; no screen is opened.
                if (mSelectedList.size() == 0) {
                    ToastUtils.Companion.showToast(ReserveServiceActivity.this, getString(R.string.Select_one_service));
                } else {
                    Intent mIntent = new Intent();
                    mIntent.setClass(ReserveServiceActivity.this, ReserveServiceDetailActivity.class);
                    Bundle serviceBundle = new Bundle();
                    // The list goes inside a Bundle stored under the same key, matching how
                    // ReserveConfirmActivity later reads it back.
                    serviceBundle.putParcelableArrayList("selectedService", mSelectedList);
                    mIntent.putExtra("selectedService", serviceBundle);
                    // 263 is the value ReserveConfirmActivity checks to send doHKReserve instead
                    // of doReserve.
                    mIntent.putExtra("fromWho", 263);
                    startActivity(mIntent);
                }
            }
        });
        // Created last in initView; getData is first called from onResume, so no request is made
        // before the presenter exists.
        mHkServiceListPresenter = new HKServiceListPresenter(this, this);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Selection is dropped whenever the screen leaves the foreground, so returning from the
        // next screen shows zero selected.
        mMyServiceAdapter.clearSelect();
        mSelectedList.clear();
        rs_account_tv.setText("(" + mSelectedList.size() + ")");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first start, since initData does nothing.
        getData();
    }

    private void getData() {
        mHkServiceListPresenter.getHKReserveList(userId, mRecyclerView);
    }

    @Override
    public void onServiceSelected(MySelectedServiceBean bean) {
        mSelectedList.add(bean);
        showSelectCount();
    }

    @Override
    public void onServiceUnSelected(MySelectedServiceBean bean) {
        // Removes the first element equal to bean, so a deselect depends on the bean matching the
        // one added on select.
        mSelectedList.remove(bean);
        showSelectCount();
    }

    private void showSelectCount() {
        rs_account_tv.setText("(" + mSelectedList.size() + ")");
        // The button background reflects whether anything is selected: a grey drawable at zero, a
        // blue one otherwise.
        if (mSelectedList.size() == 0) {
            mReserveBtn.setBackgroundResource(R.drawable.gary_btn_pare_bg);
        } else {
            mReserveBtn.setBackgroundResource(R.drawable.blue_btn_pare_bg);
        }

    }

    @Override
    public void onGetMyServiceListSuccess(MyServiceListBean bean) {
        // Replaces the adapter's whole data set, then shows the empty-state text only if nothing
        // came back.
        mMyServiceAdapter.resetData(bean.getData());
        if (mMyServiceAdapter.getItemCount() == 0) {
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetMyServiceListfail() {
        // On failure the old rows are kept, so the empty text appears only if the adapter already
        // held no items.
        if (mMyServiceAdapter.getItemCount() == 0) {
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_tv.setVisibility(View.GONE);
        }
    }

}
