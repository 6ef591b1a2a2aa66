/*
 * Places an outbound call for an order. The caller, callee, retry limit and order id come from the
 * launching intent. If the VOIP service is running or can be started, the screen dials through
 * VOIP; otherwise it falls back to the phone's own dialer. The VOIP path first checks that the
 * "userId" stored in preferences matches the employee id, syncing it in a background task when it
 * does not, and then posts both numbers in a second background task. On a successful send, a
 * ten-second countdown unlocks the button that closes the screen. A failed sync or send raises the
 * shared retry counter and dials again until the limit is passed, then dials locally; sync
 * failures, send responses and local dials all report through saveCallResult.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.voip;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmerex.sdk.InstanceSDK;
import com.telmerex.sdk.network.VoipRequest;
import com.telmerex.sdk.utils.SPUtils;
import com.telmerex.sdk.voip.VoipService;
import com.telmerex.sdk.voip.model.BaseInfo;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.request.taskdetail.CallResultRequest;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.SpCoookieUtils;
import com.mivaro.cus.utils.T;

import java.util.regex.Pattern;

import org.fenvavia.utils.Utils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VOIPCallerActivity extends BaseActivity {

    /**
     * Retry limit from the "MaxReCallNum" extra, default 0. With 0, the counter becomes 1 on the
     * first failure, 1 <= 0 is false, and the screen goes straight to a local call.
     */
    private int mMaxReCallNum;
    /**
     * Only ever incremented, in reStartVOIPReCall, so the count covers every failure in this
     * screen's lifetime.
     */
    private int mCurrentReCallNum = 0;
    private String mCallerNumber; //主叫手机
    private String mCalleeNumber; //被叫座机
    private String mOrderId;
    private Context mContext;
    private String mUserName;
    private String mAccessCode;
    @BindView(R.id.status_tv)
    TextView mStatusTv;
    @BindView(R.id.sub_status_tv)
    TextView mSubStatusTv;
    @BindView(R.id.call_btn)
    Button mCallBtn;
    @BindView(R.id.pulse_view)
    PulseView mPulseView;
    /**
     * Created only after a successful send; onDestroy cancels it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Kept so onDestroy can remove the pending local dial from mStatusTv's message queue.
     */
    private Runnable mLocalCallRunnable;
    /**
     * Whole seconds left on the countdown, as shown on the button.
     */
    private long currentTime;

    @Override
    protected void initViewsAndEvents() {
        mContext = this;
        Intent intent = getIntent();
        mCallerNumber = intent.getStringExtra("CallerNumber");
        mCalleeNumber = intent.getStringExtra("CalleeNumber");
        mMaxReCallNum = intent.getIntExtra("MaxReCallNum", 0);
        mOrderId = intent.getStringExtra("OrderId");
        // Started before the path is chosen, so the pulse runs for both VOIP and local calls.
        mPulseView.startPulse();
        if (checkVOIP()) {

            // The value passed to setIMS is read back through Utils.getIMS in checkAndSendNum to
            // build the callee prefix; activityID is cleared again when SendNumber gets its
            // response.
            Utils.setIMS(3);
            Utils.activityID = "M911";
            // The employee id serves as the VOIP user name and is compared with the stored
            // "userId" in startCallOut.
            mUserName = SpCoookieUtils.getEmployeeId(mContext);
            mAccessCode = "123";
            startVOIPCall(mCallerNumber, mCalleeNumber);
        } else {
            startLocalCall();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating the button after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Removing the runnable stops a still-pending local dial from starting the dialer and
        // calling finish after destroy; the view is null-checked first.
        if (mLocalCallRunnable != null && mStatusTv != null) {
            mStatusTv.removeCallbacks(mLocalCallRunnable);
        }
        super.onDestroy();

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_voip_caller;
    }

    /**
     * Back does nothing, so the screen closes only through the call button or when it finishes
     * itself.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * The click reaches this method through the binding's debouncing listener; the button becomes
     * enabled only when the countdown ends.
     */
    @OnClick(R.id.call_btn)
    public void onViewClicked() {
        finish();
    }

    //================================================VOIP联动===============================================
    /**
     * 检查voip是否已启动
     */
    private boolean checkVOIP() {
        // The service is started only once; the audio encoding passed to start depends on
        // InstanceSDK.pstnType.
        if (!VoipService.getInstance().isStarted()) {
            boolean result;
            if (InstanceSDK.pstnType == InstanceSDK.PstnType.APP2PSTN) {
                result = VoipService.getInstance().start(InstanceSDK.APP_TO_PSTN_AUDIO_ENCODING);
            } else {
                result = VoipService.getInstance().start(InstanceSDK.APP_VIDEO_SEAT_AUDIO_ENCODING);
            }
            // A start failure is reported and returns false, which makes initViewsAndEvents dial
            // locally instead.
            if (!result) {
                T.showFailed(mContext, "VOIP初始化失败！");
            }
            return result;
        } else {
            return true;
        }
    }

    /**
     * 启动VOIP拨号
     *
     * @param caller 主叫手机号
     * @param callee 被叫座机号
     */
    private void startVOIPCall(String caller, String callee) {
        // Both uuid preference entries are cleared before every attempt, retries included.
        SPUtils.remove(VOIPCallerActivity.this, "uuidcaller");
        SPUtils.remove(VOIPCallerActivity.this, "uuidcallee");
        // An empty number ends the screen without dialing and without saving a result.
        if (TextUtils.isEmpty(caller) || TextUtils.isEmpty(callee)) {
            T.showFailed(mContext, "主叫或被叫号码不能为空!");
            finish();
            return;
        }
        startCallOut(this, caller, callee, mUserName, mAccessCode, "不同通话的识别码");
    }

    /**
     * Always returns true. The direct path sends the activity's number fields rather than the
     * caller and callee parameters.
     */
    public boolean startCallOut(Context context, String caller, String callee, String username, String accessCode, String serial) {

        Log.d("startCallOut", "双呼:" + "caller=" + caller +
                ";callee=" + callee + ";username=" + username + ";serial = " + serial);

        Utils.SerialNumber = serial;

        // A stored "userId" equal to this username means the user is already synced, so the sync
        // request is skipped.
        if (SPUtils.contains(context, "userId") &&
                (SPUtils.get(context, "userId", "").equals
                        (username))) {
            checkAndSendNum(mCallerNumber, mCalleeNumber, Utils.getAppCode(), mUserName, mAccessCode);
        } else {
            // SyncUserTask continues to checkAndSendNum on success and to the retry path on
            // failure.
            new SyncUserTask().execute(username);
        }
        Utils.printToStatistics("VOIPCaller", "startCallOut");
        return true;
    }

    /**
     * 检查电话号码合法性并发起拨号
     */
    private void checkAndSendNum(String caller, String callee, String appCode, String username,
                                 String accessCode) {
        // The caller must pass isMobileNO. The callee is then prefixed with the value built from
        // Utils.getIMS; a caller that fails the check dials the callee locally.
        if (!TextUtils.isEmpty(caller) && isMobileNO(caller)) {
            String ims = Utils.setPrefix(Utils.getIMS(), false);
            callee = ims + callee;
            new SendNumber().execute(caller, callee, appCode, username, accessCode);
        } else {
            T.showFailed(mContext, "号码错误！");
            startLocalCall();
        }
    }

    private boolean isMobileNO(String mobile) {
        // Matches "1" followed by exactly ten digits: "12345678901" passes, while "2345678901" and
        // "+112345678901" fail.
        String reg = "^1\\d{10}$";
        return Pattern.compile(reg).matcher(mobile).matches();
    }

    /**
     * The button is shown disabled with a fixed "10S" label, relabelled on each tick, and enabled
     * as "取消拨号" when time runs out.
     */
    private void initCountDownTimer(long alltime) {
        mCallBtn.setVisibility(View.VISIBLE);
        mCallBtn.setEnabled(false);
        mCallBtn.setText("10S");
        mCountDownTimer = new CountDownTimer(alltime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder: 9400 ms left gives 9 and the label "9S".
                currentTime = millisUntilFinished / 1000;
                mCallBtn.setText(currentTime + "S");
            }

            @Override
            public void onFinish() {
                mCallBtn.setText("取消拨号");
                mCallBtn.setEnabled(true);
            }
        };
        mCountDownTimer.start();
    }


    private void startLocalCall() {
        // After 2000 ms this dials mCalleeNumber, saves status "1" and finishes the screen.
        mStatusTv.postDelayed(mLocalCallRunnable = new Runnable() {
            @Override
            public void run() {
                // On API 23 and later without CALL_PHONE granted, ACTION_DIAL only opens the
                // dialer with the number filled in, since ACTION_CALL needs that permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkPermission = ActivityCompat
                            .checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
                    if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + mCalleeNumber));
                        mContext.startActivity(intent);
                        saveCallResult("", "", "1");
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + mCalleeNumber));
                        mContext.startActivity(intent);
                        //保存拨号结果
                        saveCallResult("", "", "1");
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + mCalleeNumber));
                    mContext.startActivity(intent);
                    saveCallResult("", "", "1");
                }
                finish();
            }
        }, 2000);
    }

    /**
     * Posts CallDataEvent("1") on the default EventBus, then saves a request built from both
     * numbers, order id, uuids, status and stored company data. Local dials pass "1"; VOIP paths
     * pass "0".
     */
    private void saveCallResult(String uuidcaller, String uuidcallee, String callStatus) {
        EventBus eventBus = EventBus.getDefault();
        CallDataEvent event = new CallDataEvent("1");
        eventBus.post(event);
        CallResultRequest request = new CallResultRequest(mCallerNumber, mCalleeNumber, "0", callStatus, SpCoookieUtils.getCompanyId(mContext),
                mOrderId, uuidcaller, uuidcallee, SpCoookieUtils.getBpSp(mContext));
        CallDataSyncUtil.saveCallResult(request);
    }

    private void reStartVOIPReCall() {
        //重拨次数加1
        mCurrentReCallNum++;
        mStatusTv.setText("正在重新拨号，请等待···");
        // These texts are set even when the limit is passed and a local call follows.
        mSubStatusTv.setText("链接失败");
        if (mCurrentReCallNum <= mMaxReCallNum) {
            Log.d("reStartVOIPReCall", "mCurrentReCallNum=" + mCurrentReCallNum);
            startVOIPCall(mCallerNumber, mCalleeNumber);
        } else {
            Log.d("startLocalCall", "mCurrentReCallNum=" + mCurrentReCallNum);
            startLocalCall();
        }
    }

    /**
     * Syncs the user name with the VOIP server off the main thread. An empty response, an
     * unsuccessful reply or a JSON parse error each saves status "0" and goes to the retry path.
     */
    private class SyncUserTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // The single parameter is the user name passed in by startCallOut, despite the local
            // variable's name.
            String method = params[0];
            String response = VoipRequest.syncUser(method, Utils.getAppCode());
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (TextUtils.isEmpty(result)) {
                    Log.d("SyncUserTask", " sync user failed");
                    saveCallResult("", "", "0");
                    reStartVOIPReCall();
                } else {
                    BaseInfo baseInfo = new BaseInfo(result);
                    if (baseInfo.isSuccess()) {
                        // Storing the name lets the next attempt skip the sync step.
                        SPUtils.put(mContext, "userId", mUserName);
                        Log.d("SyncUserTask Success", String.valueOf(SPUtils.get(mContext, "userId", "")));
                        checkAndSendNum(mCallerNumber, mCalleeNumber, Utils.getAppCode(), mUserName, mAccessCode);
                    } else {
                        Log.d("SyncUserTask", " sync user code :" + baseInfo.getCode() + "error : " + baseInfo.getError());
                        saveCallResult("", "", "0");
                        reStartVOIPReCall();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("SyncUserTask", " sync user failed");
                saveCallResult("", "", "0");
                reStartVOIPReCall();
            }
        }
    }

    /**
     * Posts caller, prefixed callee, app code, user name and access code, in that parameter order.
     * Status texts are set on the main thread before the request runs.
     */
    private class SendNumber extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mStatusTv.setText("电话接通中···");
            mSubStatusTv.setText("请等待接听示例服务的本地固话呼入来电");
        }

        @Override
        protected String doInBackground(String... params) {
            String phone1 = params[0];
            String phone2 = params[1];
            String appCode = params[2];
            String username = params[3];
            String accessCode = params[4];
            return VoipRequest.postCalloutNum(phone1, phone2, appCode, username, accessCode);
        }

        @Override
        protected void onPostExecute(String result) {
            // The ids start empty, so a failed or unparsable response saves empty uuids.
            String uuidcaller = "";
            String uuidcallee = "";
            Utils.activityID = "";
            try {
                BaseInfo baseInfo = new BaseInfo(result);
                if (baseInfo.isSuccess()) {
                    // The "result" field holds JSON as a string, so it is parsed a second time to
                    // read uuidcaller and uuidcallee.
                    JSONObject jsonObjec = new JSONObject(result);
                    String resultstr = jsonObjec.getString("result");
                    JSONObject resultobj = new JSONObject(resultstr);
                    uuidcaller = resultobj.getString("uuidcaller");
                    uuidcallee = resultobj.getString("uuidcallee");
                    Log.d("SendNumber Success", "@@@uidCaller=" + uuidcaller + "@@@uuidCallee=" + uuidcallee);
                    // The countdown is started only on success; failures go to reStartVOIPReCall.
                    initCountDownTimer(10000);
                } else {
                    Log.d("SendNumber Fail", "@@@uidCaller=" + uuidcaller + "@@@uuidCallee=" + uuidcallee);
                    reStartVOIPReCall();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("SendNumber Fail", "@@@uidCaller=" + uuidcaller + "@@@uuidCallee=" + uuidcallee);
                reStartVOIPReCall();
            } finally {
                // Runs for every outcome, saving status "0" with whatever uuids were read.
                saveCallResult(uuidcaller, uuidcallee, "0");
            }
        }
    }
    //================================================VOIP联动===============================================
}
