/*
 * Shows the user's reserved services in a paged pull-to-refresh list, lets the user pick one, and
 * on the action button checks that service's current state before opening its detail screen.
 * Loading starts at page 1 from onResume or when the fragment becomes visible;
 * MyServiceListPresenter answers through onGetMyServiceListSuccess or onGetMyServiceListfail,
 * which replace or extend the adapter's rows depending on requestPage. The adapter reports row
 * selection back through onServiceSelected and onServiceUnSelected, which store the chosen bean
 * and enable or grey out the button. A button press either shows a cancellation toast or asks
 * MyReserveServiceDetailPresenter for details, and onServiceDetailSuccess then decides between a
 * toast and starting MyServiceDetailActivity.
 */
package com.zennedor.liuxue.feature.my_service.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnServicesSelectedListener2;
import com.zennedor.liuxue.feature.my_service.adapter.MyServiceAdapter;
import com.zennedor.liuxue.feature.my_service.bean.MySelectedServiceBean2;
import com.zennedor.liuxue.feature.my_service.bean.MyServiceDetailBean;
import com.zennedor.liuxue.feature.my_service.bean.MyServiceListBean;
import com.zennedor.liuxue.feature.my_service.interfaces.OnMyServiceListCallback;
import com.zennedor.liuxue.feature.my_service.interfaces.OnServiceDetailCallback;
import com.zennedor.liuxue.feature.my_service.presenter.MyReserveServiceDetailPresenter;
import com.zennedor.liuxue.feature.my_service.presenter.MyServiceListPresenter;
import com.zennedor.liuxue.feature.my_service.ui.MyServiceDetailActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PhoneUtilsJ;
import com.zennedor.liuxue.widget.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyReservedFragment extends CommonBaseFragment implements View.OnClickListener, OnServicesSelectedListener2, OnMyServiceListCallback, OnServiceDetailCallback {
    private Button fragment_reserved_btn;
    private XRecyclerView mRecyclerView;
    private MyServiceAdapter mMyServiceAdapter;
    private int selectedServiceAccount = 0;
    /**
     * Holds only the rows from the most recent successful response, replaced on each call rather
     * than accumulated; the adapter keeps the full list.
     */
    private List<MySelectedServiceBean2> mySelectedServiceBeanList = new ArrayList<>();
    private TextView no_data_tv;
    private TextView fragment_reserved_call_tv;
    /**
     * Page most recently requested, starting at 1; onGetMyServiceListSuccess uses it to choose
     * between resetting and appending rows.
     */
    private int requestPage = 1;
    /**
     * Page count reported by the last successful response, used by getDataMore to stop paging.
     */
    private int totalPage = 1;
    /**
     * Set in onCreate so setUserVisibleHint, which can run before the fragment is created, only
     * triggers a load once the fragment exists.
     */
    private boolean isCreate = false;

    /**
     * Currently selected row, or null when nothing is selected; the button is enabled only while
     * this is set, and canNotClickReserve clears it.
     */
    private MySelectedServiceBean2 mySelectedServiceBean2;
    private MyReserveServiceDetailPresenter mMyReserveServiceDetailPresenter;//点击进入到Detail页面,需要调用接口判断是好，还是更改了,或者取消了,
    private MyServiceListPresenter myServiceListPresenter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_reserved_service;
    }

    @Override
    protected void initFragment(View rootView, Bundle savedInstanceState) {
        fragment_reserved_btn = (Button) rootView.findViewById(R.id.fragment_reserved_btn);
        no_data_tv = (TextView) rootView.findViewById(R.id.no_data_tv);
        mRecyclerView = (XRecyclerView) rootView.findViewById(R.id.fragment_reserved_rv);
        fragment_reserved_call_tv = (TextView) rootView.findViewById(R.id.fragment_reserved_call_tv);

        fragment_reserved_btn.setOnClickListener(this);
        fragment_reserved_call_tv.setOnClickListener(this);

        // The adapter is built with the constant 257 and reports selection changes back to this
        // fragment through OnServicesSelectedListener2.
        mMyServiceAdapter = new MyServiceAdapter(getActivity(), 257);
        mMyServiceAdapter.setOnServiceSelectedListener2(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemNumOfPage(100);
        mRecyclerView.setAdapter(mMyServiceAdapter);
        mRecyclerView.setItemViewCacheSize(100);
        mRecyclerView.setDrawingCacheEnabled(false);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Pull-down restarts from page 1 while pull-up asks for the next page, both through the
        // same list presenter.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
                getDataMore();
            }
        });

        // Both presenters report back to this fragment, one through the list callbacks and one
        // through the detail callbacks.
        myServiceListPresenter = new MyServiceListPresenter(getActivity(), this);
        mMyReserveServiceDetailPresenter = new MyReserveServiceDetailPresenter(getActivity(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Selection is cleared and the button greyed out before reloading, so a choice made
        // against the old rows can't be acted on after they are reset.
        canNotClickReserve();
        getData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
    }

    @Override
    public void onClick(View v) {
        // Records a click event before handling either view.
        MyUmengAEvent.INSTANCE.buttonClick(getActivity());
        switch (v.getId()) {
            case R.id.fragment_reserved_btn://点击蓝色按钮，需要请求接口。需要调服务详情接口
                if (mySelectedServiceBean2 != null) {//且要判断是否选择了服务
                    // Status 1 triggers a detail request whose result arrives in
                    // onServiceDetailSuccess; status 0 only shows the cancellation notice, and any
                    // other value does nothing.
                    if (mySelectedServiceBean2.getApplyCancelStatus() == 1) {
                        mMyReserveServiceDetailPresenter.getServiceDetail(mySelectedServiceBean2.getId());
                    } else if (mySelectedServiceBean2.getApplyCancelStatus() == 0) {
                        String message;
                        if (!LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {//英文
                            message = "\u3010 Your service application has been cancelled \u3011";//【 Your service application has been cancelled 】
                        } else {//中文
                            message = "\u3010\u60a8\u5f53\u524d\u7684\u670d\u52a1\u5df2\u7533\u8bf7\u53d6\u6d88\u3011";//【您当前的服务已申请取消】
                        }
                        ToastUtils.Companion.showToast(getActivity(), message);
                    }
                } else {//没选服务就提醒选服务
                    ToastUtils.Companion.showToast(getActivity(), getString(R.string.Select_one_service));
                }
                break;
            case R.id.fragment_reserved_call_tv://点击拨打电话
                // The call number is read from shared preferences under "HK_CALL_PHONE" and handed
                // straight to the dialer helper.
                final String hkeTel = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CALL_PHONE");
                PhoneUtilsJ.callPhoneByPhoneNumber(hkeTel, getActivity());
                break;
            default:
                break;
        }
    }

    //下啦刷新
    private void getData() {
        // Resetting to 1 makes the success callback replace the adapter's rows instead of
        // appending to them.
        requestPage = 1;
        myServiceListPresenter.getUserReservedList(mRecyclerView, requestPage);
    }

    //上拉加载
    private void getDataMore() {
        // With totalPage 3, two load-more pulls fetch pages 2 and 3; a third only ends the loading
        // indicator without a request.
        if (requestPage >= totalPage) {//直到获取到的请求页大于等于totalPage就加载完成
            mRecyclerView.loadMoreComplete();
        } else {
            // The page is advanced before the request, and onGetMyServiceListfail steps it back if
            // the request fails.
            requestPage++;
            myServiceListPresenter.getUserReservedList(mRecyclerView, requestPage);
        }
    }

    //不可用点预约的按钮
    private void canNotClickReserve() {
        fragment_reserved_btn.setBackgroundResource(R.drawable.gary_btn_pare_bg);
        fragment_reserved_btn.setEnabled(false);
        mySelectedServiceBean2 = null;
    }

    @Override
    public void onGetMyServiceListSuccess(MyServiceListBean myServiceListBean) {
        totalPage = myServiceListBean.getTotalPage();//请求成功返回的总页数
        mySelectedServiceBeanList = myServiceListBean.getDataList();//请求成功返回的list
        // For example, after getDataMore moves requestPage to 2, that page's rows are appended to
        // the page-1 rows already shown.
        if (requestPage == 1) {
            mMyServiceAdapter.resetData2(mySelectedServiceBeanList);//当为第一页时，刷新
        } else {
            mMyServiceAdapter.addData2(mySelectedServiceBeanList);//当不是第一页时添加新的数据，加载更多
        }
        // The check uses the adapter's total count, so an empty later page does not show the empty
        // message while earlier rows remain.
        if (mMyServiceAdapter.getItemCount() == 0) {//没数据的时候呃
            no_data_tv.setVisibility(View.VISIBLE);
        } else {//有数据的时候不显示
            no_data_tv.setVisibility(View.GONE);
        }
        // If the reloaded adapter has no checked row, the stored selection is dropped so the
        // button cannot act on a row that is no longer chosen.
        if (mMyServiceAdapter.mLastCheckBox == null) {//取消选中，按钮变灰
            canNotClickReserve();
        }
    }

    @Override
    public void onGetMyServiceListfail() {
        // Undoing the increment lets the next load-more retry the page that failed; page 1 is
        // never decremented.
        if (requestPage > 1) {
            requestPage--;
        }
        if (mMyServiceAdapter.getItemCount() == 0) {//没数据的时候呃
            no_data_tv.setVisibility(View.VISIBLE);
        } else {//有数据的时候不显示
            no_data_tv.setVisibility(View.GONE);
        }
    }

    //已经选择了服务
    @Override
    public void onServiceSelected(MySelectedServiceBean2 selectedBean) {
        mySelectedServiceBean2 = selectedBean;
        fragment_reserved_btn.setBackgroundResource(R.drawable.blue_btn_pare_bg);
        fragment_reserved_btn.setEnabled(true);
    }

    //取消了服务
    @Override
    public void onServiceUnSelected(MySelectedServiceBean2 selectedBean) {
        canNotClickReserve();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//告诉碎片他是否可见
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page is shown again after creation, the list reloads from page 1.
        if (isVisibleToUser && isCreate) {//为true视图被切换出来了,
            getData();
        }
    }

    @Override
    public void onServiceDetailFail() {

    }

    @Override
    public void onServiceDetailSuccess(MyServiceDetailBean myServiceDetailBean) {
        //预约完成
        if (myServiceDetailBean.getData().getCompleteMsg() != null) {//预约已结束
            final String ss = LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()//true表示中文
                    ? "预约已完成" : "Your current service has ended";//预约已完成
            ToastUtils.Companion.showToast(getActivity(), ss);
        } else if (myServiceDetailBean.getData().getCancelRequest() != null) {
            // Status 1 and 0 produce only toasts; status 2 opens the detail screen, but only if a
            // row is still selected when the response arrives.
            int status = myServiceDetailBean.getData().getCancelRequest().getStatus();
            if (status == 1) {
                final String ss = LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()//true表示中文
                        ? "预约已取消" : "Your current service has been cancelled";
                ToastUtils.Companion.showToast(getActivity(), ss);
            } else if (status == 2 && mySelectedServiceBean2 != null) {//进入详情页面
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyServiceDetailActivity.class);
                // The detail activity receives display type 260 and the selected service id under
                // the "Appointment" key.
                intent.putExtra("showType", 260);
                intent.putExtra("Appointment", mySelectedServiceBean2.getId());
                startActivity(intent);
            } else if (status == 0) {
                String message;
                if (!LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {//英文
                    message = "\u3010 Your service application has been cancelled \u3011";//【 Your service application has been cancelled 】
                } else {//中文
                    message = "\u3010\u60a8\u5f53\u524d\u7684\u670d\u52a1\u5df2\u7533\u8bf7\u53d6\u6d88\u3011";//【您当前的服务已申请取消】
                }
                ToastUtils.Companion.showToast(getActivity(), message);
            }
        } else if (mySelectedServiceBean2 != null) {//当这个数据都没返回就进详情页面
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyServiceDetailActivity.class);
            intent.putExtra("showType", 260);
            intent.putExtra("Appointment", mySelectedServiceBean2.getId());
            startActivity(intent);
        }
    }
}
