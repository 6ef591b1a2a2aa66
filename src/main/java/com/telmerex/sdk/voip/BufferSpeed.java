/*
 * Timer task that measures how far the shared BUFFER_NUM counter has advanced since the previous
 * run. When that gain is at most CRITICAL, it broadcasts an intent carrying the gain through the
 * SDK context.
 */
package com.telmerex.sdk.voip;

import android.content.Intent;
import android.util.Log;

import com.telmerex.sdk.InstanceSDK;

import java.util.TimerTask;

public class BufferSpeed extends TimerTask {
	public static int BUFFER_NUM = 0;

	public static int START = 0;

	public static final int CRITICAL = 70;
	public static final String FRAME_RATE_EXTRA = "frame_rate";
	public static final String INTENT_VEDIO_BUFFER_QUALITY_LOW = "vedio_buffer_quality_low";

	@Override
	public void run() {
		// START keeps the last snapshot: a counter of 500 against 450 before gives speed 50, which
		// is at most 70 and triggers the broadcast.
		int speed = BUFFER_NUM - START;
		START = BUFFER_NUM;
		if(speed<=CRITICAL){
			Intent intent = new Intent();
			intent.setAction(INTENT_VEDIO_BUFFER_QUALITY_LOW);
			intent.putExtra(FRAME_RATE_EXTRA, speed);
			InstanceSDK.getContext().sendBroadcast(intent);
			Log.d("BufferSpeed", "receive speed = " + speed + "/10"+"SSSS ");
			Log.d("BufferSpeed", "context = " + InstanceSDK.getContext());

		}
	}

}
