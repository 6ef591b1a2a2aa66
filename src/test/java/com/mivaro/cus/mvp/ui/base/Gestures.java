package com.mivaro.cus.mvp.ui.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

/** Touches given to a screen where a finger would give them: through the activity's window. */
public final class Gestures {
    private Gestures() {
    }

    /** A tap on the middle of the view, once a user has scrolled it into sight. */
    public static void tap(Activity activity, View view) {
        tappable(view).requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle();
        int[] at = centre(view);
        long down = SystemClock.uptimeMillis();
        send(activity, down, down, MotionEvent.ACTION_DOWN, at[0], at[1]);
        send(activity, down, down + 50, MotionEvent.ACTION_UP, at[0], at[1]);
        settle();
    }

    /** A finger put on the view at (fromX, fromY) of its size, moved by (dx, dy) px in ten steps and lifted. */
    public static void drag(Activity activity, View view, float fromX, float fromY, int dx, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * fromX;
        float y = at[1] + view.getHeight() * fromY;
        long down = SystemClock.uptimeMillis();
        send(activity, down, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            send(activity, down, down + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f);
        }
        send(activity, down, down + 220, MotionEvent.ACTION_UP, x + dx, y + dy);
        settle();
    }

    /**
     * Gives back the view when a user could tap it, after the frame in front has been laid out: shown
     * (it and its parents visible, in a window) with a width and a height; else fails naming it.
     */
    public static View tappable(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("a user can't tap " + name(view) + ": shown " + view.isShown()
                    + ", " + view.getWidth() + "x" + view.getHeight());
        }
        return view;
    }

    private static String name(View view) {
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            // a resource id (ids made in code have no package byte)
            return view.getResources().getResourceEntryName(view.getId());
        }
        return view instanceof TextView ? "\"" + ((TextView) view).getText() + "\"" : view.getClass().getSimpleName();
    }

    /** Lets posted work and animations run out. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    private static void send(Activity activity, long downTime, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }
}
