/*
 * Shows a searchable, paged list of entries fetched through LectureListPresenter in an
 * XRecyclerView, with an empty-state text when nothing is loaded. getData sends the current search
 * text, a fixed "2" argument and the page number to the presenter. The presenter answers through
 * the LecturerListCallback methods, which record totalPage and then replace or append adapter
 * data. The page field is shared between the pull-to-refresh and load-more listener, the search
 * button, onResume and both callbacks. Because the callbacks read page to choose between replace
 * and append, page must be set before each request is sent.
 */
package com.zennedor.liuxue.feature.live.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.live.adapter.EndBroadcastAdapter;
import com.zennedor.liuxue.feature.live.bean.LecturerList;
import com.zennedor.liuxue.feature.live.interfaces.LecturerListCallback;
import com.zennedor.liuxue.feature.live.presenter.LectureListPresenter;
import com.zennedor.liuxue.widget.XRecyclerView;

public class EndBroadcastActivity extends CommonBaseActivity implements LecturerListCallback {
    private LectureListPresenter lectureListPresenter;

    @BindView(R.id.hk_search_ed)
    EditText hkSearchEd;
    @BindView(R.id.hk_search_delete_iv)
    ImageView hkSearchDeleteIv;
    @BindView(R.id.hk_search_tv)
    TextView hkSearchTv;
    @BindView(R.id.my_city_list_rv)
    XRecyclerView mRecyclerView;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;
    private EndBroadcastAdapter myBroadcastAdapter;
    /**
     * One-based page counter. Refresh, search and resume set it to 1, and load-more advances it;
     * the callbacks read it to decide whether to replace or append.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Stays 0 until the first successful response, so a load-more before then makes page 2, which
     * is greater than 0, and only ends the spinner.
     */
    private int totalPage;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_my_broadcast;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.my_live_video));
        hkSearchEd.setHint(getString(R.string.enter_course_name));
        rlSearch.setFocusable(true);
        rlSearch.setFocusableInTouchMode(true);

        myBroadcastAdapter = new EndBroadcastAdapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemNumOfPage(5);
        mRecyclerView.setAdapter(myBroadcastAdapter);
        mRecyclerView.setItemViewCacheSize(0);
        mRecyclerView.setDrawingCacheEnabled(false);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // getData dereferences this presenter, so it has to exist before onResume issues the first
        // request.
        lectureListPresenter = new LectureListPresenter(mContext, this);


        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the check; when it passes totalPage it stays advanced,
                // so each further scroll only increments it until a refresh, search or resume sets
                // it back to 1.
                page++;
                if (page > totalPage) {
                    mRecyclerView.loadMoreComplete();  //无更多数据
                } else {
                    getData();
                }

            }
        });

    }

    @Override
    protected void initData() {


    }

    private void getData() {
        // The search text is read on every request, so a load-more also uses whatever is in the
        // box even if search was never tapped.
        lectureListPresenter.getLecturerList(hkSearchEd.getText().toString(),
                "2", page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reloads from page 1 with the current
        // search text.
        page = 1;
        getData();
    }

    /**
     * Searching restarts at page 1 so the success callback replaces the list instead of appending
     * to results from the old query.
     */
    @OnClick(R.id.hk_search_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hk_search_tv:
                page = 1;
                getData();
                hideInput();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetLecturerListSuccess(LecturerList lecturerList) {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        // Updated on every success, so the load-more bound follows the latest query's page count.
        totalPage = lecturerList.getTotalPage();
        // For example, a response to page 1 replaces the list and a response to page 3 appends to
        // it.
        if (page == 1) {
            myBroadcastAdapter.resetData(lecturerList.getDataList());
        } else {
            myBroadcastAdapter.addData(lecturerList.getDataList());
        }
        // The check runs on the merged adapter count, so an empty later page does not show the
        // no-data text while earlier items remain.
        if(myBroadcastAdapter.getItemCount() == 0){
            no_data_tv.setVisibility(View.VISIBLE);
        } else{
            no_data_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetLecturerListFail(String msg) {

        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        if (page == 1) {
            // A failed first page clears old results so they do not pass for the current search; a
            // failed later page keeps what was already loaded and is asked for again next time.
            myBroadcastAdapter.resetData(null);
        } else {
            // Undoes the load-more increment, e.g. page 3 fails and returns to 2, so the next
            // scroll asks for 3 again.
            page--;
        }

        if(myBroadcastAdapter.getItemCount() == 0){
            no_data_tv.setVisibility(View.VISIBLE);
        } else{
            no_data_tv.setVisibility(View.GONE);
        }

        // An empty or null message shows no toast.
        if(!TextUtils.isEmpty(msg)){
            showShortToast(msg);
        }
    }

    /**
     * Part of LecturerListCallback; this screen takes no action on stop-live results.
     */
    @Override
    public void onStopLiveSuccess() {

    }

    @Override
    public void onStopLiveFailed(String msg) {

    }
}
