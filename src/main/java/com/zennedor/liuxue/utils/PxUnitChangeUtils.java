/*
 * Converts between dp, sp and pixels using the display metrics of the application context from
 * BaseApplication, rounding to the nearest int.
 */
package com.zennedor.liuxue.utils;

import com.zennedor.liuxue.BaseApplication;

public class PxUnitChangeUtils {

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public static int dip2px(int dpValue) {
        final float scale = BaseApplication.getmContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results: with density 2.75, 10 dp gives
        // 27.5 + 0.5 = 28 px. Negative inputs are truncated toward zero instead.
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dip
     */
    public static int px2dip(int pxValue) {
        final float scale = BaseApplication.getmContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2sp(int pxValue) {
        // scaledDensity also includes the user's font size setting, so sp results differ from dp
        // results when that setting is changed.
        final float fontScale = BaseApplication.getmContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2px(int spValue) {
        final float fontScale = BaseApplication.getmContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
