/*
 * Asks GoogleApiAvailability for the Play services status and returns true only on SUCCESS. Any
 * other code shows the library's own error dialog, with request code 0, and returns false.
 */
package com.zennedor.liuxue.utils;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * 检查谷歌服务是否可用，不可用时弹出谷歌的提示框
 */
public class GoogleMapCheckUtils {

    public boolean checkGooglePlaySerlvices(Activity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int code = availability.isGooglePlayServicesAvailable(activity);
        if (code != ConnectionResult.SUCCESS) {
            availability.getErrorDialog(activity, code, 0).show();
            return false;
        }
        return true;
    }
}
