package com.mivaro.cus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.mivaro.cus.mvp.ui.myself.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** An uncaught exception as the application's CusExceptionHandler takes it. */
@RunWith(RobolectricTestRunner.class)
public class CusExceptionHandlerTest {

    /** Turns the handler's System.exit into an exception, so that the test's JVM lives on. */
    private static final class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void aCrashShowsTheToastThenClosesTheScreensAndEnds() throws Exception {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Throwable[] ended = new Throwable[1];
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
            crashing.join(15000);
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals("exit 1", ended[0].getMessage());
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg);
        assertEquals("很抱歉,程序出现异常,即将退出", message.getText().toString());
        assertTrue(screen.isFinishing());
    }
}
