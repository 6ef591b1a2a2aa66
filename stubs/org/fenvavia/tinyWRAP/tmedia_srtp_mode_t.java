// Stand-in for the native SIP stack's (tinyWRAP) tmedia_srtp_mode_t: whether SRTP is off or
// required.
package org.fenvavia.tinyWRAP;

public enum tmedia_srtp_mode_t {
    tmedia_srtp_mode_none,
    tmedia_srtp_mode_mandatory
}
