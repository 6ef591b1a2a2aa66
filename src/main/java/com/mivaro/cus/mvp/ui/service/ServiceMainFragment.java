/*
 * Drives the service tab screen. initViewsAndEvents wires six action tiles and the warranty-sale
 * tile to onClick, reads the device IMEI and the employee id, BP and phone number from the "cus"
 * preferences, and greys out the warranty tile. onResume and onCreateAnimation share the isGetData
 * flag so that the switch check runs once per entry. The check's answer decides whether the
 * warranty tile is enabled, and it stores the EPP fields that onClick later reads. The material
 * and appliance tiles start activities for a result, and onActivityResult turns a returned item
 * into a local shopping-car row through addToShopcarDB.
 */
package com.mivaro.cus.mvp.ui.service;

import android.app.Activity;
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

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.ShopCarBackupData;
import com.mivaro.cus.mvp.data.model.json.JsonAsSwitchCheck;
import com.mivaro.cus.mvp.ui.MainActivityV3;
import com.mivaro.cus.mvp.ui.base.BaseFragment;
import com.mivaro.cus.mvp.ui.extendwarranty.ExtendWarrantyRegisterActivity;
import com.mivaro.cus.mvp.ui.fittings.ApplianceTypeApplyActivity_V3;
import com.mivaro.cus.mvp.ui.material.SearchMaterialActivity_V3;
import com.mivaro.cus.mvp.ui.myfav.MyFavActivity;
import com.mivaro.cus.mvp.ui.myself.employeeinfo.BindEppIdActivity;
import com.mivaro.cus.mvp.ui.ordermanage.OrderManageActivity;
import com.mivaro.cus.mvp.ui.shopcar.ShopCarActivity;
import com.mivaro.cus.mvp.ui.wmanager.WManagerActivity;
import com.mivaro.cus.mvp.widget.BindEppIdDialog;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.T;

import org.apache.commons.collections4.CollectionUtils;

import java.util.List;

public class ServiceMainFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_extended_warranties_sell)
    TextView mTvWarrantySell;

    @BindView(R.id.action_service_w_manage)
    LinearLayout mActionWManage;
    @BindView(R.id.action_service_fitting_order)
    LinearLayout mActionFittingOrder;
    @BindView(R.id.action_service_material_apply)
    LinearLayout mActionMaterialApply;
    @BindView(R.id.action_service_device_apply)
    LinearLayout mActionDeviceApply;
    @BindView(R.id.action_service_my_fav)
    LinearLayout mActionMyFav;
    @BindView(R.id.action_service_shop_car)
    LinearLayout mActionShopCar;
    @BindView(R.id.ll_extended_warranties_sell)
    LinearLayout mLayoutWarrantySell;
    @BindView(R.id.img_extended_warranties_sell)
    ImageView mImgWarrantySell;
    @BindView(R.id.img_new_top)
    ImageView mImgNewTop;


    @BindView(R.id.tv_toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.tv_toolbar_back)
    TextView tvToolbarBack;

    /**
     * These request codes let onActivityResult recognise returns from the material search and
     * appliance type screens, and both lead to the same shopping-car insert.
     */
    private static final int REQUEST_CODE_FITTINGS_PROPERTY_APPLY = 1;
    private static final int REQUEST_CODE_APPLIANCE_TYPE_APPLY = 2;


    private AppRepository mRepository;

    /**
     * These are filled only by a successful switch check and are null until then, so a null
     * mEppSwitchCode sends a warranty click to the bind dialog.
     */
    public String mAreaSwitchCode;
    public String mEppSwitchCode;
    public String mEppId;

    private String areaSign;


    /**
     * These identity values are sent with the switch check. The preference reads fall back to an
     * empty string when a key is absent.
     */
    private String mImei;
    private String mStrEmployeeId;
    private String mStrPhoneNumber;
    private String mBp;

    /**
     * This is true once a switch check has started for the current visit. onCreateAnimation clears
     * it on any call that does not fetch, so the next entry fetches again.
     */
    private boolean isGetData = false;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_service_main;
    }

    /**
     * The warranty tile starts disabled, with a grey icon and grey text. Android does not run the
     * click listener of a disabled view, so the warranty branch of onClick can only run after a
     * successful check enables the tile.
     */
    @Override
    protected void initViewsAndEvents() {

        mTitleTextView.setText("服务");
        tvToolbarBack.setVisibility(View.GONE);

        mActionWManage.setOnClickListener(this);
        mActionFittingOrder.setOnClickListener(this);
        mActionMaterialApply.setOnClickListener(this);
        mActionDeviceApply.setOnClickListener(this);
        mActionMyFav.setOnClickListener(this);
        mActionShopCar.setOnClickListener(this);

        mRepository = AppRepository.getInstance();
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
        mImgNewTop.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check runs only when MainActivityV3.isRefushData is set and no fetch has started.
        // The flag is set after the call, which still stops a later onResume from sending a second
        // request.
        if (MainActivityV3.isRefushData && !isGetData) {
            asSwitchCheck(mStrEmployeeId, mBp, mImei);
            isGetData = true;
        }

    }

    /**
     * The fragment transition triggers a refresh. An entering animation with no fetch started
     * re-reads the IMEI, employee id and BP and runs the check. Any other call resets the flag to
     * false without fetching, and that includes an entering one that finds isGetData already set
     * by onResume. The phone number is not re-read here, so it keeps its value from
     * initViewsAndEvents.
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
     * The tile is enabled, with black text, the coloured icon and the new badge, only when both
     * the area switch code and the employee code equal "1". For example, area "1" with employee
     * "0" takes the grey branch. An empty or null area code leaves the tile as it was, while every
     * success overwrites the EPP switch, area sign and EPP id.
     */
    private void asSwitchCheck(final String employeeId, final String bp, String imei) {
        mRepository.asSwitchCheck(employeeId, bp, imei,
                new IRequestCallback<JsonAsSwitchCheck>() {
                    @Override
                    public void onSuccess(JsonAsSwitchCheck data) {
                        mAreaSwitchCode = data.getAreaSwitchCode();
                        if (!TextUtils.isEmpty(mAreaSwitchCode)) {
                            if ("1".equals(mAreaSwitchCode) && "1".equals(data.getEmployeeCode())) {
                                mLayoutWarrantySell.setEnabled(true);
                                mImgWarrantySell.setImageResource(R.drawable.ic_extended_warranty);
                                mTvWarrantySell.setTextColor(getResources().getColor(R.color.black));
                                mImgNewTop.setVisibility(View.VISIBLE);
                            } else {
                                mLayoutWarrantySell.setEnabled(false);
                                mImgWarrantySell.setImageResource(R.drawable.com_ic_warranty);
                                mTvWarrantySell.setTextColor(getResources().getColor(R.color.cus_gray));
                                mImgNewTop.setVisibility(View.GONE);
                            }
                        }
                        mEppSwitchCode = data.getEppSwitchCode();
                        areaSign = data.getAreaSign();
                        mEppId = data.getEppId();
                    }

                    @Override
                    public void onError(String result) {
                        // A failed check changes neither the tile nor the stored EPP fields, and
                        // the error text is passed to T.showShort.
                        T.showShort(getContext(), result);
                    }

                });
    }

    /**
     * Each navigation tile puts one type value into a fresh bundle before readyGo. The material
     * and appliance tiles instead wait for a result.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.action_service_w_manage:
                bundle.clear();
                bundle.putString("WManageActivityType", "Normal");
                readyGo(WManagerActivity.class, bundle);
                break;
            case R.id.action_service_fitting_order:
                bundle.clear();
                bundle.putInt("orderManageType", 2);
                readyGo(OrderManageActivity.class, bundle);
                break;
            case R.id.action_service_material_apply:
                readyGoForResult(SearchMaterialActivity_V3.class, REQUEST_CODE_FITTINGS_PROPERTY_APPLY);
                break;
            case R.id.action_service_device_apply:
                readyGoForResult(ApplianceTypeApplyActivity_V3.class, REQUEST_CODE_APPLIANCE_TYPE_APPLY);
                break;
            case R.id.action_service_my_fav:
                bundle.clear();
                bundle.putString("myFavType", "myFavBackup");
                readyGo(MyFavActivity.class, bundle);
                break;
            case R.id.action_service_shop_car:
                bundle.clear();
                bundle.putString("shopCarType", "backup");
                readyGo(ShopCarActivity.class, bundle);
                break;
            case R.id.ll_extended_warranties_sell:
                // Only the exact string "true" opens registration with request code 100. Null,
                // "false" or any other value shows the dialog, whose confirm button opens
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

    /**
     * Both request codes lead to the same insert, and only with RESULT_OK. Cancelled returns and
     * other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (REQUEST_CODE_FITTINGS_PROPERTY_APPLY == requestCode && Activity.RESULT_OK == resultCode) {
            addToShopcarDB(data);
        }

        if (REQUEST_CODE_APPLIANCE_TYPE_APPLY == requestCode && Activity.RESULT_OK == resultCode) {
            addToShopcarDB(data);
        }
    }

    /**
     * The code, name and price extras are copied into a new backup row with quantity "1" and
     * shopCarType 0. The row is saved only if no row with the same code and shopCarType 0 exists.
     * For example, returning code X twice saves one row and reports the second as already present,
     * and the quantity stays at "1". A row with code X under another shopCarType does not block
     * the insert.
     */
    private void addToShopcarDB(Intent data) {
        String mCodeResult = data.getStringExtra("material_code");
        String mNameResult = data.getStringExtra("material_name");
        String mPriceResult = data.getStringExtra("material_price");
        ShopCarBackupData shopCarData = new ShopCarBackupData();
        shopCarData.setCmmdtyCode(mCodeResult);
        shopCarData.setCmmdtyName(mNameResult);
        shopCarData.setCmmdtyPrice(mPriceResult);
        shopCarData.setCmmdtyNum("1");
        DbUtils dbUtils = DbUtils.create(CusServiceApplication.mDaoConfig);

        try {
            // Type 0 is set before the save so that the stored row matches the filter the
            // duplicate lookup uses.
            shopCarData.setShopCarType(0);
            List<ShopCarBackupData> list = dbUtils.findAll(Selector.from(ShopCarBackupData.class).where("cmmdtyCode", "=",
                    mCodeResult).and("shopCarType", "=", 0));
            if (CollectionUtils.isEmpty(list)) {
                dbUtils.save(shopCarData);
                T.showShort(getActivity(), getString(R.string.add_shopcar_success));
            } else {
                T.showShort(getActivity(), getString(R.string.add_shopcar_exist));
            }
        } catch (DbException e) {
            e.printStackTrace();
            T.showShort(getActivity(), getString(R.string.add_shopcar_fail));
        }
    }
}
