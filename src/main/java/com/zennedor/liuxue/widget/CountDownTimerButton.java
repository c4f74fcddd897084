/*
 * An AppCompatButton subclass with no behavior of its own. Its three constructors only forward to
 * the superclass so the view can be inflated from layouts.
 */
package com.zennedor.liuxue.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 获取验证码按钮，倒计时文字和可点击状态由页面设置
 */
public class CountDownTimerButton extends AppCompatButton {

    public CountDownTimerButton(Context context) {
        super(context);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
