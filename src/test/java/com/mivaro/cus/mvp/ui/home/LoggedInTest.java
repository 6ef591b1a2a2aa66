package com.mivaro.cus.mvp.ui.home;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.mivaro.cus.Await;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.RepositoryTest;
import com.mivaro.cus.mvp.data.model.json.JsonUser;
import com.mivaro.cus.mvp.ui.MainActivityV3;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the home and service tab tests: logged in as E10086 with what LoginActivity keeps for
 * these screens, the main screen as LoginActivity opens it, and the toasts and dialogs shown.
 */
public abstract class LoggedInTest extends RepositoryTest {

    @Before
    public void logIn() {
        JsonUser user = login("E10086", "Pass1234").data;
        assertEquals("S", user.getIsSuccess());
        mContext.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constants.EMPLOYEE_PHONE_NUMBER, user.getEmployeePhoneNumber())
                .putString(Constants.EPP_ACCOUNT, user.getEppId())
                .commit();
    }

    /** MainActivityV3 as LoginActivity starts it (a plain intent), up to resumed. */
    protected static MainActivityV3 startMain() {
        return Robolectric.buildActivity(MainActivityV3.class).setup().get();
    }

    /** Clicks a view as a finger would (one a user can see) and lets the click's posted work run. */
    protected static void click(View view) {
        tappable(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a dialog of the type is showing (other dialogs may have come after it). */
    protected static <D extends Dialog> D awaitDialog(Class<D> type) {
        Await.until(() -> shown(type) != null);
        return shown(type);
    }

    private static <D extends Dialog> D shown(Class<D> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }
}
