package com.mivaro.cus.mvp.ui.initial;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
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

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start as the launcher runs it: splash, login, the main screen and its tabs. */
public class StartTest extends RepositoryTest {

    private Intent launch() {
        return mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
    }

    /** Runs the splash until it asks for the next screen. */
    private Intent splashUntilNext() {
        InitialActivity splash = Robolectric.buildActivity(InitialActivity.class, launch()).setup().get();
        Intent[] next = new Intent[1];
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next[0] = shadowOf(splash).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void theSplashOpensLoginAfterItsCountdown() {
        mContext.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        Intent next = splashUntilNext();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isPersistLogin", false));
    }

    @Test
    public void withASavedEmployeeIdTheSplashPassesTheAutoLoginOn() {
        loginAs("E10086", "Pass1234");
        mContext.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constants.EMPLOYEE_ID, "E10086").commit();
        Intent next = splashUntilNext();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isPersistLogin", false));
    }

    @Test
    public void theRightPasswordOpensTheMainScreenOnTheHomeTabAndTheTabsSwitch() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_name)).setText("E10086");
        ((EditText) login.findViewById(R.id.et_password)).setText("Pass1234");
        tappable(login.findViewById(R.id.bt_login)).performClick();
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivityV3.class.getName(), next[0].getComponent().getClassName());

        MainActivityV3 main = Robolectric.buildActivity(MainActivityV3.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.btn_main)).isChecked());
        assertTrue(shown(main) instanceof HomeMainFragment);
        Set<Class<?>> tabs = new HashSet<>();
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
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown = f;
            }
        }
        assertNotNull(shown);
        return shown;
    }
}
