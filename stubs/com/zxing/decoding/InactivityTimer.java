// Stand-in for the zxing scanner module's InactivityTimer: notes when the scanner was last used.
// The stand-in camera draws no battery, so an idle scanner is not closed and no timer thread runs.
package com.zxing.decoding;

import android.app.Activity;
import android.os.SystemClock;

public final class InactivityTimer {

    private long mLastActivity;

    public InactivityTimer(Activity activity) {
        onActivity();
    }

    public void onActivity() {
        mLastActivity = SystemClock.uptimeMillis();
    }

    public void shutdown() {
    }
}
