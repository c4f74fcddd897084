/*
 * Asks the server whether a video or course can be watched and reports the answer through
 * OnOrderCheckCallback. Both overloads read the saved token, call checkVideoOrderPadding on the IO
 * scheduler and handle the reply on the Android main thread. They differ only in where the result
 * goes: the presenter's own callback or one passed in with each call. A reply with error 0 and
 * orderId 0 means the item is watchable. Every other reply, including error 0 with a non-zero
 * orderId, goes to orderStatusERROR with the whole bean so the receiver can inspect it.
 */
package com.zennedor.liuxue.feature.vedio.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.vedio.bean.TSChcekPaddingBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnOrderCheckCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TSCheckVideoCheckPresenter extends BasePresenter<OnOrderCheckCallback> {
    public TSCheckVideoCheckPresenter(Context mContext, OnOrderCheckCallback callback) {
        super(mContext, callback);
    }

    /**
     * 检查课程的订单状态
     *
     * @param detailId 视频id
     */
    public void checkVideoOrder(int detailId) {
        // The token is read from MySPUtils under the "TOKEN_TAG" key on each call, so a token
        // saved after the presenter was built is still used.
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        Network.getTsApi().checkVideoOrderPadding(token, detailId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<TSChcekPaddingBean>(mContext) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adding the Disposable to the presenter's mDisposable ties this request
                        // to the presenter; without this line the subscription would not be
                        // tracked there.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(TSChcekPaddingBean tsChcekPaddingBean) {
                        super.onNext(tsChcekPaddingBean);
                        // Traced: error 0 with orderId 0 calls orderStatusRight. Error 0 with
                        // orderId 7 calls orderStatusERROR. Error 1 also calls orderStatusERROR,
                        // and getData() is not read in that case.
                        if (tsChcekPaddingBean.getError() == 0) {
                            if (getInterface() == null)
                                return;
                            if (tsChcekPaddingBean.getData().getOrderId() == 0) {
                                //可以观看
                                getInterface().orderStatusRight();
                            } else {
                                //不可观看
                                getInterface().orderStatusERROR(tsChcekPaddingBean);
                            }
                        } else {
                            if (getInterface() != null)
                                getInterface().orderStatusERROR(tsChcekPaddingBean);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Transport failures are handled only by BaseObServer; no callback method
                        // runs on this path.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }


    /**
     * 检查课程的订单状态，结果回调给传入的callback
     *
     * @param classId  课程id
     * @param callback 结果回调
     */
    public void checkVideoOrder(int classId, OnOrderCheckCallback callback) {
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        // Same request and decision as the one-argument overload, but results go to the callback
        // argument captured by this observer, not to getInterface(). Several checks can therefore
        // report to different listeners.
        Network.getTsApi().checkVideoOrderPadding(token, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<TSChcekPaddingBean>(mContext) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(TSChcekPaddingBean tsChcekPaddingBean) {
                        super.onNext(tsChcekPaddingBean);
                        if (tsChcekPaddingBean.getError() == 0) {
                            // getInterface() is not consulted here; a null callback argument
                            // simply drops the result.
                            if (tsChcekPaddingBean.getData().getOrderId() == 0) {
                                //可以观看
                                if (callback != null) {
                                    callback.orderStatusRight();
                                }
                            } else {
                                //不可观看
                                if (callback != null) {
                                    callback.orderStatusERROR(tsChcekPaddingBean);
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.orderStatusERROR(tsChcekPaddingBean);
                            }
                        }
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
