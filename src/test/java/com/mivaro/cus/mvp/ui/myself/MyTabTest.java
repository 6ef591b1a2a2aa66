package com.mivaro.cus.mvp.ui.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.RepositoryTest;
import com.mivaro.cus.mvp.data.model.json.JsonUser;
import com.mivaro.cus.mvp.widget.DialogProgressSn;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Base of the "my" tab tests: logs in and keeps what LoginActivity keeps, and reads toasts, dialogs
 * and the server's account records.
 */
public abstract class MyTabTest extends RepositoryTest {

    @Before
    public void enableClicks() throws ReflectiveOperationException {
        // butterknife ignores clicks until a posted task runs; a test that ended before it ran
        // would leave every later click ignored
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Clicks a view once the clicks before it have settled (butterknife takes one click per loop). */
    protected static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** Logs in as LoginActivity does and keeps the fields it keeps for these screens. */
    protected void logIn(String account, String password) {
        JsonUser user = login(account, password).data;
        assertEquals("S", user.getIsSuccess());
        mContext.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constants.EMPLOYEE_NAME, user.getEmployeeName())
                .putString(Constants.EMPLOYEE_PHONE_NUMBER, user.getEmployeePhoneNumber())
                .putString(Constants.EPP_ACCOUNT, user.getEppId())
                .commit();
    }

    /** The server's record of an account. */
    protected JsonObject account(String employeeId) {
        return mServer.store().find("accounts", "employeeId", employeeId);
    }

    protected static String field(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** Starts a screen with the intent its caller builds, up to resumed and visible. */
    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Waits until a toast with the text is shown (plain or the app's own toast view). */
    protected static void awaitToast(String text) {
        try {
            Await.until(() -> text.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + text + ", the last is " + toast());
        }
    }

    protected static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : view.findViewById(R.id.tv_toast);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    /** Waits until a dialog of the type is shown and gives it. */
    protected static <D extends Dialog> D awaitDialog(Class<D> type) {
        Await.until(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Waits until no loading dialog is showing, that is, until the screen's requests were answered. */
    protected static void awaitIdle() {
        Await.until(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof DialogProgressSn && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Clicks the view of a dialog or screen that shows the text. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
    }

    protected static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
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
}
