package com.mivaro.cus.mvp.ui.orderlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.taskdetail.v4.TaskDetailActivity;
import com.mivaro.cus.mvp.ui.tasklist.TaskScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The order list of one scene, as the task tab opens it. */
public class OrderListTest extends TaskScreenTest {

    @Test
    public void listsTheOrdersOfTheSceneNearestFirstAndOpensOne() {
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra("scene", "DL05")).setup().get();
        RecyclerView list = screen.findViewById(R.id.lv_order);
        Await.until(() -> list.getAdapter() != null && list.getChildCount() > 1);
        list.layout(0, 0, 1080, 5000);
        // the header, then the engineer's four open orders by distance
        assertEquals(5, list.getChildCount());
        String[] expected = {"SO2002", "SO2003", "SO2001", "SO2007"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) list.getChildAt(i + 1).findViewById(R.id.tv_server_id)).getText().toString());
        }

        click(list.getChildAt(1));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SO2002", next.getStringExtra("order"));
    }
}
