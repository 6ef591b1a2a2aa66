/*
 * Checks the older task tab's to-do list: the day it shows, how the calendar screen changes that
 * day, and the path from calling a customer to sending them an SMS. openTodoList builds
 * MiaoshifuActivity and waits for a filled list, keeping the screen and its list in fields that
 * each test reads afterward. cell walks the calendar's view tree to find a day's cell. Results
 * pass between screens by hand: the calendar's result intent is fed back with receiveResult, and
 * the dial and the SMS are checked through the recorded intents and the stored order.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListView;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarCellView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/** The older task tab's lists (MiaoshifuActivity with TaskMainFragment): the day they show, and the SMS to a customer. */
public class TaskListV3Test extends TaskScreenTest {

    /**
     * Both fields are set by openTodoList, which each test calls first.
     */
    private MiaoshifuActivity mScreen;
    private ListView mTodo;

    private void openTodoList() {
        mScreen = Robolectric.buildActivity(MiaoshifuActivity.class).setup().get();
        Await.until(() -> mScreen.findViewById(R.id.lv_task_list) != null);
        mTodo = ((PullToRefreshListView) mScreen.findViewById(R.id.lv_task_list)).getRefreshableView();
        // The adapter arrives only after the orders load, so both its presence and its count are
        // polled.
        Await.until(() -> mTodo.getAdapter() != null && mTodo.getAdapter().getCount() > 0);
    }

    /** The cell of this day of the month among the month's own days (not the neighbours' shown around them). */
    private static View cell(View root, int dayOfMonth) {
        // Neighbouring months' days carry the same numbers, so isCurrentMonth stops, for example,
        // the next month's 1 from matching this month's 1st.
        if (root instanceof CalendarCellView) {
            CalendarCellView c = (CalendarCellView) root;
            return c.isCurrentMonth() && String.valueOf(dayOfMonth).equals(c.getDayOfMonthTextView().getText().toString()) ? root : null;
        }
        // Searches the children depth first and returns the first match; a view that is neither a
        // cell nor a group yields null.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = cell(((ViewGroup) root).getChildAt(i), dayOfMonth);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theCalendarPicksTheDayOfTheList() {
        openTodoList();
        // The header starts on today's date in month-and-day form.
        assertEquals(new SimpleDateFormat("MM月dd日").format(new Date()), ((TextView) mScreen.findViewById(R.id.tv_date)).getText().toString());
        // today's four open orders and the list's footer; they are marked as today's
        assertEquals(5, mTodo.getAdapter().getCount());
        // Row 0 is built from the adapter with no convert view, so it reflects the adapter's
        // current data.
        assertEquals(View.VISIBLE, mTodo.getAdapter().getView(0, null, mTodo).findViewById(R.id.iv_today).getVisibility());
        assertEquals("客户姓名：", text(mTodo.getAdapter().getView(0, null, mTodo), R.id.tv_client_name_label));

        click(mScreen.findViewById(R.id.view_show_calendar));
        // The calendar is started for a result, so its intent is found among the for-result starts
        // and the calendar is built from it.
        ShadowActivity.IntentForResult asked = shadowOf(mScreen).getNextStartedActivityForResult();
        assertEquals(CalendarActivity.class.getName(), asked.intent.getComponent().getClassName());
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, asked.intent).setup().get();
        CalendarPickerView picker = calendar.findViewById(R.id.calendar_view);
        Gestures.settle();
        // Midnight today in the system zone, the same form the picked date takes below.
        Date today = Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant());
        assertEquals(today, picker.getSelectedDate());

        // a tap on tomorrow hands it back
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        Date day = Date.from(tomorrow.atStartOfDay(ZoneId.systemDefault()).toInstant());
        // scrollToDate moves the list, and settle lets its months lay out before a cell is
        // searched for.
        picker.scrollToDate(day);
        Gestures.settle();
        // the month scrolled to comes first
        View cell = cell(picker.getChildAt(0), tomorrow.getDayOfMonth());
        assertNotNull(cell);
        // Clicking the cell finishes the calendar with RESULT_OK and the date under "date", which
        // the tab reads back.
        Gestures.tappable(cell).performClick();
        assertTrue(calendar.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        Intent picked = shadowOf(calendar).getResultIntent();
        assertEquals(day, picked.getSerializableExtra("date"));

        // the to-do list shows that day: the water heater installation of tomorrow
        shadowOf(mScreen).receiveResult(asked.intent, Activity.RESULT_OK, picked);
        // The header follows the picked day at once, but the list reloads later, hence the wait
        // for two rows: SO2007 and the footer.
        assertEquals(new SimpleDateFormat("MM月dd日").format(day), ((TextView) mScreen.findViewById(R.id.tv_date)).getText().toString());
        Await.until(() -> mTodo.getAdapter() != null && mTodo.getAdapter().getCount() == 2);
        View row = shownRow(mTodo, 0);
        assertEquals("SO2007", ((TextView) row.findViewById(R.id.tv_service_id)).getText().toString());
        // LocalDate prints as year-month-day, which is the date part of the row's booked time.
        assertEquals(tomorrow + " 09:00:00", ((TextView) row.findViewById(R.id.tv_book_time)).getText().toString());
        // INVISIBLE rather than GONE, so the today mark keeps its space on rows of other days.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_today).getVisibility());
    }

    @Test
    public void aCustomerCalledFromTheListGetsAnSms() {
        openTodoList();
        View row = shownRow(mTodo, 0);
        String orderId = ((TextView) row.findViewById(R.id.tv_service_id)).getText().toString();
        // The number comes from the stored order, so the dial and SMS checks use no fixed phone
        // number.
        String mobile = order(orderId).getAsJsonObject("basicInfo").get("mobPhoneNum").getAsString();
        // no SMS before a call
        assertEquals(View.GONE, row.findViewById(R.id.btn_sms).getVisibility());

        click(row.findViewById(R.id.btn_contact));
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), mobile) != null);
        // Tapping the number in the call dialog starts the dialer, whose intent the application's
        // shadow records.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), mobile));
        Intent dial = shadowOf(mScreen.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + mobile, dial.getDataString());

        // after the call the row offers the SMS, which asks first and then sends
        row = shownRow(mTodo, 0);
        // A fresh row is read, because the earlier view was built before the call.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_sms).getVisibility());
        click(row.findViewById(R.id.btn_sms));
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "短信提醒") != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Confirming the prompt sends the SMS; the stored order's smsLog then holds one entry for
        // the customer's number.
        click(withText(ask.getWindow().getDecorView(), "确定"));
        awaitToast("短信发送成功！");
        JsonArray sent = order(orderId).getAsJsonArray("smsLog");
        assertEquals(1, sent.size());
        assertEquals(mobile, sent.get(0).getAsJsonObject().get("phoneno").getAsString());
    }
}
