/*
 * Gives EventBus a prebuilt table of subscriber methods, looked up by class at registration. The
 * static block builds one SimpleSubscriberInfo per subscriber class, naming its handler method,
 * the event type it takes and MAIN delivery, and putIndex files each under its subscriber class.
 * getSubscriberInfo answers each lookup from that map and gives null for any class not listed.
 */
package com.yz.ui.fragmentdemo;

import com.zennedor.liuxue.eventBean.LiveOnPressBean;
import com.zennedor.liuxue.eventBean.LivePayFlushBean;
import com.zennedor.liuxue.eventBean.TSPayFlushBean;
import com.zennedor.liuxue.feature.live.ui.LivePullDetailActivity;
import com.zennedor.liuxue.feature.live.ui.LiveReplayActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSClassPurchaseActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSDetailActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSMainPageActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSOrderDetailActivity;
import com.zennedor.liuxue.feature.vedio.ui.fragment.TSPendingOrderFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus订阅者索引
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Filled once during class initialization and only read afterwards, so the plain HashMap is
     * never written while lookups run.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag lets EventBus also consult the superclass; the method name must match a
        // real method on the class taking the given event type, because it is resolved by that
        // name and parameter.
        putIndex(new SimpleSubscriberInfo(TSPendingOrderFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEventPost", TSPayFlushBean.class, ThreadMode.MAIN),
        }));

        // TSPayFlushBean is listed for four classes, so one post of it reaches this activity, the
        // fragment above, TSOrderDetailActivity and TSClassPurchaseActivity, whichever of them are
        // registered at the time.
        putIndex(new SimpleSubscriberInfo(TSDetailActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventBus", TSPayFlushBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LiveReplayActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEventPost", LivePayFlushBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TSOrderDetailActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEventPost", TSPayFlushBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LivePullDetailActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEventPost", LivePayFlushBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TSClassPurchaseActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEventPost", TSPayFlushBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TSMainPageActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventBus", LiveOnPressBean.class, ThreadMode.MAIN),
        }));

    }

    /**
     * A later entry for the same class replaces the earlier one, so all handlers of one class
     * belong in a single array.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
