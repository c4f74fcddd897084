// Stand-in for the JPush (Jiguang) Android SDK, not served by Maven Central (io.github.jpush:jiguang-sdk
// there is the server-side REST client). There is no push service here: the alias is recorded in a
// public field a test can read.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static String alias;

    /**
     * The sequence number is ignored here; the SDK echoes it back in its alias result.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
