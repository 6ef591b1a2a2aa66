// Stand-in for the partner platform's order verification that MsfServiceImpl.sign starts for a
// result. The partner platform cannot be reached, so this screen answers at once that the order
// was not verified: "ResultToPartner" = {"verifysuccess":"false"}.
package com.alibaba.sdk.android.msf.plugin.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class MsfSignActivity extends Activity {

    static final String EXTRA_SERVICE_ID = "serviceId";
    static final String EXTRA_ORDER_ID = "orderId";
    static final String EXTRA_APP_KEY = "appKey";
    static final String EXTRA_TYPE = "type";
    static final String RESULT_TO_PARTNER = "ResultToPartner";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject answer = new JSONObject();
        try {
            answer.put("verifysuccess", "false");
            answer.put("orderId", getIntent().getStringExtra(EXTRA_ORDER_ID));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Intent data = new Intent();
        data.putExtra(RESULT_TO_PARTNER, answer.toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
