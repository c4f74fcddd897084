/*
 * Requests the category list for a category ID with the stored token and a fixed type value of
 * "live", then delivers the result to the registered OnTSTypeInfoCallback on the main thread. An
 * error code of 0 leads to the success callback, and any other code leads to the fail callback. A
 * network error reaches only the base observer, so neither callback fires then.
 */
package com.zennedor.liuxue.feature.vedio.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.vedio.bean.TSTypeListBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSTypeInfoCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述:分类数据获取
 */
public class TSTypePresenter extends BasePresenter<OnTSTypeInfoCallback> {

    public TSTypePresenter(Context mContext, OnTSTypeInfoCallback mInterface) {
        super(mContext, mInterface);
    }

    /**
     * 获取分类列表
     * @param classId 分类ID
     */
    public void getTSTypeList(String classId) {
        // The third argument is always "live", so this method cannot request other types.
        Network.getTsApi().getTSTypeList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), classId, "live")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<TSTypeListBean>(mContext) {
                    @Override
                    public void onNext(TSTypeListBean tsTypeListBean) {
                        super.onNext(tsTypeListBean);
                        if (tsTypeListBean.getError() == 0) {
                            if (getInterface() != null) {
                                getInterface().onTSTypeInfoCallbackSuccess(tsTypeListBean);
                            }
                        } else {
                            // Only a server-reported error reaches this fail callback.
                            if (getInterface() != null) {
                                getInterface().onTSTypeInfoCallbackFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure does not call onTSTypeInfoCallbackFail.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the request in the base class's mDisposable.
                        mDisposable.add(d);
                    }
                });
    }
}
