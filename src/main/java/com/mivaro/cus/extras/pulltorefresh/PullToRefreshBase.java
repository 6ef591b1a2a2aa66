package com.mivaro.cus.extras.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A view (the "refreshable view") with a header above it that the user pulls down to refresh.
 * Pulled past the header's height and let go, the header stays open and the listener's
 * onPullDownToRefresh runs; onPullDownRefreshComplete closes it again. Subclasses make the
 * refreshable view, say when it is scrolled to its top, and may add a footer that loads more
 * (onPullUpToRefresh, closed by onPullUpRefreshComplete).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The header moves this much slower than the finger.
     */
    private static final float OFFSET_RADIO = 2.5f;
    private static final int SCROLL_DURATION = 150;

    protected T mRefreshableView;
    private OnRefreshListener<T> mRefreshListener;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private int mHeaderHeight;
    private boolean mPullRefreshEnabled = true;
    private boolean mScrollLoadEnabled;
    private boolean mIsHandledTouchEvent;
    private int mTouchSlop;
    private float mLastMotionY = -1;
    private ILoadingLayout.State mPullDownState = ILoadingLayout.State.NONE;
    private ValueAnimator mScrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeaderLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Makes the view that is refreshed, e.g. a ListView; attrs are the layout's attributes.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the refreshable view shows its very top, so a pull down opens the header.
     */
    protected abstract boolean isReadyForPullDown();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }

    public boolean isPullRefreshEnabled() {
        return mPullRefreshEnabled;
    }

    /**
     * Loading more when the end is reached; subclasses show or hide their footer.
     */
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        mScrollLoadEnabled = scrollLoadEnabled;
    }

    public boolean isScrollLoadEnabled() {
        return mScrollLoadEnabled;
    }

    protected LoadingLayout getFooterLoadingLayout() {
        return mFooterLayout;
    }

    public boolean isPullRefreshing() {
        return mPullDownState == ILoadingLayout.State.REFRESHING;
    }

    public boolean isPullLoading() {
        return mFooterLayout.getState() == ILoadingLayout.State.REFRESHING;
    }

    /**
     * False makes the footer say there is nothing more, and stops loading more until true.
     */
    public void setHasMoreData(boolean hasMoreData) {
        mFooterLayout.setState(hasMoreData ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
    }

    public boolean hasMoreData() {
        return mFooterLayout.getState() != ILoadingLayout.State.NO_MORE_DATA;
    }

    /**
     * Closes the header after a refresh.
     */
    public void onPullDownRefreshComplete() {
        if (isPullRefreshing()) {
            mPullDownState = ILoadingLayout.State.RESET;
            mHeaderLayout.setState(ILoadingLayout.State.RESET);
            smoothScrollTo(0, SCROLL_DURATION);
        }
    }

    /**
     * Ends loading more; a footer that says there is nothing more keeps saying so.
     */
    public void onPullUpRefreshComplete() {
        if (isPullLoading()) {
            mFooterLayout.setState(ILoadingLayout.State.RESET);
        }
    }

    /**
     * Opens the header and refreshes as if the user had pulled, after delayMillis.
     */
    public void doPullRefreshing(final boolean smoothScroll, long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(-mHeaderHeight, smoothScroll ? SCROLL_DURATION : 0);
                startRefreshing();
            }
        }, delayMillis);
    }

    /**
     * Starts loading more, unless it is already running or there is nothing more.
     */
    protected void startLoading() {
        if (isPullLoading() || !hasMoreData()) {
            return;
        }
        mFooterLayout.setState(ILoadingLayout.State.REFRESHING);
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    private void startRefreshing() {
        if (isPullRefreshing()) {
            return;
        }
        mPullDownState = ILoadingLayout.State.REFRESHING;
        mHeaderLayout.setState(ILoadingLayout.State.REFRESHING);
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int headerHeight = mHeaderLayout.getMeasuredHeight();
        if (headerHeight != mHeaderHeight || getPaddingTop() != -headerHeight) {
            // The header lies above the top edge until it is pulled out.
            mHeaderHeight = headerHeight;
            setPadding(getPaddingLeft(), -mHeaderHeight, getPaddingRight(), getPaddingBottom());
        }
        super.onLayout(changed, l, t, r, b);
        // The refreshable view always gets exactly this view's height, even if it measured itself
        // taller, so it scrolls within it.
        int top = mRefreshableView.getTop();
        mRefreshableView.layout(mRefreshableView.getLeft(), top, mRefreshableView.getRight(),
                top + getHeight() - getPaddingBottom());
        if (isPullRefreshing() && getScrollY() == 0 && mHeaderHeight > 0) {
            scrollTo(0, -mHeaderHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mPullRefreshEnabled || isPullRefreshing()) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsHandledTouchEvent = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsHandledTouchEvent) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = ev.getY();
                mIsHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getY() - mLastMotionY;
                if (Math.abs(deltaY) > mTouchSlop && isReadyForPullDown()) {
                    mLastMotionY = ev.getY();
                    // Down from the top, or back up while the header shows.
                    mIsHandledTouchEvent = getScrollY() < 0 || deltaY > 0.5f;
                }
                break;
            default:
                break;
        }
        return mIsHandledTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = ev.getY();
                return mPullRefreshEnabled && !isPullRefreshing();
            case MotionEvent.ACTION_MOVE: {
                float deltaY = ev.getY() - mLastMotionY;
                mLastMotionY = ev.getY();
                if (mPullRefreshEnabled && !isPullRefreshing() && isReadyForPullDown()) {
                    pullHeaderLayout(deltaY / OFFSET_RADIO);
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsHandledTouchEvent || getScrollY() < 0) {
                    mIsHandledTouchEvent = false;
                    if (mPullDownState == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                        startRefreshing();
                    } else if (!isPullRefreshing()) {
                        mPullDownState = ILoadingLayout.State.RESET;
                        mHeaderLayout.setState(ILoadingLayout.State.RESET);
                    }
                    smoothScrollTo(isPullRefreshing() ? -mHeaderHeight : 0, SCROLL_DURATION);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void pullHeaderLayout(float delta) {
        int oldScrollY = getScrollY();
        if (delta < 0 && oldScrollY - delta >= 0) {
            // Pushed back past the top: the header is closed.
            scrollTo(0, 0);
            return;
        }
        scrollBy(0, -(int) delta);
        int pulled = Math.abs(getScrollY());
        if (mHeaderHeight > 0) {
            mHeaderLayout.onPull(pulled / (float) mHeaderHeight);
        }
        mPullDownState = pulled > mHeaderHeight ? ILoadingLayout.State.RELEASE_TO_REFRESH
                : ILoadingLayout.State.PULL_TO_REFRESH;
        mHeaderLayout.setState(mPullDownState);
    }

    private void smoothScrollTo(int y, int duration) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
        if (duration <= 0 || getScrollY() == y) {
            scrollTo(0, y);
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mScrollAnimator.setDuration(duration);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }
}
