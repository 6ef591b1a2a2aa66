/*
 * Runs the start path from the launcher intent. InitialActivity first starts a permission request,
 * the test answers it by hand, and the looper is advanced in 200 ms steps until the splash starts
 * the next screen. The login test hands LoginActivity's started intent to MainActivityV3 and
 * checks the tab fragments. Preferences set up beforehand decide whether the splash passes a plain
 * or an automatic login.
 */
package com.mivaro.cus.mvp.ui.initial;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.RadioButton;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.RepositoryTest;
import com.mivaro.cus.mvp.ui.MainActivityV3;
import com.mivaro.cus.mvp.ui.home.HomeMainFragment;
import com.mivaro.cus.mvp.ui.login.LoginActivity;
import com.mivaro.statistics.tools.StatisticsService;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The start as the launcher runs it: splash, login, the main screen and its tabs. */
public class StartTest extends RepositoryTest {

    private Intent launch() {
        // Takes the launch intent from the package manager, as the launcher sends it.
        return mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
    }

    /**
     * Answers the splash's permission request as the user does: all granted but the refused ones.
     * The statistics service is one per JVM and stays started: only the statistics test grants
     * READ_PHONE_STATE.
     */
    private void answerPermissions(InitialActivity splash, String... refused) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Results line up with requestedPermissions by index. With refused = {READ_PHONE_STATE}
        // and five requests, that one entry is PERMISSION_DENIED and the other four are
        // PERMISSION_GRANTED.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            String permission = request.requestedPermissions[i];
            boolean no = Arrays.asList(refused).contains(permission);
            results[i] = no ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
            if (no) {
                // The application's shadow is updated as well, so a later permission check by the
                // app agrees with the answer delivered in results.
                shadowOf(splash.getApplication()).denyPermissions(permission);
            } else {
                shadowOf(splash.getApplication()).grantPermissions(permission);
            }
        }
        // Calls the callback directly, as the system would after its dialog, using the request
        // code of the last request.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Runs the splash until it asks for the next screen. */
    private Intent splashUntilNext() {
        InitialActivity splash = Robolectric.buildActivity(InitialActivity.class, launch()).setup().get();
        // The first started intent is the permission dialog. Taking it off the queue leaves the
        // next one, the login screen, for the loop.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        answerPermissions(splash, Manifest.permission.READ_PHONE_STATE);
        Intent[] next = new Intent[1];
        Await.until(() -> {
            // Each poll advances the main looper clock by 200 ms, so the splash's countdown passes
            // in looper time rather than real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next[0] = shadowOf(splash).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void theSplashOpensLoginAfterItsCountdown() {
        // With all preferences cleared there is no saved employee id, so login opens without
        // isPersistLogin.
        mContext.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        Intent next = splashUntilNext();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isPersistLogin", false));
    }

    @Test
    public void theSplashAsksForTheStartPermissionsAndStartsStatisticsOnceReadPhoneStateIsGranted() {
        InitialActivity splash = Robolectric.buildActivity(InitialActivity.class, launch()).setup().get();
        // All five permissions are requested at once during setup.
        assertEquals(5, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        // login waits for the answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Statistics stay off while READ_PHONE_STATE has not been granted.
        assertFalse(StatisticsService.getInstance().isCollectEnabled());

        // Only CALL_PHONE is refused here, so READ_PHONE_STATE is granted and the toast names just
        // the phone permission.
        answerPermissions(splash, Manifest.permission.CALL_PHONE);
        assertEquals("以下权限未开启，相关功能将无法使用：电话权限", toast());
        assertEquals(LoginActivity.class.getName(), awaitNext(splash).getComponent().getClassName());
        // the statistics start with a report of the device, which reaches the stand-in
        Await.until(() -> !mServer.store().list("statisticsReports").isEmpty());
        assertTrue(StatisticsService.getInstance().isCollectEnabled());
        assertEquals("httpSampling.gif", mServer.store().list("statisticsReports").get(0).get("report").getAsString());
    }

    @Test
    public void withASavedEmployeeIdTheSplashPassesTheAutoLoginOn() {
        loginAs("E10086", "Pass1234");
        mContext.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constants.EMPLOYEE_ID, "E10086").commit();
        Intent next = splashUntilNext();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The employee id saved in preferences is what makes the splash pass isPersistLogin as
        // true.
        assertTrue(next.getBooleanExtra("isPersistLogin", false));
    }

    @Test
    public void theRightPasswordOpensTheMainScreenOnTheHomeTabAndTheTabsSwitch() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_name)).setText("E10086");
        ((EditText) login.findViewById(R.id.et_password)).setText("Pass1234");
        tappable(login.findViewById(R.id.bt_login)).performClick();
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the started intent, so once the loop ends the
        // intent it found can be read.
        Await.until(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivityV3.class.getName(), next[0].getComponent().getClassName());

        MainActivityV3 main = Robolectric.buildActivity(MainActivityV3.class, next[0]).setup().get();
        // Idling lets the home tab's fragment transaction commit before the visible fragment is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.btn_main)).isChecked());
        assertTrue(shown(main) instanceof HomeMainFragment);
        Set<Class<?>> tabs = new HashSet<>();
        // Taps the four tabs, ending on home, and collects the class of the fragment each one
        // shows. A set of size 4 means each tab showed a different fragment.
        for (int id : new int[]{R.id.btn_task, R.id.btn_service, R.id.btn_my, R.id.btn_main}) {
            tappable(main.findViewById(id)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            tabs.add(shown(main).getClass());
        }
        assertEquals(4, tabs.size());
        assertTrue(shown(main) instanceof HomeMainFragment);
    }

    private static Fragment shown(MainActivityV3 main) {
        Fragment shown = null;
        // Returns the last visible fragment in the manager's list and fails the test when none is
        // visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown = f;
            }
        }
        assertNotNull(shown);
        return shown;
    }
}
