/*
 * Exercises DateSelectorDialog on a bare activity: the constructor takes the earliest and latest
 * dates, whether days are shown and whether the time-of-day picker is shown. show opens the dialog
 * on a date, and confirm hands the callback the picked date and time of day. confirm taps the
 * latest dialog's confirm button and scroll drags one of its pickers by whole items with real
 * touch events. The tests cover clamping to the range, month-only results, scrolling from days
 * that don't exist in the new month and refused input.
 */
package com.mivaro.datetimepicker;

import static com.mivaro.cus.mvp.ui.base.Gestures.settle;
import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DateSelectorDialogTest {

    private Activity mActivity;
    private String mResult;
    private String mTimeSpace;
    /**
     * Keeps only the last result, so each check reads what the most recent confirm delivered.
     */
    private final DateSelectorDialog.ResultCallback mCallback = new DateSelectorDialog.ResultCallback() {
        @Override
        public void onResult(String selectTime, String timeSpace) {
            mResult = selectTime;
            mTimeSpace = timeSpace;
        }
    };

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Dialog confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tappable(dialog.findViewById(R.id.btn_confirm)).performClick();
        return dialog;
    }

    @Test
    public void confirmReturnsTheShownDateWithItsWeekdayInTheTitle() {
        // 20 February 2024 fell on a Tuesday, hence "周二" in the title; with the time-of-day picker
        // shown and not moved, confirm reports "上午".
        new DateSelectorDialog(mActivity, "2024-01-15", "2024-03-10", true, true, mCallback).show("2024-02-20");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2024年02月20日周二", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.time_space_pv).getVisibility());
        confirm();
        assertEquals("2024-02-20", mResult);
        assertEquals("上午", mTimeSpace);
    }

    @Test
    public void aDateOutsideTheRangeSnapsToItsBounds() {
        // A date before the range confirms as the start (2023-12-01 gives 2024-01-15), one after
        // it as the end (2025-06-01 gives 2024-03-10).
        new DateSelectorDialog(mActivity, "2024-01-15", "2024-03-10", true, false, mCallback).show("2023-12-01");
        confirm();
        assertEquals("2024-01-15", mResult);
        new DateSelectorDialog(mActivity, "2024-01-15", "2024-03-10", true, false, mCallback).show("2025-06-01");
        confirm();
        assertEquals("2024-03-10", mResult);
    }

    @Test
    public void withoutDaysTheResultIsAMonth() {
        // With days off the day picker is hidden and the result drops the day: 2023-07-19 confirms
        // as "2023-07".
        new DateSelectorDialog(mActivity, "2022-05-01", "2024-03-10", false, false, mCallback).show("2023-07-19");
        Dialog dialog = confirm();
        assertEquals(View.GONE, dialog.findViewById(R.id.day_pv).getVisibility());
        assertEquals("2023-07", mResult);
    }

    @Test
    public void aYearScrolledFromALeapDayStaysInFebruary() {
        // as the commission list opens it on February 29
        new DateSelectorDialog(mActivity, "1900-01-01", "2100-12-31", false, false, mCallback).show("2024-02-29");
        // Dragging down one item moves the year from 2024 to 2023; February has no 29th that year,
        // yet the month stays February.
        scroll(R.id.year_pv, 1);
        confirm();
        assertEquals("2023-02", mResult);
    }

    @Test
    public void aMonthScrolledFromTheThirtyFirstIsTheChosenMonth() {
        new DateSelectorDialog(mActivity, "1900-01-01", "2100-12-31", false, false, mCallback).show("2024-01-31");
        // Dragging up one item moves January to February although February has no 31st.
        scroll(R.id.month_pv, -1);
        confirm();
        assertEquals("2024-02", mResult);
    }

    /** A finger drags the picker by the given number of items (down is positive) and lifts. */
    private static void scroll(int pickerId, int items) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View picker = tappable(dialog.findViewById(pickerId));
        int[] at = new int[2];
        picker.getLocationInWindow(at);
        float x = at[0] + picker.getWidth() / 2f;
        float y = at[1] + picker.getHeight() / 2f;
        float dy = items * picker.getResources().getDimension(R.dimen.dialog_date_item_height);
        long down = SystemClock.uptimeMillis();
        dialog.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        dialog.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        dialog.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    @Test(expected = IllegalArgumentException.class)
    public void anInvalidBoundIsRefused() {
        // Month 13 cannot be parsed, so the constructor throws before any dialog exists.
        new DateSelectorDialog(mActivity, "2024-13-01", "2024-03-10", true, false, mCallback);
    }

    @Test
    public void anInvalidSelectionOrAnEmptyRangeShowsNothing() {
        // February 30 is not a date and a range whose start equals its end is empty; neither show
        // opens a dialog, so no dialog was shown in this test.
        new DateSelectorDialog(mActivity, "2024-01-15", "2024-03-10", true, false, mCallback).show("2024-02-30");
        new DateSelectorDialog(mActivity, "2024-03-10", "2024-03-10", true, false, mCallback).show("2024-03-10");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
