// Stand-in for the Alibaba mobile service framework's MsfServiceImpl: sign() has the partner
// platform verify the closing of a service order with the customer, and the answer comes back to
// the calling activity's onActivityResult under the given request code, as the "ResultToPartner"
// extra (a JSON object whose "verifysuccess" is "true" or "false"). The partner platform cannot
// be reached, so MsfSignActivity answers that the order was not verified.
package com.alibaba.sdk.android.msf.plugin.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MsfServiceImpl {

    public MsfServiceImpl(Context context) {
    }

    public void sign(Activity activity, String serviceId, String orderId, String appKey,
                     int type, int requestCode) {
        Intent intent = new Intent(activity, MsfSignActivity.class);
        intent.putExtra(MsfSignActivity.EXTRA_SERVICE_ID, serviceId);
        intent.putExtra(MsfSignActivity.EXTRA_ORDER_ID, orderId);
        intent.putExtra(MsfSignActivity.EXTRA_APP_KEY, appKey);
        intent.putExtra(MsfSignActivity.EXTRA_TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }
}
