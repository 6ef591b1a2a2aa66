/*
 * Fills the header of a finished-task screen from a TaskDetail_V4 and handles taps on its rows.
 * The entity is stored by setEntity, and initViewData then runs five setters that show or hide
 * sections, writing only the fields that are non-empty. The views, taskDetailV4, showsDatas and
 * mClipboardManager are inherited from HeaderInit. Header labels go into seven text slots, filled
 * in order by setSignInfo and then shown or hidden by showSignCheck. Copying the service order
 * number sets a flag that the clipboard listener consumes, so only copies started here produce the
 * success toast.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.v4.header;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.LogisticsInfoListBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.taskdetail.v4.Info.dialog.DialogProcess;
import com.mivaro.cus.mvp.ui.taskdetail.v4.dialog.PromiseDialog;
import com.mivaro.cus.mvp.util.ClientUtils;
import com.mivaro.cus.mvp.util.FormatUtil;
import com.mivaro.cus.utils.DensityUtils;
import com.mivaro.cus.utils.StringUtils;
import com.mivaro.cus.utils.T;

public class HeaderFragment extends HeaderInit implements View.OnClickListener, ClipboardManager.OnPrimaryClipChangedListener {
    /**
     * True from the moment this fragment copies the order number until the next primary clip
     * change is reported. This stops clip changes made by other apps from showing the toast.
     */
    private boolean mCopyPending;

    /**
     * Only stores the reference and does not touch any views. initViewData must run afterwards for
     * the new data to appear.
     */
    public void setEntity(TaskDetail_V4 entityIn) {
        this.taskDetailV4 = entityIn;
    }


    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        // One listener serves all seven views, and onClick dispatches on the view id. Any view
        // registered here without a matching case falls into the empty default branch.
        itemInfoProcess.setOnClickListener(this);
        itemInfoAddress.setOnClickListener(this);
        itemInfoServicesCopy.setOnClickListener(this);
        productInfoRl.setOnClickListener(this);
        taskFinishWorkInfoRl.setOnClickListener(this);
        headerInfoLine1.setOnClickListener(this);
        headerInfoLine2.setOnClickListener(this);
        // While registered, a change to the primary clip triggers the success toast only after a
        // copy made by this fragment. It is unregistered in onDestroy.
        mClipboardManager.addPrimaryClipChangedListener(this);
    }

    @Override
    public void initViewData() {
        // Every setter reads taskDetailV4. setItemInfo also refills showsDatas, which the process
        // dialog in onClick later displays.
        setInfoHead();
        setReason();
        setProductInfo();
        setItemInfo();
        setItemWork();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_info_line_1:
            case R.id.header_info_line_2:
                // Both label rows open the same dialog, whichever labels they happen to hold.
                new PromiseDialog(getContext()).show();
                break;
            case R.id.item_info_process:
                // The list is sorted in place, and the dialog receives that same list. It holds
                // the copy made by setItemInfo, and the row is only visible when that copy was
                // filled.
                sortListByTime(showsDatas);
                new DialogProcess(getContext(), showsDatas).show();
                break;
            case R.id.item_info_services_copy:
                // The copied text is read from the order number view, so it is whatever
                // setItemInfo last wrote there.
                ClipData myClip = ClipData.newPlainText("serviceId", itemInfoServicesOrder.getText().toString());
                // The flag is raised before setPrimaryClip, so the change callback already sees it
                // when it fires.
                mCopyPending = true;
                mClipboardManager.setPrimaryClip(myClip);
                break;
            case R.id.product_info_rl:
                // isShown is also false when an ancestor is hidden. In that case a tap takes the
                // expand branch and sets the expanded icon. Each branch pairs a visibility with
                // its icon drawable.
                if (llDetailSpxq.isShown()) {
                    llDetailSpxq.setVisibility(View.GONE);
                    imgPullUpSpxq.setBackgroundResource(R.drawable.click_done_default);
                } else {
                    llDetailSpxq.setVisibility(View.VISIBLE);
                    imgPullUpSpxq.setBackgroundResource(R.drawable.click_done);
                }
                break;
            case R.id.task_finish_work_info_rl:
                // Same toggle as the product row, applied to the work info frame and its icon.
                if (itemWorkOutFrame.isShown()) {
                    itemWorkOutFrame.setVisibility(View.GONE);
                    moduleFinishWorkInfoIv.setBackgroundResource(R.drawable.click_done_default);
                } else {
                    itemWorkOutFrame.setVisibility(View.VISIBLE);
                    moduleFinishWorkInfoIv.setBackgroundResource(R.drawable.click_done);
                }
                break;
            default:
                break;
        }
    }

    public void setItemInfo() {
        if (taskDetailV4 != null) {
            // getBasicInfo is dereferenced without a check, so a non-null entity with no basic
            // info throws here. The name passes through StringUtils.insensiteName before it is
            // displayed.
            String srvName = taskDetailV4.getBasicInfo().getConsignee();
            itemInfoName.setText(StringUtils.insensiteName(srvName));
            //以下状态显示脱敏地址
            if ("E0024".equals(taskDetailV4.getStatusCode()) || "E0006".equals(taskDetailV4.getStatusCode()) || "E0008".equals(taskDetailV4.getStatusCode()) || "E0009".equals(taskDetailV4.getStatusCode())) {
                itemInfoAddress.setText(ClientUtils.getEncryptAddr(taskDetailV4.getBasicInfo().getSrvAddress()));
            } else {
                // Because equals is called on the literal, a null status code does not throw. It
                // simply falls into this branch and goes through getClearAddr.
                itemInfoAddress.setText(ClientUtils.getClearAddr(taskDetailV4.getBasicInfo().getSrvAddress()));
            }
            itemInfoServicesOrder.setText(taskDetailV4.getBasicInfo().getOrderId());
            // TextUtils.isEmpty treats null and "" alike, so either one hides the whole row rather
            // than showing an empty value. The same rule applies to the appointment and cancel
            // rows.
            if (!TextUtils.isEmpty(taskDetailV4.getBasicInfo().getLatestAssignmengtTime())) {
                itemInfoSendTimeRl.setVisibility(View.VISIBLE);
                itemInfoSendTime.setText(taskDetailV4.getBasicInfo().getLatestAssignmengtTime());
            } else {
                itemInfoSendTimeRl.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(taskDetailV4.getSrvTime())) {
                itemInfoAppointmentTimeRl.setVisibility(View.VISIBLE);
                itemInfoAppointmentTime.setText(taskDetailV4.getSrvTime());
            } else {
                itemInfoAppointmentTimeRl.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(taskDetailV4.getBasicInfo().getCancelTime())) {
                itemInfoCancelTimeRl.setVisibility(View.VISIBLE);
                itemInfoCancelTime.setText(taskDetailV4.getBasicInfo().getCancelTime());
            } else {
                // When there is no cancel time, the appointment frame is resized to 98 dp instead.
                // The cast assumes that the frame's layout params are RelativeLayout params. When
                // the fragment has no activity, the resize is skipped, but the cancel row below is
                // still hidden.
                try {
                    if (getActivity() != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemInfoAppointmentFrame.getLayoutParams();
                        layoutParams.height = DensityUtils.dp2px(getActivity(), 98);
                        itemInfoAppointmentFrame.setLayoutParams(layoutParams);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                itemInfoCancelTimeRl.setVisibility(View.GONE);
            }
            // A null or empty logistics list hides the process row and never reaches get(0).
            if (taskDetailV4.getBasicInfo().getLogisticsInfoList() != null && taskDetailV4.getBasicInfo().getLogisticsInfoList().size() > 0) {
                itemInfoProcess.setVisibility(View.VISIBLE);
                // Sorting happens in place on the entity's own list, so get(0) below is the first
                // entry in the order set by sortListByTime.
                sortListByTime(taskDetailV4.getBasicInfo().getLogisticsInfoList());
                LogisticsInfoListBean itemWorkBean = taskDetailV4.getBasicInfo().getLogisticsInfoList().get(0);
                // Status code "1101" swaps in a fixed message. Every other code shows the entry's
                // own message text.
                if ("1101".equals(itemWorkBean.getStatusCode())) {
                    itemInfoProcessTv.setText("【示例配送】送货服务已完成，您可以联系顾客上门作业！");
                } else {
                    itemInfoProcessTv.setText(itemWorkBean.getMessage());
                }
                itemInfoProcessTime.setText(taskDetailV4.getBasicInfo().getLogisticsInfoList().get(0).getTime());
                // The list is cleared before copying, so repeated initViewData calls do not stack
                // duplicate entries in the dialog list.
                showsDatas.clear();
                showsDatas.addAll(taskDetailV4.getBasicInfo().getLogisticsInfoList());
                // The bottom padding is 0 while the process row is visible and 12 dp when it is
                // hidden.
                line2.setPadding(0, 0, 0, 0);
            } else {
                itemInfoProcess.setVisibility(View.GONE);
                try {
                    if (getActivity() != null) {
                        line2.setPadding(0, 0, 0, DensityUtils.dp2px(getActivity(), 12));
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置商品信息
     */
    private void setProductInfo() {
        // Each field is written only when it is non-empty. An empty field leaves the view with
        // whatever text it already had, whether from layout or from an earlier call.
        if (isShowProductInfo()) {
            productInfoTopFrame.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(taskDetailV4.getOrderSource())) {
                taskDetailFinishedXdqd.setText(taskDetailV4.getOrderSource());
            }
            if (!TextUtils.isEmpty(taskDetailV4.getSrvCmmdtyName())) {
                taskDetailFinishedSpmc.setText(taskDetailV4.getSrvCmmdtyName());
            }
            if (!TextUtils.isEmpty(taskDetailV4.getCmmdtyName())) {
                taskDetailFinishedFwsp.setText(taskDetailV4.getCmmdtyName());
            }
            if (!TextUtils.isEmpty(taskDetailV4.getCreatedTime())) {
                taskDetailFinishedGjrq.setText(taskDetailV4.getCreatedTime());
            }
            if (!TextUtils.isEmpty(taskDetailV4.getOperateTime())) {
                taskDetailFinishedShrq.setText(taskDetailV4.getOperateTime());
            }
            if (!TextUtils.isEmpty(taskDetailV4.getSapOrderType())) {
                taskDetailFinishedFwlx.setText(taskDetailV4.getSapOrderType());
            }
            if (!TextUtils.isEmpty(taskDetailV4.getInnerMachineNumber())) {
                taskDetailFinishedNjh.setText(taskDetailV4.getInnerMachineNumber());
            }
            if (!TextUtils.isEmpty(taskDetailV4.getOuterMachineNumber())) {
                taskDetailFinishedWjh.setText(taskDetailV4.getOuterMachineNumber());
            }
            if (!TextUtils.isEmpty(taskDetailV4.getServiceCardNumber())) {
                taskDetailFinishedFwkqh.setText(taskDetailV4.getServiceCardNumber());
            }
            // This reads the same getCmmdtyName value that was written to taskDetailFinishedFwsp
            // above.
            if (!TextUtils.isEmpty(taskDetailV4.getCmmdtyName())) {
                taskDetailFinishedSpgg.setText(taskDetailV4.getCmmdtyName());
            }
            if (!TextUtils.isEmpty(taskDetailV4.getFaultTypeCodeDec())) {
                taskDetailFinishedGzms.setText(taskDetailV4.getFaultTypeCodeDec());
            }
            if (!TextUtils.isEmpty(taskDetailV4.getMaintenanceMeasureDec())) {
                taskDetailFinishedWxcs.setText(taskDetailV4.getMaintenanceMeasureDec());
            }
            // getJobInfo is dereferenced without a null check. The QA type code goes through
            // getServiceSign before it is displayed.
            if (!TextUtils.isEmpty(taskDetailV4.getJobInfo().getCmmdtyQaType())) {
                taskDetailFinishedNzbs.setText(getServiceSign(taskDetailV4.getJobInfo().getCmmdtyQaType()));
            }
            if (!TextUtils.isEmpty(taskDetailV4.getSrvMemo())) {
                taskDetailFinishedRemark.setText(taskDetailV4.getSrvMemo());
            }
        } else {
            productInfoTopFrame.setVisibility(View.GONE);
        }

    }

    /**
     * 设置另约或取消原因
     */
    private void setReason() {
        // The another-date reason wins whenever it is non-empty. The cancel reason is used only
        // otherwise. If both are empty, the section stays visible with its earlier text. The
        // remark is written even when it is empty.
        if (isShowReasonFrame()) {
            moduleCancelRl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(taskDetailV4.getJobInfo().getAnotherDateReasonDesc())) {
                cancelReasonTv.setText("另约原因");
                cancelReasonContent.setText(taskDetailV4.getJobInfo().getAnotherDateReasonDesc());
                cancelRemarkTvContent.setText(taskDetailV4.getJobInfo().getAnotherDateReasonRemark());
            } else if (!TextUtils.isEmpty(taskDetailV4.getJobInfo().getCancelCodeDec())) {
                cancelReasonTv.setText("取消原因");
                cancelReasonContent.setText(taskDetailV4.getJobInfo().getCancelCodeDec());
                cancelRemarkTvContent.setText(taskDetailV4.getJobInfo().getCancelCodeRemark());
            }
        } else {
            moduleCancelRl.setVisibility(View.GONE);
        }
    }


    /**
     * 设置头视图信息
     */
    protected void setInfoHead() {
        // setSignInfo puts each new label into the first slot whose text is empty. The slots' text
        // on entry therefore decides where labels land, and initLabels runs before any label is
        // added.
        initLabels();
        if (taskDetailV4 != null) {
//Zzjsdbs 为 1 时为橙色，否则为蓝色
            if ("1".equals(taskDetailV4.getBasicInfo().getZzjsdbs())) {
                infoHeadRead.setBackgroundColor(Color.parseColor("#ff6029"));
            } else {
                infoHeadRead.setBackgroundColor(Color.parseColor("#017dda"));
            }
//            商品名称
            infoHeadSignInfo.setText(taskDetailV4.getSrvCmmdtyName());
            // This must run before showSignCheck, because showSignCheck derives each slot's
            // visibility from the text that has just been written.
            initHeaderSign();
            showSignCheck();
            // Example: a distance of "3.5" becomes "3.5 km". A null or empty distance shows "0
            // km".
            String distance = TextUtils.isEmpty(taskDetailV4.getDistance()) ? "0 km" : taskDetailV4.getDistance() + " km";
            infoNavDistance.setText(distance);
            // When srvTime is empty, the navigation time view keeps its previous text.
            if (!TextUtils.isEmpty(taskDetailV4.getSrvTime())) {
                infoNavTime.setText(FormatUtil.formatShowTime(taskDetailV4.getSrvTime()));
            }
        }

    }

    /**
     * 设置标签显示
     */
    private void showSignCheck() {
        // Visibility follows text alone. notPay is shown only when an earlier step gave it text.
        if (!TextUtils.isEmpty(notPay.getText().toString())) {
            notPay.setVisibility(View.VISIBLE);
        } else {
            notPay.setVisibility(View.GONE);
        }
        boolean isRHaveChild = false;
        if (label1Content.getText().toString().length() > 0) {
            label1.setVisibility(View.VISIBLE);
            isRHaveChild = true;
        } else {
            label1.setVisibility(View.GONE);
        }
        if (label2Content.getText().toString().length() > 0) {
            label2.setVisibility(View.VISIBLE);
            isRHaveChild = true;
        } else {
            label2.setVisibility(View.GONE);
        }
        if (label3Content.getText().toString().length() > 0) {
            label3.setVisibility(View.VISIBLE);
            isRHaveChild = true;
        } else {
            label3.setVisibility(View.GONE);
        }
        if (label4Content.getText().toString().length() > 0) {
            label4.setVisibility(View.VISIBLE);
            isRHaveChild = true;
        } else {
            label4.setVisibility(View.GONE);
        }
        boolean isRHaveChild5 = false;
        if (isRHaveChild) {
            headerInfoLine1.setVisibility(View.VISIBLE);
        } else {
            headerInfoLine1.setVisibility(View.GONE);
        }

        if (label5Content.getText().toString().length() > 0) {
            label5.setVisibility(View.VISIBLE);
            isRHaveChild5 = true;
        } else {
            label5.setVisibility(View.GONE);
        }
        if (label6Content.getText().toString().length() > 0) {
            label6.setVisibility(View.VISIBLE);
            isRHaveChild5 = true;
        } else {
            label6.setVisibility(View.GONE);
        }
        if (label7Content.getText().toString().length() > 0) {
            label7.setVisibility(View.VISIBLE);
            isRHaveChild5 = true;
        } else {
            label7.setVisibility(View.GONE);
        }
        if (isRHaveChild5) {
            headerInfoLine2.setVisibility(View.VISIBLE);
        } else {
            headerInfoLine2.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标签
     */
    private void initHeaderSign() {
//      免费类型
        if ("X".equals(taskDetailV4.getServiceSale())) {
            // notPay can be overwritten below. For a ZS24 order with ChageType "5", the later
            // assignment replaces this text.
            notPay.setText("免收费");
        }
        if (!TextUtils.isEmpty(taskDetailV4.getOrderSource())) {
//            工单来源
            setSignInfo(taskDetailV4.getOrderSource());
        }
        // Each literal equals check also handles null, so the outer isEmpty checks do not change
        // the result.
        if (!TextUtils.isEmpty(taskDetailV4.getIntegratedDeliFlag())) {
            if ("1".equals(taskDetailV4.getIntegratedDeliFlag())) {
//                送装一体
                setSignInfo("送装一体");
            }
        }
        if (!TextUtils.isEmpty(taskDetailV4.getServiceSale())) {
            if ("X".equals(taskDetailV4.getServiceSale())) {
//                服务商品销售
                setSignInfo("服务商品销售");
            }
        }
        if (!TextUtils.isEmpty(taskDetailV4.getWdPayType())) {
            if ("X".equals(taskDetailV4.getWdPayType())) {
//                信息费
                setSignInfo("信息费");
            }
        }
//        是否有收旧
        if (!TextUtils.isEmpty(taskDetailV4.getSapOrderType()) || !TextUtils.isEmpty(taskDetailV4.getChageType())) {
            if ("ZS24".equals(taskDetailV4.getSapOrderType()) && "5".equals(taskDetailV4.getChageType())) {
                setSignInfo("以旧换新");
                notPay.setText("免付费");
            } else if ("ZS24".equals(taskDetailV4.getSapOrderType())) {
                setSignInfo("收旧");
            }
        }
        if ("ZS25".equals(taskDetailV4.getSapOrderType())) {
            setSignInfo("买断");
        }
    }

    /**
     * A message is written into the first slot with empty text. When all seven slots are full, the
     * message is dropped without notice.
     */
    private void setSignInfo(String message) {
        if (TextUtils.isEmpty(label1Content.getText().toString())) {
            label1Content.setText(message);
            return;
        } else if (TextUtils.isEmpty(label2Content.getText().toString())) {
            label2Content.setText(message);
            return;
        } else if (TextUtils.isEmpty(label3Content.getText().toString())) {
            label3Content.setText(message);
            return;
        } else if (TextUtils.isEmpty(label4Content.getText().toString())) {
            label4Content.setText(message);
            return;
        } else if (TextUtils.isEmpty(label5Content.getText().toString())) {
            label5Content.setText(message);
            return;
        } else if (TextUtils.isEmpty(label6Content.getText().toString())) {
            label6Content.setText(message);
            return;
        } else if (TextUtils.isEmpty(label7Content.getText().toString())) {
            label7Content.setText(message);
            return;
        }
    }

    /**
     * 设置作业信息
     */
    public void setItemWork() {
        if (taskDetailV4 != null) {
            // The order-type section is hidden only when all three fields are empty. If any one is
            // set, all three views are written, and the empty fields clear any stale text.
            if (TextUtils.isEmpty(taskDetailV4.getJobInfo().getSapOrderTypeDesc()) &&
                    TextUtils.isEmpty(taskDetailV4.getJobInfo().getFaultTypeCodeDec()) &&
                    TextUtils.isEmpty(taskDetailV4.getJobInfo().getSrvMemo())) {
                itemWrokOrderType.setVisibility(View.GONE);
                itemWrokOrderSignLine.setVisibility(View.GONE);
            } else {
                itemWrokOrderType.setVisibility(View.VISIBLE);
                itemWrokOrderSignLine.setVisibility(View.VISIBLE);
                workOrderInfo.setText(taskDetailV4.getJobInfo().getSapOrderTypeDesc());
                workDescInfo.setText(taskDetailV4.getJobInfo().getFaultTypeCodeDec());
                workServicesRemarkInfo.setText(taskDetailV4.getJobInfo().getSrvMemo());
            }
            // Same rule with four fields. getServiceSign receives the QA type even when that type
            // is empty and another field is set.
            if (TextUtils.isEmpty(taskDetailV4.getJobInfo().getCmmdtyQaType()) &&
                    TextUtils.isEmpty(taskDetailV4.getJobInfo().getCreatedTime()) &&
                    TextUtils.isEmpty(taskDetailV4.getJobInfo().getCmmdtyBandDec()) &&
                    TextUtils.isEmpty(taskDetailV4.getJobInfo().getCmmdtyName())) {
                itemWrokOrderSign.setVisibility(View.GONE);
            } else {
                itemWrokOrderSign.setVisibility(View.VISIBLE);
                workServiceSignInfo.setText(getServiceSign(taskDetailV4.getJobInfo().getCmmdtyQaType()));
                workGetTimeInfo.setText(taskDetailV4.getJobInfo().getCreatedTime());
                workProductLevelInfo.setText(taskDetailV4.getJobInfo().getCmmdtyBandDec());
                workProductTypeInfo.setText(taskDetailV4.getJobInfo().getCmmdtyName());
            }
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        // Clip changes that this fragment did not start return here without a toast.
        if (!mCopyPending) {
            return;
        }
        // The flag is cleared before showing the toast, so one copy produces at most one toast.
        mCopyPending = false;
        T.showSuccess(getContext(), "服务订单号复制成功");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initViewsAndEvents. Without this, the clipboard manager
        // would keep calling back into a destroyed fragment.
        mClipboardManager.removePrimaryClipChangedListener(this);
    }
}
