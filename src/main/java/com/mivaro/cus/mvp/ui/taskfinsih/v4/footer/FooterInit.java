/*
 * Abstract base fragment for the finished-order footer: it uses the task_finish_fragment_footer
 * layout, binds every footer view into protected fields, and then hands control to the subclass
 * through initViewData and then initEvent. It also holds the shared helpers the subclass uses to
 * decide which frames to show (photos, signature, payment list). Further helpers format values:
 * the elapsed time between two date strings, the service fee total and a discount amount. The
 * subclass sets taskDetailV4, and the visibility checks read it.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.v4.footer;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.BaseFragment;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.PayPriceQuickAdapter;
import com.mivaro.cus.mvp.util.CalculatePaymentPriceUtils;
import com.mivaro.cus.mvp.widget.ListViewForScrollView;
import com.mivaro.cus.utils.DateTimeUtils;
import com.mivaro.cus.utils.MathUtils;
import com.mivaro.logger.Logger;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public abstract class FooterInit extends BaseFragment {
    protected TextView taskDetailFinishedFwdd;
    protected TextView taskDetailFinishedJyhType;
    protected TextView taskDetailFinishedYfbjyh;
    protected TextView taskDetailFinishedDdcjsj;
    protected TextView taskDetailFinishedYysmsj;
    protected TextView taskDetailFinishedDdpgsj;
    protected TextView taskDetailFinishedSmzysj;
    protected TextView taskDetailFinishedTime;
    protected TextView taskDetailFinishedZhs;
    protected ImageView moduleFinishWorkArrow;
    protected GridView showWorkPic;
    protected LinearLayout userSignLl;
    protected ImageView userSignIv;
    protected LinearLayout finishedGoodMaterialsLl;
    protected ImageView moduleFinishGoodArrow;
    protected ListViewForScrollView finishedMaterials;
    protected RecyclerView payList;
    protected TextView tvServicePrice;
    protected TextView tvPreferentialPrice;
    protected TextView tvActuallyPrice;
    protected LinearLayout payListInfo;
    protected ImageView payListInfoArrow;
    protected LinearLayout payListInfoContent;

    /**
     * Two-decimal formatter used by calculationOff; it stays null until initViewsAndEvents(View)
     * runs.
     */
    private DecimalFormat decimalFormat;
    /**
     * Order entity shared with the subclass; the isShow checks dereference it without a null
     * check.
     */
    protected TaskDetail_V4 taskDetailV4;


    protected LinearLayout llPhotos;
    protected FooterProductAdapter productAdapter;
    protected FooterWorkPicAdapter footerWorkPicAdapter;


    protected PayPriceQuickAdapter payPriceQuickAdapter;


    /**
     * Left empty; all setup happens in the View overload below.
     */
    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // Created before the subclass hooks run, so calculationOff can be used from initViewData.
        decimalFormat = new DecimalFormat("0.00");

        // All views are bound first, because initViewData and initEvent below expect every field
        // to be set.
        initProductParams(view);
        initPayList(view);
        // initPic is protected so that a subclass can attach its grid adapter right after the
        // views are bound.
        initPic(view);
        initOrderShow(view);

        // 初始化数据
        initViewData();

        initEvent();

    }

    /**
     * 商品参数信息
     */
    private void initProductParams(View view) {
        finishedGoodMaterialsLl = view.findViewById(R.id.finished_good_materials_ll);
        moduleFinishGoodArrow = view.findViewById(R.id.module_finish_good_arrow);
        finishedMaterials = view.findViewById(R.id.finished_materials);
    }

    private void initPayList(View view) {
        payListInfo = view.findViewById(R.id.pay_list_info);
        payListInfoArrow = view.findViewById(R.id.pay_list_info_arrow);
        payListInfoContent = view.findViewById(R.id.pay_list_info_content);
        payList = view.findViewById(R.id.pay_list);

        tvServicePrice = view.findViewById(R.id.tv_service_price);
        tvPreferentialPrice = view.findViewById(R.id.tv_preferential_price);
        tvActuallyPrice = view.findViewById(R.id.tv_actually_price);
    }

    /**
     * 所有图片信息
     */
    protected void initPic(View view) {
        llPhotos = view.findViewById(R.id.ll_photos);
        moduleFinishWorkArrow = view.findViewById(R.id.module_finish_work_arrow);
        showWorkPic = view.findViewById(R.id.show_work_pic);
        // Three columns, matching the item width of (screenWidth - 50) / 3 that
        // FooterWorkPicAdapter computes.
        showWorkPic.setNumColumns(3);

        userSignLl = view.findViewById(R.id.user_sign_ll);
        userSignIv = view.findViewById(R.id.user_sign_iv);
    }

    /**
     * 完工订单相关信息
     */
    private void initOrderShow(View view) {
        taskDetailFinishedFwdd = view.findViewById(R.id.task_detail_finished_fwdd);
        taskDetailFinishedJyhType = view.findViewById(R.id.task_detail_finished_jyh_type);
        taskDetailFinishedYfbjyh = view.findViewById(R.id.task_detail_finished_yfbjyh);
        taskDetailFinishedDdcjsj = view.findViewById(R.id.task_detail_finished_ddcjsj);
        taskDetailFinishedYysmsj = view.findViewById(R.id.task_detail_finished_yysmsj);
        taskDetailFinishedDdpgsj = view.findViewById(R.id.task_detail_finished_ddpgsj);
        taskDetailFinishedSmzysj = view.findViewById(R.id.task_detail_finished_smzysj);
        taskDetailFinishedTime = view.findViewById(R.id.task_detail_finished_time);
        taskDetailFinishedZhs = view.findViewById(R.id.task_detail_finished_zhs);
    }

    /**
     * 判断 图片附件是否显示
     */
    public boolean isShowPicFrame() {
        // True when any of the nine photo slots is non-empty, the same test
        // FooterWorkPicAdapter.setPhtotsList uses to add a slot, so a visible grid always has at
        // least one item.
        return (!TextUtils.isEmpty(taskDetailV4.getPhoto().getPhotoOne())
                || !TextUtils.isEmpty(taskDetailV4.getPhoto().getPhotoTwo())
                || !TextUtils.isEmpty(taskDetailV4.getPhoto().getPhotoThree())
                || !TextUtils.isEmpty(taskDetailV4.getPhoto().getPhotoFour())
                || !TextUtils.isEmpty(taskDetailV4.getPhoto().getPhotoFive())) ||
                !TextUtils.isEmpty(taskDetailV4.getPhoto().getPhotoSix()) ||
                !TextUtils.isEmpty(taskDetailV4.getPhoto().getPhotoSeven()) ||
                !TextUtils.isEmpty(taskDetailV4.getPhoto().getPhotoEight()) ||
                !TextUtils.isEmpty(taskDetailV4.getPhoto().getPhotoNine());
    }

    /**
     * 判断 图片签名是否显示
     */
    public boolean isShowSignFrame() {
        return !TextUtils.isEmpty(taskDetailV4.getFj5());
    }

    /**
     * 判断 支付项是否显示
     */
    public boolean isShowPayList() {
        // Counts the raw price list before any category filtering; a null list would throw here.
        return taskDetailV4.getChargeInfo().getPriceList().size() > 0;
    }

    /**
     * 操作耗时
     */
    public String calculationTime(String start, String end) {
        int minutes;
        int seconds;
        try {
            StringBuilder sb = new StringBuilder();
            // Both strings go through DateTimeUtils.parseDatetime; a ParseException from either
            // jumps to the catch, and the method then returns "0".
            long onServiceTime = DateTimeUtils.parseDatetime(start).getTime();
            long finishWorkTime = DateTimeUtils.parseDatetime(end).getTime();
            // A start later than the end gives "提前完成" instead of a negative duration.
            if (onServiceTime > finishWorkTime) {
                return "提前完成";
            }
            long diff = finishWorkTime - onServiceTime;

            // Milliseconds are cut to whole seconds, then split into days, hours (0-23), minutes
            // and seconds (0-59).
            long secondsTotal = diff / 1000;

            seconds = (int) secondsTotal % 60;
            minutes = (int) (secondsTotal / 60) % 60;
            int hours = (int) (secondsTotal / 3600) % 24;
            int days = (int) secondsTotal / 86400;


            // Zero parts are left out: 90061 seconds gives "1天1小时1分1秒", 3600 gives "1小时", and a
            // gap under one second gives an empty string.
            if (days > 0) {
                sb.append(days).append("天");
            }

            if (hours > 0) {
                sb.append(hours).append("小时");
            }

            if (minutes > 0) {
                sb.append(minutes).append("分");
            }

            if (seconds > 0) {
                sb.append(seconds).append("秒");
            }
            return sb.toString();
        } catch (ParseException e) {
            Logger.e("订单时间有问题！", e);
            e.printStackTrace();
        }
        return "0";
    }


    /**
     * 计算服务费支付
     */
    public String calculationServicePay(List<PriceListBean> priceList) {
        // The base service amount comes from calculateOriginalFWJE over the whole list; the rows
        // of the three categories below are summed separately and added to it.
        String servicePay = CalculatePaymentPriceUtils.calculateOriginalFWJE(priceList);
        List<String> jgCategories1 = new ArrayList<>();
        jgCategories1.add("YK50");
        jgCategories1.add("YK51");
        jgCategories1.add("YK52");

        String paiWuFei = "0";
        // Each matching row adds worth times quantity, summed as strings through MathUtils.count;
        // a null or empty list leaves the sum at "0".
        if (!CollectionUtils.isEmpty(priceList)) {
            for (PriceListBean priceListBean : priceList) {
                if (jgCategories1.contains(priceListBean.getJgCategories())) {
                    paiWuFei = MathUtils.count(paiWuFei, MathUtils.count(priceListBean.getWorth(), priceListBean.getQuantity(), "*"), "+");
                }
            }
        }

        double paiWuFeiDoule = Double.valueOf(paiWuFei);
        // A negative sum is clamped to zero, so these rows can raise the total but never lower it.
        if (paiWuFeiDoule < 0) {
            paiWuFei = "0";
        }

        return MathUtils.count(servicePay, paiWuFei, "+");
    }

    /**
     * 计算优惠
     */
    public String calculationOff(String ordAmount, String cashPay) {
        double ordAmountDouble = 0;
        double cashPayDouble = 0;
        try {
            // An empty value stays 0, and a "¥" prefix is stripped from the order amount before
            // parsing.
            if (!TextUtils.isEmpty(ordAmount)) {
                String ordAmountStr = ordAmount.replace("¥", "");
                ordAmountDouble = Double.parseDouble(ordAmountStr);
            }

            if (!TextUtils.isEmpty(cashPay)) {
                cashPayDouble = Double.parseDouble(cashPay);
            }
        } catch (Exception e) {
            // Both parses share one try, so a bad order amount also leaves the cash pay at 0.
            e.printStackTrace();
        }
        // For example, "¥120.5" and "20" give 100.5, formatted as "100.50" and passed into the
        // price string resource.
        return getString(R.string.price, decimalFormat.format(ordAmountDouble - cashPayDouble));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.task_finish_fragment_footer;
    }

    /**
     * Called last in initViewsAndEvents(View), after initViewData.
     */
    protected abstract void initEvent();

    /**
     * Called once all views are bound and before initEvent; it fills the views from taskDetailV4.
     */
    protected abstract void initViewData();
}
