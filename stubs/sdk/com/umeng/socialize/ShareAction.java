// Stand-in for the Umeng share SDK, not served by Maven Central. There are no share apps here:
// share() reports the share as done to the callback (an error when platform or media is missing).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private UMWeb media;
    private UMShareListener callback;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /**
     * The listener is called at once on the calling thread and no share app opens, so onCancel is
     * never reached, unlike Umeng.
     */
    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        if (platform == null || media == null) {
            if (callback != null) {
                callback.onError(platform, new IllegalStateException("no platform or media to share"));
            }
            return;
        }
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
