/*
 * Keeps its own copy of the urls and builds everything from it: initBannerImageView sets a fresh
 * adapter, jumps to a page in the middle of the endless range and makes one dot per url.
 * mCurrentPosition is the adapter position shown. The auto-play task advances it, the scroll
 * listener rewrites it after a manual swipe, and refreshIndicator maps it to a dot. startPlaying
 * runs from touch, attach, visibility, setAutoPlaying and initBannerImageView, and starts the task
 * only when auto playing is on and there are at least two urls.
 */
package com.mivaro.cus.mvp.widget.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel on a horizontal RecyclerView that snaps page by page, with dots at the bottom. With
 * more than one page it runs round endlessly and, once auto playing is on, turns to the next page
 * every few seconds while nobody touches it. Subclasses make the pages.
 */
public abstract class RecyclerViewBannerBase extends FrameLayout {

    private static final long AUTO_PLAY_INTERVAL = 4000;
    private static final int COLOR_INDICATOR_SELECTED = 0xFFFFFFFF;
    private static final int COLOR_INDICATOR_NORMAL = 0x88FFFFFF;

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    protected RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout mIndicatorContainer;
    private final List<String> mUrls = new ArrayList<>();
    /**
     * Adapter position of the page shown, not the url index; toRealPosition turns it into one.
     */
    private int mCurrentPosition;
    private boolean mAutoPlaying;
    /**
     * Bound to the main looper, so the play task runs on the UI thread, where the views may be
     * touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mUrls.size() > 1) {
                // Scrolls to the next adapter position and re-posts itself, so it repeats every 4
                // seconds until removed; with fewer than two urls it stops re-posting.
                mRecyclerView.smoothScrollToPosition(++mCurrentPosition);
                refreshIndicator();
                mHandler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public RecyclerViewBannerBase(Context context) {
        this(context, null);
    }

    public RecyclerViewBannerBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewBannerBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Makes each fling settle on one whole page.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // After a swipe, the snapped page is the one fully visible; NO_POSITION comes
                    // back when none is, and the current page is then left as it was.
                    int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION && position != mCurrentPosition) {
                        mCurrentPosition = position;
                        refreshIndicator();
                    }
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        indicatorParams.bottomMargin = dp2px(8);
        addView(mIndicatorContainer, indicatorParams);
    }

    /**
     * Makes the adapter of the pages for the given image urls; it must show the page for
     * toRealPosition(adapter position) and report clicks with that real position.
     */
    protected abstract RecyclerView.Adapter createAdapter(Context context, List<String> urls,
                                                          OnBannerItemClickListener listener);

    /**
     * Shows one page per url. A click on a page reports the index of its url.
     */
    public void initBannerImageView(List<String> urls, OnBannerItemClickListener listener) {
        // Cancels a pending turn before the data changes under it.
        stopPlaying();
        mUrls.clear();
        if (urls != null) {
            // Copied, so later changes to the caller's list do not reach the adapter; null gives
            // an empty banner with no pages, dots or play.
            mUrls.addAll(urls);
        }
        mRecyclerView.setAdapter(createAdapter(getContext(), mUrls, listener));
        // Endless pages start in the middle, on a page showing the first url.
        mCurrentPosition = mUrls.size() > 1 ? getPageCount() / 2 - (getPageCount() / 2) % mUrls.size() : 0;
        mLayoutManager.scrollToPosition(mCurrentPosition);
        createIndicators();
        if (mAutoPlaying) {
            startPlaying();
        }
    }

    public void setAutoPlaying(boolean autoPlaying) {
        mAutoPlaying = autoPlaying;
        if (autoPlaying) {
            startPlaying();
        } else {
            stopPlaying();
        }
    }

    /**
     * Number of adapter positions: the urls once, or endless for more than one.
     */
    protected int getPageCount() {
        // No urls gives 0 pages and one url a single page, so only two or more urls loop.
        return mUrls.size() > 1 ? Integer.MAX_VALUE : mUrls.size();
    }

    protected int toRealPosition(int position) {
        // An empty list returns 0 instead of dividing by zero.
        return mUrls.isEmpty() ? 0 : position % mUrls.size();
    }

    private void startPlaying() {
        // Removing first means repeated calls never leave two tasks queued, and the next turn
        // always comes a full 4 seconds later.
        mHandler.removeCallbacks(mPlayTask);
        if (mAutoPlaying && mUrls.size() > 1) {
            mHandler.postDelayed(mPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    private void stopPlaying() {
        mHandler.removeCallbacks(mPlayTask);
    }

    private void createIndicators() {
        mIndicatorContainer.removeAllViews();
        // A single page gets no dots.
        if (mUrls.size() <= 1) {
            return;
        }
        int size = dp2px(6);
        for (int i = 0; i < mUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Dots are 6 dp with 3 dp on each side, which puts them 6 dp apart.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            mIndicatorContainer.addView(dot, params);
        }
        refreshIndicator();
    }

    private void refreshIndicator() {
        int selected = toRealPosition(mCurrentPosition);
        for (int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // The dot for the shown url is opaque white; the rest are white at 0x88 alpha.
            drawable.setColor(i == selected ? COLOR_INDICATOR_SELECTED : COLOR_INDICATOR_NORMAL);
            mIndicatorContainer.getChildAt(i).setBackgroundDrawable(drawable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Turning pages waits while a finger is on the banner.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopPlaying();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startPlaying();
                break;
            default:
                break;
        }
        // The play state changes before the event is passed on, so it changes even if a child
        // consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlaying();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlaying();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Turning stops while the window is hidden, and restarts when it shows again if auto
        // playing is on.
        if (visibility == View.VISIBLE) {
            startPlaying();
        } else {
            stopPlaying();
        }
    }

    protected int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
