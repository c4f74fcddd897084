/*
 * A one-method, no-argument callback interface; implementers put their paste handling in onPaste.
 */
package com.zennedor.liuxue.widget;

/**
 * 编辑框粘贴回调
 */
public interface OnPasteCallback {
    void onPaste();
}
