package com.zennedor.liuxue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.feature.sandtable.bean.HttpRequestLogBean;
import com.zennedor.liuxue.utils.ChatClientUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseApplication extends Application {

    private static final String EVENT_BUS_INDEX = "com.yz.ui.fragmentdemo.MyEventBusIndex";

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
        mContext = this;
        installEventBusIndex();
        ChatClientUtil.getInstance().init(this);
        ChatClientUtil.getInstance().initKEFU(this);
        // 客服连接被挤掉(206)时强制退出；按类名启动，理由同上面的索引
        startService(new Intent().setClassName(this, "com.zennedor.liuxue.service.ChatManagerService"));
    }

    /**
     * 安装EventBus订阅者索引。索引按类名加载：直接引用会把索引里的所有订阅页面带进编译
     */
    private void installEventBusIndex() {
        try {
            SubscriberInfoIndex index = (SubscriberInfoIndex) Class.forName(EVENT_BUS_INDEX).newInstance();
            EventBus.builder().addIndex(index).installDefaultEventBus();
        } catch (ReflectiveOperationException e) {
            LogUtils.Companion.e("EventBus index not installed: " + e);
        } catch (EventBusException e) {
            // the default bus of this process already exists
        }
    }
}
