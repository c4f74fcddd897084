/*
 * Loads the paged hot class list and a single class detail from the home API, and also fires a
 * third request whose result is not forwarded. Each request uses the stored token, subscribes on
 * the io scheduler and observes on the main thread. The detail request shows a loading dialog
 * through the shared dialogUtils while it runs. List results reach HotClassCallBack as success
 * only when the error code is 0 and the list is non-empty.
 */
package com.zennedor.liuxue.feature.home.persenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.home.bean.ClassDetailBean;
import com.zennedor.liuxue.feature.home.bean.HotClassRequestBean;
import com.zennedor.liuxue.feature.home.interfaces.HotClassCallBack;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HotClassPresenter extends BasePresenter<HotClassCallBack> {
    private DialogUtils dialogUtils;

    public HotClassPresenter(Context mContext, HotClassCallBack connectionCallback) {
        super(mContext, connectionCallback);
        dialogUtils = new DialogUtils();
    }

    //获取热点课程列表
    public void getHotClassList(int currentPage, final XRecyclerView xRecyclerView) {
        // Requests page currentPage with 10 items per page, and passes an empty string as the
        // second query value.
        Network.getHomeApi().getHotClassList(
                MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"),
                "", currentPage, 10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<HotClassRequestBean>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable.add(d);

            }

            @Override
            public void onNext(HotClassRequestBean hotClassRequestBean) {
                super.onNext(hotClassRequestBean);
                if (hotClassRequestBean.getError() == 0) {
                    // A null or empty list that arrives with error code 0 is reported the same way
                    // as a non-zero error code.
                    if (hotClassRequestBean.getDataList() == null || hotClassRequestBean.getDataList().size() == 0) {
                        getInterface().onGetHotClassFail();
                        return;
                    }
                    getInterface().onGetHotClassListSuccess(hotClassRequestBean);
                } else {
                    getInterface().onGetHotClassFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both the load-more and the refresh indicators are reset, whichever one started
                // the request, and the fail callback follows so that a transport error also
                // reaches the view.
                if (xRecyclerView != null) {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
                getInterface().onGetHotClassFail();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (xRecyclerView != null) {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });
    }

    /**
     * Error code 0 goes to onGetHotClassDetailSuccess and any other code to
     * onGetHotClassDetailFail. A transport error only closes the dialog and calls neither.
     */
    public void getClassDetail(int classId) {
        Network.getHomeApi().getClassDetail(
                MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), classId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<ClassDetailBean>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable.add(d);
                // The dialog is closed in onComplete or onError.
                dialogUtils.showPhoneDialog(mContext);
            }

            @Override
            public void onNext(ClassDetailBean classDetailBean) {
                super.onNext(classDetailBean);
                if (classDetailBean.getError() == 0) {
                    getInterface().onGetHotClassDetailSuccess(classDetailBean);
                } else {
                    getInterface().onGetHotClassDetailFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialogUtils.cancelDialog();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dialogUtils.cancelDialog();
            }
        });
    }

    /**
     * Each event is passed only to the BaseObServer base handlers. No callback method is called,
     * and the Disposable is not added to mDisposable.
     */
    public void getList (){
        Network.getHomeApi().getList(MySPUtils.getInstance().getString(BaseApplication.getmContext(),"TOKEN_TAG"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<BaseBean>(mContext) {
            @Override
            public void onNext(BaseBean baseBean) {
                super.onNext(baseBean);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
