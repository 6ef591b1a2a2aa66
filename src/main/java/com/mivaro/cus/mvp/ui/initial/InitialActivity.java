/*
 * Runs the splash flow. onCreate asks for the missing permissions, starts auto-login when an
 * employee id is saved, starts a countdown and picks an ad source. Every route to the login screen
 * goes through jumpToLogin: the countdown ending, a logo tap, having no ad, or a permission
 * answer. While isAskingPermissions is set, jumpToLogin only records isLoginWaiting, and
 * onRequestPermissionsResult finishes the exit later. The presenter's success callback sets
 * isPersistLogin. That flag is read only when leaving, so it travels to the login screen or the ad
 * page only if it is set by then.
 */
package com.mivaro.cus.mvp.ui.initial;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.config.ServerConfig;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.dao.AdInfoDao;
import com.mivaro.cus.mvp.ui.base.BaseWebViewActivity;
import com.mivaro.cus.mvp.ui.login.LoginActivity;
import com.mivaro.cus.mvp.util.FormatUtil;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.T;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash screen that asks for the start permissions, can show a stored ad, tries auto-login, and
 * moves on to the login screen after a countdown or a tap.
 */
public class InitialActivity extends Activity implements InitialContract.View,
        ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Permissions asked for at start, named for the user by FormatUtil.permissionToStr.
     */
    private static final String[] START_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Tags the start request so onRequestPermissionsResult can ignore answers to any other
     * request.
     */
    private static final int REQUEST_CODE_START_PERMISSIONS = 0x101;

    /**
     * True while the start permission request is open; leaving for login waits for its answer.
     */
    private boolean isAskingPermissions = false;

    /**
     * Set when the splash wanted to leave while the permission request was open.
     */
    private boolean isLoginWaiting = false;

    /**
     * After cancelling the timer, jumpToLogin and onDestroy set this to null, so a later cancel is
     * skipped.
     */
    private CountDownTimer countDown;

    /**
     * 进入登录界面时间的间隔
     */
    private int adTimeLength = 3000;

    private String adId; //广告id
    private String adImageUrl; //广告图url
    private ImageView imageView;

    /**
     * 是否登录成功
     */
    private boolean isPersistLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial);
        imageView = (ImageView) findViewById(R.id.iv_splash);

        // Permissions are requested first; from here until the answer arrives, isAskingPermissions
        // holds back any exit to login.
        requestStartPermissions();

        // The presenter is kept only in this local variable, because setPresenter in this class
        // stores nothing.
        InitialPresenter presenter = new InitialPresenter(this, AppRepository.getInstance());

        //自动登录
        SharedPreferences sp = this.getSharedPreferences(Constants.SP_NAME, MODE_PRIVATE);
        String loginNumber = sp.getString(Constants.EMPLOYEE_ID, "");
        // Auto-login runs only when a non-empty employee id was saved.
        if (!"".equals(loginNumber)) {
            presenter.persistLogin(PhoneInfo.getIMEI(this), loginNumber);
        }

        // The timer runs adTimeLength plus 100 ms, which is 3100 ms by default. Its ticks do
        // nothing; only onFinish matters, and it calls jumpToLogin.
        countDown = new CountDownTimer(adTimeLength + 100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                jumpToLogin();
            }
        }.start();
        /*******以下处理加载广告页面逻辑******/
        DbUtils dbUtils = DbUtils.create(CusServiceApplication.mDaoConfig);
        AdInfoDao adInfoDao = null;

        try {
            // Only the first stored ad row is used. A DbException is printed and leaves adId and
            // adImageUrl null.
            adInfoDao = dbUtils.findFirst(Selector.from(AdInfoDao.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (adInfoDao != null) {
            adId = adInfoDao.getAdId();
            adImageUrl = adInfoDao.getImage();
        }
        //若广告图不为空，加载广告图
        Bitmap bitmap = BitmapFactory.decodeFile(getFilesDir().getPath() + "/cache/" + "cacheAdImage.png");
        // A cached image file takes priority over the stored URL. With no file and no ad id or
        // URL, the splash is skipped at once (once the permission request is answered).
        if (bitmap != null) { //判断广告图是否已经存在
            imageView.setImageBitmap(bitmap);
        } else { //不存在时加载
            if (TextUtils.isEmpty(adId) || TextUtils.isEmpty(adImageUrl)) {
                jumpToLogin();
            } else {
                // No cached image: load the ad image from its url.
                Glide.with(this)
                        .load(adImageUrl)
                        .placeholder(R.drawable.ad_bg)
                        .centerCrop()
                        .into(imageView);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A NullPointerException from the statistics call is caught and printed so that
            // resuming continues.
            CloudytraceStatisticsProcessor.onResume(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        RelativeLayout rlLogo = (RelativeLayout) findViewById(R.id.rl_logo);
        // The listeners are set again on every resume, and each new one replaces the previous one.
        rlLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToLogin();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the image stops the countdown, but the detail page opens only when an
                // ad id is known.
                if (countDown != null) {
                    countDown.cancel();
                }
                if (!TextUtils.isEmpty(adId)) {
                    // The ad id is sent as the id query parameter. The web page is also given the
                    // current auto-login flag and told to continue to login afterwards.
                    String url = ServerConfig.URL_ADVERTISEMENT_DETAIL + "?id=" + adId;
                    Intent intent = new Intent(InitialActivity.this, BaseWebViewActivity.class);
                    intent.putExtra("BUNDLE_KEY_URL", url);
                    intent.putExtra("BUNDLE_KEY_IS_GO_LOGIN", true);
                    intent.putExtra("BUNDLE_KEY_IS_PERSIST_LOGIN", isPersistLogin);
                    intent.putExtra("BUNDLE_KEY_TITLE", "资讯公告");
                    startActivity(intent);
                    InitialActivity.this.finish();
                }
            }
        });
    }

    /**
     * Asks for the start permissions not granted yet. Statistics start at once when
     * READ_PHONE_STATE is already granted, otherwise once the answer grants it.
     */
    private void requestStartPermissions() {
        // Only permissions not yet granted are collected. When all are already granted, nothing is
        // asked and isAskingPermissions stays false.
        List<String> missing = new ArrayList<String>();
        for (String permission : START_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Statistics start here only when READ_PHONE_STATE is already granted; otherwise the
        // permission answer starts them.
        if (!missing.contains(Manifest.permission.READ_PHONE_STATE)) {
            initStatistics();
        }
        if (!missing.isEmpty()) {
            isAskingPermissions = true;
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]),
                    REQUEST_CODE_START_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An answer with another request code returns early and leaves isAskingPermissions
        // unchanged.
        if (requestCode != REQUEST_CODE_START_PERMISSIONS) {
            return;
        }
        isAskingPermissions = false;
        StringBuilder refused = new StringBuilder();
        // The loop is bounded by both arrays. Android can deliver empty arrays when the request is
        // interrupted, and then no refusal is listed.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // Permission names are appended with no separator, and trim removes outer
                // whitespace before the names go into start_permissions_refused.
                refused.append(FormatUtil.permissionToStr(permissions[i]));
            }
        }
        if (refused.length() > 0) {
            T.showLongFailed(this, getString(R.string.start_permissions_refused, refused.toString().trim()));
        }
        // The permission is checked afresh here instead of being read from grantResults.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            initStatistics();
        }
        // Finishes an exit that jumpToLogin deferred while the request was open.
        if (isLoginWaiting) {
            jumpToLogin();
        }
    }

    /**
     * Asks the application to start statistics; it starts them only with READ_PHONE_STATE.
     */
    private void initStatistics() {
        sendBroadcast(new Intent(CusServiceApplication.INIT_STATISTICS_ACTION));
    }

    /**
     * 跳转到登录界面
     */
    private void jumpToLogin() {
        // Cancelling first stops the timer's onFinish from starting a second exit after a tap.
        // This runs even when the exit is deferred, so a later call has no timer to cancel.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        // The existing comment about returning here applies only to the start request; see the
        // early return for other request codes.
        if (isAskingPermissions) {
            // onRequestPermissionsResult comes back here once the request is answered
            isLoginWaiting = true;
            return;
        }
        Intent intent = new Intent();
        // Both branches open LoginActivity; the only difference is the isPersistLogin extra.
        if (isPersistLogin) {
            intent.putExtra("isPersistLogin",true);
            intent.setClass(InitialActivity.this, LoginActivity.class);
        } else {
            intent.setClass(InitialActivity.this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing the splash keeps the back button from returning to it.
        InitialActivity.this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CloudytraceStatisticsProcessor.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from starting login after the activity is gone.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void setPresenter(InitialContract.Presenter presenter) {
    }

    @Override
    public void onPersistLoginSuccess() {
        // Only sets the flag that jumpToLogin and the ad tap read; it does not leave the splash
        // itself.
        isPersistLogin = true;
    }

}
