/*
 * Holds int codes for play type, play mode, play state and screen orientation; each group counts
 * from 1, so values overlap between groups and only compare within one group.
 */
package com.zennedor.liuxue.feature.live;

public class LivePlayerConst {

    public static final int PLAYTYPE_VOD = 1;  // 点播
    public static final int PLAYTYPE_LIVE = 2;  // 直播
    public static final int PLAYTYPE_LIVE_SHIFT = 3;  // 时移直播

    public static final int PLAYMODE_WINDOW = 1;  // 窗口播放模式
    public static final int PLAYMODE_FULLSCREEN = 2;  // 全屏播放模式

    public static final  int PLAYSTATE_PLAY = 1; // 播放
    public static final  int PLAYSTATE_END = 2;  // 结束

    public static final int ORIENTATION_LANDSCAPE = 1;  // 横屏
    public static final int ORIENTATION_PORTRAIT = 2;   // 竖屏

}
