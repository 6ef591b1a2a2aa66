/*
 * Runs the task-detail requests and local checks, and reports each result through callback
 * interfaces that the constructing Context must implement. Network calls go through the
 * AppRepository singleton. Every call except queryVOIPAuthority first shows a loading message,
 * then dismisses it with code 0 for success or 1 for failure, and calls the matching callback with
 * a 0/1 or true/false outcome. getIntentInfo, goPay, checkProductAttribute and refresh make no
 * request. refresh hands a loaded entity to the three page fragments and then either rebuilds the
 * pager's page list or redraws the fragments in place.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonAsSwitchCheck;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonVOIPAuthority;
import com.mivaro.cus.mvp.data.model.request.taskdetail.VOIPAuthorityRequest;
import com.mivaro.cus.mvp.data.model.response.taskdetailventory.TaskDetailVentoryResponse;
import com.mivaro.cus.mvp.data.model.task.AttributeListBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.taskdetail.v4.Info.InfoFragment;
import com.mivaro.cus.mvp.ui.taskdetail.v4.product.ProductFragment;
import com.mivaro.cus.mvp.ui.taskdetail.v4.work.WorkFragment;
import com.mivaro.cus.utils.SpCoookieUtils;

import java.util.List;

/**
 * 作业相关Presenter,继承多个Interface
 * 更新作业相关异步请求逻辑,实现回调并使用View接口更新界面
 */

public class TaskDetailPresenter implements TaskDetailBridge.IntentInfo, TaskDetailBridge.TaskDetail
        , TaskDetailBridge.RefreshData, TaskDetailBridge.Sign, TaskDetailBridge.StartWork, TaskDetailBridge.Pay, TaskDetailBridge.CheckProduct, TaskDetailBridge.CheckStock, TaskDetailBridge.SwitchCheck, TaskDetailBridge.Presenter {
    //回调接口
    private TaskDetailBridge.IntentInfoBack intentInfoBack;
    /**
     * Every callback field refers to the same object, the Context passed to the constructor, seen
     * through a different interface.
     */
    private TaskDetailBridge.TaskDetailBack taskDetailBack;
    private ShowLoading.Loading loading;
    private TaskDetailBridge.SignBack signBack;
    private TaskDetailBridge.StartWorkBack startWorkBack;
    private TaskDetailBridge.CheckProductBack checkProductBack;
    private TaskDetailBridge.CheckStockBack checkStockBack;
    private TaskDetailBridge.SwitchCheckBack switchCheckBack;
    private TaskDetailBridge.PayBack payBack;
    private TaskDetailBridge.View mView;
    private Context myContext;

    /**
     * Casts the Context to all ten interfaces, so a Context that lacks any of them throws
     * ClassCastException here rather than when a callback fires. The presenter keeps a strong
     * reference to that Context.
     */
    public TaskDetailPresenter(Context context) {
        this.intentInfoBack = (TaskDetailBridge.IntentInfoBack) context;
        this.taskDetailBack = (TaskDetailBridge.TaskDetailBack) context;
        this.loading = (ShowLoading.Loading) context;
        this.signBack = (TaskDetailBridge.SignBack) context;
        this.startWorkBack = (TaskDetailBridge.StartWorkBack) context;
        this.checkProductBack = (TaskDetailBridge.CheckProductBack) context;
        this.checkStockBack = (TaskDetailBridge.CheckStockBack) context;
        this.switchCheckBack = (TaskDetailBridge.SwitchCheckBack) context;
        this.payBack = (TaskDetailBridge.PayBack) context;
        this.mView = (TaskDetailBridge.View) context;
        this.myContext = context;
    }

    @Override
    public void getIntentInfo(Intent intent) {
        // A null intent, or any exception such as getExtras() returning null for an intent without
        // extras, reports false with the message in the orderId slot. A single missing extra comes
        // through as null while the result is still true.
        try {
            if (intent != null) {
                String orderId = intent.getExtras().getString("order");
                String distance = intent.getExtras().getString("distance");
                String orderReadStatus = intent.getExtras().getString("orderReadStatus");
                intentInfoBack.getIntentInfoBack(true, orderId, distance, orderReadStatus);
            } else {
                intentInfoBack.getIntentInfoBack(false, "获取订单号失败", "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            intentInfoBack.getIntentInfoBack(false, "获取订单号失败", "", "");
        }
    }

    @Override
    public void getTaskDetail(final int type, String serviceId) {
        loading.show("数据加载中");
        // Only serviceId goes to the repository.
        AppRepository.getInstance().getTaskDetailV4(serviceId, new IRequestCallback<TaskDetail_V4>() {
            @Override
            public void onSuccess(TaskDetail_V4 entity) {
                // On success the callback runs before the loading is dismissed; on error it runs
                // after. type is not sent and is only echoed back.
                taskDetailBack.getTaskDetailBack(true, type, entity);
                loading.dismiss(0, "");
            }

            @Override
            public void onError(String msg) {
                loading.dismiss(1, msg);
                taskDetailBack.getTaskDetailBack(false, type, null);
            }
        });
    }

    @Override
    public void refresh(InfoFragment infoFragment, ProductFragment productFragment,
                        WorkFragment workFragment, int type
            , TaskDetail_V4 taskDetailV4, List<Fragment> fragments, ViewPager viewPager) {

        // The entity is set on all three fragments on both paths before anything is drawn, because
        // initViewData reads the stored entity.
        infoFragment.setEntity(taskDetailV4);
        productFragment.setEntity(taskDetailV4);
        workFragment.setEntity(taskDetailV4);
        // Type 1 rebuilds the page list in the order info, work, product and notifies the adapter.
        // Any other type redraws the existing fragments in place with initViewData.
        if (1 == type) {
            fragments.clear();
            fragments.add(infoFragment);
            fragments.add(workFragment);
            fragments.add(productFragment);
            // The pager must already have an adapter before a type 1 refresh.
            viewPager.getAdapter().notifyDataSetChanged();
        } else {
            infoFragment.initViewData();
            productFragment.initViewData();
            workFragment.initViewData();
        }
    }

    /**
     * 执行签到操作
     *
     * @param serviceId
     */
    @Override
    public void exeSign(String serviceId) {
        loading.show("正在签到...");
        // Sends the app-wide address and coordinates as they are at the moment of this call;
        // longitude comes before latitude in the argument list.
        AppRepository.getInstance().uploadLocation(serviceId, CusServiceApplication.address,
                CusServiceApplication.longitude, CusServiceApplication.latitude, new IRequestCallback<JsonBase_V3>() {
                    @Override
                    public void onSuccess(JsonBase_V3 entity) {
                        // Only the exact string "S" counts as success. Any other value, null
                        // included, reports 1, the same as a network error. The loading message is
                        // dismissed before the callback runs.
                        if ("S".equals(entity.getIsSuccess())) {
                            loading.dismiss(0, "签到成功");
                            signBack.getSignBack(0);
                        } else {
                            loading.dismiss(1, "签到失败");
                            signBack.getSignBack(1);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        loading.dismiss(1, msg);
                        signBack.getSignBack(1);
                    }
                });
    }

    /**
     * 执行开始作业操作
     *
     * @param serviceId
     * @param changeOrderPlan
     */
    @Override
    public void exeStartWork(String serviceId, String changeOrderPlan) {
        loading.show("开始作业...");
        // changeOrderPlan is passed through unchanged, and the result is judged by the same "S"
        // rule as sign-in.
        AppRepository.getInstance().startWork(serviceId, changeOrderPlan, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 entity) {
                if ("S".equals(entity.getIsSuccess())) {
                    loading.dismiss(0, "开始作业成功");
                    startWorkBack.exeStartWorkBack(0);
                } else {
                    loading.dismiss(1, "开始作业失败");
                    startWorkBack.exeStartWorkBack(1);
                }
            }

            @Override
            public void onError(String msg) {
                loading.dismiss(1, msg);
                startWorkBack.exeStartWorkBack(1);
            }
        });
    }

    /**
     * 跳转收费信息确认
     *
     * @param taskDetailV4 作业单详情
     * @param op 操作类型，原样回传
     */
    @Override
    public void goPay(TaskDetail_V4 taskDetailV4, int op) {
        // No request is made. Only order plan "4" gives true together with the charge info; any
        // other plan, null included, gives false and null.
        if ("4".equals(taskDetailV4.getOrderPlan())) {
            payBack.getPayBack(true, taskDetailV4.getChargeInfo(), op);
        } else {
            payBack.getPayBack(false, null, op);
        }
    }

    @Override
    public void checkProductAttribute(TaskDetail_V4 taskDetailV4) {
        // Stops at the first attribute whose value is empty or null and reports 1 with a message.
        // An empty list, or one with every value filled, reports 0.
        boolean isAttributeNull = false;
        for (AttributeListBean bean : taskDetailV4.getAttributeList()) {
            if (TextUtils.isEmpty(bean.getValue())) {
                isAttributeNull = true;
                break;
            }
        }
        if (isAttributeNull) {
            checkProductBack.checkProductAttributeBack(1, "需要维护商品属性");
        } else {
            checkProductBack.checkProductAttributeBack(0, "");
        }
    }

    @Override
    public void getStock() {
        loading.show("获取库存...");
        // This outer catch handles exceptions thrown while the request is being issued. Like
        // onError, it reports stock 0 and dismisses with code 1.
        try {
            AppRepository.getInstance().getWinVentory(new IRequestCallback<TaskDetailVentoryResponse>() {
                @Override
                public void onSuccess(TaskDetailVentoryResponse response) {
                    // Stock defaults to 0, so an empty SMONEY or one that does not parse, such as
                    // "12,5", ends as 0.0, while "12.50" gives 12.5. The dismiss still uses
                    // success code 0 in these cases.
                    double beenStock = 0.00d;
                    if (!TextUtils.isEmpty(response.getData().getSMONEY())) {
                        try {
                            beenStock = Double.parseDouble(response.getData().getSMONEY());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    checkStockBack.getStockBack(beenStock);
                    loading.dismiss(0, "");
                }

                @Override
                public void onError(String msg) {
                    // On error, the callback runs before the dismiss, and the repository's message
                    // is not shown.
                    checkStockBack.getStockBack(0d);
                    loading.dismiss(1, "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            checkStockBack.getStockBack(0d);
            loading.dismiss(1, "");
        }
    }

    @Override
    public void getSwitchCheck() {
        loading.show("查询延保开关...");
        // Employee id, the BpSp value and the IMEI are all read from stored preferences through
        // the Context.
        AppRepository.getInstance().asSwitchCheck(SpCoookieUtils.getEmployeeId(myContext),
                SpCoookieUtils.getBpSp(myContext), SpCoookieUtils.getImei(myContext), new IRequestCallback<JsonAsSwitchCheck>() {
                    @Override
                    public void onSuccess(JsonAsSwitchCheck entity) {
                        if ("S".equals(entity.getIsSuccess())) {
                            loading.dismiss(0, "");
                            switchCheckBack.getSwitchCheckBack(0, entity);
                        } else {
                            loading.dismiss(1, "");
                            // The failure path passes null as the entity, so the receiver must
                            // check the code before using it.
                            switchCheckBack.getSwitchCheckBack(1, null);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        loading.dismiss(1, "");
                        switchCheckBack.getSwitchCheckBack(1, null);
                    }
                });
    }

    /**
     * 查询VOIP安全通话权限
     */
    @Override
    public void queryVOIPAuthority(String companyCode) {
        // No loading message is shown for this query, and results go to the View interface rather
        // than a *Back callback.
        VOIPAuthorityRequest request = new VOIPAuthorityRequest();
        // The company code is sent in the companyCode field of the request.
        request.setCompanyCode(companyCode);
        AppRepository.getInstance().queryVOIPAuthority(request, new IRequestCallback<JsonVOIPAuthority>() {
            @Override
            public void onSuccess(JsonVOIPAuthority data) {
                // Any exception while reading the response, or inside queryVOIPAuthoritySuccess,
                // moves to the failure path with a fixed message. So the failure call can also
                // follow a success call that threw partway through.
                try {
                    if ("S".equals(data.getIsSuccess())) {
                        mView.queryVOIPAuthoritySuccess(data);
                    } else {
                        mView.queryVOIPAuthorityFailed(data.getErrorDesc());
                    }
                } catch (Exception e) {
                    mView.queryVOIPAuthorityFailed("VOIP权限获取失败！");
                }
            }

            @Override
            public void onError(String msg) {
                // The repository's error text is passed on unchanged.
                mView.queryVOIPAuthorityFailed(msg);
            }
        });
    }

}
