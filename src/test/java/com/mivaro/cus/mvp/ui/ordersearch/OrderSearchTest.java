/*
 * Checks the order search screen from the task tab. An empty field gives a toast, a phone number
 * finds one order whose row opens its task detail, and an unknown id shows the no-data view. The
 * label beside the field closes the screen. Results arrive asynchronously, so the list is awaited
 * before its rows are read.
 */
package com.mivaro.cus.mvp.ui.ordersearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.taskdetail.v4.TaskDetailActivity;
import com.mivaro.cus.mvp.ui.tasklist.TaskScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Searching an order from the task tab, and leaving the search. */
public class OrderSearchTest extends TaskScreenTest {

    @Test
    public void findsAnOrderByPhoneAndOpensIt() {
        OrderSearchActivity screen = Robolectric.buildActivity(OrderSearchActivity.class).setup().get();
        EditText search = screen.findViewById(R.id.ed_search);
        RecyclerView list = screen.findViewById(R.id.lv_task_list);

        // A search with an empty field stops with a toast before any query.
        click(screen.findViewById(R.id.iv_search));
        assertEquals("您尚未输入内容，请输入内容后进行搜索", toast());

        search.setText("13512340007");
        click(screen.findViewById(R.id.iv_search));
        // This phone number must match exactly one order. The wait ends when the list holds one
        // child.
        Await.until(() -> list.getChildCount() == 1);
        assertEquals("SO2007", ((TextView) list.getChildAt(0).findViewById(R.id.tv_server_id)).getText().toString());
        // The row's click carries the order id in the order extra of the task detail intent.
        click(list.getChildAt(0));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SO2007", next.getStringExtra("order"));

        // an unknown order leaves the list empty and says so
        search.setText("SO9999");
        click(screen.findViewById(R.id.iv_search));
        awaitToast("未查询到相关工单");
        // An unknown id leaves no rows, and the no-data view becomes visible after the toast.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_data).getVisibility());

        // the label beside the field says what it does: it leaves the search
        assertEquals("取消", ((TextView) screen.findViewById(R.id.tv_search)).getText().toString());
        click(screen.findViewById(R.id.tv_search));
        assertTrue(screen.isFinishing());
    }
}
