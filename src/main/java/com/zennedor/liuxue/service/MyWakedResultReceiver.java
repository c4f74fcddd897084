/*
 * JPush wake receiver whose onWake only defers to the parent.
 */
package com.zennedor.liuxue.service;

import cn.jpush.android.service.WakedResultReceiver;

public class MyWakedResultReceiver extends WakedResultReceiver {
    @Override
    public void onWake(int wakedOption) {
        super.onWake(wakedOption);
    }
}
