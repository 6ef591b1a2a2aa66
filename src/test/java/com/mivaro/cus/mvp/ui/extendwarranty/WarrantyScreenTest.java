package com.mivaro.cus.mvp.ui.extendwarranty;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.mvp.data.RepositoryTest;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Base of the extended-warranty screen tests: logged in as E10086, screens started as their callers start them. */
public abstract class WarrantyScreenTest extends RepositoryTest {

    @Before
    public void logIn() {
        loginAs("E10086", "Pass1234");
    }

    protected <A extends Activity> A start(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(mContext, screen)).setup().get();
    }

    /** Waits for a dialog other than the given one to show and gives it back. */
    protected static Dialog awaitDialog(Dialog before) {
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view of the dialog that shows this text. */
    protected static void clickText(Dialog dialog, String label) {
        View view = find(dialog.getWindow().getDecorView(), label);
        if (view == null) {
            throw new AssertionError("no \"" + label + "\" in the dialog");
        }
        tappable(view).performClick();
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
