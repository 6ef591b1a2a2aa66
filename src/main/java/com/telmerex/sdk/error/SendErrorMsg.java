package com.telmerex.sdk.error;

import android.content.Context;

import com.telmerex.sdk.network.VoipRequest;

import org.fenvavia.utils.Utils;

/**
 * Reports a failed platform request back to the platform, so its operators see what went wrong
 * on the device.
 */
public class SendErrorMsg {
	private static final String TAG = "SendErrorMsg";

	/**
	 * Sends the error code, the current user and app code, the description (usually the server's
	 * own answer) and the url that failed. The report runs on its own thread, so the caller's
	 * request is not held up; its result is only logged.
	 */
	public static void sendErrorMsgMethod(Context context, final String errorCode, final String desc,
			final String url) {
		final String userName = Utils.getUserName();
		final String appCode = Utils.getAppCode();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = VoipRequest.sendErrorMsg(errorCode, userName, appCode, desc, url);
				Utils.print(TAG, "send error msg result:" + result);
			}
		}, "SendErrorMsg").start();
	}
}
