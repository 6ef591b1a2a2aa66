package org.fenvavia.ngn.services;

/**
 * Stored settings of the SIP engine, keyed by the names in NgnConfigurationEntry. Values put are
 * kept only once commit() succeeds.
 */
public interface INgnConfigurationService {

	boolean putString(String entry, String value);

	boolean putInt(String entry, int value);

	boolean putBoolean(String entry, boolean value);

	String getString(String entry, String defaultValue);

	boolean getBoolean(String entry, boolean defaultValue);

	boolean commit();
}
