// Stand-in for the native SIP stack's (tinyWRAP) tmedia_pref_video_size_t: the preferred video
// size (QCIF 176x144, CIF 352x288).
package org.fenvavia.tinyWRAP;

public enum tmedia_pref_video_size_t {
    tmedia_pref_video_size_qcif,
    tmedia_pref_video_size_cif
}
