/*
 * Drives the app's uncaught-exception handler on its own thread with process exit turned into an
 * exception, then checks the toast it shows, that the open screen is finishing, and that the crash
 * lands in the log list reached from settings.
 */
package com.mivaro.cus;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mivaro.cus.mvp.ui.log.CrushLogListActivity;
import com.mivaro.cus.mvp.ui.log.LogDetailActivity;
import com.mivaro.cus.mvp.ui.myself.AboutActivity;
import com.mivaro.cus.mvp.ui.myself.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** An uncaught exception as the application's CusExceptionHandler takes it. */
@RunWith(RobolectricTestRunner.class)
public class CusExceptionHandlerTest {

    /** Turns the handler's System.exit into an exception, so that the test's JVM lives on. */
    private static final class NoExit extends SecurityManager {
        /**
         * Allows every other permission, so installing and removing this manager and all other
         * test code keep working.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // The message carries the status, checked below as "exit 1".
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void aCrashShowsTheToastKeepsItsLogThenClosesTheScreensAndEnds() throws Exception {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Throwable[] ended = new Throwable[1];
        // A separate thread, since the handler's exit attempt ends in a SecurityException that is
        // caught here and kept for the assertion.
        Thread crashing = new Thread(() -> {
            try {
                CusExceptionHandler.getInstance().uncaughtException(Thread.currentThread(),
                        new IllegalStateException("boom"));
            } catch (SecurityException e) {
                ended[0] = e;
            }
        });
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            crashing.start();
            // Bounded wait; if the handler never tried to exit, ended[0] stays null and the
            // assertion below fails with an exception.
            crashing.join(15000);
        } finally {
            // Restored in finally so later tests run under the previous manager even if the join
            // fails.
            System.setSecurityManager(before);
        }
        assertEquals("exit 1", ended[0].getMessage());
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg);
        assertEquals("很抱歉,程序出现异常,即将退出", message.getText().toString());
        assertTrue(screen.isFinishing());

        // the crash-log screen of the settings lists the crash's day, its file and its text
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tappable(settings.findViewById(R.id.rl_crash_log)).performClick();
        CrushLogListActivity logs = Robolectric.buildActivity(CrushLogListActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = logs.findViewById(R.id.rv_file_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The first tap leaves the list at one row; only the second tap starts the detail screen
        // read below.
        clickRow(list);
        assertEquals(1, list.getAdapter().getItemCount());
        clickRow(list);
        LogDetailActivity detail = Robolectric.buildActivity(LogDetailActivity.class,
                shadowOf(logs).getNextStartedActivity()).setup().get();
        String text = ((TextView) detail.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, text.contains("java.lang.IllegalStateException: boom"));
    }

    private static void clickRow(RecyclerView list) {
        // Without measure and layout the RecyclerView creates no child views and getChildAt(0) is
        // null; 1080 by 1920 gives a phone-sized area for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tappable(list.getChildAt(0)).performClick();
    }
}
