package org.fenvavia.ngn.services;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ToneGenerator;

import com.telmerex.sdk.InstanceSDK;

/**
 * Call sounds: the ring-back tone the caller hears while the other side rings, and the ringtone
 * of an incoming call.
 */
public class NgnSoundService {
	private ToneGenerator mRingBackTone;
	private Ringtone mRingtone;

	public synchronized boolean start() {
		return true;
	}

	/**
	 * Plays the ring-back tone on the call audio stream until stopPlay().
	 */
	public synchronized void startPlay() {
		if (mRingBackTone != null) {
			return;
		}
		try {
			mRingBackTone = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME / 2);
			mRingBackTone.startTone(ToneGenerator.TONE_SUP_RINGTONE);
		} catch (RuntimeException e) {
			// no tone generator on this device: the call goes on silently
			mRingBackTone = null;
		}
	}

	public synchronized void stopPlay() {
		if (mRingBackTone != null) {
			mRingBackTone.stopTone();
			mRingBackTone.release();
			mRingBackTone = null;
		}
	}

	/**
	 * Plays the device's default ringtone until stopRingTone().
	 */
	public synchronized void startRingTone() {
		Context context = InstanceSDK.getContext();
		if (context == null || mRingtone != null) {
			return;
		}
		mRingtone = RingtoneManager.getRingtone(context,
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
		if (mRingtone != null) {
			mRingtone.play();
		}
	}

	public synchronized void stopRingTone() {
		if (mRingtone != null) {
			mRingtone.stop();
			mRingtone = null;
		}
	}
}
