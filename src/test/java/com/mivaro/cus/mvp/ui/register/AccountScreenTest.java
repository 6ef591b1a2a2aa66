package com.mivaro.cus.mvp.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.RepositoryTest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the account screen tests (registration, forgotten password, new device, settings,
 * password change, crash log, logout): fills and clicks views, follows the screen a screen
 * starts, and reads toasts and the server's account records.
 */
public abstract class AccountScreenTest extends RepositoryTest {

    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the screen started the next one, checks its class and starts it with that intent. */
    protected static <A extends Activity> A follow(Activity from, Class<A> type) {
        Intent next = awaitNext(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    protected static Intent awaitNext(Activity from) {
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits until the loading dialog of a request is gone: the answer has been handled. */
    protected static void awaitAnswer() {
        Await.until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits until a toast with the text is shown (plain or the app's own toast view). */
    protected static void awaitToast(String text) {
        Await.until(() -> text.equals(toast()));
    }

    protected static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : view.findViewById(R.id.tv_toast);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    /** Clicks the view of the dialog in front that shows the text. */
    protected static void clickInDialog(String text) {
        Await.until(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog(), text) != null);
        find(ShadowDialog.getLatestDialog(), text).performClick();
    }

    private static View find(Dialog dialog, String text) {
        return dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The server's record of an account, by employee id or phone. */
    protected JsonObject account(String field, String value) {
        JsonObject account = mServer.store().find("accounts", field, value);
        assertNotNull("no account with " + field + " " + value, account);
        return account;
    }

    protected static String field(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
