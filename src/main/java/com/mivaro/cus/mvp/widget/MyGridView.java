/*
 * Grid that measures to its full content height, so a scrolling parent shows every row.
 */
package com.mivaro.cus.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 在scroll嵌套下的滚动问题：重写onMeasure 保证scroll的Y轴高度为所有子View的高度之和，以保证Scroll滑动，看去GridView的重现布局
 */
public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted right by 2 so the size fits beside the two mode bits of a MeasureSpec; AT_MOST
        // then lets the grid take the height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
