/*
 * Fetches one page of orders filtered by status, with a page size of 10 and the stored token, and
 * hands the result to the registered OnTSOrderListCallback on the main thread. Both a non-zero
 * server error code and a network error lead to the fail callback. The optional XRecyclerView has
 * its refresh and load-more indicators stopped once the request ends either way.
 */
package com.zennedor.liuxue.feature.vedio.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.vedio.bean.TSOrderListBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSOrderListCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述:订单列表数据获取
 */
public class TSOrderListPresenter extends BasePresenter<OnTSOrderListCallback> {

    public TSOrderListPresenter(Context mContext, OnTSOrderListCallback mInterface) {
        super(mContext, mInterface);
    }

    /**
     * 获取订单列表
     *
     * @param status  订单状态
     * @param page    页数
     * @param recyclerView 控件
     */
    public void getTSOrderList(String status, int page, final XRecyclerView recyclerView) {
        // The API takes the arguments in the order page, page size, status, which differs from the
        // order of this method's parameters.
        Network.getTsApi().getTSOrderList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), page, 10, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<TSOrderListBean>(mContext) {
                    @Override
                    public void onNext(TSOrderListBean tsOrderListBean) {
                        super.onNext(tsOrderListBean);
                        // On a non-zero code, onComplete still runs afterwards and stops the
                        // indicators.
                        if (tsOrderListBean.getError() == 0) {
                            if (getInterface() != null) {
                                getInterface().onTSOrderListCallbackSuccess(tsOrderListBean);
                            }
                        } else {
                            if (getInterface() != null) {
                                getInterface().onTSOrderListCallbackFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A null recyclerView only skips the indicator calls. The fail callback is
                        // the same for server and network failures, so the screen cannot tell them
                        // apart.
                        if (null != recyclerView) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        if (getInterface() != null) {
                            getInterface().onTSOrderListCallbackFail();
                        }
                    }

                    // Indicators are stopped on completion and on error.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (null != recyclerView) {
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the request in the base class's mDisposable.
                        mDisposable.add(d);
                    }
                });
    }
}
