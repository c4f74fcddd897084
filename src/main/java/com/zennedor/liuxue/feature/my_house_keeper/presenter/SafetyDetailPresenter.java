/*
 * Fetches one safety detail record over the HK API and reports the result to the
 * OnSafetyDetailCallback passed at construction. Both request methods run the call on the IO
 * scheduler and deliver on the Android main thread. Each adds its subscription to the inherited
 * mDisposable. Each sends a response with error code 0 to onGetDetailSuccess and any other code to
 * onGetDetailFailed. The methods differ only in the endpoint they call; token, mContext and
 * mDisposable are inherited from BasePresenter.
 */
package com.zennedor.liuxue.feature.my_house_keeper.presenter;

import android.content.Context;

import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.SafetyDetailBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnSafetyDetailCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SafetyDetailPresenter extends BasePresenter<OnSafetyDetailCallback> {
    public SafetyDetailPresenter(Context context, OnSafetyDetailCallback detailCallback) {
        super(context, detailCallback);
    }

    /**
     * Sends the session token with safetyId. The result is delivered only if getInterface() still
     * returns a listener when the response arrives, so a view that has gone away gets no callback.
     */
    public void getSafetyDetail(int safetyId){
        Network.getHkApi().getSafetyDetail(token,safetyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<SafetyDetailBean>(mContext) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the subscription in the shared mDisposable lets it be
                        // disposed together with the presenter's other requests instead of being
                        // tracked one by one.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(SafetyDetailBean uServantTaskCountBean) {
                        super.onNext(uServantTaskCountBean);
                        if (getInterface()!=null){
                            // Only error 0 counts as success. A nonzero code, e.g. 1, calls
                            // onGetDetailFailed, which takes no arguments, so the bean is not
                            // passed on.
                            if (uServantTaskCountBean.getError()==0){
                                getInterface().onGetDetailSuccess(uServantTaskCountBean);
                            }else {
                                getInterface().onGetDetailFailed();
                            }

                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Same flow as getSafetyDetail, but against the servant-side endpoint. Both deliver the same
     * SafetyDetailBean to the same two callbacks, so the view cannot tell which request produced
     * the result.
     */
    public void getServantSafetyDetail(int safetyId){
        Network.getHkApi().getServantSafetyDetail(token,safetyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<SafetyDetailBean>(mContext) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(SafetyDetailBean uServantTaskCountBean) {
                        super.onNext(uServantTaskCountBean);
                        if (getInterface()!=null){
                            if (uServantTaskCountBean.getError()==0){
                                getInterface().onGetDetailSuccess(uServantTaskCountBean);
                            }else {
                                getInterface().onGetDetailFailed();
                            }

                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
