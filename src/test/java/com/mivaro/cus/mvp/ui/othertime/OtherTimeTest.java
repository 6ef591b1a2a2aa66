/*
 * Runs the reschedule flow of one order from the task detail's other-time button to a successful
 * submit. The submit is pressed after each step to see the next missing input in order: time,
 * reason, remark, location permission, photos. The time comes from a dialog picker. The reason
 * comes from a separate list screen whose result is passed back by hand with receiveResult. After
 * success, the booked date, remark and reason are read back from the order record.
 */
package com.mivaro.cus.mvp.ui.othertime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.taskdetail.v4.TaskDetailActivity;
import com.mivaro.cus.mvp.ui.tasklist.TaskScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Rescheduling an order from its task detail: date and time slot, reason, remark, photos. */
public class OtherTimeTest extends TaskScreenTest {

    @Test
    public void reschedulesToAPickedDay() throws Exception {
        order("SO2007").addProperty("callNumber", "1");
        TaskDetailActivity detail = openTask("SO2007");
        click(detail.findViewById(R.id.base_nav_other_rl));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(OtherTimeActivity.class.getName(), intent.getComponent().getClassName());
        OtherTimeActivity screen = Robolectric.buildActivity(OtherTimeActivity.class, intent).setup().get();
        // the order's one mark, its source, and no empty ones
        assertEquals(List.of("天猫旗舰店"), shownMarks(screen));

        click(screen.findViewById(R.id.bt_submit));
        assertEquals("请选择服务订单的另约时间！", toast());

        click(screen.findViewById(R.id.tv_select_time));
        // Confirming the picker without changing anything takes its first offered day and slot.
        Dialog picker = awaitDialog(R.id.btn_confirm);
        click(picker.findViewById(R.id.btn_confirm));
        // the first day offered is today, in the morning slot
        String picked = ((TextView) screen.findViewById(R.id.tv_select_time)).getText().toString();
        // The picked text ends with a space and the slot, so the morning slot is checked at the
        // end of the text.
        assertTrue(picked, picked.endsWith(" 09:00-14:00"));

        click(screen.findViewById(R.id.bt_submit));
        assertEquals("请选择服务订单的另约原因！", toast());
        click(screen.findViewById(R.id.tv_select_reason));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(OtherTimeReasonActivity.class.getName(), pick.getComponent().getClassName());
        ActivityController<OtherTimeReasonActivity> reasons = Robolectric.buildActivity(OtherTimeReasonActivity.class, pick).setup();
        ListView list = reasons.get().findViewById(R.id.lv_reason);
        // The list fills asynchronously. Child 0's text is read before the click so it can be
        // compared on the screen and in the order afterwards.
        Await.until(() -> list.getAdapter() != null && list.getChildCount() > 0);
        String reason = ((TextView) list.getChildAt(0).findViewById(R.id.tv_reasons)).getText().toString();
        click(list.getChildAt(0).findViewById(R.id.tv_reasons));
        assertTrue(reasons.get().isFinishing());
        shadowOf(screen).receiveResult(pick, shadowOf(reasons.get()).getResultCode(), shadowOf(reasons.get()).getResultIntent());
        assertEquals(reason, ((TextView) screen.findViewById(R.id.tv_select_reason)).getText().toString());

        // the remark starts with the order's service memo
        ((EditText) screen.findViewById(R.id.ed_reason)).setText("");
        click(screen.findViewById(R.id.bt_submit));
        assertEquals("请填写服务订单的备注！", toast());
        ((EditText) screen.findViewById(R.id.ed_reason)).setText("顾客出差");
        click(screen.findViewById(R.id.bt_submit));
        // no location permission: the submit stops until it is granted
        assertEquals("请开启应用GPS定位权限！", toast());
        // Granting both location permissions lets the next submit get past the permission check to
        // the photo check.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        click(screen.findViewById(R.id.bt_submit));
        assertEquals("请拍摄照片", toast());
        pickPhotos(screen, 2);
        click(screen.findViewById(R.id.bt_submit));
        awaitToast("另约成功");
        // The first ten characters of the picked text, before the space and slot, must be what the
        // order's bookDate holds.
        assertEquals(picked.substring(0, 10), order("SO2007").getAsJsonObject("jobInfo").get("bookDate").getAsString());
        assertEquals("顾客出差", order("SO2007").getAsJsonObject("jobInfo").get("anotherDateReasonRemark").getAsString());
        assertEquals(reason, order("SO2007").getAsJsonObject("jobInfo").get("anotherDateReasonDesc").getAsString());
    }
}
