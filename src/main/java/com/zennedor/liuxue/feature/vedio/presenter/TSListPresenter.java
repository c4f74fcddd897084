/*
 * Loads paged lists for the short-video section: videos by category, videos by keyword and courses
 * by keyword. Each method reads the stored token, requests a page of 10 from TsApi on the IO
 * scheduler and receives the reply on the main thread. The two video queries share TSListBean and
 * the onTSListCallback pair, while the course query uses ClassQueryListBean and the
 * onGetCourseList pair. In all three, the given XRecyclerView, when not null, has its refresh and
 * load-more indicators stopped once the stream ends, whether by error or completion.
 */
package com.zennedor.liuxue.feature.vedio.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.vedio.bean.ClassQueryListBean;
import com.zennedor.liuxue.feature.vedio.bean.TSListBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSListCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TSListPresenter extends BasePresenter<OnTSListCallback> {
    public TSListPresenter(Context mContext, OnTSListCallback callback) {
        super(mContext, callback);
    }

    /**
     * 根据分类获取课程列表
     *
     * @param typeId 分类id
     * @param page   页码
     */
    public void getTSTypeList(int typeId, int page, XRecyclerView recyclerView) {
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        // The page size is fixed at 10 per request, and the page index is forwarded unchanged.
        Network.getTsApi().getTSTypeList(token, typeId, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<TSListBean>(mContext) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The request is tracked in the presenter's mDisposable.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(TSListBean tsListBean) {
                        super.onNext(tsListBean);
                        // Error 0 passes the whole bean to onTSListCallbackSuccess. Any other
                        // value calls onTSListCallbackFail with no argument.
                        if (tsListBean.getError() == 0) {
                            if (getInterface() != null)
                                getInterface().onTSListCallbackSuccess(tsListBean);
                        } else {
                            if (getInterface() != null)
                                getInterface().onTSListCallbackFail();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a transport error only the recycler indicators are reset;
                        // onTSListCallbackFail is not called on this path.
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Both indicators are stopped because the presenter is not told whether a
                        // pull-to-refresh or a load-more started the request. Stopping both covers
                        // either case.
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        }
                    }
                });
    }


    /**
     * 根据关键字获取小视频列表
     *
     * @param keywords 关键字
     * @param page     页码
     */
    public void getTSByKeyword(String keywords, int page, XRecyclerView recyclerView) {
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        // keywords is forwarded exactly as given, with no trimming or empty check, together with
        // the fixed page size of 10.
        Network.getTsApi().getTSByKeyword(token, keywords, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<TSListBean>(mContext) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(TSListBean tsListBean) {
                        super.onNext(tsListBean);
                        // The mapping here matches the category list, so a view showing both
                        // category and search results can handle them with one callback pair.
                        if (tsListBean.getError() == 0) {
                            if (getInterface() != null)
                                getInterface().onTSListCallbackSuccess(tsListBean);
                        } else {
                            if (getInterface() != null)
                                getInterface().onTSListCallbackFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // As with the category list, a transport error only stops the indicators
                        // and calls no fail callback.
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        }
                    }
                });
    }


    /**
     * 根据关键字获取课程列表
     *
     * @param keywords 关键字
     * @param page     页码
     */
    public void getClassByKeyword(String keywords, int page, XRecyclerView recyclerView) {
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        // Course search uses getCourseByKeyword and returns ClassQueryListBean, not TSListBean, so
        // its results go to a separate callback pair.
        Network.getTsApi().getCourseByKeyword(token, keywords, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<ClassQueryListBean>(mContext) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ClassQueryListBean tsListBean) {
                        super.onNext(tsListBean);
                        // Error 0 hands the whole ClassQueryListBean to onGetCourseListSuccess.
                        // Other values call onGetCourseListFail with no argument.
                        if (tsListBean.getError() == 0) {
                            if (getInterface() != null)
                                getInterface().onGetCourseListSuccess(tsListBean);
                        } else {
                            if (getInterface() != null)
                                getInterface().onGetCourseListFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The indicators are reset on a transport error as well;
                        // onGetCourseListFail is not called here.
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Reaching onComplete means the single reply has already been delivered to
                        // onNext, so the indicators stop after the view has received the page.
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        }
                    }
                });
    }

}
