package org.fenvavia.ngn.services;

import android.content.Context;
import android.text.TextUtils;

import org.fenvavia.ngn.sip.NgnSipSession;
import org.fenvavia.ngn.sip.NgnSipStack;
import org.fenvavia.ngn.utils.NgnConfigurationEntry;

/**
 * Registration of this device with the SIP proxy, from the identity and proxy stored in the
 * configuration.
 */
public class NgnSipService {
	private final NgnConfigurationService mConfigurationService;
	private NgnSipStack mSipStack;
	private NgnSipSession.ConnectionState mRegistrationState = NgnSipSession.ConnectionState.NONE;

	public NgnSipService(NgnConfigurationService configurationService) {
		mConfigurationService = configurationService;
	}

	public synchronized boolean start() {
		return true;
	}

	/**
	 * The stack of the current registration, or null while not registered.
	 */
	public synchronized NgnSipStack getSipStack() {
		return mSipStack;
	}

	public synchronized NgnSipSession.ConnectionState getRegistrationState() {
		return mRegistrationState;
	}

	public synchronized boolean isRegistered() {
		return mRegistrationState == NgnSipSession.ConnectionState.CONNECTED;
	}

	/**
	 * Registers with the configured proxy. Fails at once when the realm, the private or public
	 * identity or the proxy host is missing. The REGISTER request itself is sent by the native
	 * SIP stack; this build has only a stand-in for it (org.fenvavia.tinyWRAP) that reaches no
	 * proxy, so the attempt ends unregistered and false is returned.
	 */
	public synchronized boolean register(Context context) {
		String realm = mConfigurationService.getString(NgnConfigurationEntry.NETWORK_REALM, null);
		String impi = mConfigurationService.getString(NgnConfigurationEntry.IDENTITY_IMPI, null);
		String impu = mConfigurationService.getString(NgnConfigurationEntry.IDENTITY_IMPU, null);
		String host = mConfigurationService.getString(NgnConfigurationEntry.NETWORK_PCSCF_HOST, null);
		if (context == null || TextUtils.isEmpty(realm) || TextUtils.isEmpty(impi) || TextUtils.isEmpty(impu)
				|| TextUtils.isEmpty(host)) {
			return false;
		}
		// No native transport: the proxy is never reached and the state stays NONE.
		mSipStack = null;
		return false;
	}

	/**
	 * Ends the registration; false when there was none.
	 */
	public synchronized boolean unRegister() {
		if (mSipStack == null) {
			return false;
		}
		mSipStack = null;
		mRegistrationState = NgnSipSession.ConnectionState.TERMINATED;
		return true;
	}
}
