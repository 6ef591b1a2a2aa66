package org.fenvavia.ngn.utils;

import org.fenvavia.ngn.NgnEngine;

/**
 * Turns what the user dials into SIP addresses.
 */
public class NgnUriUtils {

	/**
	 * A number or user name becomes "sip:&lt;it&gt;@&lt;realm&gt;" with the configured realm, e.g.
	 * "8001" gives "sip:8001@app.voip.example". Text that already is a SIP or tel URI is kept;
	 * null or blank text gives null.
	 */
	public static String makeValidSipUri(String uri) {
		if (uri == null || uri.trim().length() == 0) {
			return null;
		}
		String value = uri.trim();
		if (value.startsWith("sip:") || value.startsWith("sips:") || value.startsWith("tel:")) {
			return value;
		}
		if (value.contains("@")) {
			return "sip:" + value;
		}
		String realm = NgnEngine.getInstance().getConfigurationService()
				.getString(NgnConfigurationEntry.NETWORK_REALM, "");
		if (realm.startsWith("sip:")) {
			realm = realm.substring(4);
		}
		return realm.length() == 0 ? "sip:" + value : "sip:" + value + "@" + realm;
	}

	/**
	 * The phone number in a dialled text or URI with separators removed, e.g. "sip:010-1234 5@x"
	 * gives "01012345" and "+86 138" gives "+86138". Returns null when the text holds anything but
	 * digits, separators and a leading "+".
	 */
	public static String getValidPhoneNumber(String uri) {
		if (uri == null) {
			return null;
		}
		String value = uri.trim();
		if (value.startsWith("sip:") || value.startsWith("tel:")) {
			value = value.substring(4);
		} else if (value.startsWith("sips:")) {
			value = value.substring(5);
		}
		int at = value.indexOf('@');
		if (at >= 0) {
			value = value.substring(0, at);
		}
		StringBuilder number = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (Character.isDigit(c) || (c == '+' && number.length() == 0)) {
				number.append(c);
			} else if (c != '-' && c != ' ' && c != '(' && c != ')' && c != '.') {
				return null;
			}
		}
		return number.length() == 0 ? null : number.toString();
	}
}
