// Stand-in for the Tencent LiteAV live SDK, not served by Maven Central: a live-stream player with
// no network or decoding. startPlay checks the URL as the SDK does: 0 when it can play it, -1 for
// an empty URL or one an FLV stream cannot have (not http/https).
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    private TXCloudVideoView view;
    private int renderRotation;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public int startPlay(String url, int playType) {
        if (TextUtils.isEmpty(url)
                || (playType == PLAY_TYPE_LIVE_FLV && !url.startsWith("http://") && !url.startsWith("https://"))) {
            return -1;
        }
        // Returns 0 without opening the stream, while the SDK would start fetching and decoding it
        // into the player view.
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }
}
