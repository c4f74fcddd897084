// Stand-in for the Easemob (Hyphenate) push helper, not served by Maven Central: keeps the push
// token a push channel reported (there is no IM server to bind it to here).
package com.hyphenate.push;

import java.util.EnumMap;
import java.util.Map;

public class EMPushHelper {
    private static final EMPushHelper INSTANCE = new EMPushHelper();
    private final Map<EMPushType, String> tokens = new EnumMap<>(EMPushType.class);

    public static EMPushHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void onReceiveToken(EMPushType type, String token) {
        tokens.put(type, token);
    }

    public synchronized void onErrorResponse(EMPushType type, long resultCode) {
        tokens.remove(type);
    }
}
