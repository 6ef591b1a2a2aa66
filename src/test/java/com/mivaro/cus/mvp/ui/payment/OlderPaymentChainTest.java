/*
 * Walks the older completion and collection screens by starting each activity from the intent its
 * predecessor started. The intent is read with next or awaitNext, and results are passed back by
 * hand with receiveResult where one screen waits on another. The params helper builds the
 * completion data each test starts from: an SN order with one service fee of 80.00. Tests change
 * fields on it to reach the SAP, several-fee and cash paths. Outcomes are checked on screen and on
 * the order record, whose status code, charge info and attachments change as the screens act.
 */
package com.mivaro.cus.mvp.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.taskfinsih.ScreenTest;
import com.mivaro.cus.mvp.ui.taskfinsih.TaskFinishParams;
import com.mivaro.cus.mvp.ui.taskfinsih.declare.DeclareActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.PaymentConfirmActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.PaymentDetailActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.signaturepad.SignaturePadActivity;
import com.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * The older (V3) completion and collection chain: collection detail with the customer's signature,
 * confirmation of the amounts, the EPP account, payment by the customer's code and its result.
 */
public class OlderPaymentChainTest extends ScreenTest {

    /** The completion data the V3 completion form hands to the collection detail: one service fee of 80. */
    private static TaskFinishParams params(String serviceId) {
        // Fixed identity and location fields, plus one fee with worth and zworth 80.00 and
        // quantity 1. That fee is the 80 the totals and the order amount are checked against.
        TaskFinishParams params = new TaskFinishParams();
        params.setServiceId(serviceId);
        params.setFromSys("SN");
        params.setJkxz("1");
        params.setServiceProduct("上门维修");
        params.setProductDesc("空调");
        params.setBp("BP7001");
        params.setSaleOrg("1020");
        params.setLatitude("32.0500");
        params.setLongitude("118.7800");
        PriceListBean fee = new PriceListBean();
        fee.setItemsNo("1000");
        fee.setObject("M10001");
        fee.setJgCategories("YK01");
        fee.setJgCateDesc("上门维修费");
        fee.setWorth("80.00");
        fee.setZworth("80.00");
        fee.setQuantity("1");
        fee.setKrech("C");
        // List.of gives an unmodifiable list, so a test that needs more fees sets a new list
        // instead of adding to this one.
        params.setSnServicePrices(List.of(fee));
        return params;
    }

    /** A screen its caller started for a result. */
    private static <A extends Activity> A startForResult(Class<A> screen, Intent intent, Activity caller) {
        // The calling activity is set on the shadow before setup runs the lifecycle, so it is
        // already there while the screen is being created.
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent);
        shadowOf(controller.get()).setCallingActivity(new ComponentName(caller, caller.getClass()));
        return controller.setup().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the saved signature is a real JPEG, shown again
    public void customerSignsAndTheCompletionIsSubmitted() {
        loginAs("E10086", "Pass1234");
        Intent intent = new Intent(mContext, PaymentDetailActivity.class).putExtra("taskDetail", params("SO2003"));
        PaymentDetailActivity detail = startWith(PaymentDetailActivity.class, intent);
        assertEquals("SO2003", text(detail, R.id.tv_service_id));
        assertTrue(text(detail, R.id.tv_total_price).contains("80"));

        // the disclaimer, then the signature pad
        Gestures.tappable(detail.findViewById(R.id.iv_signature)).performClick();
        Intent declareIntent = next(detail);
        assertEquals(DeclareActivity.class.getName(), declareIntent.getComponent().getClassName());
        // The disclaimer is started as if for a result from the detail, so its finish can hand the
        // signature back.
        DeclareActivity declare = startForResult(DeclareActivity.class, declareIntent, detail);
        Gestures.tappable(declare.findViewById(R.id.bt_agree)).performClick();
        Intent padIntent = next(declare);
        assertEquals(SignaturePadActivity.class.getName(), padIntent.getComponent().getClassName());
        SignaturePadActivity pad = startWith(SignaturePadActivity.class, padIntent);
        View save = pad.findViewById(R.id.save_button);
        // Save stays disabled until something is drawn on the pad.
        assertTrue(!save.isEnabled());
        Gestures.drag(pad, pad.findViewById(R.id.signature_pad), 0.25f, 0.5f, 200, 40);
        Gestures.tappable(save).performClick();
        assertTrue(pad.isFinishing());
        Intent signature = shadowOf(pad).getResultIntent();
        // The result carries a file path, and a non-empty file shows that the pad wrote the image.
        assertTrue(new File(signature.getStringExtra("signature")).length() > 0);
        // The signature travels from the pad to the disclaimer and from the disclaimer to the
        // detail. The disclaimer finishes once it has received the signature.
        shadowOf(declare).receiveResult(padIntent, Activity.RESULT_OK, signature);
        assertTrue(declare.isFinishing());
        shadowOf(detail).receiveResult(declareIntent, Activity.RESULT_OK, shadowOf(declare).getResultIntent());
        // The delete icon becomes visible once the detail holds a signature.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_signature_delete).getVisibility());

        // Pay submits the completion, then starts the confirmation screen.
        Gestures.tappable(detail.findViewById(R.id.btn_pay)).performClick();
        Intent confirm = awaitNext(detail);
        assertEquals(PaymentConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // After the submit, the order record has a new status code, the 80.00 amount in its charge
        // info, and the signature under its attachments.
        JsonObject order = order("SO2003");
        assertEquals("E0014", order.get("orderStatusCode").getAsString());
        assertEquals("80.00", order.getAsJsonObject("chargeInfo").get("orderAmount").getAsString());
        assertTrue(order.getAsJsonObject("attachments").has("assSignature"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the signature is a real JPEG, shown on the screen
    public void aSignatureDeletedBeforePayingIsNotSubmitted() throws Exception {
        loginAs("E10086", "Pass1234");
        PaymentDetailActivity detail = startWith(PaymentDetailActivity.class,
                new Intent(mContext, PaymentDetailActivity.class).putExtra("taskDetail", params("SO2003")));
        Gestures.tappable(detail.findViewById(R.id.iv_signature)).performClick();
        // An 8 by 8 JPEG is written to the cache directory and returned as the signature result,
        // skipping the disclaimer and pad screens.
        File signature = new File(detail.getCacheDir(), "signature.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(signature)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // next(detail) is the disclaimer intent the tap started, so the result is received as the
        // answer to that request.
        shadowOf(detail).receiveResult(next(detail), Activity.RESULT_OK, new Intent().putExtra("signature", signature.getPath()));
        Gestures.tappable(detail.findViewById(R.id.iv_signature_delete)).performClick();

        Gestures.tappable(detail.findViewById(R.id.btn_pay)).performClick();
        awaitNext(detail);
        JsonObject attachments = order("SO2003").getAsJsonObject("attachments");
        // Deleting before paying must keep the signature out of the submit. Either no attachments
        // object or one without the key passes.
        assertTrue(attachments == null || !attachments.has("assSignature"));
    }

    @Test
    public void confirmedAmountIsPaidIntoTheEngineersEppAccount() {
        loginAs("E10086", "Pass1234");
        TaskFinishParams finished = params("SO2004");
        finished.setPaymentMode("1");
        PaymentConfirmActivity confirm = startWith(PaymentConfirmActivity.class,
                new Intent(mContext, PaymentConfirmActivity.class).putExtra("taskDetail", finished).putExtra("snys", "80.00"));
        assertTrue(text(confirm, R.id.tv_total_price).contains("80"));
        Gestures.tappable(confirm.findViewById(R.id.btn_pay)).performClick();
        Intent createIntent = next(confirm);

        // the service is confirmed, then the account to pay into is asked for
        PaymentCreateActivity create = startWith(PaymentCreateActivity.class, createIntent);
        Intent infoIntent = awaitNext(create);
        assertEquals("E0009", order("SO2004").get("orderStatusCode").getAsString());
        assertEquals(PaymentInfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        PaymentInfoActivity info = startWith(PaymentInfoActivity.class, infoIntent);
        assertEquals("BP7001", text(info, R.id.tv_bp));
        assertEquals("EPP88001", text(info, R.id.tv_payee_no));
        assertEquals("张师傅", text(info, R.id.tv_payee_name));
        assertEquals("空中账户支付", text(info, R.id.btn_pay_via_epp));

        Gestures.tappable(info.findViewById(R.id.btn_pay_via_epp)).performClick();
        Intent scanIntent = next(info);
        // The scanner is started with the payment code already set under SCAN_CODE, so it finishes
        // by itself with that code in its result.
        CaptureActivity capture = startWith(CaptureActivity.class, new Intent(scanIntent).putExtra(CaptureActivity.SCAN_CODE, "131234567890123456"));
        Await.until(capture::isFinishing);
        // Passing the scan back makes the info screen start the EPP payment screen.
        shadowOf(info).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        Intent eppIntent = next(info);

        PaymentEppActivity epp = startWith(PaymentEppActivity.class, eppIntent);
        // The EPP payment writes eppStatus S and a new status code to the order before it starts
        // the success screen.
        Intent successIntent = awaitNext(epp);
        JsonObject charge = order("SO2004").getAsJsonObject("chargeInfo");
        assertEquals("S", charge.get("eppStatus").getAsString());
        assertEquals("E0006", order("SO2004").get("orderStatusCode").getAsString());
        PaymentSuccessActivity success = startWith(PaymentSuccessActivity.class, successIntent);
        assertEquals("80.00", text(success, R.id.tv_order_amount));
        // The success screen shows the payOrderId that the payment wrote into the order's charge
        // info.
        assertEquals(charge.get("payOrderId").getAsString(), text(success, R.id.tv_order_id));
        assertEquals("131234567890123456", text(success, R.id.tv_payment_code));
        Gestures.tappable(success.findViewById(R.id.btn_accomplish)).performClick();
        // Tapping accomplish finishes the chain with RESULT_OK for the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(success).getResultCode());
    }

    @Test
    public void serviceFeesOfSeveralItemsAddUp() {
        loginAs("E10086", "Pass1234");
        TaskFinishParams twoFees = params("SO2003");
        PriceListBean cleaning = new PriceListBean();
        cleaning.setItemsNo("2000");
        cleaning.setJgCategories("YK38");
        cleaning.setWorth("20.00");
        cleaning.setQuantity("1");
        // The cleaning fee sets worth and quantity but no zworth. With the 80.00 fee, the service
        // price still comes to 80 plus 20, which is 100.00.
        twoFees.setSnServicePrices(List.of(twoFees.getSnServicePrices().get(0), cleaning));
        PaymentDetailActivity detail = startWith(PaymentDetailActivity.class,
                new Intent(mContext, PaymentDetailActivity.class).putExtra("taskDetail", twoFees));
        assertEquals("¥100.00", text(detail, R.id.tv_sn_service_price));
        assertTrue(text(detail, R.id.tv_total_price).contains("100"));
    }

    @Test
    public void anSapOrderShowsTheReceivableWithoutTheFeeBreakdown() {
        loginAs("E10086", "Pass1234");
        TaskFinishParams sap = params("SO2004");
        // Only fromSys changes from SN to SAP. Everything else is the usual single 80.00 fee.
        sap.setFromSys("SAP");
        PaymentDetailActivity detail = startWith(PaymentDetailActivity.class,
                new Intent(mContext, PaymentDetailActivity.class).putExtra("taskDetail", sap));
        PaymentConfirmActivity confirm = startWith(PaymentConfirmActivity.class,
                new Intent(mContext, PaymentConfirmActivity.class).putExtra("taskDetail", sap).putExtra("snys", "80.00"));
        // The confirm screen shows the receivable, and its label is the sibling just before it in
        // the same parent.
        assertTrue(confirm.findViewById(R.id.tv_sn_service_price).isShown() && text(confirm, R.id.tv_sn_service_price).contains("80"));
        // the label of the receivable stands right before it
        android.view.ViewGroup box = (android.view.ViewGroup) confirm.findViewById(R.id.tv_sn_service_price).getParent();
        assertEquals(box.indexOfChild(confirm.findViewById(R.id.tv_sn_service_price)) - 1, box.indexOfChild(confirm.findViewById(R.id.tv_sn_service_price_label)));
        // The discount and material lines stay hidden on both the detail and the confirm screen.
        for (int breakdown : new int[]{R.id.tv_sn_service_price_discount, R.id.tv_sn_material_price, R.id.tv_sn_material_price_discount}) {
            assertTrue(!detail.findViewById(breakdown).isShown() && !confirm.findViewById(breakdown).isShown());
        }
    }

    /** The payment bean the confirmation screen hands on for the order. */
    private Intent confirmed(String serviceId) {
        // Starts the confirmation for the order and returns the intent its pay button starts.
        // Later tests hand that intent's extras on to the EPP and create screens.
        PaymentConfirmActivity confirm = startWith(PaymentConfirmActivity.class,
                new Intent(mContext, PaymentConfirmActivity.class).putExtra("taskDetail", params(serviceId)).putExtra("snys", "80.00"));
        Gestures.tappable(confirm.findViewById(R.id.btn_pay)).performClick();
        return next(confirm);
    }

    @Test
    public void aCodeThatDoesNotPayOffersRefreshAndConfirm() {
        loginAs("E10086", "Pass1234");
        // With this payment code, the payment does not go through: the order's eppStatus becomes
        // N, the refresh button appears and the cash button stays hidden.
        PaymentEppActivity epp = startWith(PaymentEppActivity.class, new Intent(mContext, PaymentEppActivity.class)
                .putExtras(confirmed("SO2004")).putExtra(PaymentEppActivity.BUNDLE_KEY_PAYMENT_CODE, "991234567890123456"));
        View refresh = epp.findViewById(R.id.btn_pay_refresh);
        Await.until(refresh::isShown);
        assertTrue(!epp.findViewById(R.id.btn_pay_via_cash).isShown());
        assertEquals("N", order("SO2004").getAsJsonObject("chargeInfo").get("eppStatus").getAsString());
        // Refresh asks again and the button shows once more. Confirm then finishes the screen with
        // RESULT_OK.
        Gestures.tappable(refresh).performClick();
        Await.until(refresh::isShown);
        Gestures.tappable(epp.findViewById(R.id.btn_pay_confirm)).performClick();
        assertTrue(epp.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(epp).getResultCode());
    }

    @Test
    public void anEngineerWithoutEppAccountIsToldToTakeCash() {
        // A second engineer login, one without an EPP account, so the create screen goes the cash
        // way.
        loginAs("E10087", "Abc12345");
        PaymentCreateActivity create = startWith(PaymentCreateActivity.class, confirmed("SO2009"));
        // The create screen still writes the new status code to the order, then shows the cash
        // button with the status text. Taking cash returns RESULT_OK.
        Await.until(() -> create.findViewById(R.id.btn_pay_via_cash).isShown());
        assertEquals("易付宝账户信息未维护，请现金收款!", text(create, R.id.tv_status));
        assertEquals("E0009", order("SO2009").get("orderStatusCode").getAsString());
        Gestures.tappable(create.findViewById(R.id.btn_pay_via_cash)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
    }
}
