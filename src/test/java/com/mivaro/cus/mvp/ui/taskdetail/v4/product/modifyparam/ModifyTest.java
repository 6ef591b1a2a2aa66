/*
 * Opens the detail of order SO2001, switches to the product tab, clicks the modify entry found by
 * modifyButton and builds ModifyActivity from the intent that click records. The test checks that
 * submit is refused while the parameter is empty, fills it through the selection dialog, and reads
 * the saved value back from the server's order record. modifyButton searches the window's view
 * tree depth first, root before children.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.product.modifyparam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.taskdetail.v4.TaskDetailActivity;
import com.mivaro.cus.mvp.ui.tasklist.TaskScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Changing a product parameter from the product tab of the task detail. */
public class ModifyTest extends TaskScreenTest {

    /** The product tab's "modify" entry (its list header is built anew on each refresh). */
    private static View modifyButton(View root) {
        // Only a view with a click listener counts, so a copy of the header that takes no clicks
        // is passed over.
        if (root.getId() == R.id.btn_product_modify && root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = modifyButton(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void setsTheEmptyParameterAndSavesIt() {
        TaskDetailActivity detail = openTask("SO2001");
        click(detail.findViewById(R.id.product_info));
        click(modifyButton(detail.getWindow().getDecorView()));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ModifyActivity.class.getName(), intent.getComponent().getClassName());
        ModifyActivity screen = Robolectric.buildActivity(ModifyActivity.class, intent).setup().get();

        click(screen.findViewById(R.id.modify_submit));
        assertEquals("需要维护商品属性", toast());

        ListView params = screen.findViewById(R.id.content_product_list);
        // Clicking the first parameter row opens the selection dialog.
        shadowOf(params).performItemClick(0);
        Dialog dialog = awaitDialog(R.id.dialog_submit);
        click(dialog.findViewById(R.id.dialog_submit));
        // The dialog refuses to submit before a choice is made.
        assertEquals("选择项不能为空", toast());
        shadowOf((ListView) dialog.findViewById(R.id.select_list)).performItemClick(1);
        click(dialog.findViewById(R.id.dialog_submit));

        click(screen.findViewById(R.id.modify_submit));
        awaitToast("修改成功");
        JsonObject attribute = order("SO2001").getAsJsonArray("attributeList").get(0).getAsJsonObject();
        // The second choice is stored as "2", its code rather than its label.
        assertEquals("2", attribute.get("value").getAsString());
    }
}
