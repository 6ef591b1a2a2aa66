/*
 * Binds the views of the task info screen and gives subclasses shared helpers. When
 * initViewsAndEvents(View) runs, the header and item views are looked up and the data list and
 * clipboard service are created. Then the subclass hooks initTools and initViewData run, in that
 * order. Subclasses hold the task detail in taskDetailV4 and read its status through
 * orderStatusDesc. sortListByTime orders logistics entries newest first, and initNavSign shows the
 * address with a trailing navigation icon.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.Info;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.LogisticsInfoListBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.BaseFragment;
import com.mivaro.cus.mvp.widget.DashView;
import com.mivaro.cus.mvp.widget.MyImageSpan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class InfoInit extends BaseFragment {
    protected TextView infoHeadRead;
    protected TextView infoHeadSignInfo;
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
    protected RelativeLayout itemInfoNameFrame;
    protected TextView itemInfoName;
    protected TextView itemInfoAddress;
    protected RelativeLayout itemInfoAppointmentFrame;
    protected DashView line2;
    protected TextView itemInfoServicesOrder;
    protected RelativeLayout itemInfoSendTimeRl;
    protected TextView itemInfoSendTime;
    protected RelativeLayout itemInfoAppointmentTimeRl;
    protected TextView itemInfoAppointmentTime;
    protected RelativeLayout itemInfoCancelTimeRl;
    protected TextView itemInfoCancelTime;
    protected RelativeLayout itemInfoProcess;
    protected TextView itemInfoProcessTv;
    protected TextView itemInfoProcessTime;
    /**
     * Task detail shared with subclasses; it must be set before orderStatusDesc is called, because
     * that method dereferences it without a null check.
     */
    protected TaskDetail_V4 taskDetailV4;
    /**
     * Logistics entries to show; initItemInfo creates the list, so it stays null until the views
     * have been bound.
     */
    protected List<LogisticsInfoListBean> showsDatas;
    /**
     * Taken from the hosting activity in initItemInfo.
     */
    protected ClipboardManager mClipboardManager;
    protected TextView itemInfoServicesCopy;
    protected InfoPresenter infoPresenter;
    @Override
    public int getLayoutResource() {
        return R.layout.fragment_info;
    }
    @Override
    protected void initViewsAndEvents() {

    }
    @Override
    protected void initViewsAndEvents(View root) {
        initHeader(root);
        initItemInfo(root);
        initTools();
        initViewData();
    }

    /**
     * Looks up the item section views in root and creates the state shared with subclasses.
     * getActivity() must be non-null here, meaning the fragment is attached, or the clipboard
     * lookup throws.
     */
    private void initItemInfo(View root) {
        itemInfoNameFrame = (RelativeLayout) root.findViewById(R.id.item_info_name_frame);
        itemInfoName = (TextView) root.findViewById(R.id.item_info_name);
        itemInfoAddress = (TextView) root.findViewById(R.id.item_info_address);
        itemInfoAppointmentFrame = (RelativeLayout) root.findViewById(R.id.item_info_appointment_time_out_frame);
        line2 = (DashView) root.findViewById(R.id. line2);
        itemInfoServicesOrder = (TextView) root.findViewById(R.id.item_info_services_order);
        itemInfoSendTimeRl = (RelativeLayout) root.findViewById(R.id.item_info_send_time_rl);
        itemInfoSendTime = (TextView) root.findViewById(R.id. item_info_send_time);
        itemInfoAppointmentTimeRl = (RelativeLayout) root.findViewById(R.id.item_info_appointment_time_rl);
        itemInfoAppointmentTime = (TextView) root.findViewById(R.id.item_info_appointment_time);
        itemInfoCancelTimeRl = (RelativeLayout) root.findViewById(R.id.item_info_cancel_time_rl);
        itemInfoCancelTime = (TextView) root.findViewById(R.id.item_info_cancel_time);
        itemInfoProcess = (RelativeLayout) root.findViewById(R.id.item_info_process);
        itemInfoProcessTv = (TextView) root.findViewById(R.id.item_info_process_tv);
        itemInfoProcessTime = (TextView) root.findViewById(R.id.item_info_process_time);
        // A fresh empty list is made each time the views are bound, so entries from an earlier
        // binding are dropped.
        showsDatas = new ArrayList<>();
        mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        itemInfoServicesCopy = (TextView) root.findViewById(R.id.item_info_services_copy);
     }



    protected abstract void initTools();
    protected abstract void initViewData();

    /**
     * Looks up the header views: two label rows (label1 to label4 and label5 to label7), each
     * label a container plus its content text, and the navigation distance and time fields.
     */
    private void initHeader(View root) {
        infoHeadRead = (TextView) root.findViewById(R.id.info_head_read);
        infoHeadSignInfo = (TextView) root.findViewById(R.id.info_head_sign_info);
        notPay = (TextView) root.findViewById(R.id.not_pay);
        headerInfoLine1 = (LinearLayout) root.findViewById(R.id.header_info_line_1);
        label1 = (RelativeLayout) root.findViewById(R.id.label1);
        label2 = (RelativeLayout) root.findViewById(R.id.label2);
        label3 = (RelativeLayout) root.findViewById(R.id.label3);
        label4 = (RelativeLayout) root.findViewById(R.id.label4);
        label1Content = (TextView) root.findViewById(R.id.label1_content);
        label2Content = (TextView) root.findViewById(R.id.label2_content);
        label3Content = (TextView) root.findViewById(R.id.label3_content);
        label4Content = (TextView) root.findViewById(R.id.label4_content);
        headerInfoLine2 = (LinearLayout) root.findViewById(R.id.header_info_line_2);
        label5 = (RelativeLayout) root.findViewById(R.id.label5);
        label6 = (RelativeLayout) root.findViewById(R.id.label6);
        label7 = (RelativeLayout) root.findViewById(R.id.label7);
        label5Content = (TextView) root.findViewById(R.id.label5_content);
        label6Content
                = (TextView) root.findViewById(R.id.label6_content);
        label7Content  = (TextView) root.findViewById(R.id.label7_content);
        infoNavDistance = (TextView) root.findViewById(R.id.info_nav_distance);
        infoNavTime = (TextView) root.findViewById(R.id. info_nav_time);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sorts the list in place with the newest time first: when o1 is later, the comparator returns
     * -1, so o1 goes ahead. Times must match the pattern yyyy-MM-dd HH:mm:ss. A time that fails
     * to parse, or is null, puts its entry after all entries with a time.
     */
    public void sortListByTime(List<LogisticsInfoListBean> data) {
        Collections.sort(data, new Comparator<LogisticsInfoListBean>() {
            @Override
            public int compare(LogisticsInfoListBean o1, LogisticsInfoListBean o2) {
                // A new formatter is built for every comparison, and the fixed locale keeps
                // parsing the same whatever the device locale is.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date dt1 = null;
                Date dt2 = null;
                try {
                    dt1 = format.parse(o1.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    dt2 = format.parse(o2.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Entries whose time cannot be parsed are placed after all others.
                if (dt1 == null || dt2 == null) {
                    // Trace: if o1 fails to parse and o2 is valid, the result is 1, so o1 sorts
                    // later; if both fail, the result is 0 and they count as equal.
                    return dt1 == null ? (dt2 == null ? 0 : 1) : -1;
                }
                return dt2.compareTo(dt1);
            }

        });
    }
    /**
     * Shows orderAddr with a navigation icon at its end: two spaces are appended and an image span
     * covers the last one. For "Road 5" (6 chars) the text becomes 8 chars and the span covers
     * index 7 to 8, which leaves one space before the icon. A null address is shown as "null"
     * followed by the icon.
     */
    public void initNavSign(String orderAddr) {
        String address =orderAddr+"  ";

        int replaceIndex = address.length();
        int subIndex = address.length()-1;
        SpannableString ss = new SpannableString(address);
//        设置样式
        ss.setSpan(new MyImageSpan(getContext(),R.drawable.address_nav),subIndex, replaceIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // subSequence(0, replaceIndex) covers the whole text, so the image span is kept when the
        // text is set.
        itemInfoAddress.setText(ss.subSequence(0,replaceIndex));
    }
    /**
     * Maps the order status code of taskDetailV4 to display text by exact string comparison; any
     * other code, including null, yields the empty string.
     */
    public String orderStatusDesc() {
        String statusCode="";
        if ("E0004".equals(taskDetailV4.getOrderStatusCode())) {
            statusCode="待服务";
        } else if ("E0014".equals(taskDetailV4.getOrderStatusCode())) {
            statusCode="代收款";
        } else if ("E0024".equals(taskDetailV4.getOrderStatusCode())) {
            statusCode="预完成";
        } else if ("E0006".equals(taskDetailV4.getOrderStatusCode())) {
            statusCode="服务完成";
        } else if ("E0008".equals(taskDetailV4.getOrderStatusCode())) {
            statusCode="服务取消";
        } else if ("E0009".equals(taskDetailV4.getOrderStatusCode())) {
            statusCode="服务确认";
        }
        return statusCode;
    }
}
