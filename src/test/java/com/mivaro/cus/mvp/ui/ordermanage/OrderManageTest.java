/*
 * Tests the outlet order management screen in the two modes chosen by the order manage type extra.
 * In occupy mode, given a material code, the screen lists the orders holding that part on a
 * two-page pager. In normal mode it opens a search popup at once. The page helper finds a pager
 * page by the order type in its fragment arguments, so checks do not depend on page position. The
 * occupy test follows a row into the order detail screen, which gets the order and material
 * through extras. The search test drives the popup's date checks through the pickDate helper.
 */
package com.mivaro.cus.mvp.ui.ordermanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.fittings.PartsScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/**
 * The outlet order management: the orders that take up a part of the engineer's stock (as the W
 * stock's "occupied" button opens it), one order's parts lines, and the order search of the
 * service tab's entry.
 */
public class OrderManageTest extends PartsScreenTest {

    /** The list page of the pager for this order type (2 unprocessed, 1 mine). */
    private static View page(OrderManageActivity screen, int orderType) {
        // Goes through every fragment the activity holds and matches an OrderManageFragment by its
        // ORDER_TYPE argument. If no page matches, the test fails with an AssertionError rather
        // than getting a null view.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderManageFragment && f.getArguments().getInt(OrderManageFragment.ORDER_TYPE) == orderType) {
                return f.getView();
            }
        }
        throw new AssertionError("no page of order type " + orderType);
    }

    @Test
    public void theOrdersTakingUpAPartAreListedAndOneOpens() {
        Intent occupation = new Intent().putExtra(OrderManageActivity.BUNDLE_KEY_CMMDTY_CODE, "M10005")
                .putExtra(OrderManageActivity.BUNDLE_KEY_ORDER_MANAGE_TYPE, OrderManageActivity.ORDER_MANGE_TYPE_OCCUPY);
        OrderManageActivity screen = Robolectric.buildActivity(OrderManageActivity.class, occupation).setup().get();
        ViewPager pager = screen.findViewById(R.id.vp_occupy);
        // The pager's adapter arrives asynchronously, so the pages are only looked up after it is
        // set.
        Await.until(() -> pager.getAdapter() != null);
        Gestures.settle();
        // the occupy mode has no search
        assertNull(shadowOf(screen.getApplication()).getLatestPopupWindow());

        // the one order that takes up the capacitor, on the unprocessed page
        ListView unprocessed = page(screen, 2).findViewById(R.id.lv_occupy);
        // With one matching order, the list is visible, the empty text is gone, and the adapter
        // counts 1.
        assertEquals(View.VISIBLE, unprocessed.getVisibility());
        assertEquals(View.GONE, page(screen, 2).findViewById(R.id.tv_order_empty).getVisibility());
        assertEquals(1, unprocessed.getAdapter().getCount());
        View row = shownRow(unprocessed, 0);
        assertEquals("SO2003", text(row, R.id.tv_service_id));
        assertEquals("M10005", text(row, R.id.tv_mater_code));
        assertEquals("X1", text(row, R.id.tv_order_mater_num));
        // The row's date must equal today's date as LocalDate.toString writes it, year-month-day.
        assertEquals(LocalDate.now().toString(), text(row, R.id.tv_order_date));
        assertEquals("已占用", text(row, R.id.tv_order_status));

        // my orders: none, the page says so; the tabs and the pager go together
        click(screen, R.id.rb_my_order);
        // Clicking the my-orders tab moves the pager to item 1. Setting item 0 afterwards checks
        // the unprocessed tab again, which covers both directions.
        assertEquals(1, pager.getCurrentItem());
        // The page of order type 1 has no orders, so its list hides and its empty text shows.
        assertEquals(View.GONE, page(screen, 1).findViewById(R.id.lv_occupy).getVisibility());
        assertEquals(View.VISIBLE, page(screen, 1).findViewById(R.id.tv_order_empty).getVisibility());
        pager.setCurrentItem(0);
        Gestures.settle();
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.rb_unprocess_order)).isChecked());

        // the row opens the order's parts lines
        Gestures.tappable(row).performClick();
        Intent detailIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The detail screen gets the order id under vbeln and the part under material.
        assertEquals("SO2003", detailIntent.getStringExtra("vbeln"));
        assertEquals("M10005", detailIntent.getStringExtra("material"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, detailIntent).setup().get();
        ListView lines = detail.findViewById(R.id.lv_access_order_details);
        // The lines load asynchronously, so the wait ends when the adapter holds the one line.
        Await.until(() -> lines.getAdapter().getCount() == 1);
        assertEquals("45.00", text(detail, R.id.tv_order_total_payment));
        // Asking the adapter for a view with no recycled view builds the line directly, so it can
        // be read without laying out the list.
        View line = lines.getAdapter().getView(0, null, lines);
        assertEquals("M10005", text(line, R.id.tv_mater_name));
        assertEquals("1", text(line, R.id.tv_mater_num));
        assertEquals("45.00", text(line, R.id.tv_mater_price));
        String info = text(line, R.id.tv_mater_info);
        // Each label is matched together with its trailing space, so the info text is checked as
        // label:value pieces. The info string serves as the failure message.
        assertTrue(info, info.contains("交货单:SO2003 ") && info.contains("单位:个 ") && info.contains("批次:B2401 ")
                && info.contains("状态:已占用 ") && info.contains("备注:空调压缩机电容 35uF "));
    }

    @Test
    public void aPartsOrderWithoutLinesSaysSo() {
        // The extras are built by hand, with empty dates and source type, for SO2001, which has no
        // lines for M10005.
        Intent intent = new Intent().putExtra("vbeln", "SO2001").putExtra("material", "M10005").putExtra("serviceOrder", "SO2001")
                .putExtra("startDate", "").putExtra("endDate", "").putExtra("sourceType", "").putExtra("isWdetail", "true");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // With no lines, the screen shows its toast, leaves the adapter empty and shows a total of
        // 0.00.
        awaitToast("没有查询到订单明细");
        assertEquals(0, ((ListView) detail.findViewById(R.id.lv_access_order_details)).getAdapter().getCount());
        assertEquals("0.00", text(detail, R.id.tv_order_total_payment));
    }

    /** Picks a date in the date dialog that the view opens. */
    private static void pickDate(View opener, LocalDate date) {
        // Clicks the opener, waits for a DatePickerDialog to be the latest showing dialog, sets
        // the date and presses its positive button.
        Gestures.tappable(opener).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0 while LocalDate counts from 1, so March, month 3,
        // is passed as 2.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        Gestures.tappable(dialog.getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        Gestures.settle();
    }

    @Test
    public void theSearchChecksItsDatesAndQueries() {
        // Normal mode gets no material code, only the mode.
        Intent normal = new Intent().putExtra(OrderManageActivity.BUNDLE_KEY_ORDER_MANAGE_TYPE, OrderManageActivity.ORDER_MANGE_TYPE_NORMAL);
        OrderManageActivity screen = Robolectric.buildActivity(OrderManageActivity.class, normal).setup().get();
        Gestures.settle();
        // the search opens with the screen, from today to today, for part applications
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        View search = popup.getContentView();
        String today = LocalDate.now().toString();
        assertEquals(today, text(search, R.id.tv_date_start));
        assertEquals(today, text(search, R.id.tv_date_end));
        // The search starts with the first type button checked.
        assertTrue(((android.widget.RadioButton) search.findViewById(R.id.rb_one)).isChecked());

        // one row of types acts with the other as one group
        Gestures.tappable(search.findViewById(R.id.rb_four)).performClick();
        assertFalse(((android.widget.RadioButton) search.findViewById(R.id.rb_one)).isChecked());
        assertTrue(((android.widget.RadioButton) search.findViewById(R.id.rb_four)).isChecked());

        // A start of tomorrow against an end of today puts the start after the end.
        pickDate(search.findViewById(R.id.view_date_start), LocalDate.now().plusDays(1));
        assertEquals(LocalDate.now().plusDays(1).toString(), text(search, R.id.tv_date_start));
        Gestures.tappable(search.findViewById(R.id.btn_confirm)).performClick();
        assertEquals("开始日期不能晚于结束日期", toast());

        // With the end at today, a start eight days back is refused and the popup stays open.
        pickDate(search.findViewById(R.id.view_date_start), LocalDate.now().minusDays(8));
        Gestures.tappable(search.findViewById(R.id.btn_confirm)).performClick();
        assertEquals("查询日期不能超过今天", toast());
        assertTrue(popup.isShowing());

        // Seven days back passes both checks, so the popup closes and the query starts.
        pickDate(search.findViewById(R.id.view_date_start), LocalDate.now().minusDays(7));
        Gestures.tappable(search.findViewById(R.id.btn_confirm)).performClick();
        assertFalse(popup.isShowing());
        // the query runs behind a loading dialog that its answer closes
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        // Right after confirm, the latest dialog is the loading dialog. The wait ends when the
        // query's answer closes it.
        assertTrue(loading instanceof com.mivaro.cus.mvp.widget.DialogProgressSn);
        Await.until(() -> !loading.isShowing());
    }
}
