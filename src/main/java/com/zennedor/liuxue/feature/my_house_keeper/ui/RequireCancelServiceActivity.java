/*
 * Shows a paged list of service orders that request cancellation. Each onResume and each
 * pull-to-refresh reloads page 1 through HKServiceListPresenter, and load-more asks for the next
 * page until totalPage is reached. The presenter answers through onGetMyServiceListSuccess or
 * onGetMyServiceListfail. These callbacks read the shared requestPage to decide whether to replace
 * or append rows, or on failure whether to clear the list or step back a page. The no-data text is
 * shown whenever the adapter ends up with zero items.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.adapter.HKServiceAdapter;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.HKServiceListPresenter;
import com.zennedor.liuxue.feature.my_service.bean.MySelectedServiceBean2;
import com.zennedor.liuxue.feature.my_service.bean.MyServiceListBean;
import com.zennedor.liuxue.feature.my_service.interfaces.OnMyServiceListCallback;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.widget.XRecyclerView;

import java.util.List;

/**
 * 请求取消服务的订单页面
 */
public class RequireCancelServiceActivity extends CommonBaseActivity implements OnMyServiceListCallback {

    @BindView(R.id.no_data_tv)
    TextView no_data_tv;

    private XRecyclerView mRecyclerView;

    private HKServiceAdapter mMyServiceAdapter;

    private HKServiceListPresenter mHkUserListPresenter;

    //当前的页码
    private int requestPage = 1;
    //总页数
    private int totalPage = 1;

    @Override
    protected void initView() {
        initTitle();

        String WellToListText = getString(R.string.Cancel_Service);
        String commitText = getString(R.string.Pending_Review);
        // Chinese gets both strings joined into one title, while other languages show only the
        // first.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            setTitleText(WellToListText + commitText);
        } else {
            setTitleText(WellToListText);
        }

        mMyServiceAdapter = new HKServiceAdapter(this, 260);

        mRecyclerView = findViewById(R.id.rs_cancel_rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemNumOfPage(5);
        mRecyclerView.setAdapter(mMyServiceAdapter);

        // RecyclerView keeps up to 40 off-screen item views before passing them to the recycled
        // pool.
        mRecyclerView.setItemViewCacheSize(40);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
                getDataMore();
            }
        });

        // getData dereferences this presenter, so it must be set before the first onResume.
        mHkUserListPresenter = new HKServiceListPresenter(this, this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen replaces the list with a fresh first page.
        getData();
    }

    private void getData() {
        requestPage = 1;
        mHkUserListPresenter.getRequireCancelList(requestPage, mRecyclerView);
    }

    private void getDataMore() {
        // With totalPage 3 and requestPage 3, no request is sent and only the loading footer is
        // ended; with requestPage 1 it becomes 2 and page 2 is requested.
        if (requestPage >= totalPage) {
            mRecyclerView.loadMoreComplete();
        } else {
            requestPage++;
            mHkUserListPresenter.getRequireCancelList(requestPage, mRecyclerView);
        }
    }

    @Override
    protected int initViewLayout() {
        return R.layout.activity_require_cancel_service;
    }


    @Override
    public void onGetMyServiceListSuccess(MyServiceListBean myServiceListBean) {
        // totalPage is refreshed from every response, so the load-more limit follows the latest
        // server count.
        totalPage = myServiceListBean.getTotalPage();
        List<MySelectedServiceBean2> mServiceLists = myServiceListBean.getDataList();

        // Page 1 means a first load or refresh and replaces all rows, while any later page is
        // appended.
        if (requestPage == 1) {
            mMyServiceAdapter.resetData2(myServiceListBean.getDataList());
        } else {
            mMyServiceAdapter.addData(mServiceLists);
        }

        // The check runs after the adapter update, so it reflects the combined list rather than
        // just this response.
        if (mMyServiceAdapter.getItemCount() == 0) {
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetMyServiceListfail() {

        if (requestPage == 1) {// 如果当前页是第一页，说明是第一次加载或下拉刷新；
            mMyServiceAdapter.resetData2(null);
        } else {
            // A failed later page keeps the loaded rows and steps the page back, so the next
            // load-more retries the same page. For example, a failed request for page 3 returns
            // requestPage to 2.
            requestPage--;
        }

        if (mMyServiceAdapter.getItemCount() == 0) {
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_tv.setVisibility(View.GONE);
        }
    }
}
