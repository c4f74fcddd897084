/*
 * Broadcast receiver for JPush intents that chooses its path from the action string. Registration
 * and custom messages are only logged. An arriving notification first calls
 * NotificationManagerUtils.test and then logs the notification's fields. An opened notification
 * has its JSON extra read for a "redirect" value, which is passed to OpenActivityTaskUtils to open
 * the matching screen.
 */
package com.zennedor.liuxue.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.utils.NotificationManagerUtils;
import com.zennedor.liuxue.utils.OpenActivityTaskUtils;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyJPushReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // Each branch compares the action string, so an unknown or null action falls through to
        // the final log.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            LogUtils.Companion.d("JPush 用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.Companion.d("接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.Companion.d("接受到推送下来的通知");
            // NotificationManagerUtils.test runs before the fields are logged.
            test(context);
            //接受到通知
            receivingNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtils.Companion.d("用户点击打开了通知");
            //点击通知
            openNotification(context, bundle);
        } else {
            LogUtils.Companion.d("Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 接受到通知时
     */
    private void receivingNotification(Context context, Bundle bundle) {
        // This method only reads the notification fields from the bundle and logs them; it changes
        // nothing.
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        LogUtils.Companion.d(" title : " + title);

        String alertType = bundle.getString("cn.jpush.android.ALERT_TYPE");
        LogUtils.Companion.d("EXTRA_ALERT_TYPE : " + alertType);

        String extras = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        LogUtils.Companion.d("EXTRA_ALERT_TYPE : " + extras);

        String message = bundle.getString("cn.jpush.android.ALERT");
        LogUtils.Companion.d("message : " + message);

        String extras1 = bundle.getString("cn.jpush.android.EXTRA");
        LogUtils.Companion.d("extras : " + extras1);
    }

    /**
     * 启动通知
     */
    private void openNotification(Context context, Bundle bundle) {
        // The extra is expected to be a JSON object string.
        String message = bundle.getString("cn.jpush.android.EXTRA");
        try {
            // optString returns an empty string when "redirect" is absent, and that empty value is
            // still passed to goToActivity.
            String redirect = new JSONObject(message).optString("redirect");
            LogUtils.Companion.d("myValue-->" + redirect);
            OpenActivityTaskUtils.getInstance().goToActivity(context,redirect);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void test(Context context){
        NotificationManagerUtils.test(context);
    }
}
