/*
 * Scans a customer's payment code with the camera and checks it against the prefix and length
 * rules of the chosen PayOption. On a match it forwards the code and the order data to
 * PaymentHandleActivity. The order fields come in as Intent extras in initViewsAndEvents and are
 * copied unchanged into the forward Intent. The camera waits for the preview surface: onResume
 * opens it directly if the surface already exists, and otherwise surfaceCreated opens it. onPause
 * stops decoding, turns the flash off and closes the camera. handleDecode receives each decoded
 * result, beeps and vibrates, then validates it.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.PaymentDetail;
import com.mivaro.cus.utils.T;
import com.zxing.activity.AutoScannerView;
import com.zxing.activity.CaptureActivity;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;

import java.io.IOException;
import java.util.Vector;

/**
 * Besides extending CaptureActivity, it is the preview surface's callback and the view for the
 * scanner presenter.
 */
public class PaymentScannerActivity extends CaptureActivity implements
        SurfaceHolder.Callback, PaymentScannerContract.View {

    @BindView(R.id.tv_toolbar_back)
    TextView mTvToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.capture_preview)
    SurfaceView mCapturePreview;
    @BindView(R.id.capture_crop_view)
    RelativeLayout mCaptureCropView;
    @BindView(R.id.capture_scan_line)
    View mCaptureScanLine;
    @BindView(R.id.light_img)
    ImageView mLightImg;
    @BindView(R.id.tv_light)
    TextView mTvLight;
    @BindView(R.id.light_layout)
    LinearLayout mLightLayout;
    @BindView(R.id.scan_image)
    ImageView mScanImg;
    @BindView(R.id.tv_price)
    TextView mTvPrice;

    /**
     * Non-null only while decoding runs. It is null before the camera opens, after onPause or
     * closeCamera, and when opening the camera failed.
     */
    private CaptureActivityHandler handler;
    private InactivityTimer inactivityTimer;
    private PaymentScannerContract.Presenter mPresenter;

    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * True from surfaceCreated until surfaceDestroyed. onResume uses it to choose between opening
     * the camera now and waiting for the callback.
     */
    private boolean hasSurface = false;

    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private AutoScannerView autoScannerView;
    private String mStartTime;
    private String mServiceId;
    private String mOrderType;
    private String mYsamount;
    private String mWbamount;
    private String mYbAmount;
    private String mOrderAmount;
    private String mServiceProduct;
    private String mClientName;
    private String mQaType;
    private String mDistance;
    /**
     * Supplies the pay type and the barcode rules for checkAuthCode. The screen needs a payOption
     * extra, because getPayType is called on it directly.
     */
    private PaymentDetail.PayOption mPayOption;
    private String mPayType;
    private String mOrderDetailUrl;
    private String mGrAmount;
    private String mAuthCode;
    // 控制闪光灯
    boolean flag = true;

    /**
     * MediaPlayer volume is a fraction from 0 to 1, so the beep plays at 10% on both channels.
     */
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * Vibration length in milliseconds for each successful decode.
     */
    private static final long VIBRATE_DURATION = 200L;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_payment_scanner);
        // Binding has to come after setContentView, because initViewsAndEvents uses the bound
        // fields right away.
        ButterKnife.bind(this);
        initViewsAndEvents();
    }

    protected void initViewsAndEvents() {
        mToolbarTitle.setText(getString(R.string.scan_scan));
        Intent intent = getIntent();
        mServiceId = intent.getStringExtra("serviceId");
        mOrderType = intent.getStringExtra("serviceOrderType");
        mYsamount = intent.getStringExtra("ysAmount");
        mWbamount = intent.getStringExtra("wbAmount");
        mGrAmount = intent.getStringExtra("grAmount");
        mYbAmount = intent.getStringExtra("ybAmount");
        mOrderAmount = intent.getStringExtra("orderAmount");
        mServiceProduct = intent.getStringExtra("serviceProduct");
        mClientName = intent.getStringExtra("clientName");
        mStartTime = intent.getStringExtra("startTime");
        mQaType = intent.getStringExtra("qaType");
        mDistance = intent.getStringExtra("distance");
        mPayOption = intent.getParcelableExtra("payOption");
        mPayType = mPayOption.getPayType();
        mOrderDetailUrl = intent.getStringExtra("orderDetailUrl");
        // Appending "" turns a missing orderAmount extra into the text "null" instead of passing
        // null to getString.
        mTvPrice.setText(getString(R.string.price, mOrderAmount+""));
        // 初始化 CameraManager
        CameraManager.init(this);
        CameraManager.isChangeScanPos = true;

        autoScannerView = (AutoScannerView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        // Notified on each decode through onActivity and shut down in onDestroy.
        inactivityTimer = new InactivityTimer(this);
        // The presenter is not stored here; mPresenter is only filled in through setPresenter.
        new PaymentScannerPresenter(this, AppRepository.getInstance());
    }

    /**
     * Builds an animation that moves the scan line from the top to the bottom of its parent over
     * 1.5 s, then back, repeating with no end. A repeat count of -1 is Animation.INFINITE.
     */
    private void animateScanLine() {
        TranslateAnimation animation = new TranslateAnimation(
            Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f);
        animation.setDuration(1500);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new LinearInterpolator());
        mCaptureScanLine.setAnimation(animation);
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = mCapturePreview.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            surfaceHolder
                .setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(PaymentScannerActivity.this.AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;

        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // quitSynchronously stops decoding before closeDriver releases the camera. Nulling the
        // handler lets initCamera create a new one on the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }

        // Resets the flag, label and icon to match the light being turned off just below, so the
        // toggle starts from off after the activity comes back.
        flag = true;
        mTvLight.setText("轻点开启");
        mLightImg.setImageResource(R.drawable.ic_turn_off_light);
        CameraManager.get().offLight();
        CameraManager.get().closeDriver();
    }

    @Override
    public void onDestroy() {
        // Frees the beep player's resources. Setting the field to null avoids touching a released
        // player.
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        // An empty result only shows a toast and keeps scanning. Any other text either forwards
        // the code or finishes the screen when the code fails the rules; checkCodeStr has already
        // shown the reason.
        if (result.getText().equals("")) {
            Toast.makeText(PaymentScannerActivity.this, "Scan failed!",
                Toast.LENGTH_SHORT).show();
        } else {
            mAuthCode = result.getText().toString();
            if (checkAuthCode(mAuthCode)) {
                // Re-sends every extra read in initViewsAndEvents plus auth_Code. finish() removes
                // the scanner from the back stack.
                Intent intent = new Intent(PaymentScannerActivity.this, PaymentHandleActivity.class);
                intent.putExtra("auth_Code", mAuthCode);
                intent.putExtra("serviceId", mServiceId);
                intent.putExtra("serviceOrderType", mOrderType);
                intent.putExtra("ysAmount", mYsamount);
                intent.putExtra("wbAmount", mWbamount);
                intent.putExtra("grAmount", mGrAmount);
                intent.putExtra("ybAmount", mYbAmount);
                intent.putExtra("orderAmount", mOrderAmount);
                intent.putExtra("serviceProduct", mServiceProduct);
                intent.putExtra("clientName", mClientName);
                intent.putExtra("startTime", mStartTime);
                intent.putExtra("qaType",mQaType);
                intent.putExtra("payOption",mPayOption);
                intent.putExtra("distance",mDistance);
                intent.putExtra("orderDetailUrl",mOrderDetailUrl);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }
    }

    private boolean checkAuthCode(String authCode){
        // Each comma-separated entry is a prefix. Example: rules "25,26", digitsFrom "16" and
        // digitsTo "18" accept "2512345678901234" (16 characters, starts with "25"). They reject
        // "251234" as too short and "3012345678901234" for its prefix. Entries are not trimmed, so
        // a space counts as part of the prefix.
        String [] barCodeRules = mPayOption.getBarCodeRules().split(",");
        boolean isRightCode = false;
        int digitsFrom = 0;
        int digitsTo;
        try {
            // An empty setting means 0, which means no minimum for digitsFrom and no maximum for
            // digitsTo.
            digitsFrom = TextUtils.isEmpty(mPayOption.getBarCodeDigitsFrom())?0:Integer.parseInt(mPayOption.getBarCodeDigitsFrom());
            digitsTo = TextUtils.isEmpty(mPayOption.getBarCodeDigitsTo())?0:Integer.parseInt(mPayOption.getBarCodeDigitsTo());
        } catch (Exception e) {
            e.printStackTrace();
            digitsTo = 0;
        }
        // A pay type other than "epp", "alipay" or "wechat" leaves isRightCode false with no
        // message, so handleDecode finishes the screen without a message.
        switch(mPayType){
            case  "epp":
                isRightCode = checkCodeStr(authCode,"请扫码正确的易付宝付款码！",barCodeRules,digitsFrom,digitsTo);
                break;
            case "alipay":
                isRightCode = checkCodeStr(authCode,"请扫码正确的支付宝付款码！",barCodeRules,digitsFrom,digitsTo);
                break;
            case "wechat":
                isRightCode = checkCodeStr(authCode,"请扫码正确的微信付款码！",barCodeRules,digitsFrom,digitsTo);
                break;
            default:
                break;
        }
        return isRightCode;
    }

    private boolean checkCodeStr(String authCode , String toastMessage , String [] barCodeRules , int digitsFrom , int digitsTo){
        boolean isRightCode = false;
        // Both bounds are inclusive: a code is accepted only if its length is between digitsFrom
        // and digitsTo. digitsTo of 0 turns the upper check off.
        if(authCode.length() < digitsFrom){
            showError(toastMessage);
            return false;
        }
        if (digitsTo != 0 && authCode.length() > digitsTo){
            showError(toastMessage);
            return false;
        }

        // Any one matching prefix accepts the code; the first match ends the loop.
        for(String str : barCodeRules){
            if(authCode.startsWith(str)) {
                isRightCode = true;
                break;
            }
        }
        if (!isRightCode){
            showError(toastMessage);
        }
        return isRightCode;
    }

    /**
     * If the camera fails to open, a message is shown and handler stays null, so no decoding
     * starts. An existing handler is reused rather than replaced.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            T.showShort(this, "无法打开相机");
            return;
        } catch (RuntimeException e) {
            T.showShort(this, "无法打开相机");
            return;
        }
        // Together with the early returns above, a new handler is only created after openDriver
        // succeeds.
        if (handler == null) {
            handler = new CaptureActivityHandler(PaymentScannerActivity.this,
                decodeFormats, characterSet);
        }
    }

    /**
     * Reopens the camera on the current preview holder. It gets a new handler only when
     * closeCamera has nulled the old one first, as in onScanFailed.
     */
    private void restartCamera() {
        initCamera(mCapturePreview.getHolder());
    }

    private void closeCamera() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated surfaceCreated from opening the camera a second time.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the camera itself is closed in onPause. The next onResume then
        // waits for surfaceCreated again.
        hasSurface = false;
    }

    /**
     * Returns null while no decoding is running, so callers have to allow for null.
     */
    public Handler getHandler() {
        return handler;
    }

    private void initBeepSound() {
        // The player is created once and kept across resumes. If the ringer was not normal at the
        // first resume, a later resume in normal mode creates it.
        if (playBeep && mediaPlayer == null) {
            PaymentScannerActivity.this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                    file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding makes the next start() play the beep from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    @OnClick({R.id.tv_toolbar_back,R.id.light_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_back:
                onBackPressed();
                break;
            case R.id.light_layout:
                light();
                break;
            default:
                break;
        }
    }

    @Override
    protected void light() {
        // The flag is updated before the camera call, so the label, icon and flag change together
        // on every tap.
        if (flag) {
            flag = false;
            // 开闪光灯
            CameraManager.get().openLight();
            mTvLight.setText("轻点关闭");
            mLightImg.setImageResource(R.drawable.ic_turn_on_light);
        } else {
            flag = true;
            // 关闪光灯
            CameraManager.get().offLight();
            mTvLight.setText("轻点开启");
            mLightImg.setImageResource(R.drawable.ic_turn_off_light);
        }

    }
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showError(String message) {
        // Used by checkCodeStr to show the rejection reason before handleDecode finishes the
        // screen.
        T.showShort(this, message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected boolean isOverrided() {
        return true;
    }

    @Override
    public void onScanFailed() {
        // Closing first nulls the handler, so restartCamera opens the driver again and creates a
        // new handler.
        closeCamera();
        restartCamera();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void setPresenter(PaymentScannerContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
