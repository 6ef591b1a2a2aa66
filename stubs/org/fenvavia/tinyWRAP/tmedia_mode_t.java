// Stand-in for the native SIP stack's (tinyWRAP) tmedia_mode_t: whether a media feature (here
// AVPF) is off or required.
package org.fenvavia.tinyWRAP;

public enum tmedia_mode_t {
    tmedia_mode_none,
    tmedia_mode_mandatory
}
