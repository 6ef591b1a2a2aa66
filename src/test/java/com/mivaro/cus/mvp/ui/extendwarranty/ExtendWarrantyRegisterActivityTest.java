/*
 * Drives ExtendWarrantyRegisterActivity through the steps a user takes. The screen is started with
 * a task's or the home tab's extras, and the date dialog and the wheel pickers are confirmed.
 * Photos are written as small JPEG files and handed back as an album pick, and submit is confirmed
 * in its dialog. fill builds on pick and addPhoto, and openForTask waits for the prefill before a
 * test touches the form. The tests check the prefill, the stored sale and payment intent, the
 * form's checks before any request, a renewal's extra photo rule, and the server's refusal of a
 * used code.
 */
package com.mivaro.cus.mvp.ui.extendwarranty;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.PaymentOptionsActivity;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

/**
 * ExtendWarrantyRegisterActivity: prefill from the task, the five pickers, photos, checks and submit.
 * The photos' previews are decoded from their files, which needs the real image decoder.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExtendWarrantyRegisterActivityTest extends WarrantyScreenTest {

    /** Opened as TaskDetailActivity opens it for order SO2001, waiting for the prefill. */
    private ExtendWarrantyRegisterActivity openForTask() {
        // The service number SO2001 lets the form fill its customer and product fields, and a
        // non-empty phone field is the signal that this has happened.
        Intent intent = new Intent("ZUOYE").putExtra("DIRECTION", "025").putExtra("SERVICENUMBER", "SO2001")
                .putExtra("EPPACOUNT", "EPP88001");
        ExtendWarrantyRegisterActivity activity = start(ExtendWarrantyRegisterActivity.class, intent);
        Await.until(() -> !text(activity, R.id.et_user_phone).isEmpty());
        return activity;
    }

    /** Opens a wheel picker by clicking the field and confirms its item at index. */
    private void pick(Activity activity, int field, int index) {
        // The dialog shown before the click is kept so the wait below recognises a new dialog
        // rather than one still left from earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        tappable(activity.findViewById(field)).performClick();
        // The wait needs a different, showing dialog that contains a WheelView, so a date dialog
        // or the previous wheel does not satisfy it.
        Await.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class) != null);
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView<?>) find(wheel.getWindow().getDecorView(), WheelView.class)).setSelection(index);
        clickText(wheel, "确定");
    }

    /**
     * Depth-first search for the first view of the given class. It checks the view itself before
     * its children in index order, and returns null when none is found.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Adds a photo the way the user does: the slot, "from the album", and the album's answer. */
    private void addPhoto(Activity activity, int slot, String name) throws Exception {
        File file = new File(mContext.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 40 by 30 JPEG is written so the screen's preview can decode it under the
            // native graphics mode set on the class.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Dialog before = ShadowDialog.getLatestDialog();
        tappable(activity.findViewById(slot)).performClick();
        clickText(awaitDialog(before), "从相册选取");
        // The album choice starts an ACTION_PICK for a result. Replying to that same intent with a
        // file Uri returns the photo as an album would.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Fills every field of a first purchase with the server's first product and registration code. */
    private void fill(ExtendWarrantyRegisterActivity activity, String code) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        tappable(activity.findViewById(R.id.tv_select_purchase_date)).performClick();
        DatePickerDialog date = (DatePickerDialog) awaitDialog(before);
        // A date one month back is set and confirmed, so the purchase date always lies in the
        // past.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        date.updateDate(lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH), lastMonth.get(Calendar.DAY_OF_MONTH));
        tappable(date.getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        // Index 2 of the whole-factory guarantee wheel gives the value asserted after fill, while
        // every other wheel in fill takes index 0.
        pick(activity, R.id.tv_select_whole_factory_guarantee_date, 2);
        pick(activity, R.id.tv_select_part_factory_guarantee_date, 0);
        ((EditText) activity.findViewById(R.id.et_ticket_price)).setText("3299");
        addPhoto(activity, R.id.rl_picture1, "machine.jpg");
        addPhoto(activity, R.id.rl_picture2, "invoice.jpg");
        addPhoto(activity, R.id.rl_picture3, "barcode.jpg");
        // The five warranty levels are picked in order, since the screen refuses a later level
        // before the earlier ones, as the form-check test shows.
        pick(activity, R.id.tv_extend_name, 0);
        pick(activity, R.id.tv_product_class, 0);
        pick(activity, R.id.tv_product_sec_class, 0);
        pick(activity, R.id.tv_product_size, 0);
        pick(activity, R.id.tv_extend_date, 0);
        ((EditText) activity.findViewById(R.id.et_extend_register_code)).setText(code);
    }

    /** Submits and confirms "the content can't be changed". */
    private void submit(Activity activity) {
        Dialog before = ShadowDialog.getLatestDialog();
        tappable(activity.findViewById(R.id.btn_submit)).performClick();
        // The submit button first opens a dialog, and confirming it is what sends the form.
        clickText(awaitDialog(before), "确认");
    }

    @Test
    public void registersAWarrantyForTheTaskAndGoesOnToPayment() throws Exception {
        ExtendWarrantyRegisterActivity activity = openForTask();
        assertEquals("13512340001", text(activity, R.id.et_user_phone));
        assertEquals("B01", text(activity, R.id.et_product_brand));
        assertEquals("C100001", text(activity, R.id.et_product_model));
        assertEquals("SO2001", text(activity, R.id.et_service_paper_number));

        fill(activity, "YB2024001");
        assertEquals("3年", text(activity, R.id.tv_select_whole_factory_guarantee_date));
        assertEquals("空调延保2年", text(activity, R.id.tv_extend_name));
        assertEquals("3匹以下", text(activity, R.id.tv_product_size));
        // a taken photo replaces its add tile
        assertTrue(activity.findViewById(R.id.iv_picture1).isShown());
        assertFalse(activity.findViewById(R.id.rl_picture1).isShown());
        submit(activity);
        // Finishing shows the server accepted the sale; the stored record and the started payment
        // screen are checked afterwards.
        Await.until(activity::isFinishing);

        assertEquals("延保注册成功！", toast());
        List<JsonObject> sales = mServer.store().list("warrantySales");
        // The newest sale is the last entry in the store's list.
        JsonObject sale = sales.get(sales.size() - 1);
        assertEquals("SO2001", sale.get("serviceOrderNumber").getAsString());
        assertEquals("首保", sale.get("extendedWarrantyType").getAsString());
        assertEquals("3", sale.get("machineRepairYears").getAsString());
        assertFalse(sale.get("barcodeModelPhoto").getAsString().isEmpty());
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentOptionsActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen is tied to the new sale by passing its order number as serviceId,
        // with order type 12 and amount 199.00 expected.
        assertEquals(sale.get("orderNumber").getAsString(), pay.getStringExtra("serviceId"));
        assertEquals("12", pay.getStringExtra("serviceOrderType"));
        assertEquals("199.00", pay.getStringExtra("orderAmount"));
    }

    @Test
    public void checksTheFormBeforeItAsksTheServer() throws Exception {
        // opened from the home tab: no order, so nothing is filled in
        Intent intent = new Intent("FUWU").putExtra("DIRECTION", "025").putExtra("EPPACOUNT", "EPP88001");
        ExtendWarrantyRegisterActivity activity = start(ExtendWarrantyRegisterActivity.class, intent);
        // Nothing is prefilled to wait on here, so the test waits with awaitAnswer before the
        // first submit.
        awaitAnswer();
        tappable(activity.findViewById(R.id.btn_submit)).performClick();
        // Each submit stops at the first failing check, in the order empty phone, malformed phone,
        // empty address. A seven-digit number gets past the first check and fails the second.
        assertEquals("用户手机号不能为空！", toast());
        ((EditText) activity.findViewById(R.id.et_user_phone)).setText("1351234");
        tappable(activity.findViewById(R.id.btn_submit)).performClick();
        assertEquals("电话号码不正确！", toast());
        ((EditText) activity.findViewById(R.id.et_user_phone)).setText("13512340001");
        tappable(activity.findViewById(R.id.btn_submit)).performClick();
        assertEquals("用户地址不能为空！", toast());
        // a later level needs the earlier ones
        tappable(activity.findViewById(R.id.tv_product_size)).performClick();
        // Tapping the size field before a warranty name is chosen gives a toast instead of a
        // wheel.
        assertEquals("请先选择延保名称", toast());
    }

    @Test
    public void aRenewalNeedsTheSunnyPackageAndTheServerRefusesAUsedCode() throws Exception {
        ExtendWarrantyRegisterActivity activity = openForTask();
        fill(activity, "YB2023999");
        // Index 1 of the type wheel switches the form to a renewal, which shows the sunny-package
        // photo area checked next.
        pick(activity, R.id.tv_select_type, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_sunny_picture).getVisibility());
        tappable(activity.findViewById(R.id.btn_submit)).performClick();
        assertEquals("阳光包照片必须上传！", toast());
        addPhoto(activity, R.id.rl_picture_sunny, "sunny.jpg");
        tappable(activity.findViewById(R.id.btn_submit)).performClick();
        // With the photo present, submit moves on to the next renewal check, the original
        // package's years, whose field hint is also checked.
        assertEquals("原阳光包年限不能为空！", toast());
        assertEquals("请选择原阳光包年限", ((android.widget.TextView) activity.findViewById(R.id.tv_select_origin_sunny_date)).getHint().toString());

        // Switching back to index 0 hides the sunny photo slot again, so submit no longer asks for
        // it.
        pick(activity, R.id.tv_select_type, 0);
        assertFalse(activity.findViewById(R.id.rl_picture_sunny).isShown());
        // The sale count taken before submitting lets the test show that no record was added for
        // the refused code.
        int before = mServer.store().list("warrantySales").size();
        submit(activity);
        awaitToast("延保卡号无效或已使用");
        // The screen stays open after the refusal, so the user can correct the code.
        assertFalse(activity.isFinishing());
        assertEquals(before, mServer.store().list("warrantySales").size());
    }
}
