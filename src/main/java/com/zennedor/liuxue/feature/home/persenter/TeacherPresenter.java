/*
 * Loads the paged teacher list and a single teacher's detail from the home API for
 * TeacherCallBack. Each request uses the stored token, runs on the io scheduler and delivers
 * results on the main thread. The list request drives the refresh and load-more state of the
 * optional XRecyclerView. The detail request holds a loading dialog through the shared dialogUtils
 * while it runs. Success is reported only for error code 0, and for the list only when it has
 * entries.
 */
package com.zennedor.liuxue.feature.home.persenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.home.bean.TeacherDetailBean;
import com.zennedor.liuxue.feature.home.bean.TeacherRequestBean;
import com.zennedor.liuxue.feature.home.interfaces.TeacherCallBack;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TeacherPresenter extends BasePresenter<TeacherCallBack> {

    /**
     * One helper is created per presenter and reused across all detail requests.
     */
    private DialogUtils dialogUtils;

    public TeacherPresenter(Context mContext, TeacherCallBack connectionCallback) {
        super(mContext, connectionCallback);
        // mContext is assigned again after the super call, and both the observers and the dialog
        // read it.
        this.mContext = mContext;
        dialogUtils = new DialogUtils();
    }

    /**
     * Requests page currentPage with 5 teachers per page, and passes an empty string as the second
     * query value.
     */
    public void getTeacherList(int currentPage, final XRecyclerView xRecyclerView) {
        Network.getHomeApi().getTeacherList(
                MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"),
                "", currentPage, 5).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<TeacherRequestBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(TeacherRequestBean teacherRequestBean) {
                        super.onNext(teacherRequestBean);
                        if (teacherRequestBean.getError() == 0) {
                            // Success needs both error code 0 and a non-empty list. An empty page
                            // with code 0 falls through to onGetTeacherListFail.
                            if (teacherRequestBean.getDataList() != null && teacherRequestBean.getDataList().size() != 0) {
                                getInterface().onGetTeacherListSuccess(teacherRequestBean);
                                return;
                            }
                            getInterface().onGetTeacherListFail();

                        } else {
                            getInterface().onGetTeacherListFail();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                        // A transport error resets both indicators and then reports a fail,
                        // whereas onComplete only resets them.
                        getInterface().onGetTeacherListFail();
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

    /**
     * Shows the loading dialog from subscribe and hides it on completion or error.
     */
    public void getTeacherDetail(int teacherId) {
        Network.getHomeApi().getTeacherDetail(
                MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"),
                teacherId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<TeacherDetailBean>(mContext) {
            @Override
            public void onNext(TeacherDetailBean teacherDetailBean) {
                super.onNext(teacherDetailBean);
                if (teacherDetailBean.getError() == 0) {
                    // A non-zero code calls onGetTeacherDetailFail. A transport error only closes
                    // the dialog and calls no callback method.
                    getInterface().onGetTeacherDetailSuccess(teacherDetailBean);
                } else {
                    getInterface().onGetTeacherDetailFail();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable.add(d);
                dialogUtils.showPhoneDialog(mContext);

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
}
