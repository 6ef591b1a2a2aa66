/*
 * Holds one menu button's settings as plain values; SwipeMenuListView reads them only when it
 * first builds a row's button views, so later changes to an item do not reach rows already built.
 */
package com.mivaro.cus.extras.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One button of a SwipeMenu: its width, background, and an icon and/or a title.
 */
public class SwipeMenuItem {

    private Context mContext;
    private String mTitle;
    private Drawable mIcon;
    private Drawable mBackground;
    /**
     * Stays 0 until set, and 0 is a fully transparent ARGB color, which is what a title is drawn
     * in when no color is given.
     */
    private int mTitleColor;
    /**
     * A value of 0 or less keeps the TextView's default text size.
     */
    private int mTitleSize;
    /**
     * Summed over all items into the row's menu width; when that sum is 0 the row cannot slide.
     */
    private int mWidth;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Looks the drawable up at once, through the context passed to the constructor.
     */
    public void setIcon(int resId) {
        mIcon = ContextCompat.getDrawable(mContext, resId);
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }

    public int getTitleColor() {
        return mTitleColor;
    }

    /**
     * In sp.
     */
    public void setTitleSize(int titleSize) {
        mTitleSize = titleSize;
    }

    public int getTitleSize() {
        return mTitleSize;
    }

    /**
     * In pixels.
     */
    public void setWidth(int width) {
        mWidth = width;
    }

    public int getWidth() {
        return mWidth;
    }
}
