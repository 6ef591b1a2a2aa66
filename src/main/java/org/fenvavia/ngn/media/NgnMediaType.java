package org.fenvavia.ngn.media;

/**
 * Media carried by a call session.
 */
public enum NgnMediaType {
	Audio,
	AudioVideo
}
