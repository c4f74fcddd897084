package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.content.Intent;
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

/**
 * Paged list of SOS entries; the adapter and presenter both get 0 here, while the history screen
 * passes 1 to the same classes.
 */
public class HKCallSOSActivity extends CommonBaseActivity implements OnSOSListCallback {

    @BindView(R.id.hk_sos_rv)
    XRecyclerView mRecyclerView;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;
    private int requestPage = 1;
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
        setTitleText(getString(R.string.Press_to_Call));
        setRightTv(getString(R.string.Alarm_History), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(HKCallSOSActivity.this, HKCallSOSHistroyActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        hksosListPresenter = new HKSOSListPresenter(this, this);
        mHkUserSOSAdapter = new HKUserSOSAdapter(this, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemNumOfPage(5);
        mRecyclerView.setAdapter(mHkUserSOSAdapter);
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
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen resumes, so returning from the history screen
        // replaces the list instead of appending.
        getData();
    }

    private void getData() {
        // Reset before the request so the result callback treats the reply as a fresh first page.
        requestPage = 1;
        hksosListPresenter.getHKUserSOSList(requestPage, mRecyclerView,0);
    }

    private void getDataMore() {
        // totalPage starts at 1, so load-more before any reply stops here; loadMoreComplete ends
        // the footer spinner.
        if (requestPage >= totalPage) {
            mRecyclerView.loadMoreComplete();
            return;
        }
        requestPage += 1;
        hksosListPresenter.getHKUserSOSList(requestPage, mRecyclerView,0);
    }

    @Override
    public void onGetSOSListSuccess(HKSOSListBean sosListBean) {
        // Taken from each reply, so later load-more calls stop at the latest page count.
        totalPage = sosListBean.getTotalPage();
        // Page 1 replaces the adapter data and later pages append, e.g. pages 1,2 with 5 items
        // each give 10 rows.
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
        // Only a failed first page clears the list; a failed later page keeps the rows already
        // shown.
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
