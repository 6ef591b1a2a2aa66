/*
 * Runs the another-day flow from the older task detail screen: the engineer signs in on the order,
 * taps the another-day button, and the intent that tap recorded is rebuilt into
 * TaskFinishOtherDayActivity_V3. The form is submitted after each field is filled, so the date,
 * reason and remark checks fire one after another in that order. After a successful submit the
 * order is read back from the server store to confirm what it received. signedIn and openFor share
 * the launch steps.
 */
package com.mivaro.cus.mvp.ui.taskotherday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.Material;
import com.mivaro.cus.mvp.ui.atpcheck.AtpCheckActivity;
import com.mivaro.cus.mvp.ui.taskdetail.TaskDetailActivity_V3;
import com.mivaro.cus.mvp.ui.tasklist.TaskScreenTest;
import com.mivaro.cus.utils.DateTimeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Another day from the older detail screen: for an exchange order (ZS24) a day the server offers, else a day from tomorrow; a reason, a remark. */
public class TaskFinishOtherDayTest extends TaskScreenTest {

    @Test
    public void movesTheOrderToAnOfferedDay() {
        TaskDetailActivity_V3 detail = signedIn("SO2008");
        click(detail.findViewById(R.id.task_detail_other));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(TaskFinishOtherDayActivity_V3.class.getName(), intent.getComponent().getClassName());
        // Robolectric records the start instead of launching it, so the recorded intent is
        // replayed into a new activity.
        TaskFinishOtherDayActivity_V3 screen = Robolectric.buildActivity(TaskFinishOtherDayActivity_V3.class, intent).setup().get();

        click(screen.findViewById(R.id.bt_submit));
        assertEquals(screen.getString(R.string.toast_error_date_required), toast());

        click(screen.findViewById(R.id.tv_other_date));
        // For this order the date tap opens an alert dialog with a bt_date button, not a
        // DatePickerDialog, and the wait covers both the dialog and its button appearing.
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_date) != null);
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_date));
        String day = ((TextView) screen.findViewById(R.id.tv_other_date)).getText().toString();
        // Only the length is checked because the offered day comes from the server; the exact text
        // is kept so it can be compared with the stored bookDate.
        assertEquals(10, day.length());

        click(screen.findViewById(R.id.bt_submit));
        assertEquals("请选择另约原因！", toast());
        click(screen.findViewById(R.id.tv_other_reason));
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(reasons).clickOnItem(0);
        assertFalse(screen.findViewById(R.id.tv_apply).isShown()); // this reason takes no materials

        click(screen.findViewById(R.id.bt_submit));
        assertEquals("备注不能为空！", toast());
        ((EditText) screen.findViewById(R.id.et_remark)).setText("顾客出差");
        click(screen.findViewById(R.id.bt_submit));
        // The submit reaches the server asynchronously, so the success toast is awaited before the
        // order is read.
        awaitToast("另约成功！");
        assertEquals(day, order("SO2008").getAsJsonObject("jobInfo").get("bookDate").getAsString());
        assertEquals("顾客出差", order("SO2008").getAsJsonObject("jobInfo").get("anotherDateReasonRemark").getAsString());
    }

    /** The older detail of the order once the engineer has signed in there: then it offers the job's actions. */
    private static TaskDetailActivity_V3 signedIn(String orderId) {
        Intent open = new Intent().putExtra("serviceId", orderId);
        TaskDetailActivity_V3 detail = Robolectric.buildActivity(TaskDetailActivity_V3.class, open).setup().get();
        // The job's action buttons appear only after signing in, so waiting for task_detail_other
        // to be shown keeps callers from clicking it too early.
        signIn(detail, orderId);
        Await.until(() -> detail.findViewById(R.id.task_detail_other).isShown());
        return detail;
    }

    /** The screen as the older detail's "another day" button opens it for the order. */
    private static TaskFinishOtherDayActivity_V3 openFor(String orderId) {
        TaskDetailActivity_V3 detail = signedIn(orderId);
        click(detail.findViewById(R.id.task_detail_other));
        return Robolectric.buildActivity(TaskFinishOtherDayActivity_V3.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    @Test
    public void otherOrdersPickADayFromTomorrow() {
        // SO2001 takes the non-exchange path, so the date tap opens a plain DatePickerDialog.
        TaskFinishOtherDayActivity_V3 screen = openFor("SO2001");

        click(screen.findViewById(R.id.tv_other_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Confirming without moving the picker accepts its initial day, which must equal tomorrow
        // as formatted by DateTimeUtils.formatDate.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(DateTimeUtils.formatDate(tomorrow.getTime()), ((TextView) screen.findViewById(R.id.tv_other_date)).getText().toString());
    }

    @Test
    public void missingPartsShowAndSendThePickedMaterials() {
        TaskFinishOtherDayActivity_V3 screen = openFor("SO2001");
        awaitAnswer();
        click(screen.findViewById(R.id.tv_other_reason));
        // Index 2 is the reason checked on the next line, and choosing it shows the materials
        // list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("缺少配件", ((TextView) screen.findViewById(R.id.tv_other_reason)).getText().toString());
        assertTrue(screen.findViewById(R.id.lv_materials).isShown());

        // a part as the stock check hands it back through the shop car and ApplyFittingsActivity
        click(screen.findViewById(R.id.tv_apply));
        Intent apply = shadowOf(screen).getNextStartedActivity();
        Material part = new Material();
        part.setMaterCode("M20011");
        part.setMaterDesc("洗衣机排水泵");
        part.setMaterNumber("1");
        part.setMaterPrice("65.00");
        // receiveResult delivers RESULT_OK with a one-part list under
        // AtpCheckActivity.MATERIAL_LIST, as the apply screen would, and the adapter then holds
        // that one part.
        shadowOf(screen).receiveResult(apply, Activity.RESULT_OK,
                new Intent().putExtra(AtpCheckActivity.MATERIAL_LIST, new ArrayList<>(List.of(part))));
        assertEquals(1, ((ListView) screen.findViewById(R.id.lv_materials)).getAdapter().getCount());

        click(screen.findViewById(R.id.tv_other_date));
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) screen.findViewById(R.id.et_remark)).setText("等配件");
        click(screen.findViewById(R.id.bt_submit));
        awaitToast("另约成功！");
        // The server stores each picked material in anotherDateMaterList with its code under
        // materProduct, here M20011.
        JsonObject sent = order("SO2001").getAsJsonObject("jobInfo").getAsJsonArray("anotherDateMaterList").get(0).getAsJsonObject();
        assertEquals("M20011", sent.get("materProduct").getAsString());
    }
}
