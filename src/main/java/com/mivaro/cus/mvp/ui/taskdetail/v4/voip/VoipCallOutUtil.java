/*
 * Runs the same sync-then-send call flow as the caller screen, but reports each outcome as a
 * broadcast intent instead of updating views. startCallOut stores the numbers and credentials in
 * the shared instance and prefixes the callee. It sends directly when the stored "userId" matches
 * the user name, and otherwise syncs the user first; the sync task reads the stored fields to
 * continue. checkResult queries the outcome of a placed call by its two uuids and passes it to
 * ObserverManager and a broadcast. Two boolean flags reject a second request of each kind while
 * one is pending.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.voip;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmerex.sdk.network.VoipRequest;
import com.telmerex.sdk.observer.ObserverManager;
import com.telmerex.sdk.utils.SPUtils;
import com.telmerex.sdk.voip.model.BaseInfo;
import com.mivaro.logger.Logger;

import java.util.regex.Pattern;

import org.fenvavia.utils.Utils;
import org.json.JSONException;

public class VoipCallOutUtil {

    private String mCaller;
    private String mCallee;
    private String mUsername;
    private String mAccessCode;
    /**
     * Each flag is set when its request is issued and cleared in onPostExecute.
     * While a flag is set, new requests of that kind return false.
     */
    private boolean mIsStartingCallTag = false;
    private boolean mIsCheckingTag = false;
    private String appCode;

    private static final String TAG = "VoipCallOutUtil";
    /**
     * Created lazily on the first getInstance call; every caller shares its fields and flags.
     */
    private static VoipCallOutUtil instance;

    private VoipCallOutUtil() {
    }

    public static VoipCallOutUtil getInstance() {
        if (instance == null) {
            instance = new VoipCallOutUtil();
        }
        return instance;
    }

    /**
     * @param context    上下文
     */
    public boolean checkResult(Context context, String uuidcaller, String uuidcallee) {
        print("双呼checkResult入参:" + "context=" + context + ";uuidcaller=" + uuidcaller + ";uuidcallee=" + uuidcallee);
        // A null or empty uuid returns false without sending a request.
        if (isEmpty(uuidcaller) || isEmpty(uuidcallee))
            return false;

        if (mIsCheckingTag) {
            // 拦截请求，避免一次请求没返回时不停请求server的情况发生
            return false;
        } else {
            Logger.e("voip开始查询通话结果");
            // The flag is set before the task starts and cleared only in
            // CheckResultTask.onPostExecute.
            mIsCheckingTag = true;
            new CheckResultTask(context).execute(uuidcaller, uuidcallee);
            Utils.printToStatistics(TAG, "checkResult:" + mIsCheckingTag);
            return true;
        }

    }

    private boolean isEmpty(String uuidcaller) {
        return uuidcaller == null || uuidcaller.isEmpty();
    }

    public boolean startCallOut(Context context, String caller, String callee, String username, String accessCode, String serial) {

        print("双呼startCallOut入参:" + "context=" + context + ";caller=" + caller +
                ";callee=" + callee + ";username=" + username + ";serial = " + serial);

        // The app code is read again on each start and stored for SyncuserTask to use.
        appCode = Utils.getAppCode();
        mCaller = caller;
        // The callee is prefixed once here, so mCallee is already in send form when
        // checkAndSendNum receives it.
        mCallee = Utils.setPrefix(Utils.getIMS(), false) + callee;
        mUsername = username;
        mAccessCode = accessCode;
        Utils.SerialNumber = serial;

        // False here means a start request is still pending, not that the call failed.
        if (mIsStartingCallTag) {
            // 拦截请求，避免一次请求没返回时不停请求server的情况发生
            return false;
        } else {
            mIsStartingCallTag = true;
            if (SPUtils.contains(context, "userId") &&
                    SPUtils.get(context, "userId", "").equals
                            (username))
                checkAndSendNum(context, caller, mCallee, appCode, username, accessCode);
            else
                new SyncuserTask(context).execute(username);
            Utils.printToStatistics(TAG, "startCallOut:" + mIsStartingCallTag);
            // True means the request was accepted; the call outcome arrives later by broadcast.
            return true;
        }

    }

    /**
     * 查询双呼结果
     */
    private class CheckResultTask extends AsyncTask<String, Void, String> {

        private Context context;

        public CheckResultTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... params) {
            // Repeats what checkResult has already set; onPostExecute clears it.
            mIsCheckingTag = true;
            String phone1 = params[0];
            String phone2 = params[1];
            return VoipRequest.getCalloutRes(phone1, phone2);
        }

        @Override
        protected void onPostExecute(String result) {
            Logger.e("voip通话结果：" + result);
            // The flag is cleared before the result is handed on, so a new check is accepted from
            // then on.
            mIsCheckingTag = false;
            ObserverManager.getInstance().notifyDoubleCall(result);
            // The same result also goes to ObserverManager on the line above.
            sendBroadcast(context, "com.telmerex.sdk.action.CHECK_RESULT", result);
        }

    }

    private class SyncuserTask extends AsyncTask<String, Void, String> {

        Context context;

        SyncuserTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... params) {
            String method = params[0];
            // Uses the appCode stored by startCallOut, not a value passed to the task.
            String response = VoipRequest.syncUser(method, appCode);
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Cleared for every outcome; on success checkAndSendNum sets it again for the send.
            mIsStartingCallTag = false;
            // An empty response broadcasts SYNC_FAILED without a "result" extra, because
            // sendBroadcast omits empty results.
            if (TextUtils.isEmpty(result)) {
                Utils.print(TAG, "sync user failed");
                sendBroadcast(context, "com.telmerex.sdk.action.SYNC_FAILED", result);
            } else {
                try {
                    BaseInfo baseInfo = new BaseInfo(result);
                    if (baseInfo.isSuccess()) {
                        // Storing the name lets later starts skip the sync step.
                        SPUtils.put(context, "userId", mUsername);
                        checkAndSendNum(context, mCaller, mCallee, appCode, mUsername, mAccessCode);
                    } else {
                        sendBroadcast(context, "com.telmerex.sdk.action.SYNC_FAILED", result);
                        Utils.print(TAG, "sync user code :" + baseInfo.getCode() + "error : " + baseInfo.getError());
                    }
                } catch (JSONException e) {
                    sendBroadcast(context, "com.telmerex.sdk.action.SYNC_FAILED", result);
                    Utils.print(TAG, "数据解析错误:" + e.getLocalizedMessage());
                }
            }
        }

    }

    private void sendBroadcast(Context context, String action, String result) {
        Intent intent = new Intent();
        intent.setAction(action);
        // Receivers must allow for a missing "result" extra when the result is null or empty.
        if (!(result == null || result.isEmpty()))
            intent.putExtra("result", result);
        context.sendBroadcast(intent);
        Utils.printToStatistics(TAG, "Action = " + action);
    }

    private class SendNumber extends AsyncTask<String, Void, String> {
        private Context context;

        private SendNumber(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... params) {
            mIsStartingCallTag = true;
            String caller = params[0];
            String callee = params[1];
            String appCode = params[2];
            String username = params[3];
            String accessCode = params[4];
            return VoipRequest.postCalloutNum(caller, callee, appCode, username, accessCode);
        }

        @Override
        protected void onPostExecute(String result) {
            mIsStartingCallTag = false;
            Utils.activityID = "";
            // Outcome mapping: success gives CALL_SUCCESS, code 403 TOKEN_INVALID, 502 CALL_LIMIT
            // and any other code CALL_FAILED. A JSON parse error is also reported as
            // TOKEN_INVALID.
            try {
                BaseInfo base = new BaseInfo(result);
                if (base.isSuccess()) {
                    sendBroadcast(context, "com.telmerex.sdk.action.CALL_SUCCESS", result);
                } else if (base.getCode() == 403) {
                    sendBroadcast(context, "com.telmerex.sdk.action.TOKEN_INVALID", result);
                } else if (base.getCode() == 502) {
                    sendBroadcast(context, "com.telmerex.sdk.action.CALL_LIMIT", result);
                } else {
                    sendBroadcast(context, "com.telmerex.sdk.action.CALL_FAILED", result);
                }
            } catch (JSONException e) {
                sendBroadcast(context, "com.telmerex.sdk.action.TOKEN_INVALID", result);
                e.printStackTrace();
            }
        }
    }

    private void checkAndSendNum(Context context, String caller, String callee, String appCode, String username,
                                 String accessCode) {
        // A rejected caller clears the start flag and shows a toast but sends no broadcast, so
        // receivers hear nothing for that attempt.
        if (!TextUtils.isEmpty(caller) && isMobileNO(caller)) {
            mIsStartingCallTag = true;
            new SendNumber(context).execute(caller, callee, appCode, username, accessCode);
        } else {
            mIsStartingCallTag = false;
            Toast.makeText(context, "请填写正确的电话号码！", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isMobileNO(String mobile) {
        // Same rule as the caller screen: "1" followed by exactly ten digits.
        String reg = "^1\\d{10}$";
        return Pattern.compile(reg).matcher(mobile).matches();
    }

    /**
     * Each message goes both to the statistics output and to the regular log.
     */
    private void print(String content) {
        Utils.printToStatistics(TAG, content);
        Utils.print(TAG, content);
    }

}
