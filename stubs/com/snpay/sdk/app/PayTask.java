// Stand-in for the payment SDK's PayTask: runs the payment provider's cashier for an order and
// answers when it ends. The provider's cashier cannot be reached, so no payment is ever made: pay
// answers at once that the order was not paid (REQ_FAIL_CODE), as the cashier does for a
// payment that did not go through.
package com.snpay.sdk.app;

import android.app.Activity;

import com.snpay.sdk.model.PayResult;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Waits for the end of the payment, so callers run it off the main thread.
     */
    public PayResult pay(String orderInfo, boolean isShowPayLoading) {
        return new PayResult(PayResultStatus.REQ_FAIL_CODE.getText(), "支付未完成");
    }
}
