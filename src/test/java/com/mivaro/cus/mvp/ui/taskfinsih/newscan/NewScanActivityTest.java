/*
 * Tests collecting the money of a confirmed V3 order. collect() confirms SO2004 on the server,
 * opens the V3 detail, folds its fee list and taps collect, returning the scanner intent that tap
 * starts. scan() starts NewScanActivity with a code in the SCAN_CODE extra. Robolectric never
 * creates the preview surface, so scan() calls each surfaceCreated callback by hand. Each test
 * then waits for the screen the scanner starts, or for it to finish, and checks the charge fields
 * the server now stores for the order.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.newscan;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonServiceConfirm_V3;
import com.mivaro.cus.mvp.ui.taskdetail.TaskDetailActivity_V3;
import com.mivaro.cus.mvp.ui.taskfinsih.ScreenTest;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.NewPaymentFailedActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.NewPaymentSuccessActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.PaymentCashierTest;
import com.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

/** Collecting the money of a confirmed V3 order: the V3 detail's collect button, the pay-code scanner and its result screens. */
public class NewScanActivityTest extends ScreenTest {

    /** SO2004 confirmed for collection (E0009, unpaid): the V3 detail shows it finished, and its collect button gives the scanner's intent. */
    private Intent collect() {
        loginAs("E10086", "Pass1234");
        // The server confirms the order with these amounts, and "S" is its success flag. The later
        // intent carries 180.00 as the order amount.
        assertEquals("S", call((IRequestCallback<JsonServiceConfirm_V3> cb) ->
                mRepository.requestServiceConfirm("SO2004", "100.00", "180.00", "0.00", "180.00", cb)).data.getIsSuccess());
        Intent intent = new Intent(mContext, TaskDetailActivity_V3.class).putExtra("serviceId", "SO2004");
        TaskDetailActivity_V3 detail = Robolectric.buildActivity(TaskDetailActivity_V3.class, intent).setup().get();
        View collect = detail.findViewById(R.id.tv_collect_money);
        // The detail loads asynchronously, so the collect button is awaited before any view is
        // checked.
        Await.until(collect::isShown);
        // the finished order's fee list folds away with its toggle
        assertTrue(detail.findViewById(R.id.task_detail_finished_price).isShown());
        tappable(detail.findViewById(R.id.ll_pull_up_fyqd)).performClick();
        assertFalse(detail.findViewById(R.id.task_detail_finished_price).isShown());
        tappable(collect).performClick();
        Intent scan = awaitNext(detail);
        assertEquals(NewScanActivity.class.getName(), scan.getComponent().getClassName());
        return scan;
    }

    /** The scanner with the customer's code in front of the camera, once its preview surface exists. */
    private NewScanActivity scan(Intent scan, String code) {
        // the phone is on silent, so the scanner does not beep
        ((android.media.AudioManager) mContext.getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
        // The code goes in through the SCAN_CODE extra, so the scanner reads it without a camera
        // frame.
        NewScanActivity scanner = Robolectric.buildActivity(NewScanActivity.class,
                new Intent(scan).putExtra(CaptureActivity.SCAN_CODE, code)).setup().get();
        SurfaceView preview = scanner.findViewById(R.id.capture_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The callbacks are copied first because surfaceCreated may add or remove callbacks on the
        // holder while the loop runs.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        return scanner;
    }

    @Test
    public void scannedCodePaysTheOrder() {
        Intent intent = collect();
        assertEquals("180.00", intent.getStringExtra("orderamount"));
        NewScanActivity scanner = scan(intent, "281234567890123456");
        assertEquals("请扫描顾客手机支付宝、微信的付款码", text(scanner, R.id.tv_scan_type));

        // After the scan, payment runs asynchronously, and the success screen is the next started
        // activity.
        Intent result = awaitNext(scanner);
        assertEquals(NewPaymentSuccessActivity.class.getName(), result.getComponent().getClassName());
        // A paid order stores the payment status S and the order status E0006.
        assertEquals("S", order("SO2004").getAsJsonObject("chargeInfo").get("eppStatus").getAsString());
        assertEquals("E0006", order("SO2004").get("orderStatusCode").getAsString());

        NewPaymentSuccessActivity paid = Robolectric.buildActivity(NewPaymentSuccessActivity.class, result).setup().get();
        assertEquals("281234567890123456", text(paid, R.id.tv_payment_code));
        // The success screen shows the payment order id that the server stored for this charge.
        assertEquals(order("SO2004").getAsJsonObject("chargeInfo").get("payOrderId").getAsString(), text(paid, R.id.tv_epp_code));
        assertTrue(text(paid, R.id.tv_ysPrice).contains("180.00"));
        // The toolbar action closes the success screen.
        tappable(paid.findViewById(R.id.tv_toolbar_menu)).performClick();
        assertTrue(paid.isFinishing());

    }

    @Test
    public void invalidCodeShowsTheFailureAndTheUnpaidCashierKeepsIt() {
        // The server rejects this code, so the failure screen starts and the payment status is
        // stored as N.
        NewScanActivity scanner = scan(collect(), "991234567890123456");
        Intent result = awaitNext(scanner);
        assertEquals(NewPaymentFailedActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("N", order("SO2004").getAsJsonObject("chargeInfo").get("eppStatus").getAsString());

        NewPaymentFailedActivity failed = Robolectric.buildActivity(NewPaymentFailedActivity.class, result).setup().get();
        assertEquals("收款失败", text(failed, R.id.tv_content));
        assertEquals("付款码无效，请让顾客刷新付款码", text(failed, R.id.tv_failed_message));
        // The failure screen offers another way to pay.
        assertTrue(failed.findViewById(R.id.tv_real_money_payment).isShown());

        // the cashier of the payment provider answers unpaid: its text is shown and the screen stays
        tappable(failed.findViewById(R.id.tv_real_money_payment)).performClick();
        Await.until(() -> shown("支付未完成"));
        assertFalse(failed.isFinishing());
        assertNull(next(failed));

        tappable(failed.findViewById(R.id.tv_look_order)).performClick();
        assertTrue(failed.isFinishing());
        // Looking at the order closes the failure screen with RESULT_OK.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(failed).getResultCode());
    }


    @Test
    @Config(shadows = PaymentCashierTest.PaidCashier.class, instrumentedPackages = "com.snpay.sdk")
    public void paymentThroughThePaidCashierClosesTheScanner() {
        // An empty code is passed because this path pays through the cashier button, not a scanned
        // code.
        NewScanActivity scanner = scan(collect(), "");
        tappable(scanner.findViewById(R.id.btn_cash_receiver)).performClick();
        Await.until(scanner::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // A paid cashier closes the scanner with RESULT_OK and starts no result screen.
        assertNull(next(scanner));
    }
}
