// Stand-in for the Xiaomi MiPush SDK, not served by Maven Central. There is no push service here:
// registration, alias and topics are recorded in public fields a test can read.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static String appId;
    public static String alias;
    public static final Set<String> topics = new LinkedHashSet<>();

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
    }

    public static void setAlias(Context context, String alias, String category) {
        MiPushClient.alias = alias;
    }

    public static void unsetAlias(Context context, String alias, String category) {
        if (alias != null && alias.equals(MiPushClient.alias)) {
            MiPushClient.alias = null;
        }
    }

    public static void subscribe(Context context, String topic, String category) {
        topics.add(topic);
    }
}
