package com.mivaro.cus.mvp.ui.myself;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.RepositoryTest;
import com.mivaro.cus.mvp.data.model.json.JsonUser;
import com.mivaro.cus.mvp.widget.DialogProgressSn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the "my" tab tests: logs in and keeps what LoginActivity keeps, and reads toasts, dialogs
 * and the server's account records.
 */
public abstract class MyTabTest extends RepositoryTest {

    /**
     * Clicks a view a user can see once the clicks before it have settled (butterknife takes one
     * click per loop).
     */
    protected static void tap(Activity activity, int id) {
        tappable(activity.findViewById(id)).performClick();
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

    /** Starts a screen with the intent its caller builds, up to resumed and visible. */
    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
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
        tappable(view).performClick();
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
