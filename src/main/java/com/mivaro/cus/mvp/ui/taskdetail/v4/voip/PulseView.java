package com.mivaro.cus.mvp.ui.taskdetail.v4.voip;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Rings that grow from the middle of the view and fade out, shown while a call is being placed.
 * startPulse starts them; they stop when the view leaves the window.
 */
public class PulseView extends View {

    /** Rings visible at the same time, evenly spaced in the cycle */
    private static final int RING_COUNT = 3;
    private static final long CYCLE_DURATION = 2400L;
    private static final int PULSE_COLOR = Color.rgb(0x3F, 0x9B, 0xF2);

    private Paint mPaint;
    private ValueAnimator mAnimator;
    /** Progress of the cycle, 0 to 1 */
    private float mProgress;

    public PulseView(Context context) {
        this(context, null);
    }

    public PulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(PULSE_COLOR);
    }

    public void startPulse() {
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(CYCLE_DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < RING_COUNT; i++) {
            // Each ring is a third of a cycle behind the one before it.
            float fraction = (mProgress + (float) i / RING_COUNT) % 1f;
            mPaint.setAlpha((int) (255 * (1f - fraction) * 0.6f));
            canvas.drawCircle(cx, cy, maxRadius * fraction, mPaint);
        }
    }
}
