// Stand-in for the Tencent LiteAV live SDK, not served by Maven Central: a live-stream pusher that
// keeps camera and push state only (no camera, encoding or network). startPusher answers 0 for an
// rtmp:// URL and -1 otherwise; the front camera, used first, has no flash light.
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private TXLivePushConfig config = new TXLivePushConfig();
    private TXCloudVideoView previewView;
    private boolean pushing;
    private boolean frontCamera = true;
    private int renderRotation;
    private Object pushListener;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
    }

    public int startPusher(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("rtmp://")) {
            return -1;
        }
        pushing = true;
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean turnOnFlashLight(boolean enable) {
        // The enable flag is ignored here: any call on the back camera reports success, while the
        // SDK really switches the light on or off.
        return !frontCamera;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void stopScreenCapture() {
    }

    public void setPushListener(Object listener) {
        pushListener = listener;
    }
}
