/*
 * Media kinds with bit-flag values 0, 2 and 4.
 */
package com.telmerex.sdk.voip;

public enum MediaType {
	none(0), audio(2), video(4);

	int mValue;

	MediaType(int value) {
		this.mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * The enum overloads test the flag bit, so none (0) matches neither kind.
	 */
	public static boolean isVideo(MediaType type) {
		return (type.getValue() & video.getValue()) == video.getValue();
	}

	public static boolean isAudio(MediaType type) {
		return (type.getValue() & audio.getValue()) == audio.getValue();
	}

	public static boolean isVideo(int type) {
		return type == video.getValue();
	}

	public static boolean isAudio(int type) {
		return type == audio.getValue();
	}

	/**
	 * The int overloads compare for equality, so 2 maps to audio, 4 to video, and anything else,
	 * such as 6, to none.
	 */
	public static MediaType getType(int value) {

		if (isAudio(value)) {
			return audio;
		} else if (isVideo(value)) {
			return video;
		} else {
			return none;
		}
	}
}
