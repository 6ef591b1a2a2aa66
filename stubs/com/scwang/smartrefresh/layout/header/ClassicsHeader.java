// Stand-in for SmartRefreshLayout 1.0.x's ClassicsHeader: the header shown above the content while
// it is pulled down or refreshing, a spinner and a line of text for each state. Built in code.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The texts are static, so a change (as the app makes to REFRESH_HEADER_REFRESHING) applies to
 * every header in the process from its next state change on.
 */
public class ClassicsHeader extends LinearLayout {

    public static String REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    private final ProgressBar mProgressView;

    private final TextView mTitleText;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        float density = context.getResources().getDisplayMetrics().density;
        int progressSize = (int) (density * 20);
        mProgressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressView.setIndeterminate(true);
        mProgressView.setVisibility(View.GONE);
        LayoutParams progressParams = new LayoutParams(progressSize, progressSize);
        progressParams.rightMargin = (int) (density * 10);
        addView(mProgressView, progressParams);

        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.parseColor("#666666"));
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitleText.setText(REFRESH_HEADER_PULLDOWN);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * While pulled down: tells whether letting go now starts a refresh.
     */
    public void onPulling(boolean overTrigger) {
        mProgressView.setVisibility(View.GONE);
        mTitleText.setText(overTrigger ? REFRESH_HEADER_RELEASE : REFRESH_HEADER_PULLDOWN);
    }

    public void onRefreshing() {
        mProgressView.setVisibility(View.VISIBLE);
        mTitleText.setText(REFRESH_HEADER_REFRESHING);
    }

    public void onFinish(boolean success) {
        mProgressView.setVisibility(View.GONE);
        mTitleText.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
    }
}
