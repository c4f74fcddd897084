// Stand-in for the Easemob (Hyphenate) IM SDK, not served by Maven Central: init options. The
// in-process stand-in has no server, acks or push channel to configure, so they are not acted on.
package com.hyphenate.chat;

import com.hyphenate.push.EMPushConfig;

public class EMOptions {
    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setRequireAck(boolean value) {
    }

    public void setRequireDeliveryAck(boolean value) {
    }

    public void setPushConfig(EMPushConfig config) {
    }

    public void setAppKey(String appKey) {
    }

    public void setMipushConfig(String appId, String appKey) {
    }

    public void setUseFCM(boolean useFcm) {
    }
}
