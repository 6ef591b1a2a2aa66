/*
 * Launches the app's LAUNCHER activity under Robolectric against StubServer and follows the chain
 * of screens it opens, up to ten, within one shared time limit. The test method drives the loop:
 * start builds each activity, answerPermissions grants any permission request it made, and the
 * main looper is stepped until the activity starts another one, whose intent becomes the next
 * screen. After each screen's wait, the private show prints its view tree through the recursive
 * dump and saves a PNG of its decor view. The static initializer runs first so the app's requests
 * reach StubServer.
 */
package com.mivaro.cus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/**
 * The host's part of a start: points the app at the server stand-in, launches the manifest's LAUNCHER
 * activity, runs the main looper while the network answers, and starts each activity the app asks for
 * (as the system would), printing every screen's view tree and writing target/screens/N-Name.png.
 * Not named *Test, so surefire does not run it; RunApp.main runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FirstScreen {

    static {
        // Runs once, when the class is initialized, so the server is up and the app points at it
        // before the first activity is built.
        StubServer.startAndPointApp();
    }

    @Test
    public void show() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest has no activity in the LAUNCHER
        // category, hence the check below.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            throw new AssertionError("no LAUNCHER activity in the manifest");
        }
        // One deadline for the whole run, not one per screen: with the default start.seconds of 20
        // it lies 20 000 ms ahead, and every screen's wait draws on it.
        long deadline = System.currentTimeMillis() + Long.getLong("start.seconds", 20) * 1000;
        Activity activity = null;
        // Ends after ten screens, or once a screen starts nothing before the deadline, so two
        // activities that keep starting each other cannot loop forever.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            activity = start(intent);
            answerPermissions(activity);
            // Cleared so that the wait below only ends on an intent this screen starts.
            intent = null;
            while (intent == null && System.currentTimeMillis() < deadline) {
                // idleFor advances the main looper's clock by 100 ms and runs what falls due; the
                // real sleep gives other threads, such as network calls, time to answer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // Runs on timeout as well, so the last screen is still printed.
            show(activity, screen);
        }
    }

    private static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs what the activity posted while starting before anything inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The user's part of the system's permission dialog: what the screen asked for is granted. */
    private static void answerPermissions(Activity activity) {
        // Only the latest request is answered; a screen that asked for nothing is left as it is.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // the dialog's own start, no screen of the app
            shadowOf(activity).getNextStartedActivity();
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            // all 0, PERMISSION_GRANTED
            int[] granted = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            // Lets the activity's reaction to the grant run before the wait for its next screen.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + screen + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished)" : ""));
        dump(root, "  ");
        // Bitmap.createBitmap rejects a zero width or height, so a window that was never laid out
        // is only printed.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Example: screen 3 of class MessageActivityV3 goes to
        // target/screens/3-MessageActivityV3.png unless the screens.dir property names another
        // folder.
        File out = new File(System.getProperty("screens.dir", "target/screens"),
                screen + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                // Prints the id's resource name; an id that resources cannot name throws and is
                // printed as a number instead.
                id = " @" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                id = " #" + v.getId();
            }
        }
        // TextView covers its subclasses, so buttons and edit fields show their text too.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
