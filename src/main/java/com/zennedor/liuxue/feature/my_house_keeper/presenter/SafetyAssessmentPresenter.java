/*
 * Fetches one page of 10 safety-assessment rows matching a keyword and reports through
 * OnSafeAssessmentListCallback. The request runs on the IO scheduler and delivers on the main
 * thread, and its Disposable joins the inherited mDisposable. A non-empty list goes to
 * onGetAssessmentSuccess. The XRecyclerView's refresh and load-more states end in onComplete after
 * a normal end, or in onError.
 */
package com.zennedor.liuxue.feature.my_house_keeper.presenter;

import android.content.Context;

import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.SafeAssessmentListBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnSafeAssessmentListCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SafetyAssessmentPresenter extends BasePresenter<OnSafeAssessmentListCallback> {
    public SafetyAssessmentPresenter(Context context, OnSafeAssessmentListCallback listener) {
        super(context, listener);
    }

    /**
     * keyWord is passed as given; xRecyclerView may be null, and then only the callbacks are used.
     */
    public void getAssessmentList(String keyWord, int page, XRecyclerView xRecyclerView) {
        // Uses the presenter's inherited token field, rather than reading the stored preference at
        // call time as the other presenters do.
        Network.getHkApi().getAssessmentList(token, keyWord, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<SafeAssessmentListBean>(mContext) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull SafeAssessmentListBean safeAssessmentListBean) {
                        super.onNext(safeAssessmentListBean);

                        // A non-zero error code calls neither callback; here only an error code of
                        // 0 with an empty or null list reports onGetAssessmentFail.
                        if (safeAssessmentListBean.getError() == 0) {
                            if (safeAssessmentListBean.getDataList() != null && safeAssessmentListBean.getDataList().size() != 0) {
                                if (getInterface() != null) {
                                    getInterface().onGetAssessmentSuccess(safeAssessmentListBean);
                                }
                            } else {
                                if (getInterface() != null) {
                                    getInterface().onGetAssessmentFail();
                                }
                            }
                        }

                    }

                    // Errors go to BaseObServer's handling, then end the refresh and load-more
                    // states and report onGetAssessmentFail.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                        if (getInterface() != null) {
                            getInterface().onGetAssessmentFail();
                        }
                    }

                    // Reached only after a normal end, so the list states stop after onNext has
                    // reported.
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
