/*
 * A swipe-menu list where every row reveals one delete button, measured at full height, with taps
 * on that button reported through a single listener. Touch events pass through a gesture detector
 * first. A mostly horizontal scroll asks the parent to stop intercepting, so the swipe stays with
 * this list. The base class then handles the event as usual.
 */
package com.mivaro.cus.extras;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.swipemenulistview.SwipeMenu;
import com.mivaro.cus.extras.swipemenulistview.SwipeMenuCreator;
import com.mivaro.cus.extras.swipemenulistview.SwipeMenuItem;
import com.mivaro.cus.extras.swipemenulistview.SwipeMenuListView;

public class SwipeDeleteListView extends SwipeMenuListView {

    public SwipeDeleteListView(Context context) {
        this(context, null, 0);
    }

    public SwipeDeleteListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeDeleteListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The single item added here is the one the click handler below treats as index 0.
        setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        });

        setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // delete
                        if(listener != null){
                            listener.del(position);
                        }
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });

        // onGestureListener is a field initializer, which Java runs right after super() returns,
        // so it is already set here even though it is declared further down.
        mGestureDetector = new GestureDetector(context, onGestureListener);

    }

    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Horizontal movement wins when |distanceX| exceeds |distanceY|: dx=12 and dy=3
            // disallows parent interception. A vertical or equal move returns true and leaves the
            // parent free to scroll.
            if (Math.abs(distanceY) < Math.abs(distanceX))
                setParentScrollAble(false);
            else
                return true;
            return false;
        }
    };

    private GestureDetector mGestureDetector;

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    public interface SwipeDelListener {
        void del(int position);
    }

    private SwipeDelListener listener = null;
    public void setOnSwipeDelListener(SwipeDelListener listener){
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same full-height measuring as ScrollListView: an AT_MOST bound of MAX_VALUE >> 2, the
        // largest size that fits in 30 bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        /**
         * if move directly, must setParentScrollAble first.
         * and then we can use super's onTouchEvent.
         */
        mGestureDetector.onTouchEvent(ev);

        // The detector's result is ignored; the event always reaches the base class.
        return super.onTouchEvent(ev);
    }

    private void setParentScrollAble(boolean flag) {
        // Inverts the flag, so false asks the parent not to intercept the rest of this gesture.
        getParent().requestDisallowInterceptTouchEvent(!flag);
    }
}
