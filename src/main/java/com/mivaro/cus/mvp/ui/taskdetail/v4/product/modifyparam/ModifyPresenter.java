/*
 * Loads the task detail passed to the screen and sends the edited attributes to the server. The
 * constructor takes one Context and casts it to every callback interface it reports to, so the
 * activity must implement all of them. Loading starts before the repository call, and each outcome
 * ends it with dismiss. Only a success response also calls getModifyParamBack(0).
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.product.modifyparam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.GsonBuilder;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.AttributeChangedItem;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.task.AttributeListBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.taskdetail.v4.ShowLoading;
import com.mivaro.cus.utils.SpCoookieUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

public class ModifyPresenter implements ModifyBridge.TransmissionData, ModifyBridge.ModifyParam {

    private Context myContext;
    private ModifyBridge.TransmissionDataBack transmissionDataBack;
    private ShowLoading.Loading loading;
    private ModifyBridge.ModifyParamBack modifyParamBack;

    public ModifyPresenter(Context myContext) {
        // Each cast throws ClassCastException if the context does not implement that interface.
        this.transmissionDataBack = (ModifyBridge.TransmissionDataBack) myContext;
        this.myContext = myContext;
        this.loading = (ShowLoading.Loading) myContext;
        this.modifyParamBack = (ModifyBridge.ModifyParamBack) myContext;
    }

    @Override
    public void getTransmissionData(Intent intent) {
        // The task must be under the "show_entity" extra. When it is absent, a failure message is
        // shown and the activity is finished instead of calling back.
        TaskDetail_V4 taskDetail_v4 = intent.getExtras().getParcelable("show_entity");
        if (taskDetail_v4 != null) {
            transmissionDataBack.getTransmissionDataBack(taskDetail_v4);
        } else {
            T.showFailed(myContext, "初始化失败");
            ((Activity) myContext).finish();
        }
    }

    @Override
    public void submitModifyParam(TaskDetail_V4 taskDetail_v4) {
        loading.show("修改中...");
        // Attributes are sent as a JSON array built by getAttribute in list order; the other
        // arguments come from the task's basic and job info plus the stored employee id.
        AppRepository.getInstance().changeOrderAttribute(
                taskDetail_v4.getBasicInfo().getOrderId()
                , SpCoookieUtils.getEmployeeId(myContext)
                , taskDetail_v4.getJobInfo().getCmmdtyCtgry()
                , taskDetail_v4.getJobInfo().getCmmdtyBand()
                , taskDetail_v4.getBasicInfo().getZzjsdbs()
                , taskDetail_v4.getJobInfo().getCmmdtyQaType()
                , new GsonBuilder().create().toJson(getAttribute(taskDetail_v4.getAttributeList()))
                , new IRequestCallback<JsonBase_V3>() {
                    @Override
                    public void onSuccess(JsonBase_V3 response) {
                        // Only an isSuccess of "S" counts as success; any other response dismisses
                        // with code 1 and leaves the screen open.
                        if ("S".equals(response.getIsSuccess())) {
                            loading.dismiss(0, "修改成功");
                            modifyParamBack.getModifyParamBack(0);
                        } else {
                            loading.dismiss(1, "修改失败");
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        loading.dismiss(1, errorMsg);
                    }
                });
    }

    /**
     * Copies each attribute's field code and current value into one change item, without
     * filtering; an empty list gives an empty array.
     */
    private List<AttributeChangedItem> getAttribute(ArrayList<AttributeListBean> attributeList) {
        List<AttributeChangedItem> listAttribute = new ArrayList<>();
        for (AttributeListBean attributeListBean : attributeList) {
            AttributeChangedItem attributeChangedItem = new AttributeChangedItem();
            attributeChangedItem.setAttributeCode(attributeListBean.getPropFieldCode());
            attributeChangedItem.setAttributeValue(attributeListBean.getValue());
            listAttribute.add(attributeChangedItem);
        }
        return listAttribute;
    }

}
