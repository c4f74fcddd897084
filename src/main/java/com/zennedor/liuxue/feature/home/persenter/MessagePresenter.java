/*
 * Fetches one page of notices from the user-info API, using the stored token and a page size of
 * 10, and reports the result to MessageListCallback on the main thread. The optional XRecyclerView
 * has both its refresh and load-more states ended once the request completes or fails.
 */
package com.zennedor.liuxue.feature.home.persenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.home.bean.MessageListBean;
import com.zennedor.liuxue.feature.home.interfaces.MessageListCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MessagePresenter extends BasePresenter<MessageListCallback> {

    public MessagePresenter(Context mContext, MessageListCallback connectionCallback) {
        super(mContext, connectionCallback);
    }

    public void getNoticeList(int currentPage, final XRecyclerView xRecyclerView) {
        Network.getUserInfoApi().getNoticeList(
                MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"),
                currentPage, 10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<MessageListBean>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable.add(d);
            }

            @Override
            public void onNext(MessageListBean messageListBean) {
                super.onNext(messageListBean);
                if (messageListBean.getError() == 0) {
                    // A null or empty page that arrives with error code 0 is reported through
                    // onGetListFail, the same as a non-zero code.
                    if (messageListBean.getDataList() == null || messageListBean.getDataList().size() == 0) {
                        getInterface().onGetListFail();
                        return;
                    }
                    getInterface().onGetListSuccess(messageListBean);
                } else {
                    getInterface().onGetListFail();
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
                getInterface().onGetListFail();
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
