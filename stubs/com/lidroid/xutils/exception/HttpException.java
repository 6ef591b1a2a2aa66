/*
 * Stand-in for xUtils 2's HttpException: the failure handed to RequestCallBack.onFailure.
 * The exception code is the HTTP status of an answer outside 2xx, or 0 when no answer came
 * (no connection, timeout, bad URL, I/O error).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int mExceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        mExceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
        mExceptionCode = 0;
    }

    public int getExceptionCode() {
        return mExceptionCode;
    }
}
