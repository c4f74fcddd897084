// Stand-in for the Easemob (Hyphenate) IM SDK, not served by Maven Central: its logger.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
