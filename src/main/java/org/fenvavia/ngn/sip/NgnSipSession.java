package org.fenvavia.ngn.sip;

/**
 * Base of the SIP sessions: the state of the dialog with the other party and the state of the
 * registration both use ConnectionState.
 */
public abstract class NgnSipSession {

	public enum ConnectionState {
		NONE,
		CONNECTING,
		CONNECTED,
		TERMINATING,
		TERMINATED
	}
}
