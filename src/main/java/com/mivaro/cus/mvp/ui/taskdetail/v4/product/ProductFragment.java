/*
 * Fills the product detail tab. It writes into the list header that ProductInit builds: a read
 * marker colour, the customer name, the service name, up to seven tag labels, the distance and the
 * service time. It then sets a ProductAdapter on the attribute list. setEntity and setCallRefresh
 * must be called first, because initViewData runs inside initViewsAndEvents and onActivityResult
 * calls callRefresh. The modify button opens ModifyActivity with the task detail as a Parcelable,
 * and a result for that request code triggers a refresh. Tapping either label row opens a
 * PromiseDialog.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.product;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.taskdetail.v4.TaskDetailBridge;
import com.mivaro.cus.mvp.ui.taskdetail.v4.dialog.PromiseDialog;
import com.mivaro.cus.mvp.ui.taskdetail.v4.product.modifyparam.ModifyActivity;
import com.mivaro.cus.mvp.util.FormatUtil;
import com.mivaro.cus.utils.StringUtils;

/**
 * @ClassName: ProductFragment
 * @Description: 产品详情
 */
public class ProductFragment extends ProductInit implements View.OnClickListener {

    /**
     * Must be set before the view is initialised. If it is null, setInfoHead and initAttribute
     * fill nothing.
     */
    public void setEntity(TaskDetail_V4 taskDetailV4) {
        this.taskDetailV4 = taskDetailV4;
    }

    /**
     * onActivityResult calls this without a null check, so it must be set before ModifyActivity
     * returns.
     */
    public void setCallRefresh(TaskDetailBridge.CallRefresh refresh) {
        this.callRefresh = refresh;
    }

    @Override
    public void initViewData() {
        // 头view赋值
        setInfoHead();
        // 初始化属性列表
        initAttribute();
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // The super call binds the header views and already runs initViewData, so these fields are
        // non-null here and listeners are added after the data is shown.
        super.initViewsAndEvents(view);
        btnProductModify.setOnClickListener(this);
        headerInfoLine1.setOnClickListener(this);
        headerInfoLine2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_product_modify:           // 修改齐套参数
                Bundle bundle = new Bundle();
                bundle.putParcelable(ProductBridge.TRANSMISSION_MODIFY_SIGN, taskDetailV4);
                // 子页面
                readyGoForResult(ModifyActivity.class, ProductBridge.TO_MODIFY_ACTIVITY, bundle);
                break;
            case R.id.header_info_line_1:           // 行1
            case R.id.header_info_line_2:           // 行2
                // A new dialog is created on every tap of either label row.
                PromiseDialog prom = new PromiseDialog(getContext());
                prom.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 接口信息刷新
        if (requestCode == ProductBridge.TO_MODIFY_ACTIVITY) {
            // Runs for any resultCode, so returning from ModifyActivity without saving still
            // triggers a refresh.
            callRefresh.exeCallRefresh();
        }
    }

    /**
     * 头view赋值
     */
    private void setInfoHead() {
        // 重置标签名数值
        initLabels();
        // 数值空验证
        if (taskDetailV4 != null) {
            // 读单次数颜色判断
            String zzcssNum = taskDetailV4.getBasicInfo().getZzjsdbs();
            // Only "1" gives orange. Any other value, including null, gives blue.
            if ("1".equals(zzcssNum)) {
                infoHeadRead.setBackgroundColor(Color.parseColor("#ff6029"));
            } else {
                infoHeadRead.setBackgroundColor(Color.parseColor("#017dda"));
            }

            // 姓名
            String name = taskDetailV4.getBasicInfo().getConsignee();
            itemInfoName.setText(StringUtils.insensiteName(name));

            // 服务项目
            infoHeadSignInfo.setText(taskDetailV4.getSrvCmmdtyName());

            // 头部是否显示
            initHeaderSign();
            // Must run after initHeaderSign, because visibility is decided from the label texts
            // that were just written.
            showSignCheck();

            // 距离值
            String distanceDesc = (TextUtils.isEmpty(taskDetailV4.getDistance())) ? "0 km" : taskDetailV4.getDistance() + " km";
            infoNavDistance.setText(distanceDesc);
            // 更新距离显示
            updateNavDistance(taskDetailV4, infoNavDistance);

            // 服务时间
            if (!TextUtils.isEmpty(taskDetailV4.getSrvTime())) {
                // When the service time is empty, the view keeps whatever text it already had.
                infoNavTime.setText(FormatUtil.formatShowTime(taskDetailV4.getSrvTime()));
            }
        }
    }

    /**
     * 根据标签内容刷新显示
     */
    private void showSignCheck() {
        // 不收费判断
        if (!TextUtils.isEmpty(notPay.getText().toString())) {
            notPay.setVisibility(View.VISIBLE);
        } else {
            notPay.setVisibility(View.GONE);
        }

        //第一行判断，根据文字长度决定显示
        boolean line1Label = false;

        //标签1
        if (label1Content.getText().toString().length() > 0) {
            line1Label = true;
            label1.setVisibility(View.VISIBLE);
        } else {
            label1.setVisibility(View.GONE);
        }
        //标签2
        if (label2Content.getText().toString().length() > 0) {
            line1Label = true;
            label2.setVisibility(View.VISIBLE);
        } else {
            label2.setVisibility(View.GONE);
        }
        //标签3
        if (label3Content.getText().toString().length() > 0) {
            line1Label = true;
            label3.setVisibility(View.VISIBLE);
        } else {
            label3.setVisibility(View.GONE);
        }
        //标签4
        if (label4Content.getText().toString().length() > 0) {
            line1Label = true;
            label4.setVisibility(View.VISIBLE);
        } else {
            label4.setVisibility(View.GONE);
        }
        //第一行是否显示
        if (line1Label) {
            headerInfoLine1.setVisibility(View.VISIBLE);
        } else {
            headerInfoLine1.setVisibility(View.GONE);
        }

        //第二行判断，根据文字长度决定显示
        boolean line2Label = false;
        //标签5
        if (label5Content.getText().toString().length() > 0) {
            line2Label = true;
            label5.setVisibility(View.VISIBLE);
        } else {
            label5.setVisibility(View.GONE);
        }
        //标签6
        if (label6Content.getText().toString().length() > 0) {
            line2Label = true;
            label6.setVisibility(View.VISIBLE);
        } else {
            label6.setVisibility(View.GONE);
        }
        //标签7
        if (label7Content.getText().toString().length() > 0) {
            line2Label = true;
            label7.setVisibility(View.VISIBLE);
        } else {
            label7.setVisibility(View.GONE);
        }
        //第二行是否显示
        if (line2Label) {
            headerInfoLine2.setVisibility(View.VISIBLE);
        } else {
            headerInfoLine2.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新Lab类型
     */
    private void initHeaderSign() {
        // 服务收费类型
        if ("X".equals(taskDetailV4.getServiceSale())) {
            // serviceSale "X" also adds the "服务商品销售" label further down.
            notPay.setText("免收费");
        }

        // 订单类型
        if (!TextUtils.isEmpty(taskDetailV4.getOrderSource())) {
            // The order source string is used directly as the label text.
            setSignInfo(taskDetailV4.getOrderSource());
        }

        // 送装一体
        if (!TextUtils.isEmpty(taskDetailV4.getIntegratedDeliFlag())) {
            if ("1".equals(taskDetailV4.getIntegratedDeliFlag())) {
                setSignInfo("送装一体");
            }
        }

        // 服务商品销售
        if (!TextUtils.isEmpty(taskDetailV4.getServiceSale())) {
            if ("X".equals(taskDetailV4.getServiceSale())) {
                setSignInfo("服务商品销售");
            }
        }

        // 信息费
        if (!TextUtils.isEmpty(taskDetailV4.getWdPayType())) {
            if ("X".equals(taskDetailV4.getWdPayType())) {
                setSignInfo("信息费");
            }
        }

        // 以旧换新
        if (!TextUtils.isEmpty(taskDetailV4.getSapOrderType()) || !TextUtils.isEmpty(taskDetailV4.getChageType())) {
            if ("ZS24".equals(taskDetailV4.getSapOrderType()) && "5".equals(taskDetailV4.getChageType())) {
                setSignInfo("以旧换新");
                notPay.setText("免付费");
            } else if ("ZS24".equals(taskDetailV4.getSapOrderType())) {
                setSignInfo("收旧");
            }
        }

        // 买断
        if ("ZS25".equals(taskDetailV4.getSapOrderType())) {
            setSignInfo("买断");
        }
    }

    /**
     * 赋予LabelView文本
     */
    private void setSignInfo(String showText) {
        // Puts the text in the first empty slot, from 1 to 7, so the order of calls in
        // initHeaderSign decides where labels appear. The fifth label starts row 2. When all seven
        // slots are full, any further text is dropped.
        if (TextUtils.isEmpty(label1Content.getText().toString())) {
            label1Content.setText(showText);
        } else if (TextUtils.isEmpty(label2Content.getText().toString())) {
            label2Content.setText(showText);
        } else if (TextUtils.isEmpty(label3Content.getText().toString())) {
            label3Content.setText(showText);
        } else if (TextUtils.isEmpty(label4Content.getText().toString())) {
            label4Content.setText(showText);
        } else if (TextUtils.isEmpty(label5Content.getText().toString())) {
            label5Content.setText(showText);
        } else if (TextUtils.isEmpty(label6Content.getText().toString())) {
            label6Content.setText(showText);
        } else if (TextUtils.isEmpty(label7Content.getText().toString())) {
            label7Content.setText(showText);
        }
    }

    /**
     * 初始化属性列表并且赋值Adapter
     */
    private void initAttribute() {
        if (taskDetailV4 != null) {
            // A new adapter is built on each call, over the task's attribute list by reference.
            paramAdapter = new ProductAdapter(getContext(), taskDetailV4.getAttributeList());
            // Adapter
            contentProductList.setAdapter(paramAdapter);
        }
    }
}
