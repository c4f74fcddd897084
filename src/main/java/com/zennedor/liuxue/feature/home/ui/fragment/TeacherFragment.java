/*
 * Shows the paged teacher list. TeacherPresenter fetches a page into the XRecyclerView, and the
 * success callback replaces the adapter's data for page 1 or appends to it for later pages.
 * requestPage and totalPage are shared by the loading listener and the callbacks: load-more bumps
 * requestPage before asking, and a failed request steps it back so the same page is asked for
 * again next time. Page 1 reloads on every resume and on pull-to-refresh.
 */
package com.zennedor.liuxue.feature.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.home.adapter.TeacherAdapter;
import com.zennedor.liuxue.feature.home.bean.TeacherDetailBean;
import com.zennedor.liuxue.feature.home.bean.TeacherRequestBean;
import com.zennedor.liuxue.feature.home.interfaces.TeacherCallBack;
import com.zennedor.liuxue.feature.home.persenter.TeacherPresenter;
import com.zennedor.liuxue.widget.XRecyclerView;

/**
 * 名师: the paged teacher list of the course hub; a card opens the teacher's detail.
 */
public class TeacherFragment extends CommonBaseFragment implements TeacherCallBack {
    private TeacherPresenter teacherPresenter;
    private XRecyclerView mRecyclerView;
    private TeacherAdapter teacherAdapter;
    /**
     * The page last requested, starting at 1; onGetTeacherListSuccess uses it to decide between
     * replacing and extending the list.
     */
    private int requestPage = 1;
    /**
     * Starts at 1, so load-more asks for nothing until the first reply supplies the real page
     * count.
     */
    private int totalPage = 1;

    public static TeacherFragment newInstance() {
        TeacherFragment fragment = new TeacherFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_safe_class_list;
    }

    @Override
    protected void initFragment(View view, Bundle savedInstanceState) {
        teacherPresenter = new TeacherPresenter(getActivity(), this);
        teacherAdapter = new TeacherAdapter(getActivity());
        mRecyclerView = view.findViewById(R.id.safe_class_manager_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemNumOfPage(5);
        mRecyclerView.setAdapter(teacherAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getPageOneData();
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, pages 2 and 3 load in turn; once requestPage reaches
                // 3 the listener only calls loadMoreComplete.
                if (requestPage >= totalPage) {
                    mRecyclerView.loadMoreComplete();
                } else {
                    teacherPresenter.getTeacherList(++requestPage, mRecyclerView);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getPageOneData();
    }

    private void getPageOneData() {
        // Resetting to 1 before asking makes the reply replace the list instead of appending to
        // it.
        requestPage = 1;
        teacherPresenter.getTeacherList(requestPage, mRecyclerView);
    }

    @Override
    public void onGetTeacherListSuccess(TeacherRequestBean requestBean) {
        totalPage = requestBean.getTotalPage();
        if (requestPage == 1) {
            teacherAdapter.resetData(requestBean.getDataList());
        } else {
            teacherAdapter.addData(requestBean.getDataList());
        }
    }

    @Override
    public void onGetTeacherListFail() {
        // Undoes the pre-increment from onLoadMore; page 1 is never decremented, so requestPage
        // stays at least 1.
        if (requestPage > 1) {
            requestPage--;
        }
    }

    /**
     * Left empty because this screen only ever asks the presenter for the list, never for a
     * detail.
     */
    @Override
    public void onGetTeacherDetailSuccess(TeacherDetailBean dataBean) {
    }

    @Override
    public void onGetTeacherDetailFail() {
    }
}
