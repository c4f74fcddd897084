/*
 * Fetches one page of new notices from the user-info API, using the stored token and a page size
 * of 10, and reports the result to MessageNewListCallback on the main thread. The optional
 * XRecyclerView has both its refresh and load-more states ended once the request completes or
 * fails.
 */
package com.zennedor.liuxue.feature.home.persenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.home.bean.MessageNewListBean;
import com.zennedor.liuxue.feature.home.interfaces.MessageNewListCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MessageNewPresenter extends BasePresenter<MessageNewListCallback> {
    public MessageNewPresenter(Context mContext, MessageNewListCallback connectionCallback) {
        super(mContext, connectionCallback);
    }

    public void getNewNoticeList(int currentPage, final XRecyclerView xRecyclerView) {
        Network.getUserInfoApi().getNewNoticeList(MySPUtils.getInstance().getString(
                BaseApplication.getmContext(), "TOKEN_TAG"), currentPage, 10).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<MessageNewListBean>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable.add(d);
            }

            @Override
            public void onNext(MessageNewListBean messageNewListBean) {
                super.onNext(messageNewListBean);
                if (messageNewListBean.getError() == 0) {
                    // A null or empty page that arrives with error code 0 is reported through
                    // onGetNewListFail, the same as a non-zero code.
                    if (messageNewListBean.getDataList() == null || messageNewListBean.getDataList().size() == 0) {
                        getInterface().onGetNewListFail();
                        return;
                    }
                    getInterface().onGetNewListSuccess(messageNewListBean);
                } else {
                    getInterface().onGetNewListFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (xRecyclerView != null) {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }
                // This call comes after the indicators are reset, so a transport error also
                // reaches the view as a fail.
                getInterface().onGetNewListFail();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (xRecyclerView != null) {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }
            }
        });


    }
}
