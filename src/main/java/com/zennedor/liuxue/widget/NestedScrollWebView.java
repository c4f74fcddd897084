/*
 * Makes a WebView a nested-scrolling child: on each vertical drag it offers the movement to a
 * nested-scrolling parent before and after scrolling its own content. onTouchEvent works on a copy
 * of each event, shifted by how far the parent has moved the view on screen, so the WebView sees
 * steady coordinates. The NestedScrollingChild methods all forward to one
 * NestedScrollingChildHelper, which remembers the parent found by startNestedScroll at
 * ACTION_DOWN.
 */
package com.zennedor.liuxue.widget;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 支持嵌套滑动的WebView：竖直滑动先交给嵌套滑动的父布局（如CoordinatorLayout）处理
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    private final NestedScrollingChildHelper mChildHelper = new NestedScrollingChildHelper(this);
    private final int[] mConsumed = new int[2];
    private final int[] mOffset = new int[2];
    private int mLastY;
    /**
     * mNestedOffsetY sums the on-screen shifts the parent caused during the current gesture and
     * resets on ACTION_DOWN.
     */
    private int mNestedOffsetY;

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        // Passing webViewStyle keeps WebView's default style for views built in code or inflated
        // without a style.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mNestedOffsetY = 0;
        }
        event.offsetLocation(0, mNestedOffsetY);
        int y = (int) ev.getY();
        boolean result;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = mLastY - y;
                // The parent acts first. Take a 30 px upward drag where the parent consumes 20 and
                // moves this view up 20: deltaY is left at 10, the event copy shifts down 20, and
                // mNestedOffsetY stores -20.
                if (dispatchNestedPreScroll(0, deltaY, mConsumed, mOffset)) {
                    deltaY -= mConsumed[1];
                    event.offsetLocation(0, -mOffset[1]);
                    mNestedOffsetY += mOffset[1];
                }
                // Subtracting the offset moves the reference point with the view, so the next
                // delta counts only finger travel and not the view's own movement.
                mLastY = y - mOffset[1];
                int oldScrollY = getScrollY();
                result = super.onTouchEvent(event);
                // The content's real scroll is measured around super.onTouchEvent, and whatever
                // part of deltaY it did not use goes to the parent as unconsumed. For example, all
                // 10 px are passed on when the page is already at its end.
                int scrolled = getScrollY() - oldScrollY;
                if (dispatchNestedScroll(0, scrolled, 0, deltaY - scrolled, mOffset)) {
                    mLastY -= mOffset[1];
                    mNestedOffsetY += mOffset[1];
                }
                break;
            default:
                // Any other action, including UP, CANCEL and extra pointers, ends the nested
                // scroll.
                stopNestedScroll();
                result = super.onTouchEvent(event);
                break;
        }
        // The copy from obtain is recycled here because only this method holds it.
        event.recycle();
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
