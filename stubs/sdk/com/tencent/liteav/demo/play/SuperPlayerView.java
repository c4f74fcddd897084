// Stand-in for the Tencent SuperPlayer module (LiteAV demo player), not served by Maven Central: a
// video player view that keeps play state, mode and position only (nothing is fetched, decoded or
// drawn). Play state 1 is playing, 2 paused/stopped; mode 1 is the window, 2 full screen, 3 floating.
// playWithModel reports onVideoPlayBegin on the main thread, or onVideoPlayFail for an empty URL.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SuperPlayerView extends FrameLayout {
    public final VodController mVodControllerLarge = new VodController();
    public final VodController mVodControllerSmall = new VodController();
    public final VodController mVodController = new VodController();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnSuperPlayerViewCallback callback;
    private int playState = 2;
    private int playMode = 1;
    private int seekPos;
    private int duration;

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void playWithModel(SuperPlayerModel model) {
        seekPos = 0;
        duration = 0;
        final boolean playable = model != null && !TextUtils.isEmpty(model.url);
        playState = playable ? 1 : 2;
        mainHandler.post(() -> {
            if (callback != null && playable) {
                callback.onVideoPlayBegin();
            } else if (callback != null) {
                callback.onVideoPlayFail();
            }
        });
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void requestPlayMode(int mode) {
        if (mode == playMode || (mode == 3 && !SuperPlayerGlobalConfig.getInstance().enableFloatWindow)) {
            return;
        }
        int previous = playMode;
        playMode = mode;
        if (callback == null) {
            return;
        }
        if (mode == 2) {
            callback.onStartFullScreenPlay();
        } else if (previous == 2) {
            callback.onStopFullScreenPlay();
        }
        if (mode == 3) {
            callback.onStartFloatWindowPlay();
        }
    }

    /** Pausing the view keeps the play state, so the owner knows to resume it. */
    public void onPause() {
    }

    public void onResume() {
    }

    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void resetPlayer() {
        playState = 2;
        seekPos = 0;
        duration = 0;
    }

    public int getmSeekPos() {
        return seekPos;
    }

    public int getmDuring() {
        return duration;
    }

    /** The player's controls: not drawn here; seekTo moves the play position. */
    public class VodController {
        public void updateLiveLoadingState(boolean loading) {
        }

        public void updateReplay(boolean show) {
        }

        public void updateReplayTwo(boolean show) {
        }

        public void seekTo(int position) {
            seekPos = position;
        }
    }

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onVideoPlayBegin();

        void onVideoPlayEnd();

        void onVideoPlayFail();
    }
}
