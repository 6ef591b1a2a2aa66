// Stand-in for the payment SDK's PayResultStatus: the status codes a PayResult carries.
package com.snpay.sdk.app;

public enum PayResultStatus {

    REQ_SUCCESS_CODE("0000"),
    REQ_FAIL_CODE("0001");

    private final String mText;

    PayResultStatus(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
