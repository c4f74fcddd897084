/*
 * Cycles a TextView through a string array with a Runnable that sets the next entry and reposts
 * itself on the view's message queue.
 */
package com.zennedor.liuxue.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 轮播文字：每隔duration毫秒显示下一条
 */
public class MyTestView extends AppCompatTextView {

    private String[] mData;
    private int mDuration = 1000;
    private int mIndex;

    private final Runnable mNextRunnable = new Runnable() {
        @Override
        public void run() {
            // The index grows and is wrapped by modulo, so three entries show 0, 1, 2, 0 and so
            // on. A duration changed by setDuration applies from the next repost.
            setText(mData[mIndex++ % mData.length]);
            postDelayed(this, mDuration);
        }
    };

    public MyTestView(Context context) {
        super(context);
    }

    public MyTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setDataAndStart(String[] data) {
        // Pending runs are removed first so repeated calls never leave two loops running. Null or
        // empty data leaves the cycle stopped.
        removeCallbacks(mNextRunnable);
        mData = data;
        mIndex = 0;
        if (data != null && data.length > 0) {
            mNextRunnable.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the callback on detach stops the reposting once the view leaves the window.
        removeCallbacks(mNextRunnable);
    }
}
