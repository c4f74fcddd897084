/*
 * Loads a page of lecturers and stops a live session through the live API, and reports each
 * outcome to the LecturerListCallback. Both requests run on the io scheduler and deliver their
 * results on the Android main thread. Each request carries the inherited token, and each
 * subscription goes into the inherited mDisposable. A response counts as successful only when its
 * error code is 0.
 */
package com.zennedor.liuxue.feature.live.presenter;

import android.content.Context;

import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.live.bean.LecturerList;
import com.zennedor.liuxue.feature.live.interfaces.LecturerListCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LectureListPresenter extends BasePresenter<LecturerListCallback> {
    public LectureListPresenter(Context context, LecturerListCallback interfaces) {
        super(context, interfaces);
    }

    /**
     * Passes user_type before keyword to the API, the reverse of this method's parameter order.
     * Success needs error 0 and a non-empty data list. For example, error 0 with zero items still
     * goes to onGetLecturerListFail with the server message. This subscriber has no onError
     * override, so transport errors get only BaseObServer's handling.
     */
    public void getLecturerList(String keyword, String user_type, int page) {
        Network.getLiveApi()
                .getLecturerList(token, user_type, keyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<LecturerList>(mContext) {
                    @Override
                    public void onNext(LecturerList bean) {
                        super.onNext(bean);
                        if (bean.getError() == 0) {
                            if (bean.getDataList() != null) {
                                if (bean.getDataList().size() > 0) {
                                    getInterface().onGetLecturerListSuccess(bean);
                                } else {
                                    getInterface().onGetLecturerListFail(bean.getMessage());
                                }
                            } else {
                                getInterface().onGetLecturerListFail(bean.getMessage());
                            }
                        } else {
                            getInterface().onGetLecturerListFail(bean.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Collects the subscription in the presenter-wide mDisposable, alongside
                        // the subscriptions of the other requests.
                        mDisposable.add(d);
                    }
                });
    }


    /**
     * Decides success from the error code alone; nothing in the response but its message is used.
     * This subscriber adds nothing to BaseObServer's error handling, so a failed transport calls
     * neither stop-live callback method from here.
     */
    public void stopLive(int live_id) {
        Network.getLiveApi()
                .stopLive(token, live_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<BaseBean>(mContext) {
                    @Override
                    public void onNext(BaseBean bean) {
                        super.onNext(bean);
                        if (bean.getError() == 0) {
                            getInterface().onStopLiveSuccess();
                        } else {
                            getInterface().onStopLiveFailed(bean.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }
}
