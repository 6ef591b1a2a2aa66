/*
 * Shows or hides a caller-supplied TextView as a network warning banner in response to
 * connectivity broadcasts. onReceive checks the active network and stores a message in
 * mNetErrorMsg before showing the banner in two cases: when there is no usable network, and when
 * the connection is mobile with one of five older subtypes. Any other network hides the banner.
 * Showing sets the text, makes the view visible and arms a click that hides the view and opens the
 * wireless settings screen. Both show and hide do nothing when the TextView is null.
 */
package com.mivaro.cus.mvp.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

/**
 * <网络变化监听广播>
 *当网络出现变化时，显示提示
 */
public class NetStateReceiver extends BroadcastReceiver{
    /**
     * Last message chosen by onReceive; the no-argument showNetStateView reads it, so it must be
     * set before that call.
     */
    private String mNetErrorMsg;
    /**
     * Kept from the constructor and used to start the settings screen on click, rather than the
     * context passed to onReceive.
     */
    private Context mContext;
    private TextView tvNetErrorMsg;
    public NetStateReceiver(Context context,TextView tvNetErrorMsg){
        mContext = context;
        this.tvNetErrorMsg = tvNetErrorMsg;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored and leaves the banner as it was.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Having no active network and having one that reports itself unavailable are treated
            // the same, as offline.
            if (info == null || !info.isAvailable()) {
                mNetErrorMsg = "网络连接不可用";
                showNetStateView();
            } else {
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    int type = info.getSubtype();
                    // For example, subtype EDGE hits the shared cases and shows the 2G message,
                    // while LTE falls to default and hides the banner.
                    switch (type) {
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            mNetErrorMsg = "网络连接不可用，当前为2G网络";
                            showNetStateView();
                            break;
                        default:
                            hideNetStateView();
                            break;
                    }
                } else {
                    // Non-mobile connections such as Wi-Fi always hide the banner.
                    hideNetStateView();
                }
            }
        }
    }

    /**
     * <默认功能简述>
     * 显示提示窗口，点击后打开无线网络设置
     */
    protected void showNetStateView() {
        showNetStateView(mNetErrorMsg);
    }
    public void showNetStateView(String errorMsg) {
        if(tvNetErrorMsg!= null){
            tvNetErrorMsg.setText(errorMsg);
            tvNetErrorMsg.setVisibility(View.VISIBLE);
            // Setting the listener on each show replaces the previous one, so the view holds only
            // one.
            tvNetErrorMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the banner before leaving, so it is already gone when the user comes
                    // back from settings.
                    tvNetErrorMsg.setVisibility(View.GONE);
                    Intent callGPSSettinIntent = new Intent(
                            android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    mContext.startActivity(callGPSSettinIntent);
                }
            });
        }
    }

    /**
     * <默认功能简述>
     * 隐藏提示窗口
     */
    public void hideNetStateView() {
        if(tvNetErrorMsg!= null){
            tvNetErrorMsg.setVisibility(View.GONE);
        }
    }
}
