/*
 * Lists orders with status "PAID" as a paged XRecyclerView, requesting pages through
 * TSOrderListPresenter and receiving them through OnTSOrderListCallback. requestPage and totalPage
 * link the request side to the callbacks. getPageOneData runs on every resume and pull-to-refresh,
 * getOrderListMore advances one page at a time up to totalPage, and the success callback resets or
 * appends rows and toggles the empty-state text. A failed later page lowers requestPage so that
 * page is retried on the next load-more.
 */
package com.zennedor.liuxue.feature.vedio.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.vedio.adapter.TSOrderManagerAdapter;
import com.zennedor.liuxue.feature.vedio.bean.TSOrderListBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSOrderListCallback;
import com.zennedor.liuxue.feature.vedio.presenter.TSOrderListPresenter;
import com.zennedor.liuxue.widget.XRecyclerView;

/**
 * 已付款订单列表
 */
public class TSPaidOrderFragment extends CommonBaseFragment implements OnTSOrderListCallback {

    private TSOrderListPresenter mTSOrderListPresenter;
    private TSOrderManagerAdapter orderManagerAdapter;

    private XRecyclerView mRecyclerView;
    private TextView no_data_tv;

    /**
     * Page of the latest request; onTSOrderListCallbackSuccess relies on it to decide whether the
     * result replaces or extends the list.
     */
    private int requestPage = 1;
    /**
     * Page count from the last successful response; 1 until then, so load-more makes no request
     * before the first page arrives.
     */
    private int totalPage = 1;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initFragment(View rootView, Bundle savedInstanceState) {
        mTSOrderListPresenter = new TSOrderListPresenter(getActivity(), this);

        orderManagerAdapter = new TSOrderManagerAdapter(getActivity());

        mRecyclerView = rootView.findViewById(R.id.order_manager_rv);
        no_data_tv = rootView.findViewById(R.id.no_data_tv);
        //2,设置管理者
        LinearLayoutManager manager = new LinearLayoutManager(getContext());


        //3,设置管理者
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemNumOfPage(5);
        mRecyclerView.setAdapter(orderManagerAdapter);
        mRecyclerView.setItemViewCacheSize(40);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        //4,给RecyclerView设置监听器
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getPageOneData();
            }
            @Override
            public void onLoadMore() {
                getOrderListMore();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.Companion.d("PaidOrderFragment--->onStop");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so returning to the screen shows current data and discards
        // appended pages.
        getPageOneData();
    }

    private void getPageOneData(){
        requestPage = 1;
        // The status string "PAID" selects which orders the presenter asks for; the pending list
        // uses "PAYING" with the same presenter.
        mTSOrderListPresenter.getTSOrderList("PAID",requestPage,mRecyclerView);
    }

    private void getOrderListMore() {
        // Example: totalPage 2 and requestPage 2 means no request, only the load-more indicator is
        // stopped; with requestPage 1 page 2 is requested.
        if (requestPage >= totalPage) {
            mRecyclerView.loadMoreComplete();
        } else {
            ++requestPage;
            mTSOrderListPresenter.getTSOrderList("PAID",requestPage,mRecyclerView);
        }
    }

    @Override
    public void onTSOrderListCallbackSuccess(TSOrderListBean dataBean) {
        totalPage = dataBean.getTotalPage();
        // A page-1 result replaces the adapter contents, and any other page is appended after the
        // existing rows.
        if(requestPage == 1){
            orderManagerAdapter.resetData(dataBean.getDataList());
        }else{
            orderManagerAdapter.addData(dataBean.getDataList());
        }
        // Checked after the merge, so the empty text shows only when the whole list is empty, not
        // when a later page comes back empty.
        if(orderManagerAdapter.getItemCount() == 0){
            no_data_tv.setVisibility(View.VISIBLE);
        }else{
            no_data_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTSOrderListCallbackFail() {
        // Rolls back the increment from getOrderListMore so the failed page is requested again;
        // page 1 stays at 1.
        if (requestPage > 1) {
            --requestPage;
        }
    }
}
