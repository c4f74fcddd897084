// Stand-in for the JPush (Jiguang) Android SDK, not served by Maven Central: receiver apps extend for
// push-operation results. No push service sends to it here.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {
    /**
     * Empty here, while the SDK's receiver sends each intent on to its callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
