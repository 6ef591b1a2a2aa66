/*
 * Fills one row of the order list from an OrderListBean inside the item_list_order layout. convert
 * writes the plain text fields first. It then uses the status code, order type and flag fields to
 * decide which labels, marks and address form to show. Rows are recycled, so most branches set
 * both the shown and the hidden state of the views they own: setGone with false collapses a view,
 * and setVisible with true shows it. showIsFinish is the shared path for statuses that show a text
 * mark beside the vertical divider.
 */
package com.mivaro.cus.mvp.ui.orderlist;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.OrderListBean;
import com.mivaro.cus.mvp.util.ClientUtils;
import com.mivaro.cus.mvp.util.FormatUtil;
import com.mivaro.cus.utils.StringUtils;

import java.util.List;

/**
 * 订单列表适配器
 */

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {

    /**
     * data may be null; the layout id sets the row view that every holder is built from.
     */
    public OrderListAdapter(@Nullable List<OrderListBean> data) {
        super(R.layout.item_list_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean item) {
        // The unit is appended to the distance as it stands, so a distance of 3.5 shows as 3.5km.
        // Date and time are two views of the same service time, split by FormatUtil.
        helper.setText(R.id.tv_navigative_distance, item.getDistance() + "km") // 距离
                .setText(R.id.tv_server_id, item.getOrderId()) //订单号
                .setText(R.id.tv_time_range, FormatUtil.getShowDate(item.getSrvTime()))  //服务日期
                .setText(R.id.tv_time_space, FormatUtil.getShowTime(item.getSrvTime())) //服务时间
                .setVisible(R.id.ll_address, true);
        //设置服务名称
        if (TextUtils.isEmpty(item.getSrvCmmdtyName())) {
            // An order with no service name shows its order id in the name slot instead.
            helper.setText(R.id.tv_order_name, item.getOrderId());
        } else {
            helper.setText(R.id.tv_order_name, item.getSrvCmmdtyName());
        }

        // The consignee name passes through StringUtils.insensiteName before it is shown.
        helper.setText(R.id.tv_cus_name, StringUtils.insensiteName(item.getConsignee()));
        //E0024、E0006、E0008、E0009 状态的订单地址加密展示
        if ("E0024".equals(item.getStatusCode()) || "E0006".equals(item.getStatusCode())
                || "E0008".equals(item.getStatusCode()) || "E0009".equals(item.getStatusCode())) {
            // Both branches read the same srvAddress; only the ClientUtils formatting changes with
            // the status.
            helper.setText(R.id.tv_address, ClientUtils.getEncryptAddr(item.getSrvAddress()));
        } else {
            helper.setText(R.id.tv_address, ClientUtils.getClearAddr(item.getSrvAddress()));
        }
        //紧急预约订单 颜色标记为红色，其余为蓝色
        if ("1".equals(item.getZzjsdbs())) {
            helper.setBackgroundColor(R.id.tv_color, Color.parseColor("#ff6029"));
        } else {
            helper.setBackgroundColor(R.id.tv_color, Color.parseColor("#017dda"));
        }
        // A null or empty result from orderSource2String hides the source label. Otherwise the
        // label and the ll_biao_shi tag row are shown.
        String type0 = FormatUtil.orderSource2String(item.getOrderSource());
        if (TextUtils.isEmpty(type0)) {
            helper.setGone(R.id.tv_type0, false);
        } else {
            helper.setVisible(R.id.tv_type0, true);
            helper.setVisible(R.id.ll_biao_shi, true);
            helper.setText(R.id.tv_type0, type0);
        }

        //仅 ZS24、ZS25 订单显示收旧/买断标签
        String sapOrderType = item.getSapOrderType();
        if ("ZS24".equals(sapOrderType) || "ZS25".equals(sapOrderType)) {
            // Worked example: ZS24 gives 收旧 and ZS25 gives 买断. A ZS24 order whose change type is
            // "5" hides this label and shows the two old-for-new marks instead.
            String type1 = "ZS24".equals(sapOrderType) ? "收旧" : "买断";
            //以换代新变转旧订单
            if ("5".equals(item.getChageType()) && "ZS24".equals(sapOrderType)) {
                helper.setVisible(R.id.tv_old_change_new, true);
                helper.setVisible(R.id.tv_is_free_charge, true);
                helper.setGone(R.id.tv_type1, false);
            } else {
                helper.setText(R.id.tv_type1, type1);
                helper.setVisible(R.id.tv_type1, true);
                helper.setVisible(R.id.ll_biao_shi, true);
                helper.setGone(R.id.tv_old_change_new, false);
                helper.setGone(R.id.tv_is_free_charge, false);
            }
        } else {
            // Every other order type hides all three type-dependent views, so a recycled row keeps
            // none of them from a previous item.
            helper.setGone(R.id.tv_is_free_charge, false);
            helper.setGone(R.id.tv_old_change_new, false);
            helper.setGone(R.id.tv_type1, false);
        }

        //服务商品收费
        if ("X".equals(item.getServiceSale())) {
            // Reached only for the exact value X; a null or any other value takes the hiding
            // branch.
            helper.setText(R.id.tv_fwspsf, "服务商品收费");
            helper.setVisible(R.id.tv_is_free, true);
            helper.setVisible(R.id.tv_fwspsf, true);
        } else {
            helper.setGone(R.id.tv_is_free, false);
            helper.setGone(R.id.tv_fwspsf, false);
        }

        //信息费
        if (!TextUtils.isEmpty(item.getWdPayType()) && "X".equals(item.getWdPayType())) {
            helper.setVisible(R.id.tv_type2, true);
            helper.setText(R.id.tv_type2, "信息费");
            helper.setVisible(R.id.ll_biao_shi, true);
        } else {
            helper.setGone(R.id.tv_type2, false);
        }

        //送装一体标签
        if (!TextUtils.isEmpty(item.getIntegratedDeliFlag()) && "1".equals(item.getIntegratedDeliFlag())) {
            helper.setVisible(R.id.tv_type3, true);
            helper.setText(R.id.tv_type3, "送装一体");
            helper.setVisible(R.id.ll_biao_shi, true);
        } else {
            helper.setGone(R.id.tv_type3, false);
        }
        // Single-line mode is reset to false on every bind. Only the E0006 branch turns it on, and
        // the TextView may come from a row that had it set.
        TextView tv_address = helper.getView(R.id.tv_address);
        tv_address.setSingleLine(false);
        //订单状态标记
        if ("E0004".equals(item.getStatusCode())) {
            //待服务
            showIsFinish(helper, "待服务");
        } else if ("E0014".equals(item.getStatusCode())) {
            //去收款
            showIsFinish(helper, "去收款");
        } else if ("E0024".equals(item.getStatusCode())) {
            //预完成
            showIsFinish(helper, "预完成");
        } else if ("E0006".equals(item.getStatusCode())) {
            //显示已完成图片标记
            tv_address.setSingleLine(true);
            // Besides showing the image, E0006 collapses the divider and the state text, and (set
            // just above) keeps the address on one line.
            helper.setGone(R.id.v_vertical, false);
            helper.setGone(R.id.tv_order_state, false);
            helper.setGone(R.id.tv_is_finish, false);
            helper.setVisible(R.id.iv_fwwc, true);
        } else if ("E0008".equals(item.getStatusCode())) {
            //显示 tv_is_finish 标记
            helper.setGone(R.id.v_vertical, false);
            helper.setGone(R.id.tv_order_state, false);
            helper.setVisible(R.id.tv_is_finish, true);
            helper.setGone(R.id.iv_fwwc, false);
        } else if ("E0009".equals(item.getStatusCode())) {
            //服务确认
            showIsFinish(helper, "服务确认");
        } else {
            // Any other or null status code collapses every status mark.
            helper.setGone(R.id.v_vertical, false);
            helper.setGone(R.id.tv_order_state, false);
            helper.setGone(R.id.tv_is_finish, false);
            helper.setGone(R.id.iv_fwwc, false);
        }
    }

    /**
     * 设置订单不同状态下标记的显示，隐藏
     */
    private void showIsFinish(BaseViewHolder helper, String msg) {
        // Shows the divider and the state text, collapses both alternative marks, then sets the
        // given text. For example, an E0014 row reads 去收款.
        helper.setVisible(R.id.v_vertical, true);
        helper.setVisible(R.id.tv_order_state, true);
        helper.setGone(R.id.tv_is_finish, false);
        helper.setGone(R.id.iv_fwwc, false);
        helper.setText(R.id.tv_order_state, msg);
    }

    private String formatDistance(String distance) {
        return distance + "km";
    }
}
