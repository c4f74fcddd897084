/*
 * Callback contract that adds one no-argument hook, test111, to BaseCallback.
 */
package com.zennedor.liuxue.feature.main.callback;

import com.zennedor.liuxue.base.BaseCallback;

public interface TestCallback extends BaseCallback {
    public void test111();


}
