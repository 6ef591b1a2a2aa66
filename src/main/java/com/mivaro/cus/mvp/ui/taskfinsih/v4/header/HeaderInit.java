/*
 * Abstract fragment base for a finished-task header screen: it binds the views of the
 * task_finish_fragment_header layout to protected fields, then hands control to the subclass
 * through initViewData. initViewsAndEvents(View) binds the groups in a fixed order (header labels,
 * cancel reason, product info, item info, work info) and calls initViewData only after all of
 * them. Subclasses then fill the bound views from taskDetailV4, which this class reads but never
 * assigns. It also offers helpers for that filling step: deciding whether the reason and product
 * sections apply, mapping a service-sign code to a label, sorting logistics nodes newest first,
 * and clearing the seven header labels.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.v4.header;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.LogisticsInfoListBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.BaseFragment;
import com.mivaro.cus.mvp.widget.DashView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description:初始化Header的View
 */

public abstract class HeaderInit extends BaseFragment {

    protected TextView infoHeadLine3;

    protected TextView infoHeadSignInfo;

    protected TextView infoHeadRead;

    protected TextView notPay;

    protected LinearLayout headerInfoLine1;

    protected RelativeLayout label1;

    protected RelativeLayout label2;

    protected RelativeLayout label3;

    protected RelativeLayout label4;

    protected TextView label1Content;

    protected TextView label2Content;

    protected TextView label3Content;

    protected TextView label4Content;

    protected LinearLayout headerInfoLine2;

    protected RelativeLayout label5;

    protected RelativeLayout label6;

    protected RelativeLayout label7;

    protected TextView label5Content;

    protected TextView label6Content;

    protected TextView label7Content;

    protected TextView infoNavDistance;

    protected TextView infoNavTime;

    protected LinearLayout fragmentInfoHeadFr;

    protected LinearLayout moduleCancelRl;

    protected TextView cancelReasonTv;

    protected TextView cancelReasonContent;

    protected TextView cancelRemarkTvContent;

    protected LinearLayout productInfoTopFrame;

    protected TextView taskDetailFinishedXdqd;

    protected TextView taskDetailFinishedSpmc;

    protected TextView taskDetailFinishedFwsp;

    protected TextView taskDetailFinishedGjrq;

    protected TextView taskDetailFinishedShrq;

    protected TextView taskDetailFinishedFwlx;

    protected TextView taskDetailFinishedNjh;

    protected TextView taskDetailFinishedWjh;

    protected TextView taskDetailFinishedFwkqh;

    protected TextView taskDetailFinishedSpgg;

    protected TextView taskDetailFinishedGzms;

    protected TextView taskDetailFinishedWxcs;

    protected TextView taskDetailFinishedNzbs;

    protected TextView taskDetailFinishedRemark;

    protected RelativeLayout itemInfoNameFrame;

    protected RelativeLayout itemInfoAppointmentFrame;

    protected DashView line2;

    protected TextView itemInfoName;

    protected TextView itemInfoAddress;

    protected TextView itemInfoServicesOrder;

    protected TextView itemInfoServicesCopy;

    /**
     * Created as an empty ArrayList in initItemInfo; nothing in this class adds to it, so it stays
     * empty until a subclass fills it.
     */
    protected List<LogisticsInfoListBean> showsDatas;

    /**
     * Fetched from the hosting activity in initItemInfo, so the fragment must be attached to an
     * activity when the views are bound.
     */
    protected ClipboardManager mClipboardManager;

    protected RelativeLayout itemInfoSendTimeRl;

    protected TextView itemInfoSendTime;

    protected RelativeLayout itemInfoAppointmentTimeRl;

    protected TextView itemInfoAppointmentTime;

    protected RelativeLayout itemInfoCancelTimeRl;

    protected TextView itemInfoCancelTime;

    protected RelativeLayout itemInfoProcess;

    protected TextView itemInfoProcessTv;

    protected TextView itemInfoProcessTime;

    protected ScrollView itemWorkOutFrame;

    protected RelativeLayout itemWrokOrderType;

    protected TextView workOrderInfo;

    protected TextView workDescInfo;

    protected TextView workServicesRemarkInfo;

    protected View itemWrokOrderSignLine;

    protected RelativeLayout itemWrokOrderSign;

    protected TextView workServiceSignInfo;

    protected TextView workGetTimeInfo;

    protected TextView workProductLevelInfo;

    protected TextView workProductTypeInfo;

    /**
     * Task data the helper methods read. A subclass must set it: isShowReasonFrame treats null as
     * "no reason", but isShowProductInfo dereferences it directly and throws NullPointerException
     * when it is null.
     */
    protected TaskDetail_V4 taskDetailV4;

    protected RelativeLayout taskFinishWorkInfoRl;

    protected ImageView moduleFinishWorkInfoIv;

    protected LinearLayout llDetailSpxq;

    protected RelativeLayout productInfoRl;

    protected ImageView imgPullUpSpxq;


    /**
     * No-arg overload left empty; all binding happens in the overload that receives the inflated
     * root view.
     */
    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        // The base class runs its own setup first, and the view groups are bound after it.
        super.initViewsAndEvents(rootView);
        initHeader(rootView);
        initReason(rootView);
        initProductInfo(rootView);
        initItemInfo(rootView);
        initWorkInfo(rootView);
        // Runs last so the subclass can use any bound field; calling it before the init* methods
        // would leave those fields null.
        initViewData();
    }

    /**
     * Binds the work-order section: its toggle row and arrow icon, the scrolling container, and
     * the order, description, remark, sign, time, level and type text views.
     */
    private void initWorkInfo(View rootView) {
        taskFinishWorkInfoRl = (RelativeLayout) rootView.findViewById(R.id.task_finish_work_info_rl);
        moduleFinishWorkInfoIv = (ImageView) rootView.findViewById(R.id.module_finish_work_info_iv);
        itemWorkOutFrame = (ScrollView) rootView.findViewById(R.id.item_work_out_frame);
        itemWrokOrderType = (RelativeLayout) rootView.findViewById(R.id.item_wrok_order_type);
        workOrderInfo = (TextView) rootView.findViewById(R.id.work_order_info);
        workDescInfo = (TextView) rootView.findViewById(R.id.work_desc_info);
        workServicesRemarkInfo = (TextView) rootView.findViewById(R.id.work_services_remark_info);
        itemWrokOrderSignLine = rootView.findViewById(R.id.item_wrok_order_sign_line);
        itemWrokOrderSign = (RelativeLayout) rootView.findViewById(R.id.item_wrok_order_sign);
        workServiceSignInfo = (TextView) rootView.findViewById(R.id.work_service_sign_info);
        workGetTimeInfo = (TextView) rootView.findViewById(R.id.work_get_time_info);
        workProductLevelInfo = (TextView) rootView.findViewById(R.id.work_product_level_info);
        workProductTypeInfo = (TextView) rootView.findViewById(R.id.work_product_type_info);
    }

    /**
     * Binds the customer and time rows plus the process row, and also creates the empty logistics
     * list and gets the clipboard service, so those two fields exist only after this step.
     */
    private void initItemInfo(View rootView) {
        itemInfoNameFrame = (RelativeLayout) rootView.findViewById(R.id.item_info_name_frame);
        itemInfoAppointmentFrame = (RelativeLayout) rootView.findViewById(R.id.item_info_appointment_time_out_frame);
        line2 = (DashView) rootView.findViewById(R.id.line2);
        itemInfoName = (TextView) rootView.findViewById(R.id.item_info_name);
        itemInfoAddress = (TextView) rootView.findViewById(R.id.item_info_address);
        itemInfoServicesOrder = (TextView) rootView.findViewById(R.id.item_info_services_order);
        itemInfoSendTimeRl = (RelativeLayout) rootView.findViewById(R.id.item_info_send_time_rl);
        itemInfoSendTime = (TextView) rootView.findViewById(R.id.item_info_send_time);
        itemInfoAppointmentTimeRl = (RelativeLayout) rootView.findViewById(R.id.item_info_appointment_time_rl);
        itemInfoAppointmentTime = (TextView) rootView.findViewById(R.id.item_info_appointment_time);
        itemInfoCancelTimeRl = (RelativeLayout) rootView.findViewById(R.id.item_info_cancel_time_rl);
        itemInfoCancelTime = (TextView) rootView.findViewById(R.id.item_info_cancel_time);
        itemInfoProcess = (RelativeLayout) rootView.findViewById(R.id.item_info_process);
        itemInfoProcessTv = (TextView) rootView.findViewById(R.id.item_info_process_tv);
        itemInfoProcessTime = (TextView) rootView.findViewById(R.id.item_info_process_time);
        showsDatas = new ArrayList<>();
        // getActivity() is used without a null check, so calling this while detached from an
        // activity throws NullPointerException.
        mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        itemInfoServicesCopy = (TextView) rootView.findViewById(R.id.item_info_services_copy);
    }

    /**
     * Binds the header's two label rows (label1 to label4 in the first LinearLayout, label5 to
     * label7 in the second), each with a container and a content TextView, plus the navigation
     * distance and time views.
     */
    private void initHeader(View rootView){
        infoHeadLine3 = (TextView) rootView.findViewById(R.id.info_head_line3);
        infoHeadSignInfo = (TextView) rootView.findViewById(R.id.info_head_sign_info);
        infoHeadRead = (TextView) rootView.findViewById(R.id.info_head_read);
        notPay = (TextView) rootView.findViewById(R.id.not_pay);
        headerInfoLine1 = (LinearLayout) rootView.findViewById(R.id.header_info_line_1);
        label1 = (RelativeLayout) rootView.findViewById(R.id.label1);
        label2 = (RelativeLayout) rootView.findViewById(R.id.label2);
        label3 = (RelativeLayout) rootView.findViewById(R.id.label3);
        label4 = (RelativeLayout) rootView.findViewById(R.id.label4);
        label1Content = (TextView) rootView.findViewById(R.id.label1_content);
        label2Content = (TextView) rootView.findViewById(R.id.label2_content);
        label3Content = (TextView) rootView.findViewById(R.id.label3_content);
        label4Content = (TextView) rootView.findViewById(R.id.label4_content);
        headerInfoLine2 = (LinearLayout) rootView.findViewById(R.id.header_info_line_2);
        label5 = (RelativeLayout) rootView.findViewById(R.id.label5);
        label6 = (RelativeLayout) rootView.findViewById(R.id.label6);
        label7 = (RelativeLayout) rootView.findViewById(R.id.label7);
        label5Content = (TextView) rootView.findViewById(R.id.label5_content);
        label6Content = (TextView) rootView.findViewById(R.id.label6_content);
        label7Content = (TextView) rootView.findViewById(R.id.label7_content);
        notPay = (TextView) rootView.findViewById(R.id.not_pay);
        infoNavDistance = (TextView) rootView.findViewById(R.id.info_nav_distance);
        infoNavTime = (TextView) rootView.findViewById(R.id.info_nav_time);
        fragmentInfoHeadFr = (LinearLayout) rootView.findViewById(R.id.fragment_info_head_fr);
    }

    /**
     * Binds the cancel section: its LinearLayout container, the reason text views and the remark
     * text view.
     */
    private void initReason(View rootView) {
        moduleCancelRl = (LinearLayout) rootView.findViewById(R.id.module_cancel_ll);
        cancelReasonTv = (TextView) rootView.findViewById(R.id.cancel_reason_tv);
        cancelReasonContent = (TextView) rootView.findViewById(R.id.cancel_reason_content);
        cancelRemarkTvContent = (TextView) rootView.findViewById(R.id.cancel_remark_tv_content);

    }

    /**
     * Returns true when the job info has a non-empty another-date reason or a non-empty cancel
     * code description; TextUtils.isEmpty treats null and "" alike. For example, a reason "" with
     * a cancel description "X" gives true, while both null gives false.
     */
    public boolean isShowReasonFrame() {
        // Guards both levels so a missing detail or job info yields false rather than an
        // exception.
        if (taskDetailV4 == null || taskDetailV4.getJobInfo() == null) {
            return false;
        }
        // Both checks only ever raise the flag, so either non-empty field is enough and the order
        // of the checks does not matter.
        boolean b = false;
        if (!TextUtils.isEmpty(taskDetailV4.getJobInfo().getAnotherDateReasonDesc())) {
            b = true;
        }
        if (!TextUtils.isEmpty(taskDetailV4.getJobInfo().getCancelCodeDec())) {
            b = true;
        }
        return b;
    }

    /**
     * Binds the product-detail section: the top frame, one TextView per product field, the remark,
     * and the collapsible container with its header row and arrow image.
     */
    private void initProductInfo(View rootView) {
        productInfoTopFrame = (LinearLayout) rootView.findViewById(R.id.product_info_top_frame);
        taskDetailFinishedXdqd = (TextView) rootView.findViewById(R.id.task_detail_finished_xdqd);
        taskDetailFinishedSpmc = (TextView) rootView.findViewById(R.id.task_detail_finished_spmc);
        taskDetailFinishedFwsp = (TextView) rootView.findViewById(R.id.task_detail_finished_fwsp);
        taskDetailFinishedGjrq = (TextView) rootView.findViewById(R.id.task_detail_finished_gjrq);
        taskDetailFinishedShrq = (TextView) rootView.findViewById(R.id.task_detail_finished_shrq);
        taskDetailFinishedFwlx = (TextView) rootView.findViewById(R.id.task_detail_finished_fwlx);
        taskDetailFinishedNjh = (TextView) rootView.findViewById(R.id.task_detail_finished_njh);
        taskDetailFinishedWjh = (TextView) rootView.findViewById(R.id.task_detail_finished_wjh);
        taskDetailFinishedFwkqh = (TextView) rootView.findViewById(R.id.task_detail_finished_fwkqh);
        taskDetailFinishedSpgg = (TextView) rootView.findViewById(R.id.task_detail_finished_spgg);
        taskDetailFinishedGzms = (TextView) rootView.findViewById(R.id.task_detail_finished_gzms);
        taskDetailFinishedWxcs = (TextView) rootView.findViewById(R.id.task_detail_finished_wxcs);
        taskDetailFinishedNzbs = (TextView) rootView.findViewById(R.id.task_detail_finished_nzbs);
        taskDetailFinishedRemark = (TextView) rootView.findViewById(R.id.task_detail_finished_remark);
        llDetailSpxq = (LinearLayout) rootView.findViewById(R.id.ll_detail_spxq);
        productInfoRl = (RelativeLayout) rootView.findViewById(R.id.product_info_rl);
        imgPullUpSpxq = (ImageView) rootView.findViewById(R.id.img_pull_up_spxq);
    }


    /**
     * The layout whose ids every init* method looks up; a missing id makes findViewById return
     * null for that field.
     */
    @Override
    public int getLayoutResource() {
        return R.layout.task_finish_fragment_header;
    }



    /**
     * Parses code as an int and maps 0, 1, 2 and 3 to fixed labels. Any other number falls to
     * default and returns "", for example "5". Text that does not parse, including null, makes
     * parseInt throw NumberFormatException, which is caught, so "abc" also returns "". "2" returns
     * "延保".
     */
    public String getServiceSign(String code) {
        String serviceSign = "";
        try {
            switch (Integer.parseInt(code)) {
                case 1:
                    serviceSign = "保外";
                    break;
                case 2:
                    serviceSign = "延保";
                    break;
                case 3:
                    serviceSign = "意外保";
                    break;
                case 0:
                    serviceSign = "保内";
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // The failure is only printed; the caller gets the initial empty string.
            e.printStackTrace();
        }
        return serviceSign;

    }

    /**
     * Called once per view setup, after every view field has been bound; subclasses fill the views
     * here.
     */
    protected abstract void initViewData();

    /**
     * 按物流节点时间倒序排列
     */

    public void sortListByTime(List<LogisticsInfoListBean> logisticsInfoList) {
        // Sorts the given list in place with Collections.sort, which is stable, so nodes that
        // compare equal keep their input order. The list must be modifiable.
        Collections.sort(logisticsInfoList, new Comparator<LogisticsInfoListBean>() {
            @Override
            public int compare(LogisticsInfoListBean o1, LogisticsInfoListBean o2) {
                // A new formatter is built for each comparison. parse reads from the start of the
                // string and ignores trailing text; a null or unmatched time throws, is caught,
                // and leaves that date null.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date dt1 = null;
                Date dt2 = null;
                try {
                    dt1 = sdf.parse(o1.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    dt2 = sdf.parse(o2.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Nodes whose time cannot be parsed are placed after all others.
                if (dt1 == null || dt2 == null) {
                    // Traced: o1 unparsable and o2 valid gives 1, so o1 sorts later; o1 valid and
                    // o2 unparsable gives -1; both unparsable gives 0, keeping their relative
                    // order.
                    return dt1 == null ? (dt2 == null ? 0 : 1) : -1;
                }
                // The arguments are reversed to get descending order: if o1 is an hour later than
                // o2, dt2.compareTo(dt1) is negative, so o1 comes first.
                return dt2.compareTo(dt1);
            }
        });
    }

    public boolean isShowProductInfo() {

        // True only for the four listed order status codes; any other code, including null, gives
        // false because the literal is the receiver of equals.
        return "E0024".equals(taskDetailV4.getOrderStatusCode())
                || "E0006".equals(taskDetailV4.getOrderStatusCode())
                || "E0008".equals(taskDetailV4.getOrderStatusCode())
                || "E0009".equals(taskDetailV4.getOrderStatusCode());
    }

    /**
     * 先把所有的Labels设置为空
     */
    public void initLabels() {
        // Expects initHeader to have run, since each content view is dereferenced without a null
        // check; the label containers are left as they are, only their texts are cleared.
        label1Content.setText("");
        label2Content.setText("");
        label3Content.setText("");
        label4Content.setText("");
        label5Content.setText("");
        label6Content.setText("");
        label7Content.setText("");
    }

}
