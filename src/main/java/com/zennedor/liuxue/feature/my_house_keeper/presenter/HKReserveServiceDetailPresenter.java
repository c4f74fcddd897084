/*
 * Fetches one housekeeper reservation's service detail by appointment id and reports it to an
 * OnServiceDetailCallback. The request uses the stored "TOKEN_TAG" token, runs on the io
 * scheduler, delivers on the main thread, and its Disposable joins the inherited mDisposable.
 */
package com.zennedor.liuxue.feature.my_house_keeper.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.my_service.bean.MyServiceDetailBean;
import com.zennedor.liuxue.feature.my_service.interfaces.OnServiceDetailCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HKReserveServiceDetailPresenter extends BasePresenter<OnServiceDetailCallback>{

    public HKReserveServiceDetailPresenter(Context mContext, OnServiceDetailCallback interfazes) {
        super(mContext, interfazes);
        this.mContext = mContext;
    }

    /**
     * Error code 0 gives onServiceDetailSuccess(bean). Any other code gives onServiceDetailFail()
     * followed by a toast of the server message.
     */
    public void getServiceDetail(int appointID){

        Network.getHkApi().getHKServiceDetail(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"),appointID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<MyServiceDetailBean>(mContext) {
            @Override
            public void onNext(MyServiceDetailBean bean) {
                super.onNext(bean);
                if (bean.getError()==0){
                    if (getInterface()!=null){
                        getInterface().onServiceDetailSuccess(bean);
                    }
                }else {

                    // The fail callback runs before the toast, and only when an interface is still
                    // attached.
                    if (getInterface()!=null){
                        getInterface().onServiceDetailFail();
                    }

                    // This toast is shown whether or not a callback is attached.
                    ToastUtils.Companion.showToast(mContext,bean.getMessage());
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

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable.add(d);
            }
        });
    }
}
