/*
 * Lets a GridView grow to the full height of all its rows inside a scrolling parent: height is
 * measured AT_MOST with Integer.MAX_VALUE >> 2, the largest size that fits beside MeasureSpec's
 * two mode bits.
 */
package com.mivaro.cus.mvp.ui.othertime;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightSpec) {
        // 让GridView按内容高度完全展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
