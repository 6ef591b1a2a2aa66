package com.mivaro.cus.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.cus.R;

/**
 * Description: 轻点消息显示工具类
 */
public class T {

	/** Hint UnsupportedOperationException */
	private T() {
		// This also blocks construction through reflection.
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 短时间显示Toast
	 *
	 * @param context 上下文
	 * @param message 显示的内容
	 */
	public static void showShort(Context context, CharSequence message) {
		// A null context silently shows nothing.
		if (context == null) return;
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 短时间显示Toast
	 *
	 * @param context 上下文
	 * @param message 显示的内容
	 */
	public static void showShort(Context context, int message) {
		if (context == null) return;
		// The int is a string resource id, not a number to display.
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 自定义时长显示Toast
	 *
	 * @param context  上下文
	 * @param message  显示的内容
	 * @param duration 显示时间
	 */
	public static void show(Context context, CharSequence message, int duration) {
		if (context == null) return;
		Toast.makeText(context, message, duration).show();
	}

	/**
	 * 自定义时长显示Toast
	 *
	 * @param context  上下文
	 * @param message  显示的内容
	 * @param duration 显示时间
	 */
	public static void show(Context context, int message, int duration) {
		if (context == null) return;
		Toast.makeText(context, message, duration).show();
	}

	/**
	 * 显示toast
	 *
	 * @param context 上下文
	 * @param message 显示的内容
	 * @param duration 显示时间
	 * @param status 是否成功
	 * @param isWithImage 是否带图标
	 */
	private static void show(Context context, String message, int duration, boolean status, boolean isWithImage) {
		// Null or empty messages are dropped without any toast.
		if (context == null || TextUtils.isEmpty(message)) return;

		View view = LayoutInflater.from(context).inflate(R.layout.toast_common, null);
		TextView messageView = view.findViewById(R.id.tv_toast);
		ImageView stateView = view.findViewById(R.id.iv_state);
		messageView.setText(message);
		if (isWithImage) {
			if (status) stateView.setImageResource(R.drawable.icon_success);
			else stateView.setImageResource(R.drawable.new_ic_error);
		} else {
			// With the icon GONE, it takes no space, so only the text is laid out.
			stateView.setVisibility(View.GONE);
		}
		// The empty text is never shown, because setView replaces the default content.
		Toast toast = Toast.makeText(context, "", duration);
		toast.setView(view);
		// Centers the toast on screen with no offset.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 展示成功提示信息
	 * @param context
	 * @param message
	 */
	public static void showSuccess(Context context, String message) {
		// Uses the short duration and the success icon.
		show(context, message, Toast.LENGTH_SHORT, true, true);
	}

	/**
	 * 长时间展展示成功提示信息
	 * @param context
	 * @param message
	 */
	public static void showLongSuccess(Context context, String message) {
		show(context, message, Toast.LENGTH_LONG, true, true);
	}

	/**
	 * 展示失败提示信息
	 * @param context
	 * @param message
	 */
	public static void showFailed(Context context, String message) {
		show(context, message, Toast.LENGTH_SHORT, false, true);
	}

	/**
	 * 长时间展示失败消息
	 * @param context
	 * @param message
	 */
	public static void showLongFailed(Context context, String message) {
		show(context, message, Toast.LENGTH_LONG, false, true);
	}

	/**
	 * 不带图片展示消息
	 * @param context
	 * @param message
	 */
	public static void showWithoutImage(Context context, String message) {
		// With isWithImage false, the status flag has no effect.
		show(context, message, Toast.LENGTH_SHORT, false, false);
	}

	/**
	 * 不带图长时间展示消息
	 * @param context
	 * @param message
	 */
	public static void showLongWithoutImage(Context context, String message) {
		show(context, message, Toast.LENGTH_LONG, false, false);
	}
}
