/*
 * Shows the user's finished reservations as a paged list: a refresh starts again from page one,
 * and load-more appends the next page. initFragment wires the list view, adapter and presenter,
 * then makes the first request. Later reloads come from pull-to-refresh or from the fragment
 * becoming visible. The presenter answers through the success and failure callbacks, which use
 * requestPage to choose between replacing and appending rows, and which show or hide the empty
 * hint from the adapter's row count.
 */
package com.zennedor.liuxue.feature.my_service.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnServicesSelectedListener2;
import com.zennedor.liuxue.feature.my_service.adapter.MyServiceAdapter;
import com.zennedor.liuxue.feature.my_service.bean.MySelectedServiceBean2;
import com.zennedor.liuxue.feature.my_service.bean.MyServiceListBean;
import com.zennedor.liuxue.feature.my_service.interfaces.OnMyServiceListCallback;
import com.zennedor.liuxue.feature.my_service.presenter.MyServiceListPresenter;
import com.zennedor.liuxue.widget.XRecyclerView;

import java.util.List;

/**
 *
 * 已完成预约服务
 *
 */
public class MyFinishedReserveFragment extends CommonBaseFragment implements OnMyServiceListCallback,
        OnServicesSelectedListener2{
    private int requestPage = 1;//当前请求页面
    /**
     * Page count from the latest response; starting at 1 means a load-more before any reply stops
     * at once.
     */
    private int totalPage = 1;
    /**
     * Guards setUserVisibleHint, so no request starts before onCreate.
     */
    private boolean isCreate = false;
    private XRecyclerView mRecyclerView;
    private MyServiceAdapter mMyServiceAdapter;
    private MyServiceListPresenter myServiceListPresenter;
    private TextView no_data_tv;

    @Override
    protected void initFragment(View view, Bundle savedInstanceState) {
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.fragment_finished_rv);
        no_data_tv=(TextView) view.findViewById(R.id.no_data_tv);
        mMyServiceAdapter = new MyServiceAdapter(getActivity(), 258);
        mMyServiceAdapter.setOnServiceSelectedListener2(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemNumOfPage(5);
        mRecyclerView.setAdapter(mMyServiceAdapter);
        mRecyclerView.setItemViewCacheSize(40);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Pull-to-refresh reloads from page one, and scrolling to the end asks for the next page.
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
        myServiceListPresenter=new MyServiceListPresenter(getActivity(), this);
        // The first load is made here, after the presenter exists, because this fragment does not
        // reload in onResume.
        getData();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_finished_reserve_service;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
    }


    private void getData() {
        // Page 1 makes the success callback replace the rows rather than append.
        requestPage = 1;
        myServiceListPresenter.getUserFinishedList(requestPage,mRecyclerView);
    }

    private void getDataMore(){
        // Example: with totalPage 2, one load-more requests page 2; the next only ends the loading
        // footer.
        if (requestPage >= totalPage) {
            mRecyclerView.loadMoreComplete();
        } else {
            requestPage = requestPage + 1;
            myServiceListPresenter.getUserFinishedList(requestPage,mRecyclerView);
        }
    }

    @Override
    public void onGetMyServiceListSuccess(MyServiceListBean myServiceListBean) {
        // The total is refreshed from every reply, so paging follows the latest count.
        totalPage=myServiceListBean.getTotalPage();
        List<MySelectedServiceBean2> listdata=myServiceListBean.getDataList();
        // requestPage still names the requested page here: page 1 replaces, and later pages
        // append.
        if (requestPage == 1) {
            mMyServiceAdapter.resetData2(listdata);
        } else {
            mMyServiceAdapter.addData2(listdata);
        }
        // Based on the row count after the update, so an empty later page leaves earlier rows and
        // a hidden hint.
        if( mMyServiceAdapter.getItemCount()==0){
            no_data_tv.setVisibility(View.VISIBLE);
        }else{
            no_data_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetMyServiceListfail() {
        // A failed later page is stepped back so the next load-more asks for it again; for
        // example, a failed page 2 returns requestPage to 1.
        if (requestPage > 1) {
            requestPage = requestPage - 1;
        }
        // Rows already shown stay; the hint appears only when nothing has loaded.
        if( mMyServiceAdapter.getItemCount()==0){
            no_data_tv.setVisibility(View.VISIBLE);
        }else{
            no_data_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A tab becoming visible reloads page one, but only after onCreate.
        if(isVisibleToUser && isCreate){
            getData();
        }
    }

    /**
     * Selection plays no part in this list; both callbacks only satisfy the listener interface.
     */
    @Override
    public void onServiceSelected(MySelectedServiceBean2 mySelectedServiceBean) {

    }

    @Override
    public void onServiceUnSelected(MySelectedServiceBean2 mySelectedServiceBean) {

    }
}
