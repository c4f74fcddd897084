// Stand-in for the Xiaomi MiPush SDK, not served by Maven Central: a received push message. Tests
// make one with the extras a notification would carry (its extras map must be Serializable).
package com.xiaomi.mipush.sdk;

import java.util.Map;

public class MiPushMessage implements java.io.Serializable {
    private final Map<String, String> extra;

    public MiPushMessage(Map<String, String> extra) {
        this.extra = extra;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{extra=" + extra + "}";
    }
}
