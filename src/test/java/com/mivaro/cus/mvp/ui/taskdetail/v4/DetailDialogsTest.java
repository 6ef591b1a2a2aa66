package com.mivaro.cus.mvp.ui.taskdetail.v4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.taskdetail.v4.Info.dialog.DialogProcess;
import com.mivaro.cus.mvp.ui.taskdetail.v4.dialog.PromiseDialog;
import com.mivaro.cus.mvp.ui.tasklist.TaskScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** The task detail's tabs: the order's work and product data, the logistics records, and the promise behind the order's labels. */
public class DetailDialogsTest extends TaskScreenTest {

    /** The shown view of this id that takes clicks (a tab's list header is built anew on each refresh). */
    private static View shownClickable(View root, int id) {
        if (root.getId() == id && root.hasOnClickListeners() && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownClickable(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theLogisticsRecordsOpenNewestFirst() {
        TaskDetailActivity screen = openTask("SO2001");
        View info = screen.infoFragment.getView();
        View process = info.findViewById(R.id.item_info_process);
        assertEquals(View.VISIBLE, process.getVisibility());
        // the row shows the newest record
        assertEquals("商品已送达", text(info, R.id.item_info_process_tv));
        assertEquals(LocalDate.now().minusDays(1) + " 18:00:00", text(info, R.id.item_info_process_time));

        // a finger on the newest record opens them all: the row holds its texts
        Gestures.tap(screen, info.findViewById(R.id.item_info_process_tv));
        Dialog dialog = awaitDialog(R.id.send_process);
        assertTrue(dialog instanceof DialogProcess);
        ListView records = dialog.findViewById(R.id.send_process);
        assertEquals(2, records.getAdapter().getCount());
        View newest = records.getAdapter().getView(0, null, records);
        View older = records.getAdapter().getView(1, null, records);
        assertEquals("商品已送达", text(newest, R.id.send_info));
        assertEquals("商品已出库，配送中", text(older, R.id.send_info));
        assertEquals(LocalDate.now().minusDays(2) + " 10:30:00", text(older, R.id.send_time));

        click(dialog.findViewById(R.id.title_close));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theLabelsOfEachTabOpenThePromise() {
        TaskDetailActivity screen = openTask("SO2001");
        // the order's labels (its source, delivery with installation) head the info, work and product
        // tabs; a finger on a label of the shown tab: the line that holds it takes the tap
        View label = screen.infoFragment.getView().findViewById(R.id.label1);
        assertEquals("B2C", text(label, R.id.label1_content));
        Gestures.tap(screen, label);
        Dialog promise = awaitDialog(R.id.title_close);
        assertTrue(promise instanceof PromiseDialog);
        assertNotNull(withText(promise.getWindow().getDecorView(), "服务商品主动承诺"));
        click(promise.findViewById(R.id.title_close));
        assertFalse(promise.isShowing());

        View[] tabs = {screen.workFragment.getView(), screen.productFragment.getView()};
        for (View tab : tabs) {
            View labels = shownClickable(tab, R.id.header_info_line_1);
            assertNotNull(labels);
            click(labels);
            promise = awaitDialog(R.id.title_close);
            assertTrue(promise instanceof PromiseDialog);
            click(promise.findViewById(R.id.title_close));
            assertFalse(promise.isShowing());
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theWorkAndProductTabsShowTheOrder() {
        TaskDetailActivity screen = openTask("SO2003");
        View work = screen.workFragment.getView();
        assertEquals("上门维修", text(work, R.id.work_order_info));
        assertEquals("不制冷", text(work, R.id.work_desc_info));
        assertEquals("格力", text(work, R.id.work_product_level_info));
        assertEquals("3匹柜式空调", text(work, R.id.work_product_type_info));
        // an order without charges or a cancel time: its budget total and cancel time stay hidden
        assertTrue(work.findViewById(R.id.work_order_info).isShown());
        assertFalse(work.findViewById(R.id.tv_total).isShown());
        View info = screen.infoFragment.getView();
        assertTrue(info.findViewById(R.id.item_info_appointment_time).isShown());
        assertFalse(info.findViewById(R.id.item_info_cancel_time).isShown());

        ListView attributes = screen.productFragment.getView().findViewById(R.id.content_product_list);
        View row = attributes.getAdapter().getView(attributes.getHeaderViewsCount(), null, attributes);
        assertEquals("机型", text(row, R.id.item_title));
        assertEquals("KFR-72LW", text(row, R.id.item_content));
    }
}
