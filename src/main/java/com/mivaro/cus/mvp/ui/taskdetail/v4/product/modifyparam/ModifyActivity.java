/*
 * Shows a product's attribute list for editing and submits the edited values. Setup runs through
 * ModifyInit, which calls initViewData. The presenter then reads the TaskDetail_V4 from the
 * launching Intent and hands it back through getTransmissionDataBack, which builds the list.
 * Tapping a row opens a ModifyDialog whose choice comes back through executeSubmit, is written
 * into the shared attribute list, and is redrawn by the adapter. Submit checks that every
 * attribute has a value before asking the presenter to send them, and the loading callbacks report
 * progress and close the screen on success.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.product.modifyparam;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.AttributeListBean;
import com.mivaro.cus.mvp.data.model.task.PropFieldValuesBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.taskdetail.v4.ShowLoading;
import com.mivaro.cus.mvp.ui.taskdetail.v4.product.modifyparam.dialog.ModifyDialog;
import com.mivaro.cus.utils.T;

/**
 * 修改商品参数
 */
public class ModifyActivity extends ModifyInit implements View.OnClickListener, ModifyBridge.TransmissionDataBack, ModifyDialog.OKCallBack, ShowLoading.Loading, ModifyBridge.ModifyParamBack {

    @Override
    protected void initViewData() {
        modifySubmit.setOnClickListener(this);
        // The presenter casts this activity to its callback interfaces, so the interfaces
        // implemented above are required for construction to succeed.
        modifyPresenter = new ModifyPresenter(this);


        // taskDetail_v4 is set only when the presenter calls getTransmissionDataBack, not here.
        modifyPresenter.getTransmissionData(getIntent());
    }

    @Override
    public void getTransmissionDataBack(TaskDetail_V4 taskDetail_v4) {
        this.taskDetail_v4 = taskDetail_v4;
        initProductList();
    }

    private void initProductList() {
        modifyAdapter = new ModifyAdapter(this, taskDetail_v4.getAttributeList());
        contentProductList.setAdapter(modifyAdapter);
        contentProductList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is passed along so executeSubmit writes back to the same
                // attribute; the type string is parsed to an int here, so a non-numeric type
                // throws NumberFormatException.
                new ModifyDialog(ModifyActivity.this, Integer.valueOf(taskDetail_v4.getAttributeList().get(position).getPropFieldType())
                        , taskDetail_v4.getAttributeList().get(position), ModifyActivity.this, position, taskDetail_v4.getAttributeList().get(position).getPropFieldDesc()).show();
            }
        });
    }

    @Override
    public void executeSubmit(PropFieldValuesBean propFieldValuesBean, int position) {
        // Type "2" stores the chosen option's description and any other type stores its code; for
        // type "1" the adapter turns the code back into a description for display.
        if (TextUtils.equals("2", taskDetail_v4.getAttributeList().get(position).getPropFieldType())) {
            taskDetail_v4.getAttributeList().get(position).setValue(propFieldValuesBean.getPropFieldValDesc());
        } else {
            taskDetail_v4.getAttributeList().get(position).setValue(propFieldValuesBean.getPropFieldValCode());
        }
        modifyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_submit:
                // One attribute with a null or empty value blocks the whole submit; an empty
                // attribute list passes the check and is sent.
                boolean isContinue = false;
                for (AttributeListBean attributeListBean : taskDetail_v4.getAttributeList()) {
                    if (TextUtils.isEmpty(attributeListBean.getValue())) {
                        isContinue = true;
                        break;
                    }
                }
                if (isContinue) {
                    T.showFailed(this, "需要维护商品属性");
                    return;
                }
                modifyPresenter.submitModifyParam(taskDetail_v4);
                break;
        }

    }

    @Override
    public void show(String message) {
        showLoadingDialog(message);
    }

    @Override
    public void dismiss(int code, String message) {
        hideLoadingDialog();
        // Code 0 shows the message as a success, and any other code shows it as a failure.
        if (code == 0) T.showSuccess(this, message);
        else T.showFailed(this, message);
    }

    @Override
    public void getModifyParamBack(int code) {
        // Only success closes the screen; otherwise it stays open with the edited values.
        if (code == 0) {
            finish();
        }
    }
}
