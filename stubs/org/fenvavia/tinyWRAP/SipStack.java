// Stand-in for the native SIP stack's (tinyWRAP) SipStack. Only the stack-wide codec mask is
// used: it is kept for stacks to come and answers true (accepted). The native stack that would
// register and call over the network is not part of this build.
package org.fenvavia.tinyWRAP;

public class SipStack {

    private static long sCodecs;

    public static synchronized boolean setCodecs_2(long codecs) {
        sCodecs = codecs;
        return true;
    }
}
