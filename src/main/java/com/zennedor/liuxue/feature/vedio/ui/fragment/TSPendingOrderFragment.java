/*
 * Lists unpaid orders with status "PAYING" as a paged XRecyclerView, loading pages through
 * TSOrderListPresenter and receiving them through OnTSOrderListCallback. requestPage and totalPage
 * carry state between the request methods and the callbacks. Page 1 is reloaded on resume, on
 * pull-to-refresh and whenever a TSPayFlushBean event arrives over EventBus. The fragment
 * registers for those events in onStart and unregisters in onDestroy. The success callback resets
 * or appends rows and shows no_data_tv when the adapter ends up empty.
 */
package com.zennedor.liuxue.feature.vedio.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.eventBean.TSPayFlushBean;
import com.zennedor.liuxue.feature.vedio.adapter.TSOrderManagerAdapter;
import com.zennedor.liuxue.feature.vedio.bean.TSOrderListBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSOrderListCallback;
import com.zennedor.liuxue.feature.vedio.presenter.TSOrderListPresenter;
import com.zennedor.liuxue.widget.XRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未付款订单列表
 */
public class TSPendingOrderFragment extends CommonBaseFragment implements OnTSOrderListCallback {

    private TSOrderListPresenter mOrderManagerPresenter;
    private TSOrderManagerAdapter orderManagerAdapter;

    private XRecyclerView mRecyclerView;
    private TextView no_data_tv;

    /**
     * Page of the latest request; the success callback uses it to decide between replacing and
     * appending, and the fail callback to roll back.
     */
    private int requestPage = 1;
    /**
     * Page count from the last successful response, starting at 1 so no further page is requested
     * before the first answer.
     */
    private int totalPage = 1;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initFragment(View rootView, Bundle savedInstanceState) {
        mOrderManagerPresenter = new TSOrderListPresenter(getActivity(), this);
        orderManagerAdapter = new TSOrderManagerAdapter(getActivity());

        no_data_tv = rootView.findViewById(R.id.no_data_tv);
        mRecyclerView = rootView.findViewById(R.id.order_manager_rv);
        //2,设置管理者
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        //3,设置管理者
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemNumOfPage(5);
        mRecyclerView.setAdapter(orderManagerAdapter);
        mRecyclerView.setItemViewCacheSize(40);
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
    public void onResume() {
        super.onResume();

        // Reloads page 1 on every resume, replacing whatever pages were loaded before.
        getPageOneData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, and EventBus rejects registering
        // the same subscriber twice, so the isRegistered check keeps repeated starts from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //注解添加接收，指定threadMode为MAIN, 接收数据发送线程为主线程
    @Subscribe(threadMode = ThreadMode.MAIN)

    /**处理任务**/
    public void onMessageEventPost(TSPayFlushBean payFlushBean) {
        // ThreadMode.MAIN delivers the event on the main thread, so reloading page 1 here may
        // touch the views directly; any pages loaded beyond the first are replaced.
        LogUtils.Companion.e("未付款列表，消费成功，刷新页面");
        getPageOneData();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.Companion.d("PaidOrderFragment--->onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy leaves the fragment subscribed while it is stopped, so a
        // payment event posted then still triggers a reload.
        EventBus.getDefault().unregister(this);
    }

    private void getPageOneData() {
        requestPage = 1;
        // "PAYING" selects unpaid orders; the paid list passes "PAID" to the same presenter.
        mOrderManagerPresenter.getTSOrderList("PAYING", requestPage, mRecyclerView);
    }

    private void getOrderListMore() {
        // Example: totalPage 4 and requestPage 4 makes no request and only ends the load-more
        // indicator; requestPage 2 would request page 3.
        if (requestPage >= totalPage) {
            mRecyclerView.loadMoreComplete();
        } else {
            ++requestPage;
            mOrderManagerPresenter.getTSOrderList("PAYING", requestPage, mRecyclerView);
        }
    }

    @Override
    public void onTSOrderListCallbackSuccess(TSOrderListBean dataBean) {
        totalPage = dataBean.getTotalPage();
        // Page 1 replaces the adapter contents, and later pages are appended to them.
        if (requestPage == 1) {
            orderManagerAdapter.resetData(dataBean.getDataList());
        } else {
            orderManagerAdapter.addData(dataBean.getDataList());
        }
        // Tested after merging, so the empty text reflects the whole list rather than the size of
        // the latest page.
        if (orderManagerAdapter.getItemCount() == 0) {
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_tv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onTSOrderListCallbackFail() {
        // Reverts the increment from getOrderListMore so the next load-more asks for the same page
        // again; page 1 is never lowered.
        if (requestPage > 1) {
            --requestPage;
        }
    }

}
