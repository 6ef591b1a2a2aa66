package com.mivaro.cus.extras.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView (or a subclass of it). With scroll loading on, the footer sits
 * at the end of the list, and scrolling to the end loads more.
 */
public abstract class PullToRefreshListViewBase<T extends ListView> extends PullToRefreshBase<T>
        implements AbsListView.OnScrollListener {

    private AbsListView.OnScrollListener mScrollListener;
    private boolean mFooterAdded;

    public PullToRefreshListViewBase(Context context) {
        this(context, null);
    }

    public PullToRefreshListViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshableView.setOnScrollListener(this);
    }

    /**
     * The list's scroll listener is taken by this view; set one here to be told as well.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        super.setScrollLoadEnabled(scrollLoadEnabled);
        if (scrollLoadEnabled && !mFooterAdded) {
            mRefreshableView.addFooterView(getFooterLoadingLayout(), null, false);
            mFooterAdded = true;
        } else if (!scrollLoadEnabled && mFooterAdded) {
            mRefreshableView.removeFooterView(getFooterLoadingLayout());
            mFooterAdded = false;
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty() || mRefreshableView.getChildCount() == 0) {
            return true;
        }
        return mRefreshableView.getFirstVisiblePosition() == 0
                && mRefreshableView.getChildAt(0).getTop() >= mRefreshableView.getPaddingTop();
    }

    /**
     * Whether the last row of data (or the footer after it) is in sight.
     */
    private boolean isReadyForPullUp() {
        Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return false;
        }
        return mRefreshableView.getLastVisiblePosition() >= adapter.getCount() - 2;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (isScrollLoadEnabled() && hasMoreData()
                && (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
                && isReadyForPullUp()) {
            startLoading();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
