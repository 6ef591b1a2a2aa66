/*
 * Wraps an NgnEngine SIP stack behind one lazily created VoipService object that holds at most one
 * current audio/video call session. start() starts the engine and commits default SIP and media
 * settings, with the realm taken from the manifest meta-data. commitUserInfo and registerSip(ip,
 * port) then store the identity and the proxy, and register. A session is obtained through
 * initAvSession (outgoing) or getReceiveCallSession (incoming), which both incRef it, and
 * destroyAvSession must later decRef it and clear the field. Call controls forward to mAVSession,
 * and setICE rewrites NAT, codec and SRTP settings together with the native MediaSessionMgr
 * defaults.
 */
package com.telmerex.sdk.voip;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.View;

import com.telmerex.sdk.InstanceSDK;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import org.fenvavia.ngn.NgnEngine;
import org.fenvavia.ngn.events.NgnInviteEventArgs;
import org.fenvavia.ngn.media.NgnMediaType;
import org.fenvavia.ngn.services.INgnConfigurationService;
import org.fenvavia.ngn.sip.NgnAVSession;
import org.fenvavia.ngn.sip.NgnSipSession;
import org.fenvavia.ngn.sip.NgnSipStack;
import org.fenvavia.ngn.utils.NgnConfigurationEntry;
import org.fenvavia.ngn.utils.NgnUriUtils;
import org.fenvavia.tinyWRAP.MediaSessionMgr;
import org.fenvavia.tinyWRAP.SipStack;
import org.fenvavia.tinyWRAP.tdav_codec_id_t;
import org.fenvavia.tinyWRAP.tmedia_mode_t;
import org.fenvavia.tinyWRAP.tmedia_pref_video_size_t;
import org.fenvavia.tinyWRAP.tmedia_profile_t;
import org.fenvavia.tinyWRAP.tmedia_srtp_mode_t;
import org.fenvavia.tinyWRAP.tmedia_srtp_type_t;
import org.fenvavia.utils.Utils;

/**
 * Obtained only through getInstance, because the constructor is private, so every caller shares
 * the same session field and listener set.
 */
public class VoipService {
	private static final String TAG = "VoipService";
	
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static VoipService instance;

	private NgnSipStack sipStack;

	/**
	 * The current call session, replaced by initAvSession, setAvSessionType, getReceiveCallSession
	 * and the lazy creation in compensCamRotation and toggleCamera, and set to null only by
	 * destroyAvSession.
	 */
	private NgnAVSession mAVSession;

	/**
	 * Holds the combined result of the last start() call; isStarted() also requires the engine
	 * itself to be running.
	 */
	private boolean isStarted;

	/**
	 * Static, so it is shared across the process and not reset by destroyAvSession; it starts
	 * true, so the first setCameraPlay call passes true.
	 */
	private static boolean isChecked = true;
	
	/**
	 * Appended to an app code to form the network realm and the host of the IMPU; for example, app
	 * code "abc" gives the realm "abc.voip.example".
	 */
	private final String REALM = ".voip.example";
	
	/**
	 * A HashSet, so adding the same listener twice keeps one entry; getCallListener returns this
	 * live set, not a copy.
	 */
	private Set<VideoCallListener> videoCallListeners;

	private VoipService() {
		videoCallListeners = new HashSet<VideoCallListener>();
	}

	/**
	 * Creates a fresh outgoing session and takes the reference that destroyAvSession releases;
	 * call destroyAvSession first if a session is already held, because the field is overwritten.
	 */
	public void initAvSession(Context context, MediaType media) {
		setAvSessionType(media);
		mAVSession.incRef();
		mAVSession.setContext(context);
	}

	/**
	 * Audio-only when MediaType.isAudio is true, otherwise audio plus video; it takes no reference
	 * itself, so on its own it does not pair with destroyAvSession.
	 */
	public void setAvSessionType(MediaType media) {
		if (MediaType.isAudio(media)) {
			mAVSession = NgnAVSession.createOutgoingSession(NgnEngine
					.getInstance().getSipService().getSipStack(),
					NgnMediaType.Audio);
		} else {
			mAVSession = NgnAVSession.createOutgoingSession(NgnEngine
					.getInstance().getSipService().getSipStack(),
					NgnMediaType.AudioVideo);
		}
	}

	/**
	 * 对话管理类沿用了引用计数的机制，初始化时经过了incRef()操作，销毁时需要执行decRef()
	 */
	public void destroyAvSession() {
		// The null check makes a second destroy call a no-op.
		if (mAVSession != null) {
			// The context is detached before the reference is released.
			mAVSession.setContext(null);
			// mAVSession is cleared, so later calls see no session.
			mAVSession.decRef();
			mAVSession = null;
		}
	}

	/**
	 * Needs mAVSession to be non-null, since its id is read to exclude the current call from the
	 * search.
	 */
	public void holdCall() {
		// 考虑只有一个其他通话情形
		NgnAVSession otherAVSession = NgnAVSession
				.getFirstActiveCallAndNot(mAVSession.getId());
		if (otherAVSession != null) {
			Utils.print(TAG, "有其他通话, hold");
			otherAVSession.holdCall();
		}
	}

	public NgnAVSession getAvSession() {
		return mAVSession;
	}

	/**
	 * The field is overwritten even when no session has this id, so afterwards it is null and the
	 * null-guarded controls do nothing.
	 */
	public NgnAVSession getReceiveCallSession(long id, Context context) {
		mAVSession = NgnAVSession.getSession(id);
		if (mAVSession == null) {
			return null;
		}
		// This reference pairs with the decRef in destroyAvSession.
		mAVSession.incRef();
		mAVSession.setContext(context);
		return mAVSession;
	}
	
	/**
	 * 根据账号拨号
	 * @param number
	 * @return 拨号请求成功返回true,否则返回false
	 */
	public boolean makeCall(String number){
		// Dereferences mAVSession without a check, so initAvSession must come first.
		return mAVSession.makeCall(number);
	}
	
	public long getSessionId() {
		return mAVSession.getId();
	}

	/**
	 * Stores the first stack obtained from the engine; once it is non-null, the engine is not
	 * asked again.
	 */
	public NgnSipStack getSipStack() {
		if (sipStack == null)
			sipStack = NgnEngine.getInstance().getSipService().getSipStack();
		return sipStack;
	}

	public static VoipService getInstance() {
		if (instance == null)
			instance = new VoipService();
		return instance;
	}

	public boolean avSessionIsConnected() {
		return mAVSession.isConnected();
	}

	public boolean isActive() {
		return mAVSession.isActive();
	}

	public Set<VideoCallListener> getCallListener() {
		return videoCallListeners;
	}

	public void addVideoCallListener(VideoCallListener callStateListener) {
		this.videoCallListeners.add(callStateListener);
	}

	public void removeVideoCallListener(VideoCallListener callStateListener) {
		videoCallListeners.remove(callStateListener);
	}

	public void clearVideoCallListner() {
		this.videoCallListeners.clear();
	}

	/**
	 * 初始化sip配置，该方法可用于音视频通用配置
	 * 
	 * @return 初始化成功返回true, 否则返回false
	 */
	public boolean init(int audioCodec) {
		// Returns false without writing any configuration while the engine is stopped.
		if (!NgnEngine.getInstance().isStarted()) {
			return false;
		}
		return commitDefaultSipConfig(audioCodec);
	}

	/**
	 * 设置外放模式
	 * @param b
	 */
	public void setSpeakerphoneOn(boolean b) {
		if (mAVSession == null){
			return ;
		}
		mAVSession.setSpeakerphoneOn(b);
	}

	/**
	 * 设置静音
	 * @param b
	 */
	public void setOnMute(boolean b) {
		if (mAVSession == null){
			return ;
		}
		mAVSession.setOnMute(b);
	}

	/**
	 * 挂断通话
	 * @return 挂断成功返回true,否则返回false
	 */
	public boolean hangUpCall() {
		if (mAVSession == null){
			Utils.printToStatistics(TAG, "mAVSession == null");
			return false;
		}
		return mAVSession.hangUpCall();
	}

	/**
	 * 启动sip引擎并初始化配置
	 * @param audioCodec
	 * @return 开启成功返回true, 否则返回false
	 */
	public boolean start(int audioCodec) {
		boolean result = NgnEngine.getInstance().start();

		// init is always attempted, even if the engine start failed
		boolean initResult = init(audioCodec);
		// The non-short-circuit & keeps the existing rule that both steps run; for example, engine
		// true and init false gives false, and isStarted is false.
		result = initResult & result;
		isStarted = result;
		return result;
	}
	
	/**
	 * sip引擎是否已经开启
	 * @return 已开启返回true, 否则返回false
	 */
	public boolean isStarted() {
		// Reports false if the engine was started elsewhere without a successful start() here.
		Utils.initLog();
		return NgnEngine.getInstance().isStarted() && isStarted;
	}

	/**
	 * 接电话
	 */
	public void acceptCall() {
		mAVSession.acceptCall();
	}

	/**
	 * 使用默认的sip配置，该方法可用于音视频通用配置
	 * @return 配置成功返回true, 否则返回false
	 */
	private boolean commitDefaultSipConfig(int audioCodec) {
		INgnConfigurationService mConfigurationService = NgnEngine
				.getInstance().getConfigurationService();
		// When the meta-data entry or the context is missing, the method returns false before any
		// setting is written.
		String metaDataValue = getMetaDataValue("LINKUS_APPCODE");
		if(metaDataValue == null)
			return false;
		mConfigurationService.putString(NgnConfigurationEntry.NETWORK_REALM,
				metaDataValue + REALM);
		
		mConfigurationService.putBoolean(NgnConfigurationEntry.GENERAL_AUTOSTART, true);
		mConfigurationService.putString(NgnConfigurationEntry.MEDIA_PROFILE,
				tmedia_profile_t.tmedia_profile_default.toString());
		mConfigurationService.putBoolean(NgnConfigurationEntry.NETWORK_USE_EARLY_IMS, false);
		mConfigurationService
				.putBoolean(NgnConfigurationEntry.NETWORK_USE_WIFI, true);
		mConfigurationService.putBoolean(NgnConfigurationEntry.NETWORK_USE_3G,
				true);
		mConfigurationService.putString(NgnConfigurationEntry.NETWORK_IP_VERSION,
				"ipv4");
		mConfigurationService.putString(NgnConfigurationEntry.QOS_PREF_VIDEO_SIZE,
				tmedia_pref_video_size_t.tmedia_pref_video_size_qcif.toString());

		// Network
		mConfigurationService.putString(NgnConfigurationEntry.NETWORK_PCSCF_DISCOVERY,
				"None");
		
		// The audio codec bits from the caller are ORed with the H.264 baseline and VP8 bits, so
		// both video codecs are always enabled whatever audioCodec holds.
		int val = audioCodec;
		val |= tdav_codec_id_t.tdav_codec_id_h264_bp.swigValue();
		val |= tdav_codec_id_t.tdav_codec_id_vp8.swigValue();
		mConfigurationService.putInt(NgnConfigurationEntry.MEDIA_CODECS, val);
		// Pushed to the native stack before the commit, so it takes effect even if the commit
		// below fails.
		SipStack.setCodecs_2(val);
		mConfigurationService.putInt(NgnConfigurationEntry.NETWORK_REGISTRATION_TIMEOUT,
				80);
		mConfigurationService.putBoolean(NgnConfigurationEntry.NATT_USE_STUN_FOR_SIP,
				false);
		mConfigurationService.putString(NgnConfigurationEntry.IDENTITY_PASSWORD, "<SIP_PASSWORD>");
		boolean success = mConfigurationService.commit();
		
		// The native media defaults are applied only after a successful commit.
		if (success) {
			MediaSessionMgr.defaultsSetStunEnabled(false); // disable STUN
			MediaSessionMgr.defaultsSetVideoFps(15);// 15fps
			MediaSessionMgr.defaultsSetJbMargin(80);
			MediaSessionMgr.defaultsSetJbMaxLateRate(4);
			MediaSessionMgr.defaultsSetVideoZeroArtifactsEnabled(true);
		}
		
		return success;
	}
	
	/**
	 * 
	 * @param origin 主叫账号
	 * @param appCode 应用代码
	 * @return 提交成功返回true, 否则返回false
	 */
	public boolean commitUserInfo(String origin, String appCode){
		INgnConfigurationService mConfigurationService = NgnEngine
				.getInstance().getConfigurationService();
		
		mConfigurationService.putString(NgnConfigurationEntry.IDENTITY_DISPLAY_NAME,
				origin);
		mConfigurationService.putString(NgnConfigurationEntry.IDENTITY_IMPU, "sip:" + origin +"@" + appCode + REALM);
		mConfigurationService.putString(NgnConfigurationEntry.IDENTITY_IMPI, origin);
		return mConfigurationService.commit();
	}
	
	/**
	 * 获取应用清单中的meta-data值
	 * @param key
	 * @return
	 */
	private String getMetaDataValue(String key) {
		// Returns null when there is no context, the package is not found, there is no meta-data
		// bundle, or the key is absent; non-string values go through toString, so an integer 42
		// becomes "42".
		Context context = InstanceSDK.getContext();
		if(context == null)
			return null;
		Object value = null;
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo applicationInfo;
		try {
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (applicationInfo != null && applicationInfo.metaData != null) {
				value = applicationInfo.metaData.get(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// if we cant find it in the manifest, just return null
		}
		return value == null ? null : value.toString();
	}
	
	public boolean registerSip(String ip, int port){
		// While a registration is in progress, the method returns true at once and the new ip and
		// port are not stored.
		if(NgnEngine.getInstance()
				.getSipService().getRegistrationState() == NgnSipSession.ConnectionState.CONNECTING){
			Utils.print(TAG, "当前sip正在注册中");
			return true;
		}
		INgnConfigurationService mConfigurationService = NgnEngine
				.getInstance().getConfigurationService();
		mConfigurationService.putString(NgnConfigurationEntry.NETWORK_PCSCF_HOST, ip);
		mConfigurationService.putInt(NgnConfigurationEntry.NETWORK_PCSCF_PORT, port);
		boolean commit = mConfigurationService.commit();
		Utils.print(TAG, "保存sip信息:" + commit);
		// A failed commit returns false and skips registration.
		if(!commit)
			return commit;
		boolean registerSip = registerSip();
		Utils.print(TAG, "register result : " + registerSip);
		return registerSip;
	}
	
	/**
	 * 注册服务
	 * @return 注册成功返回true, 否则返回false
	 */
	public boolean registerSip(){
		// Any exception from register is logged and turned into false.
		try{
			return NgnEngine.getInstance()
					.getSipService().register(InstanceSDK.getContext());
		} catch(Exception e){
			Utils.print(TAG, "注册语音服务异常:" + e.getLocalizedMessage());
		}
		return false;
	}
	
	/**
	 * 取消注册
	 * @return 取消注册成功返回true, 否则返回false
	 */
	public boolean unRegist(){
		// Utils.activityID is cleared before the unregister request, whatever that request
		// returns.
		Utils.activityID = "";
		return NgnEngine.getInstance()
				.getSipService().unRegister();
	}
	
	/**
	 * 该sip服务是否已经注册
	 * @return
	 */
	public boolean isRegistered(){
		return NgnEngine.getInstance().getSipService().isRegistered();
	}
	
	/**
	 * 获取sip对端的sip地址
	 * @return
	 */
	public String getRemotePartyUri() {
		if(mAVSession == null)
			return null;
		return mAVSession.getRemotePartyUri();
	}
	
	public void pushBlankPacket(){
		if(mAVSession == null)
			return;
		mAVSession.pushBlankPacket();
	}

	public void startPlay(){
		NgnEngine.getInstance().getSoundService().startPlay();
	}
	
	public void startRingTone(){
		NgnEngine.getInstance().getSoundService().startRingTone();
	}
	
	public void stopPlay(){
		NgnEngine.getInstance().getSoundService().stopPlay();
	}
	
	public void stopRingTone(){
		NgnEngine.getInstance().getSoundService().stopRingTone();
	}

	/**
	 * Defaults to false when the entry has never been set.
	 */
	public boolean canSendDeviceInfo() {
		return NgnEngine.getInstance().getConfigurationService()
				.getBoolean(NgnConfigurationEntry.GENERAL_SEND_DEVICE_INFO, false);
	}

	/**
	 * The rotation is applied for any value, but INFO is sent only for portrait or landscape;
	 * other values, such as ORIENTATION_UNDEFINED, send nothing.
	 */
	public void sendOrientationInfo(int orientation) {
		if (mAVSession != null){
			mAVSession.setRotation(orientation);
			switch (orientation) {
			case Configuration.ORIENTATION_PORTRAIT:
				mAVSession.sendInfo(
						"orientation:portrait\r\n" + "lang:fr-FR\r\n",
						"fenvavia/device-info");
				break;
			case Configuration.ORIENTATION_LANDSCAPE:
				mAVSession.sendInfo(
						"orientation:landscape\r\n" + "lang:fr-FR\r\n",
						"fenvavia/device-info");
				break;
			}
		
		}
	}

	/**
	 * Unlike sendOrientationInfo, this has no null check, so a session must exist.
	 */
	public void setRotation(int rotation){
		mAVSession.setRotation(rotation);
	}
	
	public int compensCamRotation(){
		if(mAVSession == null){
			// Creates an audio/video outgoing session with incRef but without setContext, so
			// destroyAvSession's decRef stays balanced.
			mAVSession = NgnAVSession.createOutgoingSession(NgnEngine
					.getInstance().getSipService().getSipStack(),
					NgnMediaType.AudioVideo);
			mAVSession.incRef();
		}
		// Passes true to the session's compensation call and returns its result unchanged.
		return mAVSession.compensCamRotation(true);
	}

	/**
	 * remoteUri must not be null; for example, "sip:1001@host" gives "1001" (from index 4, after
	 * "sip:", up to the first '@'), and input without the prefix or an '@' gives "".
	 */
	public String getPhoneFromRemote(String remoteUri){
		if(remoteUri.startsWith("sip:") && remoteUri.contains("@")){
			return remoteUri.substring(4, remoteUri.indexOf("@"));
		}
		return "";
	}
	
	public void setRemotePartyUri(String uri){
		if(mAVSession != null){
			mAVSession.setRemotePartyUri(uri);
		}
	}
	
	/**
	 * 设置摄像头
	 */
	public void toggleCamera() {
		// As in compensCamRotation, a missing session is created as audio/video with one reference
		// and no context, so destroyAvSession stays balanced.
		if(mAVSession == null){
			mAVSession = NgnAVSession.createOutgoingSession(NgnEngine
					.getInstance().getSipService().getSipStack(),
					NgnMediaType.AudioVideo);
			mAVSession.incRef();
		}
		mAVSession.toggleCamera();
	}

	/**
	 * 设置摄像头播放
	 */
	public void setCameraPlay() {
		// Passes the current flag and then flips it, so calls alternate true, false, true across
		// the whole process.
		mAVSession.setCameraPlay(isChecked);
		isChecked = !isChecked;		
	}

	/**
	 * 设置是否发送视频
	 * @param sendingVideo
	 */
	public void setSendingVideo(boolean sendingVideo){
		mAVSession.setSendingVideo(sendingVideo);
	}
	
	/**
	 * 开启视频消费者视图
	 * @return
	 */
	public View startVideoConsumerPreview() {
		if(mAVSession == null)
			return null;
		return mAVSession.startVideoConsumerPreview();
	}
	
	/**
	 * 开启视频生产者视图
	 * @return
	 */
	public View startVideoProducerPreview() {
		if(mAVSession == null)
			return null;
		return mAVSession.startVideoProducerPreview();
	}

	/**
	 * 获取sip配置服务
	 * @return
	 */
	public INgnConfigurationService getConfigurationService() {
		return NgnEngine.getInstance().getConfigurationService();
	}

	/**
	 * 转化一个合法的sip地址
	 * @param number
	 * @return 返回合法的sip地址
	 */
	public String getValidUri(String number) {
		return NgnUriUtils.makeValidSipUri(number);
	}

	/**
	 * 
	 * @param number
	 * @param enumDomain
	 * @return
	 */
	public String getSipUri(String number, String enumDomain){
		// Runs an ENUM lookup for the "E2U+SIP" service through the stored stack, using the given
		// domain.
		return getSipStack().dnsENUM("E2U+SIP", number, enumDomain);
	}
	
	/**
	 * 获取sip接听域名
	 * @return
	 */
	public String getEnumDomain(){
		// Falls back to "e164.org" when no ENUM domain is configured.
		return getConfigurationService().getString(NgnConfigurationEntry.GENERAL_ENUM_DOMAIN,
				"e164.org");
	}
	
	/**
	 * 获取合法的电话号码
	 * @param number
	 * @return
	 */
	public String getValidPhoneNumber(String number){
		return NgnUriUtils.getValidPhoneNumber(number);
	}

	public boolean sipStackIsNotNull() {
		return getSipStack() != null;
	}

	/**
	 * One flag drives both the stored configuration and the native MediaSessionMgr defaults, and
	 * both are written in each call.
	 */
	public void setICE(boolean enabled) {
		Utils.print(TAG, "setICE " + enabled);
		INgnConfigurationService mConfigurationService = NgnEngine
				.getInstance().getConfigurationService();
		// NAT Traversal
		mConfigurationService.putBoolean(NgnConfigurationEntry.NATT_USE_ICE, enabled);
		mConfigurationService.putBoolean(NgnConfigurationEntry.NATT_USE_STUN_FOR_ICE, enabled);
		mConfigurationService.putBoolean(NgnConfigurationEntry.NATT_USE_TURN_FOR_ICE,
				enabled);

		// Replaces the codec mask stored by commitDefaultSipConfig: enabled gives VP8|H264|iLBC
		// and disabled gives iLBC|H264, so audio bits passed to start() are not kept.
		int val = 0;
		if (enabled) {
			val = tdav_codec_id_t.tdav_codec_id_vp8.swigValue()
					| tdav_codec_id_t.tdav_codec_id_h264_bp.swigValue()
					| tdav_codec_id_t.tdav_codec_id_ilbc.swigValue();
			
			// The same PEM path is used for the private key, the CA file and the public key.
			String absolutePath = getDTLSFilePath();
			mConfigurationService.putString(NgnConfigurationEntry.SECURITY_TLS_PRIVKEY_FILE_PATH,
					absolutePath);
			mConfigurationService.putString(NgnConfigurationEntry.SECURITY_TLS_CA_FILE_PATH,
					absolutePath);
			mConfigurationService.putString(NgnConfigurationEntry.SECURITY_TLS_PUBKEY_FILE_PATH,
					absolutePath);
			mConfigurationService.putString(NgnConfigurationEntry.SECURITY_SRTP_MODE,
					tmedia_srtp_mode_t.tmedia_srtp_mode_mandatory.toString());
			mConfigurationService.putString(NgnConfigurationEntry.SECURITY_SRTP_TYPE,
					tmedia_srtp_type_t.tmedia_srtp_type_dtls.toString());
			mConfigurationService.putString(NgnConfigurationEntry.QOS_PREF_VIDEO_SIZE,
					tmedia_pref_video_size_t.tmedia_pref_video_size_cif.toString());

		} else {
			val = tdav_codec_id_t.tdav_codec_id_ilbc.swigValue()
					| tdav_codec_id_t.tdav_codec_id_h264_bp.swigValue();
			// Disabling ICE clears the TLS file paths and restores the library's default SRTP mode
			// and type.
			mConfigurationService.putString(NgnConfigurationEntry.SECURITY_TLS_PRIVKEY_FILE_PATH,
					"");
			mConfigurationService.putString(NgnConfigurationEntry.SECURITY_TLS_CA_FILE_PATH, "");
			mConfigurationService.putString(NgnConfigurationEntry.SECURITY_TLS_PUBKEY_FILE_PATH,
					"");

			mConfigurationService.putString(NgnConfigurationEntry.SECURITY_SRTP_MODE,
					NgnConfigurationEntry.DEFAULT_SECURITY_SRTP_MODE);
			mConfigurationService.putString(NgnConfigurationEntry.SECURITY_SRTP_TYPE,
					NgnConfigurationEntry.DEFAULT_SECURITY_SRTP_TYPE);

			mConfigurationService.putString(NgnConfigurationEntry.QOS_PREF_VIDEO_SIZE,
					tmedia_pref_video_size_t.tmedia_pref_video_size_qcif.toString());
			
		}
		mConfigurationService.putInt(NgnConfigurationEntry.MEDIA_CODECS, val);
		// The native defaults below are applied whatever this commit returns.
		mConfigurationService.commit();

		MediaSessionMgr.defaultsSetIceEnabled(enabled);
		MediaSessionMgr.defaultsSetStunEnabled(enabled);
		MediaSessionMgr.defaultsSetIceStunEnabled(enabled);
		MediaSessionMgr.defaultsSetIceTurnEnabled(enabled);

		// AVPF is reset to none first and then raised to mandatory only when enabled.
		MediaSessionMgr.defaultsSetAvpfMode(tmedia_mode_t.tmedia_mode_none);
		if (enabled) {
			MediaSessionMgr.defaultsSetAvpfMode(tmedia_mode_t.tmedia_mode_mandatory);
			MediaSessionMgr
					.defaultsSetSRtpMode(tmedia_srtp_mode_t.tmedia_srtp_mode_mandatory);
			MediaSessionMgr.defaultsSetSRtpType(tmedia_srtp_type_t.tmedia_srtp_type_dtls);
		} else {
			MediaSessionMgr.defaultsSetAvpfMode(tmedia_mode_t.tmedia_mode_none);
			MediaSessionMgr.defaultsSetSRtpMode(tmedia_srtp_mode_t.tmedia_srtp_mode_none);
			MediaSessionMgr.defaultsSetSRtpType(tmedia_srtp_type_t.tmedia_srtp_type_sdes);
		}

		// The native codec set is updated last, matching the mask stored above.
		SipStack.setCodecs_2(val);
	}

	/**
	 * 将raw目录下的dtls证书复制到应用files目录（不存在或大小不一致时）
	 * @return dtls.pem的绝对路径
	 */
	protected String getDTLSFilePath() {
		// Always returns the files/dtls.pem path, even if the copy below fails.
		String absolutePath = InstanceSDK.getContext().getFilesDir().getAbsolutePath() + File.separator + "dtls.pem";
		File file = new File(absolutePath);
		// The "dtls" raw resource is looked up by name in the host app's package.
		int rawid = InstanceSDK.getContext().getResources().getIdentifier("dtls", "raw",
				InstanceSDK.getContext().getPackageName());
		
		InputStream is = InstanceSDK.getContext().getResources().openRawResource(rawid);
		OutputStream os = null;
		try {
			if(file.exists() && file.isFile()){
				Utils.print(TAG, "raw目录下的源文件大小：" + is.available());
				Utils.print(TAG, "应用程序包下的files文件夹下的文件大小：" + file.length());
			}
			// The copy happens when the file is missing, is not a regular file, or its length
			// differs from available() on the raw stream; otherwise the existing file is left as
			// is.
			if(!file.exists() || !file.isFile() || file.length() != is.available()){
				// MODE_PRIVATE truncates any existing file before the new contents are written.
				os = InstanceSDK.getContext().openFileOutput("dtls.pem", Context.MODE_PRIVATE);
				// Copies in 1024-byte chunks until read returns -1.
				byte[] buff = new byte[1024];
				int len = 0;
				while((len = is.read(buff)) != -1){
					os.write(buff, 0, len);
				}
			}
		} catch (Exception e) {
			Utils.print(TAG, "dtls.pem文件读写异常：" + e);
			e.printStackTrace();
		} finally{
			// Both streams are closed here on every path, and a failure to close is logged rather
			// than thrown.
			if(is != null){
				try {
					is.close();
				} catch (IOException e) {
					Utils.print(TAG, "InputStream close exception：" + e);
					e.printStackTrace();
				}
			}
			if(os != null){
				try {
					os.close();
				} catch (IOException e) {
					Utils.print(TAG, "OutputStream close exception：" + e);
					e.printStackTrace();
				}
			}
		}

		return absolutePath;
	}

	/**
	 * 自定义链接状态更改事件
	 * @param args
	 */
	public void onInviteEvent(NgnInviteEventArgs args) {
	}
}
