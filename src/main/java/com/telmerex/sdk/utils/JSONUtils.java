/*
 * Null-tolerant readers over org.json objects. Each typed getter returns its default when the
 * object is null, the key is absent or the key holds JSON null; the array and object getters
 * return null in those cases instead. Otherwise each getter delegates to the matching JSONObject
 * getter, so a value that is present but cannot be converted still throws JSONException.
 */
package com.telmerex.sdk.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {
	
	public static String getString(JSONObject jObject, String key, String defaultValue) throws JSONException {
        // isNull is true both for a missing key and for an explicit JSON null, so both cases fall
        // back to the default.
        if (jObject != null && !jObject.isNull(key)) {
            return jObject.getString(key);
        }
        return defaultValue;
    }
    
    

    public static int getInt(JSONObject jObject, String key, int defaultValue) throws JSONException {
        if (jObject != null && !jObject.isNull(key)) {
            return jObject.getInt(key);
        }
        return defaultValue;
    }
    
    

    public static double getDouble(JSONObject jObject, String key, double defaultValue) throws JSONException {
        if (jObject != null && !jObject.isNull(key)) {
            return jObject.getDouble(key);
        }
        return defaultValue;
    }
    
    

    public static boolean getBoolean(JSONObject jObject, String key, boolean defaultValue) throws JSONException {
        if (jObject != null && !jObject.isNull(key)) {
            return jObject.getBoolean(key);
        }
        return defaultValue;
    }
    
    public static long getLong(JSONObject jObject, String key, long defaultValue) throws JSONException {
        if (jObject != null && !jObject.isNull(key)) {
            return jObject.getLong(key);
        }
        return defaultValue;
    }
    
    public static JSONArray getJSONArray(JSONObject jObject, String key) throws JSONException {
    	if (jObject != null && !jObject.isNull(key)) {
            return jObject.getJSONArray(key);
        }
        return null;
    }
    
    public static JSONObject getJSONObject(JSONObject jObject, String key) throws JSONException {
    	if (jObject != null && !jObject.isNull(key)) {
            return jObject.getJSONObject(key);
        }
        return null;
    }
    
    
    /**
     * A null or empty string yields null rather than a parse error; any other text is parsed, and
     * malformed input throws JSONException.
     */
    public static JSONObject getJSONObject(String jsonStr) throws JSONException {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        } else {
            return new JSONObject(jsonStr);
        }
    }
}
