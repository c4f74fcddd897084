/*
 * Shows popular classes in a paged list with pull-to-refresh and load-more. Every onResume, and
 * every pull-to-refresh, asks HotClassPresenter for page 1. Load-more asks for the next page while
 * pages remain, and the presenter answers through the HotClassCallBack methods. A page-1 response
 * replaces the adapter's data and later pages are appended. requestPage and totalPage are shared
 * by these paths to track how far the list has been loaded.
 */
package com.zennedor.liuxue.feature.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.home.adapter.HotAdapter;
import com.zennedor.liuxue.feature.home.bean.ClassDetailBean;
import com.zennedor.liuxue.feature.home.bean.HotClassRequestBean;
import com.zennedor.liuxue.feature.home.interfaces.HotClassCallBack;
import com.zennedor.liuxue.feature.home.persenter.HotClassPresenter;
import com.zennedor.liuxue.widget.XRecyclerView;

/**
 * 热门课程
 */
@SuppressLint("ValidFragment")
public class HotClassFragment extends CommonBaseFragment implements HotClassCallBack {
    private HotClassPresenter hotClassPresenter;
    private XRecyclerView mRecyclerView;
    private HotAdapter hotAdapter;
    /**
     * The page last requested, counting from 1; it is set back to 1 by every refresh.
     */
    private int requestPage = 1;
    /**
     * The page count from the latest successful response; it stays 1 until the first answer
     * arrives, so load-more before then requests nothing.
     */
    private int totalPage = 1;

    public static HotClassFragment newInstance() {
        HotClassFragment fragment = new HotClassFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void initFragment(View view, Bundle savedInstanceState) {
        hotClassPresenter = new HotClassPresenter(getActivity(), this);
        hotAdapter = new HotAdapter(getActivity());
        mRecyclerView = view.findViewById(R.id.safe_class_manager_rv);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemNumOfPage(10);
        mRecyclerView.setAdapter(hotAdapter);
        // Keeps up to 40 off-screen item views around, so they don't have to be rebound when
        // scrolled back.
        mRecyclerView.setItemViewCacheSize(40);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(1024 * 1024);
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
    protected int getLayoutResourceId() {
        return R.layout.fragment_safe_class_list;
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded from page 1 each time the fragment resumes, so coming back to it
        // discards any extra pages loaded before.
        getPageOneData();
    }

    private void getPageOneData() {
        requestPage = 1;
        // The recycler is passed to the presenter along with the page number.
        hotClassPresenter.getHotClassList(requestPage, mRecyclerView);
    }

    private void getOrderListMore() {
        LogUtils.Companion.d("requestPage--totalPage->" + requestPage + "----" + totalPage);
        // For example, with totalPage 3 and requestPage 3 no request is sent, and the loading
        // footer is simply finished.
        if (requestPage >= totalPage) {
            mRecyclerView.loadMoreComplete();
        } else {
            // The page counter is raised before the request and rolled back in onGetHotClassFail,
            // so a failed page is requested again on the next load-more.
            requestPage++;
            hotClassPresenter.getHotClassList(requestPage, mRecyclerView);
        }
    }

    @Override
    public void onGetHotClassListSuccess(HotClassRequestBean hotClassBean) {

        // totalPage is updated by every response, so a change in the total on the server limits
        // the next load-more.
        totalPage = hotClassBean.getTotalPage();
        // requestPage still holds the page this response belongs to, so page 1 replaces the list
        // and any later page is added to its end.
        if (requestPage == 1) {
            hotAdapter.resetData(hotClassBean.getDataList());
        } else {
            hotAdapter.addData(hotClassBean.getDataList());
        }
    }

    @Override
    public void onGetHotClassFail() {
        // Page 1 is never decremented, so requestPage stays at 1 or above.
        if (requestPage > 1) {
            requestPage--;
        }
    }

    /**
     * HotClassCallBack also carries class-detail callbacks; this list never requests a detail, so
     * they are left empty.
     */
    @Override
    public void onGetHotClassDetailSuccess(ClassDetailBean classDetailBean) {

    }

    @Override
    public void onGetHotClassDetailFail() {

    }
}
