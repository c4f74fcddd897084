/*
 * Empty marker interface that BasePresenter requires its callback type to implement.
 */
package com.zennedor.liuxue.base;

public interface BaseCallback {
    //在这里设置公共的回调
}
