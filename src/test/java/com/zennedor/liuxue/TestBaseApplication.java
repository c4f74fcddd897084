package com.zennedor.liuxue;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.utils.RxBus;

import java.lang.reflect.Field;

import io.reactivex.subjects.PublishSubject;

/**
 * Robolectric starts this in place of BaseApplication for every test: it first drops the app's static state of
 * the previous test (the cached preferences, the screen stack, the bus's old subscribers), as a new process would.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        try {
            set(MySPUtils.class, null, "mMainSharedPreference", null);
            set(RxBus.class, RxBus.getInstance(), "mBus", PublishSubject.create().toSerialized());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        CommonBaseActivity.getRunningActivityTask().clear();
        super.onCreate();
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
