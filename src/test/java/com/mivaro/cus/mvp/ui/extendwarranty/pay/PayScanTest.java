/*
 * Tests the scan payment screen, which receives the customer's payment code in the
 * CaptureActivity.SCAN_CODE extra, sends it to the fake server and then starts the success or the
 * failed screen for result. Each result screen is then started from the intent the scan screen
 * built, so the extras travel as they would on the device. Before the scan proceeds, the test
 * fires the preview's surface callbacks itself. The last test checks that the failed screen asks
 * the pay state again, first while the order is still unpaid and then after a direct repository
 * call has paid it.
 */
package com.mivaro.cus.mvp.ui.extendwarranty.pay;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.ui.extendwarranty.ExtendOrderDetailActivity;
import com.mivaro.cus.mvp.ui.extendwarranty.WarrantyScreenTest;
import com.mivaro.cus.utils.PhoneInfo;
import com.zxing.activity.CaptureActivity;

import org.junit.Test;

/**
 * The scan payment of an extended-warranty order (type "12"): PayScanActivity, started by its
 * intent as the payment options start a scanner, and its two result screens.
 */
public class PayScanTest extends WarrantyScreenTest {

    /** The extras of the unpaid sale YB900003, as the order detail hands them to payment, and the code in front of the camera. */
    private static Intent payIntent(String code) {
        // The amounts follow the sale YB900003: 199.00 in the order, ysAmount and grAmount fields,
        // and 0.00 in wbAmount and ybAmount.
        Intent intent = new Intent().putExtra("serviceId", "YB900003").putExtra("orderAmount", "199.00")
                .putExtra("ysAmount", "199.00").putExtra("wbAmount", "0.00").putExtra("grAmount", "199.00").putExtra("ybAmount", "0.00")
                .putExtra("serviceProduct", "示例保险公司空调延保2年").putExtra("jkxz", "1").putExtra("aliPaySwitch", "1")
                .putExtra("clientName", "13512340006");
        // With a null code, SCAN_CODE stays absent and the screen waits for a scan, which lets the
        // cashier test use the other pay button instead.
        return code == null ? intent : intent.putExtra(CaptureActivity.SCAN_CODE, code);
    }

    /** Starts the scanner on a phone set to vibrate; the device then gives it its camera surface. */
    private PayScanActivity scan(String code) {
        ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        PayScanActivity activity = start(PayScanActivity.class, payIntent(code));
        SurfaceView preview = activity.findViewById(R.id.capture_preview);
        // The screen learns that its preview surface exists only through surfaceCreated, so the
        // test calls it on each callback registered with the fake holder.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        return activity;
    }

    @Test
    public void aScannedCodePaysTheOrderAndTheSuccessScreenShowsIt() {
        PayScanActivity activity = scan("281234567890123456");
        assertEquals("请扫描顾客手机易付宝、支付宝的付款码", text(activity, R.id.tv_scan_type));
        // The result screen is started for result only after the server has answered the payment.
        Await.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent success = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PayScanSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The accepted code has paid the order, so the server record now holds status S.
        assertEquals("S", sale("YB900003").get("orderStatus").getAsString());
        assertEquals("281234567890123456", success.getStringExtra("paymentcode"));

        PayScanSuccessActivity result = start(PayScanSuccessActivity.class, success);
        assertEquals("¥199.00", text(result, R.id.tv_ysPrice));
        assertEquals("13512340006", text(result, R.id.tv_name));
        // The receipt field shows the orderid extra that the scan screen put into the success
        // intent.
        assertEquals(success.getStringExtra("orderid"), text(result, R.id.tv_epp_code));
        // The toolbar menu closes the receipt and opens the order detail under the key SERVICEID.
        tappable(result.findViewById(R.id.tv_toolbar_menu)).performClick();
        assertTrue(result.isFinishing());
        assertEquals("YB900003", shadowOf(result).getNextStartedActivity().getStringExtra("SERVICEID"));
    }

    @Test
    public void aBadCodeLeadsToTheFailedScreen() {
        PayScanActivity activity = scan("991234567890123456");
        Await.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent failed = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PayScanFailedActivity.class.getName(), failed.getComponent().getClassName());
        // A rejected code sends status N and the server's message to the failed screen.
        assertEquals("N", failed.getStringExtra("eppStatus"));
        assertEquals("付款码无效，请让顾客刷新付款码", failed.getStringExtra("message"));

        PayScanFailedActivity result = start(PayScanFailedActivity.class, failed);
        assertEquals("收款失败", text(result, R.id.tv_content));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_again_payment).getVisibility());
        // For status N the failed screen shows the retry button, and tapping it only finishes the
        // failed screen.
        tappable(result.findViewById(R.id.tv_again_payment)).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void theCashierOfThePaymentServiceLeavesTheOrderUnpaid() {
        PayScanActivity activity = scan(null);
        tappable(activity.findViewById(R.id.btn_another_pay)).performClick();
        awaitToast("支付未完成");
        // The cashier route returns without payment, so the record keeps status N.
        assertEquals("N", sale("YB900003").get("orderStatus").getAsString());
    }

    @Test
    public void aPaymentInProgressIsAskedAgainUntilItIsPaid() {
        // The intent is built by hand the way the scan screen would build it for status C, with
        // the employee and the device IMEI the state query needs.
        Intent inProgress = new Intent().putExtra("eppStatus", "C").putExtra("message", "等待顾客确认")
                .putExtra("serviceId", "YB900003").putExtra("employeeId", "E10086").putExtra("imei", PhoneInfo.getIMEI(mContext));
        PayScanFailedActivity waiting = start(PayScanFailedActivity.class, inProgress);
        assertEquals("收款中", text(waiting, R.id.tv_content));
        tappable(waiting.findViewById(R.id.tv_fresh_payment)).performClick();
        // The refresh asks the server, which still holds the order unpaid, so the screen turns
        // from in-progress to failed.
        Await.until(() -> "收款失败".equals(text(waiting, R.id.tv_content)));

        // the customer pays with the code on their phone
        Answer<JsonPayResult> paid = call(cb -> mRepository.scanPayCommon("YB900003", "281234567890123456", "E10086", "", "199.00",
                "0.00", "199.00", "0.00", "199.00", "BP7001", "", PhoneInfo.getIMEI(mContext), "12", cb));
        // The direct repository call with type 12 and the accepted code pays the order on the
        // server before the next refresh.
        assertEquals("S", paid.data.getEppStatus());
        PayScanFailedActivity again = start(PayScanFailedActivity.class, inProgress);
        tappable(again.findViewById(R.id.tv_fresh_payment)).performClick();
        // With the order now paid, the refresh finishes the screen, shows a success toast and
        // opens the order detail.
        Await.until(again::isFinishing);
        assertEquals("支付成功", toast());
        Intent detail = shadowOf(again).getNextStartedActivity();
        assertEquals(ExtendOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
