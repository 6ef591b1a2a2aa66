/*
 * Drives the cancel flow of one order under Robolectric, from the task detail's cancel button to a
 * successful submit. The cancel screen's submit is pressed after each missing input, so its checks
 * are seen in their order: reason, remark, photo, then photo count. The reason comes from a
 * separate reason-list screen. Because both activities are built on their own, the picker's result
 * is handed back to the cancel screen by hand with receiveResult. The second test checks only the
 * remark field's handling of a typed character.
 */
package com.mivaro.cus.mvp.ui.ordercancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Cancelling an order from its task detail: reason, remark, submit. */
public class OrderCancelTest extends TaskScreenTest {

    @Test
    public void cancelsWithAReasonARemarkAndPhotos() throws Exception {
        // the customer was called before
        order("SO2007").addProperty("callNumber", "1");
        TaskDetailActivity detail = openTask("SO2007");
        click(detail.findViewById(R.id.base_nav_cancel_rl));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderCancelActivity.class.getName(), intent.getComponent().getClassName());
        OrderCancelActivity screen = Robolectric.buildActivity(OrderCancelActivity.class, intent).setup().get();
        // the order's one mark, its source, and no empty ones
        assertEquals(List.of("天猫旗舰店"), shownMarks(screen));
        assertEquals("请在备注中填写顾客取消原因", text(screen, R.id.tv_tip));

        // With nothing filled in, the submit stops at the first check, the missing reason.
        click(screen.findViewById(R.id.bt_submit));
        assertEquals("请选择服务订单的取消原因！", toast());

        click(screen.findViewById(R.id.tv_select_reason));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(CancelReasonActivity.class.getName(), pick.getComponent().getClassName());
        ActivityController<CancelReasonActivity> reasons = Robolectric.buildActivity(CancelReasonActivity.class, pick).setup();
        ListView list = reasons.get().findViewById(R.id.lv_reason);
        // The reason list fills asynchronously. Waiting for more than one child makes sure index 1
        // exists before it is clicked.
        Await.until(() -> list.getAdapter() != null && list.getChildCount() > 1);
        click(list.getChildAt(1).findViewById(R.id.tv_reasons));
        assertTrue(reasons.get().isFinishing());
        // The picker's result code and intent are passed back by hand, so the cancel screen
        // receives the picked reason as it would from a real result.
        shadowOf(screen).receiveResult(pick, shadowOf(reasons.get()).getResultCode(), shadowOf(reasons.get()).getResultIntent());
        assertEquals("重复派单", ((TextView) screen.findViewById(R.id.tv_select_reason)).getText().toString());

        // With a reason set, the next check that fails is the remark.
        click(screen.findViewById(R.id.bt_submit));
        assertEquals("请填写服务订单的备注！", toast());

        ((EditText) screen.findViewById(R.id.ed_reason)).setText("系统重复派单");
        click(screen.findViewById(R.id.bt_submit));
        // With a remark set, the photos are checked next. One photo is not enough and the toast
        // asks for two, and the submit goes through after the second pickPhotos call with 2.
        assertEquals("请拍摄照片", toast());
        pickPhotos(screen, 1);
        click(screen.findViewById(R.id.bt_submit));
        assertEquals("请拍摄2张照片", toast());
        pickPhotos(screen, 2);
        click(screen.findViewById(R.id.bt_submit));
        awaitToast("取消成功！");
        // The order record is read again after the submit, so the submit's writes show up there.
        // C02 is the cancel code asserted for the reason picked at list index 1.
        assertEquals("E0008", order("SO2007").get("orderStatusCode").getAsString());
        assertEquals("C02", order("SO2007").getAsJsonObject("jobInfo").get("cancelCode").getAsString());
    }

    @Test
    public void aForbiddenCharacterTypedInTheRemarkIsTakenOutAndTheRestKept() {
        order("SO2007").addProperty("callNumber", "1");
        TaskDetailActivity detail = openTask("SO2007");
        click(detail.findViewById(R.id.base_nav_cancel_rl));
        OrderCancelActivity screen = Robolectric.buildActivity(OrderCancelActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText remark = screen.findViewById(R.id.ed_reason);
        remark.setText("顾客今天不在家");
        // Inserting a percent sign at index 2 of the seven-character remark must leave the text as
        // it was. The field drops the inserted character and keeps the rest.
        remark.getText().insert(2, "%");
        assertEquals("顾客今天不在家", remark.getText().toString());
    }
}
