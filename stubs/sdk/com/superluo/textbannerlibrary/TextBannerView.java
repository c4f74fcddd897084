// Stand-in for TextBannerView (com.superluo.textbannerlibrary), not served by Maven Central: shows
// one line of text at a time and, once started, turns to the next every 3 seconds, also through lines
// that arrive after the start.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.List;

public class TextBannerView extends ViewAnimator {
    private static final int INTERVAL_MS = 3000;
    private boolean started;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, INTERVAL_MS);
        }
    };

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDatas(List<String> data) {
        removeAllViews();
        for (String text : data) {
            TextView line = new TextView(getContext());
            line.setSingleLine(true);
            line.setText(text);
            addView(line);
        }
        if (started) {
            startViewAnimator();
        }
    }

    public void startViewAnimator() {
        started = true;
        removeCallbacks(turn);
        if (getChildCount() > 1) {
            postDelayed(turn, INTERVAL_MS);
        }
    }

    public void stopViewAnimator() {
        started = false;
        removeCallbacks(turn);
    }
}
