/*
 * Fetches one live session's details by id and hands the result to a LiveDetailCallback. The
 * request runs on the io scheduler with the inherited token and reports on the main thread.
 */
package com.zennedor.liuxue.feature.live.presenter;

import android.content.Context;

import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.live.bean.LiveDetail;
import com.zennedor.liuxue.feature.live.interfaces.LiveDetailCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LiveDetailPresenter extends BasePresenter<LiveDetailCallback> {
    public LiveDetailPresenter(Context context, LiveDetailCallback interfaces) {
        super(context, interfaces);
    }

    /**
     * A zero error code passes only the data part, bean.getData(), to onGetLiveDetailSuccess,
     * whatever it holds; any other code passes the server message. This subscriber has no onError
     * override, so transport errors stay with BaseObServer.
     */
    public void getLiveDetail(int live_Id) {
        Network.getLiveApi()
                .getLiveDetail(token, live_Id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<LiveDetail>(mContext) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracks the subscription in mDisposable along with the presenter's other
                        // requests.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(LiveDetail bean) {
                        super.onNext(bean);
                        if (bean.getError() == 0) {
                            getInterface()
                                    .onGetLiveDetailSuccess(bean.getData());
                        } else {
                            getInterface()
                                    .onGetLiveDetailFail(bean.getMessage());
                        }
                    }
                });

    }
}
