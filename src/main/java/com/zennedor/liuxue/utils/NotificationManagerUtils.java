/*
 * Posts heads-up style notifications that open HomePageActivity when tapped.
 * startNotificationManager uses the application context from BaseApplication and always posts
 * under id 0, so each new message replaces the one still shown. test posts a fixed banner prompt
 * under id 1, so it sits alongside that one. On Android 8.0 and later both register a
 * high-importance channel whose id is the package name before posting, because a notification
 * without a valid channel is not shown there.
 */
package com.zennedor.liuxue.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;

import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.main.ui.HomePageActivity;

public class NotificationManagerUtils {

    @SuppressLint("WrongConstant")
    public static void startNotificationManager(String content, int icon) {
        // The application context is not an Activity, which is why the intent below needs
        // FLAG_ACTIVITY_NEW_TASK to start at all.
        Context mContext = BaseApplication.getmContext();
        NotificationManager mNotification = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        /** 获取通知到期时要启动的Activity的PendingIntent */
        // 是用户点击了通知以后才启动Activity,然后可以在自己这个Activity做一些动作,然后显示一些信息在界面上.
        Intent push_intent = new Intent(mContext, HomePageActivity.class);
        // CLEAR_TOP brings an existing HomePageActivity to the top and finishes the activities
        // above it, instead of stacking a second copy.
        push_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 0 here and 1 in test keep the two PendingIntents distinct, although both
        // point at HomePageActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, push_intent, 0);

        /** 向通知附加额外样式 */
        long[] vs = {0, 500, 1000, 1500};
        //兼容Android8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // vs is read as alternating off and on times in milliseconds: wait 0, vibrate 500,
            // pause 1000, vibrate 1500. On 8.0 and later the channel's settings decide how the
            // notification alerts, not setVibrate, setSound, setDefaults or setPriority.
            Notification notification = new Notification.Builder(mContext)
                    .setContentTitle("您有一条新消息")
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(icon)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), icon))
                    .setVibrate(vs)
                    .setContentIntent(contentIntent)
                    .setDefaults(Notification.DEFAULT_ALL)
                    //设置优先级，悬浮通知的必要措施
                    .setPriority(Notification.PRIORITY_MAX)
                    //android 8.0新增属性
                    .setChannelId(mContext.getPackageName())
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setFullScreenIntent(contentIntent, false)
                    //设置自定义提示音
                    .setSound(MediaStore.Audio.Media.INTERNAL_CONTENT_URI)
                    .build();

            // Repeating this on every call still leaves one channel, and an existing channel with
            // the same id keeps the importance it was first created with.
            NotificationChannel channel = new NotificationChannel(mContext.getPackageName(),
                    "会话消息(掌嗨)", NotificationManager.IMPORTANCE_HIGH);
            mNotification.createNotificationChannel(channel);
            // notify comes after the channel exists, because posting to a missing channel shows
            // nothing.
            mNotification.notify(0, notification);
        } else {
            // Below 8.0 there are no channels, so priority MAX, DEFAULT_ALL, the vibration pattern
            // and the sound decide how it alerts.
            Notification.Builder builder = new Notification.Builder(mContext)
                    .setContentTitle("您有一条新消息")
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(icon)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), icon))
                    .setVibrate(vs)
                    .setContentIntent(contentIntent)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_ALL)
                    //设置自定义提示音
                    .setSound(MediaStore.Audio.Media.INTERNAL_CONTENT_URI);
            Notification notification = builder.build();
            mNotification.notify(0, notification);
        }
    }


    /**
     * Shows a fixed banner prompt with the app icon. setFullScreenIntent with true marks it urgent
     * so it can appear as a heads-up, and setAutoCancel removes it once tapped.
     */
    public static void test(Context cxt) {
        NotificationManager nm = (NotificationManager) cxt.getSystemService(Context.NOTIFICATION_SERVICE);
        int vCode = Build.VERSION.SDK_INT;
        Notification notification = null;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(cxt);
        builder.setContentTitle("横幅通知");
        builder.setContentText("请在设置通知管理中开启消息横幅提醒权限");
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setSmallIcon(R.drawable.icon);
        // The channel is created before build so the notification carries a channel id; below 8.0
        // no channel is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(cxt.getPackageName(),
                    "会话消息(掌嗨)", NotificationManager.IMPORTANCE_HIGH));
            builder.setChannelId(cxt.getPackageName());
        }
        builder.setLargeIcon(BitmapFactory.decodeResource(cxt.getResources(), R.drawable.icon));
        Intent fullScreenIntent = new Intent(cxt, HomePageActivity.class);
        PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(cxt, 1,
                fullScreenIntent, 0);
        builder.setContentIntent(fullScreenPendingIntent);
        builder.setFullScreenIntent(fullScreenPendingIntent, true);
        builder.setAutoCancel(true);
        notification = builder.build();

        nm.notify(1, notification);
    }
}
