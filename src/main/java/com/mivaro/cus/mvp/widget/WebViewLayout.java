/*
 * The constructor builds the WebView with its settings and clients, then stacks the progress bar
 * above it. The chrome client's progress callback drives the bar, and loadUrl shows the bar again
 * at 0 before each load. Back navigation and any further setup go through the wrapped WebView.
 */
package com.mivaro.cus.mvp.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin loading bar along its top edge. Pages and the links in them open inside
 * the view; the bar shows while a page loads and hides when it is done.
 */
public class WebViewLayout extends FrameLayout {

    private WebView mWebView;
    private ProgressBar mProgressBar;

    public WebViewLayout(Context context) {
        this(context, null);
    }

    public WebViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebView = new WebView(context);
        WebSettings settings = mWebView.getSettings();
        // Pages may run JavaScript and use DOM storage; wide viewport with overview mode fits a
        // page laid out for a wider screen to the view's width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links stay in this view instead of opening a browser; other schemes go to an app.
                String scheme = Uri.parse(url).getScheme();
                if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                        || scheme.equalsIgnoreCase("file")) {
                    // Returning false lets the WebView load the link itself; a link with no scheme
                    // also stays here.
                    return false;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Needed because the view's context may not be an Activity, and starting an
                    // activity from another context without this flag fails.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app handles this link; stay on the current page.
                }
                // True tells the WebView the link has been dealt with, so it does not try to load
                // it, even when no app opened it.
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Progress runs from 0 to 100, so the bar hides once the page reports it is
                // complete.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Added after the WebView, so the FrameLayout draws it on top; it is 2 dp high along the
        // top edge.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mProgressBar.setVisibility(View.GONE);
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        addView(mProgressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }
}
