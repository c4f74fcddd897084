/*
 * Shows a single-page list of news items for the type id passed in the launching intent. initView
 * configures the XRecyclerView and reads that id, and initData creates the presenter. Every
 * onResume and every pull-to-refresh asks the presenter for the list again. The presenter answers
 * through the HomeInfoCallback methods, where only a non-empty result replaces the adapter
 * contents.
 */
package com.zennedor.liuxue.feature.home.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.home.adapter.HomeInfoAdapter;
import com.zennedor.liuxue.feature.home.bean.HomeInfoDetailBean;
import com.zennedor.liuxue.feature.home.bean.HomeNewBean;
import com.zennedor.liuxue.feature.home.interfaces.HomeInfoCallback;
import com.zennedor.liuxue.feature.home.persenter.HomeInfoPresenter;
import com.zennedor.liuxue.widget.XRecyclerView;

import java.util.List;

/**
 * 资讯列表
 */
public class HomeInfoListActivity extends CommonBaseActivity implements HomeInfoCallback
{


    @BindView(R.id.home_info_manager_rv)
    XRecyclerView mRecyclerView;
    private HomeInfoAdapter homeInfoAdapter;
    private HomeInfoPresenter homeInfoPresenter;
    private int requestPage = 1;
    private int totalPage = 1;


    @Override
    protected void onResume()
    {
        super.onResume();
        // Returning to the screen always refetches, which needs homeInfoPresenter from initData;
        // otherwise getData throws NullPointerException.
        getData();
    }

    @Override
    protected void initView()
    {

        initTitle();
        setTitleText(getString(R.string.Information));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        homeInfoAdapter = new HomeInfoAdapter(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemNumOfPage(5);
        mRecyclerView.setAdapter(homeInfoAdapter);
        // With load-more switched off, the empty onLoadMore below is not reached through paging,
        // and the list is whatever the single request returned.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setItemViewCacheSize(40);  //缓存40个视图
        mRecyclerView.setDrawingCacheEnabled(true);  //开启绘制缓存
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                getData();
            }

            @Override
            public void onLoadMore()
            {

            }
        });
        // A missing extra yields 0, which is then sent to the presenter as the type id.
        newsTypeId = getIntent().getIntExtra("newsTypeId", 0);


    }

    private int newsTypeId = 0;

    @Override
    protected void initData()
    {
        homeInfoPresenter = new HomeInfoPresenter(this, this);
    }

    public void getData()
    {
        homeInfoPresenter.getNewsList(newsTypeId, mRecyclerView);
    }


    @Override
    protected int initViewLayout()
    {
        return R.layout.activity_home_info;
    }


    @Override
    public void onGetNewListSuccess(HomeNewBean homeNewBean)
    {
        List<HomeNewBean.DataBean> data = homeNewBean.getData();
        // A null or empty list leaves the items already shown in place instead of clearing the
        // screen.
        if (null != data && data.size() != 0)
        {
            homeInfoAdapter.resetData(homeNewBean.getData());
        }
    }

    @Override
    public void onGetNewListFail()
    {

    }

    @Override
    public void onGetNewsDetailSuccess(HomeInfoDetailBean homeInfoDetailBean)
    {

    }

}
