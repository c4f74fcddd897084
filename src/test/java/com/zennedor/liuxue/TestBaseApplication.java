/*
 * Resets the state before calling the real onCreate, partly through reflection and partly through
 * the libraries' static setters, so the app's start-up code sees the cleared state.
 */
package com.zennedor.liuxue;

import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocationClient;
import com.google.android.gms.location.LocationServices;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.utils.RxBus;

import java.lang.reflect.Field;

import io.reactivex.subjects.PublishSubject;

/**
 * Robolectric starts this in place of BaseApplication for every test: it first drops the app's static state of
 * the previous test (the cached preferences, the screen stack, the bus's old subscribers) and the stand-ins'
 * location fixes and payment answers, as a new process would.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        // A null target sets the static field. The bus gets a fresh serialized subject, so
        // subscribers added in an earlier test no longer receive posts.
        try {
            set(MySPUtils.class, null, "mMainSharedPreference", null);
            set(RxBus.class, RxBus.getInstance(), "mBus", PublishSubject.create().toSerialized());
        } catch (ReflectiveOperationException e) {
            // A missing field stops the test at start rather than letting it run on stale state.
            throw new IllegalStateException(e);
        }
        CommonBaseActivity.getRunningActivityTask().clear();
        AMapLocationClient.clearCurrentFix();
        LocationServices.setCurrentFix(null);
        // Both payment answers start every test at the same fixed result.
        PayTask.setResultStatus("6001");
        IWXAPI.setPayResult(BaseResp.ErrCode.ERR_USER_CANCEL);
        super.onCreate();
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField looks only at fields declared by the given class itself, not inherited
        // ones.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
