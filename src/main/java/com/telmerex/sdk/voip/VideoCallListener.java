package com.telmerex.sdk.voip;

/**
 * Marks an object that wants to follow the video calls of VoipService; VoipService keeps the
 * registered listeners in a set for the call screens.
 */
public interface VideoCallListener {
}
