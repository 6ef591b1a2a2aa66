// Stand-in for WheelView (com.wx.wheelview)'s WheelView: a list of items that scrolls as a wheel,
// wheelSize rows high, always coming to rest with one item in the middle row, which is the selected
// item and is reported to the OnWheelItemSelectedListener. Written from the app's calls.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.common.WheelViewException;

import java.util.List;

/**
 * Built on a ListView: dragging and flinging scroll it, and when it stops it snaps to the nearest
 * row. Tapping a row brings it to the middle. The middle row is drawn in the style's selected
 * colour and size, the others in its text colour.
 */
public class WheelView<T> extends ListView {

    private static final int DEFAULT_WHEEL_SIZE = 3;
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#999999");
    private static final int DEFAULT_SELECTED_TEXT_COLOR = Color.BLACK;
    private static final int DEFAULT_TEXT_SIZE = 16;
    private static final int DEFAULT_BORDER_COLOR = Color.parseColor("#dddddd");

    /**
     * Common draws lines above and below the middle row; None draws nothing besides the items.
     */
    public enum Skin {
        Common, None
    }

    private int mWheelSize = DEFAULT_WHEEL_SIZE;
    private boolean mLoop;
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private BaseWheelAdapter<T> mWheelAdapter;
    private List<T> mList;
    /**
     * The data index asked for with setSelection, applied when data is set.
     */
    private int mSelection;
    /**
     * The data index last reported to the listener.
     */
    private int mCurrentPosition = -1;
    /**
     * The row drawn as selected.
     */
    private int mCenterRow = -1;
    /**
     * The row put at the top by showRowFirst, checked at the next layout.
     */
    private int mPendingFirstRow = -1;
    private OnWheelItemSelectedListener<T> mOnWheelItemSelectedListener;
    private final Paint mBorderPaint = new Paint();

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setCacheColorHint(Color.TRANSPARENT);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mBorderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    snapToNearestRow();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View first = getChildAt(0);
                if (first != null && first.getHeight() > 0) {
                    int down = -first.getTop() > first.getHeight() / 2 ? 1 : 0;
                    mCenterRow = firstVisibleItem + down + mWheelSize / 2;
                    refreshRows();
                }
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mWheelAdapter != null && mWheelAdapter.getDataIndex(position) >= 0) {
                    showRowFirst(position - mWheelSize / 2);
                }
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        adapter.setWheelSize(mWheelSize);
        adapter.setLoop(mLoop);
        setAdapter(adapter);
        if (mList != null) {
            setWheelData(mList);
        }
    }

    /**
     * Shows list and selects the item asked for with setSelection (the first by default).
     */
    public void setWheelData(List<T> list) {
        if (mWheelAdapter == null) {
            throw new WheelViewException("wheel adapter can not be null");
        }
        mList = list;
        mCurrentPosition = -1;
        mWheelAdapter.setData(list);
        showIndex(mSelection);
    }

    /**
     * The number of rows shown; odd, so that one row is in the middle.
     */
    public void setWheelSize(int wheelSize) {
        if (wheelSize < 1 || wheelSize % 2 == 0) {
            throw new WheelViewException("wheel size must be an odd number");
        }
        int index = selectedIndex();
        mWheelSize = wheelSize;
        if (mWheelAdapter != null) {
            mWheelAdapter.setWheelSize(wheelSize);
        }
        requestLayout();
        showIndex(index);
    }

    /**
     * Whether scrolling past the last item comes round to the first.
     */
    public void setLoop(boolean loop) {
        int index = selectedIndex();
        mLoop = loop;
        if (mWheelAdapter != null) {
            mWheelAdapter.setLoop(loop);
        }
        showIndex(index);
    }

    /**
     * Selects data index selection, now if there is data, else when data is set.
     */
    @Override
    public void setSelection(int selection) {
        mSelection = selection;
        showIndex(selection);
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    /**
     * The style object is kept, so later changes to its fields show at the next redraw.
     */
    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        refreshRows();
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mOnWheelItemSelectedListener = listener;
    }

    private boolean hasData() {
        return mWheelAdapter != null && mList != null && !mList.isEmpty();
    }

    private int selectedIndex() {
        return mCurrentPosition >= 0 ? mCurrentPosition : mSelection;
    }

    private void showIndex(int index) {
        if (!hasData()) {
            return;
        }
        index = Math.max(0, Math.min(index, mList.size() - 1));
        showRowFirst(mWheelAdapter.getFirstRowFor(index));
    }

    /**
     * Puts row at the top, so the row wheelSize / 2 below it is in the middle, and reports the
     * item there if it changed.
     */
    private void showRowFirst(int row) {
        setSelectionFromTop(row, 0);
        mPendingFirstRow = row;
        mCenterRow = row + mWheelSize / 2;
        refreshRows();
        int index = mWheelAdapter.getDataIndex(mCenterRow);
        if (index >= 0 && index != mCurrentPosition) {
            mCurrentPosition = index;
            if (mOnWheelItemSelectedListener != null) {
                mOnWheelItemSelectedListener.onItemSelected(index, mList.get(index));
            }
        }
    }

    private void snapToNearestRow() {
        View first = getChildAt(0);
        if (!hasData() || first == null || first.getHeight() == 0) {
            return;
        }
        int down = -first.getTop() > first.getHeight() / 2 ? 1 : 0;
        showRowFirst(getFirstVisiblePosition() + down);
    }

    /**
     * Applies the style to the rows on screen.
     */
    private void refreshRows() {
        int textColor = mStyle.textColor != 0 ? mStyle.textColor : DEFAULT_TEXT_COLOR;
        int selectedColor = mStyle.selectedTextColor != 0 ? mStyle.selectedTextColor : DEFAULT_SELECTED_TEXT_COLOR;
        float selectedSize = mStyle.selectedTextSize > 0 ? mStyle.selectedTextSize : DEFAULT_TEXT_SIZE;
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                boolean selected = first + i == mCenterRow;
                textView.setTextColor(selected ? selectedColor : textColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedSize : DEFAULT_TEXT_SIZE);
            }
        }
    }

    private int itemHeight() {
        if (mWheelAdapter == null || mWheelAdapter.getCount() == 0) {
            return 0;
        }
        View item = mWheelAdapter.getView(0, null, this);
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams lp = item.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        item.measure(widthSpec, heightSpec);
        return item.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemHeight = itemHeight();
        if (itemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * mWheelSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A layout that follows new data puts the list back to its top, dropping the row asked for;
     * then that row is asked for again.
     */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        final int row = mPendingFirstRow;
        mPendingFirstRow = -1;
        View first = getChildAt(0);
        if (row >= 0 && first != null && (getFirstVisiblePosition() != row || first.getTop() != 0)) {
            post(new Runnable() {
                @Override
                public void run() {
                    setSelectionFromTop(row, 0);
                }
            });
        }
        refreshRows();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSkin == Skin.Common && getChildCount() > 0) {
            int rowHeight = getChildAt(0).getHeight();
            float top = rowHeight * (mWheelSize / 2);
            mBorderPaint.setColor(mStyle.holoBorderColor != 0 ? mStyle.holoBorderColor : DEFAULT_BORDER_COLOR);
            canvas.drawLine(0, top, getWidth(), top, mBorderPaint);
            canvas.drawLine(0, top + rowHeight, getWidth(), top + rowHeight, mBorderPaint);
        }
    }

    /**
     * Told the data index and item that came to rest in the middle row.
     */
    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /**
     * Colours (0: default) and selected text size in sp (0: default) of a wheel.
     */
    public static class WheelViewStyle {
        public int textColor;
        public int selectedTextColor;
        public int selectedTextSize;
        public int holoBorderColor;
    }
}
