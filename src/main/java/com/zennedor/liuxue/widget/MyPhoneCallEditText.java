/*
 * An edit text that reports a paste chosen from its text context menu to a registered
 * OnPasteCallback, then performs the normal paste.
 */
package com.zennedor.liuxue.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Description:当用户长按编辑框, 点击粘贴列表项时回调 OnPasteCallback
 */
public class MyPhoneCallEditText extends AppCompatEditText {
    /**
     * Null until setOnPasteCallback is called; while it is null, paste works with no callback.
     */
    private OnPasteCallback mOnPasteCallback;

    public MyPhoneCallEditText(Context context) {
        super(context);
    }

    public MyPhoneCallEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPhoneCallEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {

            // The callback runs before super handles the paste, so the pasted text is not yet in
            // the field when onPaste is called. Other menu ids pass straight through to super.
            case android.R.id.paste:
                if (mOnPasteCallback != null) {
                    mOnPasteCallback.onPaste();
                }
                break;
        }

        return super.onTextContextMenuItem(id);
    }

    public void setOnPasteCallback(OnPasteCallback onPasteCallback) {
        mOnPasteCallback = onPasteCallback;
    }
}
