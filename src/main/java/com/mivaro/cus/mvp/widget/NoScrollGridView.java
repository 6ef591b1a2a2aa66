package com.mivaro.cus.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 在scroll嵌套下的滚动问题：重写onMeasure 保证scroll的Y轴高度为所有子View的高度之和，以保证Scroll滑动，看去GridView的重现布局
 */
public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * MeasureSpec keeps the mode in the top two bits, so the size must stay below 2^30. MAX_VALUE
     * >> 2 = 536870911 fits. The parent's width spec passes through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度取 Integer.MAX_VALUE >> 2，AT_MOST 模式，使全部子项展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
