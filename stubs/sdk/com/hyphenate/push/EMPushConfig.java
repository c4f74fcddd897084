// Stand-in for the Easemob (Hyphenate) push helper, not served by Maven Central: which third-party
// push channels the IM client should use (recorded only; there is no push channel here).
package com.hyphenate.push;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class EMPushConfig {
    final Set<String> channels;

    private EMPushConfig(Set<String> channels) {
        this.channels = channels;
    }

    public static class Builder {
        private final Set<String> channels = new LinkedHashSet<>();

        public Builder(Context context) {
        }

        public Builder enableVivoPush() {
            channels.add("vivo");
            return this;
        }

        /**
         * Drops appId and appKey, unlike the real builder, which keeps them for Mi push.
         */
        public Builder enableMiPush(String appId, String appKey) {
            channels.add("mi");
            return this;
        }

        public Builder enableHWPush() {
            channels.add("huawei");
            return this;
        }

        public EMPushConfig build() {
            return new EMPushConfig(channels);
        }
    }
}
