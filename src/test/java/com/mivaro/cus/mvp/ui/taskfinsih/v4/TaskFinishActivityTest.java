package com.mivaro.cus.mvp.ui.taskfinsih.v4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.taskfinsih.ScreenTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import stubserver.StubServer;

public class TaskFinishActivityTest extends ScreenTest {

    /** The extras OrderListActivity passes for an order of its list. */
    private TaskFinishActivity open(String orderId) {
        return controller(extras(orderId)).get();
    }

    private Bundle extras(String orderId) {
        loginAs("E10086", "Pass1234");
        Bundle extras = new Bundle();
        extras.putString("order", orderId);
        extras.putString("distance", "1.2");
        extras.putString("orderReadStatus", "1");
        return extras;
    }

    private ActivityController<TaskFinishActivity> controller(Bundle extras) {
        return Robolectric.buildActivity(TaskFinishActivity.class, new Intent(mContext, TaskFinishActivity.class).putExtras(extras)).setup();
    }

    private static boolean showsOrder(TaskFinishActivity activity, String orderId) {
        return activity.findViewById(R.id.item_info_services_order) != null
                && orderId.equals(text(activity, R.id.item_info_services_order));
    }

    @Test
    public void aDetailThatArrivedWhileStoppedIsShownByTheNextRefresh() throws Exception {
        Bundle extras = extras("SO2005");
        // the server answers only once the user has left the screen: its fragments cannot be added then
        Field lock = StubServer.class.getDeclaredField("mLock");
        lock.setAccessible(true);
        ActivityController<TaskFinishActivity> controller;
        synchronized (lock.get(mServer)) {
            controller = controller(extras);
            controller.pause().stop();
        }
        TaskFinishActivity activity = controller.get();
        Await.until(() -> "已完成".equals(activity.getTitle().toString()));
        controller.start().resume();
        ((SmartRefreshLayout) activity.findViewById(R.id.smart_refresh)).autoRefresh();
        Await.until(() -> showsOrder(activity, "SO2005"));
    }

    @Test
    public void theOrderIsShownAgainAfterARotation() {
        ActivityController<TaskFinishActivity> controller = controller(extras("SO2005"));
        Await.until(() -> showsOrder(controller.get(), "SO2005"));
        controller.recreate();
        TaskFinishActivity again = controller.get();
        Await.until(() -> showsOrder(again, "SO2005"));
        assertEquals(2, ((android.view.ViewGroup) again.findViewById(R.id.show_fragments)).getChildCount());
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
