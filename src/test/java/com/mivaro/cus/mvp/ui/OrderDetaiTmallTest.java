/*
 * Opens the Tmall order detail under Robolectric with a 2000dp-high screen and drives it against
 * the stub server's order SO2010, which has two sub-orders. The first test reaches the detail
 * through the older task search, then calls, texts, routes and signs in, checking both the started
 * intents and the stored order. The other two tests swipe a sub-order row open, fill in the cancel
 * dialog, and hand its result back to the detail, which then reloads. Helpers open the detail
 * until its service number shows, find sub-order rows past the list header, and wait for a showing
 * dialog with a given text.
 */
package com.mivaro.cus.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListView;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.route.RouteActivity;
import com.mivaro.cus.mvp.ui.taskdetail.TmallDialog;
import com.mivaro.cus.mvp.ui.tasklist.TaskListSearchActivity;
import com.mivaro.cus.mvp.ui.tasklist.TaskScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/**
 * The detail of a Tmall order (ZS30), as the older task list opens it: its sub-orders, calling and
 * texting the customer, the route, sign-in, and cancelling a sub-order.
 */
@Config(qualifiers = "h2000dp")
public class OrderDetaiTmallTest extends TaskScreenTest {

    /**
     * Stored before each test as the engineer's phone; both the SMS text and the stored SMS log
     * are checked against it.
     */
    private static final String ENGINEER_PHONE = "13800138000";

    @Before
    public void keepTheEngineersPhone() {
        // as the login keeps it; the SMS to the customer gives it
        mContext.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constants.EMPLOYEE_PHONE_NUMBER, ENGINEER_PHONE).commit();
    }

    /** The detail of the order once loaded. */
    private static OrderDetaiTmallActivity open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, and the detail is
        // then filled asynchronously, so the service number is polled until it shows SO2010.
        OrderDetaiTmallActivity screen = Robolectric.buildActivity(OrderDetaiTmallActivity.class, intent).setup().get();
        Await.until(() -> "SO2010".equals(text(screen.getWindow().getDecorView(), R.id.tv_service_number)));
        Gestures.settle();
        return screen;
    }

    /** The sub-order rows (the list's children between its header and footer). */
    private static View subOrder(OrderDetaiTmallActivity screen, int index) {
        ListView list = screen.findViewById(R.id.type_materials);
        // getChildAt counts only the rows currently laid out, headers included, so the header
        // count is added to reach the sub-order at this index.
        return list.getChildAt(list.getHeaderViewsCount() + index);
    }

    private static View showingDialogText(String text) {
        // Waits until the latest dialog is showing and contains the text, so a dialog still
        // opening, or an earlier one, does not satisfy it.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        // The view is looked up again because the wait does not return what its condition found.
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    @Test
    public void theOrderFoundInTheListOpensAndIsServed() {
        // the older task list opens a ZS30 order in its own detail
        TaskListSearchActivity search = Robolectric.buildActivity(TaskListSearchActivity.class,
                new Intent().putExtra("historyType", "N")).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("SO2010");
        // The search runs only when the search button is tapped after the text is set.
        click(search.findViewById(R.id.tv_search));
        ListView found = ((PullToRefreshListView) search.findViewById(R.id.lv_task_list_search)).getRefreshableView();
        // The result list fills asynchronously, and waiting for a non-empty adapter keeps shownRow
        // from reading an empty list.
        Await.until(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        click(shownRow(found, 0).findViewById(R.id.ll_task_list_item));
        // Robolectric records the start instead of launching it, so the test opens the detail
        // itself from this intent.
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(OrderDetaiTmallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("SO2010", intent.getStringExtra("serviceId"));

        OrderDetaiTmallActivity screen = open(intent);
        View root = screen.getWindow().getDecorView();
        assertEquals("TM880010", text(root, R.id.tv_tmall_order_number));
        assertEquals("共2商品", text(root, R.id.tv_order_minute));
        // The appointment is expected five days after today, written as the ISO date followed by a
        // fixed time.
        assertEquals(LocalDate.now().plusDays(5) + " 09:00:00", text(root, R.id.tv_appointment_time));
        assertEquals("网点接收", text(root, R.id.tv_service_finish));
        assertEquals("销单", text(root, R.id.tv_order_single_pin));
        assertEquals("60升电热水器", text(subOrder(screen, 0), R.id.tv_item_name));
        assertEquals("作业中", text(subOrder(screen, 0), R.id.tv_job_type));
        // The first sub-order is in progress and shows the sign-in control.
        assertEquals(View.VISIBLE, subOrder(screen, 0).findViewById(R.id.tv_sign_in).getVisibility());
        assertEquals("数量:2", text(subOrder(screen, 1), R.id.tv_num));
        // the second one is still on its way
        assertEquals(View.VISIBLE, subOrder(screen, 1).findViewById(R.id.tv_transport).getVisibility());

        // a call, then the SMS it offers
        click(screen.findViewById(R.id.btn_call_customer));
        // Tapping the customer's number in the call dialog starts a dial intent, not a call.
        click(showingDialogText("13512340010"));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13512340010", dial.getDataString());
        // The SMS button is visible once the dial intent has been started.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_sms).getVisibility());
        click(screen.findViewById(R.id.btn_sms));
        View ok = showingDialogText("确定");
        // The expected text is rebuilt from the app's string resource with the appointment date,
        // the service name, the employee id and the engineer's phone, so changing the resource or
        // any of these values breaks this check.
        String message = mContext.getString(R.string.sms_message, LocalDate.now().plusDays(5).toString(), "天猫家电安装",
                com.mivaro.cus.CusServiceApplication.EMPLOYEE_ID, ENGINEER_PHONE);
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message) != null);
        click(ok);
        awaitToast("短信发送成功！");
        // The stub server logs each SMS on the order, and the first entry is the one just sent.
        JsonArray sent = order("SO2010").getAsJsonArray("smsLog");
        // the detail sends the engineer's number (the contact its text gives); the customer gets it
        assertEquals(ENGINEER_PHONE, sent.get(0).getAsJsonObject().get("phoneno").getAsString());
        assertEquals("13512340010", sent.get(0).getAsJsonObject().get("to").getAsString());

        // the route to the customer
        click(screen.findViewById(R.id.order_navigation));
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        // The destination coordinates are passed as four-decimal strings.
        assertEquals("32.0550", route.getStringExtra("destLat"));
        assertEquals("118.7650", route.getStringExtra("destLng"));

        // sign-in where the engineer is; the order then shows the arrival and can be closed out
        assertTrue(screen.findViewById(R.id.order_sign).isEnabled());
        // Before the sign-in, the button is enabled and the status text shows the not-signed-in
        // state.
        assertEquals("未签到", text(root, R.id.order_sign_info));
        click(screen.findViewById(R.id.order_sign));
        awaitToast("签到成功！");
        JsonObject order = order("SO2010");
        assertEquals("3", order.get("orderPlan").getAsString());
        // The arrival time is taken from the store, and the screen is polled until its reload
        // shows the same value.
        String arrival = order.getAsJsonObject("basicInfo").get("latestDoorTime").getAsString();
        Await.until(() -> arrival.equals(text(root, R.id.tv_visit_work_time)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_order_single_pin).getVisibility());
        // After the sign-in, the close-out control is shown and the sign-in button is disabled, so
        // the order cannot be signed in twice from here.
        assertFalse(screen.findViewById(R.id.order_sign).isEnabled());
    }

    @Test
    public void aSubOrderSwipedAwayIsCancelled() {
        // Opened with the extras directly, skipping the search; IMEI comes from the inherited test
        // setup.
        Intent intent = new Intent().putExtra("employeeId", "E10086").putExtra("imei", IMEI).putExtra("serviceId", "SO2010");
        OrderDetaiTmallActivity screen = open(intent);
        // Row 1 is the second sub-order, and its position travels in the dialog's intent.
        ShadowActivity.IntentForResult asked = swipeToCancel(screen, 1);
        assertEquals(TmallDialog.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(1, asked.intent.getIntExtra("position", -1));

        // The dialog is an activity, built from the intent that the detail asked to start.
        TmallDialog dialog = Robolectric.buildActivity(TmallDialog.class, asked.intent).setup().get();
        // OK needs a reason, then a remark
        click(dialog.findViewById(R.id.tv_ok));
        assertEquals("请选择取消原因!", toast());
        ((RadioButton) dialog.findViewById(R.id.rb_reason_customer)).setChecked(true);
        click(dialog.findViewById(R.id.tv_ok));
        assertEquals("备注不能为空", toast());
        // Both refused taps leave the dialog open; only the tap with both a reason and a remark
        // finishes it.
        assertFalse(dialog.isFinishing());
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("顾客不要混水阀了");
        click(dialog.findViewById(R.id.tv_ok));
        assertTrue(dialog.isFinishing());
        // Robolectric does not route results between separately built activities, so the dialog's
        // result intent is handed back by hand with result code 100.
        shadowOf(screen).receiveResult(asked.intent, 100, shadowOf(dialog).getResultIntent());
        // The detail sends the cancel asynchronously, so the store is polled until the second
        // sub-order's status becomes ZY02.
        Await.until(() -> "ZY02".equals(subOrderRecord(1).get("itemStatus").getAsString()));
        JsonObject cancelled = subOrderRecord(1);
        assertEquals("TM880012", cancelled.get("tmallItemOrderId").getAsString());
        // The customer-reason radio button is expected to map to code 02 with its description.
        assertEquals("02", cancelled.get("cancelReasonCode").getAsString());
        assertEquals("顾客取消", cancelled.get("cancelReasonDesc").getAsString());
        assertEquals("顾客不要混水阀了", cancelled.get("cancelRemark").getAsString());
        // The first sub-order keeps ZY01, so the cancel touched only the swiped row.
        assertEquals("ZY01", subOrderRecord(0).get("itemStatus").getAsString());
        // the detail loads again and shows it cancelled
        Await.until(() -> {
            // Settled inside the loop because the rows are rebuilt when the detail reloads.
            Gestures.settle();
            return "已取消".equals(text(subOrder(screen, 1), R.id.tv_job_type));
        });
    }

    @Test
    public void aSecondCancelSendsOnlyItsOwnSubOrder() {
        OrderDetaiTmallActivity screen = open(new Intent().putExtra("employeeId", "E10086").putExtra("imei", IMEI).putExtra("serviceId", "SO2010"));
        // The second sub-order is cancelled first, and the loop waits until the list shows it
        // cancelled, so the next swipe acts on reloaded rows.
        cancel(screen, 1, "顾客不要混水阀了");
        Await.until(() -> {
            Gestures.settle();
            return "已取消".equals(text(subOrder(screen, 1), R.id.tv_job_type));
        });
        cancel(screen, 0, "顾客已自行安装");
        Await.until(() -> "ZY02".equals(subOrderRecord(0).get("itemStatus").getAsString()));
        // The stored remark shows that the second cancel carried its own remark for sub-order 0,
        // not the earlier one.
        assertEquals("顾客已自行安装", subOrderRecord(0).get("cancelRemark").getAsString());
    }

    /** Swipes the sub-order open and taps its cancel: the dialog the screen asks. */
    private static ShadowActivity.IntentForResult swipeToCancel(OrderDetaiTmallActivity screen, int position) {
        ViewGroup row = (ViewGroup) subOrder(screen, position);
        // Drags leftwards by half the row's width, then taps the first child of the row's second
        // child as the cancel control.
        Gestures.drag(screen, row, 0.8f, 0.5f, -row.getWidth() / 2, 0);
        Gestures.tap(screen, ((ViewGroup) row.getChildAt(1)).getChildAt(0));
        // Returns the dialog start that the tap requested, as Robolectric recorded it.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** Cancels the sub-order with the customer's reason and this remark. */
    private static void cancel(OrderDetaiTmallActivity screen, int position, String remark) {
        ShadowActivity.IntentForResult asked = swipeToCancel(screen, position);
        TmallDialog dialog = Robolectric.buildActivity(TmallDialog.class, asked.intent).setup().get();
        ((RadioButton) dialog.findViewById(R.id.rb_reason_customer)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.et_remark)).setText(remark);
        click(dialog.findViewById(R.id.tv_ok));
        // The same hand-back as in the cancel test, with result code 100.
        shadowOf(screen).receiveResult(asked.intent, 100, shadowOf(dialog).getResultIntent());
    }

    private JsonObject subOrderRecord(int index) {
        // Reads the stored sub-order at this index of the order's tmallSubOrderList, fresh from
        // the store on each call.
        return order("SO2010").getAsJsonArray("tmallSubOrderList").get(index).getAsJsonObject();
    }
}
