// Stand-in for the zxing scanner module's CaptureActivityHandler: runs decoding for a capture
// screen while its camera is open and hands each decoded code to handleDecode on the main thread.
// The camera is a device, so the code in front of it is a setting: the starting intent's
// "cus.scan.code" extra, else the System property "cus.scan.code". A screen reads a code once:
// when its camera reopens, only a different code is read. No code in view, nothing is decoded.
package com.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zxing.activity.CaptureActivity;
import com.zxing.camera.CameraManager;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;

public final class CaptureActivityHandler extends Handler {

    private static final int MESSAGE_DECODE = 1;

    /**
     * The last code each screen read, so a reopened camera does not read it again.
     */
    private static final Map<CaptureActivity, String> sLastCodes =
            new WeakHashMap<CaptureActivity, String>();

    private final CaptureActivity mActivity;
    private final Vector<BarcodeFormat> mDecodeFormats;
    private final String mCharacterSet;
    private boolean mRunning;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet) {
        super(Looper.getMainLooper());
        mActivity = activity;
        mDecodeFormats = decodeFormats;
        mCharacterSet = characterSet;
        mRunning = true;
        sendEmptyMessage(MESSAGE_DECODE);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != MESSAGE_DECODE || !mRunning) {
            return;
        }
        CameraManager cameraManager = CameraManager.get();
        if (cameraManager == null || !cameraManager.isOpen() || mActivity.isFinishing()) {
            return;
        }
        String code = mActivity.getIntent().getStringExtra(CaptureActivity.SCAN_CODE);
        if (code == null) {
            code = System.getProperty(CaptureActivity.SCAN_CODE);
        }
        if (code == null || code.equals(sLastCodes.get(mActivity))) {
            return;
        }
        sLastCodes.put(mActivity, code);
        Charset charset = Charset.forName(mCharacterSet != null ? mCharacterSet : "UTF-8");
        BarcodeFormat format = mDecodeFormats != null && !mDecodeFormats.isEmpty()
                ? mDecodeFormats.firstElement() : BarcodeFormat.QR_CODE;
        mActivity.handleDecode(new Result(code, code.getBytes(charset), null, format), null);
    }

    /**
     * Stops decoding; no code is handed over after this returns.
     */
    public void quitSynchronously() {
        mRunning = false;
        removeMessages(MESSAGE_DECODE);
    }
}
