package com.mivaro.cus.mvp.ui.fittings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.RepositoryTest;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.taskdetail.v4.TaskDetailActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Base of the spare-part screen tests: logged in as E10086 against the server stand-in. */
public abstract class PartsScreenTest extends RepositoryTest {

    @Before
    public void logIn() {
        loginAs("E10086", "Pass1234");
    }

    /** The text of the newest toast (T puts it into its own view), or null when none was shown. */
    protected static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        android.view.View view = ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : view.findViewById(R.id.tv_toast);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    /** Waits until a toast with this text was shown. */
    protected static void awaitToast(String text) {
        Await.until(() -> text.equals(toast()));
    }

    /**
     * Opens the task detail of an order as the order list opens it and taps its "apply for parts"
     * entry once the order has loaded; returns the intent that entry started.
     */
    protected Intent applyForPartsOf(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("order", orderId);
        bundle.putString("distance", "1.2");
        bundle.putString("orderReadStatus", "1");
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent().putExtras(bundle)).setup().get();
        Intent[] started = new Intent[1];
        Await.until(() -> {
            detail.findViewById(R.id.base_nav_apply_rl).performClick();
            started[0] = shadowOf(detail).getNextStartedActivity();
            return started[0] != null && started[0].getParcelableExtra("taskDetail") != null;
        });
        return started[0];
    }

    /** Waits until the screen has started another one and gives that intent. */
    protected static Intent awaitStarted(Activity from) {
        Intent[] started = new Intent[1];
        Await.until(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** A tap on a view of the screen; the frame after it runs too, as between two taps of a finger. */
    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Gestures.settle();
    }

    /** Taps the button of the shown dialog that carries this text. */
    protected static void tapDialogButton(String label) {
        // a loading dialog may come and go first: wait for the shown dialog that has the button
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label) != null);
        android.view.View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        button.performClick();
        Gestures.settle();
    }

    private static android.view.View find(android.view.View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of a TextView of the screen. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen the given one started last, started with its intent. */
    protected static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
