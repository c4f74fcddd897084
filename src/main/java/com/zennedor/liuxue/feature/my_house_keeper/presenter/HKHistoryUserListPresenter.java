/*
 * Loads pages of service users for a housekeeper list screen, filtered by search text. One method
 * loads the housekeeper's own served users; the other loads the history for one user id. Both
 * request a page of 10 with the token read from shared preferences, run on an IO thread, deliver
 * on the main thread and keep the subscription in mDisposable. A page with items goes to
 * OnHKGetUserList and a null or empty page to OnHKGetUserListFail. The passed XRecyclerView has
 * its refresh and load-more indicators ended whether the stream completes or fails.
 */
package com.zennedor.liuxue.feature.my_house_keeper.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKHistoryUserListBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnHKGetHistoryUserListCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HKHistoryUserListPresenter extends BasePresenter<OnHKGetHistoryUserListCallback> {


    public HKHistoryUserListPresenter(Context mContext, OnHKGetHistoryUserListCallback onCommonErrorListener) {
        super(mContext, onCommonErrorListener);
    }


    /**
     * pageIndex goes to the API unchanged, with a fixed page size of 10. mRecyclerView may be
     * null, in which case no indicator is reset and only the callbacks run.
     */
    public void getMyServicePersonList(int pageIndex, String tvSearchText,XRecyclerView mRecyclerView) {

        // The arguments go in this order: token, search text, page index, page size.
        Network.getHkApi().getMyServicePersonList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), tvSearchText, pageIndex, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<HKHistoryUserListBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(HKHistoryUserListBean value) {
                        super.onNext(value);
                        // Only an error code of 0 reaches either list callback; a nonzero code
                        // fires neither of them.
                        if (value.getError() == 0) {
                            // A null list and an empty list are treated alike, as no results.
                            if (value.getDataList() == null || value.getDataList().size() == 0) {
                                if (getInterface() != null) {
                                    getInterface().OnHKGetUserListFail();
                                }
                            } else {
                                if (getInterface() != null) {
                                    getInterface().OnHKGetUserList(value);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mRecyclerView != null) {
                            mRecyclerView.refreshComplete();
                            mRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The recycler view's refresh and load-more states are reset here and
                        // in onError, since onComplete is not called on onError.
                        if (mRecyclerView != null) {
                            mRecyclerView.refreshComplete();
                            mRecyclerView.loadMoreComplete();
                        }
                    }
                });

    }

    /**
     * Same paging flow for one user's history. userId is appended after the page size, matching
     * the getHKUserHistoryList parameter order.
     */
    public void getHKServicePersonList(int userId, String searchInfo, int pageIndex, XRecyclerView mRecyclerView) {
        Network.getHkApi().getHKUserHistoryList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), searchInfo, pageIndex, 10,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<HKHistoryUserListBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(HKHistoryUserListBean value) {
                        super.onNext(value);
                        // Same rule as getMyServicePersonList: code 0 with items goes to
                        // OnHKGetUserList, code 0 with a null or empty list goes to
                        // OnHKGetUserListFail, and any other code goes to neither.
                        if (value.getError() == 0) {
                            if (value.getDataList() == null || value.getDataList().size() == 0) {
                                if (getInterface() != null) {
                                    getInterface().OnHKGetUserListFail();
                                }
                            } else {
                                if (getInterface() != null) {
                                    getInterface().OnHKGetUserList(value);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mRecyclerView != null) {
                            mRecyclerView.refreshComplete();
                            mRecyclerView.loadMoreComplete();
                        }
                    }

                    // Ending the indicators in both onError and onComplete covers every terminal
                    // path, since RxJava calls one or the other but not both.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mRecyclerView != null) {
                            mRecyclerView.refreshComplete();
                            mRecyclerView.loadMoreComplete();
                        }
                    }
                });

    }
}
