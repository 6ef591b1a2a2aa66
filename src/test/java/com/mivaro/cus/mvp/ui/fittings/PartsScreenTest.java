package com.mivaro.cus.mvp.ui.fittings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.RepositoryTest;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.taskdetail.v4.TaskDetailActivity;

import org.junit.Before;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Base of the spare-part screen tests: logged in as E10086 against the server stand-in. */
public abstract class PartsScreenTest extends RepositoryTest {

    @Before
    public void logIn() {
        loginAs("E10086", "Pass1234");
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
        View apply = detail.findViewById(R.id.base_nav_apply_rl);
        Await.until(() -> {
            if (apply.isShown()) {
                Gestures.tappable(apply).performClick();
            }
            started[0] = shadowOf(detail).getNextStartedActivity();
            return started[0] != null && started[0].getParcelableExtra("taskDetail") != null;
        });
        return started[0];
    }

    /** A tap on a view of the screen that a user can see; the frame after it runs too, as between two taps of a finger. */
    protected static void click(Activity screen, int id) {
        Gestures.tappable(screen.findViewById(id)).performClick();
        Gestures.settle();
    }

    /** Taps the button of the shown dialog that carries this text. */
    protected static void tapDialogButton(String label) {
        clickInDialog(label);
        Gestures.settle();
    }
}
