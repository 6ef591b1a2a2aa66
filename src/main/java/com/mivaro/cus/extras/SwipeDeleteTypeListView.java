/*
 * A swipe-menu list whose rows get a menu chosen by their view type: type 0 rows get one titled,
 * coloured button, and type 1 rows get none. Tapping that button reports the row position to a
 * single listener. Touch handling and measuring are left to the base class.
 */
package com.mivaro.cus.extras;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.mivaro.cus.extras.swipemenulistview.SwipeMenu;
import com.mivaro.cus.extras.swipemenulistview.SwipeMenuCreator;
import com.mivaro.cus.extras.swipemenulistview.SwipeMenuItem;
import com.mivaro.cus.extras.swipemenulistview.SwipeMenuListView;

public class SwipeDeleteTypeListView extends SwipeMenuListView {

    /**
     * Compared with menu.getViewType(), so these must match the view type values given to the
     * rows.
     */
    public static final int TYPE_DELETE = 0;
    public static final int TYPE_NULL = 1;

    public SwipeDeleteTypeListView(Context context) {
        this(context, null, 0);
    }

    public SwipeDeleteTypeListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeDeleteTypeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {


                // Any view type other than 0 adds no item, including types beyond 1.
                int viewType = menu.getViewType();

                switch (viewType) {
                    case TYPE_DELETE:
                        // create "delete" item
                        SwipeMenuItem deleteItem = new SwipeMenuItem(
                                getContext());
                        // set item background
                        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                                0x3F, 0x25)));
                        // set item width
                        deleteItem.setWidth(dp2px(90));
                        deleteItem.setTitle("取消");
                        deleteItem.setTitleSize(20);
                        deleteItem.setTitleColor(Color.WHITE);
                        menu.addMenuItem(deleteItem);
                        break;
                    case TYPE_NULL:

                        break;
                }


            }
        });

        setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only item the creator adds to any row. If no listener is set, the
                // menu simply closes.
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

    }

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

}
