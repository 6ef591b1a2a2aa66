/*
 * Opens PaymentHandleActivity for order SO2003, submitted by finished(), with the "eppdf" option
 * from the server's pay options. Without a shadow the cashier leads to the failure text "支付未完成"
 * and status N. With PaidCashier it leads to PaymentSuccessfulActivity and status E0006.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.PaymentDetail;
import com.mivaro.cus.mvp.ui.taskfinsih.ScreenTest;
import com.snpay.sdk.app.PayTask;
import com.snpay.sdk.model.PayResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Payment by another payer through the payment provider's cashier (the "eppdf" option). */
public class PaymentCashierTest extends ScreenTest {

    /** The cashier of a payment that went through: the test's own switch to "paid". */
    @Implements(PayTask.class)
    public static class PaidCashier {
        /**
         * When a test lists this shadow in its config, Robolectric runs this method instead of
         * PayTask.pay, and it returns result code "0000" whatever the order info is.
         */
        @Implementation
        protected PayResult pay(String orderInfo, boolean isShowPayLoading) {
            return new PayResult("0000", "支付成功");
        }
    }

    /** PaymentHandleActivity as PaymentOptionsActivity starts it for the "eppdf" option. */
    private PaymentHandleActivity payByOther() {
        Intent intent = new Intent(mContext, PaymentHandleActivity.class).putExtras(finished());
        // The options are queried with "11", the same service order type that finished() puts in
        // the extras.
        PaymentDetail options = call((com.mivaro.cus.mvp.data.IRequestCallback<PaymentDetail> cb) -> mRepository.queryPayDetail("11", cb)).data;
        for (PaymentDetail.PayOption option : options.getData()) {
            // If several options are "eppdf" the last one wins. If none is, the screen starts
            // without a payOption extra.
            if ("eppdf".equals(option.getPayType())) {
                intent.putExtra("payOption", option);
            }
        }
        return Robolectric.buildActivity(PaymentHandleActivity.class, intent).setup().get();
    }

    @Test
    public void unpaidCashierShowsTheFailure() {
        PaymentHandleActivity handler = payByOther();
        // The cashier answers asynchronously, so the test waits for the failure block to become
        // visible.
        Await.until(() -> handler.findViewById(R.id.ll_pay_fail).getVisibility() == View.VISIBLE);
        assertEquals("失败原因：支付未完成", text(handler, R.id.tv_pay_fail_text));
        // The stored payment status may change after the screen does, so it is awaited as well.
        Await.until(() -> "N".equals(order("SO2003").getAsJsonObject("chargeInfo").get("eppStatus").getAsString()));
    }

    @Test
    @Config(shadows = PaidCashier.class, instrumentedPackages = "com.snpay.sdk")
    public void paidCashierLeadsToSuccess() {
        PaymentHandleActivity handler = payByOther();
        Intent success = awaitNext(handler);
        assertEquals(PaymentSuccessfulActivity.class.getName(), success.getComponent().getClassName());
        // a payment that went through shows no failure reason and offers no new payment
        assertTrue(!handler.findViewById(R.id.tv_pay_fail_text).isShown() && !handler.findViewById(R.id.btn_re_pay).isShown());
        // The order status reaches E0006 asynchronously, so the test waits for it.
        Await.until(() -> "E0006".equals(order("SO2003").get("orderStatusCode").getAsString()));
    }
}
