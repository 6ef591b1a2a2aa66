package com.telmerex.sdk.voip.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The common part of every answer of the call platform: {"status":1,...} on success, or e.g.
 * {"status":0,"error":"..."} on failure (HttpUtils builds the same shape for network errors,
 * with status 0, 408 or 610).
 */
public class BaseInfo {
	/**
	 * Status of a request the platform carried out.
	 */
	public static final int STATUS_SUCCESS = 1;

	private int code;
	private String error;

	/**
	 * Throws JSONException when the text is not a JSON object or has no numeric "status".
	 */
	public BaseInfo(String json) throws JSONException {
		if (json == null) {
			throw new JSONException("empty answer");
		}
		JSONObject object = new JSONObject(json);
		code = object.getInt("status");
		error = object.optString("error", "");
	}

	public int getCode() {
		return code;
	}

	public String getError() {
		return error;
	}

	public boolean isSuccess() {
		return code == STATUS_SUCCESS;
	}
}
