// Stand-in for SmartRefreshLayout 1.0.x's SmartRefreshLayout: a layout around one content view
// that refreshes when the content is pulled down at its top and loads more when it is pulled up at
// its end, calling the listeners and waiting for finishRefresh / finishLoadmore. Written from the
// app's calls; the header is a ClassicsHeader and the footer a line of text, both built in code.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The content children fill the layout; the header waits above it and the footer below it, and
 * all of them are moved by the pull distance (the spinner: above 0 the header shows, below 0 the
 * footer). A pull starts only where the content cannot scroll further that way. Letting go past
 * the header's (footer's) height starts a refresh (load), which stays open until it is finished.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final String LOADMORE_FOOTER_PULLUP = "上拉加载更多";
    private static final String LOADMORE_FOOTER_RELEASE = "释放立即加载";
    private static final String LOADMORE_FOOTER_LOADING = "正在加载...";
    private static final String LOADMORE_FOOTER_FINISH = "加载完成";
    private static final String LOADMORE_FOOTER_FAILED = "加载失败";

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;
    /**
     * A finished refresh or load while its header or footer slides back.
     */
    private static final int STATE_FINISHING = 5;

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 250;

    private final ClassicsHeader mHeader;
    private final TextView mFooter;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;

    private View mContent;
    private int mSpinner;
    private int mState = STATE_NONE;
    private ValueAnimator mAnimator;

    private boolean mEnableLoadmore = true;
    private boolean mEnableAutoLoadmore = true;
    private boolean mEnableFooterTranslationContent = true;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mDragStartY;

    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    autoLoadmoreAtEnd();
                }
            };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (density * 60);
        mFooterHeight = (int) (density * 50);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mHeader = new ClassicsHeader(context);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setTextColor(Color.parseColor("#666666"));
        mFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mFooter.setText(LOADMORE_FOOTER_PULLUP);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                mContent = child;
                break;
            }
        }
        // The header goes first and the footer last, so a footer that does not move the content
        // is drawn over it.
        addView(mHeader, 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        addView(mFooter, new MarginLayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    /**
     * Whether scrolling the content to its end starts loading more without a pull.
     */
    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
        return this;
    }

    /**
     * Whether the content moves up with the footer; if not, the footer slides over the content.
     */
    public SmartRefreshLayout setEnableFooterTranslationContent(boolean enable) {
        mEnableFooterTranslationContent = enable;
        applySpinner();
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    /**
     * Opens the header and starts a refresh after delayed ms, as if the user had pulled, so the
     * refresh listener is called. Does nothing while a refresh or load is under way then.
     */
    public boolean autoRefresh(int delayed) {
        if (isBusy()) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isBusy()) {
                    startRefresh();
                }
            }
        }, Math.max(0, delayed));
        return true;
    }

    private boolean isBusy() {
        return mState == STATE_REFRESHING || mState == STATE_LOADING || mDragging;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    /**
     * Ends a refresh under way after delayed ms: the header tells success or failure and slides
     * back. Without a refresh under way nothing happens.
     */
    @Override
    public SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_REFRESHING) {
                    mHeader.onFinish(success);
                    mState = STATE_FINISHING;
                    animateSpinner(0, STATE_NONE);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        return finishLoadmore(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        return finishLoadmore(0, success);
    }

    /**
     * Ends a load under way after delayed ms, like finishRefresh for the footer.
     */
    @Override
    public SmartRefreshLayout finishLoadmore(int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_LOADING) {
                    mFooter.setText(success ? LOADMORE_FOOTER_FINISH : LOADMORE_FOOTER_FAILED);
                    mState = STATE_FINISHING;
                    animateSpinner(0, STATE_NONE);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        mHeader.onRefreshing();
        animateSpinner(mHeaderHeight, STATE_REFRESHING);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        mState = STATE_LOADING;
        mFooter.setText(LOADMORE_FOOTER_LOADING);
        animateSpinner(-mFooterHeight, STATE_LOADING);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    /**
     * Slides the spinner to target, then puts the layout in endState.
     */
    private void animateSpinner(int target, final int endState) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                mState = endState;
            }
        });
        mAnimator.start();
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        applySpinner();
    }

    private void applySpinner() {
        int headerOffset = Math.max(mSpinner, 0);
        int footerOffset = Math.min(mSpinner, 0);
        int contentOffset = mSpinner > 0 || mEnableFooterTranslationContent ? mSpinner : 0;
        mHeader.setTranslationY(headerOffset);
        mFooter.setTranslationY(footerOffset);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                child.setTranslationY(contentOffset);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDragging = false;
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE && !mDragging) {
            startDragIfAllowed(ev);
            if (mDragging) {
                // The pull takes the gesture over: the content sees it end here.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
        }
        if (!mDragging) {
            return super.dispatchTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_MOVE) {
            int distance = (int) ((ev.getY() - mDragStartY) * DRAG_RATE);
            if (mState == STATE_PULL_DOWN) {
                moveSpinner(Math.max(distance, 0));
                mHeader.onPulling(mSpinner >= mHeaderHeight);
            } else {
                moveSpinner(Math.min(distance, 0));
                mFooter.setText(-mSpinner >= mFooterHeight ? LOADMORE_FOOTER_RELEASE : LOADMORE_FOOTER_PULLUP);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            onRelease();
        }
        return true;
    }

    /**
     * Taking the touch that no child took keeps the gesture coming here, so a content that does
     * not handle touches can still be pulled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isEnabled();
    }

    private void startDragIfAllowed(MotionEvent ev) {
        if (mState != STATE_NONE || mContent == null || !isEnabled()) {
            return;
        }
        float dy = ev.getY() - mDownY;
        // A mostly sideways move belongs to the content (a pager, a swipe menu).
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(ev.getX() - mDownX)) {
            return;
        }
        float x = mDownX - mContent.getLeft() - mContent.getTranslationX();
        float y = mDownY - mContent.getTop() - mContent.getTranslationY();
        if (dy > 0 && !canScroll(mContent, x, y, -1)) {
            mState = STATE_PULL_DOWN;
            mDragStartY = mDownY + mTouchSlop;
            mHeader.onPulling(false);
        } else if (dy < 0 && mEnableLoadmore && !canScroll(mContent, x, y, 1)) {
            mState = STATE_PULL_UP;
            mDragStartY = mDownY - mTouchSlop;
            mFooter.setText(LOADMORE_FOOTER_PULLUP);
        } else {
            return;
        }
        mDragging = true;
    }

    private void onRelease() {
        if (mState == STATE_PULL_DOWN && mSpinner >= mHeaderHeight) {
            startRefresh();
        } else if (mState == STATE_PULL_UP && -mSpinner >= mFooterHeight) {
            startLoadmore();
        } else {
            mState = STATE_FINISHING;
            animateSpinner(0, STATE_NONE);
        }
    }

    /**
     * Whether view, or the view under (x, y) inside it (in view's own coordinates), can still
     * scroll vertically in direction (negative: towards the top).
     */
    private static boolean canScroll(View view, float x, float y, int direction) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float childX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float childY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (childX >= 0 && childY >= 0 && childX < child.getWidth() && childY < child.getHeight()) {
                    return canScroll(child, childX, childY, direction);
                }
            }
        }
        return false;
    }

    /**
     * With auto load on, a content scrolled down to its very end starts loading more.
     */
    private void autoLoadmoreAtEnd() {
        if (!mEnableAutoLoadmore || !mEnableLoadmore || mLoadmoreListener == null
                || mState != STATE_NONE || mDragging || mContent == null) {
            return;
        }
        float x = mContent.getWidth() / 2f;
        float y = mContent.getHeight() / 2f;
        if (canScroll(mContent, x, y, -1) && !canScroll(mContent, x, y, 1)) {
            startLoadmore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader || child == mFooter || child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int barWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        mHeader.measure(barWidthSpec, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mFooter.measure(barWidthSpec, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader || child == mFooter || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        mHeader.layout(0, -mHeaderHeight, width, 0);
        mFooter.layout(0, height, width, height + mFooterHeight);
        applySpinner();
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
