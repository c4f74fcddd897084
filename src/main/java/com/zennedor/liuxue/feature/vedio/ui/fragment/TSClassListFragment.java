/*
 * Shows the paged course list for one category, whose id arrives as the "id" string argument, as
 * TSClassFragment's pager sets it. TSListPresenter fetches pages and reports back through the
 * OnTSListCallback methods. Page 1 replaces the adapter's data and later pages append. Refresh and
 * every onResume reload page 1, while load-more asks for the next page until requestPage reaches
 * totalPage.
 */
package com.zennedor.liuxue.feature.vedio.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.vedio.adapter.TSHomeHotAdapter;
import com.zennedor.liuxue.feature.vedio.bean.ClassQueryListBean;
import com.zennedor.liuxue.feature.vedio.bean.TSListBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSListCallback;
import com.zennedor.liuxue.feature.vedio.presenter.TSListPresenter;
import com.zennedor.liuxue.widget.XRecyclerView;

public class TSClassListFragment extends CommonBaseFragment implements OnTSListCallback, View.OnClickListener {

    private XRecyclerView recyclerView;
    private TSListPresenter tsListPresenter;
    private TSHomeHotAdapter tsHomeHotAdapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_ts_type_class_list;
    }


    @Override
    protected void initFragment(View mRoot, Bundle savedInstanceState) {
        recyclerView = (XRecyclerView) mRoot.findViewById(R.id.ts_item_rv);
        tsListPresenter = new TSListPresenter(getActivity(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        tsHomeHotAdapter = new TSHomeHotAdapter(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(tsHomeHotAdapter);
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
        // The fragment must be created with an arguments bundle. This "id" string is what getData
        // and getDataMore parse into the numeric category id.
        mIdStr = getArguments().getString("id");

    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    private int requestPage = 1;
    private int totalPage = 1;
    /**
     * While the id is empty, getData sends no request at all.
     */
    private String mIdStr = "";

    private void getDataMore() {
        if (requestPage >= totalPage) {
            recyclerView.loadMoreComplete();
        } else {
            requestPage++;
            // This branch runs only after a response has set totalPage above 1, which needs
            // getData to have found an id, so mIdStr is non-empty here.
            tsListPresenter.getTSTypeList(Integer.parseInt(mIdStr), requestPage, recyclerView);
        }
    }

    private void getData() {
        if (!TextUtils.isEmpty(mIdStr)) {
            requestPage = 1;
            tsListPresenter.getTSTypeList(Integer.parseInt(mIdStr), requestPage, recyclerView);
        }
    }

    @Override
    public void onTSListCallbackSuccess(TSListBean mData) {
        totalPage = mData.getTotalPage();
        // Example: with totalPage 4, a refresh loads page 1 and replaces the list. Three
        // load-mores then append pages 2 to 4, and a fourth ends loading without a request.
        if (requestPage == 1) {
            tsHomeHotAdapter.resetData(mData.getDataList());
        } else {
            tsHomeHotAdapter.addData(mData.getDataList());
        }
    }

    @Override
    public void onTSListCallbackFail() {
        // A failed first page clears the list through resetData(null). A failed later page changes
        // nothing here, including requestPage.
        if (requestPage == 1) {
            tsHomeHotAdapter.resetData(null);
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * This fragment only acts on the TSListBean callbacks, and the course-list callbacks are left
     * empty.
     */
    @Override
    public void onGetCourseListSuccess(ClassQueryListBean classQueryListBean) {

    }

    @Override
    public void onGetCourseListFail() {

    }
}
