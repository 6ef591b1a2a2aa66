/*
 * A camera screen that reads a customer's payment code for one order and starts payment through
 * NewScanPresenter. Order fields arrive once as intent extras and are forwarded unchanged to every
 * request and follow-up screen. The camera opens only once both the activity is resumed and the
 * preview surface exists. A decoded code is sent as the auth code, and the presenter then either
 * opens a success or failure screen or calls onScanFailed, which restarts the camera. The cashier
 * button instead fetches order info, runs PayTask on a worker thread and receives the result
 * through mHandler. A RESULT_OK from a child screen, or a successful cashier payment, closes this
 * screen with RESULT_OK.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.newscan;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.snpay.sdk.app.PayResultStatus;
import com.snpay.sdk.app.PayTask;
import com.snpay.sdk.model.PayResult;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.NewPaymentFailedActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.NewPaymentSuccessActivity;
import com.mivaro.cus.mvp.widget.DialogProgressSn;
import com.mivaro.cus.utils.T;
import com.zxing.activity.CaptureActivity;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;

import java.io.IOException;
import java.util.Vector;

public class NewScanActivity extends CaptureActivity implements SurfaceHolder
        .Callback, View.OnClickListener, NewScanContract.View {

    public static final String FIELD_SCAN_RESULT = "scan_result";
    public static final int REQUEST_CODE_NEW_PAYMENT_SCAN_SUCCESS = 101;
    public static final int REQUEST_CODE_NEW_PAYMENT_SCAN_FAILED = 102;

    /**
     * Decode handler for the open camera; it is null whenever the camera is closed, and initCamera
     * creates a new one only in that state.
     */
    private CaptureActivityHandler handler;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume opens the camera at once
     * only when it is true and otherwise waits for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Reset to null on every onResume and passed as-is to each new CaptureActivityHandler,
     * together with characterSet.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Recomputed on every onResume: true only when the ringer mode is normal.
     */
    private boolean playBeep;

    private boolean vibrate;
    /**
     * Applied to both the left and right channels of the beep player.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;

    private String mIsFromTaskList;
    private String mServiceId;
    private String mEmployeeId;
    private String mIp;
    private String mYsamount;
    private String mWbamount;
    private String mOrderamount;
    private String mBp;
    private String mServiceProduct;
    private String mImei;
    private String mJkxz;
    private String mWechatPaySwitch;
    private String mAliPaySwitch;

    private NewScanPresenter mPresenter;

    private ImageView scan_image;
    private TextView scan_type;
    private TextView mTvBack;
    View scanContainer;
    View scanCropView;
    private ImageView img_light;
    private int scanMode;
    private TextView tv_order_amount;
    private String mAuthCode = "";
    private Button btn_cash_receiver;
    private Button btn_scan_receiver;
    private TextView tv_scan_result;
    private String mClientName;
    private TextView mTvTitle;

    private DialogProgressSn mProgressDialog;

    // 收银台支付结果处理
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = (PayResult) msg.obj;
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // msg.obj is the PayResult posted by the pay thread; only its status is compared with
            // REQ_SUCCESS_CODE, and the result text is passed to the else branch.
            if (TextUtils.equals(resultStatus,
                    PayResultStatus.REQ_SUCCESS_CODE.getText())) {
                // Reports RESULT_OK to the launching screen on cashier success; on any other
                // status this screen stays open.
                setResult(RESULT_OK);
                finish();
            } else {
                T.showShort(NewScanActivity.this, resultInfo);
            }
        }
    };
    /**
     * While true, onScanPayCommonResult ignores scan results entirely.
     */
    private boolean isCashPay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 增加WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON新标志
        getWindow().addFlags(WindowManager.LayoutParams
                .FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_scan_new_code);
        // Must run before the CameraManager.get() calls in onResume, onPause and initCamera.
        CameraManager.init(this);
        hasSurface = false;

        // 设置扫描线动画
        ImageView mQrLineView = (ImageView) findViewById(R.id.capture_scan_line);
        // The scan line keeps x at 0 and moves from the top to 90% of the parent's height in 1500
        // ms, then reverses, forever.
        TranslateAnimation mAnimation = new TranslateAnimation
                (TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(1500);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());
        mQrLineView.setAnimation(mAnimation);

        // 获取intent参数
        Intent intent = getIntent();
        // Each extra is a string and is null when absent; these values are never changed
        // afterwards.
        mIsFromTaskList = intent.getStringExtra("IsFromTaskList");
        mServiceId = intent.getStringExtra("serviceId");
        mEmployeeId = intent.getStringExtra("employeeId");
        mIp = intent.getStringExtra("ip");
        mYsamount = intent.getStringExtra("ysamount");
        mWbamount = intent.getStringExtra("wbamount");
        mOrderamount = intent.getStringExtra("orderamount");
        mBp = intent.getStringExtra("bp");
        mServiceProduct = intent.getStringExtra("serviceProduct");
        mImei = intent.getStringExtra("imei");
        mJkxz = intent.getStringExtra("jkxz");
        mWechatPaySwitch = intent.getStringExtra("wechatPaySwitch");
        mAliPaySwitch = intent.getStringExtra("aliPaySwitch");
        mClientName = intent.getStringExtra("clientName");

        mTvBack = (TextView) findViewById(R.id.tv_toolbar_back);
        mTvBack.setVisibility(View.GONE);
        mTvTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        mTvTitle.setText("二维码/条码");

        mPresenter = new NewScanPresenter(this, AppRepository.getInstance());
        initView();
    }

    void initView() {
        tv_scan_result = ((TextView) findViewById(R.id.tv_scan_result));
        img_light = ((ImageView) findViewById(R.id.img_light));
        img_light.setOnClickListener(this);
        scan_image = ((ImageView) findViewById(R.id.scan_image));
        scan_type = (TextView) findViewById(R.id.tv_scan_type);
        tv_order_amount = ((TextView) findViewById(R.id.tv_order_amount));
        btn_scan_receiver = ((Button) findViewById(R.id.btn_scan_receiver));
        btn_cash_receiver = ((Button) findViewById(R.id.btn_cash_receiver));
        scanContainer = findViewById(R.id.capture_container);
        scanCropView = findViewById(R.id.capture_crop_view);
        btn_scan_receiver.setOnClickListener(this);
        btn_cash_receiver.setOnClickListener(this);

        tv_order_amount.setText(getString(R.string.price, mOrderamount));

        // Only the exact value "1" enables a wallet, and each enabled name gets a trailing "、".
        // With mJkxz and mWechatPaySwitch set to "1", type is "易付宝、微信、", and the substring below
        // trims it to "易付宝、微信".
        String type = "";
        type += "1".equals(mJkxz) ? "易付宝、" : "";
        type += "1".equals(mAliPaySwitch) ? "支付宝、" : "";
        type += "1".equals(mWechatPaySwitch) ? "微信、" : "";

        // The empty check is required: substring(0, -1) on an empty string would throw
        // StringIndexOutOfBoundsException.
        if (type.equals("")) {
            scan_type.setText("暂不支持扫码付款，请使用代客收款");
        } else {
            scan_type.setText("请扫描顾客手机" + type.substring(0, type.length() - 1) + "的付款码");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // A surface that survived the pause can be used now; otherwise the callback makes
        // surfaceCreated open the camera later.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            //noinspection deprecation
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep is off in silent or vibrate mode, but vibrate is always set to true.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;

        // Hidden on every resume and shown again when a code is decoded.
        scan_image.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The decode handler is stopped before the driver closes. flag and the icon are reset
        // because the light is switched off here, so the next light() call turns it on.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        flag = true;
        CameraManager.get().offLight();
        img_light.setImageResource(R.drawable.ic_turn_off_light);
        CameraManager.get().closeDriver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the beep player; it is created only once per activity, in initBeepSound.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode) {
        playBeepSoundAndVibrate();
        // An empty decode sends no request; the camera is not restarted here.
        if (rawResult.getText().equals("")) {
            Toast.makeText(NewScanActivity.this, "Scan failed!", Toast.LENGTH_SHORT)
                    .show();
        } else {
            scan_image.setVisibility(View.VISIBLE);
            tv_scan_result.setVisibility(View.VISIBLE);
            // The decoded text becomes the auth code for scanPayCommon, along with all order
            // fields from the intent.
            mAuthCode = rawResult.getText().toString();
            mPresenter.scanPayCommon(mServiceId, mAuthCode, mEmployeeId, mIp, mYsamount, mWbamount
                    , mOrderamount, mBp, mServiceProduct, mImei);
        }
    }

    /**
     * Reopens the camera on the current preview surface; it gets a fresh decode handler only if
     * closeCamera has already set handler to null.
     */
    void restartCamera() {
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        initCamera(surfaceHolder);
    }

    /**
     * Same teardown as onPause, but the light state is left as it is.
     */
    void closeCamera() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens finish this one only on RESULT_OK and pass that code up; any other
        // result leaves the scanner open, and onResume reopens the camera.
        if (requestCode == REQUEST_CODE_NEW_PAYMENT_SCAN_SUCCESS && resultCode == RESULT_OK) {
            // 扫码付款成功
            setResult(resultCode);
            finish();
        }
        if (requestCode == REQUEST_CODE_NEW_PAYMENT_SCAN_FAILED && resultCode == RESULT_OK) {
            // 扫码付款失败
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_light:
                light();
                break;
            case R.id.btn_scan_receiver:
                break;
            case R.id.btn_cash_receiver:
                // The cashier flow sends an empty auth code because nothing has been scanned.
                mPresenter.scanPaymentCashier(mServiceId, "", mEmployeeId, mIp, mYsamount,
                        mWbamount, mOrderamount, mBp, mServiceProduct, mImei);
                break;
        }
    }

    /**
     * If opening fails, a message is shown and no decode handler is created, so nothing is scanned
     * until the next attempt; a handler that already exists is kept.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            CameraManager.get().setDisplayOrientation();
        } catch (IOException ioe) {
            T.showShort(this, "无法打开相机");
            return;
        } catch (RuntimeException e) {
            T.showShort(this, "无法打开相机");
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against a repeated surfaceCreated opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the camera itself is released in onPause.
        hasSurface = false;

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public Handler getHandler() {
        return handler;
    }


    private MediaPlayer mediaPlayer;

    /**
     * Runs on each resume but builds a player only if sound is allowed and none exists yet. On
     * IOException the player is dropped, so playBeepSoundAndVibrate skips the sound.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Makes the hardware volume keys adjust the music stream that the beep plays on.
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                        file.getLength());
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
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }


    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer
            .OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds after each play so the next start() replays the beep from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * true means the light is off; light() flips it and onPause sets it back to true.
     */
    boolean flag = true;

    @Override
    protected void light() {
        if (flag) {

            flag = false;
            // 开闪光灯
            CameraManager.get().openLight();
            img_light.setImageResource(R.drawable.ic_turn_on_light);
        } else {

            flag = true;
            // 关闪光灯
            CameraManager.get().offLight();
            img_light.setImageResource(R.drawable.ic_turn_off_light);
        }

    }

    @Override
    public void goFinish(View view) {

    }

    @Override
    public void onBackPressed() {
        //don't support backoff
    }

    @Override
    protected boolean isOverrided() {
        return true;
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * The dialog is built once, cannot be dismissed by touching outside it, and is reused; only
     * its message changes on each call.
     */
    public void showLoadingDialog(@NonNull String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new DialogProgressSn(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        // Dismisses only a dialog that exists and is showing, so calling this before
        // showLoadingDialog does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showError(String errorMessage) {
        T.showShort(this, errorMessage);
    }

    @Override
    public void onScanPayCommonResult(JsonPayResult result) {
        if (isCashPay) {
            return;
        }
        Intent intent;
        // Only the exact status "S" counts as success; any other status, including null, opens the
        // failure screen.
        if ("S".equals(result.getEppStatus())) {
            // 支付成功事件
            intent = new Intent(this, NewPaymentSuccessActivity.class);
            intent.putExtra("orderamount", mOrderamount);
            intent.putExtra("paymentcode", result.getPaymentcode());
            intent.putExtra("orderid", result.getOrderid());
            intent.putExtra("cedate", result.getCedate());
            intent.putExtra("disamount", result.getDisamount());
            intent.putExtra("payType", result.getPayType());
            intent.putExtra("IsFromTaskList", mIsFromTaskList);
            intent.putExtra("serviceId", mServiceId);
            intent.putExtra("employeeId", mEmployeeId);
            intent.putExtra("imei", mImei);
            intent.putExtra("clientName", mClientName);

            startActivityForResult(intent, REQUEST_CODE_NEW_PAYMENT_SCAN_SUCCESS);
        } else {
            // 支付失败事件
            intent = new Intent(this, NewPaymentFailedActivity.class);

            // The failure screen gets the error details plus every order field this screen
            // received.
            intent.putExtra("eppStatus", result.getEppStatus());
            intent.putExtra("statusCode", result.getStatusCode());
            intent.putExtra("message", result.getErrorDesc());

            intent.putExtra("IsFromTaskList", mIsFromTaskList);
            intent.putExtra("serviceId", mServiceId);
            intent.putExtra("employeeId", mEmployeeId);
            intent.putExtra("ip", mIp);
            intent.putExtra("ysamount", mYsamount);
            intent.putExtra("wbamount", mWbamount);
            intent.putExtra("orderamount", mOrderamount);
            intent.putExtra("bp", mBp);
            intent.putExtra("serviceProduct", mServiceProduct);
            intent.putExtra("imei", mImei);

            startActivityForResult(intent, REQUEST_CODE_NEW_PAYMENT_SCAN_FAILED);
        }
    }

    @Override
    public void onscanPaymentCashierSuccess(String orderInfo) {
        // PayTask.pay runs on a new thread, and its result goes through mHandler so that
        // handleMessage runs on mHandler's thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask payTask = new PayTask(NewScanActivity.this);
                // 调用支付接口，获取支付结果
                PayResult result = payTask.pay(orderInfo, true);

                Log.i("msp", result + "");

                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onScanFailed() {
        // 支付失败重新回到扫码状态
        closeCamera();
        restartCamera();
    }

    @Override
    public void setPresenter(NewScanContract.Presenter presenter) {

    }
}
