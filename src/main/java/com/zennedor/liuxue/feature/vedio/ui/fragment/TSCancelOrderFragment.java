/*
 * Shows the paged list of orders in the "CANCEL" state. TSOrderListPresenter fetches each page and
 * reports back through the OnTSOrderListCallback methods here, with requestPage and totalPage
 * carrying paging state between a request and its callback. Pull-to-refresh and every onResume
 * reload page 1, which replaces the adapter's data. Load-more requests the next page and appends
 * it, and a failed later page rolls requestPage back so it is asked for again.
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

public class TSCancelOrderFragment extends CommonBaseFragment implements OnTSOrderListCallback {
    private TSOrderManagerAdapter orderManagerAdapter;
    private XRecyclerView mRecyclerView;
    private TextView no_data_tv;
    private TSOrderListPresenter mOrderManagerPresenter;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_order_list;
    }


    @Override
    protected void initFragment(View mRoot, Bundle savedInstanceState) {
        mOrderManagerPresenter = new TSOrderListPresenter(getActivity(), this);
        orderManagerAdapter = new TSOrderManagerAdapter(getActivity());
        mRecyclerView = (XRecyclerView) mRoot.findViewById(R.id.order_manager_rv);
        no_data_tv = (TextView) mRoot.findViewById(R.id.no_data_tv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemNumOfPage(5);
        mRecyclerView.setAdapter(orderManagerAdapter);
        // Keeps up to 40 off-screen item views cached so scrolling back does not rebind them.
        mRecyclerView.setItemViewCacheSize(40);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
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
        if (orderManagerAdapter != null) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getPageOneData();
    }

    /**
     * requestPage is the page last asked for. totalPage comes from the latest successful response
     * and starts at 1, so load-more sends nothing until a response reports more pages.
     */
    private int requestPage = 1;
    private int totalPage = 1;

    private void getPageOneData() {
        requestPage = 1;
        mOrderManagerPresenter.getTSOrderList("CANCEL", requestPage, mRecyclerView);
    }

    private void getOrderListMore() {
        // Example: after page 3 of 3 has loaded, requestPage and totalPage are both 3, so the
        // list's loading state is ended without a request.
        if (requestPage >= totalPage) {
            mRecyclerView.loadMoreComplete();
        } else {
            requestPage++;
            mOrderManagerPresenter.getTSOrderList("CANCEL", requestPage, mRecyclerView);
        }
    }

    @Override
    public void onTSOrderListCallbackSuccess(TSOrderListBean mData) {
        totalPage = mData.getTotalPage();
        // requestPage still holds the page just requested, so page 1 replaces the list and later
        // pages append to it.
        if (requestPage == 1) {
            orderManagerAdapter.resetData(mData.getDataList());
        } else {
            orderManagerAdapter.addData(mData.getDataList());
        }
        // The empty message depends on the adapter's total count, not on the size of this page.
        if (orderManagerAdapter.getItemCount() == 0) {
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTSOrderListCallbackFail() {
        // Undoes the increment from getOrderListMore so the next load-more asks for the same page.
        // A failed page 1 leaves the shown data unchanged.
        if (requestPage > 1) {
            requestPage--;
        }
    }
}
