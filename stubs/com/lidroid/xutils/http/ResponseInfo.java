/*
 * Stand-in for xUtils 2's ResponseInfo: the answer handed to RequestCallBack.onSuccess, the body
 * text of a request or the file of a download.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
