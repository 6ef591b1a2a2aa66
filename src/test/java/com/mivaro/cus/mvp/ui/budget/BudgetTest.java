/*
 * Walks the budget flow from a task's detail screen into BudgetActivity, building each activity
 * from the intent the previous one started. The order's JSON is first edited so the add-budget
 * entry shows. The test then checks the first layout and that submit is refused before a code is
 * sent. It checks that a wrong code is refused, and that the right code lets submit pass a confirm
 * dialog and store budgetFlag and a price list on the order. The second test lets the resend
 * countdown run out after a correct check and expects submit still to reach the confirm dialog.
 */
package com.mivaro.cus.mvp.ui.budget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.taskdetail.v4.TaskDetailActivity;
import com.mivaro.cus.mvp.ui.tasklist.TaskScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The budget of a signed-in repair order, confirmed by the customer's SMS code. */
public class BudgetTest extends TaskScreenTest {

    @Test
    public void savesTheBudgetOnceTheCustomerCodeIsChecked() {
        // called and signed in at the customer
        order("SO2002").addProperty("callNumber", "1");
        // callNumber 1 together with orderPlan 3 is the state in which the detail screen is
        // expected to show the add-budget entry, as the next assertion checks.
        order("SO2002").addProperty("orderPlan", "3");
        TaskDetailActivity detail = openTask("SO2002");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.base_service_add_budget).getVisibility());
        click(detail.findViewById(R.id.base_service_add_budget));
        // The entry starts BudgetActivity for a result, so the test waits for that pending request
        // before taking the intent.
        Await.until(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(BudgetActivity.class.getName(), intent.getComponent().getClassName());
        BudgetActivity screen = Robolectric.buildActivity(BudgetActivity.class, intent).setup().get();
        // tv_total is filled once the budget loads, so waiting for it keeps the layout checks from
        // running on an empty screen.
        Await.until(() -> !text(screen, R.id.tv_total).isEmpty());
        // the items are listed (a service row shows its price, not a price box), the customer has a
        // phone: no add button of an empty budget, no signature pad, no code field before a code is sent
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bt_submit).getVisibility());
        View row = shownRow(screen.findViewById(R.id.lv_service), 0);
        assertTrue(row.findViewById(R.id.tv_price).isShown() && !row.findViewById(R.id.tv_input_price).isShown());
        for (int hidden : new int[]{R.id.bt_add_budget, R.id.signature_pad, R.id.ed_jym}) {
            assertTrue(!screen.findViewById(hidden).isShown());
        }

        click(screen.findViewById(R.id.bt_submit));
        // Submitting before any code was requested gives the please-get-code toast and does not
        // open a dialog.
        assertEquals(screen.getString(R.string.please_getMsg), toast());

        click(screen.findViewById(R.id.tv_get_jym));
        Await.until(() -> screen.findViewById(R.id.tv_get_jym).isEnabled());
        click(screen.findViewById(R.id.ed_jym));
        // ed_jym is not typed into directly: tapping it opens a dialog whose ed_input takes the
        // code and whose tv_input_enter confirms it.
        Dialog input = awaitDialog(R.id.tv_input_enter);
        ((EditText) input.findViewById(R.id.ed_input)).setText("654321");
        click(input.findViewById(R.id.tv_input_enter));
        // Any toast other than the earlier please-get-code one means the check of 654321 has
        // answered, so submit is then tried with that rejected code.
        Await.until(() -> toast() != null && !toast().equals(screen.getString(R.string.please_getMsg)));
        click(screen.findViewById(R.id.bt_submit));
        assertEquals(screen.getString(R.string.check_jym_false), toast());

        click(screen.findViewById(R.id.ed_jym));
        input = awaitDialog(R.id.tv_input_enter);
        ((EditText) input.findViewById(R.id.ed_input)).setText("123456");
        click(input.findViewById(R.id.tv_input_enter));
        // The same dialog path with 123456 is expected to produce the success toast, which the
        // later submit depends on.
        awaitToast(screen.getString(R.string.check_jym_success));

        click(screen.findViewById(R.id.bt_submit));
        // Submit now opens a confirm dialog, and tapping its tv_enter sends the budget.
        click(awaitDialog(R.id.tv_enter).findViewById(R.id.tv_enter));
        Await.until(screen::isFinishing);
        // The screen finishes with RESULT_OK for the detail screen that asked for it. The fake
        // server's order then has budgetFlag 1 and a non-empty budget price list.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("1", order("SO2002").get("budgetFlag").getAsString());
        assertTrue(order("SO2002").getAsJsonObject("chargeInfo").getAsJsonArray("budgetPriceList").size() > 0);
    }

    @Test
    public void aCheckedCodeStillSubmitsOnceTheResendCountdownHasRunOut() {
        order("SO2002").addProperty("callNumber", "1");
        order("SO2002").addProperty("orderPlan", "3");
        TaskDetailActivity detail = openTask("SO2002");
        click(detail.findViewById(R.id.base_service_add_budget));
        Await.until(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        // This is the same path as the first test, but without the layout checks.
        BudgetActivity screen = Robolectric.buildActivity(BudgetActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        Await.until(() -> !text(screen, R.id.tv_total).isEmpty());
        click(screen.findViewById(R.id.tv_get_jym));
        Await.until(() -> screen.findViewById(R.id.tv_get_jym).isEnabled());
        click(screen.findViewById(R.id.ed_jym));
        Dialog input = awaitDialog(R.id.tv_input_enter);
        ((EditText) input.findViewById(R.id.ed_input)).setText("123456");
        click(input.findViewById(R.id.tv_input_enter));
        awaitToast(screen.getString(R.string.check_jym_success));

        // the 60 s resend countdown ends before the engineer submits
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(screen.findViewById(R.id.bt_submit));
        // Reaching the confirm dialog shows the successful check was kept when the countdown
        // ended.
        assertTrue(ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter) != null);
    }
}
