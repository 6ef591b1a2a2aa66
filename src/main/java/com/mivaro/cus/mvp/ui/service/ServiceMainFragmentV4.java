/*
 * Drives the reduced service tab. initViewsAndEvents wires the W-manage tile and the warranty-sale
 * tile to onClick, loads the device IMEI and the employee id, BP and phone number from the "cus"
 * preferences, and greys out the warranty tile. onResume and onCreateAnimation share isGetData so
 * that the switch check runs once per entry. The check's callback sets the tile's enabled state
 * and the EPP fields, and onClick uses those fields to choose between registration and the bind
 * dialog.
 */
package com.mivaro.cus.mvp.ui.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonAsSwitchCheck;
import com.mivaro.cus.mvp.ui.MainActivityV3;
import com.mivaro.cus.mvp.ui.base.BaseFragment;
import com.mivaro.cus.mvp.ui.extendwarranty.ExtendWarrantyRegisterActivity;
import com.mivaro.cus.mvp.ui.myself.employeeinfo.BindEppIdActivity;
import com.mivaro.cus.mvp.ui.wmanager.WManagerActivity;
import com.mivaro.cus.mvp.widget.BindEppIdDialog;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.T;

public class ServiceMainFragmentV4 extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_extended_warranties_sell)
    TextView mTvWarrantySell;

    @BindView(R.id.ll_action_service_w_manage)
    LinearLayout mActionWManage;

    @BindView(R.id.ll_extended_warranties_sell)
    LinearLayout mLayoutWarrantySell;
    @BindView(R.id.img_extended_warranties_sell)
    ImageView mImgWarrantySell;


    @BindView(R.id.tv_toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.tv_toolbar_back)
    TextView tvToolbarBack;

    private AppRepository mRepository;

    /**
     * These are set by each successful switch check and read by onClick, and they are null until
     * the first success.
     */
    public String mAreaSwitchCode;
    public String mEppSwitchCode;
    public String mEppId;
    private String areaSign;


    private String mImei;
    private String mStrEmployeeId;
    private String mStrPhoneNumber;
    private String mBp;


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_service_main_v4;
    }

    @Override
    protected void initViewsAndEvents() {

        mTitleTextView.setText("服务");
        tvToolbarBack.setVisibility(View.GONE);
        mRepository = AppRepository.getInstance();
        mActionWManage.setOnClickListener(this);
        mLayoutWarrantySell.setOnClickListener(this);

        mImei = PhoneInfo.getIMEI(getContext());
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("cus", Context.MODE_PRIVATE);
        mStrEmployeeId = sharedPreferences.getString(Constants.EMPLOYEE_ID, "");
        mBp = sharedPreferences.getString(Constants.BP, "");
        mStrPhoneNumber = sharedPreferences.getString(Constants.EMPLOYEE_PHONE_NUMBER, "");

        //初始化时为灰色
        mLayoutWarrantySell.setEnabled(false);
        mImgWarrantySell.setImageResource(R.drawable.com_ic_warranty);
        mTvWarrantySell.setTextColor(getResources().getColor(R.color.cus_gray));

    }


    /**
     * This marks that a switch check has started for the current visit. onCreateAnimation clears
     * it on any non-entering animation, and also on an entering one that finds it already set.
     */
    private boolean isGetData = false;

    @Override
    public void onResume() {
        super.onResume();
        // The check runs only when MainActivityV3.isRefushData is set and no fetch has started
        // yet.
        if (MainActivityV3.isRefushData && !isGetData) {
            asSwitchCheck(mStrEmployeeId, mBp, mImei);
            isGetData = true;
        }
    }

    /**
     * An entering transition with no fetch started reloads the IMEI, employee id and BP and runs
     * the check. The phone number keeps its value from initViewsAndEvents.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter && !isGetData) {
            isGetData = true;
            mRepository = AppRepository.getInstance();
            mImei = PhoneInfo.getIMEI(getContext());
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("cus", Context.MODE_PRIVATE);
            mStrEmployeeId = sharedPreferences.getString(Constants.EMPLOYEE_ID, "");
            mBp = sharedPreferences.getString(Constants.BP, "");
            asSwitchCheck(mStrEmployeeId, mBp, mImei);
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Unlike ServiceMainFragment, every outcome sets the tile. It is enabled with the selected
     * icon only when the area code and the employee code both equal "1", so an empty area code,
     * any other value, or a failed request greys it out. Only a success overwrites the EPP fields,
     * so after an error they keep their previous values.
     */
    private void asSwitchCheck(final String employeeId, final String bp, String imei) {
        mRepository.asSwitchCheck(employeeId, bp, imei,
                new IRequestCallback<JsonAsSwitchCheck>() {
                    @Override
                    public void onSuccess(JsonAsSwitchCheck data) {
                        mAreaSwitchCode = data.getAreaSwitchCode();
                        if (!TextUtils.isEmpty(mAreaSwitchCode)
                                && "1".equals(mAreaSwitchCode) && "1".equals(data.getEmployeeCode())) {
                            mLayoutWarrantySell.setEnabled(true);
                            mImgWarrantySell.setImageResource(R.drawable.com_ic_extended_warranty_selected);
                            mTvWarrantySell.setTextColor(getResources().getColor(R.color.common_font));

                        } else {
                            mLayoutWarrantySell.setEnabled(false);
                            mImgWarrantySell.setImageResource(R.drawable.com_ic_extended_warranty_gray);
                            mTvWarrantySell.setTextColor(getResources().getColor(R.color.cus_gray));
                        }
                        mEppSwitchCode = data.getEppSwitchCode();
                        areaSign = data.getAreaSign();
                        mEppId = data.getEppId();
                    }

                    @Override
                    public void onError(String result) {
                        T.showShort(getContext(), result);
                        mLayoutWarrantySell.setEnabled(false);
                        mImgWarrantySell.setImageResource(R.drawable.com_ic_extended_warranty_gray);
                        mTvWarrantySell.setTextColor(getResources().getColor(R.color.cus_gray));
                    }

                });
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_action_service_w_manage:
                bundle.clear();
                bundle.putString("WManageActivityType", "Normal");
                readyGo(WManagerActivity.class, bundle);
                break;
            case R.id.ll_extended_warranties_sell:
                // Only the exact string "true" opens registration with request code 100. Any other
                // value, including null, shows the bind dialog, whose confirm button opens
                // BindEppIdActivity with the employee id and phone number.
                if ("true".equals(mEppSwitchCode)) {
                    ExtendWarrantyRegisterActivity.open(getActivity(), 100, areaSign, mEppId);
                } else {
                    BindEppIdDialog bindEppIdDialog = new BindEppIdDialog(getContext());
                    bindEppIdDialog.setComfirmButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), BindEppIdActivity.class);
                            intent.putExtra("employeeId", mStrEmployeeId);
                            intent.putExtra("phone", mStrPhoneNumber);
                            startActivity(intent);
                        }
                    });
                    bindEppIdDialog.show();
                }
                break;
            default:
                break;
        }
    }
}
