/*
 * Lists completed services in a pull-to-refresh list that loads page by page through
 * HKServiceListPresenter. initView wires the list's refresh and load-more events to getData and
 * getDataMore. initData creates the presenter and requests page 1. Results come back through the
 * OnMyServiceListCallback methods, which read requestPage to decide whether to replace or append
 * rows, so requestPage must always hold the page most recently asked for. Both callbacks show the
 * no-data hint whenever the adapter ends up empty.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.adapter.HKServiceAdapter;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.HKServiceListPresenter;
import com.zennedor.liuxue.feature.my_service.bean.MySelectedServiceBean2;
import com.zennedor.liuxue.feature.my_service.bean.MyServiceListBean;
import com.zennedor.liuxue.feature.my_service.interfaces.OnMyServiceListCallback;
import com.zennedor.liuxue.widget.XRecyclerView;

import java.util.List;

public class HKFinishedServiceActivity extends CommonBaseActivity implements OnMyServiceListCallback {
    @BindView(R.id.hk_finished_rv)
    XRecyclerView mRecyclerView;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;
    private HKServiceAdapter mMyServiceAdapter;
    /**
     * Page of the latest request; the callbacks compare it with 1 to choose between replacing and
     * appending rows.
     */
    private int requestPage = 1; //当前请求到的页码
    /**
     * Page count from the latest successful response; while it is still 1, load-more never sends a
     * request.
     */
    private int totalPage = 1; //总页数

    private HKServiceListPresenter hkServiceListPresenter;

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Completed_Service));
        mMyServiceAdapter = new HKServiceAdapter(this, 258);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemNumOfPage(5);
        mRecyclerView.setAdapter(mMyServiceAdapter);
        mRecyclerView.setItemViewCacheSize(40);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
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
    }

    @Override
    protected void initData() {
        // getData and getDataMore both use the presenter, so it must be created before the first
        // request.
        hkServiceListPresenter = new HKServiceListPresenter(this, this);
        getData();
    }

    private void getData() {
        requestPage = 1;
        hkServiceListPresenter.getFinishedServiceList(requestPage, mRecyclerView);
    }

    /**
     * For example, with requestPage 2 and totalPage 3 this asks for page 3; with requestPage 3 it
     * only ends the load-more state and sends nothing.
     */
    private void getDataMore() {
        if (requestPage >= totalPage) {
            mRecyclerView.loadMoreComplete();
            return;
        } else {
            requestPage++;
        }
        hkServiceListPresenter.getFinishedServiceList(requestPage, mRecyclerView);
    }

    @Override
    protected int initViewLayout() {
        return R.layout.activity_finished_service;
    }

    @Override
    public void onGetMyServiceListSuccess(MyServiceListBean bean) {
        totalPage = bean.getTotalPage();//拿到总共可以分为多少页
        List<MySelectedServiceBean2> myServiceListBean = bean.getDataList();
        if (requestPage == 1) {
            mMyServiceAdapter.resetData2(myServiceListBean);
        } else {
            mMyServiceAdapter.addData(myServiceListBean);
        }
        if (mMyServiceAdapter.getItemCount() == 0) {
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetMyServiceListfail() {
        // Stepping back makes the next load-more ask for the failed page again, and the rows
        // already shown are kept.
        if (requestPage > 1) {
            requestPage--;
        }
        if (mMyServiceAdapter.getItemCount() == 0) {
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_tv.setVisibility(View.GONE);
        }
    }
}
