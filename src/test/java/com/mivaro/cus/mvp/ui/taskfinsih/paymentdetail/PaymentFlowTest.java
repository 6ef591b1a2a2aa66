package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.taskfinsih.ScreenTest;
import com.zxing.activity.CaptureActivity;

import org.junit.Test;

/** Pay options, scanning the customer's pay code, the payment and its result. */
public class PaymentFlowTest extends ScreenTest {

    /** The order submitted by the signature screen and the extras it passes to the pay options. */
    /** The scanner screen with the customer's code in front of the camera, once its preview surface exists. */
    private static PaymentScannerActivity scanner(Intent scan, String code) {
        PaymentScannerActivity scanner = startWith(PaymentScannerActivity.class, new Intent(scan).putExtra(CaptureActivity.SCAN_CODE, code));
        android.view.SurfaceView preview = scanner.findViewById(R.id.capture_preview);
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (android.view.SurfaceHolder.Callback callback : new java.util.ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        return scanner;
    }

    @Test
    public void customerPaysByScannedCode() {
        PaymentOptionsActivity options = start(PaymentOptionsActivity.class, finished());
        Await.until(() -> "SO2003".equals(text(options, R.id.tv_order_num)));
        assertEquals("支付宝", text(options, R.id.zfb_name_tv));
        // the closed 易付宝代付 option shows no row
        assertFalse(options.findViewById(R.id.rl_df_yfb).isShown());

        Gestures.settle(); // the countdown's first tick
        // a finger on the option's name picks its row: the check moves from 易付宝 to it
        Gestures.tap(options, options.findViewById(R.id.zfb_name_tv));
        assertTrue(options.findViewById(R.id.iv_check_zfb).isShown());
        assertFalse(options.findViewById(R.id.iv_check_yfb).isShown());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // butterknife takes one click per frame
        Gestures.tappable(options.findViewById(R.id.btn_pay)).performClick();
        Intent scan = next(options);
        assertEquals(PaymentScannerActivity.class.getName(), scan.getComponent().getClassName());

        // the phone is on silent, so the scanner does not beep
        ((android.media.AudioManager) options.getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
        // a code that is no Alipay code ends the scan
        PaymentScannerActivity wrong = scanner(scan, "861234567890123456");
        assertEquals("轻点开启", text(wrong, R.id.tv_light)); // the torch starts off and says how to turn it on
        Await.until(wrong::isFinishing);
        assertEquals("请扫码正确的支付宝付款码！", toast());
        assertEquals(null, next(wrong));

        PaymentScannerActivity scanner = scanner(scan, "281234567890123456");
        Intent handle = awaitNext(scanner);
        assertEquals("281234567890123456", handle.getStringExtra("auth_Code"));

        PaymentHandleActivity handler = startWith(PaymentHandleActivity.class, handle);
        Intent success = awaitNext(handler);
        assertEquals(PaymentSuccessfulActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("E0006", order("SO2003").get("orderStatusCode").getAsString());

        PaymentSuccessfulActivity paid = startWith(PaymentSuccessfulActivity.class, success);
        assertTrue(text(paid, R.id.tv_pay_price).contains("110.00"));
        Gestures.tappable(paid.findViewById(R.id.tv_toolbar_menu)).performClick();
        Intent qr = next(paid);
        OrderDetailQrCodeActivity code = startWith(OrderDetailQrCodeActivity.class, qr);
        Await.until(() -> ((ImageView) code.findViewById(R.id.img_qr_code)).getDrawable() instanceof BitmapDrawable);
        assertNotNull(qr.getStringExtra("orderDetailUrl"));
    }

    @Test
    public void withNoOpenPayOptionPayAsksForAMethod() {
        for (JsonObject option : mServer.store().list("payOptions")) {
            option.addProperty("isOpen", "0");
        }
        PaymentOptionsActivity options = start(PaymentOptionsActivity.class, finished());
        Await.until(() -> "SO2003".equals(text(options, R.id.tv_order_num)));
        Gestures.tappable(options.findViewById(R.id.btn_pay)).performClick();
        assertEquals(null, next(options));
        assertTrue(shown("请选择支付方式！"));
    }
}
