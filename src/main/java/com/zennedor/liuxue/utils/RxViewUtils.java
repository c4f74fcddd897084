/*
 * Subscribes a consumer to a view's clicks with repeated clicks thinned out.
 */
package com.zennedor.liuxue.utils;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 防重复点击：200毫秒内只响应第一次点击
 */
public class RxViewUtils {
    public static Disposable clicks(View view, Consumer<Object> consumer) {
        // throttleFirst passes the first click and drops the rest of its 200 ms window, so clicks
        // at 0, 150 and 250 ms run the consumer at 0 and 250. The caller owns the returned
        // Disposable and disposes it.
        return RxView.clicks(view).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(consumer);
    }
}
