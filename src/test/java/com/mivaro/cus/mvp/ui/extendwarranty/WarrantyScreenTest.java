package com.mivaro.cus.mvp.ui.extendwarranty;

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

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Base of the extended-warranty screen tests: logged in as E10086, screens started as their callers start them. */
public abstract class WarrantyScreenTest extends RepositoryTest {

    @Before
    public void logIn() {
        loginAs("E10086", "Pass1234");
    }

    protected <A extends Activity> A start(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(mContext, screen)).setup().get();
    }

    /** The text of the last toast, plain or of T's own view. */
    protected static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : view.findViewById(R.id.tv_toast);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the toast with this text. */
    protected static void awaitToast(String message) {
        Await.until(() -> message.equals(toast()));
    }

    /** Waits for a dialog other than the given one to show and gives it back. */
    protected static Dialog awaitDialog(Dialog before) {
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until the loading dialog of the last request is gone. */
    protected static void awaitLoaded() {
        Await.until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Clicks the view of the dialog that shows this text. */
    protected static void clickText(Dialog dialog, String label) {
        View view = find(dialog.getWindow().getDecorView(), label);
        if (view == null) {
            throw new AssertionError("no \"" + label + "\" in the dialog");
        }
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The server's record of an extended-warranty sale. */
    protected JsonObject sale(String orderNumber) {
        for (JsonObject s : mServer.store().list("warrantySales")) {
            if (orderNumber.equals(s.get("orderNumber").getAsString())) {
                return s;
            }
        }
        throw new AssertionError("no sale " + orderNumber);
    }
}
