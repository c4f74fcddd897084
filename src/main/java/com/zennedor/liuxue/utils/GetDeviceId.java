/*
 * Reads Settings.Secure.ANDROID_ID through the context's ContentResolver; HUAWEITokenPresenter
 * uses it as the key that push tokens are registered under.
 */
package com.zennedor.liuxue.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备唯一标识（ANDROID_ID）
 */
public class GetDeviceId {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
