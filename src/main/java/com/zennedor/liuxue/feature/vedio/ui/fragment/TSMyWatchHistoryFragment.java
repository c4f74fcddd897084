/*
 * Shows the user's watch history as a paged list in an XRecyclerView, fetching pages through
 * TSMyHistoryPresenter and receiving results through the OnTSHistoryCallback methods. requestPage
 * and totalPage are shared between the request methods and the callbacks. getData restarts at page
 * 1 on every resume and pull-to-refresh, and getDataMore moves forward one page until totalPage is
 * reached. The success callback then replaces or appends rows depending on the page that was asked
 * for, and a failed later page rolls the counter back.
 */
package com.zennedor.liuxue.feature.vedio.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.vedio.adapter.TSHomeHistoryAdapter;
import com.zennedor.liuxue.feature.vedio.bean.TSListBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSHistoryCallback;
import com.zennedor.liuxue.feature.vedio.presenter.TSMyHistoryPresenter;
import com.zennedor.liuxue.widget.XRecyclerView;

public class TSMyWatchHistoryFragment extends CommonBaseFragment implements OnTSHistoryCallback {

    private TSHomeHistoryAdapter mTSHomeCollectAdapter;

    private TSMyHistoryPresenter mTSMyHistoryPresenter;

    private XRecyclerView recyclerView;

    /**
     * Page of the most recent request; the callbacks read it to choose between reset and append,
     * so it must be set before the presenter is called.
     */
    private int requestPage = 1;
    /**
     * Page count from the last successful response; starting at 1 makes load-more a no-op until a
     * first page has arrived.
     */
    private int totalPage = 1;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_ts_watch_history;
    }

    /**获取历史列表时的回调**/
    @Override
    public void onTSCollectListCallbackSucess(TSListBean listBean) {
        totalPage = listBean.getTotalPage();
        if(requestPage == 1){
            // Only a first-page result goes through parseDataList before replacing the list; later
            // pages are appended as returned.
            mTSHomeCollectAdapter.resetData(TSMyHistoryPresenter.parseDataList(listBean.getDataList()));
        }else{
            mTSHomeCollectAdapter.addData(listBean.getDataList());
        }
    }

    @Override
    public void onTSCollectListCallbackFail() {
        if (requestPage > 1) {
            // Undoes the increment made in getDataMore so the next load-more asks for the same
            // page again, e.g. a failed page 3 leaves requestPage at 2; page 1 is never
            // decremented.
            --requestPage;
        }
    }

    @Override
    protected void initFragment(View rootView, Bundle savedInstanceState) {
        recyclerView = rootView.findViewById(R.id.ts_watch_history_item_rv);
        mTSMyHistoryPresenter = new TSMyHistoryPresenter(getActivity(), this);
        //2,设置管理者
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mTSHomeCollectAdapter = new TSHomeHistoryAdapter(getActivity());

        //3,设置管理者
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mTSHomeCollectAdapter);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        //4,给RecyclerView设置监听器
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

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes, dropping any pages appended earlier.
        getData();
    }

    /**获取第一页的数据**/
    private void getData() {
        requestPage = 1;
        mTSMyHistoryPresenter.getTSHistoryList(requestPage,recyclerView);
    }
    private void getDataMore() {
        // With totalPage 3 and requestPage 3 no request is made; loadMoreComplete only ends the
        // load-more indicator.
        if (requestPage >= totalPage) {
            recyclerView.loadMoreComplete();
        } else {
            ++requestPage;
            mTSMyHistoryPresenter.getTSHistoryList(requestPage,recyclerView);
        }
    }

}
