/*
 * Counts down on a TextView used as a resend control, showing whole seconds left and blocking
 * clicks. When the count ends, it restores the given text and makes the view clickable again.
 */
package com.mivaro.cus.mvp.ui.register;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.mivaro.cus.R;

/**
 * 计时器
 */
public class TimeCount extends CountDownTimer {
	
	private TextView textView = null;

	private Context context;
	private String text;

	public TimeCount(Context context,TextView textView,String text,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.context=context;
		this.textView=textView;
		this.text=text;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the remainder, so 59999 ms shows 59.
		textView.setText(millisUntilFinished / 1000 + "秒后重发");
		textView.setClickable(false);
		textView.setTextColor(context.getResources().getColor(R.color.cus_gray));
	}

	@Override
	public void onFinish() {
		// text is the label passed to the constructor, shown again once the countdown ends.
		textView.setText(text);
		textView.setClickable(true);
		textView.setTextColor(context.getResources().getColor(R.color.bt_blue_normal));
	}
}
