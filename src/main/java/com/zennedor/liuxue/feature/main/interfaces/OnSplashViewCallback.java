/*
 * Callback a splash view implements: onGetImage receives the bean on success, and onGetImageFail
 * reports a failed request.
 */
package com.zennedor.liuxue.feature.main.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.main.bean.SplashBean;

public interface OnSplashViewCallback extends BaseCallback {
    /**
     * 获取图片成功
     */
    public void onGetImage(SplashBean bean);

    /**
     * 获取图片失败
     */
    public void onGetImageFail();

}
