/*
 * A header or footer strip for pull-to-refresh: a spinner and a hint line, driven by State values
 * from its owner. setState alone updates the visible parts, choosing the hint text by state and by
 * the isHeader flag set at construction. onPull changes only the hint's opacity.
 */
package com.mivaro.cus.extras.pulltorefresh;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The strip above a pull-to-refresh view (header) or below its list (footer): a spinner while
 * refreshing or loading, and a line of text telling the state.
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

    private static final int COLOR_TEXT = 0xFF999999;

    private final boolean mIsHeader;
    private final ProgressBar mProgressBar;
    private final TextView mHintView;
    /**
     * Starting at NONE makes the constructor's setState(RESET) differ from the current state, so
     * the hint text gets set.
     */
    private State mState = State.NONE;

    public LoadingLayout(Context context, boolean isHeader) {
        super(context);
        mIsHeader = isHeader;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The header is 60 dp and the footer 48 dp at least.
        setMinimumHeight(dp2px(isHeader ? 60 : 48));

        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(View.GONE);
        int size = dp2px(20);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = dp2px(8);
        addView(mProgressBar, progressParams);

        mHintView = new TextView(context);
        mHintView.setTextColor(COLOR_TEXT);
        mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mHintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setState(State.RESET);
    }

    @Override
    public State getState() {
        return mState;
    }

    @Override
    public void setState(State state) {
        // Setting the same state again leaves the views as they are.
        if (mState == state) {
            return;
        }
        mState = state;
        // The spinner shows only for REFRESHING and LOADING.
        mProgressBar.setVisibility(state == State.REFRESHING || state == State.LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case PULL_TO_REFRESH:
                mHintView.setText("下拉可以刷新");
                break;
            case RELEASE_TO_REFRESH:
                mHintView.setText("松开后刷新");
                break;
            case REFRESHING:
            case LOADING:
                mHintView.setText(mIsHeader ? "正在刷新..." : "正在加载...");
                break;
            case NO_MORE_DATA:
                mHintView.setText("没有更多数据了");
                break;
            case RESET:
            case NONE:
            default:
                // RESET and NONE show the idle hint, which differs for header and footer.
                mHintView.setText(mIsHeader ? "下拉可以刷新" : "上拉加载更多");
                break;
        }
    }

    @Override
    public int getContentSize() {
        // Before the first layout the height is 0, so the measured height is used.
        return getHeight() > 0 ? getHeight() : getMeasuredHeight();
    }

    /**
     * The text fades in as the header is pulled out.
     */
    @Override
    public void onPull(float scale) {
        // Clamped to 0.3 to 1; e.g. a scale of 0.1 gives 0.3, 0.5 gives 0.5 and 2 gives 1.
        mHintView.setAlpha(Math.max(0.3f, Math.min(1f, scale)));
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
