/*
 * Shows a paged list of live sessions in an XRecyclerView, loading through LiveListPresenter and
 * getting results back through the LiveListCallback methods. Pull-to-refresh and each onResume
 * restart from page 1 and replace the adapter's contents, while load-more asks for the next page
 * and appends it. requestPage and totalPage are the shared paging state. The success callback
 * updates totalPage and picks reset or append from requestPage, and the failure callback rolls
 * requestPage back.
 */
package com.zennedor.liuxue.feature.live.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.live.adapter.LiveListAdapter;
import com.zennedor.liuxue.feature.live.bean.LiveListBean;
import com.zennedor.liuxue.feature.live.interfaces.LiveListCallback;
import com.zennedor.liuxue.feature.live.presenter.LiveListPresenter;
import com.zennedor.liuxue.widget.XRecyclerView;

public class LiveListFragement extends CommonBaseFragment implements LiveListCallback {
    @BindView(R.id.ts_item_rv)
    XRecyclerView recyclerView;
    private LiveListAdapter liveListAdapter;
    private LiveListPresenter liveListPresenter;
    /**
     * The page most recently requested; it starts at 1 and every refresh resets it to 1.
     */
    private int requestPage = 1;
    /**
     * Starts at 1, so load-more does nothing until a successful response reports a larger page
     * count.
     */
    private int totalPage = 1;

    public static LiveListFragement newInstance() {
        LiveListFragement fragement = new LiveListFragement();
        Bundle bundle = new Bundle();
        fragement.setArguments(bundle);
        return fragement;
    }

    @Override
    protected void initFragment(View mainView, Bundle savedInstanceState) {
        liveListPresenter = new LiveListPresenter(mContext, this);
        liveListAdapter = new LiveListAdapter(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(liveListAdapter);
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


    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_ts_type_class_list;
    }


    @Override
    public void onResume() {
        // Refetches page 1 each time the fragment returns to the front, which discards any pages
        // appended before.
        super.onResume();
        getData();
    }

    private void getDataMore() {
        // With totalPage 3, from requestPage 2 the request goes out for page 3; once at 3, the
        // check 3 >= 3 only ends the load-more spinner.
        if (requestPage >= totalPage) {
            recyclerView.loadMoreComplete();
        } else {
            // Pre-increment: the page number goes up before the request, so on failure requestPage
            // is stepped back in onGetLiveListFailed.
            liveListPresenter.getLiveList("1,2", ++requestPage, recyclerView);
        }
    }

    private void getData() {
        requestPage = 1;
        liveListPresenter.getLiveList("1,2", requestPage, recyclerView);
    }

    @Override
    public void onGetLiveListSuccess(LiveListBean liveListBean) {
        totalPage = liveListBean.getTotalPage();
        // requestPage 1 means a refresh, so the list is replaced; any higher page is appended.
        if (requestPage == 1) {
            liveListAdapter.resetData(liveListBean.getDataList());
        } else {
            liveListAdapter.addData(liveListBean.getDataList());
        }
    }

    @Override
    public void onGetLiveListFailed(String msg) {
        // Only a failed load-more is undone; a failed refresh leaves requestPage at 1.
        if (requestPage > 1) {
            requestPage--;
        }
        showShortToast(msg);
    }
}
