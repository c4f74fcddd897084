/*
 * Handles callbacks from the Xiaomi push SDK for the Hyphenate chat push setup. Notification
 * clicks are routed to a screen chosen from the message extras and stored login state. Failed
 * register and alias commands are retried. The registration token or error code is passed to
 * EMPushHelper. The arrival and pass-through callbacks only log, and the callbacks share no state.
 */
package com.zennedor.liuxue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.util.EMLog;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.feature.main.ui.HomePageActivity;
import com.zennedor.liuxue.utils.ChatClientUtil;
import com.zennedor.liuxue.utils.GetDeviceId;
import com.zennedor.liuxue.utils.OpenActivityTaskUtils;

import java.util.List;
import java.util.Map;

/**
 * Process message from mi push
 */
public class MIPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtils.Companion.d("环信---》小米推送接收 onReceivePassThroughMessage");
        EMLog.i("EMMiMsgReceiver", "onReceivePassThroughMessage is called. " + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtils.Companion.d("环信---》小米推送接收 onNotificationMessageClicked----》"+message.toString());

        // With no extras at all, the else branch at the bottom just opens the app's launch screen.
        if (message.getExtra()!=null) {
            Map<String, String> tempmap = message.getExtra();
            String uri = tempmap.get("intent_uri");
            // A non-empty "intent_uri" extra takes priority, and OpenActivityTaskUtils opens it,
            // so "__m_ts" is only looked at when the URI is null or empty.
            if (!TextUtils.isEmpty(uri)) {
                LogUtils.Companion.d("环信---》小米推送接收 onNotificationMessageClicked--获取uri--》" + uri);
                OpenActivityTaskUtils.getInstance().goToActivity(context, uri);
            } else {
                LogUtils.Companion.d("环信---》小米推送接收 onNotificationMessageClicked--获取uri--》null");
                String m_ts=tempmap.get("__m_ts");
                LogUtils.Companion.d("环信---》小米推送接收 onNotificationMessageClicked--获取__m_ts--》");

                // When neither "intent_uri" nor "__m_ts" is present, the click is only logged and
                // no screen is opened.
                if(!TextUtils.isEmpty(m_ts)){
                    LogUtils.Companion.d("环信---》小米推送接收 onNotificationMessageClicked--获取__m_ts--》"+m_ts);
                    // "AM_I_HK" picks the chat screen below: false opens MyHKActivity with
                    // from=IM, and true opens HKMyUserListActivity.
                    boolean isHK = MySPUtils.getInstance().getBoolean(context, "AM_I_HK");
                    String access_token = MySPUtils.getInstance().getString(context, "TOKEN_TAG");
                    //首先启动主页
                    Intent mIntent = new Intent();
                    mIntent.setClass(context, HomePageActivity.class);
                    // Both intents need FLAG_ACTIVITY_NEW_TASK because the receiver's context is
                    // not an Activity.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Intent detailIntent = new Intent();
                    detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // An empty stored token counts as signed out, so the launch intent is used
                    // instead of the chat screens.
                    if (!TextUtils.isEmpty(access_token)) {
                        if (!isHK) {
                            //留学生的IM聊天页面
                            detailIntent.setComponent(new ComponentName("com.zennedor.liuxue",
                                    "com.zennedor.liuxue.feature.my_service.ui.MyHKActivity"));
                            detailIntent.putExtra("from", "IM");
                        } else {
                            //跳转到保姆的IM页面
                            detailIntent.setComponent(new ComponentName("com.zennedor.liuxue",
                                    "com.zennedor.liuxue.feature.my_house_keeper.ui.HKMyUserListActivity"));
                        }

                        if (OpenActivityTaskUtils.isAppForeground(context)) {
                            //如果应用在前台，直接打开详情页面
                            context.startActivity(detailIntent);
                        } else {
                            //如果应用不在前台，则再启动HOME页面和对应详情页面
                            // The array order puts HomePageActivity under the detail screen, so
                            // Back lands on the home page instead of leaving the app.
                            context.startActivities(new Intent[]{mIntent, detailIntent});
                        }
                    }else {
                        //如果签退则直接使用这个
                        Intent launchIntent = context.getPackageManager().
                                getLaunchIntentForPackage("com.zennedor.liuxue");
                        // The launch intent also needs NEW_TASK, since it is started from the
                        // receiver's context.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(launchIntent);
                    }

                }else {
                    LogUtils.Companion.d("环信---》小米推送接收 onNotificationMessageClicked--获取__m_ts--》null");
                }
            }
        }else {
            LogUtils.Companion.d("环信---》小米推送接收 onNotificationMessageClicked--获取uri-失败-》");
            // This branch takes the package from the context, while the branch above names
            // "com.zennedor.liuxue" directly.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtils.Companion.d("环信---》小米推送接收 onNotificationMessageArrived--->" + message.toString());
        EMLog.i("EMMiMsgReceiver", "onNotificationMessageArrived is called. " + message.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtils.Companion.d("环信---》小米推送接收 onCommandResult--->" + message.toString());
        String command = message.getCommand();
        // Result code 70000001 is checked before the command name, so it reruns
        // ChatClientUtil.initAndSetMiPush whatever the command was.
        if (message.getResultCode() == 70000001L) {
            ChatClientUtil.initAndSetMiPush(context);
        } else if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == 0L) {
                LogUtils.Companion.d("环信---》小米推送接收 COMMAND_REGISTER--SUCCESS->" + message.toString());
            } else {
                LogUtils.Companion.d("环信---》小米推送接收 COMMAND_REGISTER--FAIL->" + message.toString());
                LogUtils.Companion.d("环信---》小米推送接收 COMMAND_REGISTER--FAIL-失败之后再次注册>");
                // A failed registration calls registerPush again, and that result comes back
                // through this same method.
                MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            }
        }else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                LogUtils.Companion.d("环信---》小米推送接收 COMMAND_SET_ALIAS--SUCCESS->" + message.toString());
            } else {
                LogUtils.Companion.d("环信---》小米推送接收 COMMAND_SET_ALIAS--FAIL->" + message.toString());
                // A failed set-alias is retried with the device id from GetDeviceId as the alias.
                MiPushClient.setAlias(context, GetDeviceId.getDeviceId(context), null);
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                LogUtils.Companion.d("环信---》小米推送接收 COMMAND_UNSET_ALIAS--SUCCESS->" + message.toString());
            } else {
                LogUtils.Companion.d("环信---》小米推送接收 COMMAND_UNSET_ALIAS--FAIL->" + message.toString());
                // A failed unset-alias is retried with the same device-id alias.
                MiPushClient.unsetAlias(context, GetDeviceId.getDeviceId(context), null);
            }

        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtils.Companion.d("环信---》小米推送接收 onReceiveRegisterResult");
        String command = message.getCommand();
        List arguments = message.getCommandArguments();
        // Each argument is read only if the list is long enough. For example, a one-element list
        // gives cmdArg1 that element and cmdArg2 null.
        String cmdArg1 = ((arguments != null) && (arguments.size() > 0) ? (String)arguments.get(0) : null);
        String cmdArg2 = ((arguments != null) && (arguments.size() > 1) ? (String)arguments.get(1) : null);
        EMLog.i("EMMiMsgReceiver", "onReceiveRegisterResult. cmdArg1: " + cmdArg1 + "; cmdArg2:" + cmdArg2);

        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == 0L) {
                // On success the first command argument is handed to Hyphenate as the MIPUSH
                // token. Any non-zero code goes to onErrorResponse instead.
                EMPushHelper.getInstance().onReceiveToken(EMPushType.MIPUSH, cmdArg1);
            } else
                EMPushHelper.getInstance().onErrorResponse(EMPushType.MIPUSH, message.getResultCode());
        }
    }
}
