// Stand-in for the native SIP stack's (tinyWRAP) tmedia_srtp_type_t: how SRTP keys are exchanged
// (SDES or DTLS).
package org.fenvavia.tinyWRAP;

public enum tmedia_srtp_type_t {
    tmedia_srtp_type_sdes,
    tmedia_srtp_type_dtls
}
