/*
 * Sends the three purchase steps for a live session to the live API: redeeming an invite code,
 * checking whether an order already exists, and creating an order. Each request goes out on the io
 * scheduler with the inherited token and comes back on the main thread. It is then routed to the
 * matching LiveBuyCallback method by the response's error code, where 0 means success. Every
 * subscription is collected in the inherited mDisposable.
 */
package com.zennedor.liuxue.feature.live.presenter;

import android.content.Context;

import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.live.bean.LiveOrderBean;
import com.zennedor.liuxue.feature.live.interfaces.LiveBuyCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TimeZone;

public class LiveBuyPresenter extends BasePresenter<LiveBuyCallback> {
    public LiveBuyPresenter(Context context, LiveBuyCallback interfaces) {
        super(context, interfaces);
    }

    /**
     * Sends the device's default time zone ID, such as "Asia/Shanghai", along with the code, so
     * the server receives the buyer's zone. Both outcomes hand over the whole BaseBean, so the
     * view can read the message or error code itself.
     */
    public void buyByCode(String invite_code, int live_id) {
        Network.getLiveApi()
                .buyByCode(
                        token,
                        invite_code,
                        live_id,
                        TimeZone.getDefault().getID()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<BaseBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adds this subscription to the shared mDisposable, as every request in
                        // this class does.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        super.onNext(bean);
                        if (bean.getError() == 0) {
                            getInterface().onBuyByCodeSuccess(bean);
                        } else {
                            getInterface().onBuyByCodeFailed(bean);
                        }
                    }
                });
    }

    /**
     * Only the error code decides the branch. A success passes the whole bean on, while a failure
     * sends just its message. Unlike the other two requests, this one sends no time zone.
     */
    public void checkExistOrder(int live_id) {
        Network.getLiveApi()
                .checkIsExistOrder(
                        token,
                        live_id
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<LiveOrderBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(LiveOrderBean bean) {
                        super.onNext(bean);
                        if (bean.getError() == 0) {
                            getInterface().checkExistOrderSuccess(bean);
                        } else {
                            getInterface().checkOrderFailed(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Creates an order for live_id and sends the default time zone ID, as buyByCode does. A
     * non-zero error code yields only the message, through orderAddFailed.
     */
    public void orderAdd(int live_id) {
        Network.getLiveApi()
                .orderAdd(
                        token,
                        live_id,
                        TimeZone.getDefault().getID()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<LiveOrderBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(LiveOrderBean bean) {
                        super.onNext(bean);
                        if (bean.getError() == 0) {
                            getInterface().orderAddSuccess(bean);
                        } else {
                            getInterface().orderAddFailed(bean.getMessage());
                        }
                    }
                });
    }

}
