/*
 * Shows the user's cancelled services as a paged list: a refresh starts again from page one, and
 * load-more appends the next page. initFragment wires the list view, adapter and presenter
 * together. Pull-to-refresh, onResume and becoming visible all call getData. The presenter answers
 * through the success and failure callbacks, which rely on requestPage still holding the page that
 * was asked for and which show or hide the empty hint from the adapter's row count.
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
 * 已经取消服务
 *
 */
public class MyCancelServiceFragment extends CommonBaseFragment implements OnMyServiceListCallback,
        OnServicesSelectedListener2{
    private int requestPage = 1;//当前请求页面
    /**
     * Page count from the latest response; starting at 1 means a load-more before any reply ends
     * at once, because 1 >= 1.
     */
    private int totalPage = 1;
    /**
     * Set in onCreate, so a visibility change that arrives earlier does not start a request.
     */
    private boolean isCreate = false;
    private XRecyclerView mRecyclerView;
    private MyServiceAdapter mMyServiceAdapter;
    private MyServiceListPresenter myServiceListPresenter;
    private TextView no_data_tv;

    @Override
    protected void initFragment(View view, Bundle savedInstanceState) {
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.fragment_cancel_rv);
        no_data_tv=(TextView) view.findViewById(R.id.no_data_tv);
        mMyServiceAdapter = new MyServiceAdapter(getActivity(), 259);
        mMyServiceAdapter.setOnServiceSelectedListener2(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemNumOfPage(5);
        mRecyclerView.setAdapter(mMyServiceAdapter);
        mRecyclerView.setItemViewCacheSize(40);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Pull-to-refresh reloads from page one, and reaching the end of the list asks for the
        // next page.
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
        // getData needs this presenter, so it must not run before initFragment has set it.
        myServiceListPresenter=new MyServiceListPresenter(getActivity(), this);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_cancel_reserve_service;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page one, which replaces any rows added by load-more.
        getData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
    }

    private void getData() {
        // Resetting to 1 makes the success callback replace the adapter's rows instead of
        // appending.
        requestPage = 1;
        myServiceListPresenter.getUserCanceledList(requestPage,mRecyclerView);
    }

    private void getDataMore(){
        // Example: with totalPage 3, two load-mores ask for pages 2 and 3; a third only closes the
        // loading footer and sends no request.
        if (requestPage >= totalPage) {
            mRecyclerView.loadMoreComplete();
        } else {
            requestPage = requestPage + 1;
            myServiceListPresenter.getUserCanceledList(requestPage,mRecyclerView);
        }
    }

    @Override
    public void onGetMyServiceListSuccess(MyServiceListBean myServiceListBean) {
        // The total is read from every reply, so the next load-more follows the latest count.
        totalPage=myServiceListBean.getTotalPage();
        List<MySelectedServiceBean2> listdata=myServiceListBean.getDataList();
        // requestPage picks the branch: page 1 replaces the rows, and any later page appends.
        if (requestPage == 1) {
            mMyServiceAdapter.resetData2(listdata);
        } else {
            mMyServiceAdapter.addData2(listdata);
        }
        // Checked after the update, so an empty later page keeps the hint hidden while earlier
        // rows remain.
        if( mMyServiceAdapter.getItemCount()==0){
            no_data_tv.setVisibility(View.VISIBLE);
        }else{
            no_data_tv.setVisibility(View.GONE);
        }
    }

    /**
     * On failure the rows on screen are kept, a failed later page is asked for again on the next
     * load-more, and the empty hint is updated from the rows.
     */
    @Override
    public void onGetMyServiceListfail() {
        // Example: if page 3 fails, requestPage goes back to 2 and the next load-more asks for 3
        // again; page 1 has nothing to roll back to.
        if (requestPage > 1) {
            requestPage = requestPage - 1;
        }
        if( mMyServiceAdapter.getItemCount()==0){
            no_data_tv.setVisibility(View.VISIBLE);
        }else{
            no_data_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A tab becoming visible reloads page one, but only once onCreate has run.
        if(isVisibleToUser && isCreate){
            getData();
        }
    }

    /**
     * The list reacts to no selection; both callbacks only satisfy the listener interface.
     */
    @Override
    public void onServiceSelected(MySelectedServiceBean2 mySelectedServiceBean) {

    }

    @Override
    public void onServiceUnSelected(MySelectedServiceBean2 mySelectedServiceBean) {

    }
}
