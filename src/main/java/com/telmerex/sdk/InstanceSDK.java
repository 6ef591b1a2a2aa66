package com.telmerex.sdk;

import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import org.fenvavia.tinyWRAP.tdav_codec_id_t;
import org.fenvavia.utils.Utils;

/**
 * Start-up and shared state of the call SDK. The host app starts it once from its Application:
 * {@code InstanceSDK.enableHttps(false).enableDebug(BuildConfig.DEBUG).start(app)}.
 */
public class InstanceSDK {

	/**
	 * Who the app calls: phone numbers through the telephone network, or the video seats of the
	 * service centre.
	 */
	public enum PstnType {
		APP2PSTN,
		APP2SEAT
	}

	/**
	 * Audio codec mask for calls to the telephone network. iLBC is the narrow-band telephony codec
	 * the media stack offers.
	 */
	public static final int APP_TO_PSTN_AUDIO_ENCODING = tdav_codec_id_t.tdav_codec_id_ilbc.swigValue();
	/**
	 * Audio codec mask for calls to a video seat; the video codecs are added by VoipService.
	 */
	public static final int APP_VIDEO_SEAT_AUDIO_ENCODING = tdav_codec_id_t.tdav_codec_id_ilbc.swigValue();

	/**
	 * Kind of call this app makes; this app calls customers' phones.
	 */
	public static PstnType pstnType = PstnType.APP2PSTN;

	private static final InstanceSDK instance = new InstanceSDK();
	private static Context context;

	private boolean https = true;
	private boolean debug;

	private InstanceSDK() {
	}

	/**
	 * Whether the platform is reached over https (the default) or plain http.
	 */
	public static InstanceSDK enableHttps(boolean https) {
		instance.https = https;
		return instance;
	}

	/**
	 * Whether the SDK writes its debug log (logcat and files/voip/voip.log).
	 */
	public InstanceSDK enableDebug(boolean debug) {
		this.debug = debug;
		return this;
	}

	/**
	 * Keeps the application context and applies the choices made before.
	 */
	public void start(Context appContext) {
		context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
		Utils.setHttps(https);
		Utils.setDebug(debug);
	}

	/**
	 * The application context, or null before start().
	 */
	public static Context getContext() {
		return context;
	}

	public static int getSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * The screen of the device, or null before start().
	 */
	public static Display getDefaultDisplay() {
		if (context == null) {
			return null;
		}
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return windowManager == null ? null : windowManager.getDefaultDisplay();
	}

	public static boolean isSamsung() {
		return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
	}

	public static boolean isSamsungGalaxyMini() {
		return isSamsung() && Build.MODEL != null && Build.MODEL.toUpperCase().startsWith("GT-S5570");
	}

	public static boolean isToshiba() {
		return "toshiba".equalsIgnoreCase(Build.MANUFACTURER);
	}

	public static boolean isZTEN983() {
		return "zte".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL != null
				&& Build.MODEL.toUpperCase().contains("N983");
	}
}
