/*
 * Loads the detail of one SOS alarm record and hands it to an OnSOSRecordDetailCallback,
 * optionally stopping the refresh and load-more indicators of an XRecyclerView when the request
 * ends. The request uses the stored "TOKEN_TAG" token, runs on the io scheduler and delivers on
 * the main thread. Its Disposable is tracked in the inherited mDisposable.
 */
package com.zennedor.liuxue.feature.my_house_keeper.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKAlarmDetailBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnSOSRecordDetailCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HKSOSDetailPresenter extends BasePresenter<OnSOSRecordDetailCallback> {

    public HKSOSDetailPresenter(Context mContext, OnSOSRecordDetailCallback interfazes) {
        super(mContext, interfazes);
    }

    /**
     * xRecyclerView may be null. When it is given, its refresh and load-more indicators are
     * stopped after the stream completes or fails.
     */
    public void getAlarmDetail(int alarmID, final XRecyclerView xRecyclerView){

        Network.getHkApi().getAlarmDetail(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"),alarmID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<HKAlarmDetailBean>(mContext) {
            @Override
            public void onNext(HKAlarmDetailBean bean) {
                super.onNext(bean);
                // Error code 0 delivers the bean through onGetSOSRecordDetailSuccess.
                if (bean.getError()==0){

                    if (getInterface()!=null){
                        getInterface().onGetSOSRecordDetailSuccess(bean);
                    }

                }else {

                    // A nonzero error code is reported only through onGetSOSListFail; no toast is
                    // shown here.
                    if (getInterface()!=null){
                        getInterface().onGetSOSListFail();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // An RxJava stream ends with either onError or onComplete, never both, so the
                // indicators are stopped exactly once on each path.
                if (xRecyclerView!=null){

                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();

                }
            }

            @Override
            public void onComplete() {
                super.onComplete();

                // onError stops the indicators in the same way when the request fails.
                if (xRecyclerView!=null){

                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();

                }

            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adding the Disposable lets the presenter cancel this request along with its
                // others.
                mDisposable.add(d);
            }
        });

    }
}
