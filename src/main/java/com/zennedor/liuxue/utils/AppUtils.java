/*
 * Turns the Uri that a gallery pick returns in an Intent into a file path by handing
 * data.getData() to FileUtils.
 */
package com.zennedor.liuxue.utils;

import android.app.Activity;
import android.content.Intent;

public class AppUtils {
    /**
     * 相册返回的图片Uri转为文件路径
     */
    public static String getSystemPicturePath(Activity activity, Intent data) {
        return FileUtils.getRealFilePath(activity, data.getData());
    }
}
