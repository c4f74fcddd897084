/*
 * Shows the housekeeper message list, loaded page by page through HKMessageListPresenter into a
 * pull-to-refresh list. Refresh calls getData, which restarts at page 1. Load-more calls
 * getDataMore, which advances requestPage only while it is below totalPage. Results arrive in
 * onMessageGetSuccess, which replaces the adapter data for page 1 and appends it for later pages.
 * Unlike the service lists, no empty-state view is updated here.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.adapter.HKMessageAdapter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKMessageListBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnHKMessageListCallback;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.HKMessageListPresenter;
import com.zennedor.liuxue.widget.XRecyclerView;

import java.util.List;

public class HKMessageListActivity extends CommonBaseActivity implements OnHKMessageListCallback {
    private HKMessageListPresenter hkMessageListPresenter;
    @BindView(R.id.hk_message_rv)
    XRecyclerView mRecyclerView;
    private HKMessageAdapter hkMessageAdapter;

    /**
     * Page of the latest request, read by onMessageGetSuccess to choose between replacing and
     * appending.
     */
    private int requestPage = 1; //当前请求到的页码
    /**
     * Set from each successful response; starting at 1 blocks load-more until a first page
     * arrives.
     */
    private int totalPage = 1; //总页数

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.message_list));
        hkMessageAdapter = new HKMessageAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemNumOfPage(5);
        mRecyclerView.setAdapter(hkMessageAdapter);
        mRecyclerView.setItemViewCacheSize(40);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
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

    /**
     * With requestPage 1 and totalPage 4, three load-mores request pages 2, 3 and 4; a fourth only
     * ends the load-more state.
     */
    private void getDataMore() {
        if (requestPage >= totalPage) {
            mRecyclerView.loadMoreComplete();
            return;
        } else {
            requestPage++;
        }
        hkMessageListPresenter.getHKMessageList(requestPage, mRecyclerView);
    }

    private void getData() {
        requestPage = 1;
        hkMessageListPresenter.getHKMessageList(requestPage, mRecyclerView);
    }

    @Override
    protected void initData() {
        // getData and getDataMore both use this presenter, so no request can be made before
        // initData runs.
        hkMessageListPresenter = new HKMessageListPresenter(this, this);
        getData();
    }

    @Override
    protected int initViewLayout() {
        return R.layout.activity_hk_message_list;
    }

    @Override
    public void onMessageGetSuccess(HKMessageListBean bean) {
        totalPage = bean.getTotalPage();//拿到总共可以分为多少页
        List<HKMessageListBean.DataListBean> dataList = bean.getDataList();
        if (requestPage == 1) {
            hkMessageAdapter.resetData(dataList);
        } else {
            hkMessageAdapter.addData(dataList);
        }
    }

    /**
     * Failures keep the list's previous contents, and a failed later page is requested again on the
     * next load-more.
     */
    @Override
    public void onMessageGetFail() {
        if (requestPage > 1) {
            requestPage--;
        }
    }
}
