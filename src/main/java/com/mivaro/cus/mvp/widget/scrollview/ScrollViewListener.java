package com.mivaro.cus.mvp.widget.scrollview;

/**
 * Told every time an ObservableScrollView scrolls, with the new and the old scroll position.
 */
public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
