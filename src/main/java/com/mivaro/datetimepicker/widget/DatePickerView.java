/*
 * Draws entries as rows around a highlighted centre band: mCurrentSelected indexes the centre row
 * and mMoveLen shifts every row by pixels during a drag. A move shifts the selection by one each
 * time the offset passes half a row; release drops the offset and reports the centre entry to the
 * listener. Looping wraps indices; otherwise rows beyond the ends stay blank.
 */
package com.mivaro.datetimepicker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.cus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text entries: the selected entry sits in the middle, a drag scrolls
 * the list and, on release, the nearest entry is selected and reported to the listener.
 * Attributes come from the app's R (attr ids cannot be pinned to the given library R).
 */
public class DatePickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    private List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    /**
     * Positive values draw the rows lower; reset to 0 by setData, setSelected and the end of a
     * touch.
     */
    private float mMoveLen;
    private float mLastDownY;
    private boolean mCanScroll = true;
    private boolean mIsLoop = true;
    private onSelectListener mSelectListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint();
    private int mNormalColor;
    private int mSelectedColor;
    private float mNormalSize;
    private float mSelectedSize;
    private String mUnitText;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DatePickerView);
        mNormalColor = a.getColor(R.styleable.DatePickerView_itemNormalColor,
                getResources().getColor(R.color.date_dialog_text_normal_color));
        mSelectedColor = a.getColor(R.styleable.DatePickerView_itemSelectedColor,
                getResources().getColor(R.color.date_dialog_text_selected_color));
        mBgPaint.setColor(a.getColor(R.styleable.DatePickerView_itemSelectedBgColor,
                getResources().getColor(R.color.date_dialog_selected_bg_color)));
        float density = getResources().getDisplayMetrics().scaledDensity;
        mNormalSize = a.getDimension(R.styleable.DatePickerView_itemNormalSize, 14 * density);
        mSelectedSize = a.getDimension(R.styleable.DatePickerView_itemSelectedSize, 18 * density);
        mUnitText = a.getString(R.styleable.DatePickerView_unitText);
        a.recycle();
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> data) {
        mDataList = data;
        // Keeps the old index when still valid, else the last one: index 30 with a new list of 28
        // gives 27.
        mCurrentSelected = data.isEmpty() ? 0 : Math.min(mCurrentSelected, data.size() - 1);
        mMoveLen = 0;
        invalidate();
    }

    public void setSelected(int selected) {
        // Also catches setSelected(String) for text not in the list, where indexOf gives -1.
        if (selected < 0 || selected >= mDataList.size()) {
            return;
        }
        mCurrentSelected = selected;
        mMoveLen = 0;
        invalidate();
    }

    public void setSelected(String text) {
        setSelected(mDataList.indexOf(text));
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    public void setIsLoop(boolean isLoop) {
        mIsLoop = isLoop;
    }

    private float itemHeight() {
        return getResources().getDimension(R.dimen.dialog_date_item_height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2, mBgPaint);
        int size = mDataList.size();
        // Rows drawn on each side: height 300 and row height 40 give 3 plus 1, the extra row
        // covering what a drag scrolls in.
        int visible = (int) (getHeight() / itemHeight / 2) + 1;
        for (int offset = -visible; offset <= visible; offset++) {
            int index = mCurrentSelected + offset;
            if (mIsLoop && size > 0) {
                // Wraps negatives too: size 12 and index -1 give (-1 % 12 + 12) % 12 = 11.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            boolean selected = offset == 0;
            mPaint.setColor(selected ? mSelectedColor : mNormalColor);
            mPaint.setTextSize(selected ? mSelectedSize : mNormalSize);
            String text = mDataList.get(index) + (selected && mUnitText != null ? mUnitText : "");
            // drawText takes a baseline, so subtracting half of descent plus ascent, the latter
            // negative, centres the glyphs on the row.
            float y = centerY + offset * itemHeight + mMoveLen - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Also keeps ACTION_UP from reading an entry of an empty list.
        if (!mCanScroll || mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                // Whole items scrolled past move the selection; the rest stays as an offset.
                while (mMoveLen > itemHeight / 2 && moveBy(-1)) {
                    // E.g. row height 40 and offset 25: the previous entry becomes selected and
                    // the offset -15, so it stays drawn where it was.
                    mMoveLen -= itemHeight;
                }
                // Without looping, moveBy fails at either end, so the offset keeps growing and the
                // rows slide past until release.
                while (mMoveLen < -itemHeight / 2 && moveBy(1)) {
                    mMoveLen += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // No animation: the rows jump back onto the centre, and the listener is told even
                // when the selection did not change.
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
        }
        return true;
    }

    private boolean moveBy(int step) {
        int next = mCurrentSelected + step;
        int size = mDataList.size();
        if (mIsLoop) {
            // Only reached with a non-empty list, since onTouchEvent returns early on an empty
            // one, so size is never zero here.
            next = ((next % size) + size) % size;
        } else if (next < 0 || next >= size) {
            return false;
        }
        mCurrentSelected = next;
        return true;
    }
}
