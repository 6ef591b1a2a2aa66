/*
 * Opens the order list screen for a scene code passed as the scene extra, then reads the order ids
 * shown on its RecyclerView rows. The open helper waits for the adapter and the first rows, then
 * lays the list out in a tall area before returning. The rows helper skips child 0, the header,
 * and collects each row's service id in display order.
 */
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

import java.util.ArrayList;
import java.util.List;

/** The order list of one scene, as the task tab opens it. */
public class OrderListTest extends TaskScreenTest {

    private static OrderListActivity open(String scene) {
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra("scene", scene)).setup().get();
        RecyclerView list = screen.findViewById(R.id.lv_order);
        // The adapter and rows arrive asynchronously. More than one child means the header and at
        // least one order row are there.
        Await.until(() -> list.getAdapter() != null && list.getChildCount() > 1);
        // A 1080 by 5000 layout gives the list room to bind a child for every row before rows
        // reads them.
        list.layout(0, 0, 1080, 5000);
        return screen;
    }

    /** The order ids on the rows below the header. */
    private static List<String> rows(OrderListActivity screen) {
        RecyclerView list = screen.findViewById(R.id.lv_order);
        List<String> ids = new ArrayList<>();
        // Starting at 1 skips the header child, so a list with only the header gives an empty
        // result.
        for (int i = 1; i < list.getChildCount(); i++) {
            ids.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_server_id)).getText().toString());
        }
        return ids;
    }

    @Test
    public void listsTheOrdersOfTheSceneNearestFirstAndOpensOne() {
        OrderListActivity screen = open("DL05");
        RecyclerView list = screen.findViewById(R.id.lv_order);
        // the header, then the engineer's four open orders by distance
        assertEquals(List.of("SO2002", "SO2003", "SO2001", "SO2007"), rows(screen));

        // Child 1 is the first order row, SO2002, so clicking it must start the task detail with
        // that id in the order extra.
        click(list.getChildAt(1));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SO2002", next.getStringExtra("order"));
    }

    @Test
    public void theHomeTabsInstallAndRepairTilesListTheirOpenOrders() {
        // the scenes HomeMainFragment's 安装 and 维修 tiles open
        assertEquals(List.of("SO2001", "SO2007"), rows(open("DL01")));
        // The four orders of DL05 split two and two between these scenes, and each keeps the
        // relative order it has in the DL05 list.
        assertEquals(List.of("SO2002", "SO2003"), rows(open("DL02")));
    }
}
