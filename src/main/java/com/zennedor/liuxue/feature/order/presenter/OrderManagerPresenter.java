/*
 * Loads one page of orders filtered by status and reports it to OrderManagerCallback. It also
 * stops the pull-to-refresh and load-more spinners on the XRecyclerView it is given. getOrderList
 * reads the token from shared preferences, sends the request on the io scheduler and observes on
 * the main thread. The view is called only when the error code is 0. Spinner cleanup happens in
 * onComplete or onError, whichever ends the stream.
 */
package com.zennedor.liuxue.feature.order.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.order.bean.OrderListBean;
import com.zennedor.liuxue.feature.order.interfaces.OrderManagerCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderManagerPresenter extends BasePresenter<OrderManagerCallback> {
    public OrderManagerPresenter(Context mContext, OrderManagerCallback ic) {
        super(mContext, ic);
        this.mContext = mContext;
    }

    /**
     * xRecyclerView may be null, and each use of it is null-checked. page is sent as given, with
     * no range check.
     */
    public void getOrderList(String status, int page, XRecyclerView xRecyclerView) {
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        // The page size is fixed at 5 here, whatever the view displays.
        Network.getUserOrderApi().getOrderList(token, status, page, 5)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObServer<OrderListBean>(mContext){
            @Override
            public void onNext(OrderListBean orderListBean) {
                super.onNext(orderListBean);
                // An empty page is passed on too, so the view can clear its rows and show its
                // empty text.
                if (orderListBean.getError() == 0) {
                    getInterface().onGetOrderListSuccess(orderListBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure no callback reaches the view, so ending the spinners here is what
                // keeps the list from staying in its loading state.
                if (xRecyclerView != null) {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Ends both the pull-to-refresh and load-more indicators, because either may have
                // started this request; onError ends them the same way.
                if (xRecyclerView != null) {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable.add(d);
            }
        });
    }
}
