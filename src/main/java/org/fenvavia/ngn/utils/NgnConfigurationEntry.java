/*
 * Names the keys under which engine settings are kept in the configuration store; each key's text
 * equals its constant name, so changing a constant's value leaves settings already stored under
 * the old text unread. The two defaults take the text form of enum constants from the native
 * wrapper, so their stored form follows that enum's toString().
 */
package org.fenvavia.ngn.utils;

import org.fenvavia.tinyWRAP.tmedia_srtp_mode_t;
import org.fenvavia.tinyWRAP.tmedia_srtp_type_t;

/**
 * Names under which the engine settings are stored, and the defaults that have no obvious value.
 */
public class NgnConfigurationEntry {

	// General
	public static final String GENERAL_AUTOSTART = "GENERAL_AUTOSTART";
	public static final String GENERAL_ENUM_DOMAIN = "GENERAL_ENUM_DOMAIN";
	public static final String GENERAL_SEND_DEVICE_INFO = "GENERAL_SEND_DEVICE_INFO";

	// Identity
	public static final String IDENTITY_DISPLAY_NAME = "IDENTITY_DISPLAY_NAME";
	/**
	 * register() reads IMPU and IMPI with a null default and returns false when either is missing
	 * or empty.
	 */
	public static final String IDENTITY_IMPU = "IDENTITY_IMPU";
	public static final String IDENTITY_IMPI = "IDENTITY_IMPI";
	public static final String IDENTITY_PASSWORD = "IDENTITY_PASSWORD";

	// Network
	public static final String NETWORK_REALM = "NETWORK_REALM";
	/**
	 * Also required by register(); an empty host makes it return false.
	 */
	public static final String NETWORK_PCSCF_HOST = "NETWORK_PCSCF_HOST";
	/**
	 * The type must match on read: committed with putInt, getString gives the digits as text,
	 * while a port committed as text makes getInt return its default.
	 */
	public static final String NETWORK_PCSCF_PORT = "NETWORK_PCSCF_PORT";
	public static final String NETWORK_PCSCF_DISCOVERY = "NETWORK_PCSCF_DISCOVERY";
	public static final String NETWORK_IP_VERSION = "NETWORK_IP_VERSION";
	public static final String NETWORK_USE_WIFI = "NETWORK_USE_WIFI";
	public static final String NETWORK_USE_3G = "NETWORK_USE_3G";
	public static final String NETWORK_USE_EARLY_IMS = "NETWORK_USE_EARLY_IMS";
	public static final String NETWORK_REGISTRATION_TIMEOUT = "NETWORK_REGISTRATION_TIMEOUT";

	// NAT traversal
	public static final String NATT_USE_STUN_FOR_SIP = "NATT_USE_STUN_FOR_SIP";
	public static final String NATT_USE_ICE = "NATT_USE_ICE";
	public static final String NATT_USE_STUN_FOR_ICE = "NATT_USE_STUN_FOR_ICE";
	public static final String NATT_USE_TURN_FOR_ICE = "NATT_USE_TURN_FOR_ICE";

	// Media and quality of service
	public static final String MEDIA_CODECS = "MEDIA_CODECS";
	public static final String MEDIA_PROFILE = "MEDIA_PROFILE";
	public static final String QOS_PREF_VIDEO_SIZE = "QOS_PREF_VIDEO_SIZE";

	// Security
	public static final String SECURITY_SRTP_MODE = "SECURITY_SRTP_MODE";
	/**
	 * Pairs with DEFAULT_SECURITY_SRTP_TYPE below, which holds a value of the same textual form.
	 */
	public static final String SECURITY_SRTP_TYPE = "SECURITY_SRTP_TYPE";
	public static final String SECURITY_TLS_PRIVKEY_FILE_PATH = "SECURITY_TLS_PRIVKEY_FILE_PATH";
	public static final String SECURITY_TLS_PUBKEY_FILE_PATH = "SECURITY_TLS_PUBKEY_FILE_PATH";
	public static final String SECURITY_TLS_CA_FILE_PATH = "SECURITY_TLS_CA_FILE_PATH";

	/**
	 * Media is not encrypted unless a call asks for it.
	 */
	public static final String DEFAULT_SECURITY_SRTP_MODE = tmedia_srtp_mode_t.tmedia_srtp_mode_none.toString();
	/**
	 * Keys are exchanged in the SDP (SDES) unless DTLS is chosen.
	 */
	public static final String DEFAULT_SECURITY_SRTP_TYPE = tmedia_srtp_type_t.tmedia_srtp_type_sdes.toString();
}
