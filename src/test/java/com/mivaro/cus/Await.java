/*
 * Test helper that keeps running due main-looper work until a condition holds, failing the test
 * after 30 seconds.
 */
package com.mivaro.cus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper until the network has answered and the app's callback has run. */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("no answer within 30 s");
            }
            // idleFor moves the looper's clock 50 ms ahead and runs what falls due; the short real
            // sleep then lets network threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
