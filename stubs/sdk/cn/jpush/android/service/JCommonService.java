// Stand-in for the JPush (Jiguang) Android SDK, not served by Maven Central: the service apps extend
// so the push SDK can run in their process. Nothing binds to it here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
