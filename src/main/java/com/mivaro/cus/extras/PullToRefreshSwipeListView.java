/*
 * A pull-to-refresh list whose refreshable view is a SwipeDeleteListView, so its rows can be
 * swiped to delete.
 */
package com.mivaro.cus.extras;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListViewBase;

/**
 * Pull-to-refresh list whose rows can be swiped left to delete (a SwipeDeleteListView).
 */
public class PullToRefreshSwipeListView extends PullToRefreshListViewBase<SwipeDeleteListView> {

    public PullToRefreshSwipeListView(Context context) {
        this(context, null);
    }

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeDeleteListView createRefreshableView(Context context, AttributeSet attrs) {
        // The layout's attrs are not passed to the list, which is made with default attributes.
        return new SwipeDeleteListView(context);
    }
}
