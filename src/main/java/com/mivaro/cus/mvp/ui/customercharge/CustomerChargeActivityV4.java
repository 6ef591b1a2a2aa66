/*
 * Shows the charge items chosen for an order, grouped into material, parts and service lists, and
 * returns them to the caller. Items arrive as the SELECTED_DATA parcelable list, with the order
 * fields, in the starting intent; getDataFromIntent stores them, judgeHasData picks the empty or
 * filled layout, and showSelectDatas splits them by kschl into three swipe-to-delete lists. Adding
 * more opens ChargeDetailActivityV4 with the current selection, and its result replaces that
 * selection. finish rebuilds the selection from the three lists and returns it with a derived
 * price list, so between those calls the three lists hold the live state.
 */
package com.mivaro.cus.mvp.ui.customercharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.SwipeDeleteListView;
import com.mivaro.cus.mvp.data.model.response.CommonPackBean;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.mvp.ui.base.EventBaseActivity;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

public class CustomerChargeActivityV4 extends EventBaseActivity {

    /**
     * Request code for the detail screen; onActivityResult handles only this code.
     */
    private static final int GO_TO_DETAIL = 1;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_net_error_msg)
    TextView mTvNetErrorMsg;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.btn_add_charge)
    Button mBtnAddCharge;
    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;
    @BindView(R.id.has_data)
    LinearLayout mHasData;
    /**
     * True when the incoming SELECTED_DATA list has at least one item; it decides which layout
     * judgeHasData shows.
     */
    private boolean hasData = false;
    @BindView(R.id.lv_material)
    SwipeDeleteListView lvMaterial;
    @BindView(R.id.ll_material)
    LinearLayout llMaterial;
    @BindView(R.id.lv_parts)
    SwipeDeleteListView lvParts;
    @BindView(R.id.ll_parts)
    LinearLayout llParts;
    @BindView(R.id.lv_service)
    SwipeDeleteListView lvService;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    private Context mContext;
    private ChargeAdapter mAdapter;
    private String categoryCode;
    private String cityCode;
    private String orderNo;
    private String zzdqspz;
    private String zzcpcc;
    private String awbs;
    /**
     * Per-category views of selectDatas. Swipe deletes edit these lists directly, and selectDatas
     * only catches up when updataSelectDatas runs.
     */
    private List<CommonPackBean> listMaterial = new ArrayList<>();
    private List<CommonPackBean> listParts= new ArrayList<>();
    private List<CommonPackBean> listService= new ArrayList<>();
    /**
     * Created in showSelectDatas only for non-empty lists, so each stays null until its category
     * has an item.
     */
    private ChargeAdapter adapterMaterial;
    private ChargeAdapter adapterParts;
    private ChargeAdapter adapterService;
    /**
     * Combined selection passed to and from the detail screen; getDataFromIntent replaces it
     * rather than merging into it.
     */
    private ArrayList<CommonPackBean> selectDatas = new ArrayList<>();



    @Override
    protected int getLayoutResource() {
        return R.layout.activity_customer_chargev4;
    }

    @Override
    protected void initViewsAndEvents() {

        mContext = this;
        // Must run before judgeHasData at the end of this method, which reads hasData and
        // selectDatas.
        getDataFromIntent(getIntent());
        //设置材料滑动删除项
        lvMaterial.setOnSwipeDelListener(new SwipeDeleteListView.SwipeDelListener() {
            @Override
            public void del(int position) {
                // Removes the item from the category list only; the removal reaches selectDatas
                // when addParams or finish calls updataSelectDatas. Emptying the list hides its
                // whole section.
                listMaterial.remove(position);
                adapterMaterial.notifyDataSetChanged();
                if(listMaterial.size() == 0){
                    llMaterial.setVisibility(View.GONE);
                }
            }
        });
        //配件滑动删除项
        lvParts.setOnSwipeDelListener(new SwipeDeleteListView.SwipeDelListener() {
            @Override
            public void del(int position) {
                listParts.remove(position);
                adapterParts.notifyDataSetChanged();
                if(listParts.size() == 0){
                    llParts.setVisibility(View.GONE);
                }
            }
        });
        //服务费滑动删除项
        lvService.setOnSwipeDelListener(new SwipeDeleteListView.SwipeDelListener() {
            @Override
            public void del(int position) {
                listService.remove(position);
                adapterService.notifyDataSetChanged();
                if(listService.size() == 0){
                    llService.setVisibility(View.GONE);
                }
            }
        });

        //toolbar设置
        mToolbarMenu.setText("继续添加");
        mToolbarMenu.setCompoundDrawablePadding(6);
        // setCompoundDrawables needs explicit bounds, so the drawable is sized to its intrinsic
        // width and height before it is placed left of the text.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_add);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mToolbarMenu.setCompoundDrawables(drawable, null, null, null);
        mToolbarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CustomerChargeActivityV4.this, ChargeDetailActivityV4.class);
                // addParams refreshes selectDatas from the three lists first, so the detail screen
                // sees swipe deletions.
                intent = addParams(intent);
                startActivityForResult(intent,GO_TO_DETAIL);
            }
        });
        judgeHasData();
    }

    /**
     * Reads the order fields and the selection from intent. A missing or empty SELECTED_DATA list
     * becomes a fresh empty list with hasData false, so later code can iterate selectDatas without
     * a null check.
     */
    private void getDataFromIntent(Intent intent) {
        categoryCode = intent.getStringExtra("CATEGORY_CODE");
        selectDatas = intent.getParcelableArrayListExtra("SELECTED_DATA");
        cityCode = intent.getStringExtra("CITYCODE");
        orderNo = intent.getStringExtra("ORDERNO");
        zzdqspz = intent.getStringExtra("ZZDQSPZ");
        zzcpcc = intent.getStringExtra("ZZCPCC");
        awbs = intent.getStringExtra("AWBS");

        if (selectDatas == null || selectDatas.size() == 0) {
            hasData = false;
            selectDatas = new ArrayList<>();
        } else {
            hasData = true;
        }

    }


    /**
     * 判断数据长度，确定展示界面
     */
    private void judgeHasData() {
        // Both branches call showSelectDatas. With no data it clears the three lists and hides
        // every section, so items left from an earlier result are not shown.
        if (hasData) {
            mHasData.setVisibility(View.VISIBLE);
            mRlNoData.setVisibility(View.GONE);
            mToolbarMenu.setVisibility(View.VISIBLE);
            showSelectDatas();
        } else {
            mHasData.setVisibility(View.GONE);
            mRlNoData.setVisibility(View.VISIBLE);
            mToolbarMenu.setVisibility(View.GONE);
            showSelectDatas();
        }
    }

    /**
     * 从已选择数据中筛选出各自的数据
     */
    private void showSelectDatas() {
        // The lists are cleared first so that repeated calls after each result rebuild them
        // instead of appending duplicates.
        listMaterial.clear();
        listParts.clear();
        listService.clear();
        for (CommonPackBean bean : selectDatas){
            // Items whose kschl is none of YK51, YK52 or YK50 go into no list. Because
            // updataSelectDatas rebuilds selectDatas from these lists, such items are dropped from
            // what is sent on or returned.
            if("YK51".equals(bean.getKschl())) listMaterial.add(bean);
            else if("YK52".equals(bean.getKschl())) listParts.add(bean);
            else if("YK50".equals(bean.getKschl())) listService.add(bean);
        }
        if(listMaterial.size() > 0){
            llMaterial.setVisibility(View.VISIBLE);
            // A new adapter is made on every call over the same list object, and it replaces the
            // one that the swipe listener notifies.
            adapterMaterial = new ChargeAdapter(mContext,listMaterial);
            lvMaterial.setAdapter(adapterMaterial);
        }else {
            llMaterial.setVisibility(View.GONE);
        }
        if(listParts.size() > 0){
            llParts.setVisibility(View.VISIBLE);
            adapterParts = new ChargeAdapter(mContext,listParts);
            lvParts.setAdapter(adapterParts);
        }else {
            llParts.setVisibility(View.GONE);
        }
        if(listService.size() > 0){
            llService.setVisibility(View.VISIBLE);
            adapterService = new ChargeAdapter(mContext,listService);
            lvService.setAdapter(adapterService);
        }else {
            llService.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the order fields unchanged and the current selection into intent, and returns the
     * same Intent object for chaining.
     */
    private Intent addParams(Intent intent) {
        intent.putExtra("CATEGORY_CODE", categoryCode);
        updataSelectDatas();
        intent.putParcelableArrayListExtra("SELECTED_DATA", selectDatas);
        intent.putExtra("CITYCODE", cityCode);
        intent.putExtra("ORDERNO", orderNo);
        intent.putExtra("ZZDQSPZ", zzdqspz);
        intent.putExtra("ZZCPCC", zzcpcc);
        intent.putExtra("AWBS", awbs);
        return intent;
    }

    @OnClick({R.id.btn_enter, R.id.btn_add_charge})
    public void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                //判断配件中的价格是否填写
                if(listParts != null && listParts.size() > 0){
                    for(CommonPackBean bean : listParts){
                        if(TextUtils.isEmpty(bean.getMaterialPrice())){
                            T.showWithoutImage(this,"请输入配件价格");
                            return;
                        }
                    }
                }
                // finish is overridden below to attach the result before closing.
                finish();
                break;
            case R.id.btn_add_charge:
                Intent intent = new Intent(CustomerChargeActivityV4.this, ChargeDetailActivityV4.class);
                intent = addParams(intent);
                startActivityForResult(intent, GO_TO_DETAIL);
                break;

        }
    }
    //将数据传输给上级页面
    @Override
    public void finish() {
        // The result is always RESULT_OK and carries PRICEITEMS built from the three lists plus
        // the rebuilt SELECTED_DATA list. getPriceList reads the lists directly, so calling it
        // before updataSelectDatas gives the same items.
        Intent intent = new Intent();
        intent.putExtra("PRICEITEMS",getPriceList());
        updataSelectDatas();
        intent.putParcelableArrayListExtra("SELECTED_DATA", selectDatas);
        setResult(RESULT_OK,intent);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //获取待传数据
    private ArrayList<PriceListBean> getPriceList(){
        ArrayList<PriceListBean> listPrices = new ArrayList<>();
        // Item numbers start at 3000 and grow by 10 per item across all three categories, in the
        // order material, parts, service. For example, two materials and one part get 3000, 3010
        // and 3020.
        int itemsNo = 3000;
        //材料
        if(listMaterial != null && listMaterial.size() > 0){
            for(CommonPackBean bean: listMaterial){
                PriceListBean priceBean = new PriceListBean();
                priceBean.setDjWorth(bean.getMaterialPrice());
                priceBean.setItemsNo(String.valueOf(itemsNo));
                priceBean.setJgCateDesc(bean.getMaterialName());
                priceBean.setJgCategories(bean.getKschl());
                priceBean.setKrech(bean.getKrech());
                priceBean.setObject(bean.getProductId());
                priceBean.setOrderId(bean.getOrderNo());
                priceBean.setQuantity(bean.getQuantity());
                priceBean.setUuid(bean.getMaterialCode());
                priceBean.setWorth(bean.getMaterialPrice());
                priceBean.setZworth(bean.getMaterialPrice());
                listPrices.add(priceBean);
                itemsNo += 10;
            }
        }
        if(listParts != null && listParts.size() > 0){
            for(CommonPackBean bean: listParts){
                PriceListBean priceBean = new PriceListBean();
                // For parts the unit value takes maxPrice when it is non-empty and falls back to
                // materialPrice, while worth and zworth always take materialPrice. Materials and
                // services use materialPrice for all three.
                if(TextUtils.isEmpty(bean.getMaxPrice())) priceBean.setDjWorth(bean.getMaterialPrice());
                else priceBean.setDjWorth(bean.getMaxPrice());
                priceBean.setItemsNo(String.valueOf(itemsNo));
                priceBean.setJgCateDesc(bean.getMaterialName());
                priceBean.setJgCategories(bean.getKschl());
                priceBean.setKrech(bean.getKrech());
                priceBean.setObject(bean.getProductId());
                priceBean.setOrderId(bean.getOrderNo());
                priceBean.setQuantity(bean.getQuantity());
                priceBean.setUuid(bean.getMaterialCode());
                priceBean.setWorth(bean.getMaterialPrice());
                priceBean.setZworth(bean.getMaterialPrice());
                listPrices.add(priceBean);
                itemsNo += 10;
            }
        }
        if(listService != null && listService.size() > 0){
            for(CommonPackBean bean: listService){
                PriceListBean priceBean = new PriceListBean();
                priceBean.setDjWorth(bean.getMaterialPrice());
                priceBean.setItemsNo(String.valueOf(itemsNo));
                priceBean.setJgCateDesc(bean.getMaterialName());
                priceBean.setJgCategories(bean.getKschl());
                priceBean.setKrech(bean.getKrech());
                priceBean.setObject(bean.getProductId());
                priceBean.setOrderId(bean.getOrderNo());
                priceBean.setQuantity(bean.getQuantity());
                priceBean.setUuid(bean.getMaterialCode());
                priceBean.setWorth(bean.getMaterialPrice());
                priceBean.setZworth(bean.getMaterialPrice());
                listPrices.add(priceBean);
                itemsNo += 10;
            }
        }
        return listPrices;
    }

    //更新已选择数据集
    private void updataSelectDatas() {
        // The rebuilt list is ordered material, parts, service, whatever order the items arrived
        // in.
        selectDatas.clear();
        if(listMaterial != null && listMaterial.size() > 0){
            selectDatas.addAll(listMaterial);
        }
        if(listParts != null && listParts.size() > 0){
            selectDatas.addAll(listParts);
        }
        if(listService != null && listService.size() > 0){
            selectDatas.addAll(listService);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the current selection and lists untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GO_TO_DETAIL:
                    // The returned SELECTED_DATA replaces the whole selection, so any item the
                    // detail screen does not send back is gone from this screen.
                    selectDatas.clear();
                    getDataFromIntent(data);
                    judgeHasData();
                    break;
            }
        }

    }

}
