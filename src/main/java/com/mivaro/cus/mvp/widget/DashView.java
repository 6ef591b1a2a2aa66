package com.mivaro.cus.mvp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal dashed divider. The line runs across the width inside the left and right padding;
 * the top and bottom padding add room above and below it, so callers change the spacing through
 * setPadding.
 */
public class DashView extends View {

    private static final int DEFAULT_COLOR = 0xFFDDDDDD;

    private Paint mPaint;
    private Path mPath = new Path();
    private float mLineHeight;

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLineHeight = dp2px(1);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(DEFAULT_COLOR);
        mPaint.setStrokeWidth(mLineHeight);
        // 4dp dashes with 3dp gaps
        mPaint.setPathEffect(new DashPathEffect(new float[]{dp2px(4), dp2px(3)}, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gives the line itself plus the vertical padding.
        int wantedHeight = (int) Math.ceil(mLineHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float y = getPaddingTop() + contentHeight / 2f;
        mPath.reset();
        mPath.moveTo(getPaddingLeft(), y);
        mPath.lineTo(getWidth() - getPaddingRight(), y);
        canvas.drawPath(mPath, mPaint);
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
