/*
 * Opens the older task detail screen for service "SO2001" and waits until its navigation control
 * is shown. Tapping it must start RouteActivity with the customer's latitude in the intent.
 * RouteActivity is then started with that intent: its map must show, the controls over the map are
 * tapped by their labels, and back finishes the screen. Finally the same intent, with its latitude
 * set to "0", is used again, and the screen must finish during setup with an error toast.
 */
package com.mivaro.cus.mvp.ui.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.taskdetail.TaskDetailActivity_V3;
import com.mivaro.cus.mvp.ui.tasklist.TaskScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The route to the customer as the older detail screen opens it, its controls, and a destination it refuses. */
public class RouteTest extends TaskScreenTest {

    @Test
    public void opensTheRouteToTheCustomerAndRefusesNoDestination() {
        Intent open = new Intent().putExtra("serviceId", "SO2001");
        TaskDetailActivity_V3 detail = Robolectric.buildActivity(TaskDetailActivity_V3.class, open).setup().get();
        // The control is not shown straight after setup, so the tap waits until it is.
        Await.until(() -> detail.findViewById(R.id.order_navigation).isShown());
        click(detail.findViewById(R.id.order_navigation));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("32.0420", intent.getStringExtra("destLat"));
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, intent).setup().get();
        assertFalse(route.isFinishing());
        assertTrue(route.findViewById(R.id.map).isShown());
        // the controls over the map: navigation asks for a map app, back leaves
        View over = route.getWindow().getDecorView();
        click(withText(over, "定位"));
        // No map app is installed under the test runtime, so navigation only shows a toast asking
        // the user to install one.
        click(withText(over, "导航"));
        assertEquals("请安装百度地图或者高德地图", toast());
        click(withText(over, "返回"));
        assertTrue(route.isFinishing());

        // Reuses the intent with only the latitude changed, so everything else about the
        // destination stays valid and the zero value alone causes the refusal.
        intent.putExtra("destLat", "0");
        RouteActivity nowhere = Robolectric.buildActivity(RouteActivity.class, intent).setup().get();
        assertTrue(nowhere.isFinishing());
        assertEquals("目标地点错误,请检查", toast());
    }
}
