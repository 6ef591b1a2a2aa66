// Stand-in for the payment SDK's PayResult: the answer of a cashier payment, a status code (see
// PayResultStatus) and a message for the user.
package com.snpay.sdk.model;

public class PayResult {

    private final String mResultStatus;
    private final String mResult;

    public PayResult(String resultStatus, String result) {
        mResultStatus = resultStatus;
        mResult = result;
    }

    public String getResultStatus() {
        return mResultStatus;
    }

    public String getResult() {
        return mResult;
    }

    @Override
    public String toString() {
        return "resultStatus={" + mResultStatus + "};result={" + mResult + "}";
    }
}
