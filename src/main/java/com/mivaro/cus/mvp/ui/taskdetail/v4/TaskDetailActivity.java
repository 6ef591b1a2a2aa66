/*
 * Shows one service order's details in a three-page pager (info, work, spare parts) and runs the
 * buttons that move the order through its workflow. Loading follows one chain of presenter
 * callbacks: the intent is parsed into getIntentInfoBack, the detail is fetched into
 * getTaskDetailBack, and goPay answers in getPayBack. getPayBack either opens a payment or finish
 * screen and closes this one, or refreshes the fragments and asks for stock and switch data, whose
 * callbacks set the navigation, function buttons and toolbar. Every action that changes the order
 * reloads with step 2. The callbacks share the fields taskDetailV4, orderId, myDistance, initTimes
 * and isBudgetReturn.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.MoreMenuPopupWindow;
import com.mivaro.cus.mvp.data.model.PaymentDetail;
import com.mivaro.cus.mvp.data.model.json.JsonAsSwitchCheck;
import com.mivaro.cus.mvp.data.model.json.JsonVOIPAuthority;
import com.mivaro.cus.mvp.data.model.task.ChargeInfoBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.budget.BudgetActivity;
import com.mivaro.cus.mvp.ui.extendwarranty.ExtendWarrantyRegisterActivity;
import com.mivaro.cus.mvp.ui.fittings.apply.FittingApplyActivity;
import com.mivaro.cus.mvp.ui.home.UnReadMessageTool;
import com.mivaro.cus.mvp.ui.myself.employeeinfo.BindEppIdActivity;
import com.mivaro.cus.mvp.ui.ordercancel.OrderCancelActivity;
import com.mivaro.cus.mvp.ui.othertime.OtherTimeActivity;
import com.mivaro.cus.mvp.ui.taskdetail.v4.Info.InfoFragment;
import com.mivaro.cus.mvp.ui.taskdetail.v4.collection.CollectInfoActivity;
import com.mivaro.cus.mvp.ui.taskdetail.v4.dialog.CallCustomer;
import com.mivaro.cus.mvp.ui.taskdetail.v4.product.ProductFragment;
import com.mivaro.cus.mvp.ui.taskdetail.v4.voip.CallDataEvent;
import com.mivaro.cus.mvp.ui.taskdetail.v4.work.WorkFragment;
import com.mivaro.cus.mvp.ui.taskfinsih.exchange.TaskFinishExchangeActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.PaymentHandleActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.PaymentOptionsActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.v4.TaskFinishActivity;
import com.mivaro.cus.mvp.util.BaiDuUtil;
import com.mivaro.cus.mvp.util.ClientUtils;
import com.mivaro.cus.mvp.util.GpsUtils;
import com.mivaro.cus.mvp.util.broadcast.BroadcastBridge;
import com.mivaro.cus.mvp.util.broadcast.BroadcastEnums;
import com.mivaro.cus.mvp.util.broadcast.BroadcastPresenter;
import com.mivaro.cus.mvp.widget.BindEppIdDialog;
import com.mivaro.cus.utils.DialogTips;
import com.mivaro.cus.utils.MathUtils;
import com.mivaro.cus.utils.SpCoookieUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each presenter result comes back through one of the implemented callback interfaces. Most
 * handlers read taskDetailV4, so they rely on a detail having been loaded successfully first.
 */
public class TaskDetailActivity extends TaskDetailInit implements TaskDetailBridge.TaskDetailBack, TaskDetailBridge.IntentInfoBack,
        ShowLoading.Loading, TaskDetailBridge.SignBack, TaskDetailBridge.StartWorkBack, TaskDetailBridge.CheckProductBack,
        TaskDetailBridge.CheckStockBack, TaskDetailBridge.SwitchCheckBack,TaskDetailBridge.PayBack, BroadcastBridge.CloseTaskDetail,
        TaskDetailBridge.View {

    @Override
    protected void initViewData() {
        // The presenter receives this activity as the target of every callback, so it must exist
        // before any click, refresh or intent parsing.
        taskDetailPresenter = new TaskDetailPresenter(this);
        tvToolbarMenu.setOnClickListener(this);
        tvToolbarExtended.setOnClickListener(this);
        baseNavOtherRl.setOnClickListener(this);
        baseNavCancelRl.setOnClickListener(this);
        baseNavApply.setOnClickListener(this);
        baseNavApplyTrack.setOnClickListener(this);
        navWorkingSign.setOnClickListener(this);
        navWorkingFunction.setOnClickListener(this);
        navCallFunction.setOnClickListener(this);
        baseServiceFinished.setOnClickListener(this);
        baseServiceGetInfo.setOnClickListener(this);
        baseServiceAddBudget.setOnClickListener(this);
        // initTimes only becomes true once getPayBack takes its refresh branch. Before that, a
        // pull-to-refresh repeats the first load with step 1; after it, the refresh uses step 2
        // like every other reload.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (initTimes) {
                    taskDetailPresenter.getTaskDetail(2, orderId);
                } else {
                    taskDetailPresenter.getTaskDetail(1, orderId);
                }
            }
        });

        //信息
        infoFragment = new InfoFragment();
        //作业
        workFragment = new WorkFragment();
        //备品
        productFragment = new ProductFragment();
        // The product fragment is given this activity to call when it needs the order reloaded.
        productFragment.setCallRefresh(this);

        // The adapter reads fragmentList on every call, so the list decides how many pages exist.
        // While the list is empty, the pager has no pages.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // The pager has three pages and a limit of 3, so all of them stay in memory and switching
        // tabs does not rebuild a fragment.
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Pages 0, 1 and 2 map to the info, work and product radio buttons. Any other
                // position leaves the radio group unchanged.
                switch (arg0) {
                    case 0:
                        radioGroup.check(R.id.base_info);
                        break;
                    case 1:
                        radioGroup.check(R.id.work_info);
                        break;
                    case 2:
                        radioGroup.check(R.id.product_info);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Checking a button moves the pager and the arrow. Checking an already checked button, or
        // selecting the page already shown, does not fire again, so this listener and the page
        // listener do not loop.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.base_info:
                        viewPager.setCurrentItem(0);
                        showArrow(0);
                        break;
                    case R.id.work_info:
                        viewPager.setCurrentItem(1);
                        showArrow(1);
                        break;
                    case R.id.product_info:
                        viewPager.setCurrentItem(2);
                        showArrow(2);
                        break;
                }
            }
        });
        // Puts the arrow under the first tab before any data arrives.
        showArrow(0);
        // Starts the load chain. The parsed order id, distance and read flag arrive in
        // getIntentInfoBack.
        taskDetailPresenter.getIntentInfo(getIntent());
    }

    @Override
    protected void refresh() {
        taskDetailPresenter.getTaskDetail(2, orderId);
    }

    @Override
    protected void initTools() {
        // The registration handle is kept so that onDestroy can unregister the same receiver.
        broadcastPresenter = new BroadcastPresenter();
        closeTaskDetail = broadcastPresenter.broadcastRegister(BroadcastEnums.CLOSE_TASK_DETAIL.getName(), this);
    }

    @Override
    public void getIntentInfoBack(boolean isSuccess, String orderId, String myDistance, String isRead) {
        // On failure, only the loading dialog is hidden. No detail is requested, so taskDetailV4
        // stays unset.
        if (isSuccess) {
            this.orderId = orderId;
            this.myDistance = myDistance;
            this.myIsRead = isRead;
            // Step 1 marks the first load. Later reloads after an action use step 2.
            taskDetailPresenter.getTaskDetail(1, this.orderId);
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first. A new Bundle is built for every click.
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.base_nav_other_rl:
                // Rescheduling and cancelling are both blocked until the customer has been called,
                // when a phone number exists.
                if (checkCallNumber()) return;
                bundle.putParcelable("taskDetail", taskDetailV4);
                readyGo(OtherTimeActivity.class, bundle);
                break;
            case R.id.base_nav_cancel_rl:
                if (checkCallNumber()) return;
                bundle.putParcelable("taskDetail", taskDetailV4);
                readyGo(OrderCancelActivity.class, bundle);
                break;
            case R.id.base_nav_apply_rl:
                bundle.putParcelable("taskDetail", taskDetailV4);
                // Request code 3 makes onActivityResult reload the order when the fitting
                // application screen returns.
                readyGoForResult(FittingApplyActivity.class, 3, bundle);
                break;
            case R.id.nav_working_sign_rl:
                // Signing in needs GPS. When the intent gave no distance, or gave "0", the
                // distance is first worked out by geocoding the service address.
                if (checkCallNumber()) return;
                if (GpsUtils.checkGPSSwitch()) {
                    if (TextUtils.isEmpty(myDistance) || "0".equals(myDistance)) {
                        //获取距离
                        final GeoCoder geoCoder = GeoCoder.newInstance();
                        OnGetGeoCoderResultListener geoCoderResultListener = new OnGetGeoCoderResultListener() {
                            @Override
                            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                                try {
                                    // When geocoding fails, the distance falls back to "0" and the
                                    // sign dialog is still shown, so signing in is never blocked
                                    // by a failed lookup.
                                    if (geoCodeResult == null || (geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR)) {
                                        myDistance = "0";
                                        showSignDialog();
                                        return;
                                    }
                                    // Measures from the geocoded service address to the longitude
                                    // and latitude strings kept on the application. If those
                                    // strings do not parse, the exception is only printed and no
                                    // dialog appears.
                                    double distance = BaiDuUtil.GetShortDistance(geoCodeResult.getLocation().longitude, geoCodeResult.getLocation().latitude
                                            , Double.parseDouble(CusServiceApplication.longitude), Double.parseDouble(CusServiceApplication.latitude));
                                    myDistance = MathUtils.formatDistance(distance);
                                    showSignDialog();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    geoCoder.destroy();
                                }
                            }

                            @Override
                            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

                            }
                        };
                        geoCoder.setOnGetGeoCodeResultListener(geoCoderResultListener);
                        // The service address is split by ClientUtils into a province part, passed
                        // as the city, and the rest, passed as the address.
                        geoCoder.geocode(new GeoCodeOption()
                                .city(ClientUtils.getProvinceFromAddr(taskDetailV4.getBasicInfo().getSrvAddress()))
                                .address(ClientUtils.getAddrWithoutProvince(taskDetailV4.getBasicInfo().getSrvAddress())));

                    } else {
                        showSignDialog();
                    }
                } else {
                    // With GPS off, confirming opens the system location settings. Nothing is
                    // signed, so the user has to tap sign again afterwards.
                    new DialogTips(this, "提示", "请先打开GPS定位功能！", DialogTips.DialogType.ENTER_AND_CANCEL, new DialogTips.DialogTipCallback() {
                        @Override
                        public void onEnterClick(String text) {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }

                        @Override
                        public void onCancelClick() { }
                    }).show();
                }

                break;
            case R.id.nav_working_function:
                // The result arrives in exeStartWorkBack, which reloads the order when it
                // succeeds.
                taskDetailPresenter.exeStartWork(orderId, "2");
                break;
            case R.id.base_service_get_info:
                // Both buttons run the same product check. checkProductAttributeBack then chooses
                // the screen to open.
                taskDetailPresenter.checkProductAttribute(taskDetailV4);
                break;
            case R.id.base_service_add_budget:
                taskDetailPresenter.checkProductAttribute(taskDetailV4);
                break;
            case R.id.nav_call_function:
                try {
                    // The order is callable when either the mobile or the landline number is
                    // present. A NullPointerException from a detail that is not loaded is caught
                    // below and shown as a message.
                    if (TextUtils.isEmpty(taskDetailV4.getBasicInfo().getMobPhoneNum()) && TextUtils.isEmpty(taskDetailV4.getBasicInfo().getPhoneNum())) {
                        T.showLongFailed(mActivity, "无客户电话信息！");
                        return;
                    }
                    // This dialog is hidden by whichever VOIP callback answers, success or
                    // failure.
                    showLoadingDialog("正在检查VOIP权限···");
                    taskDetailPresenter.queryVOIPAuthority(SpCoookieUtils.getCompanyId(this));
                } catch (NullPointerException e) {
                    T.showLongFailed(mActivity, "客户电话信息获取失败！");
                }
                break;
            case R.id.tv_toolbar_menu:
                new MoreMenuPopupWindow(this, mToolbar, nums);
                break;
            case R.id.tv_toolbar_extended:
                // asSwitchCheck is only assigned by a successful switch check, which is also the
                // only time this button becomes visible. An eppSwitchCode of "true" opens
                // registration directly; otherwise the user is offered the binding screen, with
                // request code 4.
                if ("true".equals(asSwitchCheck.getEppSwitchCode())){
                    ExtendWarrantyRegisterActivity.open(this, 100, asSwitchCheck.getAreaSign(), orderId, asSwitchCheck.getEppId());
                    return;
                }
                BindEppIdDialog bindEppIdDialog = new BindEppIdDialog(this);
                bindEppIdDialog.setComfirmButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TaskDetailActivity.this, BindEppIdActivity.class);
                        intent.putExtra("employeeId", SpCoookieUtils.getEmployeeId(TaskDetailActivity.this));
                        intent.putExtra("phone", SpCoookieUtils.getEmployeePhoneSp(TaskDetailActivity.this));
                        // Request code 4 reloads the order once binding returns.
                        startActivityForResult(intent, 4);
                    }
                });
                bindEppIdDialog.show();
                break;
        }
    }

    /**
     * The "3.5" in the resource text is replaced with the current distance. Confirming sends
     * exeSign, whose result reaches getSignBack.
     */
    private void showSignDialog() {
        new DialogTips(this, "提示", getResources().getString(R.string.item_sign_info).replace("3.5", myDistance)
                , DialogTips.DialogType.ENTER_AND_CANCEL, new DialogTips.DialogTipCallback() {
            @Override
            public void onEnterClick(String text) {
                //签到
                taskDetailPresenter.exeSign(orderId);
            }

            @Override
            public void onCancelClick() {
            }
        }).show();
    }

    /**
     * Returns true, meaning blocked, only when the customer has a phone number and the recorded
     * call count is empty or compares at or below "0" as a string. For example, "0" is blocked and
     * "2" passes. With no phone number, it never blocks.
     */
    private boolean checkCallNumber() {

        if (!TextUtils.isEmpty(taskDetailV4.getBasicInfo().getMobPhoneNum())
                || !TextUtils.isEmpty(taskDetailV4.getBasicInfo().getPhoneNum())) {
            if ((taskDetailV4 == null || TextUtils.isEmpty(taskDetailV4.getCallNumber()) || taskDetailV4.getCallNumber().compareTo("0") <= 0)) {
                T.showLongFailed(mActivity, "请先电联顾客,再开始做作业!");
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 3, 4 and 5 reload the order whatever the resultCode is. Code 100 from warranty
        // registration, and any other code, do nothing here.
        switch (requestCode) {
            case 3:
            case 4:
                taskDetailPresenter.getTaskDetail(2, orderId);
                break;
            case 5:// 数据回填
                taskDetailPresenter.getTaskDetail(2, orderId);
                // Makes getPayBack check the work tab again after the reload, so the user returns
                // to the tab where the collected data shows.
                isBudgetReturn=true;
                radioGroup.check(R.id.work_info);
                break;
        }
    }

    /*******************************************
     * 信息部分 回调
     ***********************************************/
    @Override
    public void getTaskDetailBack(boolean isSuccess, int step, TaskDetail_V4 taskDetailV4) {
        if (isSuccess) {
            // Copies the distance and read flag held by this activity onto each new detail before
            // it replaces the old one. goPay then decides whether to redirect to payment,
            // answering in getPayBack.
            taskDetailV4.setDistance(myDistance);
            taskDetailV4.setOrderReadStatus(myIsRead);
            this.taskDetailV4 = taskDetailV4;
            taskDetailPresenter.goPay(this.taskDetailV4, step);
        } else {
            // A failed load puts the navigation back into its refresh prompt, removes every
            // function button and hides the pager.
            changeNav(0, true);//初始状态，提示刷新
            showFuns(0, null, 0.0, true);//没有功能使用
            showViewPager(false);//不展示viewPager
        }
    }

    /**********************************************
     * 操作部分 回调
     ***********************************************/

    @Override
    public void show(String msg) {
        showLoadingDialog(msg);
    }

    /**
     * Code 0 shows msg as a success and any other code shows it as a failure. An empty msg shows
     * no toast. The pull-to-refresh animation is always stopped.
     */
    @Override
    public void dismiss(int code, String msg) {
        hideLoadingDialog();
        if (code == 0) {
            if (!TextUtils.isEmpty(msg)) {
                T.showSuccess(this, msg);
            }
        } else {
            if (!TextUtils.isEmpty(msg)) {
                T.showFailed(this, msg);
            }
        }
        smartRefresh.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the handle from initTools to remove the close-broadcast receiver.
        broadcastPresenter.broadcastUnregister(closeTaskDetail, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread-message dot is queried again each time the screen comes back to the front.
        UnReadMessageTool.queryNumAndShowPoint(redDot);
    }

    @Override
    public void getSignBack(int code) {
        // Only a successful sign-in reloads the order with step 2; on failure the screen stays as
        // it is.
        if (code == 0) {
            taskDetailPresenter.getTaskDetail(2, orderId);
        }
    }

    @Override
    public void exeStartWorkBack(int code) {
        // Like sign-in, only a successful start of work reloads the order.
        if (code == 0) {
            taskDetailPresenter.getTaskDetail(2, orderId);
        }
    }

    /**
     * Picks the next screen. Order type "ZS24" goes to exchange pickup. Otherwise budgetAllow "1"
     * with budgetFlag not "1" and orderPlan "3" goes to the budget screen; for example "1", "0",
     * "3" opens BudgetActivity. Everything else goes to collect info. Every target uses request
     * code 5.
     */
    @Override
    public void checkProductAttributeBack(int code, String errMsg) {
        if (code == 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("detail", taskDetailV4);
            bundle.putString("distance", myDistance);
            if ("ZS24".equals(taskDetailV4.getSapOrderType())) {
                // 跳转到换货领用
                intent.setClass(this, TaskFinishExchangeActivity.class);
            } else if ("1".equals(taskDetailV4.getBudgetAllow()) && !"1".equals(taskDetailV4.getBudgetFlag()) && "3".equals(taskDetailV4.getOrderPlan())) {
                    //预算按钮----》预算界面
                    intent.setClass(this, BudgetActivity.class);
                    bundle.putParcelable("detail", taskDetailV4);
                    // The budget price list is cast to a raw ArrayList so it can be stored as a
                    // parcelable list.
                    bundle.putParcelableArrayList("budget", (ArrayList) taskDetailV4.getChargeInfo().getBudgetPriceList());
            } else {
                //正常获件
                bundle.putParcelableArrayList("budget", (ArrayList) taskDetailV4.getChargeInfo().getBudgetPriceList());
                intent.setClass(this, CollectInfoActivity.class);
            }
            intent.putExtras(bundle);
            startActivityForResult(intent, 5);
        } else {
            T.showFailed(this, errMsg);
            // A failed check shows the error and switches to the product tab.
            radioGroup.check(R.id.product_info);
        }
    }

    /*******************************************
     * 备品部分 回调
     ***********************************************/

    @Override
    public void getStockBack(double distance) {
        try {
            // orderPlan is the step that drives both the navigation and the function buttons. A
            // non-numeric plan is caught and printed, leaving the navigation unchanged and the
            // pager hidden.
            int step = Integer.parseInt(taskDetailV4.getOrderPlan());
            changeNav(step, false);
            // The same budget condition as in checkProductAttributeBack replaces step 3 with
            // function set 5, which shows the budget action instead of the normal ones.
            if ("1".equals(taskDetailV4.getBudgetAllow()) && !"1".equals(taskDetailV4.getBudgetFlag()) && 3 == step) {//做预算
                showFuns(5, taskDetailV4, distance, false);
            } else {//正常功能
                showFuns(step, taskDetailV4, distance, false);
            }
            showViewPager(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSwitchCheckBack(int code, JsonAsSwitchCheck asSwitchCheck) {
        if (code == 0) {
            this.asSwitchCheck = asSwitchCheck;
            // The extended-warranty button is shown only when the check succeeds and both the area
            // switch code and the employee code equal "1". Otherwise it is hidden.
            if ("1".equals(asSwitchCheck.getAreaSwitchCode()) && "1".equals(asSwitchCheck.getEmployeeCode())) {
                tvToolbarExtended.setVisibility(View.VISIBLE);
            } else {
                tvToolbarExtended.setVisibility(View.GONE);
            }
        } else{
            tvToolbarExtended.setVisibility(View.GONE);
        }
    }

    /*********************************
     * 跳转到缴费界面
     ***********************************/
    @Override
    public void getPayBack(boolean isShow, ChargeInfoBean ysBean, int step) {
        // isShow true means the order must go to payment. The eppStatus "S" finishes the order
        // directly, and "C" opens payment handling. Any other value, including null, "N" or "I",
        // opens the payment options, as does a null ysBean.
        if (isShow) {
            if (ysBean != null) {
                String eppState = ysBean.getEppStatus() == null ? "" : ysBean.getEppStatus();
                switch (eppState) {
                    case "S":
                        //直接结单
                        startFinishActivity();
                        break;
                    case "C":
                        startPayHandleActivity(ysBean);
                        break;
                    case "N":
                    case "I":
                        startPayOptionsActivity();
                        break;
                    default:
                        startPayOptionsActivity();
                        break;
                }
            } else {
                startPayOptionsActivity();
            }
            // Each redirect closes this screen, so the detail is not left behind the payment flow.
            finish();
        } else {
            //刷新界面
            taskDetailPresenter.refresh(infoFragment, productFragment, workFragment, step, taskDetailV4, fragmentList, viewPager);
            taskDetailPresenter.getStock();
            taskDetailPresenter.getSwitchCheck();//判断使用展示延保登记
            // After a return with request code 5, the work tab is checked again once the fragments
            // are rebuilt.
            if (isBudgetReturn){
                radioGroup.check(R.id.work_info);
            }
            // From here on, pull-to-refresh reloads with step 2.
            initTimes = true;

        }
    }

    /**
     * 回结算处理界面
     */
    private void startPayHandleActivity(ChargeInfoBean ysBean) {
        // Amounts are formatted with MathUtils.totalMoney, and the service order type is the fixed
        // "11". serviceProduct joins the id in brackets with the product name, for example
        // "(123)name".
        Intent intent = new Intent(this, PaymentHandleActivity.class);
        intent.putExtra("serviceId", taskDetailV4.getBasicInfo().getOrderId());
        intent.putExtra("serviceOrderType", "11");
        intent.putExtra("ysAmount", MathUtils.totalMoney(taskDetailV4.getChargeInfo().getYsAmount()));// 原始金额
        intent.putExtra("wbAmount", MathUtils.totalMoney(taskDetailV4.getChargeInfo().getWbAmount()));// 超权限外部处理金额
        intent.putExtra("orderAmount", MathUtils.totalMoney(taskDetailV4.getChargeInfo().getOrderAmount()));// 结算金额
        intent.putExtra("serviceProduct", "(" + taskDetailV4.getBasicInfo().getOrderId() + ")" + taskDetailV4.getSrvCmmdtyName()); // 收费具体描述
        intent.putExtra("clientName", taskDetailV4.getBasicInfo().getConsignee());// 客户姓名
        intent.putExtra("startTime", taskDetailV4.getBasicInfo().getFinishTime());
        intent.putExtra("qaType", taskDetailV4.getJobInfo().getCmmdtyQaType());
        intent.putExtra("distance", myDistance);// 距离字段

        // Carries the payment method already recorded in ysBean. fromDetail marks that payment
        // handling was opened from this screen.
        PaymentDetail.PayOption payOption = new PaymentDetail.PayOption();
        payOption.setPayType(ysBean.getPayMethod());
        intent.putExtra("payOption", payOption);
        intent.putExtra("fromDetail", true);
        startActivity(intent);
    }
    /**
     * 跳到结单界面
     */
    private void startFinishActivity() {
        // The finish screen receives only the order id and the distance.
        Intent intent = new Intent(this, TaskFinishActivity.class);
        intent.putExtra("order", taskDetailV4.getBasicInfo().getOrderId());
        intent.putExtra("distance", myDistance);
        startActivity(intent);
    }

    /**
     * 跳转到缴费选择界面
     */
    private void startPayOptionsActivity() {
        // Holds the same extras as payment handling, plus orderDetailUrl, but has no pay option,
        // because none has been chosen yet.
        Bundle bundle = new Bundle();
        bundle.putString("serviceId", taskDetailV4.getBasicInfo().getOrderId());
        bundle.putString("serviceOrderType", "11");
        bundle.putString("ysAmount", MathUtils.totalMoney(taskDetailV4.getChargeInfo().getYsAmount()));// 原始金额
        bundle.putString("wbAmount", MathUtils.totalMoney(taskDetailV4.getChargeInfo().getWbAmount()));// 超权限外部处理金额
        bundle.putString("orderAmount", MathUtils.totalMoney(taskDetailV4.getChargeInfo().getOrderAmount()));// 结算金额
        bundle.putString("serviceProduct", "(" + taskDetailV4.getBasicInfo().getOrderId() + ")" + taskDetailV4.getSrvCmmdtyName()); // 收费具体描述
        bundle.putString("clientName", taskDetailV4.getBasicInfo().getConsignee());// 客户姓名
        bundle.putString("startTime", taskDetailV4.getBasicInfo().getFinishTime());
        bundle.putString("qaType", taskDetailV4.getJobInfo().getCmmdtyQaType());
        bundle.putString("distance", myDistance);// 距离字段
        bundle.putString("orderDetailUrl", taskDetailV4.getOrderDetailUrl());
        readyGo(PaymentOptionsActivity.class, bundle);
    }

    /*****************************
     * 广播部分
     *****************************/

    @Override
    public void exeCloseTaskDetail() {
        // Receiving the close broadcast ends this screen.
        finish();
    }


    /**
     * 查询VOIP权限
     */
    @Override
    public void queryVOIPAuthoritySuccess(JsonVOIPAuthority jsonVOIPAuthority) {
        hideLoadingDialog();
        JsonVOIPAuthority.AuthorityData data = jsonVOIPAuthority.getData();
        String isOpen = data.getOpenStatus();
        String autoReconnectionTimes = data.getAutoReconnectionTimes();//   自动重拨次数

        // VOIP counts as open only when the status is exactly "1".
        boolean open = !TextUtils.isEmpty(isOpen) && "1".equals(isOpen);
        int reconnectionTimes = 0;
        try {
            // A blank or non-numeric redial count becomes 0. For example, "3" gives 3 and "abc"
            // gives 0.
            reconnectionTimes = TextUtils.isEmpty(autoReconnectionTimes) ? 0 : Integer.parseInt(autoReconnectionTimes);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        CallCustomer callCustomer = new CallCustomer(TaskDetailActivity.this, taskDetailV4.getBasicInfo().getMobPhoneNum(), taskDetailV4.getBasicInfo().getPhoneNum(), open, reconnectionTimes, orderId);
        callCustomer.show();
    }

    @Override
    public void queryVOIPAuthorityFailed(String errorMsg) {
        // If the permission query fails, calling is still offered, with VOIP off and no automatic
        // redials.
        hideLoadingDialog();
        CallCustomer callCustomer = new CallCustomer(TaskDetailActivity.this, taskDetailV4.getBasicInfo().getMobPhoneNum(), taskDetailV4.getBasicInfo().getPhoneNum(), false, 0, orderId);
        callCustomer.show();
    }

    /**
     * Runs on a background thread and adds each reported call count to the stored one. For
     * example, a stored "2" and an event of "1" give "3". This running total is what
     * checkCallNumber checks before allowing rescheduling, cancelling or signing in.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void getCallNumEvent(CallDataEvent event) {
        if (event != null) {
            String callNum = event.getCallNum();
            Log.d("getCallNumEvent:", "callNum =" + callNum);
            int oldCallNumber = Integer.parseInt(TextUtils.isEmpty(taskDetailV4.getCallNumber()) ? "0" : taskDetailV4.getCallNumber());
            int currentCallNum = Integer.parseInt(TextUtils.isEmpty(callNum) ? "0" : callNum);
            int totalCallNum = oldCallNumber + currentCallNum;
            taskDetailV4.setCallNumber(String.valueOf(totalCallNum));
        } else {
            Log.d("getCallNumEvent:", "callNum = null");
        }
    }
}
