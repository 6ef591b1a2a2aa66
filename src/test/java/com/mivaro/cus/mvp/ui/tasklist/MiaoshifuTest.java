/*
 * Follows an order through the older task tab: the to-do list, the V3 detail opened from its first
 * row, and the V3 cancel screen, with each step checked against the stored order. The base class
 * logs in and starts location before the test. click taps one view per frame, and signIn waits for
 * the detail to load before signing in, which must happen before the cancel action shows.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListView;
import com.mivaro.cus.mvp.ui.taskcancel.TaskCancelActivity_V3;
import com.mivaro.cus.mvp.ui.taskdetail.TaskDetailActivity_V3;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The older task tab (MiaoshifuActivity with TaskMainFragment): the to-do list, the V3 detail and its cancelling. */
public class MiaoshifuTest extends TaskScreenTest {

    @Test
    public void listsTheOrdersToDoOpensOneAndCancelsIt() {
        MiaoshifuActivity screen = Robolectric.buildActivity(MiaoshifuActivity.class).setup().get();
        Await.until(() -> screen.findViewById(R.id.lv_task_list) != null);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_task_list)).getRefreshableView();
        // The list fills asynchronously, so the wait is for a non-empty adapter before anything is
        // counted.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // today's open orders of the engineer (and the list's footer)
        assertEquals(5, list.getAdapter().getCount());
        View row = shownRow(list, 0);
        // The order id is read off the row, so the later checks do not depend on which order sorts
        // first.
        String orderId = ((TextView) row.findViewById(R.id.tv_service_id)).getText().toString();
        assertEquals("E0004", order(orderId).get("orderStatusCode").getAsString());

        click(row.findViewById(R.id.ll_task_list_item));
        // The tap only records the started intent; the detail screen is then built by hand from
        // that intent.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskDetailActivity_V3.class.getName(), intent.getComponent().getClassName());
        TaskDetailActivity_V3 detail = Robolectric.buildActivity(TaskDetailActivity_V3.class, intent).setup().get();
        // the job's actions come once the engineer has signed in at the customer's
        signIn(detail, orderId);
        Await.until(() -> shadowOf(detail).getNextStartedActivity() == null && detail.findViewById(R.id.task_detail_cancel).isShown());

        click(detail.findViewById(R.id.task_detail_cancel));
        Intent cancelIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(TaskCancelActivity_V3.class.getName(), cancelIntent.getComponent().getClassName());
        TaskCancelActivity_V3 cancel = Robolectric.buildActivity(TaskCancelActivity_V3.class, cancelIntent).setup().get();
        // OK is pressed three times: with no reason, with a reason but no remark, and then with
        // both; each of the first two presses is refused with a toast.
        click(cancel.findViewById(R.id.bt_ok));
        assertEquals("请选择取消原因！", toast());
        // The reason field is tapped again on each poll until an alert dialog exists.
        Await.until(() -> {
            click(cancel.findViewById(R.id.tv_cancel_reason));
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(reasons).clickOnItem(1);
        click(cancel.findViewById(R.id.bt_ok));
        assertEquals("备注不能为空！", toast());
        ((EditText) cancel.findViewById(R.id.et_remark)).setText("顾客不需要了");
        click(cancel.findViewById(R.id.bt_ok));
        Await.until(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "作业取消成功！") != null);
        Dialog done = ShadowDialog.getLatestDialog();
        click(withText(done.getWindow().getDecorView(), "确定"));
        // Confirming the success dialog closes the cancel screen; the stored order now has status
        // E0008 and the typed remark.
        assertTrue(cancel.isFinishing());
        assertEquals("E0008", order(orderId).get("orderStatusCode").getAsString());
        assertEquals("顾客不需要了", order(orderId).getAsJsonObject("jobInfo").get("cancelCodeRemark").getAsString());
    }
}
