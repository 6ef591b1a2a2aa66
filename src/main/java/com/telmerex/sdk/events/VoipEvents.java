/*
 * Holds only a logging tag taken from the class's canonical name.
 */
package com.telmerex.sdk.events;

public class VoipEvents {
	private static final String TAG = VoipEvents.class.getCanonicalName();
}
