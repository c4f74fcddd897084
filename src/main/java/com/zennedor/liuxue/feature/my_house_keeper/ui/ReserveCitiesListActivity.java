/*
 * Lists cities for a reservation, filtered by a country code from the launching intent and an
 * optional keyword. initData reads the code, creates MyCityPresenter and loads page 1. The search
 * button, pull-to-refresh and load-more all call getCityList with the stored keyword and code. The
 * presenter reports through onGetCitySuccess or onGetCityFail, which read the shared requestPage
 * to choose between replacing and appending rows.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_service.adapter.MyCitiesListAdapter;
import com.zennedor.liuxue.feature.my_service.bean.MySelectCityBean;
import com.zennedor.liuxue.feature.my_service.interfaces.OnCityListCallback;
import com.zennedor.liuxue.feature.my_service.presenter.MyCityPresenter;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.widget.XRecyclerView;

import java.util.List;

/**
 * 选中预约的城市 Activity
 */
public class ReserveCitiesListActivity extends CommonBaseActivity implements OnCityListCallback {

    @BindView(R.id.my_city_list_rv)
    XRecyclerView mRecyclerView;

    @BindView(R.id.hk_search_ed)
    EditText hk_search_ed;

    @BindView(R.id.hk_search_tv)
    TextView hk_search_tv;

    //关键字查询
    private String mSearchNameStr = "";
    //国家Code
    private String mCountryCode = "";

    private MyCityPresenter mMyCityPresenter;

    private MyCitiesListAdapter mMyCitiesListAdapter;

    // 当前页的页码
    private int requestPage = 1;
    // 总页数
    private int totalPage = 1;

    @Override
    protected void initView() {

        initTitle();
        setTitleText(this.getString(R.string.Reservation_City));

        hk_search_ed = findViewById(R.id.hk_search_ed);
        hk_search_ed.setHint(R.string.Please_enter_city);
        mMyCitiesListAdapter = new MyCitiesListAdapter(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemNumOfPage(5);
        mRecyclerView.setAdapter(mMyCitiesListAdapter);

        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Refresh goes back to page 1 but keeps the current keyword and country code.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getServicePersonInfoList();
            }

            @Override
            public void onLoadMore() {
                getDataMore();
            }
        });

        hk_search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(ReserveCitiesListActivity.this);
                doSearch();
            }
        });
    }

    @Override
    protected void initData() {
        mCountryCode = this.getIntent().getStringExtra("countryCode");
        // getDataMore and getServicePersonInfoList dereference this presenter, so initData must
        // run before any refresh, load-more or search request.
        mMyCityPresenter = new MyCityPresenter(this, this);
        //加载数据
        getServicePersonInfoList();
    }

    private void doSearch() {
        // The page is reset only after the empty-input check, so a rejected search keeps
        // requestPage as it was.
        if (mMyCityPresenter != null) {
            String searchNameStr = hk_search_ed.getText().toString();
            // Only an empty string is rejected, and a rejected search shows a toast and leaves the
            // previous keyword in place; whitespace-only text is accepted.
            if (TextUtils.isEmpty(searchNameStr)) {
                ToastUtils.Companion.showToast(this, getString(R.string.Please_enter_the_city));
                return;
            }
            requestPage = 1;
            mSearchNameStr = searchNameStr;
            getServicePersonInfoList();
        }
    }

    private void getDataMore() {
        // With totalPage 2 and requestPage 2, only the loading footer is ended; with requestPage 1
        // it becomes 2 and page 2 is fetched with the same keyword.
        if (requestPage >= totalPage) {
            mRecyclerView.loadMoreComplete();
        } else {
            requestPage++;
            mMyCityPresenter.getCityList(requestPage, mSearchNameStr, mCountryCode, mRecyclerView);
        }
    }

    /**
     * 按关键字查询城市列表（第一页）
     */
    private void getServicePersonInfoList() {
        // Every call to this method restarts paging, whether from the first load, a refresh or a
        // search.
        requestPage = 1;
        mMyCityPresenter.getCityList(requestPage, mSearchNameStr, mCountryCode, mRecyclerView);
    }

    @Override
    protected int initViewLayout() {
        return R.layout.activity_select_cities;
    }

    @Override
    public void onGetCitySuccess(MySelectCityBean mySelectCityBean) {
        // totalPage is refreshed from every response, so the load-more limit follows the latest
        // result count.
        totalPage = mySelectCityBean.getTotalPage();
        List<MySelectCityBean.DataListBean> mData = mySelectCityBean.getDataList();
        // Page 1 replaces all rows, so a new search discards earlier results, while later pages
        // are appended.
        if (requestPage == 1) {
            mMyCitiesListAdapter.resetData(mData);
        } else {
            mMyCitiesListAdapter.addData(mData);
        }
    }

    @Override
    public void onGetCityFail() {
        // A failed first page clears the list; a failed later page keeps the loaded rows and
        // steps the page back.
        if (requestPage > 1) {
            requestPage--;
        } else {
            mMyCitiesListAdapter.resetData(null);
        }
    }
}
