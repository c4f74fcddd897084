/*
 * Shows a list of the user's collected items page by page. It reloads page 1 on every resume and
 * on pull-to-refresh, and loads later pages on load-more. requestPage and totalPage, updated by
 * the presenter's callbacks, decide whether another page is fetched and whether a result replaces
 * the list or is added to it.
 */
package com.zennedor.liuxue.feature.vedio.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.vedio.adapter.TSHomeCollectAdapter;
import com.zennedor.liuxue.feature.vedio.bean.TSListBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSCollectionCallback;
import com.zennedor.liuxue.feature.vedio.presenter.TSCollcetionPresenter;
import com.zennedor.liuxue.widget.XRecyclerView;

public class TSMyCollectionFragment extends CommonBaseFragment implements OnTSCollectionCallback {

    private TSHomeCollectAdapter mTSHomeCollectAdapter;
    private TSCollcetionPresenter mTSCollcetionPresenter;
    private XRecyclerView recyclerView;

    /**
     * The page last requested. It is 1 after any reload and rises by one on each load-more until
     * it reaches totalPage.
     */
    private int requestPage = 1;
    /**
     * Starts at 1, so no load-more request is sent until a first success reports the real page
     * count.
     */
    private int totalPage = 1;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_ts_collect_list;
    }

    @Override
    protected void initFragment(View view, Bundle savedInstanceState) {
        recyclerView = (XRecyclerView) view.findViewById(R.id.ts_collect_item_rv);
        mTSCollcetionPresenter = new TSCollcetionPresenter(getActivity(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mTSHomeCollectAdapter = new TSHomeCollectAdapter(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mTSHomeCollectAdapter);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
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
     * Reloading on each resume means that changes made on other screens show up when the user
     * returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        requestPage = 1;
        // The recycler view is passed to the presenter, which has to end its refresh or load-more
        // state.
        mTSCollcetionPresenter.getTSCollectList(requestPage, recyclerView);
    }

    private void getDataMore() {
        // Example: with totalPage 3 and requestPage 3, only the loading indicator is stopped. With
        // requestPage 2, page 3 is requested.
        if (requestPage >= totalPage) {
            recyclerView.loadMoreComplete();
        } else {
            // The page is advanced before the request. A failed request rolls it back, so
            // that page is requested again on the next load-more.
            requestPage++;
            mTSCollcetionPresenter.getTSCollectList(requestPage, recyclerView);
        }
    }

    @Override
    public void onTSCollectListCallbackFail() {
        // Page 1 is never rolled back, so requestPage stays at least 1.
        if (requestPage > 1) {
            requestPage--;
        }
    }

    @Override
    public void onTSCollectListCallbackSucess(TSListBean tsListBean) {
        // Example: a first page that reports totalPage 4 allows three load-more requests.
        totalPage = tsListBean.getTotalPage();
        // Page 1 replaces the list after passing through parseDataList. Later pages are appended
        // to the raw data list.
        if (requestPage == 1){
            mTSHomeCollectAdapter.resetData(TSCollcetionPresenter.parseDataList(tsListBean.getDataList()));
        } else {
            mTSHomeCollectAdapter.addData(tsListBean.getDataList());
        }
    }

    @Override
    public void onTSCollectCallbackSuccess() {

    }

    @Override
    public void onTSCollectCallbackFail() {

    }

    @Override
    public void onTSCancelCollectCallbackSuccess() {

    }

    @Override
    public void onTSCancelCollectCallbackFail() {

    }

}
