/*
 * Attaches to a DrawerLayout whose end drawer is locked closed, so only code opens it, and
 * forwards the drawer's idle, dragging and settling states to an optional listener.
 */
package com.mivaro.cus.mvp.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps a DrawerLayout with an end drawer and reports its state changes.
 */

public class CustomFrameLayout extends FrameLayout {

    private DrawerLayout mDrawerLayout;
    private OnDrawerStateChangedListener mOnDrawerStateChangedListener;

    public CustomFrameLayout(Context context) {
        this(context, null);
    }

    public CustomFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This must be called before closeDrawer or any listener events; locking closed blocks the
     * user's swipe while openDrawer still works. Each call adds a further drawer listener.
     */
    public void initDrawerLayout(DrawerLayout drawerLayout) {
        mDrawerLayout = drawerLayout;
        // init drawer layout
        mDrawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        initEvents();
    }

    public void setOnDrawerStateChangedListener(OnDrawerStateChangedListener onDrawerStateChangedListener) {
        mOnDrawerStateChangedListener = onDrawerStateChangedListener;
    }

    /**
     * Returns false before initDrawerLayout has run.
     */
    public boolean isDrawerOpen() {
        return mDrawerLayout != null
                && mDrawerLayout.isDrawerOpen(Gravity.END);
    }

    /**
     * Does nothing before initDrawerLayout, unlike closeDrawer.
     */
    public void openDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * There is no null check, so calling this before initDrawerLayout throws NullPointerException.
     */
    public void closeDrawer() {
        mDrawerLayout.closeDrawer(Gravity.END);
    }

    private void initEvents() {
        // Only state changes are forwarded; slide, open and close callbacks are left empty.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // The listener is read at event time, so it can be set before or after
                // initDrawerLayout.
                if (mOnDrawerStateChangedListener == null) {
                    return;
                }
                // Each of the three DrawerLayout states maps to one listener method; settling is
                // reported as onDrawerSettle.
                switch (newState) {
                    case DrawerLayout.STATE_IDLE:
                        mOnDrawerStateChangedListener.onDrawerIdle();
                        break;
                    case DrawerLayout.STATE_DRAGGING:
                        mOnDrawerStateChangedListener.onDrawerDragging();
                        break;
                    case DrawerLayout.STATE_SETTLING:
                        mOnDrawerStateChangedListener.onDrawerSettle();
                        break;
                }
            }
        });
    }

    /**
     * Receives the end drawer's state changes after the layout has been initialised.
     */
    public interface OnDrawerStateChangedListener {
        void onDrawerIdle();

        void onDrawerDragging();

        void onDrawerSettle();
    }
}
