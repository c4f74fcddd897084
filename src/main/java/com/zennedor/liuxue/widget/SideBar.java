/*
 * Draws a vertical letter index as equal-height slices, one per letter supplied through setLetter.
 * A touch maps its height to a slice and reports that letter to the listener until the finger
 * lifts.
 */
package com.zennedor.liuxue.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 字母索引栏：按住或滑动时回调当前字母，松手时回调隐藏
 */
public class SideBar extends View {

    public interface OnCurrentLetterListener {
        void showCurrentLetter(String letter);

        void hideCurrentLetter();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mLetters = new ArrayList<>();
    private OnCurrentLetterListener mListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#878787"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is 12 sp converted with scaledDensity, so it follows the user's font-size
        // setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetter(List<String> letters) {
        mLetters = letters;
        invalidate();
    }

    public void setOnCurrentLetterListener(OnCurrentLetterListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLetters.isEmpty()) {
            return;
        }
        float itemHeight = (float) getHeight() / mLetters.size();
        for (int i = 0; i < mLetters.size(); i++) {
            // Each slice is getHeight() divided by the letter count, and the baseline sits at the
            // slice top plus half of slice height plus text size, roughly centring the glyph. For
            // example, 520 px with 26 letters gives 20 px slices.
            canvas.drawText(mLetters.get(i), getWidth() / 2f, itemHeight * i + (itemHeight + mPaint.getTextSize()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without letters or a listener, the touch goes to the default View handling.
        if (mLetters.isEmpty() || mListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The touch's fraction of the height picks the slice and is clamped into range, so
                // dragging above or below the bar reports the first or last letter. Returning true
                // keeps the later moves coming.
                int index = (int) (event.getY() / getHeight() * mLetters.size());
                mListener.showCurrentLetter(mLetters.get(Math.max(0, Math.min(index, mLetters.size() - 1))));
                return true;
            default:
                // Any other action, such as UP or CANCEL, hides the letter.
                mListener.hideCurrentLetter();
                return true;
        }
    }
}
