/*
 * Searches a housekeeper's safety customers by keyword, ten per page, and reports them to an
 * OnHKGetSafeCustmerListCallback. It optionally ends an EasyRefreshLayout's refresh and load-more
 * states when the request finishes. The request runs on the io scheduler, delivers on the main
 * thread, and its Disposable joins the inherited mDisposable.
 */
package com.zennedor.liuxue.feature.my_house_keeper.presenter;

import android.content.Context;

import com.ajguan.library.EasyRefreshLayout;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.SafetyCustomer;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnHKGetSafeCustmerListCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HKSafetyCustomerListPresenter extends BasePresenter<OnHKGetSafeCustmerListCallback> {

    public HKSafetyCustomerListPresenter(Context mContext, OnHKGetSafeCustmerListCallback interfazes) {
        super(mContext, interfazes);
    }

    /**
     * The token comes from the inherited token field rather than from MySPUtils as in the other
     * presenters. keyword and page pass through unchanged with a fixed page size of 10.
     */
    public void getSafetyCustomer(int page, String keyword, final EasyRefreshLayout easyRefreshLayout) {
        Network.getHkApi().getSafetyCustomer(token,keyword,page,10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<SafetyCustomer>(mContext) {
            @Override
            public void onNext(SafetyCustomer bean) {
                super.onNext(bean);
                if (bean.getError()==0){

                    // A null or empty list goes to OnHKGetUserListFail, the same call made on a
                    // network error. A nonzero error code calls nothing, and onComplete still
                    // stops the indicators.
                    if (bean.getDataList() != null && bean.getDataList().size() != 0){
                        if (getInterface()!=null){
                            getInterface().OnHKGetUserList(bean);
                        }
                    }else {

                        if (getInterface()!=null){
                            getInterface().OnHKGetUserListFail();
                        }
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The layout may be null when the caller has no pull-to-refresh view. Both states
                // are ended because the request may have been started by either gesture.
                if (easyRefreshLayout!=null){
                    easyRefreshLayout.refreshComplete();
                    easyRefreshLayout.loadMoreComplete();
                }
                // The fail callback runs after the layout is reset, matching the empty-list case
                // in onNext.
                if (getInterface()!=null){
                    getInterface().OnHKGetUserListFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();

                if (easyRefreshLayout!=null){
                    easyRefreshLayout.refreshComplete();
                    easyRefreshLayout.loadMoreComplete();
                }

            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable.add(d);
            }
        });
    }
}
