/*
 * Each ACTION_DOWN runs handleDown, which records the start point, the touched row and its offset,
 * and closes any other open row. The move handlers then decide once per gesture between a vertical
 * scroll and a horizontal drag, and a drag sets that row's offset from where it started until
 * release calls settle. setAdapter wraps the given adapter so every row view is a SwipeMenuLayout,
 * built with its menu once and reused for recycled views. The row lays content and menu side by
 * side, shifts both by its offset, and animates settles and closes with a ValueAnimator.
 */
package com.mivaro.cus.extras.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.mivaro.cus.extras.ISwipeType;

import java.util.List;

/**
 * ListView whose rows slide left to uncover a menu of buttons. The SwipeMenuCreator makes the
 * menu for each row view, by the row's view type; a row with an empty menu does not slide, and
 * neither does a row the adapter refuses when it is an ISwipeType. A row that is let go more than
 * half open snaps open, otherwise it closes; touching another row closes it too.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Gesture state, reset on each down: NONE until a move passes the touch slop, X while a row is
     * dragged, Y once the move turned vertical; only NONE is ever changed, so a gesture that
     * became Y stays with the list until the next down.
     */
    private static final int TOUCH_STATE_NONE = 0;
    private static final int TOUCH_STATE_X = 1;
    private static final int TOUCH_STATE_Y = 2;

    /**
     * position is the row's adapter position as last set in getView, index the button's place in
     * the menu's item list.
     */
    public interface OnMenuItemClickListener {
        /**
         * @return false closes the menu after the click, true leaves it open
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private SwipeMenuAdapter mSwipeAdapter;
    private boolean mSwipeEnable = true;
    /**
     * How far, in pixels, the finger must move before a gesture counts as vertical or horizontal.
     */
    private int mTouchSlop;
    /**
     * Start point of the current gesture in this list's coordinates; dx and dy in both touch
     * handlers are measured from it.
     */
    private float mDownX;
    private float mDownY;
    private int mTouchState = TOUCH_STATE_NONE;
    /**
     * The touched row's offset at the down, so a drag on an open row continues from there: with a
     * 200 px menu fully open, a 50 px move right (dx = 50) gives setOffset(150).
     */
    private int mDownOffset;
    /**
     * The row being slid, or the open one.
     */
    private SwipeMenuLayout mTouchView;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Without a style the list would draw no dividers; the theme's list style is the default.
        super(context, attrs, defStyleAttr == 0 ? android.R.attr.listViewStyle : defStyleAttr);
        // Scaled to the screen density by ViewConfiguration.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * False stops every row from sliding and closes an open one.
     */
    public void setIsSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        // Closes at once without animation and forgets the row, so no later move can drag it.
        if (!swipeEnable && mTouchView != null) {
            mTouchView.close(false);
            mTouchView = null;
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mSwipeAdapter = adapter == null ? null : new SwipeMenuAdapter(adapter);
        // Any remembered row belonged to the old adapter's views.
        mTouchView = null;
        // The list gets the wrapper, so every row it shows comes from SwipeMenuAdapter.getView.
        super.setAdapter(mSwipeAdapter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down can reach both this and onTouchEvent; the second handleDown finds the
                // same row, so it closes nothing and records the same start again.
                handleDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // A sideways move is taken from a row's clickable children too.
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Taking the gesture here needs a clearly sideways move, e.g. slop 16 with dx =
                // 30, dy = 10; returning true sends the rest to onTouchEvent with the state
                // already X, while otherwise ListView's own interception decides.
                if (mTouchState == TOUCH_STATE_NONE && Math.abs(dx) > mTouchSlop
                        && Math.abs(dx) > Math.abs(dy) && canSwipe()) {
                    mTouchState = TOUCH_STATE_X;
                    // Stops a scrolling parent from taking the gesture away during the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(ev);
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Vertical is tested first, so a move past the slop in both directions becomes a
                // scroll.
                if (mTouchState == TOUCH_STATE_NONE) {
                    if (Math.abs(dy) > mTouchSlop) {
                        mTouchState = TOUCH_STATE_Y;
                    } else if (Math.abs(dx) > mTouchSlop && canSwipe()) {
                        mTouchState = TOUCH_STATE_X;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // The list forgets the press, so no click or long press follows.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                // mTouchView is not null here, because reaching X needs canSwipe, which checks it.
                // Moving left makes dx negative and raises the offset: a closed row dragged 80 px
                // left gets setOffset(80), clamped to the menu width.
                if (mTouchState == TOUCH_STATE_X) {
                    // A settle or close still running from the last release would fight the drag.
                    mTouchView.cancelAnimation();
                    mTouchView.setOffset(mDownOffset - (int) dx);
                    // Returning true without calling super keeps the list from scrolling during
                    // the drag.
                    return true;
                }
                return super.onTouchEvent(ev);
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchState == TOUCH_STATE_X) {
                    mTouchState = TOUCH_STATE_NONE;
                    // Gives the parent back its right to intercept from the next gesture on.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // settle picks open or closed from where the finger left the row.
                    mTouchView.settle();
                    return true;
                }
                // For a gesture that was no drag, the list handles the up itself, so clicks and
                // flings work as usual.
                mTouchState = TOUCH_STATE_NONE;
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void handleDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mTouchState = TOUCH_STATE_NONE;
        // position is INVALID_POSITION outside any row; getChildAt takes an index among the
        // visible children, hence the subtraction.
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        // Headers, footers and other views that are not SwipeMenuLayout give null, and with no row
        // canSwipe refuses every drag.
        SwipeMenuLayout touched = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        // Touching elsewhere closes the open row.
        if (mTouchView != null && mTouchView != touched && mTouchView.isOpen()) {
            mTouchView.close(true);
        }
        mTouchView = touched;
        mDownOffset = touched == null ? 0 : touched.getOffset();
    }

    /**
     * Refuses when swiping is off, no row was touched, the row's menu has no width (no items, or
     * all widths 0) or no adapter is set.
     */
    private boolean canSwipe() {
        if (!mSwipeEnable || mTouchView == null || mTouchView.getMenuWidth() <= 0 || mSwipeAdapter == null) {
            return false;
        }
        ListAdapter adapter = mSwipeAdapter.getWrappedAdapter();
        // An ISwipeType adapter is asked per row, using the position getView stored on the row.
        if (adapter instanceof ISwipeType) {
            return ((ISwipeType) adapter).isSwipeDeleteEnabled(mTouchView.getPosition());
        }
        return true;
    }

    /**
     * Truncates toward zero: 48 dp at density 1.5 gives 72 px.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Puts every row of the given adapter into a SwipeMenuLayout with the menu for its type.
     */
    private class SwipeMenuAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        /**
         * A recycled row keeps its layout and menu: ListView hands back a convertView only for the
         * same view type, which this wrapper passes through from the wrapped adapter, so the menu
         * built for that type still fits.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                // The old content goes to the wrapped adapter as its convertView, so its own reuse
                // still works.
                View content = mAdapter.getView(position, layout.getContentView(), parent);
                layout.setContentView(content);
                // A view reused at another position must not show up open there.
                layout.close(false);
            } else {
                View content = mAdapter.getView(position, null, parent);
                // A new menu for each new row view; with no creator it stays empty, giving a menu
                // width of 0 and a row that does not slide.
                SwipeMenu menu = new SwipeMenu(getContext());
                menu.setViewType(mAdapter.getItemViewType(position));
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                layout = new SwipeMenuLayout(getContext(), content, menu);
            }
            // Set on every call, because click listeners and canSwipe read the position from the
            // row.
            layout.setPosition(position);
            return layout;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go straight to the wrapped adapter, so its change notices reach the list
            // without passing through this wrapper.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }

    /**
     * One row: the adapter's view, with the menu buttons lying to its right. Sliding moves both
     * left by the offset, from 0 (closed) to the menu's width (open).
     */
    private class SwipeMenuLayout extends ViewGroup {

        private View mContentView;
        private final LinearLayout mMenuView;
        private final SwipeMenu mMenu;
        /**
         * Sum of the item widths, fixed when the row is built.
         */
        private int mMenuWidth;
        /**
         * Kept within 0 to mMenuWidth by setOffset.
         */
        private int mOffset;
        private int mPosition;
        /**
         * The running settle or close animation, or null.
         */
        private ValueAnimator mAnimator;

        SwipeMenuLayout(Context context, View contentView, final SwipeMenu menu) {
            super(context);
            mMenu = menu;
            mContentView = contentView;
            addView(mContentView);
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = items.get(i);
                mMenuWidth += item.getWidth();
                // Each button gets its item's width and the full height of the menu.
                mMenuView.addView(createItemView(context, item), new LinearLayout.LayoutParams(
                        item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
                // The listener captures index but reads mPosition when clicked, so a recycled row
                // reports its current position.
                mMenuView.getChildAt(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, a click always closes the menu.
                        boolean keepOpen = mOnMenuItemClickListener != null
                                && mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index);
                        if (!keepOpen) {
                            close(true);
                        }
                    }
                });
            }
            addView(mMenuView);
        }

        /**
         * Stacks the icon above the title, both centered; an item with neither shows only its
         * background.
         */
        private View createItemView(Context context, SwipeMenuItem item) {
            LinearLayout itemView = new LinearLayout(context);
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            itemView.setBackgroundDrawable(item.getBackground());
            if (item.getIcon() != null) {
                ImageView iconView = new ImageView(context);
                iconView.setImageDrawable(item.getIcon());
                itemView.addView(iconView);
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                TextView titleView = new TextView(context);
                titleView.setText(item.getTitle());
                titleView.setGravity(Gravity.CENTER);
                titleView.setTextColor(item.getTitleColor());
                if (item.getTitleSize() > 0) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                itemView.addView(titleView);
            }
            itemView.setMinimumHeight(dp2px(48));
            return itemView;
        }

        View getContentView() {
            return mContentView;
        }

        void setContentView(View contentView) {
            // When the wrapped adapter returned the same view, nothing is changed.
            if (contentView != mContentView) {
                removeView(mContentView);
                mContentView = contentView;
                // Index 0 keeps the content the first child, ahead of the menu.
                addView(mContentView, 0);
            }
        }

        int getPosition() {
            return mPosition;
        }

        void setPosition(int position) {
            mPosition = position;
        }

        int getMenuWidth() {
            return mMenuWidth;
        }

        int getOffset() {
            return mOffset;
        }

        boolean isOpen() {
            // Any part-slid row counts as open, so handleDown also closes a row resting between 0
            // and the menu width.
            return mOffset > 0;
        }

        void setOffset(int offset) {
            // Clamps and moves the children at once, without a new layout pass: with a 200 px
            // menu, 260 becomes 200 and -30 becomes 0.
            mOffset = Math.max(0, Math.min(mMenuWidth, offset));
            layoutRow();
        }

        /**
         * Snaps open when more than half of the menu shows, otherwise closed.
         */
        void settle() {
            // Uses an integer half and a strict test: with a 200 px menu, 101 opens and 100
            // closes.
            animateTo(mOffset > mMenuWidth / 2 ? mMenuWidth : 0);
        }

        void close(boolean animate) {
            if (animate) {
                animateTo(0);
            } else {
                // Without the cancel, a running animation would overwrite the 0 on its next frame.
                cancelAnimation();
                setOffset(0);
            }
        }

        private void animateTo(int target) {
            // Only one animator runs at a time; it starts from the current offset, lasts 200 ms,
            // and each frame passes through setOffset and its clamping.
            cancelAnimation();
            mAnimator = ValueAnimator.ofInt(mOffset, target);
            mAnimator.setDuration(200);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setOffset((Integer) animation.getAnimatedValue());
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
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The content gets the list's width spec and its own height param, WRAP_CONTENT if it
            // has none; the row then takes exactly the content's height.
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            int contentHeight = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height;
            mContentView.measure(widthMeasureSpec, getChildMeasureSpec(heightMeasureSpec, 0, contentHeight));
            // With an UNSPECIFIED width the row takes the content's width.
            int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? mContentView.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
            int height = mContentView.getMeasuredHeight();
            // The menu is measured to its full width and the row's height, whatever the buttons
            // ask for.
            mMenuView.measure(MeasureSpec.makeMeasureSpec(mMenuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            layoutRow();
        }

        private void layoutRow() {
            int width = getWidth();
            int height = getHeight();
            // At offset 0 the content fills the row and the menu sits just past the right edge; at
            // offset mMenuWidth the menu's right edge meets the row's right edge.
            mContentView.layout(-mOffset, 0, width - mOffset, height);
            mMenuView.layout(width - mOffset, 0, width - mOffset + mMenuWidth, height);
            invalidate();
        }
    }
}
