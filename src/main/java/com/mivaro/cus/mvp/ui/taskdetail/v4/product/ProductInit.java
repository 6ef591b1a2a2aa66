/*
 * Abstract base for the product detail fragment. It uses fragment_product as its layout and
 * inflates fragment_info_head as a header. It binds the header's views into protected fields, adds
 * the header to the attribute ListView, and then calls the initViewData hook so the subclass can
 * fill those fields. It also holds shared state for the subclass: the task detail, the adapter and
 * the refresh callback. Two helpers clear the label texts and map order status codes to display
 * text.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.product;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.BaseFragment;
import com.mivaro.cus.mvp.ui.taskdetail.v4.TaskDetailBridge;

/**
 * @ClassName: ProductInit
 * @Description: 完成页面View初始化
 */
public abstract class ProductInit extends BaseFragment {

    /**
     * Set by the subclass before the views are initialised. initViewData and orderStatusDesc read
     * it.
     */
    protected TaskDetail_V4 taskDetailV4;
    protected ProductAdapter paramAdapter;

    // 修改页
    protected RelativeLayout btnProductModify;

    // 完成页头
    protected TextView infoHeadRead;                    // 阅读次数
    protected TextView itemInfoName;                    // 客户名
    protected TextView infoHeadSignInfo;                // 服务名
    protected TextView notPay;                         // 收费情况
    protected RelativeLayout label1;
    protected TextView label1Content;
    protected RelativeLayout label2;
    protected TextView label2Content;
    protected RelativeLayout label3;
    protected TextView label3Content;
    protected RelativeLayout label4;
    protected TextView label4Content;
    protected RelativeLayout label5;
    protected TextView label5Content;
    protected RelativeLayout label6;
    protected TextView label6Content;
    protected RelativeLayout label7;
    protected TextView label7Content;
    protected TextView infoNavDistance;                 // 距离
    protected TextView infoNavTime;                     // 服务时间
    protected LinearLayout headerInfoLine1;             // 标签行1
    protected LinearLayout headerInfoLine2;             // 标签行2

    // 属性列
    protected ListView contentProductList;
    /**
     * Set by the subclass, and called after the modify page returns.
     */
    protected TaskDetailBridge.CallRefresh callRefresh;

    @Override
    protected void initViewsAndEvents(View view) {
        // initHeader must run before initViewData, because the hook reads every field that
        // initHeader binds.
        super.initViewsAndEvents(view);
        // 头处理Inflate
        initHeader(view);

        initViewData();
    }

    /**
     * Called once from each initViewsAndEvents(View) call, after the header views are bound.
     */
    protected abstract void initViewData();

    /***
     * 处理listView头View赋值
     */
    private void initHeader(View rootView) {
        // 添加头
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_info_head, null);
        infoHeadRead = (TextView) headerView.findViewById(R.id.info_head_read);
        itemInfoName = (TextView) headerView.findViewById(R.id.item_info_name);
        infoHeadSignInfo = (TextView) headerView.findViewById(R.id.info_head_sign_info);
        notPay = (TextView) headerView.findViewById(R.id.not_pay);
        headerInfoLine1 = (LinearLayout) headerView.findViewById(R.id.header_info_line_1);

        label1 = (RelativeLayout) headerView.findViewById(R.id.label1);
        label2 = (RelativeLayout) headerView.findViewById(R.id.label2);
        label3 = (RelativeLayout) headerView.findViewById(R.id.label3);
        label4 = (RelativeLayout) headerView.findViewById(R.id.label4);
        label1Content = (TextView) headerView.findViewById(R.id.label1_content);
        label2Content = (TextView) headerView.findViewById(R.id.label2_content);
        label3Content = (TextView) headerView.findViewById(R.id.label3_content);
        label4Content = (TextView) headerView.findViewById(R.id.label4_content);

        headerInfoLine2 = (LinearLayout) headerView.findViewById(R.id.header_info_line_2);
        label5 = (RelativeLayout) headerView.findViewById(R.id.label5);
        label6 = (RelativeLayout) headerView.findViewById(R.id.label6);
        label7 = (RelativeLayout) headerView.findViewById(R.id.label7);
        label5Content = (TextView) headerView.findViewById(R.id.label5_content);
        label6Content = (TextView) headerView.findViewById(R.id.label6_content);
        label7Content = (TextView) headerView.findViewById(R.id.label7_content);

        infoNavDistance = (TextView) headerView.findViewById(R.id.info_nav_distance);
        infoNavTime = (TextView) headerView.findViewById(R.id.info_nav_time);

        btnProductModify = (RelativeLayout) headerView.findViewById(R.id.btn_product_modify);
        // Made visible here whatever the header layout's default is.
        btnProductModify.setVisibility(View.VISIBLE);

        // The list comes from the fragment's root view, while every other field here comes from
        // the header.
        contentProductList = (ListView) rootView.findViewById(R.id.content_product_list);
        // 添加头部
        contentProductList.addHeaderView(headerView);
    }

    /**
     * 重置标签名数值
     */
    public void initLabels() {
        // Only the seven label texts are cleared. notPay and the row and label visibility are left
        // as they were.
        label1Content.setText("");
        label2Content.setText("");
        label3Content.setText("");
        label4Content.setText("");
        label5Content.setText("");
        label6Content.setText("");
        label7Content.setText("");
    }

    /**
     * 订单状态
     */
    public String orderStatusDesc() {
        // 待服务
        if ("E0004".equals(taskDetailV4.getOrderStatusCode())) {
            return "待服务";
        }
        // 代收款
        if ("E0014".equals(taskDetailV4.getOrderStatusCode())) {
            return "代收款";
        }
        // 预完成
        if ("E0024".equals(taskDetailV4.getOrderStatusCode())) {
            return "预完成";
        }
        // 服务完成
        if ("E0006".equals(taskDetailV4.getOrderStatusCode())) {
            return "服务完成";
        }
        // 服务取消
        if ("E0008".equals(taskDetailV4.getOrderStatusCode())) {
            return "服务取消";
        }
        // 服务确认
        if ("E0009".equals(taskDetailV4.getOrderStatusCode())) {
            return "服务确认";
        }
        return "";
    }

    @Override
    public int getLayoutResource() {
        // This layout must contain content_product_list, which initHeader looks up in the root
        // view.
        return R.layout.fragment_product;
    }

    /**
     * Left empty. The setup work happens in the View overload.
     */
    @Override
    protected void initViewsAndEvents() {}
}
