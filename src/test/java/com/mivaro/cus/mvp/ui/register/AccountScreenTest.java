package com.mivaro.cus.mvp.ui.register;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivaro.cus.mvp.data.RepositoryTest;

import org.robolectric.Robolectric;

/**
 * Base of the account screen tests (registration, forgotten password, new device, settings,
 * password change, crash log, logout): fills and clicks views, follows the screen a screen
 * starts, and reads toasts and the server's account records.
 */
public abstract class AccountScreenTest extends RepositoryTest {

    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps a view of the screen that a user can see. */
    protected static void click(Activity screen, int id) {
        tappable(screen.findViewById(id)).performClick();
    }

    /** The server's record of an account, by employee id or phone. */
    protected JsonObject account(String field, String value) {
        JsonObject account = mServer.store().find("accounts", field, value);
        assertNotNull("no account with " + field + " " + value, account);
        return account;
    }
}
