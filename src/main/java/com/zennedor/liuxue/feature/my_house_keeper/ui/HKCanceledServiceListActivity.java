/*
 * Shows the user's cancelled services as a paged list. getData loads page 1 once from initData and
 * again on each pull-to-refresh. getDataMore asks for the next page while requestPage is below
 * totalPage. HKServiceListPresenter fetches the pages and reports back through the
 * OnMyServiceListCallback methods. Those methods replace or append adapter rows based on
 * requestPage and toggle the empty-list text.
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

public class HKCanceledServiceListActivity extends CommonBaseActivity implements OnMyServiceListCallback {

    @BindView(R.id.hk_cancel_rv)
    XRecyclerView mRecyclerView;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;
    /**
     * Created in initData; getData must not run before it exists, which is why initData assigns it
     * before its first getData call.
     */
    private HKServiceListPresenter hkServiceListPresenter;
    private HKServiceAdapter mMyServiceAdapter;

    /**
     * Page of the latest request, 1-based; it decides whether a success replaces or appends rows.
     */
    private int requestPage = 1;
    /**
     * Taken from each successful response; its start value of 1 makes load-more a no-op before any
     * page has loaded.
     */
    private int totalPage = 1;


    @Override
    protected int initViewLayout() {
        return R.layout.activity_canceled_service;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Cancelled_Service));
        // The adapter is created in initView, before initData starts the first request, so it is
        // ready when a response arrives.
        mMyServiceAdapter = new HKServiceAdapter(this, 259);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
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
        hkServiceListPresenter = new HKServiceListPresenter(this, this);
        // The list is loaded only here and on pull-to-refresh, not on resume, so it is not
        // refreshed automatically when the screen comes back to the front.
        getData();
    }

    private void getData() {
        requestPage = 1;
        hkServiceListPresenter.getCanceledServiceList(requestPage, mRecyclerView);
    }

    private void getDataMore() {
        // With totalPage 4 and requestPage 4, load-more just ends the loading indicator, and no
        // request goes out.
        if (requestPage >= totalPage) {
            mRecyclerView.loadMoreComplete();
            return;
        }
        requestPage += 1;
        hkServiceListPresenter.getCanceledServiceList(requestPage, mRecyclerView);
    }

    @Override
    public void onGetMyServiceListSuccess(MyServiceListBean myServiceListBean) {
        totalPage = myServiceListBean.getTotalPage();

        List<MySelectedServiceBean2> listData = myServiceListBean.getDataList();

        if (requestPage == 1) {
            // Page 1 replaces all rows through resetData2; later pages are appended with addData.
            mMyServiceAdapter.resetData2(listData);
        } else {
            mMyServiceAdapter.addData(listData);
        }
        if (mMyServiceAdapter.getItemCount() == 0) {
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetMyServiceListfail() {
        // A failed later page steps back one page, e.g. 3 to 2, so the next load-more retries page
        // 3. A failed first page leaves the existing rows in place instead of clearing them.
        if (requestPage > 1) {
            requestPage--;
        }
        // Runs after both success and failure paths so the empty text matches the current row
        // count.
        if (mMyServiceAdapter.getItemCount() == 0) {
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_tv.setVisibility(View.GONE);
        }
    }
}
