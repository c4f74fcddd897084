/*
 * Lists appointed services through HKServiceListPresenter in a pull-to-refresh list. initData only
 * creates the presenter. The first request is made by onResume, so page 1 is reloaded every time
 * the screen returns to the front. Refresh restarts at page 1, and load-more advances requestPage
 * only while it is below totalPage. The callbacks replace rows for page 1 and append them for
 * later pages. On a failed first page they clear the list, so the no-data hint shows instead of
 * stale rows.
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

public class HKReservedActivity extends CommonBaseActivity implements OnMyServiceListCallback {
    @BindView(R.id.rsed_rv)
    XRecyclerView mRecyclerView;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;
    private HKServiceAdapter mMyServiceAdapter;
    /**
     * Page of the latest request; the callbacks branch on whether it equals 1.
     */
    private int requestPage = 1; //当前请求到的页码
    /**
     * Page count from the latest success; at 1, load-more ends without a request.
     */
    private int totalPage = 1; //总页数

    private HKServiceListPresenter hkServiceListPresenter;

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Appointed_Service));
        mMyServiceAdapter = new HKServiceAdapter(this, 257);
        mRecyclerView = findViewById(R.id.rsed_rv);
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
        hkServiceListPresenter = new HKServiceListPresenter(this, this);
    }

    /**
     * getData needs the presenter, so initData must have run before the first onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        requestPage = 1;
        hkServiceListPresenter.getResercedServiceList(requestPage, mRecyclerView);
    }

    /**
     * For example, with requestPage 1 and totalPage 2, the first load-more requests page 2 and the
     * next only ends the load-more state.
     */
    private void getDataMore() {
        if (requestPage >= totalPage) {
            mRecyclerView.loadMoreComplete();
            return;
        } else {
            requestPage++;
        }
        hkServiceListPresenter.getResercedServiceList(requestPage, mRecyclerView);
    }

    @Override
    protected int initViewLayout() {
        return R.layout.activity_reserved_service;
    }

    @Override
    public void onGetMyServiceListSuccess(MyServiceListBean bean) {
        totalPage = bean.getTotalPage();//拿到总共可以分为多少页
        List<MySelectedServiceBean2> myServiceListBean = bean.getDataList();
        if (requestPage == 1) {
            mMyServiceAdapter.resetData2(bean.getDataList());
        } else {
            mMyServiceAdapter.addData(myServiceListBean);
        }
        // The hint follows the adapter's total count, so an empty later page leaves it hidden when
        // earlier rows exist.
        if (mMyServiceAdapter.getItemCount() == 0) {
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetMyServiceListfail() {
        // A failed first page empties the list; a failed later page keeps its rows and steps back,
        // so the next load-more retries it.
        if (requestPage == 1) {
            mMyServiceAdapter.resetData2(null);
        } else {
            requestPage--;
        }
        if (mMyServiceAdapter.getItemCount() == 0) {
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_tv.setVisibility(View.GONE);
        }
    }
}
