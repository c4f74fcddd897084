/*
 * Pages through a housekeeper's SOS alarm list and submits an unlock, or release, of one alarm.
 * The list results go to an OnSOSListCallback, and an optional XRecyclerView's refresh and
 * load-more indicators are stopped when the request ends. Both calls use the stored "TOKEN_TAG"
 * token, run on the io scheduler, deliver on the main thread, and add their Disposable to the
 * inherited mDisposable.
 */
package com.zennedor.liuxue.feature.my_house_keeper.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKSOSListBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnSOSListCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TimeZone;

public class HKSOSListPresenter extends BasePresenter<OnSOSListCallback> {

    public HKSOSListPresenter(Context mContext, OnSOSListCallback interfazes) {
        super(mContext, interfazes);
    }

    /**
     * The page size is fixed at 10, and page and status pass to the server unchanged. For example,
     * page 3 with status 1 asks for rows 21–30 of status 1, provided the server numbers pages from
     * 1.
     */
    public void getHKUserSOSList(int page, final XRecyclerView xRecyclerView,int status){

        Network.getHkApi().getHKSOSList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"),page,10,status).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<HKSOSListBean>(mContext) {
            @Override
            public void onNext(HKSOSListBean bean) {
                super.onNext(bean);
                // When the error code is nonzero, neither callback nor toast runs, but onComplete
                // still stops the indicators.
                if (bean.getError()==0){

                    // A null or empty list is reported through onGetSOSListFail, the same callback
                    // a network error uses. The success callback therefore only ever receives a
                    // non-empty list.
                    if (bean.getDataList() != null && bean.getDataList().size() != 0) {
                        if (getInterface()!=null){
                            getInterface().onGetSOSListSuccess(bean);
                        }
                    } else {

                        if (getInterface()!=null){
                            getInterface().onGetSOSListFail();
                        }

                    }


                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Indicators are stopped before the fail callback, so the list is no longer
                // spinning when the view reacts.
                if (xRecyclerView!=null){
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }
                if (getInterface()!=null){
                    getInterface().onGetSOSListFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();

                // This is the normal-end counterpart of onError. It runs after onNext whether the
                // list was full, empty or an error code.
                if (xRecyclerView!=null){
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }

            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable.add(d);
            }
        });
    }

    /**
     * Posts the unlock id, the description and the device's default time-zone id. On error code 0
     * it closes the current activity; otherwise the server message is toasted.
     */
    public void unlockAlarm(int unlockId, String description) {
        Network.getHkApi().unlockAlarm(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"),unlockId,description,TimeZone.getDefault().getID()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<BaseBean>(mContext) {
            @Override
            public void onNext(BaseBean bean) {
                super.onNext(bean);
                if (bean.getError()==0){

                    CommonBaseActivity.closeCurrentActivity();

                }else {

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
