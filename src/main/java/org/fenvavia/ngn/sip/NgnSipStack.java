package org.fenvavia.ngn.sip;

/**
 * The SIP stack of one registration, made by the SIP service when it registers.
 */
public class NgnSipStack {
	private final String mRealm;

	public NgnSipStack(String realm) {
		mRealm = realm;
	}

	public String getRealm() {
		return mRealm;
	}

	/**
	 * ENUM lookup of a phone number under enumDomain for the given service, e.g. "E2U+SIP".
	 * ENUM answers are NAPTR DNS records, which the native SIP stack resolves; its stand-in in
	 * this build (org.fenvavia.tinyWRAP) resolves none, so the lookup finds no address and returns
	 * null.
	 */
	public String dnsENUM(String service, String number, String enumDomain) {
		return null;
	}
}
