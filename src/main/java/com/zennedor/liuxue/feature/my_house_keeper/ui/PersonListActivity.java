/*
 * Shows a searchable, paged list of people and returns the one the user taps. The fromWho extra
 * picks which of the two presenter list requests is used. Refresh and search reload page 1, and
 * load-more asks for the next page until totalPage is reached. The presenter's callback replaces
 * the list for page 1 and appends for later pages. Choosing a person returns it with result code
 * 512 and closes the screen.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKHistoryUserListBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnHKGetHistoryUserListCallback;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnPersonSelectedCallback;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.HKHistoryUserListPresenter;
import com.zennedor.liuxue.feature.my_service.adapter.MyServicePersonListAdapter;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PersonListActivity extends CommonBaseActivity implements OnHKGetHistoryUserListCallback, OnPersonSelectedCallback {

    private MyServicePersonListAdapter mMyServicePersonListAdapter;
    private HKHistoryUserListPresenter mHkHistoryUserListPresenter;
    @BindView(R.id.hk_search_ed)
    EditText hk_search_ed;

    private String mSearchNameStr = "";
    @BindView(R.id.my_person_list_rv)
    XRecyclerView mRecyclerView;
    /**
     * Read from the "fromWho" extra; only 262 and 263 trigger any request.
     */
    private int fromWho = 0;
    /**
     * requestPage is the page last asked for, and totalPage comes from the latest response. Both
     * start at 1, so load-more does nothing before the first response arrives.
     */
    private int requestPage = 1;
    private int totalPage = 1;
    @BindView(R.id.hk_search_tv)
    TextView hk_search_tv;
    @BindView(R.id.hk_search_delete_iv)
    ImageView hk_search_delete_iv;

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Select_service_person));
        hk_search_ed.setHint(getString(R.string.person_select_hint));
        mMyServicePersonListAdapter = new MyServicePersonListAdapter(this);
        mMyServicePersonListAdapter.setOnPersonSelectedCallback(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemNumOfPage(5);
        mRecyclerView.setAdapter(mMyServicePersonListAdapter);
        //加载项更新
        mRecyclerView.setItemViewCacheSize(40);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Pull-to-refresh restarts from page 1; scrolling to the end asks for the next page.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getServicePersonInfoList();
            }

            @Override
            public void onLoadMore() {
                getServicePersonInfoListMore();
            }
        });
        hk_search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSearch();
            }
        });
        hk_search_delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text does not reload the list; only the search button applies the
                // filter.
                hk_search_ed.setText("");
            }
        });
        // Shows the delete icon while the field has text and hides it when empty. The current text
        // is also emitted on subscribe, so the icon starts in the right state.
        RxTextView.textChanges(hk_search_ed).debounce(0, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(text -> {
            if (text.toString().length() >= 1) {
                hk_search_delete_iv.setVisibility(View.VISIBLE);
            } else {
                hk_search_delete_iv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        // If the extra is missing, the screen uses the 262 branch.
        fromWho = getIntent().getIntExtra("fromWho", 262);
        mHkHistoryUserListPresenter = new HKHistoryUserListPresenter(this, this);
        getServicePersonInfoList();
    }

    private void doSearch() {
        requestPage = 1;
        if (mHkHistoryUserListPresenter != null) {
            // The filter is stored so later load-more pages keep the same search text.
            mSearchNameStr = hk_search_ed.getText().toString();
            getServicePersonInfoList();
        }

    }

    private void getServicePersonInfoList() {
        requestPage = 1;

        // Any fromWho value other than 262 or 263 sends no request, leaving the list empty.
        if (fromWho == 262) {
            mHkHistoryUserListPresenter.getMyServicePersonList(requestPage, mSearchNameStr, mRecyclerView);
        } else if (fromWho == 263) {
            mHkHistoryUserListPresenter.getHKServicePersonList(
                    MySPUtils.getInstance().getInteger(BaseApplication.getmContext(), "HK_CURRENT_USER_ID"),
                    mSearchNameStr, requestPage, mRecyclerView);
        }
    }

    private void getServicePersonInfoListMore() {
        // When the last page is already loaded, for example requestPage 3 of totalPage 3, this
        // only stops the loading indicator.
        if (requestPage >= totalPage) {
            mRecyclerView.loadMoreComplete();
            return;
        }

        // The page number is raised before the request; OnHKGetUserListFail lowers it again if the
        // request fails.
        requestPage++;

        if (fromWho == 262) {
            mHkHistoryUserListPresenter.getMyServicePersonList(requestPage, mSearchNameStr, mRecyclerView);
        } else if (fromWho == 263) {
            mHkHistoryUserListPresenter.getHKServicePersonList(
                    MySPUtils.getInstance().getInteger(BaseApplication.getmContext(), "HK_CURRENT_USER_ID"),
                    mSearchNameStr, requestPage, mRecyclerView);
        }
    }

    @Override
    public void OnHKGetUserList(HKHistoryUserListBean bean) {
        // totalPage is taken from every response, so it follows changes made by a new search.
        totalPage = bean.getTotalPage();
        List<HKHistoryUserListBean.DataListBean> dataListBeans = bean.getDataList();

        // Page 1 replaces the rows, which is how refresh and search discard the old results.
        if (requestPage == 1) {
            mMyServicePersonListAdapter.resetData(dataListBeans);
        } else {
            mMyServicePersonListAdapter.addData(dataListBeans);
        }
    }

    @Override
    public void OnHKGetUserListFail() {
        // A failed first page empties the list; a failed later page keeps the loaded rows and
        // steps the page back.
        if (requestPage > 1) {
            requestPage--;
        } else {
            mMyServicePersonListAdapter.resetData(null);
        }
    }

    @Override
    public void OnPersonSelected(HKHistoryUserListBean.DataListBean data) {
        Intent selectIntent = new Intent();
        Bundle bundle = new Bundle();
        // The same key names both the parcelable inside the bundle and the bundle extra itself, so
        // the caller reads the bundle first and then the person.
        bundle.putParcelable("SELECT_SERVICE_PERSON", data);
        selectIntent.putExtra("SELECT_SERVICE_PERSON", bundle);
        setResult(512, selectIntent);
        closeCurrentActivity();
    }

    @Override
    protected int initViewLayout() {
        return R.layout.activity_person_list;
    }
}
