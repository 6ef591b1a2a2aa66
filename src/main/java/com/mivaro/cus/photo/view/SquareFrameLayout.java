/*
 * A FrameLayout kept square, with its side taken from the width the parent allows.
 */
package com.mivaro.cus.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context mContext) {
        super(mContext);
    }

    public SquareFrameLayout(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height measured here is temporary. The second measure below uses an EXACTLY spec of
        // the width for both sides. For example, 300px of width gives a 300x300 frame, and
        // children are laid out in it.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // 高度和宽度一样
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
