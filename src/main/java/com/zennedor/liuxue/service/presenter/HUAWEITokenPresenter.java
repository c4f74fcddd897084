/*
 * Sends this device's push token to the server in one of two forms. The first binds it to the
 * logged-in user through the saved TOKEN_TAG value; the second leaves it unbound and sends only
 * the device id, channel and token. Both calls subscribe on an io thread and deliver on the main
 * thread, and both end in a logResult observer that only logs the reply's error field. Callers
 * choose the call by login state, and the presenter keeps no state beyond the context it was built
 * with.
 */
package com.zennedor.liuxue.service.presenter;

import android.content.Context;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKUserLocationBean;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.utils.GetDeviceId;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 推送token上传/注销 (HUAWEI_PUSH_TOKEN / HUAWEI_PUSH_TOKEN_LOGOUT)：本设备在推送通道
 * ("huawei"/"xiaomi"/"jiguang") 的token，按设备号登记；返回只记日志。
 * ChatClientUtil 一直持有同一个实例，所以每次上传时再读当前用户的 token。
 */
public class HUAWEITokenPresenter extends BasePresenter<BaseCallback> {
    public HUAWEITokenPresenter(Context context, BaseCallback baseCallback) {
        super(context, baseCallback);
    }

    /**
     * 登录后：token 绑定到当前用户
     */
    public void uploadHUAWEITokenUseXToken(String pushToken, String pushChannel) {
        // The arguments go in this order: user token, channel, device id, push token. All four are
        // strings, so swapping the device id and the push token would still compile but register
        // the wrong values.
        Network.getHkApi().uploadHUAWEITokenUseXToken(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"),
                pushChannel, GetDeviceId.getDeviceId(mContext), pushToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logResult("上传推送token-" + pushChannel));
    }

    /**
     * 退出后：token 改为匿名（不再推给该用户）
     */
    public void uploadHUAWEITokenUNUseXToken(String pushToken, String pushChannel) {
        // No user token is sent, so the server can tie this push token only to the device id.
        Network.getHkApi().uploadHUAWEITokenUNUseXToken(GetDeviceId.getDeviceId(mContext), pushChannel, pushToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logResult("注销推送token-" + pushChannel));
    }

    /**
     * Builds a new observer for each call and prefixes its log line with what, the channel-tagged
     * label passed in.
     */
    private BaseObServer<HKUserLocationBean> logResult(String what) {
        return new BaseObServer<HKUserLocationBean>(mContext) {
            @Override
            public void onNext(HKUserLocationBean value) {
                // super.onNext runs first, so BaseObServer's own handling happens before the log
                // line.
                super.onNext(value);
                // value is never null here, because RxJava 2 does not allow null to reach onNext.
                LogUtils.Companion.d(what + "--->" + value.getError());
            }
        };
    }
}
