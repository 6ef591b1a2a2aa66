/*
 * Drives the extended-warranty order screens against the fake server of the base test. Each test
 * starts a screen with the extras its caller would pass, waits with Await.until for the
 * asynchronous load, and then checks the views and the intents the screen starts. Some tests edit
 * the server's sale records through sale() or mServer.store(), and those edits must come before
 * start(), because the screen reads the server while it is set up. The helpers list, rows and row
 * take a pull-to-refresh list down to the rows of its own adapter, so counts and positions leave
 * out the header and footer views.
 */
package com.mivaro.cus.mvp.ui.extendwarranty;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListView;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.PaymentOptionsActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The sale orders of the "my" tab: the lists by query code, an order's detail with its pay state,
 * the refund progress and the commission list.
 */
public class WarrantyOrdersTest extends WarrantyScreenTest {

    /**
     * PullToRefreshListView wraps an inner ListView, and getRefreshableView returns that inner
     * list, which is the one whose adapter the screen sets.
     */
    private static ListView list(android.app.Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** The list's own adapter, without the pull-to-refresh footer. */
    private static ListAdapter rows(ListView list) {
        // Once a header or footer view is added, ListView wraps the adapter in a
        // HeaderViewListAdapter. With one order and a footer, the wrapper counts 2 while the
        // wrapped adapter counts 1, so unwrapping keeps the counts at orders only.
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The row the list shows at this position of its own adapter. */
    private static View row(ListView list, int position) {
        // ListView positions count header views first. Adding getHeaderViewsCount maps adapter
        // position 0 to list position headers + 0, so the row under test is the first order and
        // not a header.
        return shownRow(list, list.getHeaderViewsCount() + position);
    }

    @Test
    public void listsTheOrdersOfAQueryCodeAndOpensTheirScreens() {
        ExtendWarrantyTaskListDetailsActivity unpaid = start(ExtendWarrantyTaskListDetailsActivity.class,
                new Intent().putExtra("queryCode", "01"));
        // The adapter is set only when the order query answers, so a non-null adapter marks the
        // end of the load.
        Await.until(() -> list(unpaid, R.id.lv_extendwarranty_tasklist_detail).getAdapter() != null);
        ListView orders = list(unpaid, R.id.lv_extendwarranty_tasklist_detail);
        // The fixture holds exactly one order, YB900003, for query code 01.
        assertEquals(1, rows(orders).getCount());
        View row = row(orders, 0);
        assertEquals("YB900003", ((TextView) row.findViewById(R.id.tv_order_number)).getText().toString());
        // an unpaid order offers payment only, and the list hides the notice of an empty one
        assertFalse(row.findViewById(R.id.tv_delete).isShown());
        assertFalse(unpaid.findViewById(R.id.tv_failed_message).isShown());
        tappable(row.findViewById(R.id.tv_to_pay_extended_warranty)).performClick();
        // getNextStartedActivity removes the intent it returns. The check after the row tap
        // therefore sees the detail intent and not this payment intent.
        Intent pay = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(PaymentOptionsActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("199.00", pay.getStringExtra("orderAmount"));
        // a tap on the order's row opens its detail
        Gestures.tap(unpaid, row.findViewById(R.id.tv_order_number));
        Intent detail = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(ExtendOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail takes its id under the key SERVICEID, while the refund screen and payment
        // read serviceId, so the key's case differs from screen to screen.
        assertEquals("YB900003", detail.getStringExtra("SERVICEID"));

        // Query code 03 lists orders with a refund. Their rows hide the pay button and offer the
        // refund details instead.
        ExtendWarrantyTaskListDetailsActivity refunded = start(ExtendWarrantyTaskListDetailsActivity.class,
                new Intent().putExtra("queryCode", "03"));
        Await.until(() -> list(refunded, R.id.lv_extendwarranty_tasklist_detail).getAdapter() != null);
        View refund = row(list(refunded, R.id.lv_extendwarranty_tasklist_detail), 0);
        assertEquals(View.GONE, refund.findViewById(R.id.tv_to_pay_extended_warranty).getVisibility());
        tappable(refund.findViewById(R.id.tv_refund_details)).performClick();
        Intent details = shadowOf(refunded).getNextStartedActivity();
        assertEquals(RefundDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("YB900002", details.getStringExtra("serviceId"));

        // a paid order has no buttons
        ExtendWarrantyTaskListDetailsActivity paid = start(ExtendWarrantyTaskListDetailsActivity.class,
                new Intent().putExtra("queryCode", "02"));
        Await.until(() -> list(paid, R.id.lv_extendwarranty_tasklist_detail).getAdapter() != null);
        View done = row(list(paid, R.id.lv_extendwarranty_tasklist_detail), 0);
        assertEquals("YB900001", ((TextView) done.findViewById(R.id.tv_order_number)).getText().toString());
        assertFalse(done.findViewById(R.id.tv_to_pay_extended_warranty).isShown());
        assertFalse(done.findViewById(R.id.tv_refund_details).isShown());
    }

    @Test
    public void aRecycledRowShowsOnlyTheButtonsOfItsOwnOrder() {
        // YB900002 is cancelled: only it can be deleted, and only the unpaid YB900003 can be paid
        sale("YB900002").addProperty("orderStatus", "Q");
        ExtendWarrantyTaskListDetailsActivity activity = start(ExtendWarrantyTaskListDetailsActivity.class,
                new Intent().putExtra("queryCode", "01"));
        ListView orders = list(activity, R.id.lv_extendwarranty_tasklist_detail);
        Await.until(() -> orders.getAdapter() != null);
        ListAdapter adapter = rows(orders);
        assertEquals(2, adapter.getCount());
        // The test does not fix the row order, so it looks up where YB900002 sits. cancelled is
        // then 0 or 1, and 1 - cancelled is the other order's position.
        View first = adapter.getView(0, null, orders);
        int cancelled = "YB900002".equals(((TextView) first.findViewById(R.id.tv_order_number)).getText().toString()) ? 0 : 1;

        // the list hands the cancelled order's row to the unpaid one, and back
        View row = adapter.getView(cancelled, null, orders);
        // Passing row as convertView makes the adapter rebind the same view to the other order.
        // The checks hold only if every bind sets both buttons' visibility, in both directions.
        adapter.getView(1 - cancelled, row, orders);
        assertEquals("YB900003", ((TextView) row.findViewById(R.id.tv_order_number)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_delete).getVisibility());
        adapter.getView(cancelled, row, orders);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_to_pay_extended_warranty).getVisibility());
    }

    @Test
    public void anEmptyListSaysSo() {
        // Removing every sale with status N from the stored array leaves the server no unpaid
        // orders, so the code 01 query returns an empty list.
        mServer.store().array("warrantySales").asList().removeIf(s -> "N".equals(s.getAsJsonObject().get("orderStatus").getAsString()));
        ExtendWarrantyTaskListDetailsActivity activity = start(ExtendWarrantyTaskListDetailsActivity.class,
                new Intent().putExtra("queryCode", "01"));
        // The failure message is written only after the empty answer arrives, so non-empty text
        // marks the end of the load.
        Await.until(() -> !text(activity, R.id.tv_failed_message).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_content_layout).getVisibility());
        assertEquals("您没有待付款的订单~~", text(activity, R.id.tv_failed_message));
    }

    @Test
    public void anUnpaidOrderShowsItsDetailAndGoesOnToPayment() {
        ExtendOrderDetailActivity activity = start(ExtendOrderDetailActivity.class, new Intent().putExtra("SERVICEID", "YB900003"));
        // The phone field stays empty until the order detail arrives.
        Await.until(() -> !text(activity, R.id.tv_user_phone).isEmpty());
        assertEquals("13512340006", text(activity, R.id.tv_user_phone));
        assertEquals("示例保险公司", text(activity, R.id.tv_extend_company_name));
        assertEquals("YB2023997", text(activity, R.id.tv_extend_register_code));
        // the photo labels say which photo is shown
        assertEquals("整机照片", text(activity, R.id.tv_load_hint1));
        // An unpaid order labels the submit button with take_money.
        assertEquals(activity.getString(R.string.take_money), text(activity, R.id.btn_submit));
        tappable(activity.findViewById(R.id.btn_submit)).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentOptionsActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("YB900003", pay.getStringExtra("serviceId"));
        assertEquals("示例保险公司空调延保2年", pay.getStringExtra("serviceProduct"));
        // The detail screen finishes itself as it hands the order over to payment.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOrderInPaymentAsksThePayStateAndAnUnknownOrderIsRefused() {
        sale("YB900003").addProperty("orderStatus", "C");
        ExtendOrderDetailActivity activity = start(ExtendOrderDetailActivity.class, new Intent().putExtra("SERVICEID", "YB900003"));
        // With status C the detail shows payment_is_going on the button instead of the pay label.
        Await.until(() -> activity.getString(R.string.payment_is_going).equals(text(activity, R.id.btn_submit)));
        // the payment did not go through: the server has it unpaid again
        sale("YB900003").addProperty("orderStatus", "N");
        tappable(activity.findViewById(R.id.btn_submit)).performClick();
        Await.until(() -> activity.getString(R.string.take_money).equals(text(activity, R.id.btn_submit)));

        // An order id the server does not hold ends in a toast that names that id.
        start(ExtendOrderDetailActivity.class, new Intent().putExtra("SERVICEID", "YB999999"));
        awaitToast("延保订单 YB999999 不存在");
    }

    @Test
    public void showsTheRefundStepsOrWhyThereAreNone() {
        RefundDetailsActivity refund = start(RefundDetailsActivity.class, new Intent().putExtra("serviceId", "YB900002"));
        // content_layout becomes visible only after the refund record has loaded.
        Await.until(() -> refund.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        assertEquals("服务商：[顾客]申请[空调延保2年]退款", text(refund, R.id.tv_refund_title));
        assertEquals("示例保险公司审核通过", text(refund, R.id.tv_second_step_content));
        assertEquals(View.GONE, refund.findViewById(R.id.ll_four_step).getVisibility());
        // isShown also checks the view's ancestors, so the content inside the hidden fourth-step
        // row reads as not shown.
        assertFalse(refund.findViewById(R.id.tv_four_step_content).isShown());

        // The unpaid YB900003 has no refund record, so the screen shows its no-content layout with
        // the message instead.
        RefundDetailsActivity none = start(RefundDetailsActivity.class, new Intent().putExtra("serviceId", "YB900003"));
        Await.until(() -> none.findViewById(R.id.no_content_layout).getVisibility() == View.VISIBLE);
        assertEquals("该订单没有退款记录", text(none, R.id.tv_failed_message));
    }

    @Test
    public void listsTheMonthsPaidAndRefundedCommissions() {
        // sales of this month
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Stamping both sales with the current time in the yyyy-MM-dd HH:mm:ss form puts them in
        // this month's commissions.
        sale("YB900001").addProperty("orderCreationTime", now);
        sale("YB900002").addProperty("orderCreationTime", now);
        CommissionListActivity activity = start(CommissionListActivity.class, new Intent());
        Await.until(() -> list(activity, R.id.lv_commission_detail).getAdapter() != null);
        ListView paid = list(activity, R.id.lv_commission_detail);
        // The paid tab holds one row, with a commission containing 20.00.
        assertEquals(1, rows(paid).getCount());
        assertTrue(((TextView) row(paid, 0).findViewById(R.id.tv_commission)).getText().toString().contains("20.00"));
        assertFalse(activity.findViewById(R.id.tv_failed_message).isShown());

        tappable(activity.findViewById(R.id.rb_has_refund)).performClick();
        // The refunded tab reloads the same ListView, and the paid tab also had one row, so the
        // wait checks the count and the 30.00 amount together.
        Await.until(() -> rows(paid).getCount() == 1
                && ((TextView) row(paid, 0).findViewById(R.id.tv_commission)).getText().toString().contains("30.00"));
    }
}
