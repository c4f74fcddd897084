/*
 * Loads pages of live sessions from the same live API endpoint in two forms. The list form loads
 * 10 items per page and also ends an XRecyclerView's refresh and load-more states. The home form
 * loads 6 items and has no view attached. Both run on the io scheduler and report to the
 * LiveListCallback on the main thread. Both treat only error 0 with a non-empty list as success,
 * and both collect their subscriptions in mDisposable.
 */
package com.zennedor.liuxue.feature.live.presenter;

import android.content.Context;

import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.live.bean.LiveListBean;
import com.zennedor.liuxue.feature.live.interfaces.LiveListCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LiveListPresenter extends BasePresenter<LiveListCallback> {

    public LiveListPresenter(Context context, LiveListCallback interfaces) {
        super(context, interfaces);
    }

    /**
     * The 10 is the page size, and page selects which block of that size to load. xRecyclerView
     * may be null when no list view needs its loading states reset.
     */
    public void getLiveList(String order_type, int page, XRecyclerView xRecyclerView) {
        Network.getLiveApi()
                .getLiveList(token, order_type, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<LiveListBean>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Calls both refreshComplete and loadMoreComplete, because the same method
                        // serves refresh and load-more, and nothing passed in says which of them
                        // started this request.
                        if(xRecyclerView!=null){
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onNext(LiveListBean bean) {
                        super.onNext(bean);
                        if (bean.getError() == 0) {
                            // An empty or missing list goes to onGetLiveListFailed with the server
                            // message. So asking for a page past the last one, for example getting
                            // error 0 with 0 items, arrives as a failure.
                            if (bean.getDataList() != null) {
                                if (bean.getDataList().size() > 0) {
                                    getInterface().onGetLiveListSuccess(bean);
                                } else {
                                    getInterface().onGetLiveListFailed(bean.getMessage());
                                }
                            } else {
                                getInterface().onGetLiveListFailed(bean.getMessage());
                            }
                        } else {
                            getInterface().onGetLiveListFailed(bean.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Resets the list view here as well, because in RxJava onComplete is not
                        // called after onError; without this, the view's loading states would stay
                        // set after a failure. The callback receives the Throwable's message,
                        // which can be null.
                        if(xRecyclerView!=null){
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                        getInterface().onGetLiveListFailed(e.getMessage());
                    }
                });
    }


    /**
     * Makes the same request with a page size of 6 and no view to reset. Unlike getLiveList, its
     * onError override adds nothing, so transport failures do not call onGetLiveListFailed from
     * here.
     */
    public void getHomeLiveList(String order_type, int page) {
        Network.getLiveApi()
                .getLiveList(token, order_type, page, 6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<LiveListBean>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(LiveListBean bean) {
                        super.onNext(bean);
                        if (bean.getError() == 0) {
                            if (bean.getDataList() != null) {
                                if (bean.getDataList().size() > 0) {
                                    getInterface().onGetLiveListSuccess(bean);
                                } else {
                                    getInterface().onGetLiveListFailed(bean.getMessage());
                                }
                            } else {
                                getInterface().onGetLiveListFailed(bean.getMessage());
                            }
                        } else {
                            getInterface().onGetLiveListFailed(bean.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
