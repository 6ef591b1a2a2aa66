/*
 * Fills the work tab of a task detail screen from a TaskDetail_V4 entity. It shows a header with
 * the consignee, the service name, up to seven tag chips, the distance and the time, followed by
 * the order block, the service-mark block and the budget breakdown. setEntity must store the
 * entity before WorkInit calls initViewData, which runs setInfoHead and then setItemWork. With no
 * entity, setInfoHead only clears the labels and setItemWork does nothing. Tags are written by
 * setSignInfo into the first empty of seven label TextViews, and showSignCheck then hides each
 * empty label and any chip row left with none. Tapping either chip row opens a PromiseDialog.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.work;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.BudgetPrice;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.taskdetail.v4.dialog.PromiseDialog;
import com.mivaro.cus.mvp.util.FormatUtil;
import com.mivaro.cus.utils.StringUtils;

import java.util.List;

public class WorkFragment extends WorkInit implements View.OnClickListener{
    /**
     * Only stores the entity; the views change only when initViewData runs, so a call after the
     * view is built shows nothing new until initViewData is called again.
     */
    public void setEntity(TaskDetail_V4 taskDetailV4) {
        this.taskDetailV4 = taskDetailV4;
    }

    @Override
    protected void initEvent() {
        // Both chip rows share this fragment as their listener, and onClick handles either id.
        headerInfoLine1.setOnClickListener(this);
        headerInfoLine2.setOnClickListener(this);
    }

    @Override
    public void initViewData() {
        //类型/标记/导航
        setInfoHead();
        //工单/服务标记/费用

        setItemWork();
    }

    /**
     * Clears the seven label slots first so tags from an earlier call are not kept, then fills
     * them before showSignCheck reads their text; swapping those two calls would hide every chip.
     * getBasicInfo must be non-null whenever the entity is set.
     */
    public void setInfoHead() {
        initLabels();
        if (taskDetailV4 != null) {
            // A Zzjsdbs of exactly "1" selects the first background colour; null or any other
            // value selects the second.
            if ("1".equals(taskDetailV4.getBasicInfo().getZzjsdbs())) {
                infoHeadRead.setBackgroundColor(Color.parseColor("#ff6029"));
            } else {
                infoHeadRead.setBackgroundColor(Color.parseColor("#017dda"));
            }
            String name = taskDetailV4.getBasicInfo().getConsignee();
            itemInfoName.setText(StringUtils.insensiteName(name));
            infoHeadSignInfo.setText(taskDetailV4.getSrvCmmdtyName());

            initHeaderSign();

            showSignCheck();

            // An empty or null distance shows as "0 km"; otherwise " km" is appended to the raw
            // string, so "3.5" becomes "3.5 km".
            String distance = "0 km";
            if (!TextUtils.isEmpty(taskDetailV4.getDistance())) {
                distance = taskDetailV4.getDistance() + " km";
            }

            infoNavDistance.setText(distance);
            updateNavDistance(taskDetailV4, infoNavDistance);


            // With no service time the time view keeps whatever text it already had.
            if (!TextUtils.isEmpty(taskDetailV4.getSrvTime())) {
                infoNavTime.setText(FormatUtil.formatShowTime(taskDetailV4.getSrvTime()));
            }
        }
    }

    /**
     * 根据内容显示item
     */
    private void showSignCheck() {


        // Visibility follows content: notPay shows only while it holds text, each label shows only
        // when its content is non-empty, and a row shows when at least one of its labels does,
        // with labels 1 to 4 deciding headerInfoLine1 and 5 to 7 deciding headerInfoLine2.
        if (!TextUtils.isEmpty(notPay.getText().toString())) {
            //服务收费
            notPay.setVisibility(View.VISIBLE);
        } else {
            //服务收费
            notPay.setVisibility(View.GONE);
        }

        // Becomes true once any of labels 1 to 4 has text; if none do, the whole first row is
        // hidden.
        boolean line1Visibility = false;
        if (label1Content.getText().toString().length() > 0) {
            label1.setVisibility(View.VISIBLE);
            line1Visibility = true;
        } else {
            label1.setVisibility(View.GONE);
        }

        if (label2Content.getText().toString().length() > 0) {
            label2.setVisibility(View.VISIBLE);
            line1Visibility = true;
        } else {
            label2.setVisibility(View.GONE);
        }

        if (label3Content.getText().toString().length() > 0) {
            label3.setVisibility(View.VISIBLE);
            line1Visibility = true;
        } else {
            label3.setVisibility(View.GONE);
        }

        if (label4Content.getText().toString().length() > 0) {
            label4.setVisibility(View.VISIBLE);
            line1Visibility = true;
        } else {
            label4.setVisibility(View.GONE);
        }

        if (line1Visibility) {
            headerInfoLine1.setVisibility(View.VISIBLE);
        } else {
            headerInfoLine1.setVisibility(View.GONE);
        }


        // Same rule for the second row over labels 5 to 7, kept separate so one row can hide while
        // the other shows.
        boolean line2Visibility = false;
        if (label5Content.getText().toString().length() > 0) {
            label5.setVisibility(View.VISIBLE);
            line2Visibility = true;
        } else {
            label5.setVisibility(View.GONE);
        }

        if (label6Content.getText().toString().length() > 0) {
            label6.setVisibility(View.VISIBLE);
            line2Visibility = true;
        } else {
            label6.setVisibility(View.GONE);
        }

        if (label7Content.getText().toString().length() > 0) {
            label7.setVisibility(View.VISIBLE);
            line2Visibility = true;
        } else {
            label7.setVisibility(View.GONE);
        }
        if (line2Visibility) {
            headerInfoLine2.setVisibility(View.VISIBLE);
        } else {
            headerInfoLine2.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化顶部标记和服务信息
     */
    private void initHeaderSign() {
        // Tags are added in a fixed order: order source, 送装一体, 服务商品销售, 信息费, then the ZS24 or ZS25
        // tag, so each takes the next free slot. For example, an order source, an integrated flag
        // of "1" and a sapOrderType of "ZS25" give label1 the source, label2 送装一体 and label3 买断.
        // notPay becomes 免收费 when serviceSale is "X", and the ZS24 trade-in case below overwrites
        // it with 免付费.
        if ("X".equals(taskDetailV4.getServiceSale())) {
            //免收费
            notPay.setText("免收费");
        }

        //单据标签
        if (!TextUtils.isEmpty(taskDetailV4.getOrderSource())) {
            setSignInfo(taskDetailV4.getOrderSource());
        }
        if (!TextUtils.isEmpty(taskDetailV4.getIntegratedDeliFlag()) && "1".equals(taskDetailV4.getIntegratedDeliFlag())) {
            //"送装一体");
            setSignInfo("送装一体");
        }

        //服务商品销售
        if (!TextUtils.isEmpty(taskDetailV4.getServiceSale()) && "X".equals(taskDetailV4.getServiceSale())) {
            //服务商品销售
            setSignInfo("服务商品销售");
        }

        //付费方式
        if (!TextUtils.isEmpty(taskDetailV4.getWdPayType()) && "X".equals(taskDetailV4.getWdPayType())) {
            setSignInfo("信息费");
        }

        //订单类型
        if (!TextUtils.isEmpty(taskDetailV4.getSapOrderType()) || !TextUtils.isEmpty(taskDetailV4.getChageType())) {

            // Both codes must match for 以旧换新; ZS24 with any other chageType, null included, yields
            // 收旧 instead.
            if ("ZS24".equals(taskDetailV4.getSapOrderType()) && "5".equals(taskDetailV4.getChageType())) {
                //ZS24以旧换新
                setSignInfo("以旧换新");
                notPay.setText("免付费");
            } else if ("ZS24".equals(taskDetailV4.getSapOrderType())) {
                //收旧
                setSignInfo("收旧");
            }

        }

        // Runs whatever the block above did, but since sapOrderType cannot equal both ZS24 and
        // ZS25, at most one of these order-type tags is added.
        if ("ZS25".equals(taskDetailV4.getSapOrderType())) {
            //处理回收
            setSignInfo("买断");
        }
    }

    /**
     * 设置顶部标记
     *
     * @param content 具体标记的文字信息
     */
    private void setSignInfo(String content) {
        // Writes into the first of the seven labels whose text is empty, and drops the tag
        // silently once all seven are filled. It relies on initLabels having blanked them,
        // otherwise tags from an earlier fill still occupy slots.
        if (TextUtils.isEmpty(label1Content.getText().toString())) {
            label1Content.setText(content);
        } else if (TextUtils.isEmpty(label2Content.getText().toString())) {
            label2Content.setText(content);
        } else if (TextUtils.isEmpty(label3Content.getText().toString())) {
            label3Content.setText(content);
        } else if (TextUtils.isEmpty(label4Content.getText().toString())) {
            label4Content.setText(content);
        } else if (TextUtils.isEmpty(label5Content.getText().toString())) {
            label5Content.setText(content);
        } else if (TextUtils.isEmpty(label6Content.getText().toString())) {
            label6Content.setText(content);
        } else if (TextUtils.isEmpty(label7Content.getText().toString())) {
            label7Content.setText(content);
        }
    }

    public void setItemWork() {
        // Needs a non-null getJobInfo whenever the entity is set. The order block and its divider
        // show when any of the type description, fault description or memo is non-empty, and then
        // all three are written, empty ones as blank text. The service-mark block follows the same
        // rule over its four fields.
        if (taskDetailV4 != null) {

            //判断显示工单部分，3个全空就隐藏
            if (TextUtils.isEmpty(taskDetailV4.getJobInfo().getSapOrderTypeDesc())
                    && TextUtils.isEmpty(taskDetailV4.getJobInfo().getFaultTypeCodeDec())
                    && TextUtils.isEmpty(taskDetailV4.getJobInfo().getSrvMemo())) {
                itemWrokOrderType.setVisibility(View.GONE);
                itemWrokOrderSignLine.setVisibility(View.GONE);
            } else {
                itemWrokOrderType.setVisibility(View.VISIBLE);
                itemWrokOrderSignLine.setVisibility(View.VISIBLE);
                workOrderInfo.setText(taskDetailV4.getJobInfo().getSapOrderTypeDesc());
                workDescInfo.setText(taskDetailV4.getJobInfo().getFaultTypeCodeDec());
                workServicesRemarkInfo.setText(taskDetailV4.getJobInfo().getSrvMemo());
            }

            //判断显示服务标记部分，4个全空就隐藏
            if (TextUtils.isEmpty(taskDetailV4.getJobInfo().getCmmdtyQaType())
                    && TextUtils.isEmpty(taskDetailV4.getJobInfo().getCreatedTime())
                    && TextUtils.isEmpty(taskDetailV4.getJobInfo().getCmmdtyBandDec())
                    && TextUtils.isEmpty(taskDetailV4.getJobInfo().getCmmdtyName())) {
                itemWrokOrderSign.setVisibility(View.GONE);
            } else {
                itemWrokOrderSign.setVisibility(View.VISIBLE);
                // The QA type code goes through getServiceSign, so "0" to "3" show their label and
                // anything else shows blank.
                workServiceSignInfo.setText(getServiceSign(taskDetailV4.getJobInfo().getCmmdtyQaType()));
                workGetTimeInfo.setText(taskDetailV4.getJobInfo().getCreatedTime());
                workProductLevelInfo.setText(taskDetailV4.getJobInfo().getCmmdtyBandDec());
                workProductTypeInfo.setText(taskDetailV4.getJobInfo().getCmmdtyName());
            }

        // Inside this branch the entity is never null, so only a missing charge info reaches here;
        // it hides the budget wrapper and all three cost sections.
        if (taskDetailV4 == null||taskDetailV4.getChargeInfo()==null) {
            ll_budget.setVisibility(View.GONE);
            llMaterial.setVisibility(View.GONE);
            llParts.setVisibility(View.GONE);
            llService.setVisibility(View.GONE);
        } else {

            // A null or empty budget list leaves the visibility of every budget view as it was.
            List<BudgetPrice> budgetPrices = taskDetailV4.getChargeInfo().getBudgetPriceList();
            if (budgetPrices != null && budgetPrices.size() > 0) {
                ll_budget.setVisibility(View.VISIBLE);
                // initBudget splits the entries into the three sections and writes the total.
                initBudget(budgetPrices);
            }
        }
        }
    }


    @Override
    public void onClick(View v) {
        // Each tap on either chip row builds and shows a new PromiseDialog; any other id is
        // ignored.
        switch (v.getId()) {

            case R.id.header_info_line_1:
            case R.id.header_info_line_2:
                //3个订单签收要求的重要事项
                PromiseDialog promiseDialog = new PromiseDialog(getContext());
                promiseDialog.show();
                break;

            default:
                break;
        }
    }

}
