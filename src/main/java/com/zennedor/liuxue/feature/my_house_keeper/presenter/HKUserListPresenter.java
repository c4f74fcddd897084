/*
 * Fetches one page of 10 housekeeper users for a given position string, with the token stored
 * under "TOKEN_TAG", and reports through OnHKGetUserListCallback. The request runs on the IO
 * scheduler and delivers on the main thread. A non-empty list goes to OnHKGetUserList. The
 * XRecyclerView's refresh and load-more states end in onComplete or onError, and the subscription
 * joins the inherited mDisposable.
 */
package com.zennedor.liuxue.feature.my_house_keeper.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKUserBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnHKGetUserListCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HKUserListPresenter extends BasePresenter<OnHKGetUserListCallback> {
    public HKUserListPresenter(Context context, OnHKGetUserListCallback listener) {
        super(context, listener);
    }

    /**
     * xRecyclerView may be null; only the callbacks are used then.
     */
    public void getHKUserList(int page, String position, XRecyclerView xRecyclerView) {
        // The API takes the position before the page, then the fixed page size of 10.
        Network.getHkApi().getHKUserList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), position, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<HKUserBean>(mContext) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull HKUserBean hkUserBean) {
                        super.onNext(hkUserBean);
                        // A non-zero error code calls neither callback; here only an error code of
                        // 0 with an empty or null list reports OnHKGetUserListFail.
                        if (hkUserBean.getError() == 0) {
                            if (hkUserBean.getDataList() != null && hkUserBean.getDataList().size() != 0) {
                                if (getInterface() != null) {
                                    getInterface().OnHKGetUserList(hkUserBean);
                                }
                            } else {
                                if (getInterface() != null) {
                                    getInterface().OnHKGetUserListFail();
                                }
                            }
                        }
                    }

                    // RxJava skips onComplete after onError, so the list states must be ended here
                    // before reporting the failure.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                        if (getInterface() != null) {
                            getInterface().OnHKGetUserListFail();
                        }
                    }

                    // Reached only after a normal end, so the list states are ended after onNext
                    // has reported the rows.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        //相应上拉下拉的监听
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                    }

                    // Registers the request with the presenter's shared disposable container.
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }
}
