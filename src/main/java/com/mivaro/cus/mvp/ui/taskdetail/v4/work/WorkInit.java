/*
 * Base fragment for the work tab. It owns the view references, looks up the header and work-item
 * views, and shows the cost breakdown, while a subclass fills in the task data.
 * initViewsAndEvents(View) finds those views by id, then calls the subclass's initViewData and
 * finally initEvent. The cost views are annotated for WorkInit_ViewBinding to fill. initBudget
 * sorts BudgetPrice entries into material, parts and service lists, gives each non-empty list its
 * own WorkBudgetAdapter and shows the sum in tv_total. A tap on tvWhetherClose toggles the three
 * cost sections through setPartsVisiable.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.work;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.ScrollListView;
import com.mivaro.cus.mvp.data.model.response.CommonPackBean;
import com.mivaro.cus.mvp.data.model.task.BudgetPrice;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.BaseFragment;
import com.mivaro.cus.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class WorkInit extends BaseFragment {


    /**
     * These are assigned in initItemWork and initHeader and are null until
     * initViewsAndEvents(View) runs, so subclass code must not touch them earlier.
     */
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
    protected TextView infoHeadRead;
    protected TextView itemInfoName;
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
    protected TextView infoNavDistance;
    protected TextView infoNavTime;
    protected TextView label7Content;
    /**
     * Read by the subclass's fill methods, which skip most of their work while it is null.
     */
    protected TaskDetail_V4 taskDetailV4;

    /**
     * Assigned by WorkInit_ViewBinding, and used by initBudget, calculationTotal, setPartsVisiable
     * and the subclass's setItemWork, so binding must happen before any of them runs.
     */
    @BindView(R.id.lv_material)
    ScrollListView lvMaterial;
    @BindView(R.id.ll_material)
    LinearLayout llMaterial;
    @BindView(R.id.lv_parts)
    ScrollListView lvParts;
    @BindView(R.id.ll_parts)
    LinearLayout llParts;
    @BindView(R.id.lv_service)
    ScrollListView lvService;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_budget)
    LinearLayout ll_budget;
    @BindView(R.id.tv_total)
    TextView tv_total;//总价
    @BindView(R.id.tv_whether_close)
    TextView tvWhetherClose;//是否收起
    /**
     * Each is replaced by a new adapter on every initBudget call in which its list is non-empty.
     */
    private WorkBudgetAdapter adapterMaterial; //材料费用适配器
    private WorkBudgetAdapter adapterParts;//零件费用适配器
    private WorkBudgetAdapter adapterService;//服务费用适配器
    private List<CommonPackBean> listALL = new ArrayList<>();

    /**
     * Starts false with the sections shown; setPartsVisiable flips it on every tap.
     */
    private boolean isClose = false;//控制列表收缩与展开

    protected abstract void initViewData();

    /**
     * The no-argument form does nothing; all setup happens in the View overload below.
     */
    @Override
    protected void initViewsAndEvents() {
    }


    @Override
    protected void initViewsAndEvents(View root) {
        // Order matters: the header and work-item lookups must finish before initViewData writes
        // to those fields, or it would hit null references.
        super.initViewsAndEvents(root);

        initHeader(root);

        initItemWork(root);

        initViewData();

        //点击事件放在最后
        initEvent();
    }

    private void initItemWork(View root) {

        // Each cast assumes the layout's view type; a mismatch throws ClassCastException here, and
        // a missing id leaves the field null.
        itemWrokOrderType = (RelativeLayout) root.findViewById(R.id.item_wrok_order_type);
        workOrderInfo = (TextView) root.findViewById(R.id.work_order_info);
        workDescInfo = (TextView) root.findViewById(R.id.work_desc_info);
        workServicesRemarkInfo = (TextView) root.findViewById(R.id.work_services_remark_info);


        itemWrokOrderSignLine = root.findViewById(R.id.item_wrok_order_sign_line);

        itemWrokOrderSign = (RelativeLayout) root.findViewById(R.id.item_wrok_order_sign);
        workServiceSignInfo = (TextView) root.findViewById(R.id.work_service_sign_info);
        workGetTimeInfo = (TextView) root.findViewById(R.id.work_get_time_info);
        workProductLevelInfo = (TextView) root.findViewById(R.id.work_product_level_info);
        workProductTypeInfo = (TextView) root.findViewById(R.id.work_product_type_info);

    }



    private void initHeader(View root) {
        // The fields are grouped the way showSignCheck uses them: labels 1 to 4 with
        // headerInfoLine1, and labels 5 to 7 with headerInfoLine2.
        infoHeadRead = (TextView) root.findViewById(R.id.info_head_read);
        itemInfoName = (TextView) root.findViewById(R.id.item_info_name);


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
        label6Content = (TextView) root.findViewById(R.id.label6_content);
        label7Content = (TextView) root.findViewById(R.id.label7_content);

        infoNavDistance = (TextView) root.findViewById(R.id.info_nav_distance);
        infoNavTime = (TextView) root.findViewById(R.id.info_nav_time);
    }

    protected abstract void initEvent();


    /**
     * Parses the code as an int and maps 0 to 保内, 1 to 保外, 2 to 延保 and 3 to 意外保. Any other number
     * gives an empty string. A null or non-numeric code throws NumberFormatException, which is
     * caught and logged and also gives "". For example, "2" yields 延保, while " 2" with a leading
     * space yields "".
     */
    public String getServiceSign(String s) {
        String text = "";
        try {
            int sign = Integer.parseInt(s);
            switch (sign) {
                case 0:
                    text = "保内";
                    break;
                case 1:
                    text = "保外";
                    break;
                case 2:
                    text = "延保";
                    break;
                case 3:
                    text = "意外保";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    public void initLabels(){
        // Blanks all seven label texts so that setSignInfo fills from label1 again; it must run
        // before any setSignInfo call for a new entity.
        label1Content.setText("");
        label2Content.setText("");
        label3Content.setText("");
        label4Content.setText("");
        label5Content.setText("");
        label6Content.setText("");
        label7Content.setText("");
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_work;
    }

    /**
     * These lists are passed by reference to the adapters built in initBudget, which read them
     * directly.
     */
    private List<BudgetPrice> listMaterial = new ArrayList<>();
    private List<BudgetPrice> listParts = new ArrayList<>();
    private List<BudgetPrice> listService = new ArrayList<>();

    /**
     * 初始化费用明细数据
     */
    //objectName 名字 quantity 数量 worth 单价
    protected void initBudget(List<BudgetPrice> budgetPrices) {
        // Cleared before refilling so that repeated calls do not stack rows from an earlier
        // budget.
        listMaterial.clear();//材料列表
        listParts.clear();//零件列表
        listService.clear();//服务列表

        for (BudgetPrice p : budgetPrices) {
            // Entries whose category matches none of the three codes, null included, are dropped:
            // they appear in no section and add nothing to the total.
            if ("YK51".equals(p.getJgCategories())) {//YK51-材料  YK52零件 YK50服务
                listMaterial.add(p);
            } else if ("YK52".equals(p.getJgCategories())) {
                listParts.add(p);
            } else if ("YK50".equals(p.getJgCategories())) {
                listService.add(p);
            }
        }

        //此处开始制作展示费用明细
        if (listMaterial.size() > 0) {
            // Each non-empty category gets a visible section and a new adapter, and an empty one
            // is hidden. For example, two YK51 entries and one YK50 entry show material with two
            // rows and service with one, and hide parts.
            llMaterial.setVisibility(View.VISIBLE);
            adapterMaterial = new WorkBudgetAdapter(getContext(),listMaterial);
            lvMaterial.setAdapter(adapterMaterial);

        } else {
            llMaterial.setVisibility(View.GONE);
        }
        if (listParts.size() > 0) {
            llParts.setVisibility(View.VISIBLE);
            adapterParts = new WorkBudgetAdapter(getContext(),listParts);
            lvParts.setAdapter(adapterParts);
        } else {
            llParts.setVisibility(View.GONE);
        }
        if (listService.size() > 0) {
            llService.setVisibility(View.VISIBLE);
            adapterService = new WorkBudgetAdapter(getContext(),listService);
            lvService.setAdapter(adapterService);
        } else {
            llService.setVisibility(View.GONE);
        }
        //计算总价
        calculationTotal();

    }


    /**
     * 计算总价
     */
    public void calculationTotal() {
        // The sum stays a string throughout. Each entry's worth and quantity go to MathUtils.count
        // with "*", and that result joins the running total with "+". All three lists feed one
        // total that starts at "0", so an empty budget shows ￥ followed by MathUtils.totalMoney of
        // "0".
        String totalMoney = "0";//默认：总价
        if (listMaterial != null && listMaterial.size() > 0) {
            for (BudgetPrice price : listMaterial) {//worth金额
                String worth = MathUtils.count(price.getWorth(), price.getQuantity(), "*");
                totalMoney = MathUtils.count(worth, totalMoney, "+");//每一个总价相加
            }
        }

        if (listParts != null && listParts.size() > 0) {
            for (BudgetPrice price : listParts) {//worth金额
                String worth = MathUtils.count(price.getWorth(), price.getQuantity(), "*");
                totalMoney = MathUtils.count(worth, totalMoney, "+");//每一个总价相加
            }
        }
        if (listService != null && listService.size() > 0) {
            for (BudgetPrice price : listService) {//worth金额
                String worth = MathUtils.count(price.getWorth(), price.getQuantity(), "*");
                totalMoney = MathUtils.count(worth, totalMoney, "+");//每一个总价相加
            }
        }

        // MathUtils.totalMoney formats the final sum before the "￥" prefix is added.
        totalMoney = MathUtils.totalMoney(totalMoney);
        tv_total.setText("￥" + totalMoney);
    }


    /**
     * 控制三类费用的收缩与展开
     */
    private void setPartsVisiable() {
        // When collapsed, this expands only the sections whose list has entries, so empty
        // categories stay hidden; when expanded, it hides all three. The text and left arrow
        // switch with the state: list_close with budget_up after expanding, and budget_detail with
        // budget_down after collapsing.
        if (isClose) {
            Drawable drawable = getResources().getDrawable(R.drawable.budget_up);
            // setCompoundDrawables draws with the bounds already set on the drawable, so they are
            // set to its intrinsic size first; without this the arrow would have empty bounds and
            // not appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            if (listMaterial != null && listMaterial.size() > 0) {
                llMaterial.setVisibility(View.VISIBLE);
            }
            if (listService != null && listService.size() > 0) {
                llService.setVisibility(View.VISIBLE);
            }

            if (listParts != null && listParts.size() > 0) {
                llParts.setVisibility(View.VISIBLE);
            }

            isClose = false;

            tvWhetherClose.setText(getResources().getString(R.string.list_close));

            tvWhetherClose.setCompoundDrawables(drawable, null, null, null);//只放左边

        } else {

            Drawable drawable = getResources().getDrawable(R.drawable.budget_down);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            isClose = true;
            llMaterial.setVisibility(View.GONE);
            llService.setVisibility(View.GONE);
            llParts.setVisibility(View.GONE);

            tvWhetherClose.setText(getResources().getString(R.string.budget_detail));
            tvWhetherClose.setCompoundDrawables(drawable, null, null, null);//只放左边

        }
    }


    @OnClick({R.id.tv_whether_close})
    public void onViewsClick(View view) {
        switch (view.getId()) {
            // Reached through the debouncing listener that WorkInit_ViewBinding installs on
            // tvWhetherClose.
            case R.id.tv_whether_close://是否展开费用明细列表
                setPartsVisiable();
                break;


        }
    }

}
