/*
 * Runs the scan-to-collect payment screen. The camera preview decodes a customer's payment code,
 * and that code goes to PayScanPresenter together with the order amounts from the launching intent
 * and the stored employee and device data. Outcomes come back through the PayScanContract.View
 * callbacks. These open a success or failed screen, or, for the other pay button, hand the
 * returned order info to the payment SDK on a background thread whose result returns through
 * mHandler. Camera state follows the lifecycle: onPause quits the decode handler and closes the
 * driver, and onResume reopens it either at once or when the surface is created.
 */
package com.mivaro.cus.mvp.ui.extendwarranty.pay;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.widget.DialogProgressSn;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.T;
import com.zxing.activity.CaptureActivity;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;

import java.io.IOException;
import java.util.Vector;

public class PayScanActivity extends CaptureActivity implements SurfaceHolder.Callback, View.OnClickListener, PayScanContract.View {

    /**
     * Request codes for the success and failed screens; onActivityResult finishes this screen when
     * either one returns RESULT_OK.
     */
    public static final int REQUEST_CODE_PAY_SCAN_SUCCESS = 101;
    public static final int REQUEST_CODE_PAY_SCAN_FAILED = 102;
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;
    public static final String FIELD_SCAN_RESULT = "scan_result";
    /**
     * Decode handler from the capture library; it is null whenever the camera is closed, and
     * initCamera creates it only when null, so at most one exists at a time.
     */
    private CaptureActivityHandler handler;
    /**
     * Tracks whether the preview surface exists, so onResume can open the camera directly instead
     * of waiting for surfaceCreated.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;

    private boolean playBeep;
    private boolean vibrate;
    private ImageView img_light;
    private Button btn_scan_receiver, btn_another_pay;
    private MediaPlayer mediaPlayer;
    private ImageView scan_image;
    private TextView scan_type, tv_scan_result;
    private TextView tv_order_amount;
    /**
     * Order data copied from the launching intent in onCreate; mAuthCode holds the most recently
     * decoded payment code.
     */
    private String mServiceId, mOrderAmount, mWechatPaySwitch, mAliPaySwitch, mAuthCode = "", mYbAmount, mYsAmount, mWbAmount, mGrAmount;
    /**
     * mEmployeeId and mBp come from the "cus" preferences, and mImei and mIp come from PhoneInfo;
     * all are filled in onCreate.
     */
    private String mImei, mIp, mBp, mClientName, mEmployeeId, mServiceProduct, mJkxz;
    private int scanMode;
    View scanContainer;
    View scanCropView;
    private PayScanPresenter mPresenter;
    private TextView mTvBack, mTvTitle;
    private DialogProgressSn mProgressDialog;
    /**
     * Created as a field on the main thread, so handleMessage runs on the main thread and may
     * touch views; it receives the PayResult posted by the payment thread in
     * onscanPaymentCashierSuccess.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            PayResult payResult = (PayResult) msg.obj;
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();

            // On the SDK success code the status is queried once more, RESULT_OK is set for the
            // caller and the screen closes; any other status only shows the SDK's message and
            // leaves scanning open.
            if (TextUtils.equals(resultStatus, PayResultStatus.REQ_SUCCESS_CODE.getText())) {
                mPresenter.scanPayQuery(mServiceId, mEmployeeId,mImei);
                setResult(RESULT_OK);
                finish();
            } else {
                T.showShort(PayScanActivity.this, resultInfo);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//防止手机待机状态
        setContentView(R.layout.activity_pay_scan);
        CameraManager.init(this);
        hasSurface = false;

        ImageView mQrLineView = (ImageView) findViewById(R.id.capture_scan_line);
        // The scan line slides from the top of its parent to 90% of its height in 1.5 s and back,
        // repeating forever (repeat count -1 with REVERSE mode).
        TranslateAnimation mAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(1500);
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());
        mQrLineView.setAnimation(mAnimation);

        Intent intent = getIntent();
        mServiceId = intent.getStringExtra("serviceId");
        mYsAmount = intent.getStringExtra("ysAmount");
        mWbAmount = intent.getStringExtra("wbAmount");
        mGrAmount = intent.getStringExtra("grAmount");
        mYbAmount = intent.getStringExtra("ybAmount");
        mOrderAmount = intent.getStringExtra("orderAmount");
        mServiceProduct = intent.getStringExtra("serviceProduct");
        mJkxz = intent.getStringExtra("jkxz");
        mWechatPaySwitch = intent.getStringExtra("wechatPaySwitch");
        mAliPaySwitch = intent.getStringExtra("aliPaySwitch");
        mClientName = intent.getStringExtra("clientName");

        SharedPreferences preferences = getSharedPreferences("cus",
                MODE_PRIVATE);
        // Missing preference values become empty strings rather than null, so the presenter
        // receives "" in that case.
        mEmployeeId = preferences.getString(Constants.EMPLOYEE_ID, "");
        mBp = preferences.getString(Constants.BP, "");
        mImei = PhoneInfo.getIMEI(this);
        mIp = PhoneInfo.getIpAddress(this);

        mTvBack = (TextView) findViewById(R.id.tv_toolbar_back);
        mTvBack.setVisibility(View.GONE);
        mTvBack = (TextView) findViewById(R.id.tv_toolbar_title);
        mTvBack.setText("二维码/条码");

        mPresenter = new PayScanPresenter(this, AppRepository.getInstance());
        initView();
    }

    void initView() {
        tv_scan_result = (TextView) findViewById(R.id.tv_scan_result);
        img_light = (ImageView) findViewById(R.id.img_light);
        img_light.setOnClickListener(this);
        scan_image = (ImageView) findViewById(R.id.scan_image);
        scan_type = (TextView) findViewById(R.id.tv_scan_type);
        tv_order_amount = (TextView) findViewById(R.id.tv_order_amount);
        btn_scan_receiver = (Button) findViewById(R.id.btn_scan_receiver);
        btn_another_pay = (Button) findViewById(R.id.btn_another_pay);
        scanContainer = findViewById(R.id.capture_container);
        scanCropView = findViewById(R.id.capture_crop_view);
        btn_scan_receiver.setOnClickListener(this);
        btn_another_pay.setOnClickListener(this);

        tv_order_amount.setText(getString(R.string.price, mOrderAmount));
        String payTypes = "";
        // Each pay type whose flag is exactly "1" adds its name plus a separator. With two flags
        // set the text is "A、B、", and the substring below drops the last separator to give "A、B".
        // With no flag set the string stays empty and the hint says scan payment is unavailable.
        payTypes += ("1".equals(mJkxz) ? "易付宝、" : "");
        payTypes += ("1".equals(mAliPaySwitch) ? "支付宝、" : "");
        payTypes += ("1".equals(mWechatPaySwitch) ? "微信、" : "");
        if (payTypes.equals("")) {
            scan_type.setText("暂不支持扫码付款，请使用代客收款");
        } else {
            payTypes = payTypes.substring(0, payTypes.length() - 1);
            scan_type.setText("请扫描顾客手机" + payTypes + "的付款码");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface still exists the camera opens now; otherwise surfaceCreated opens it once
        // the surface is ready.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep is turned off in silent and vibrate ringer modes, while vibration stays on
        // regardless.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
        scan_image.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The decode handler is quit before the driver closes, so decoding stops first; nulling it
        // lets the next initCamera build a fresh one.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        // The torch goes off with the camera, so the flag and icon are reset to match what light()
        // will see on the next tap.
        isLightOff = true;
        CameraManager.get().offLight();
        img_light.setImageResource(R.drawable.ic_turn_off_light);
        CameraManager.get().closeDriver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void handleDecode(Result obj, Bitmap barcode) {
        playBeepSoundAndVibrate();

        if (obj.getText().equals("")) {
            Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            scan_image.setVisibility(View.VISIBLE);
            tv_scan_result.setVisibility(View.VISIBLE);
            mAuthCode = obj.getText();
            mPresenter.scanPayCommon(mServiceId, mAuthCode, mEmployeeId, mIp, mYsAmount, mWbAmount, mGrAmount, mYbAmount, mOrderAmount, mBp, mServiceProduct, mImei);
        }
    }

    /**
     * Reopens the camera on the existing preview surface; after closeCamera the handler is null,
     * so initCamera also builds a new decode handler.
     */
    void restartCamera() {
        initCamera(((SurfaceView) findViewById(R.id.capture_preview)).getHolder());
    }

    void closeCamera() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected boolean isOverrided() {
        return true;
    }

    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PAY_SCAN_SUCCESS && resultCode == RESULT_OK) {
            setResult(resultCode);
            finish();
        }
        if (requestCode == REQUEST_CODE_PAY_SCAN_FAILED && resultCode == RESULT_OK) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_light:
                light();
                break;
            case R.id.btn_scan_receiver:
                break;
            case R.id.btn_another_pay:
                // This path sends an empty auth code, because no customer code was scanned.
                mPresenter.scanPaymentCashier(mServiceId, "", mEmployeeId, mIp, mYsAmount, mWbAmount, mGrAmount, mYbAmount, mOrderAmount, mBp, mServiceProduct, mImei);
                break;

            default:
                break;
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // If the camera fails to open, an error is shown; no decoding starts, and the other pay
        // button still works.
        try {
            CameraManager.get().openDriver(surfaceHolder);
            CameraManager.get().setDisplayOrientation();
        } catch (IOException ioe) {
            T.showShort(PayScanActivity.this, "无法打开相机");
            return;
        } catch (RuntimeException e) {
            T.showShort(PayScanActivity.this, "无法打开相机");
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera only once per surface lifetime; surfaceDestroyed clears the flag, so
        // the next surface opens it again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Prepares the beep player once, and later calls reuse it. If the raw resource cannot be
     * loaded the player is dropped to null, and decodes then stay silent.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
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

    /**
     * Rewinds after each beep so the next start plays from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Torch state, where true means off; light() flips it together with the hardware and the icon.
     */
    boolean isLightOff = true;

    @Override
    protected void light() {
        if (isLightOff) {
            isLightOff = false;
            CameraManager.get().openLight();
            img_light.setImageResource(R.drawable.ic_turn_on_light);
        } else {
            isLightOff = true;
            CameraManager.get().offLight();
            img_light.setImageResource(R.drawable.ic_turn_off_light);
        }
    }

    @Override
    public void setPresenter(PayScanContract.Presenter presenter) {

    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
    public void showLoadingDialog(@NonNull String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new DialogProgressSn(PayScanActivity.this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        T.showShort(PayScanActivity.this, msg);
    }

    @Override
    public void onScanPayCommonResult(JsonPayResult result) {
        if ("S".equals(result.getEppStatus())) {
            Intent intent = new Intent(PayScanActivity.this, PayScanSuccessActivity.class);
            intent.putExtra("orderamount", mOrderAmount);
            intent.putExtra("serviceId", mServiceId);
            intent.putExtra("paymentcode", result.getPaymentcode());
            intent.putExtra("orderid", result.getOrderid());
            intent.putExtra("cedate", result.getCedate());
            intent.putExtra("disamount", result.getDisamount());
            intent.putExtra("payType", result.getPayType());
            intent.putExtra("clientName", mClientName);
            startActivityForResult(intent, REQUEST_CODE_PAY_SCAN_SUCCESS);
        }else{
            Intent intent = new Intent(PayScanActivity.this, PayScanFailedActivity.class);
            intent.putExtra("eppStatus",result.getEppStatus());
            intent.putExtra("statusCode",result.getStatusCode());
            intent.putExtra("message", result.getErrorDesc());
            intent.putExtra("serviceId", mServiceId);
            intent.putExtra("employeeId",mEmployeeId);
            intent.putExtra("imei",mImei);
            startActivityForResult(intent,REQUEST_CODE_PAY_SCAN_FAILED);
        }

    }

    @Override
    public void onscanPaymentCashierSuccess(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayScanActivity.this);

                // 调用支付接口获取支付结果
                PayResult result = alipay.pay(orderInfo, true);
                Log.i("msp", "" + result);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onScanFailed() {
        closeCamera();
        restartCamera();
    }

    @Override
    public void goFinish(View view) {
        return;
    }
}
