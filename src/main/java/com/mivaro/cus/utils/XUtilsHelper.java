package com.mivaro.cus.utils;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mivaro.cus.CusServiceApplication;

/**
 * Sends the app's requests to the server with xUtils. After a login the session cookies that
 * LoginPresenter keeps in CusServiceApplication.COOKIE_STORE go along with every request.
 */
public class XUtilsHelper {

    private final Context mContext;

    public XUtilsHelper(Context context) {
        mContext = context;
    }

    /**
     * Posts params to url; the answer text reaches callback on the main thread.
     */
    public void sendPost(String url, RequestParams params, RequestCallBack<String> callback) {
        HttpUtils http = new HttpUtils();
        if (CusServiceApplication.COOKIE_STORE != null) {
            http.configCookieStore(CusServiceApplication.COOKIE_STORE);
        }
        http.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }
}
