/*
 * Shows the services the user can reserve, lets them tick several, and opens the reservation
 * detail screen with the ticked ones. The adapter reports each tick and untick, and these
 * callbacks keep mSelectedList in step; showSelectCount then updates the count label and the
 * button colour. The whole list comes in one request with load-more turned off, and it is fetched
 * again on every resume and on pull-to-refresh. onPause clears the adapter's ticks and the list,
 * so each return to the screen starts with nothing selected. The call text dials a number read
 * from shared preferences.
 */
package com.zennedor.liuxue.feature.my_service.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnServicesSelectedListener;
import com.zennedor.liuxue.feature.my_house_keeper.ui.ReserveServiceDetailActivity;
import com.zennedor.liuxue.feature.my_service.adapter.MyServiceAdapter;
import com.zennedor.liuxue.feature.my_service.bean.MySelectedServiceBean;
import com.zennedor.liuxue.feature.my_service.bean.MyServiceListBean;
import com.zennedor.liuxue.feature.my_service.interfaces.OnMyServiceListCallback;
import com.zennedor.liuxue.feature.my_service.presenter.MyServiceListPresenter;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PhoneUtilsJ;
import com.zennedor.liuxue.widget.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 预约服务
 *
 */
public class MyReserveServiceFragment extends CommonBaseFragment implements OnServicesSelectedListener,
        View.OnClickListener, OnMyServiceListCallback {
    private XRecyclerView mRecyclerView;
    /**
     * Mirrors the adapter's ticked rows; it is filled only by the selection callbacks and sent to
     * the detail screen.
     */
    private ArrayList<MySelectedServiceBean> mSelectedList = new ArrayList<>();
    private MyServiceAdapter mMyServiceAdapter;
    private MyServiceListPresenter mMyServiceListPresenter;
    private TextView fragment_reserve_service_account_tv;
    private Button fragment_reserve_service_btn;
    private TextView fragment_reserve_service_call_tv;
    private TextView no_data_tv;

    @Override
    protected void initFragment(View view, Bundle savedInstanceState) {
        no_data_tv=(TextView) view.findViewById(R.id.no_data_tv);
        fragment_reserve_service_account_tv = (TextView) view.findViewById(R.id.fragment_reserve_service_account_tv);
        fragment_reserve_service_btn = (Button) view.findViewById(R.id.fragment_reserve_service_btn);
        fragment_reserve_service_btn.setOnClickListener(this);
        fragment_reserve_service_call_tv = (TextView) view.findViewById(R.id.fragment_reserve_service_call_tv);
        fragment_reserve_service_call_tv.setOnClickListener(this);
        mMyServiceAdapter = new MyServiceAdapter(getActivity(), 261);
        mMyServiceAdapter.setOnServiceSelectedListener(this);
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.fragment_reserve_service_rv);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        // Paging is not used: one request returns all rows, and load-more is disabled just below.
        mRecyclerView.setItemNumOfPage(100);
        mRecyclerView.setAdapter(mMyServiceAdapter);
        mRecyclerView.setDrawingCacheEnabled(false);
        mRecyclerView.setItemViewCacheSize(100);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 刷新时清空已选服务并重新加载列表
                mMyServiceAdapter.clearSelect();
                mSelectedList.clear();
                showSelectCount();
                getReserveList();
            }

            @Override
            public void onLoadMore() {

            }
        });
        mMyServiceListPresenter = new MyServiceListPresenter(getActivity(), this);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_reserve_service;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The adapter's ticks were cleared in onPause, so clearing this list keeps both empty
        // before the reload.
        LogUtils.Companion.d("预约-----onResume");
        mRecyclerView.destroyDrawingCache();
        mSelectedList.clear();
        getReserveList();
        showSelectCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.Companion.d("预约-----onPause");
        mRecyclerView.destroyDrawingCache();
        // Both the adapter ticks and this list are emptied so that they cannot drift apart while
        // the screen is hidden.
        mSelectedList.clear();
        mMyServiceAdapter.clearSelect();
        // The button turns grey directly here; the count label is reset in onResume through
        // showSelectCount.
        fragment_reserve_service_btn.setBackgroundResource(R.drawable.gary_btn_pare_bg);
    }

    @Override
    public void onServiceSelected(MySelectedServiceBean mySelectedServiceBean) {
        // The adapter calls this once per tick, so each ticked row is added once.
        mSelectedList.add(mySelectedServiceBean);
        showSelectCount();
    }

    @Override
    public void onServiceUnSelected(MySelectedServiceBean mySelectedServiceBean) {
        // remove takes out the first element equal to the unticked bean and leaves the list as it
        // is if none matches.
        mSelectedList.remove(mySelectedServiceBean);
        showSelectCount();
    }

    @Override
    public void onClick(View v) {
        // Every click is reported through the event helper before the view is checked.
        MyUmengAEvent.INSTANCE.buttonClick(getActivity());
        switch (v.getId()) {
            case R.id.fragment_reserve_service_btn:
                // Reserving needs at least one ticked service; otherwise only a toast is shown.
                if (mSelectedList.size() == 0) {
                    ToastUtils.Companion.showToast(getActivity(),
                            getString(R.string.Select_one_service));
                } else {
                    // A stored "HK_CN_NAME" value is also required; without it a toast in the
                    // current app language is shown and nothing opens.
                    if (TextUtils.isEmpty(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CN_NAME"))) {
                        String text = LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()
                                ? "【尊敬的客户您好，您的专属管家尚未安排，管家就位后您即可预约专项服务，请稍后再试。】"
                                : "Dear customer, your exclusive guardian has not been arranged yet. " +
                                "Once the guardian is in place, you can make a reservation for the service. Please try again later.】";
                        ToastUtils.Companion.showToast(getActivity(),text);
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ReserveServiceDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The list is wrapped in a Bundle under "selectedService", and that Bundle
                    // goes into the intent under the same key, so the receiver must unwrap both
                    // levels.
                    bundle.putParcelableArrayList("selectedService", mSelectedList);
                    intent.putExtra("selectedService", bundle);
                    intent.putExtra("fromWho", 262);
                    startActivity(intent);
                }
                break;
            case R.id.fragment_reserve_service_call_tv:
                // Dials whatever number is stored under "HK_CALL_PHONE".
                PhoneUtilsJ.callPhoneByPhoneNumber(
                        MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CALL_PHONE"),
                        getActivity());
                break;
            default:
                break;
        }
    }

    private void showSelectCount() {
        // Example: two ticked services show "(2)" and a blue button; zero shows "(0)" and a grey
        // one.
        fragment_reserve_service_account_tv.setText("(" + mSelectedList.size() + ")");
        if (mSelectedList.size() == 0) {
            fragment_reserve_service_btn.setBackgroundResource(R.drawable.gary_btn_pare_bg);
        } else {
            fragment_reserve_service_btn.setBackgroundResource(R.drawable.blue_btn_pare_bg);
        }
    }

    private void getReserveList() {
        // The presenter is created in initFragment; the check keeps a refresh or resume that comes
        // earlier from failing.
        if (null != mMyServiceListPresenter)
            mMyServiceListPresenter.getUserReserveServiceList(mRecyclerView);
    }

    @Override
    public void onGetMyServiceListSuccess(MyServiceListBean myServiceListBean) {
        List<MySelectedServiceBean> dataList = myServiceListBean.getData();
        // Every reply replaces all rows, because this list is never paged.
        mMyServiceAdapter.resetData(dataList);
        if( mMyServiceAdapter.getItemCount()==0){
            no_data_tv.setVisibility(View.VISIBLE);
        }else{
            no_data_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetMyServiceListfail() {
        // A failed load leaves the current rows, and the hint shows only when there are none.
        if( mMyServiceAdapter.getItemCount()==0){
            no_data_tv.setVisibility(View.VISIBLE);
        }else{
            no_data_tv.setVisibility(View.GONE);
        }
    }
}
