/*
 * Draws a rounded track, a tinted passed area, a centred hint and a thumb, all sized from the
 * view's height: the thumb is 1.5 times the track height, and mOffset moves it from 0 to
 * getMaxOffset. onTouchEvent changes mOffset while a drag that began on the thumb lasts. On
 * release at the end, finishSlide locks the bar and calls the listeners; otherwise slideBack
 * animates mOffset to 0.
 */
package com.mivaro.cus.mvp.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * "Slide to submit" bar: the thumb has to be dragged all the way to the right end. Letting go
 * before the end slides it back; reaching the end keeps it there and tells the listeners once,
 * until reset() brings it back to the start.
 */
public class SlideView extends View {

    private static final int COLOR_TRACK = 0xFFE8E8E8;
    private static final int COLOR_PASSED = 0xFFFFD9A8;
    private static final int COLOR_THUMB = 0xFFFF8A00;
    private static final int COLOR_HINT = 0xFF999999;
    private static final String HINT_TEXT = "向右滑动提交";
    private static final String DONE_TEXT = "已提交";

    private final List<OnSlideListener> mListeners = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    /**
     * Left edge of the thumb, from 0 to getMaxOffset().
     */
    private float mOffset;
    /**
     * Finger x and thumb offset at ACTION_DOWN; each move places the thumb by the distance from
     * mDownX, so the thumb keeps its place under the finger.
     */
    private float mDownX;
    private float mDownOffset;
    private boolean mDragging;
    /**
     * Set once the end is reached; onTouchEvent then ignores every touch until reset clears it.
     */
    private boolean mFinished;
    private ValueAnimator mAnimator;

    public interface OnSlideListener {
        void onSlideSuccess();
    }

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics()));
    }

    public void addSlideListener(OnSlideListener listener) {
        // Null and an already added listener are ignored, so each listener is called once per
        // success.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Puts the thumb back to the start, so the bar can be slid again.
     */
    public void reset() {
        cancelAnimation();
        mDragging = false;
        mFinished = false;
        mOffset = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 48 dp plus vertical padding; resolveSize uses it unless the parent
        // gives an exact height, and caps it at an AT_MOST limit.
        int defaultHeight = (int) dp2px(48) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    private float getTrackHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private float getThumbWidth() {
        return getTrackHeight() * 1.5f;
    }

    private float getMaxOffset() {
        // Content width minus the thumb, never below 0. For a 300 px wide, 96 px high view without
        // padding, the thumb is 144 px wide and the end is at 156.
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - getThumbWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float radius = getTrackHeight() / 2;

        // track
        mPaint.setColor(COLOR_TRACK);
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // the part already passed
        mPaint.setColor(COLOR_PASSED);
        // This area runs to the thumb's right edge; the thumb, drawn last, covers its end.
        mRect.set(left, top, left + mOffset + getThumbWidth(), bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // hint in the middle of the track
        mPaint.setColor(COLOR_HINT);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent plus descent centres the text
        // vertically on the track's middle.
        float baseline = (top + bottom) / 2 - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(mFinished ? DONE_TEXT : HINT_TEXT, (left + right) / 2, baseline, mPaint);

        // thumb with an arrow
        mPaint.setColor(COLOR_THUMB);
        mRect.set(left + mOffset, top, left + mOffset + getThumbWidth(), bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawText(">>", mRect.centerX(), baseline, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false hands the gesture back to the parent, so a finished or disabled bar
        // takes no touches.
        if (!isEnabled() || mFinished) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float thumbLeft = getPaddingLeft() + mOffset;
                // Only a touch on the thumb starts a slide.
                if (event.getX() < thumbLeft || event.getX() > thumbLeft + getThumbWidth()) {
                    // Returning false on DOWN means the later events of this gesture do not come
                    // here.
                    return false;
                }
                // Grabbing the thumb while it slides back stops the animation, and the drag starts
                // from where the thumb is.
                cancelAnimation();
                mDragging = true;
                mDownX = event.getX();
                mDownOffset = mOffset;
                // Keeps a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // The offset is clamped to 0 and the end. For example, a down at x 50 with
                    // offset 0, then a move to x 120, gives offset 70.
                    mOffset = Math.max(0, Math.min(getMaxOffset(), mDownOffset + event.getX() - mDownX));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                // Only a lift at the end counts; ACTION_CANCEL always slides back, even at the
                // end.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mOffset >= getMaxOffset()) {
                    finishSlide();
                } else {
                    slideBack();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void finishSlide() {
        mFinished = true;
        mOffset = getMaxOffset();
        invalidate();
        // Iterates a copy, so a listener that adds another listener during the call cannot break
        // the loop.
        for (OnSlideListener listener : new ArrayList<>(mListeners)) {
            listener.onSlideSuccess();
        }
    }

    private void slideBack() {
        cancelAnimation();
        // Runs from the current offset to 0 in 200 ms, redrawing on each frame.
        mAnimator = ValueAnimator.ofFloat(mOffset, 0);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a running slide back so the animator no longer updates a view that has left the
        // window.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
