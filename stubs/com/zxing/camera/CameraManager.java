// Stand-in for the zxing scanner module's CameraManager: the one camera of the device, opened
// for a preview surface and closed again, with its torch. The camera is a device this build does
// not have, so opening it needs no surface and shows no preview; what the camera sees is decided
// by CaptureActivityHandler.
package com.zxing.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

    /**
     * Set by screens whose scan frame is placed differently from the default one.
     */
    public static boolean isChangeScanPos;

    private static CameraManager sCameraManager;

    private boolean mOpen;
    private boolean mLightOn;

    private CameraManager() {
    }

    public static void init(Context context) {
        if (sCameraManager == null) {
            sCameraManager = new CameraManager();
        }
    }

    /**
     * Answers null until init has been called.
     */
    public static CameraManager get() {
        return sCameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        mOpen = true;
    }

    public void closeDriver() {
        mLightOn = false;
        mOpen = false;
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void setDisplayOrientation() {
        if (!mOpen) {
            throw new IllegalStateException("camera is not open");
        }
    }

    public void openLight() {
        if (mOpen) {
            mLightOn = true;
        }
    }

    public void offLight() {
        mLightOn = false;
    }
}
