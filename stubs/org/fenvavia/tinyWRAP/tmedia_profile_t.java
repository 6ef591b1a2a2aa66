// Stand-in for the native SIP stack's (tinyWRAP) tmedia_profile_t: the media profile of a session.
package org.fenvavia.tinyWRAP;

public enum tmedia_profile_t {
    tmedia_profile_default
}
