package com.mivaro.cus.mvp.ui.taskfinsih.v4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.taskfinsih.ScreenTest;

import org.junit.Test;

public class TaskFinishActivityTest extends ScreenTest {

    /** The extras OrderListActivity passes for an order of its list. */
    private TaskFinishActivity open(String orderId) {
        loginAs("E10086", "Pass1234");
        Bundle extras = new Bundle();
        extras.putString("order", orderId);
        extras.putString("distance", "1.2");
        extras.putString("orderReadStatus", "1");
        return start(TaskFinishActivity.class, extras);
    }

    @Test
    public void finishedOrderShowsServerData() {
        TaskFinishActivity activity = open("SO2005");
        Await.until(() -> activity.findViewById(R.id.item_info_services_order) != null
                && "SO2005".equals(text(activity, R.id.item_info_services_order)));
        assertTrue(text(activity, R.id.tv_actually_price).contains("60.00"));
        assertEquals("已完成", activity.getTitle().toString());
        // from the booked start (06:30) to the finish (06:55)
        assertEquals("25分", text(activity, R.id.task_detail_finished_zhs));
        // the label before the pay order's number
        assertEquals("交易号", text(activity, R.id.task_detail_finished_jyh_type));
        // neither rescheduled nor cancelled: the product shows, the reason section does not
        assertTrue(activity.findViewById(R.id.task_detail_finished_spmc).isShown());
        assertFalse(activity.findViewById(R.id.cancel_reason_content).isShown());
        // the product header's arrow folds the product away
        Gestures.tap(activity, activity.findViewById(R.id.img_pull_up_spxq));
        assertFalse(activity.findViewById(R.id.task_detail_finished_spmc).isShown());
        // it has prices but no logistics, photos or materials: only the pay list's section shows its content
        assertTrue(activity.findViewById(R.id.tv_actually_price).isShown());
        assertFalse(activity.findViewById(R.id.item_info_process_tv).isShown());
        assertFalse(activity.findViewById(R.id.show_work_pic).isShown());
        assertFalse(activity.findViewById(R.id.finished_materials).isShown());
    }

    @Test
    public void unknownOrderShowsTheError() {
        TaskFinishActivity activity = open("SO9999");
        // the notice is on screen before the answer comes, so the wait is for its text
        Await.until(() -> activity.getString(R.string.task_finished_error).equals(text(activity, R.id.finish_no_data)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.finish_no_data).getVisibility());
    }
}
