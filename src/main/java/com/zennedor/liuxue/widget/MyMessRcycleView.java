/*
 * A RecyclerView that measures itself at the full height of its rows instead of the height its
 * parent offers, so every row is laid out at once.
 */
package com.zennedor.liuxue.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

// 自定义控件用于修改复杂控件中的布局问题
public class MyMessRcycleView extends RecyclerView {
    public MyMessRcycleView(@NonNull Context context) {
        super(context);
    }

    public MyMessRcycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMessRcycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 高度不受父控件限制，展开显示全部内容
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, whose top two
        // bits hold the mode. AT_MOST with it lets the list take as much height as its rows need.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
