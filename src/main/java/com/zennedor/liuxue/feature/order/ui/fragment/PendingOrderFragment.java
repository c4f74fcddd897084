/*
 * Lists orders with status "PAYING". Each page comes from the presenter into
 * onGetOrderListSuccess, where requestPage decides whether the adapter is reset (page 1) or
 * extended, and totalPage from the response limits later load-more calls. onResume fetches page 1
 * again whenever the fragment is shown, and onStop calls the adapter's removeAllTime.
 */
package com.zennedor.liuxue.feature.order.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.order.adapter.OrderManagerAdapter;
import com.zennedor.liuxue.feature.order.bean.OrderListBean;
import com.zennedor.liuxue.feature.order.interfaces.OrderManagerCallback;
import com.zennedor.liuxue.feature.order.presenter.OrderManagerPresenter;
import com.zennedor.liuxue.widget.XRecyclerView;

public class PendingOrderFragment extends CommonBaseFragment implements OrderManagerCallback {

  private XRecyclerView mRecyclerView;
  private OrderManagerPresenter mOrderManagerPresenter;
  private OrderManagerAdapter orderManagerAdapter;
  /**
   * Set before every request so the callback can tell a refresh from a follow-up page.
   */
  private int requestPage = 1;
  /**
   * Starts at 1, so until a response says otherwise getOrderListMore only ends the loading state.
   */
  private int totalPage = 1;
  private TextView no_data_tv;

  @Override protected int getLayoutResourceId() {
    return R.layout.fragment_order_list;
  }

  @Override protected void initFragment(View root, Bundle savedInstanceState) {
    mOrderManagerPresenter = new OrderManagerPresenter(getActivity(), this);
    orderManagerAdapter = new OrderManagerAdapter(getActivity());
    no_data_tv = root.findViewById(R.id.no_data_tv);
    mRecyclerView = root.findViewById(R.id.order_manager_rv);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setItemNumOfPage(5);
    mRecyclerView.setAdapter(orderManagerAdapter);
    mRecyclerView.setItemViewCacheSize(40);
    mRecyclerView.setDrawingCacheEnabled(true);
    mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override public void onRefresh() {
        getPageOneData();
      }

      @Override public void onLoadMore() {
        getOrderListMore();
      }
    });
  }

  @Override public void onResume() {
    super.onResume();
    // Reloading page 1 on each resume replaces the list, since the callback resets the adapter
    // when requestPage is 1.
    getPageOneData();
  }

  @Override public void onStop() {
    super.onStop();
    LogUtils.Companion.d("PaidOrderFragment--->onStop");
    orderManagerAdapter.removeAllTime();
  }

  private void getPageOneData() {
    requestPage = 1;
    mOrderManagerPresenter.getOrderList("PAYING", requestPage, mRecyclerView);
  }

  private void getOrderListMore() {
    // Example: totalPage 4 and requestPage 4 means the last page is loaded, so only
    // loadMoreComplete runs.
    if (requestPage >= totalPage) {
      mRecyclerView.loadMoreComplete();
    } else {
      mOrderManagerPresenter.getOrderList("PAYING", ++requestPage, mRecyclerView);
    }
  }

  /**
   * totalPage is replaced on every response, so a refresh that reports fewer pages also shortens
   * later load-more.
   */
  @Override public void onGetOrderListSuccess(OrderListBean bean) {
    totalPage = bean.getTotalPage();
    if (requestPage == 1) {
      orderManagerAdapter.resetData(bean.getData());
    } else {
      orderManagerAdapter.addData(bean.getData());
    }
    // Checked after the reset or append, so it reflects every item held, not just this page.
    if (orderManagerAdapter.getItemCount() == 0) {
      no_data_tv.setVisibility(View.VISIBLE);
    } else {
      no_data_tv.setVisibility(View.GONE);
    }
  }
}
