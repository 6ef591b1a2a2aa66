/*
 * Shows a dialog with two call buttons, one for the customer's mobile number and one for the
 * landline, for a single order. Both buttons go through startCaller. When VOIP is allowed, it
 * opens VOIPCallerActivity with the employee's number, the number being called, the order id and
 * the redial limit. Otherwise it starts a system call and saves a call result at once, by posting
 * a CallDataEvent and handing a CallResultRequest to CallDataSyncUtil. An empty number shows a
 * failure toast and no call is made.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.request.taskdetail.CallResultRequest;
import com.mivaro.cus.mvp.ui.taskdetail.v4.voip.CallDataEvent;
import com.mivaro.cus.mvp.ui.taskdetail.v4.voip.CallDataSyncUtil;
import com.mivaro.cus.mvp.ui.taskdetail.v4.voip.VOIPCallerActivity;
import com.mivaro.cus.utils.SpCoookieUtils;
import com.mivaro.cus.utils.T;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: CallCustomer
 * @Description: 电话弹框
 */
public class CallCustomer extends AlertDialog implements View.OnClickListener {

    /**
     * Used to start activities and to read stored values (employee phone, company id, bp) through
     * SpCoookieUtils.
     */
    private Context              myContext;
    private ImageView            dialogCallClose;
    private Button               dialogCallMobile;
    private Button               dialogCallPhone;
    private String               mobPhoneNum;
    private String               phoneNum;
    /**
     * When true, calls go through VOIPCallerActivity and saveCallResult is not called from this
     * dialog.
     */
    private boolean              mVOIPAuthority;
    /**
     * Passed unchanged as the "MaxReCallNum" extra, so it only matters on the VOIP path.
     */
    private int                  mMaxReCallNum;
    /**
     * Sent both as the VOIP "OrderId" extra and inside the saved CallResultRequest.
     */
    private String               mOrderId;

    public CallCustomer(Context myContext, String mobPhoneNum, String phoneNum, boolean mVOIPAuthority, int mMaxReCallNum, String mOrderId) {
        super(myContext, R.style.dialog_process);

        this.mobPhoneNum = mobPhoneNum;

        this.myContext = myContext;
        this.phoneNum = phoneNum;

        this.mVOIPAuthority = mVOIPAuthority;
        this.mMaxReCallNum = mMaxReCallNum;
        this.mOrderId = mOrderId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initView, because findViewById searches the content that
        // was just set. initEvent then needs the views that initView found.
        setContentView(R.layout.dialog_call_customer);
        // 初始化View
        initView();
        // 初始化事件
        initEvent();
    }

    private void initEvent() {
        dialogCallClose.setOnClickListener(this);
        dialogCallMobile.setOnClickListener(this);
        dialogCallPhone.setOnClickListener(this);
    }

    private void initView() {
        dialogCallClose = (ImageView) findViewById(R.id.dialog_call_close);      // 关闭
        dialogCallMobile = (Button) findViewById(R.id.dialog_call_mobile);       // 手机通话
        dialogCallPhone = (Button) findViewById(R.id.dialog_call_phone);         // 固话通话
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_call_close:                    // 关闭
                dismiss();
                break;
            case R.id.dialog_call_mobile:                   // 手机通话
                // The second argument is used only in the empty-number toast, to say which kind of
                // number was missing.
                startCaller(mobPhoneNum, "手机");
                break;
            case R.id.dialog_call_phone:                    // 固话通话
                startCaller(phoneNum, "座机");
                break;
        }
    }

    private void startCaller(String phoneNumber, String title) {
        // 电话号码是否可用
        if (!TextUtils.isEmpty(phoneNumber)) {
            // VOIP是否可以使用
            if (mVOIPAuthority) {
                // For VOIP, the calling side is the employee phone stored in preferences, not a
                // number held by the dialog.
                Intent intent = new Intent(myContext, VOIPCallerActivity.class);
                intent.putExtra("CallerNumber", SpCoookieUtils.getEmployeePhoneSp(myContext));
                intent.putExtra("CalleeNumber", phoneNumber);
                intent.putExtra("OrderId", mOrderId);
                intent.putExtra("MaxReCallNum", mMaxReCallNum);
                myContext.startActivity(intent);
            } else {        // 直接拨号
                // Below Android M the permission is granted at install time, so the code goes
                // straight to ACTION_CALL. On M and above without CALL_PHONE, ACTION_DIAL only
                // opens the dialer with the number filled in, which needs no permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        ActivityCompat.checkSelfPermission(myContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + phoneNumber));
                    myContext.startActivity(intent);
                    // The result is saved right after startActivity returns, without waiting for
                    // the user to place or finish the call.
                    saveCallResult(SpCoookieUtils.getEmployeePhoneSp(myContext), phoneNumber);
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + phoneNumber));
                    myContext.startActivity(intent);
                    saveCallResult(SpCoookieUtils.getEmployeePhoneSp(myContext), phoneNumber);
                }
            }
        } else {
            // Null or empty number, for example an empty mobile: the toast reads "联系失败：手机号码为空!"
            // and the dialog stays open.
            T.showFailed(myContext, "联系失败：" + title + "号码为空!");
        }
    }

    /**
     * 直接拨号后保存通话信息
     */
    private void saveCallResult(String callNumber, String peerNumber) {
        // The event is posted before the sync request is built, so subscribers are told even if
        // building the request fails.
        EventBus.getDefault().post(new CallDataEvent("1"));

        // The arguments follow the CallResultRequest constructor order: employee number, peer
        // number, two fixed flags, company id, order id, two empty strings and the bp value from
        // preferences.
        CallDataSyncUtil.saveCallResult(new CallResultRequest(callNumber, peerNumber, "0", "1", SpCoookieUtils.getCompanyId(myContext), mOrderId, "", "", SpCoookieUtils.getBpSp(myContext)));
    }
}
