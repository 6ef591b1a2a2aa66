/*
 * Drives the older task detail, TaskDetailActivity_V3, under Robolectric against the server of the
 * base test, checking results both on screen and in the order record that order() reads back. Each
 * test first calls open, which builds the activity with the extras the list passes and waits until
 * the order number shows. The tests then click through sign-in, the logistics row and the
 * attribute editor. withId searches a view tree depth first and can skip hidden matches, for views
 * inside list rows that findViewById cannot pick by visibility.
 */
package com.mivaro.cus.mvp.ui.taskdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.taskdetail.logisticsinfo.LogisticsActivity;
import com.mivaro.cus.mvp.ui.tasklist.TaskScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import stubserver.StubServer;

/** The older task detail (TaskDetailActivity_V3) as the older task list opens it: sign-in, logistics, product attributes. */
public class TaskDetailV3Test extends TaskScreenTest {

    /** The detail of an order as TaskListTodoAdapter opens it, once loaded. */
    private static TaskDetailActivity_V3 open(String orderId) {
        // The order id travels as serviceId, next to the engineer's id and the device IMEI from
        // the base class.
        Intent intent = new Intent().putExtra("employeeId", "E10086").putExtra("imei", IMEI).putExtra("serviceId", orderId);
        TaskDetailActivity_V3 screen = Robolectric.buildActivity(TaskDetailActivity_V3.class, intent).setup().get();
        // setup() returns before the detail request is answered, so this wait keeps every
        // assertion from reading the screen before the order has loaded.
        Await.until(() -> orderId.equals(text(screen, R.id.service_order_num)));
        return screen;
    }

    /**
     * Checks the root before its children, and the first match in child order wins. With shown
     * true, a match that is not VISIBLE itself is passed over but its children are still searched;
     * only the match's own visibility counts, not its parents'. Returns null when nothing matches.
     */
    private static View withId(View root, int id, boolean shown) {
        if (root.getId() == id && (!shown || root.getVisibility() == View.VISIBLE)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withId(((ViewGroup) root).getChildAt(i), id, shown);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theEngineerSignsInWhereHeIs() {
        TaskDetailActivity_V3 screen = open("SO2001");
        // Before sign-in the sign button takes clicks; after it, the button is disabled.
        assertTrue(screen.findViewById(R.id.order_sign_info).isEnabled());
        // the booked visit
        assertEquals(LocalDate.now() + " 14:00:00", text(screen, R.id.tv_appointment_time));
        // the order's one mark, its priority, and no empty ones
        assertEquals(List.of(R.id.tv_important), Stream.of(R.id.iv_vip, R.id.tv_important, R.id.tv_urgent,
                R.id.tv_service_order_state, R.id.tv_promotions, R.id.btn_sms)
                .filter(id -> screen.findViewById(id).isShown()).collect(Collectors.toList()));
        assertEquals("重要", text(screen, R.id.tv_important));
        // not signed in, the job's actions wait; the money is collected on a finished order only
        assertFalse(screen.findViewById(R.id.task_detail_done).isShown());
        assertFalse(screen.findViewById(R.id.tv_collect_money).isShown());

        // Sign-in goes to the server, so the toast is awaited before the label and button state
        // are read.
        click(screen.findViewById(R.id.order_sign_info));
        awaitToast("签到成功！");
        assertEquals("已签到", text(screen, R.id.order_sign_info));
        assertFalse(screen.findViewById(R.id.order_sign_info).isEnabled());
        assertTrue(screen.findViewById(R.id.task_detail_done).isShown());
        JsonObject order = order("SO2001");
        // The server moves the order's plan to "3" on sign-in.
        assertEquals("3", order.get("orderPlan").getAsString());
        // The sign record carries the position the server's location reports, so sign-in sends
        // where the device is.
        assertEquals(StubServer.LATITUDE, order.getAsJsonObject("sign").get("latitude").getAsString());
        assertEquals(StubServer.LONGITUDE, order.getAsJsonObject("sign").get("longitude").getAsString());

        // opened again, the order shows as signed in
        TaskDetailActivity_V3 again = open("SO2001");
        // A new instance holds nothing from the first one, so the signed state here comes from the
        // reloaded order, and it is awaited even after open has seen the order number.
        Await.until(() -> "已签到".equals(text(again, R.id.order_sign_info)));
        assertFalse(again.findViewById(R.id.order_sign_info).isEnabled());
        assertEquals(View.VISIBLE, again.findViewById(R.id.functions_bar).getVisibility());
    }

    @Test
    public void theLogisticsOpenInTheirOwnScreen() {
        TaskDetailActivity_V3 screen = open("SO2001");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_logistics_state).getVisibility());
        assertEquals("商品已送达", text(screen.findViewById(R.id.ll_logistics_state), R.id.tv_logistics_state));

        click(screen.findViewById(R.id.ll_logistics_state));
        // The click starts LogisticsActivity instead of showing a dialog; Robolectric only records
        // the intent, so the test builds that activity from it.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(LogisticsActivity.class.getName(), intent.getComponent().getClassName());
        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class, intent).setup().get();
        ListView records = logistics.findViewById(R.id.lv_logsitics_info);
        // Two records; the first row is the one dated the day before today at 18:00.
        assertEquals(2, records.getAdapter().getCount());
        View first = records.getAdapter().getView(0, null, records);
        View second = records.getAdapter().getView(1, null, records);
        assertEquals("商品已送达", text(first, R.id.tv_logistics_state));
        assertEquals(LocalDate.now().minusDays(1) + " 18:00:00", text(first, R.id.tv_logistics_time));
        assertEquals("商品已出库，配送中", text(second, R.id.tv_logistics_state));
    }

    @Test
    public void anEmptyAttributeIsPickedFromItsValuesAndSaved() {
        TaskDetailActivity_V3 screen = open("SO2001");
        View attributes = screen.findViewById(R.id.lv_task_unfinished_materials);
        // not editable until "modify"
        assertEquals(null, withId(attributes, R.id.tv_attribute_select, true));
        // Edit mode shows the submit button and turns the select views of empty attributes
        // visible.
        click(screen.findViewById(R.id.task_detail_unfinished_modify));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.task_detail_unfinished_submit).getVisibility());
        // shown is true because the select view also exists while hidden, and withId would
        // otherwise return it before edit mode.
        View select = withId(attributes, R.id.tv_attribute_select, true);
        assertEquals("请选择", ((TextView) select).getText().toString());

        click(select);
        Dialog dialog = awaitDialog(R.id.lv_attribute_value);
        assertTrue(dialog instanceof ProAttributeDialog);
        assertEquals("安装方式", text(dialog.getWindow().getDecorView(), R.id.tv_attribute_name));
        ListView values = dialog.findViewById(R.id.lv_attribute_value);
        assertEquals(2, values.getAdapter().getCount());
        // Picking the second value closes the dialog at once and writes its label into the select
        // view.
        shadowOf(values).performItemClick(1);
        assertFalse(dialog.isShowing());
        assertEquals("落地", ((TextView) select).getText().toString());

        click(screen.findViewById(R.id.task_detail_unfinished_submit));
        // The server stores the code of the picked value, "2" for the second one, not its label;
        // the submit is asynchronous, hence the wait.
        Await.until(() -> "2".equals(order("SO2001").getAsJsonArray("attributeList").get(0).getAsJsonObject().get("value").getAsString()));
        // the detail loads again and is no longer in edit mode
        Await.until(() -> screen.findViewById(R.id.task_detail_unfinished_modify).getVisibility() == View.VISIBLE);
        // Submit hides again after the reload.
        assertEquals(View.GONE, screen.findViewById(R.id.task_detail_unfinished_submit).getVisibility());
    }
}
