package org.fenvavia.ngn.sip;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.Display;
import android.view.Surface;
import android.view.View;

import com.telmerex.sdk.InstanceSDK;

import org.fenvavia.ngn.NgnEngine;
import org.fenvavia.ngn.media.NgnCameraProducer;
import org.fenvavia.ngn.media.NgnMediaType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An audio or audio/video call. Sessions are kept by id while referenced: incRef() when a screen
 * takes a session, decRef() when it lets go; the last decRef() forgets the session.
 */
public class NgnAVSession extends NgnSipSession {
	private static final Map<Long, NgnAVSession> sSessions = new LinkedHashMap<Long, NgnAVSession>();
	private static long sLastId;

	private final long mId;
	private final NgnSipStack mSipStack;
	private final NgnMediaType mMediaType;
	private int mRefCount;
	private Context mContext;
	private ConnectionState mState = ConnectionState.NONE;
	private String mRemotePartyUri;
	private boolean mHeld;
	private int mRotation;
	private boolean mSendingVideo = true;
	private boolean mCameraPlay = true;

	private NgnAVSession(NgnSipStack sipStack, NgnMediaType mediaType) {
		mId = ++sLastId;
		mSipStack = sipStack;
		mMediaType = mediaType;
	}

	public static NgnAVSession createOutgoingSession(NgnSipStack sipStack, NgnMediaType mediaType) {
		synchronized (sSessions) {
			NgnAVSession session = new NgnAVSession(sipStack, mediaType);
			sSessions.put(session.getId(), session);
			return session;
		}
	}

	public static NgnAVSession getSession(long id) {
		synchronized (sSessions) {
			return sSessions.get(id);
		}
	}

	/**
	 * The first active session other than the one with the given id, or null.
	 */
	public static NgnAVSession getFirstActiveCallAndNot(long id) {
		synchronized (sSessions) {
			for (NgnAVSession session : sSessions.values()) {
				if (session.getId() != id && session.isActive()) {
					return session;
				}
			}
			return null;
		}
	}

	public long getId() {
		return mId;
	}

	public void incRef() {
		synchronized (sSessions) {
			mRefCount++;
		}
	}

	public void decRef() {
		synchronized (sSessions) {
			if (--mRefCount <= 0) {
				mRefCount = 0;
				sSessions.remove(mId);
			}
		}
	}

	public void setContext(Context context) {
		mContext = context;
	}

	/**
	 * Calls remoteUri. Only possible while this device is registered; the call then waits for the
	 * other side to answer. Returns false when it could not be placed.
	 */
	public synchronized boolean makeCall(String remoteUri) {
		if (mSipStack == null || !NgnEngine.getInstance().getSipService().isRegistered()) {
			return false;
		}
		mRemotePartyUri = remoteUri;
		mState = ConnectionState.CONNECTING;
		return true;
	}

	/**
	 * Answers an incoming call; sessions made here are outgoing ones, which have nothing to accept.
	 */
	public synchronized boolean acceptCall() {
		return false;
	}

	public synchronized boolean hangUpCall() {
		if (!isActive()) {
			return false;
		}
		mState = ConnectionState.TERMINATED;
		mHeld = false;
		return true;
	}

	public synchronized boolean holdCall() {
		if (!isConnected()) {
			return false;
		}
		mHeld = true;
		return true;
	}

	public synchronized boolean isConnected() {
		return mState == ConnectionState.CONNECTED;
	}

	/**
	 * True from dialling until the call ends.
	 */
	public synchronized boolean isActive() {
		return mState == ConnectionState.CONNECTING || mState == ConnectionState.CONNECTED;
	}

	public synchronized String getRemotePartyUri() {
		return mRemotePartyUri;
	}

	public synchronized void setRemotePartyUri(String remotePartyUri) {
		mRemotePartyUri = remotePartyUri;
	}

	public void setSpeakerphoneOn(boolean on) {
		AudioManager audioManager = getAudioManager();
		if (audioManager != null) {
			audioManager.setSpeakerphoneOn(on);
		}
	}

	public void setOnMute(boolean mute) {
		AudioManager audioManager = getAudioManager();
		if (audioManager != null) {
			audioManager.setMicrophoneMute(mute);
		}
	}

	/**
	 * Sends an INFO message within the call, e.g. device orientation; only a connected call can.
	 * The message goes out through the native stack, which this build only stands in for, so it
	 * is not sent and false is returned.
	 */
	public synchronized boolean sendInfo(String content, String contentType) {
		return false;
	}

	/**
	 * Keeps the media path of a connected call open with an empty packet. The RTP media runs in
	 * the native stack, which this build only stands in for, so there is nothing to send.
	 */
	public void pushBlankPacket() {
	}

	public synchronized void setRotation(int rotation) {
		mRotation = rotation;
	}

	/**
	 * Degrees the outgoing picture has to be turned so the other side sees it upright, from the
	 * way the chosen camera is mounted and the current rotation of the screen. With preview the
	 * same turn is applied to the local preview.
	 */
	public int compensCamRotation(boolean preview) {
		int screenDegrees = 0;
		Display display = InstanceSDK.getDefaultDisplay();
		if (display != null) {
			switch (display.getRotation()) {
				case Surface.ROTATION_90:
					screenDegrees = 90;
					break;
				case Surface.ROTATION_180:
					screenDegrees = 180;
					break;
				case Surface.ROTATION_270:
					screenDegrees = 270;
					break;
				default:
					break;
			}
		}
		boolean front = NgnCameraProducer.isFrontFacingCameraEnabled();
		int cameraDegrees = front ? 270 : 90;
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == (front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK)) {
				cameraDegrees = info.orientation;
				break;
			}
		}
		int rotation = front ? (cameraDegrees + screenDegrees) % 360 : (cameraDegrees - screenDegrees + 360) % 360;
		if (preview) {
			Camera camera = NgnCameraProducer.getCamera();
			if (camera != null) {
				NgnCameraProducer.setDisplayOrientation(camera, front ? (360 - rotation) % 360 : rotation);
			}
		}
		setRotation(rotation);
		return rotation;
	}

	/**
	 * Switches between the front and the rear camera for the outgoing video.
	 */
	public void toggleCamera() {
		if (NgnCameraProducer.isFrontFacingCameraEnabled()) {
			NgnCameraProducer.useRearCamera();
		} else {
			NgnCameraProducer.useFrontFacingCamera();
		}
	}

	/**
	 * Pauses (false) or resumes (true) the camera picture of this call.
	 */
	public synchronized void setCameraPlay(boolean play) {
		mCameraPlay = play;
	}

	public synchronized void setSendingVideo(boolean sendingVideo) {
		mSendingVideo = sendingVideo;
	}

	/**
	 * View showing the other side's video. Video is decoded by the native media stack, which this
	 * build only stands in for, so there is no picture and no view: null, as for an audio call.
	 */
	public View startVideoConsumerPreview() {
		return null;
	}

	/**
	 * View showing the local camera as sent. Like the remote view it belongs to the native media
	 * stack, so null.
	 */
	public View startVideoProducerPreview() {
		return null;
	}

	private AudioManager getAudioManager() {
		Context context = mContext != null ? mContext : InstanceSDK.getContext();
		return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}
}
