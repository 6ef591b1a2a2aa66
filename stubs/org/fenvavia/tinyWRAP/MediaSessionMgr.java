// Stand-in for the native SIP stack's (tinyWRAP) MediaSessionMgr: its defaults are the settings
// new media sessions start with. The native media engine is not part of this build and no session
// ever starts, so a default is only kept; each setter answers true (accepted).
package org.fenvavia.tinyWRAP;

import java.util.HashMap;
import java.util.Map;

public class MediaSessionMgr {

    private static final Map<String, Object> sDefaults = new HashMap<String, Object>();

    private static synchronized boolean setDefault(String name, Object value) {
        sDefaults.put(name, value);
        return true;
    }

    public static boolean defaultsSetStunEnabled(boolean enabled) {
        return setDefault("stunEnabled", enabled);
    }

    public static boolean defaultsSetIceEnabled(boolean enabled) {
        return setDefault("iceEnabled", enabled);
    }

    public static boolean defaultsSetIceStunEnabled(boolean enabled) {
        return setDefault("iceStunEnabled", enabled);
    }

    public static boolean defaultsSetIceTurnEnabled(boolean enabled) {
        return setDefault("iceTurnEnabled", enabled);
    }

    public static boolean defaultsSetVideoFps(int fps) {
        return setDefault("videoFps", fps);
    }

    public static boolean defaultsSetJbMargin(long margin) {
        return setDefault("jbMargin", margin);
    }

    public static boolean defaultsSetJbMaxLateRate(long rate) {
        return setDefault("jbMaxLateRate", rate);
    }

    public static boolean defaultsSetVideoZeroArtifactsEnabled(boolean enabled) {
        return setDefault("videoZeroArtifactsEnabled", enabled);
    }

    public static boolean defaultsSetAvpfMode(tmedia_mode_t mode) {
        return setDefault("avpfMode", mode);
    }

    public static boolean defaultsSetSRtpMode(tmedia_srtp_mode_t mode) {
        return setDefault("srtpMode", mode);
    }

    public static boolean defaultsSetSRtpType(tmedia_srtp_type_t type) {
        return setDefault("srtpType", type);
    }
}
