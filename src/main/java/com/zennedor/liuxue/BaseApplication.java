/*
 * Sets up the process. onCreate stores the application as a static context, installs the EventBus
 * subscriber index, initializes the chat client and its customer-service part, and then starts
 * ChatManagerService. Other code reaches the context through getmContext, which returns null until
 * onCreate has run. The request log list is a CopyOnWriteArrayList, so the reading thread iterates
 * a snapshot and never meets a ConcurrentModificationException from the writing thread.
 */
package com.zennedor.liuxue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.feature.sandtable.bean.HttpRequestLogBean;
import com.zennedor.liuxue.utils.ChatClientUtil;

import com.yz.ui.fragmentdemo.MyEventBusIndex;
import com.zennedor.liuxue.service.ChatManagerService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseApplication extends Application {

    private static Context mContext;

    /**
     * 网络请求日志：OkHttp线程写入，沙盘页面在主线程读取
     */
    public static List<HttpRequestLogBean> httpRequestLogBeanList = new CopyOnWriteArrayList<>();

    public static Context getmContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code run during the setup below can already reach the context.
        mContext = this;
        installEventBusIndex();
        ChatClientUtil.getInstance().init(this);
        ChatClientUtil.getInstance().initKEFU(this);
        // 客服连接被挤掉(206)时强制退出
        startService(new Intent(this, ChatManagerService.class));
    }

    /**
     * 安装EventBus订阅者索引
     */
    private void installEventBusIndex() {
        try {
            // This must run before any EventBus.getDefault call, otherwise the default bus is
            // built without the index.
            EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // the default bus of this process already exists
        }
    }
}
