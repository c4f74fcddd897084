// Stand-in for the Tencent LiteAV live SDK, not served by Maven Central: pusher settings.
package com.tencent.rtmp;

public class TXLivePushConfig {
    int homeOrientation = 1;

    public void setHomeOrientation(int homeOrientation) {
        this.homeOrientation = homeOrientation;
    }
}
