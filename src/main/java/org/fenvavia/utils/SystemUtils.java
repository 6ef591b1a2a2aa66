package org.fenvavia.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads settings that the host app declares in its manifest.
 */
public class SystemUtils {

	/**
	 * Returns the application meta-data value under key as text (an integer 123 becomes "123"),
	 * or null when the context is null or the manifest has no such entry.
	 */
	public static String getMetaDataValue(Context context, String key) {
		if (context == null) {
			return null;
		}
		try {
			ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (applicationInfo.metaData != null) {
				Object value = applicationInfo.metaData.get(key);
				return value == null ? null : value.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			// our own package is always found; nothing to read otherwise
		}
		return null;
	}
}
