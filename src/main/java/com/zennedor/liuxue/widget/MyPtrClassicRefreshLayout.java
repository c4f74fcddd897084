/*
 * A pull-to-refresh layout that remembers whether a child asked it not to intercept touches. While
 * that request stands, it sends events through dispatchTouchEventSupper instead of the normal
 * refresh dispatch. The request is cleared on each ACTION_UP, so the next gesture starts with
 * refresh handling restored.
 */
package com.zennedor.liuxue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyPtrClassicRefreshLayout extends PtrClassicFrameLayout {

    /**
     * The last value passed to requestDisallowInterceptTouchEvent, read on every dispatch.
     */
    private boolean disallowInterceptTouchEvent = false;

    public MyPtrClassicRefreshLayout(Context context) {
        super(context);
    }

    public MyPtrClassicRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPtrClassicRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        disallowInterceptTouchEvent = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // The flag is cleared before the check below, so the up event itself already goes through
        // the normal dispatch.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            requestDisallowInterceptTouchEvent(false);
        }

        if (disallowInterceptTouchEvent){
            return dispatchTouchEventSupper(e);
        }else {
            return super.dispatchTouchEvent(e);
        }
    }
}
