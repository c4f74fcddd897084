/*
 * A started service that listens to the ChatClient connection state. When a disconnect arrives
 * with code 206, it closes every activity, opens the home and login screens, and logs the user out
 * of local data, push and IM.
 */
package com.zennedor.liuxue.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.hyphenate.chat.ChatClient;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.login.LoginActivity;
import com.zennedor.liuxue.feature.main.ui.HomePageActivity;
import com.zennedor.liuxue.utils.ChatClientUtil;
import com.zennedor.liuxue.utils.UserDataUtils;

public class ChatManagerService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        // The listener is added once per service creation and never removed here.
        ChatClient.getInstance().addConnectionListener(new ChatClient.ConnectionListener() {
            @Override
            public void onConnected() {
                LogUtils.Companion.e("注册环信客服===环信--》连接成功");
            }

            @Override
            public void onDisconnected(int i) {
                LogUtils.Companion.e("注册环信客服===环信--》连接断开--ChatManagerService-》" + i);

                // Any other disconnect code is only logged.
                if (i == 206) {
                    CommonBaseActivity.closeAllActivity();
                    // The home intent carries the "forceExit" extra, just like the login intent.
                    Intent intent = new Intent(BaseApplication.getmContext(), HomePageActivity.class);
                    intent.putExtra("from","forceExit");

                    Intent intent2 = new Intent(BaseApplication.getmContext(), LoginActivity.class);

                    // NEW_TASK is needed because these intents start from a service context, not
                    // from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("from","forceExit");

                    // startActivities stacks them in array order, so LoginActivity is on top and
                    // HomePageActivity sits beneath it.
                    Intent[] intents = {intent,intent2};
                    startActivities(intents);

                    // Local user data is cleared only after the screens have been launched.
                    UserDataUtils.getInstance().userLogout();
                    // 注销推送和IM
                    ChatClientUtil.getInstance().logoutAllPushAndIM(getApplicationContext());
                }
            }
        });
    }


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is not supported; this service only works when started.
        return null;
    }
}
