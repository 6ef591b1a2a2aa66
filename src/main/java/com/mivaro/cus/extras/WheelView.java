/*
 * Builds a scrolling picker from a vertical LinearLayout of TextView rows, all of the height
 * mItemHeight. The view itself is three rows tall. When the finger lifts, mScrollerTask polls the
 * scroll position until it stops. It then snaps to a whole row, sets mSelectedIndex and calls the
 * listener. refreshItemColors uses the same rounding on every scroll change, so the dark row is
 * the one that will be picked.
 */
package com.mivaro.cus.extras;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker wheel: a column of text rows of which three show, the middle one between two lines
 * being the selected one. After a scroll the wheel settles on the nearest row and reports it.
 * One blank row pads each end so the first and the last item can reach the middle; the index
 * reported counts that blank row, so the first item is index 1.
 */
public class WheelView extends ScrollView {

    /**
     * Count of blank rows at each end, and so the index of the first real item.
     */
    private static final int OFFSET = 1;
    private static final int DISPLAY_ITEM_COUNT = OFFSET * 2 + 1;
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFFBBBBBB;
    private static final int COLOR_LINE = 0xFFFF8A00;

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private LinearLayout mViews;
    private final List<String> mItems = new ArrayList<>();
    private int mItemHeight;
    /**
     * Index into mItems, which includes the leading blank row.
     */
    private int mSelectedIndex = OFFSET;
    /**
     * The scroll position at the last poll; two equal readings 50 ms apart mean the scroll has
     * stopped.
     */
    private int mLastScrollY;
    private OnWheelViewListener mOnWheelViewListener;

    /**
     * Checks every 50 ms whether the scrolling has stopped, then settles on a row.
     */
    private final Runnable mScrollerTask = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            if (scrollY != mLastScrollY) {
                mLastScrollY = scrollY;
                postDelayed(this, 50);
                return;
            }
            // Before setItems has measured a row the height is 0 and the division below would
            // fail.
            if (mItemHeight == 0) {
                return;
            }
            // With a row height of 120, scrollY 250 selects index 3 and snaps to 240; 310 has
            // remainder 70 > 60, so it selects 4 and snaps to 360.
            int remainder = scrollY % mItemHeight;
            int divided = scrollY / mItemHeight;
            // Exactly half a row (remainder 60 of 120) rounds back to the lower position.
            if (remainder == 0) {
                mSelectedIndex = divided + OFFSET;
                onSelectedCallBack();
            } else if (remainder > mItemHeight / 2) {
                mSelectedIndex = divided + OFFSET + 1;
                smoothScrollTo(0, scrollY - remainder + mItemHeight);
                // The listener is called as the snap starts, not when it ends.
                onSelectedCallBack();
            } else {
                mSelectedIndex = divided + OFFSET;
                smoothScrollTo(0, scrollY - remainder);
                onSelectedCallBack();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mViews = new LinearLayout(context);
        mViews.setOrientation(LinearLayout.VERTICAL);
        addView(mViews);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        mOnWheelViewListener = onWheelViewListener;
    }

    /**
     * Shows the items, the first one selected.
     */
    public void setItems(List<String> list) {
        mItems.clear();
        // The blank rows let the first and last real items scroll into the middle slot.
        for (int i = 0; i < OFFSET; i++) {
            mItems.add("");
        }
        if (list != null) {
            mItems.addAll(list);
        }
        for (int i = 0; i < OFFSET; i++) {
            mItems.add("");
        }
        mViews.removeAllViews();
        for (String item : mItems) {
            mViews.addView(createItemView(item));
        }
        // Measured only once, from the first row, a blank one; later calls keep that height.
        if (mItemHeight == 0 && mViews.getChildCount() > 0) {
            View first = mViews.getChildAt(0);
            first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // At least 40 dp, so every row is tall enough to tap.
            mItemHeight = Math.max(first.getMeasuredHeight(), dp2px(40));
        }
        for (int i = 0; i < mViews.getChildCount(); i++) {
            // Every row gets the same height, which the index arithmetic depends on.
            mViews.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        }
        // The lines are drawn at mItemHeight and twice that, so the background is set after the
        // height is known.
        setBackgroundDrawable(new SelectionLinesDrawable());
        mSelectedIndex = OFFSET;
        // Scroll 0 puts the first real item in the middle slot.
        scrollTo(0, 0);
        // Called directly because scrollTo does not report a scroll that did not move, for example
        // on a second setItems at the top.
        refreshItemColors(0);
        // The new row height has to reach onMeasure, which sizes the wheel to it.
        requestLayout();
    }

    private TextView createItemView(String item) {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setText(item);
        textView.setGravity(Gravity.CENTER);
        int padding = dp2px(10);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mItemHeight > 0) {
            // The wheel is forced to exactly three rows, e.g. 360 px for 120 px rows, whatever the
            // parent offers.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemHeight * DISPLAY_ITEM_COUNT, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemColors(t);
    }

    /**
     * The row in the middle is dark, the others pale.
     */
    private void refreshItemColors(int scrollY) {
        if (mItemHeight == 0) {
            return;
        }
        // The row at the top edge is scrollY / mItemHeight; the middle one is OFFSET further down.
        int position = scrollY / mItemHeight + OFFSET;
        if (scrollY % mItemHeight > mItemHeight / 2) {
            position++;
        }
        for (int i = 0; i < mViews.getChildCount(); i++) {
            ((TextView) mViews.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A fling keeps moving after the release, so the task polls until it stops instead of
            // snapping at once.
            startScrollerTask();
        }
        return super.onTouchEvent(ev);
    }

    private void startScrollerTask() {
        // Only one poll chain runs; a new release restarts it.
        removeCallbacks(mScrollerTask);
        mLastScrollY = getScrollY();
        postDelayed(mScrollerTask, 50);
    }

    private void onSelectedCallBack() {
        // The furthest scroll is (n - 1) rows for n items, so a settled wheel gives indices 1 to n
        // and never a blank row.
        if (mOnWheelViewListener != null && mSelectedIndex >= 0 && mSelectedIndex < mItems.size()) {
            mOnWheelViewListener.onSelected(mSelectedIndex, mItems.get(mSelectedIndex));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending poll would otherwise run after the view has left its window.
        removeCallbacks(mScrollerTask);
        super.onDetachedFromWindow();
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Background with the two lines framing the middle row; a background stays put while the
     * rows scroll.
     */
    private class SelectionLinesDrawable extends Drawable {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SelectionLinesDrawable() {
            mPaint.setColor(COLOR_LINE);
            mPaint.setStrokeWidth(dp2px(1));
        }

        @Override
        public void draw(Canvas canvas) {
            int width = getBounds().width();
            float top = mItemHeight * OFFSET;
            float bottom = mItemHeight * (OFFSET + 1);
            // The lines span the middle two thirds of the width, e.g. 100 to 500 px on a 600 px
            // wheel.
            canvas.drawLine(width / 6f, top, width * 5 / 6f, top, mPaint);
            canvas.drawLine(width / 6f, bottom, width * 5 / 6f, bottom, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent, because only two lines are painted and the rest stays see-through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
