// Stand-in for the Xiaomi MiPush SDK, not served by Maven Central. There is no push service here:
// the alias is recorded in a public field a test can read; registering and subscribing do nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static String alias;

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void setAlias(Context context, String alias, String category) {
        // Stored at once; MiPush instead reports the set-alias outcome to the receiver's
        // onCommandResult.
        MiPushClient.alias = alias;
    }

    public static void unsetAlias(Context context, String alias, String category) {
        if (alias != null && alias.equals(MiPushClient.alias)) {
            MiPushClient.alias = null;
        }
    }

    public static void subscribe(Context context, String topic, String category) {
    }
}
