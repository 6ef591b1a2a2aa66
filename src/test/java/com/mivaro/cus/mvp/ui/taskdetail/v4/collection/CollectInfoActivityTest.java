/*
 * Drives CollectInfoActivity, the form that gathers fault, repair, serial numbers and photos
 * before the signature screen. open logs in, fetches the order detail, starts the activity with
 * the detail, a distance and the budget list as extras, and waits for the finish button to enable.
 * Helpers play the outside screens: pickFromTree clicks through the fault tree, addPhoto answers
 * the picker with a file written by photo, and scan runs the scanner activity and hands its result
 * back. Each passing test reads the TaskFinishParams parcel that the finish button puts on the
 * signature screen's intent.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.collection;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.GridView;
import android.widget.ListView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.taskfinsih.ScreenTest;
import com.mivaro.cus.mvp.ui.taskfinsih.TaskFinishParams;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.PaymentSignatureActivity;
import com.mivaro.cus.mvp.widget.CollectionInfoItemLayout;

import com.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CollectInfoActivityTest extends ScreenTest {

    private CollectInfoActivity open(String orderId) {
        loginAs("E10086", "Pass1234");
        TaskDetail_V4 detail = detail(orderId);
        Bundle extras = new Bundle();
        extras.putParcelable("detail", detail);
        extras.putString("distance", "0.3");
        // putParcelableArrayList takes an ArrayList, so the detail's budget list is copied into
        // one.
        extras.putParcelableArrayList("budget", new ArrayList<>(detail.getChargeInfo().getBudgetPriceList()));
        CollectInfoActivity activity = start(CollectInfoActivity.class, extras);
        // The enabled finish button is taken as the sign that the form has loaded.
        Await.until(() -> activity.findViewById(R.id.bt_finish_destroy_order).isEnabled());
        return activity;
    }

    /**
     * Polls until a node with this name is listed in lv_all_datas and clicks it; the wait lets
     * each call wait for the rows of the next level after the previous pick.
     */
    private static void pickFromTree(Activity activity, String name) {
        ListView tree = activity.findViewById(R.id.lv_all_datas);
        Await.until(() -> {
            for (int i = 0; i < tree.getAdapter().getCount(); i++) {
                if (name.equals(((com.mivaro.cus.mvp.ui.taskdetail.v4.collection.treeNode.Node) tree.getAdapter().getItem(i)).getName())) {
                    // No row view is passed; position and id are both the index.
                    tree.performItemClick(null, i, i);
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Writes four fixed bytes to fault.jpg in the cache directory and returns its absolute path,
     * rewriting the same file on each call. An IOException becomes an AssertionError, so the test
     * fails with its cause.
     */
    static String photo(Activity activity) {
        try {
            File file = new File(activity.getCacheDir(), "fault.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks a photo for the first photo slot, as the picker hands it back. */
    private static ArrayList<String> addPhoto(CollectInfoActivity activity) {
        // Granted first, so a storage permission check does not stand between the slot click and
        // the picker.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        android.view.View list = activity.findViewById(R.id.lv_materials);
        // The materials list is measured and laid out at 480 by 5000 pixels so its lower rows,
        // with the photo grid, are built and can be found.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(5000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
        ((GridView) activity.findViewById(R.id.gridview_picture)).performItemClick(null, 0, 0);
        // The picker intent the slot click started; receiveResult answers it with RESULT_OK and
        // the path list under select_result.
        Intent picker = next(activity);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo(activity));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", photos));
        return photos;
    }

    @Test
    public void collectsFaultRepairAndPhotoThenGoesToSignature() {
        CollectInfoActivity activity = open("SO2003");
        assertEquals("SO2003", text(activity, R.id.tv_service_id));
        assertEquals("保外", text(activity, R.id.tv_add_quality_assurance));

        // the fault is required by the form control of a repair order
        tappable(activity.findViewById(R.id.bt_finish_destroy_order)).performClick();
        // A first finish with no fault is refused before anything else is checked.
        assertEquals("故障原因不能为空", toast());

        CollectionInfoItemLayout fault = activity.findViewById(R.id.tr_fault_prompt);
        tappable(fault.findViewById(R.id.rl_content)).performClick();
        // Tapping the fault row opens the tree page; its title is awaited before picking.
        Await.until(() -> "故障".equals(text(activity, R.id.tv_page_title)));
        pickFromTree(activity, "空调");
        pickFromTree(activity, "制冷系统");
        pickFromTree(activity, "不制冷");
        Await.until(() -> "不制冷".equals(fault.getContent()));

        CollectionInfoItemLayout maintain = activity.findViewById(R.id.tr_fix_measure);
        tappable(maintain.findViewById(R.id.rl_content)).performClick();
        // The repair grid fills asynchronously, so a non-empty grid is awaited before its first
        // item is clicked.
        Await.until(() -> activity.findViewById(R.id.grid) != null && ((GridView) activity.findViewById(R.id.grid)).getCount() > 0);
        ((GridView) activity.findViewById(R.id.grid)).performItemClick(null, 0, 0);
        Await.until(() -> "补充制冷剂".equals(maintain.getContent()));

        // a fault photo is required by the photo rules
        tappable(activity.findViewById(R.id.bt_finish_destroy_order)).performClick();
        // With fault and repair set, the photo rule is the next check to refuse.
        Await.until(() -> "请拍摄照片".equals(toast()));
        ArrayList<String> photos = addPhoto(activity);

        tappable(activity.findViewById(R.id.bt_finish_destroy_order)).performClick();
        // A one-element array lets the lambda keep the intent it found.
        Intent[] signature = new Intent[1];
        Await.until(() -> (signature[0] = next(activity)) != null);
        assertEquals(PaymentSignatureActivity.class.getName(), signature[0].getComponent().getClassName());
        TaskFinishParams params = signature[0].getParcelableExtra("taskDetail");
        // The tree path ending in "不制冷" yields fault code F110101, and the first grid item yields
        // repair code W01.
        assertEquals("F110101", params.getFaultCode());
        assertEquals("W01", params.getMaintenCode());
        assertEquals(photos, params.getImagePathList());
        assertNotNull(params.getSnServicePrices());

        // the signature screen closes this one once the order is submitted
        activity.sendBroadcast(new Intent(CollectInfoActivity.FINISH_ACTIVITY_ACTION));
        // Running the main looper delivers the broadcast to the screen's receiver before
        // isFinishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEnteredHookSequenceNumberGoesOnWithInstallModeOne() {
        // a wall-hung product whose form control asks for the hook sequence number
        order("SO2001").getAsJsonObject("jobInfo").addProperty("cmmdtyBand", "000031659");
        for (com.google.gson.JsonObject control : mServer.store().list("formControls")) {
            // Every form control in the store gets the same "1,1" value, so whichever one the
            // order uses asks for the hook number.
            control.addProperty("hookSequenceNumberControl", "1,1");
        }
        CollectInfoActivity activity = open("SO2001");
        CollectionInfoItemLayout inner = activity.findViewById(R.id.ll_inner_machine_num);
        android.widget.EditText innerText = inner.findViewById(R.id.content);
        // typed as text, not as a field without an input class
        assertEquals(InputType.TYPE_CLASS_TEXT, innerText.getInputType() & InputType.TYPE_MASK_CLASS);
        innerText.setText("KFR35GW0001");
        ((android.widget.EditText) activity.findViewById(R.id.ll_hook_sequence_number).findViewById(R.id.content)).setText("GJ0001");
        addPhoto(activity);

        tappable(activity.findViewById(R.id.bt_finish_destroy_order)).performClick();
        Intent[] signature = new Intent[1];
        Await.until(() -> (signature[0] = next(activity)) != null);
        TaskFinishParams params = signature[0].getParcelableExtra("taskDetail");
        // With a hook sequence number entered, the install type is "1".
        assertEquals("1", params.getInstallType());
        assertEquals("GJ0001", params.getHookSequenceNumber());
    }

    /** The scanner started by the screen sees the code and hands its result back. */
    private static void scan(Activity activity, Intent scan, String code) {
        // A copy of the started intent carries the code under CaptureActivity.SCAN_CODE. The
        // scanner runs until it finishes, and its result code and data go back to the form on the
        // original intent.
        Intent withCode = new Intent(scan).putExtra(CaptureActivity.SCAN_CODE, code);
        CaptureActivity_V4 scanner = Robolectric.buildActivity(CaptureActivity_V4.class, withCode).setup().get();
        Await.until(scanner::isFinishing);
        shadowOf(activity).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void scannedMachineNumberIsCheckedOnScreenAndByServer() {
        CollectInfoActivity activity = open("SO2003");
        CollectionInfoItemLayout inner = activity.findViewById(R.id.ll_inner_machine_num);
        tappable(inner.findViewById(R.id.arrow)).performClick();
        Intent scan = next(activity);
        assertEquals(CaptureActivity_V4.class.getName(), scan.getComponent().getClassName());
        assertEquals("扫描内机号", scan.getStringExtra("title"));

        scan(activity, scan, "内机 01");
        // "内机 01" is refused on the device at once, so the toast is read without waiting and the
        // field stays empty.
        assertEquals("内机号不正确", toast());
        assertEquals("", inner.getContent());

        scan(activity, scan, "AB-12");
        // "AB-12" passes the device check, but the server refuses it; the reply is asynchronous,
        // hence the wait.
        Await.until(() -> "条码 AB-12 格式不正确".equals(toast()));

        scan(activity, scan, "KFR35GW0001");
        assertEquals("KFR35GW0001", inner.getContent());
    }
}
