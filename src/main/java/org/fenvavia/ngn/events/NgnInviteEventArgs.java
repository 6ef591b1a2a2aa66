package org.fenvavia.ngn.events;

/**
 * Arguments of an invite (call set-up) event, handed to the listeners of call sessions.
 */
public class NgnInviteEventArgs {
}
