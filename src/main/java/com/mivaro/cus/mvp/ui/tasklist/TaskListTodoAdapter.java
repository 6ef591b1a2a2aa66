/*
 * Fills each row of the to-do task list from a Task_V3 and wires up its buttons. getView reuses
 * the row's ViewHolder from the view tag and then resets every icon, text and visibility from the
 * task, because a recycled row still shows the last task drawn in it. Dialing a number records the
 * task's service id in mHasCallSet and calls notifyDataSetChanged, which redraws the rows so the
 * SMS button appears. SMS content goes to TaskListFragment_V3's static handler, while navigation,
 * warranty sale and tapping the row itself start activities. Read state is painted by
 * setUnreadTextColor and setReadTextColor, which both touch the same twelve text views.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.actionsheet.ActionSheet;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.constants.MapData;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.model.Task_V3;
import com.mivaro.cus.mvp.ui.OrderDetaiTmallActivity;
import com.mivaro.cus.mvp.ui.extendwarranty.ExtendWarrantyRegisterActivity;
import com.mivaro.cus.mvp.ui.myself.employeeinfo.BindEppIdActivity;
import com.mivaro.cus.mvp.ui.route.RouteActivity;
import com.mivaro.cus.mvp.ui.taskdetail.TaskDetailActivity_V3;
import com.mivaro.cus.mvp.util.ClientUtils;
import com.mivaro.cus.mvp.widget.BindEppIdDialog;
import com.mivaro.cus.utils.DateTimeUtils;
import com.mivaro.cus.utils.SPUtils;
import com.mivaro.cus.utils.SpCoookieUtils;
import com.mivaro.cus.utils.T;

import java.text.ParseException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 任务列表适配器
 */
public class TaskListTodoAdapter extends TaskListAdapter {

    // 用来记录哪些任务已经产生过通话记录了
    public Set<String> mHasCallSet = new HashSet<>();

    /**
     * Today's date, parsed once in the three-argument constructor and compared with each task's
     * book time. It stays null with the one-argument constructor or after a parse failure, and
     * then no row shows the today icon. It is never refreshed, so a list kept open past midnight
     * still compares against the day the adapter was built.
     */
    private Date mCurrentDate;

    /**
     * Passed to ActionSheet.createBuilder when the contact button shows the phone picker; only the
     * three-argument constructor sets it.
     */
    private FragmentManager fm;

    public TaskListTodoAdapter(Context context) {
        super(context);
    }

    public TaskListTodoAdapter(Context context, List<Task_V3> tasks, FragmentManager fm) {
        super(context, tasks);
        this.fm = fm;

        // Round-trips the current date through DateTimeUtils' string form so it is parsed the same
        // way as each task's book time in getView; on failure the field stays null.
        try {
            mCurrentDate = DateTimeUtils.parseDate(DateTimeUtils.currentDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        // A new row is inflated with a null parent and its ViewHolder is kept in the tag; a
        // recycled row reuses that holder, so every field below must be set again for this task.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.item_task_list_todo, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();

        }

        final Task_V3 task_v3 = mDataList.get(position);

        // 服务单号
        viewHolder.tvServiceId.setText(task_v3.getServiceId());

        if (mCurrentDate == null) {

            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // between tasks booked today and other days.
            viewHolder.todayImageView.setVisibility(View.INVISIBLE);

        } else {

            try {
                // A book time that fails to parse with DateTimeUtils.parseDate is treated as not
                // today.
                Date appointmentDate = DateTimeUtils.parseDate(task_v3.getBookTime());

                // 判断是否是今天
                if (DateTimeUtils.isEqual(mCurrentDate, appointmentDate)) {

                    viewHolder.todayImageView.setVisibility(View.VISIBLE);

                } else {

                    viewHolder.todayImageView.setVisibility(View.INVISIBLE);
                }
            } catch (ParseException e) {

                e.printStackTrace();
                viewHolder.todayImageView.setVisibility(View.INVISIBLE);
            }

        }

        // The raw order source code is looked up in MapData.orderFromMap. A code with no mapping,
        // or one mapped to an empty value, is shown as it is. An empty source clears the text left
        // over from a recycled row.
        if (!TextUtils.isEmpty(task_v3.getOrderSource())) {

            // 取出KEY代替的平台
            String key = MapData.orderFromMap.get(task_v3.getOrderSource());
            if (!TextUtils.isEmpty(key)) {
                viewHolder.tvOrderSource.setText(key);
            } else {
                viewHolder.tvOrderSource.setText(task_v3.getOrderSource());
            }

        } else {

            viewHolder.tvOrderSource.setText("");
        }

        // Only six status codes get a label; any other code shows an empty state text.
        switch (task_v3.getServiceOrderStatus()) {

            case "E0001":
                viewHolder.tvServiceOrderState.setText("初始");
                break;

            case "E0003":
                viewHolder.tvServiceOrderState.setText("派工下达");
                break;

            case "E0004":
                viewHolder.tvServiceOrderState.setText("网点接收");
                break;

            case "E0006":
                viewHolder.tvServiceOrderState.setText("服务完成");
                break;

            case "E0008":
                viewHolder.tvServiceOrderState.setText("服务取消");
                break;

            case "E0009":
                viewHolder.tvServiceOrderState.setText("服务确认");
                break;

            default:
                viewHolder.tvServiceOrderState.setText("");
                break;

        }

        // 姓名
        String clientName = task_v3.getClientName();
        viewHolder.tvClientName.setText(ClientUtils.getEncryptName(clientName));

        // 购买产品
        viewHolder.tvServiceProduct.setText(task_v3.getServiceProduct());

        // 预约时间
        viewHolder.tvBookTime.setText(task_v3.getBookTime());

        // 地址去掉省市
        String clientAddress = task_v3.getClientAddress();
        viewHolder.tvClientAddress.setText(ClientUtils.getClearAddr(clientAddress));

        // 紧急
        if ("0001".equals(task_v3.getOrderPrior())) {

            viewHolder.ivUrgency.setVisibility(View.VISIBLE);
            viewHolder.ivImportant.setVisibility(View.GONE);

        } else if ("0003".equals(task_v3.getOrderPrior())) {

            // 重要
            viewHolder.ivUrgency.setVisibility(View.GONE);
            viewHolder.ivImportant.setVisibility(View.VISIBLE);

        } else {

            viewHolder.ivUrgency.setVisibility(View.GONE);
            viewHolder.ivImportant.setVisibility(View.GONE);

        }

        // The order type follows the same pattern: ZS24 shows only ivOld, ZS25 only ivBuyall, and
        // any other type hides both.
        if ("ZS24".equals(task_v3.getServiceOrderType())) {

            // 以旧换新
            viewHolder.ivBuyall.setVisibility(View.GONE);
            viewHolder.ivOld.setVisibility(View.VISIBLE);

        } else if ("ZS25".equals(task_v3.getServiceOrderType())) {

            // 整机上门
            viewHolder.ivBuyall.setVisibility(View.VISIBLE);
            viewHolder.ivOld.setVisibility(View.GONE);
        } else {

            viewHolder.ivBuyall.setVisibility(View.GONE);
            viewHolder.ivOld.setVisibility(View.GONE);
        }

        // 服务等级
        if ("X".equals(task_v3.getZzcustomerh())) {

            // Only the exact value X shows ivService.
            viewHolder.ivService.setVisibility(View.VISIBLE);

        } else {

            viewHolder.ivService.setVisibility(View.GONE);

        }

        // 会员等级
        if (!TextUtils.isEmpty(task_v3.getHydj())) {

            // Only V1 to V4 choose the image; any other level hides the icon.
            viewHolder.ivLevel.setVisibility(View.VISIBLE);

            switch (task_v3.getHydj()) {

                case "V1":
                    viewHolder.ivLevel.setImageResource(R.drawable.work_ic_v1);
                    break;

                case "V2":
                    viewHolder.ivLevel.setImageResource(R.drawable.work_ic_v2);
                    break;

                case "V3":
                    viewHolder.ivLevel.setImageResource(R.drawable.work_ic_v3);
                    break;

                case "V4":
                    viewHolder.ivLevel.setImageResource(R.drawable.work_ic_v4);
                    break;

                default:
                    viewHolder.ivLevel.setVisibility(View.GONE);
                    break;

            }

        } else {

            viewHolder.ivLevel.setVisibility(View.GONE);
        }

        // The SMS button appears only for tasks whose service id was added to mHasCallSet by a
        // dial choice below; the set starts empty.
        if (mHasCallSet.contains(task_v3.getServiceId())) {

            viewHolder.btnSms.setVisibility(View.VISIBLE);

        } else {

            viewHolder.btnSms.setVisibility(View.GONE);

        }

        // Listeners are replaced on every bind so that they capture this row's task_v3 rather than
        // the task the recycled row showed earlier.
        viewHolder.btnSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 读取工程师姓名，为空时使用工号
                String employeeName = (String) SPUtils.get(
                        mContext,
                        Constants.EMPLOYEE_NAME,
                        "");

                if (TextUtils.isEmpty(employeeName)) {
                    employeeName = CusServiceApplication.EMPLOYEE_ID;
                }

                // Fills the sms_message string resource with book date, product, engineer name and
                // the stored phone number, in that argument order.
                String content = mContext.getString(R.string.sms_message,
                        task_v3.getBookDate(),
                        task_v3.getServiceProduct(),
                        employeeName,
                        SPUtils.get(mContext,
                                Constants.EMPLOYEE_PHONE_NUMBER,
                                ""));

                Bundle bundle = new Bundle();
                bundle.putString("clientPhone", task_v3.getClientPhone());
                bundle.putString("serviceId", task_v3.getServiceId());
                bundle.putString("smsContent", content);

                // The adapter does not send the SMS itself: the phone, service id and text travel
                // in a Bundle to the static TaskListFragment_V3.mHandler under
                // HANDLER_CODE_SEND_SMS, so that handler has to be set when the button is tapped.
                Message msg = new Message();
                msg.setData(bundle);
                msg.what = TaskListFragment_V3.HANDLER_CODE_SEND_SMS;

                TaskListFragment_V3.mHandler.sendMessage(msg);

            }
        });

        // 拨打电话
        viewHolder.btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String mobCont = task_v3.getClientPhone();
                final String telCont = task_v3.getClientTele();

                final String[] phones;

                ActionSheet.Builder builder = ActionSheet
                        .createBuilder(mContext, fm)
                        .setCancelButtonTitle("取消");

                // Picks the numbers the action sheet lists. With only one number set, the array
                // holds that one; with both set it is {telCont, mobCont}, so index 0 is the tele
                // number and index 1 the mobile. With neither, T.show is called and the click
                // returns before any sheet opens.
                if (TextUtils.isEmpty(mobCont) && TextUtils.isEmpty(telCont)) {
                    T.show(mContext, "无可用联系方式", Toast.LENGTH_SHORT);
                    return;

                } else if (TextUtils.isEmpty(mobCont) && !TextUtils.isEmpty(telCont)) {
                    phones = new String[]{telCont};

                } else if (!TextUtils.isEmpty(mobCont) && TextUtils.isEmpty(telCont)) {
                    phones = new String[]{mobCont};

                } else if (!TextUtils.isEmpty(mobCont) && !TextUtils.isEmpty(telCont)) {
                    phones = new String[]{telCont, mobCont};

                } else {
                    phones = new String[]{};
                }

                builder.setOtherButtonTitles(phones)
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // index is the tapped button's position, so it selects from phones
                                // in the order built above.
                                String phone = new String(phones[index]);
                                // ACTION_DIAL opens the dialer with the number filled in rather
                                // than placing the call; FLAG_ACTIVITY_NEW_TASK lets mContext
                                // start it even when it is not an Activity.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);

                                // 记录此任务产生过一次通话
                                mHasCallSet.add(task_v3.getServiceId());
                                // Redraws the list so this row's SMS button becomes visible; the
                                // service id is recorded as soon as the dialer opens, whether or
                                // not a call is made.
                                notifyDataSetChanged();
                            }

                        }).show();

            }
        });

        viewHolder.btnNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The value of getCustomerwd goes out as destLat and getCustomerjd as destLng; the
                // address passes through the same getClearAddr used for the row text.
                Intent intent = new Intent(mContext, RouteActivity.class);
                intent.putExtra("destLat", task_v3.getCustomerwd());
                intent.putExtra("destLng", task_v3.getCustomerjd());
                intent.putExtra("destAddr", ClientUtils.getClearAddr(task_v3.getClientAddress()));
                mContext.startActivity(intent);
            }
        });

        // The warranty sale button shows only when both the area switch code and the employee code
        // equal "1".
        if ("1".equals(task_v3.getAreaSwitchCode()) && "1".equals(task_v3.getEmployeeCode())) {
            viewHolder.btnWarrantySale.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnWarrantySale.setVisibility(View.GONE);
        }

        viewHolder.btnWarrantySale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // EppSwitchCode is stored as a string in the "cus" preferences; only the exact
                // text "true" counts, and a missing key reads as "false".
                SharedPreferences preferences = mContext.getSharedPreferences("cus", Context.MODE_PRIVATE);
                boolean eppSwitchCode = "true".equals(preferences.getString("EppSwitchCode", "false"));

                if (eppSwitchCode) {

                    // The cast requires mContext to be an Activity; any other Context throws
                    // ClassCastException here.
                    ExtendWarrantyRegisterActivity.open(
                            ((Activity) mContext),
                            100,
                            task_v3.getAreaSign(),
                            task_v3.getServiceId(),
                            task_v3.getEppId());

                } else {

                    // Without the switch, the engineer is asked to bind first; confirming reads
                    // the employee id and phone from the same "cus" preferences and opens
                    // BindEppIdActivity.
                    BindEppIdDialog dialog = new BindEppIdDialog(mContext);

                    dialog.setComfirmButton(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 跳转到绑定EppId页面
                            String id = preferences.getString(Constants.EMPLOYEE_ID, "");
                            String phone = preferences.getString(Constants.EMPLOYEE_PHONE_NUMBER, "");

                            Intent intent = new Intent(
                                    mContext,
                                    BindEppIdActivity.class);
                            intent.putExtra("employeeId", id);
                            intent.putExtra("phone", phone);

                            mContext.startActivity(intent);
                        }
                    });
                    dialog.show();
                }


            }
        });

        // Tapping the row turns it grey at once through setReadTextColor, before any status
        // update. ZS30 order types open OrderDetaiTmallActivity and all other types open
        // TaskDetailActivity_V3; both are given employeeId, imei and serviceId.
        viewHolder.itemContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 设置为已读的Task
                setReadTextColor(viewHolder);

                Intent intent = new Intent();

                if ("ZS30".equals(task_v3.getServiceOrderType())) {

                    intent.setClass(mContext, OrderDetaiTmallActivity.class);

                } else {

                    intent.setClass(mContext, TaskDetailActivity_V3.class);
                }

                intent.putExtra("employeeId", SpCoookieUtils.getEmployeeId(mContext));
                intent.putExtra("imei", SpCoookieUtils.getImei(mContext));
                intent.putExtra("serviceId", task_v3.getServiceId());

                // 进入任务详情或是天猫工单
                mContext.startActivity(intent);

            }
        });

        // 绘制已读未读
        if ("1".equals(task_v3.getStatus())) {

            // 未读
            setUnreadTextColor(viewHolder);

        } else if ("2".equals(task_v3.getStatus())) {

            // 已读
            setReadTextColor(viewHolder);

        }

        // The row gets read or unread colours only for status 1 or 2; for any other status the
        // colours stay as the recycled row last had them.
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_order_source)
        TextView tvOrderSource;

        @BindView(R.id.tv_service_order_state)
        TextView tvServiceOrderState;

        @BindView(R.id.iv_level)
        ImageView ivLevel;

        @BindView(R.id.iv_important)
        ImageView ivImportant;

        @BindView(R.id.iv_urgency)
        ImageView ivUrgency;

        @BindView(R.id.iv_buyall)
        ImageView ivBuyall;

        @BindView(R.id.iv_old)
        ImageView ivOld;

        @BindView(R.id.iv_service)
        ImageView ivService;

        @BindView(R.id.tv_client_name_label)
        TextView tvClientNameLabel;

        @BindView(R.id.tv_service_product_label)
        TextView tvServiceProductLabel;

        @BindView(R.id.tv_book_time_label)
        TextView tvBookTimeLabel;

        @BindView(R.id.tv_client_address_label)
        TextView tvClientAddressLabel;

        @BindView(R.id.tv_client_name)
        TextView tvClientName;

        @BindView(R.id.tv_service_product)
        TextView tvServiceProduct;

        @BindView(R.id.tv_book_time)
        TextView tvBookTime;

        @BindView(R.id.tv_client_address)
        TextView tvClientAddress;

        @BindView(R.id.btn_contact)
        Button btnContact;

        @BindView(R.id.btn_navigation)
        Button btnNavigation;

        @BindView(R.id.btn_sms)
        Button btnSms;

        @BindView(R.id.btn_warranty_sale)
        Button btnWarrantySale;

        @BindView(R.id.ll_task_list_item)
        LinearLayout itemContent;

        @BindView(R.id.iv_today)
        ImageView todayImageView;

        @BindView(R.id.tv_service_id)
        TextView tvServiceId;

        @BindView(R.id.tv_service_id_label)
        TextView tvServiceIdLabel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置未读Task为黑色字体
     */
    private void setUnreadTextColor(ViewHolder viewHolder) {
        // Unread rows use black text everywhere except the order state, which stands out in
        // cus_yellow.
        int color = mContext.getResources().getColor(R.color.black);

        viewHolder.tvOrderSource.setTextColor(color);
        viewHolder.tvServiceOrderState.setTextColor(mContext.getResources().getColor(R.color.cus_yellow));
        viewHolder.tvClientNameLabel.setTextColor(color);
        viewHolder.tvClientName.setTextColor(color);
        viewHolder.tvServiceProductLabel.setTextColor(color);
        viewHolder.tvServiceProduct.setTextColor(color);
        viewHolder.tvBookTimeLabel.setTextColor(color);
        viewHolder.tvBookTime.setTextColor(color);
        viewHolder.tvClientAddressLabel.setTextColor(color);
        viewHolder.tvClientAddress.setTextColor(color);
        viewHolder.tvServiceId.setTextColor(color);
        viewHolder.tvServiceIdLabel.setTextColor(color);
    }

    /**
     * 设置已读Task为灰色字体
     */
    private void setReadTextColor(ViewHolder viewHolder) {

        // Read rows use cus_gray on the same twelve text views, including the state text, so
        // either method fully overrides the colours set by the other.
        int color = mContext.getResources().getColor(R.color.cus_gray);

        viewHolder.tvOrderSource.setTextColor(color);
        viewHolder.tvServiceOrderState.setTextColor(color);
        viewHolder.tvClientNameLabel.setTextColor(color);
        viewHolder.tvClientName.setTextColor(color);
        viewHolder.tvServiceProductLabel.setTextColor(color);
        viewHolder.tvServiceProduct.setTextColor(color);
        viewHolder.tvBookTimeLabel.setTextColor(color);
        viewHolder.tvBookTime.setTextColor(color);
        viewHolder.tvClientAddressLabel.setTextColor(color);
        viewHolder.tvClientAddress.setTextColor(color);
        viewHolder.tvServiceId.setTextColor(color);
        viewHolder.tvServiceIdLabel.setTextColor(color);
    }

}
