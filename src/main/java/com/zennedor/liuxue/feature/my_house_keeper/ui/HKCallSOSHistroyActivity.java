/*
 * Shows the SOS alarm history as a paged list and uses the same paging scheme as
 * HKCallSOSActivity. It passes 1 instead of 0 to the adapter and presenter, sets setItemNumOfPage
 * to 100, and turns off the view and drawing caches. getData on resume or refresh asks for page 1.
 * getDataMore asks for the next page while pages remain. The OnSOSListCallback methods replace or
 * append rows depending on requestPage and update the empty-list text.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.adapter.HKUserSOSAdapter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKSOSListBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnSOSListCallback;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.HKSOSListPresenter;
import com.zennedor.liuxue.widget.XRecyclerView;

public class HKCallSOSHistroyActivity extends CommonBaseActivity implements OnSOSListCallback {

    @BindView(R.id.hk_sos_rv)
    XRecyclerView mRecyclerView;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;

    /**
     * Page of the latest request; the callbacks read it to choose between replacing and appending
     * rows.
     */
    private int requestPage = 1;
    /**
     * Set from each successful response; the start value of 1 blocks load-more until the first
     * page arrives.
     */
    private int totalPage = 1;
    private HKUserSOSAdapter mHkUserSOSAdapter;
    private HKSOSListPresenter hksosListPresenter;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_hk_sos;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Alarm_History));
    }

    @Override
    protected void initData() {
        hksosListPresenter = new HKSOSListPresenter(this, this);
        mHkUserSOSAdapter = new HKUserSOSAdapter(this, 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemNumOfPage(100);
        mRecyclerView.setAdapter(mHkUserSOSAdapter);
        mRecyclerView.setItemViewCacheSize(0);
        mRecyclerView.setDrawingCacheEnabled(false);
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
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the history restarts at page 1 each time the screen comes back
        // to the front; hksosListPresenter must already exist from initData.
        getData();
    }

    private void getData() {
        requestPage = 1;
        hksosListPresenter.getHKUserSOSList(requestPage, mRecyclerView,1);
    }

    private void getDataMore() {
        // With totalPage 2 and requestPage 2, this only ends the loading indicator, and no request
        // is sent.
        if (requestPage >= totalPage) {
            mRecyclerView.loadMoreComplete();
            return;
        }
        requestPage += 1;
        hksosListPresenter.getHKUserSOSList(requestPage, mRecyclerView,1);
    }

    @Override
    public void onGetSOSListSuccess(HKSOSListBean sosListBean) {
        totalPage = sosListBean.getTotalPage();
        // Page 1 replaces everything, which drops rows from earlier pages after a refresh.
        if (requestPage == 1) {
            mHkUserSOSAdapter.resetData(sosListBean.getDataList());
        } else {
            mHkUserSOSAdapter.addData(sosListBean.getDataList());
        }
        if (mHkUserSOSAdapter.getItemCount() == 0) {
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetSOSListFail() {
        // On failure page 1 empties the list; a later page rolls requestPage back so the same page
        // is retried on the next load-more.
        if (requestPage == 1) {
            mHkUserSOSAdapter.resetData(null);
        } else {
            requestPage--;
        }
        if (mHkUserSOSAdapter.getItemCount() == 0) {
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_tv.setVisibility(View.GONE);
        }
    }
}
