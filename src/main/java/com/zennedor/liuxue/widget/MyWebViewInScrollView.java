/*
 * A ScrollView subclass with no behavior of its own; its constructors only forward to ScrollView
 * so layouts can inflate it under this name.
 */
package com.zennedor.liuxue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 包含WebView的详情页滚动容器，页面通过View.OnScrollChangeListener监听滚动位置
 */
public class MyWebViewInScrollView extends ScrollView {

    public MyWebViewInScrollView(Context context) {
        super(context);
    }

    public MyWebViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebViewInScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
