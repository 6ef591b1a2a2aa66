/*
 * Groups the task detail screen's contracts as nested interfaces under one bridge that also
 * inherits the Loading contract. Most actions come in pairs: a request interface such as
 * TaskDetail, Sign or CheckStock, and a matching …Back interface whose method carries the outcome
 * as a status, a success flag or the loaded data. CallRefresh and RefreshData have no paired
 * callback. View and Presenter pair a VOIP authority query with its success and failure results.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.mivaro.cus.mvp.data.model.json.JsonAsSwitchCheck;
import com.mivaro.cus.mvp.data.model.json.JsonVOIPAuthority;
import com.mivaro.cus.mvp.data.model.task.ChargeInfoBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.taskdetail.v4.Info.InfoFragment;
import com.mivaro.cus.mvp.ui.taskdetail.v4.product.ProductFragment;
import com.mivaro.cus.mvp.ui.taskdetail.v4.work.WorkFragment;

import java.util.List;

/**
 * The three TO_ constants are distinct integer codes shared by every implementer of the bridge.
 */
public interface TaskDetailBridge extends ShowLoading {
    /*去绑定EPP ID页面*/
    int TO_BIND_EPP_ID_ACTIVITY = 4;

    int TO_FITTING_APPLY_ACTIVITY = 3;

    int TO_INFO_GET = 5;

    /*获取意向匹配页应该展示的数据*/
    interface IntentInfo {
        void getIntentInfo(Intent intent);
    }

    interface IntentInfoBack {
        void getIntentInfoBack(boolean isHaveIntent, String orderId, String distance, String isRead);
    }

    /**
     * TaskDetailInit implements this and forwards each call to its abstract refresh.
     */
    interface CallRefresh {
        void exeCallRefresh();
    }

    interface TaskDetail {
        void getTaskDetail(int type, String serviceId);
    }

    interface TaskDetailBack {
        void getTaskDetailBack(boolean isSuccess, int type, TaskDetail_V4 taskDetailV4);
    }

    /**
     * Receives all three tab fragments together with the fragment list and the pager, so one
     * implementation can update every tab from a single TaskDetail_V4.
     */
    interface RefreshData {
        void refresh(InfoFragment infoFragment, ProductFragment productFragment,
                     WorkFragment workFragment, int type, TaskDetail_V4 taskDetailV4,
                     List<Fragment> fragments, ViewPager viewPager);
    }


    interface Sign {
        void exeSign(String serviceId);
    }

    interface SignBack {
        /*
         * 判断是否签到成功
         * */
        void getSignBack(int status);
    }

    interface StartWork {
        void exeStartWork(String serviceId, String changeOrderPlan);
    }

    interface StartWorkBack {
        void exeStartWorkBack(int status);
    }

    interface Pay {
        void goPay(TaskDetail_V4 taskDetailV4, int op);
    }

    interface PayBack {
        void getPayBack(boolean hasCharge, ChargeInfoBean chargeInfoBean, int orderType);
    }

    interface CheckProduct {
        void checkProductAttribute(TaskDetail_V4 taskDetailV4);
    }

    interface CheckProductBack {
        void checkProductAttributeBack(int status, String chargeEppId);
    }

    interface CheckStock {
        void getStock();
    }

    interface CheckStockBack {
        void getStockBack(double cardStock);
    }

    interface SwitchCheck {
        void getSwitchCheck();
    }

    /**
     * Carries both a numeric status and the parsed JsonAsSwitchCheck, so a receiver can check the
     * status before using the object.
     */
    interface SwitchCheckBack {
        void getSwitchCheckBack(int status, JsonAsSwitchCheck jsonAsSwitchCheck);
    }

    /**
     * Results of Presenter.queryVOIPAuthority: the parsed authority on success, or a message on
     * failure.
     */
    interface View {
        void queryVOIPAuthoritySuccess(JsonVOIPAuthority mAuthority);

        void queryVOIPAuthorityFailed(String msg);
    }

    interface Presenter {
        void queryVOIPAuthority(String companyCode);
    }
}
