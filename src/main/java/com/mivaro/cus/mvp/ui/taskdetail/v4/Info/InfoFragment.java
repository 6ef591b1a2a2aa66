/*
 * Fills the job-info page of the task detail screen from a TaskDetail_V4 object. The object is
 * passed in through setEntity, which must run before initViewData because both drawing steps read
 * that field. initViewData first draws the header: it clears seven tag slots, fills them in a
 * fixed order through setSignInfo, and then shows or hides each slot and its row by whether it
 * holds text. It then draws the order section at the bottom. Taps on the address, the logistics
 * row, the copy button or either tag row open navigation, a logistics dialog, the clipboard or a
 * promise dialog. A clipboard listener is added in initTools and removed in onDestroy, and it
 * shows a toast only when the new clip carries this fragment's label.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.Info;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.taskdetail.v4.Info.dialog.DialogProcess;
import com.mivaro.cus.mvp.ui.taskdetail.v4.dialog.PromiseDialog;
import com.mivaro.cus.mvp.util.ClientUtils;
import com.mivaro.cus.mvp.util.FormatUtil;
import com.mivaro.cus.utils.DensityUtils;
import com.mivaro.cus.utils.StringUtils;
import com.mivaro.cus.utils.T;

/**
 * describe:作业信息
 */

public class InfoFragment extends InfoInit implements View.OnClickListener, ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * 传入实体
     *
     * @param taskDetailV4
     */
    public void setEntity(TaskDetail_V4 taskDetailV4) {
        // Only stores the reference; nothing on screen changes until initViewData runs.
        this.taskDetailV4 = taskDetailV4;
    }

    /**
     * 展示实体内容
     */
    @Override
    public void initViewData() {
        setInfoHead();//设置Info头部展示内容
        setItemInfo();//设置最下方订单信息展示内容
    }

    @Override
    protected void initTools() {
        // The listener is added here and removed in onDestroy. It is called for clips from any
        // source, which is why onPrimaryClipChanged filters by label.
        mClipboardManager.addPrimaryClipChangedListener(this);
        // This presenter is what the address tap in onClick uses to start navigation.
        infoPresenter = new InfoPresenter(getContext());
    }

    @Override
    protected void initViewsAndEvents(View v) {
        super.initViewsAndEvents(v);
        itemInfoProcess.setOnClickListener(this);
        itemInfoAddress.setOnClickListener(this);
        itemInfoServicesCopy.setOnClickListener(this);
        headerInfoLine1.setOnClickListener(this);
        headerInfoLine2.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener so the clipboard service stops calling into this fragment after it
        // is destroyed.
        mClipboardManager.removePrimaryClipChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_info_address:
                // The device's current app-wide position is the origin and the order's service
                // coordinates are the destination. The label always uses the unmasked address,
                // even when setItemInfo shows the masked one for the current status.
                infoPresenter.startNav(CusServiceApplication.latitude, CusServiceApplication.longitude
                        , taskDetailV4.getBasicInfo().getLat(), taskDetailV4.getBasicInfo().getLng()
                        , ClientUtils.getClearAddr(taskDetailV4.getBasicInfo().getSrvAddress()));
                break;
            case R.id.item_info_process:
                // This row is visible only when setItemInfo found logistics entries, so showsDatas
                // holds that copy here. It is reordered again before the dialog receives it.
                sortListByTime(showsDatas);
                new DialogProcess(getContext(), showsDatas).show();
                break;
            case R.id.item_info_services_copy://复制订单号
                // This label is the marker that onPrimaryClipChanged checks, so both strings must
                // change together or the success toast stops appearing. The copied text is
                // whatever setItemInfo last put in the order field.
                ClipData newOrderId = ClipData.newPlainText("serviceId_InfoFragment", itemInfoServicesOrder.getText().toString());
                mClipboardManager.setPrimaryClip(newOrderId);
                break;
            case R.id.header_info_line_1:
            case R.id.header_info_line_2:
                // Both tag rows open the same dialog, and a new instance is built on each tap.
                PromiseDialog promiseDialog = new PromiseDialog(getContext());
                promiseDialog.show();
                break;
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipDescription clipDescription = mClipboardManager.getPrimaryClipDescription();
        // The label starts empty, so a missing description or a description without a label never
        // matches the check below.
        String label = "";
        if (clipDescription != null) {
            if (clipDescription.getLabel() != null) {
                label = clipDescription.getLabel().toString();
            }
        }
        // Clips from other apps or other fields also arrive here; only clips made by the copy
        // button raise the toast.
        if (TextUtils.equals("serviceId_InfoFragment", label)) {
            T.showSuccess(getActivity(), "服务订单号复制成功");
        }
    }

    /**
     * 设置 info 头部展示内容
     */
    private void setInfoHead() {
        // Clearing comes first because setSignInfo fills only empty slots; without it, tags from a
        // previous entity would stay and push new ones into later slots.
        initLabels();//初始化标签
        if (taskDetailV4 != null) {
            // Only the exact string "1" selects the first colour; any other value, null included,
            // falls through to the second.
            if ("1".equals(taskDetailV4.getBasicInfo().getZzjsdbs())) {//标识为1时头部为红色
                infoHeadRead.setBackgroundColor(Color.parseColor("#ff6029"));
            } else {
                infoHeadRead.setBackgroundColor(Color.parseColor("#017dda"));
            }
            String name = taskDetailV4.getBasicInfo().getConsignee();
            itemInfoName.setText(StringUtils.insensiteName(name));

            infoHeadSignInfo.setText(taskDetailV4.getSrvCmmdtyName());
            // Tags must be filled before showSignCheck, because it decides visibility only from
            // the text set here.
            initHeaderSign();
            showSignCheck();
            // An empty or null distance shows "0 km"; otherwise the raw string gets a " km"
            // suffix, so "3.2" becomes "3.2 km". updateNavDistance then receives the same view
            // with this text already in place.
            String distance = TextUtils.isEmpty(taskDetailV4.getDistance()) ? "0 km" : taskDetailV4.getDistance() + " km";
            infoNavDistance.setText(distance);
            updateNavDistance(taskDetailV4, infoNavDistance);
            // Without a service time, the time view keeps whatever text it had before.
            if (!TextUtils.isEmpty(taskDetailV4.getSrvTime())) {
                infoNavTime.setText(FormatUtil.formatShowTime(taskDetailV4.getSrvTime()));
            }
        }
    }

    /**
     * Visibility follows text only. A slot shows when its text is non-empty, row 1 shows when any
     * of slots 1–4 shows, and row 2 shows when any of slots 5–7 does. Example: three tags fill
     * slots 1–3, so row 1 shows three tags and row 2 is hidden.
     */
    private void showSignCheck() {//显示签头
        // The fee tag is visible only when initHeaderSign left text in it.
        if (!TextUtils.isEmpty(notPay.getText().toString() )) {
            notPay.setVisibility(View.VISIBLE);
        } else {
            notPay.setVisibility(View.GONE);
        }
        boolean showLine1 = false;
        if (label1Content.getText().toString().length() > 0) {
            label1.setVisibility(View.VISIBLE);
            showLine1 = true;
        } else {
            label1.setVisibility(View.GONE);
        }
        if (label2Content.getText().toString().length() > 0) {
            label2.setVisibility(View.VISIBLE);
            showLine1 = true;
        } else {
            label2.setVisibility(View.GONE);
        }
        if (label3Content.getText().toString().length() > 0) {
            label3.setVisibility(View.VISIBLE);
            showLine1 = true;
        } else {
            label3.setVisibility(View.GONE);
        }
        if (label4Content.getText().toString().length() > 0) {
            label4.setVisibility(View.VISIBLE);
            showLine1 = true;
        } else {
            label4.setVisibility(View.GONE);
        }
        if (showLine1) {
            headerInfoLine1.setVisibility(View.VISIBLE);
        } else {
            headerInfoLine1.setVisibility(View.GONE);
        }
        boolean showLine2 = false;
        if (label5Content.getText().toString().length() > 0) {
            label5.setVisibility(View.VISIBLE);
            showLine2 = true;
        } else {
            label5.setVisibility(View.GONE);
        }
        if (label6Content.getText().toString().length() > 0) {
            label6.setVisibility(View.VISIBLE);
            showLine2 = true;
        } else {
            label6.setVisibility(View.GONE);
        }
        if (label7Content.getText().toString().length() > 0) {
            label7.setVisibility(View.VISIBLE);
            showLine2 = true;
        } else {
            label7.setVisibility(View.GONE);
        }
        if (showLine2) {
            headerInfoLine2.setVisibility(View.VISIBLE);
        } else {
            headerInfoLine2.setVisibility(View.GONE);
        }
    }

    /**
     * 头部签头展示 逻辑
     */
    private void initHeaderSign() {
        // Reset so that fee text from a previous entity cannot stay on screen.
        notPay.setText("");
        if ("X".equals(taskDetailV4.getServiceSale())) {//服务商品销售免收费
            notPay.setText("免收费");
        }
        // The order of the checks below sets the tag order: order source first, then 送装一体, 服务商品销售,
        // 信息费, then 收旧 or 以旧换新, and finally 买断.
        if (!TextUtils.isEmpty(taskDetailV4.getOrderSource())) {//订单来源签头
            setSignInfo(taskDetailV4.getOrderSource());
        }
        if (!TextUtils.isEmpty(taskDetailV4.getIntegratedDeliFlag()) //送装一体签头
                && "1".equals(taskDetailV4.getIntegratedDeliFlag())) {
            setSignInfo("送装一体");
        }
        if (!TextUtils.isEmpty(taskDetailV4.getServiceSale())//服务商品销售签头
                && "X".equals(taskDetailV4.getServiceSale())) {
            setSignInfo("服务商品销售");
        }
        if (!TextUtils.isEmpty(taskDetailV4.getWdPayType())//信息费
                && "X".equals(taskDetailV4.getWdPayType())) {
            setSignInfo("信息费");
        }
        // This branch is entered when either field is set, but it adds a tag only for order type
        // ZS24. With charge type "5" the tag is 以旧换新 and notPay becomes 免付费, replacing any 免收费 set
        // above; with any other charge type the tag is 收旧.
        if (!TextUtils.isEmpty(taskDetailV4.getSapOrderType())//收旧签头
                || !TextUtils.isEmpty(taskDetailV4.getChageType())) {
            if ("ZS24".equals(taskDetailV4.getSapOrderType())
                    && "5".equals(taskDetailV4.getChageType())) {
                setSignInfo("以旧换新");//以旧换新

                notPay.setText("免付费");
            } else if ("ZS24".equals(taskDetailV4.getSapOrderType())) { //收旧
                setSignInfo("收旧");//收旧
            }
        }
        // This check stands apart from the one above, so ZS25 adds 买断 whatever the charge type is.
        if ("ZS25".equals(taskDetailV4.getSapOrderType())) {//买断
            setSignInfo("买断");//买断
        }
    }

    /**
     * 设置签头内容
     */
    private void setSignInfo(String info) {
        // Puts info into the first empty slot of the seven. Example: with slots 1 and 2 filled,
        // info lands in slot 3. Once all seven hold text, any further tag is dropped without
        // notice.
        if (TextUtils.isEmpty(label1Content.getText().toString())) {//如果 label1 为空 标签1 信息为info
            label1Content.setText(info);
        } else if (TextUtils.isEmpty(label2Content.getText().toString())) {//如果 label2 为空 标签2 信息为info
            label2Content.setText(info);
        } else if (TextUtils.isEmpty(label3Content.getText().toString())) {//如果 label3 为空 标签3 信息为info
            label3Content.setText(info);
        } else if (TextUtils.isEmpty(label4Content.getText().toString())) {//如果 label4 为空 标签4 信息为info
            label4Content.setText(info);
        } else if (TextUtils.isEmpty(label5Content.getText().toString())) {//如果 label5 为空 标签5 信息为info
            label5Content.setText(info);
        } else if (TextUtils.isEmpty(label6Content.getText().toString())) {//如果 label6 为空 标签6 信息为info
            label6Content.setText(info);
        } else if (TextUtils.isEmpty(label7Content.getText().toString())) {//如果 label7 为空 标签7 信息为info
            label7Content.setText(info);
        }
    }

    /**
     * 初始化 标签内容
     */
    private void initLabels() {
        label1Content.setText("");
        label2Content.setText("");
        label3Content.setText("");
        label4Content.setText("");
        label5Content.setText("");
        label6Content.setText("");
        label7Content.setText("");
    }

    /**
     * 设置最下方订单信息展示内容
     */
    public void setItemInfo() {
        // With no entity, nothing in this section is updated. For the address: status E0008 is in
        // the list, the negation makes the condition false, and getEncryptAddr is used; any status
        // outside the four, null included, uses getClearAddr.
        if (taskDetailV4 != null) {
            //状态为 E0024 E0006 E0008 E0009 时展示脱敏地址，其余展示完整地址
            initNavSign(!("E0024".equals(taskDetailV4.getStatusCode())
                    || "E0006".equals(taskDetailV4.getStatusCode())
                    || "E0008".equals(taskDetailV4.getStatusCode())
                    || "E0009".equals(taskDetailV4.getStatusCode()))
                    ? ClientUtils.getClearAddr(taskDetailV4.getBasicInfo().getSrvAddress())
                    : ClientUtils.getEncryptAddr(taskDetailV4.getBasicInfo().getSrvAddress()));
            // The copy button later reads this view's text, not the entity.
            itemInfoServicesOrder.setText(taskDetailV4.getBasicInfo().getOrderId());
            //派单时间
            if (!TextUtils.isEmpty(taskDetailV4.getBasicInfo().getLatestAssignmengtTime())) {//派单时间
                itemInfoSendTimeRl.setVisibility(View.VISIBLE);
                itemInfoSendTime.setText(taskDetailV4.getBasicInfo().getLatestAssignmengtTime());
            } else {
                itemInfoSendTimeRl.setVisibility(View.GONE);
            }
            //期望预约时间
            if (!TextUtils.isEmpty(taskDetailV4.getSrvTime())) {//期望预约时间
                itemInfoAppointmentTimeRl.setVisibility(View.VISIBLE);
                itemInfoAppointmentTime.setText(taskDetailV4.getSrvTime());
            } else {
                itemInfoAppointmentTimeRl.setVisibility(View.GONE);
            }
            //取消时间
            if (!TextUtils.isEmpty(taskDetailV4.getBasicInfo().getCancelTime())) {//取消时间
                itemInfoCancelTimeRl.setVisibility(View.VISIBLE);
                itemInfoCancelTime.setText(taskDetailV4.getBasicInfo().getCancelTime());
            } else {
                // When there is no cancel time, the appointment frame is given a fixed height of
                // 98 dp.
                itemInfoCancelTimeRl.setVisibility(View.GONE);
                //修改期望预约时间布局高度
                try {
                    // The dp conversion needs the activity, so the height change is skipped while
                    // the fragment is detached.
                    if (getActivity() != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemInfoAppointmentFrame.getLayoutParams();
                        layoutParams.height = DensityUtils.dp2px(getActivity(), 98.0F);
                        itemInfoAppointmentFrame.setLayoutParams(layoutParams);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            //物流信息
            if (taskDetailV4.getBasicInfo().getLogisticsInfoList() != null
                    && taskDetailV4.getBasicInfo().getLogisticsInfoList().size() > 0) {
                itemInfoProcess.setVisibility(View.VISIBLE);
                // The list is reordered in place, and entry 0 then fills the summary text and
                // time.
                sortListByTime(taskDetailV4.getBasicInfo().getLogisticsInfoList());// 物流信息排序取最新一条
                itemInfoProcessTv.setText(taskDetailV4.getBasicInfo().getLogisticsInfoList().get(0).getMessage());
                itemInfoProcessTime.setText(taskDetailV4.getBasicInfo().getLogisticsInfoList().get(0).getTime());
                // Cleared and refilled from the same reordered list, so the dialog opened in
                // onClick gets this data. When there are no entries, showsDatas is left as it was.
                showsDatas.clear();
                showsDatas.addAll(taskDetailV4.getBasicInfo().getLogisticsInfoList());
                // line2 has no bottom padding while the logistics row shows, and 12 dp of bottom
                // padding when the row is hidden.
                line2.setPadding(0, 0, 0, 0);
            } else {//不显示物流信息
                itemInfoProcess.setVisibility(View.GONE);
                try {
                    if (getActivity() != null) {
                        line2.setPadding(0, 0, 0, DensityUtils.dp2px(getActivity(), 12.0F));
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
