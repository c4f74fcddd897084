// Stand-in for the JPush (Jiguang) Android SDK, not served by Maven Central: receiver told when the
// app was woken by the push SDK. No push service wakes the app here.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onWake(int wakedOption) {
    }
}
