/*
 * Wraps Android's echo canceler, automatic gain control and noise suppressor effects, one instance
 * of each per audio session, in a lazily created shared object. Each effect follows the same
 * cycle: check support, then init creates and enables it on a caller-supplied session ID, then
 * release disables and frees it and clears the field so a later init can succeed. The support,
 * init and release methods return false when InstanceSDK.getSDKVersion() reports below 16. Only
 * the echo canceler can be toggled between init and release.
 */
package org.fenvavia.ngn.media.audio;

import android.annotation.SuppressLint;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import com.telmerex.sdk.InstanceSDK;

/**
 * Audio Effects tool
 */
@SuppressLint("NewApi")
public class AudioUtils {

    /**
     * Lazily created shared instance, so effects held in its fields persist across callers.
     */
    private  static AudioUtils mAudioUtils;

    /**
     * Null until initAGC succeeds and again after releaseAGC; a non-null value makes a second
     * initAGC return false.
     */
    private AutomaticGainControl agc;
    private NoiseSuppressor ns;

    public static AudioUtils getInstance() {
        if (mAudioUtils == null)
            mAudioUtils = new AudioUtils();
        return mAudioUtils;
    }

    /************************* AcousticEchoCanceler *************************/
    private AcousticEchoCanceler aec;
    //Acoustic Echo Canceler
    public boolean isSupportAEC() {
        if (InstanceSDK.getSDKVersion() < 16)
            return false;
        return AcousticEchoCanceler.isAvailable();
    }

    /**
     * Returns false without replacing anything if an echo canceler is already held, so releaseAEC
     * must come first to attach to another session; also false when create yields null, otherwise
     * the enabled state read back from the effect.
     */
    public boolean initAEC(int audioSessionID) {
        if (InstanceSDK.getSDKVersion() < 16)
            return false;
        if (aec != null)
            return false;
        aec = AcousticEchoCanceler.create(audioSessionID);
        if (aec == null)
            return false;
        aec.setEnabled(true);
        return aec.getEnabled();
    }
    public boolean isAECExist() {
        return aec != null ? true : false;
    }
    /**
     * Toggles the held effect without releasing it; returns false when none exists, else the state
     * read back.
     */
    public boolean setAECEnabled(boolean enabled) {
        if (aec == null)
            return  false;
        aec.setEnabled(enabled);
        return aec.getEnabled();
    }
    public boolean releaseAEC() {
        if (InstanceSDK.getSDKVersion() < 16)
            return false;
        if (aec == null)
            return false;
        // Disables the effect before freeing its resources.
        if (aec.getEnabled())
            aec.setEnabled(false);
        aec.release();
        aec = null;
        return true;
    }

    /************************* AutomaticGainControl *************************/
    //Automatic Gain Control
    public boolean isSupportAGC() {
        if (InstanceSDK.getSDKVersion() < 16)
            return false;
        return AutomaticGainControl.isAvailable();
    }

    public boolean initAGC(int audioSessionID) {
        if (InstanceSDK.getSDKVersion() < 16)
            return false;
        if (agc != null)
            return false;
        agc = AutomaticGainControl.create(audioSessionID);
        // As in initAEC, a null from create leaves agc null so a later call can retry.
        if (agc == null)
            return false;
        agc.setEnabled(true);
        return agc.getEnabled();
    }

    public boolean releaseAGC() {
        if (InstanceSDK.getSDKVersion() < 16)
            return false;
        if (agc == null)
            return false;
        if (agc.getEnabled())
            agc.setEnabled(false);
        agc.release();
        agc = null;
        return true;
    }

    /************************* NoiseSuppressor *************************/
    //Noise Suppressor
    public boolean isSupportNS() {
        if (InstanceSDK.getSDKVersion() < 16)
            return false;
        return NoiseSuppressor.isAvailable();
    }

    public boolean initNS(int audioSessionID) {
        if (InstanceSDK.getSDKVersion() < 16)
            return false;
        if (ns != null)
            return false;
        ns = NoiseSuppressor.create(audioSessionID);
        if (ns == null)
            return false;
        ns.setEnabled(true);
        return ns.getEnabled();
    }

    /**
     * Mirrors releaseAEC: returns true only when an effect was held and freed.
     */
    public boolean releaseNS() {
        if (InstanceSDK.getSDKVersion() < 16)
            return false;
        if (ns == null)
            return false;
        if (ns.getEnabled())
            ns.setEnabled(false);
        ns.release();
        ns = null;
        return true;
    }

}
