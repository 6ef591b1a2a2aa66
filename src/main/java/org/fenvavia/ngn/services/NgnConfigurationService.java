/*
 * Keeps engine settings as key/value pairs in an app-private SharedPreferences file, reached
 * through the context InstanceSDK holds. The put methods only buffer values in a pending map,
 * while the getters read the file itself, so a value put but not yet committed is not returned by
 * any getter. commit() copies the whole buffer into one editor and empties it only when the write
 * succeeds. Every public method holds the instance lock, so puts and a commit do not interleave.
 */
package org.fenvavia.ngn.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmerex.sdk.InstanceSDK;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the engine settings in the host app's shared preferences file "ngn_configuration".
 * Changes are collected by the put methods and written together by commit().
 */
public class NgnConfigurationService implements INgnConfigurationService {
	private static final String PREFERENCES_NAME = "ngn_configuration";

	/**
	 * Insertion order is kept; putting a key twice keeps its first position but the later value,
	 * so only the last value reaches the file.
	 */
	private final Map<String, Object> mPending = new LinkedHashMap<String, Object>();

	@Override
	public synchronized boolean putString(String entry, String value) {
		mPending.put(entry, value);
		return true;
	}

	@Override
	public synchronized boolean putInt(String entry, int value) {
		mPending.put(entry, value);
		return true;
	}

	@Override
	public synchronized boolean putBoolean(String entry, boolean value) {
		mPending.put(entry, value);
		return true;
	}

	@Override
	public synchronized String getString(String entry, String defaultValue) {
		SharedPreferences preferences = getPreferences();
		if (preferences == null) {
			return defaultValue;
		}
		// getAll() returns whatever type was stored, and toString() turns a committed int 5 into
		// "5" instead of falling back to the default.
		Object value = preferences.getAll().get(entry);
		return value == null ? defaultValue : value.toString();
	}

	public synchronized int getInt(String entry, int defaultValue) {
		SharedPreferences preferences = getPreferences();
		Object value = preferences == null ? null : preferences.getAll().get(entry);
		// Only a value stored as an int counts: a key committed through putString with "5" yields
		// defaultValue.
		return value instanceof Integer ? (Integer) value : defaultValue;
	}

	@Override
	public synchronized boolean getBoolean(String entry, boolean defaultValue) {
		SharedPreferences preferences = getPreferences();
		Object value = preferences == null ? null : preferences.getAll().get(entry);
		return value instanceof Boolean ? (Boolean) value : defaultValue;
	}

	/**
	 * Writes the collected changes. Fails, keeping them for a later commit, while the SDK has no
	 * context yet or the file cannot be written.
	 */
	@Override
	public synchronized boolean commit() {
		SharedPreferences preferences = getPreferences();
		if (preferences == null) {
			return false;
		}
		SharedPreferences.Editor editor = preferences.edit();
		for (Map.Entry<String, Object> entry : mPending.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Integer) {
				editor.putInt(entry.getKey(), (Integer) value);
			} else if (value instanceof Boolean) {
				editor.putBoolean(entry.getKey(), (Boolean) value);
			} else {
				editor.putString(entry.getKey(), (String) value);
			}
		}
		// On false the pending map is left intact, so the next commit retries the same changes in
		// full.
		boolean committed = editor.commit();
		if (committed) {
			mPending.clear();
		}
		return committed;
	}

	private SharedPreferences getPreferences() {
		Context context = InstanceSDK.getContext();
		// Null until InstanceSDK has a context; the getters then return their defaults and
		// commit() returns false.
		return context == null ? null : context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}
}
