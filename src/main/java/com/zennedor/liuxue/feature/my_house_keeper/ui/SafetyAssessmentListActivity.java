/*
 * Shows a searchable, paged list of safety assessment reports. initView creates the adapter and
 * presenter, and its loading listener turns pull-to-refresh and load-more into changes of the page
 * counter. onResume, the search button and those gestures all call getData, which asks the
 * presenter for the current page filtered by the search text. The presenter answers through
 * onGetAssessmentSuccess or onGetAssessmentFail: page 1 replaces the list, later pages append, and
 * the empty-state text appears whenever the adapter holds nothing. The page and totalPage fields
 * are the state shared between requests and their results.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.adapter.SafetyAssessmentAdapter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.SafeAssessmentListBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnSafeAssessmentListCallback;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.SafetyAssessmentPresenter;
import com.zennedor.liuxue.widget.XRecyclerView;

public class SafetyAssessmentListActivity extends CommonBaseActivity implements OnSafeAssessmentListCallback {
    @BindView(R.id.hk_search_ed)
    EditText hkSearchEd;
    @BindView(R.id.hk_search_delete_iv)
    ImageView hkSearchDeleteIv;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.hk_search_tv)
    TextView hkSearchTv;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.add)
    TextView add;
    private SafetyAssessmentAdapter safetyAssessmentAdapter;
    /**
     * Updated from each successful response and 0 until the first one. So a load-more before any
     * result turns page 2 > 0 into a bare loadMoreComplete with no request.
     */
    private int totalPage;

    private int page = 1;
    private int pageSize = 10;
    @BindView(R.id.no_data_tv)
        TextView no_data_tv;
    private SafetyAssessmentPresenter safetyAssessmentPresenter;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_safety_assesment_list;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.safety_assessment_report));
        rlSearch.setFocusable(true);
        rlSearch.setFocusableInTouchMode(true);
        hkSearchEd.setHint(R.string.please_enter_client_name);

        safetyAssessmentAdapter = new SafetyAssessmentAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemNumOfPage(5);
        mRecyclerView.setAdapter(safetyAssessmentAdapter);
        mRecyclerView.setItemViewCacheSize(0);
        mRecyclerView.setDrawingCacheEnabled(false);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        safetyAssessmentPresenter = new SafetyAssessmentPresenter(mContext, this);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the next success replace the list instead of appending
                // to it.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // The counter advances before the bound check. With totalPage 3 and page 3, page
                // becomes 4 > 3, so only the loading indicator is ended and page stays 4 until a
                // refresh, search or resume resets it.
                page++;
                if (page > totalPage) {
                    mRecyclerView.loadMoreComplete();
                } else {
                    getData();
                }
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, for example after returning from the
        // new-report screen.
        page = 1;
        getData();
    }

    @Override
    protected void initData() {

    }

    private void getData() {
        // The search text is read at request time, so paging after editing the box without
        // pressing search already uses the edited text.
        safetyAssessmentPresenter.getAssessmentList(hkSearchEd.getText().toString(), page, mRecyclerView);
    }

    @OnClick({R.id.hk_search_tv, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hk_search_tv:
                // A new search starts from page 1 so its results replace the previous list.
                page = 1;
                getData();
                hideInput();
                break;
            case R.id.add:
                startActivity(NewAssesmentReportActivity.class);
                break;
        }
    }

    @Override
    public void onGetAssessmentSuccess(SafeAssessmentListBean safeAssessmentListBean) {
        // totalPage is stored before the list changes, so the next load-more check uses the latest
        // count.
        totalPage=safeAssessmentListBean.getTotalPage();
        if (page==1){
            safetyAssessmentAdapter.resetData(safeAssessmentListBean.getDataList());
        }else {
            safetyAssessmentAdapter.addData(safeAssessmentListBean.getDataList());
        }
        if (safetyAssessmentAdapter.getItemCount()==0){
            no_data_tv.setVisibility(View.VISIBLE);
        }else {
            no_data_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetAssessmentFail() {
        // On a first-page failure the list is cleared so stale results are not shown. On a later
        // page the counter steps back: if page 3 fails it returns to 2, and the next load-more
        // asks for page 3 again.
        if (page==1){
            safetyAssessmentAdapter.resetData(null);
        } else {
            page--;
        }

        // Checked after either branch, since a failed first page always leaves the adapter empty
        // while a failed later page keeps what was already loaded.
        if (safetyAssessmentAdapter.getItemCount()==0){
            no_data_tv.setVisibility(View.VISIBLE);
        }else {
            no_data_tv.setVisibility(View.GONE);
        }
    }
}
