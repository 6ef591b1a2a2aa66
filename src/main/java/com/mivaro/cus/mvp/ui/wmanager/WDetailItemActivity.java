/*
 * Lists the parts items of a service order. In NORMAL mode the user selects items to hand to
 * FittingBackActivityV3. In JUMP mode the user picks one material, which is returned with its
 * prices to the caller. In JUMP mode the intent supplies the order fields. A
 * HANDLER_CODE_W_DETAIL_TASK message sent to the static mHandler carries the chosen material and
 * starts a quality-assurance request on the presenter. requestQualityAssuranceSuccess then asks
 * either for one price (empty or SAP source) or for one fittings-price query per assurance flag,
 * and the price callbacks build the result intent and finish. mPresenter is assigned only in
 * setPresenter, so the handler and callbacks rely on that call having happened.
 */
package com.mivaro.cus.mvp.ui.wmanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.ManageWDetailItem;
import com.mivaro.cus.mvp.data.model.TaskMaterialFittingsPrice;
import com.mivaro.cus.mvp.data.model.json.JsonTaskMaterialFittingsPrice;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.fittingback.FittingBackActivityV3;
import com.mivaro.cus.utils.StringUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * <p>
 * 网点详情单－－－服务单配件信息
 */
public class WDetailItemActivity extends BaseActivity implements
                                                      WDetailItemAdapter.CheckAllListener,
                                                      WDetailItemContract.View {

    @BindView(R.id.lv_w_detail_item)
    ListView                       mListView;

    /**
     * The only message what-value the handler acts on; any other message is ignored.
     */
    public static final int        HANDLER_CODE_W_DETAIL_TASK = 1;

    public ArrayList<ManageWDetailItem> mWDetailItemList;

    private WDetailItemAdapter          mAdapter;

    @BindView(R.id.cb_check_all)
    CheckBox                       mCheckAllBox;

    @BindView(R.id.ll_wdetail_item_ops)
    LinearLayout                   mOpsLinearLayout;

    @BindView(R.id.btn_fitting_back)
    Button                         mFittingBackBtn;

    /**
     * Intent key whose value is compared with JUMP through equals in initViewsAndEvents, so the
     * extra has to be present.
     */
    public static final String     BUNDLE_KEY_TYPE            = "WManageActivityType";

    public static final String     BUNDLE_KEY_WDETAIL_ITEM    = "wDetailItem";

    public static final String     NORMAL                     = "Normal";

    public static final String     JUMP                       = "Jump";

    private String                 mType;

    /**
     * Public and static, so it is reachable without a reference to this activity. It is recreated
     * in each initViewsAndEvents and set to null in onDestroy, so a sender can find it null.
     */
    public static Handler          mHandler;

    private WDetailItemContract.Presenter mPresenter;
    private String                 materCode;
    private String                 materDesc;
    private String                 materPrice;
    private String                 materQuantity;
    private String                 materAllowCount;
    private String                 materBatch;
    private String                 materLayerCode;
    private String                 materCategoryCode;
    private String                 materPlant;

    private String                 mZBBS;
    private String                 mProductLayer;
    private String                 mServiceId;
    private String                 mZjsmode;
    private String                 mServiceOrderType;
    private String                 mSaleOrg;
    private String                 mQualityAssurance;
    private String                 mSelectMaterialAssurance;
    private String                 mServiceOrg;
    private String                 mBookDate;
    private String                 mCityCode;
    private String                 mMaterialItemNo;
    private String                 assuranceRequire;
    private String                 mFromSys;
    /**
     * Number of fittings-price results still expected. It is set to the number of assurance flags
     * before the queries go out and decremented by each result.
     */
    private int                    mRequestCount              = 0;
    private ArrayList<TaskMaterialFittingsPrice> mPrices;
    /**
     * Filled by results of type "02" and reset to null before each batch so prices from an earlier
     * material are not carried over.
     */
    private ArrayList<TaskMaterialFittingsPrice> mOuterPrices;
    /**
     * Filled by results of type "01", reset together with mOuterPrices.
     */
    private ArrayList<TaskMaterialFittingsPrice> mInnerPrices;
    private ArrayList<String>      mMaterialAssurances;
    public static final int        REQUEST_CODE_FITTING_BACK = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_wdetail_item;
    }

    @Override
    protected void initViewsAndEvents() {
        mWDetailItemList = (ArrayList<ManageWDetailItem>) getIntent().getSerializableExtra(BUNDLE_KEY_WDETAIL_ITEM);
        mType = getIntent().getStringExtra(BUNDLE_KEY_TYPE);
        // Only JUMP mode reads the order fields. In NORMAL mode they stay null, including
        // mProductLayer and mZjsmode passed to the adapter below.
        if (mType.equals(JUMP)) {
            mServiceId = getIntent().getStringExtra("serviceId");
            mServiceOrderType = getIntent().getStringExtra("serviceOrderType");
            mSaleOrg = getIntent().getStringExtra("saleOrg");
            mQualityAssurance = getIntent().getStringExtra("qualityAssurance");
            mServiceOrg = getIntent().getStringExtra("serviceOrg");
            mProductLayer = getIntent().getStringExtra("productLayer");
            mBookDate = getIntent().getStringExtra("bookDate");
            mCityCode = getIntent().getStringExtra("cityCode");
            mZjsmode = getIntent().getStringExtra("zjsmode");
            mMaterialItemNo = getIntent().getStringExtra("itemNumber");
            mZBBS = getIntent().getStringExtra("zbbs");
            mFromSys = getIntent().getStringExtra("fromSys");
            assuranceRequire = getIntent().getStringExtra("ASSURANCE_REQUIRE");
        }
        // Created without a Looper argument, so it is bound to the thread running
        // initViewsAndEvents, and handleMessage runs there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == HANDLER_CODE_W_DETAIL_TASK) {
                    Bundle bundle = msg.getData();
                    // Price and quantity are not taken from the message; they come later from the
                    // price callbacks.
                    materCode = bundle.getString("material_code");
                    materDesc = bundle.getString("material_name");

                    materAllowCount = bundle.getString("material_allow_count");
                    materBatch = bundle.getString("material_batch");
                    materLayerCode = bundle.getString("material_layer_code");
                    materCategoryCode = bundle.getString("material_category_code");
                    materPlant = bundle.getString("material_plant");
                    showLoadingDialog("查询质保标识\n请稍候...");
                    // mQualityAssurance and mServiceOrg come from the JUMP extras, so in NORMAL
                    // mode they are null here.
                    mPresenter.requestQualityAssurance(materCode,
                                                       mQualityAssurance, mServiceOrg);
                }
            }
        };

        if (mType.equals(JUMP)) {
            // 从查询单据跳转过来时隐藏操作栏
            mOpsLinearLayout.setVisibility(View.GONE);
        } else {
            // In NORMAL mode the return button starts disabled until hasItemSelected reports a
            // selection.
            mFittingBackBtn.setEnabled(false);
        }
        mAdapter = new WDetailItemAdapter(this, mType, mProductLayer, mZjsmode);
        mAdapter.setListener(this);
        mAdapter.setDataList(mWDetailItemList);
        mListView.setAdapter(mAdapter);
        // Only checking is forwarded to the adapter; unchecking leaves item selections as they
        // are. setChecked in changeCheckAllState also fires this listener.
        mCheckAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mAdapter != null && isChecked) {
                    mAdapter.checkAll(isChecked);
                }
            }
        });
        new WDetailItemPresenter(this, AppRepository.getInstance());
    }

    @Override
    public void changeCheckAllState(boolean isCheckedAll) {
        mCheckAllBox.setChecked(isCheckedAll);
    }

    @Override
    public void hasItemSelected(boolean hasSelect) {
        if (hasSelect) {
            mFittingBackBtn.setEnabled(true);
        } else {
            mFittingBackBtn.setEnabled(false);
        }
    }

    /**
     * Copies the adapter's selection into a List and passes it as a byte array under
     * "wDetailItems". With nothing selected it does nothing. The outcome comes back through
     * onActivityResult.
     */
    public void goFittingBack(View v) {
        //1.将选中的配件添加到list中
        if (mAdapter != null) {
            Collection<ManageWDetailItem> selectItems = mAdapter.getSelectedItems();
            if (selectItems.size() != 0) {
                List<ManageWDetailItem> tmpRecords = new ArrayList<>();
                for (ManageWDetailItem record : selectItems) {
                    tmpRecords.add(record);
                }
                //2.跳转
                Intent intent = new Intent();
                intent.setClass(this, FittingBackActivityV3.class);
                intent.putExtra("wDetailItems", StringUtils.toByteArray(tmpRecords));
                startActivityForResult(intent, REQUEST_CODE_FITTING_BACK);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the parts-return screen is passed on to this activity's own
        // caller, and this screen closes as well.
        if (requestCode == REQUEST_CODE_FITTING_BACK && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void setPresenter(WDetailItemContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Result of the single-price path (empty or SAP source). It returns the material with one
     * price and quantity plus the whole assurance list, then closes. Only this path puts
     * material_price in the result.
     */
    @Override
    public void queryPriceSuccess(String price, String quantity) {
        hideLoadingDialog();
        materPrice = price;
        materQuantity = quantity;

        Intent intent = new Intent();
        intent.putExtra("material_code", materCode);
        intent.putExtra("material_name", materDesc);
        intent.putExtra("material_price", price);
        intent.putExtra("material_quantity", quantity);
        intent.putExtra("material_allow_count", materAllowCount);
        intent.putExtra("material_batch", materBatch);
        intent.putExtra("material_assurance", mMaterialAssurances);
        intent.putExtra("material_plant", materPlant);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void requestQualityAssuranceSuccess(ArrayList<String> materialAssurances) {
        hideLoadingDialog();
        // With assuranceRequire "00" no check is made. Otherwise a single returned flag that
        // differs from it blocks the item. For example, requirement "01" with flags ["02"] shows
        // the message and stops, while flags ["01","02"] pass.
        if ("00".equals(assuranceRequire)) {
            // 不限制质保标识
        } else {
            // 只有一个质保标识且与要求不符时不能选择
            if (materialAssurances != null && materialAssurances.size() == 1) {
                if (!assuranceRequire.equals(materialAssurances.get(0))) {
                    showToast("当前不能选择"
                            + ("01".equals(assuranceRequire) ? "保外" : "保内") + "的配件");
                    return;
                }
            }
        }
        mMaterialAssurances = materialAssurances;
        // The first flag becomes the selected one, but the per-flag path below still queries every
        // flag.
        if (materialAssurances != null && materialAssurances.size() > 0) {
            // 选择第一个
            mSelectMaterialAssurance = materialAssurances.get(0);
            showLoadingDialog("获取价格中\n请稍候...");
            // A null mFromSys fails both tests and takes the per-flag path. "sap" matches ignoring
            // case and takes the single-price path.
            if ("".equals(mFromSys) || ("SAP").equalsIgnoreCase(mFromSys)) {
                mPresenter.requestQueryPrice(materCode, materLayerCode,
                                             materCategoryCode);
            } else {
                // The count is set before any query is sent so results count down from the full
                // total. With two flags it starts at 2, and the second result brings it to 0.
                mRequestCount = materialAssurances.size();
                mInnerPrices = null;
                mOuterPrices = null;
                for (String materAssurance : materialAssurances) {
                    mPresenter.queryTaskMaterialFittingsPrice(mServiceId,
                                                              mMaterialItemNo,
                                                              materCode,
                                                              mServiceOrderType,
                                                              mSaleOrg,
                                                              materBatch,
                                                              mProductLayer,
                                                              materAssurance,
                                                              mBookDate,
                                                              materLayerCode,
                                                              materCategoryCode,
                                                              mCityCode);

                }
            }
        } else {
            T.showShort(WDetailItemActivity.this, "获取质保标识为空！");
        }
    }

    /**
     * Synchronized so concurrent results update the count and lists one at a time. Each result
     * overwrites materQuantity, so the last result's maximum quantity is returned. A type other
     * than "01" or "02" only counts down. For example, with flags ["01","02"] and the "02" result
     * first, the count goes 2 to 1 with outer prices set, then to 0 with inner prices set, and the
     * screen finishes with both lists.
     */
    @Override
    public synchronized void onQueryTaskMaterialFittingsPriceResult(JsonTaskMaterialFittingsPrice data, String type) {
        mRequestCount--;
        materQuantity = data.getMaxQuantity();
        if ("01".equals(type)) {
            mInnerPrices = data.getPriceList();
        } else if ("02".equals(type)) {
            mOuterPrices = data.getPriceList();
        }
        if (mRequestCount <= 0) {
            hideLoadingDialog();
            Intent intent = new Intent();
            intent.putExtra("material_quantity", materQuantity);
            intent.putExtra("material_allow_count", materAllowCount);
            intent.putExtra("material_batch", materBatch);
            intent.putExtra("material_code", materCode);
            intent.putExtra("material_name", materDesc);
            intent.putExtra("material_plant", materPlant);
            // Each price list is attached only when non-empty, so the caller can find either extra
            // absent.
            if (!CollectionUtils.isEmpty(mInnerPrices)) {
                intent.putParcelableArrayListExtra("material_inner_price_list",
                                                   mInnerPrices);
            }
            if (!CollectionUtils.isEmpty(mOuterPrices)) {
                intent.putParcelableArrayListExtra("material_outer_price_list",
                                                   mOuterPrices);
            }
            // 配件的质保标识
            intent.putExtra("material_assurance",
                            mMaterialAssurances);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Shared failure path for every presenter request: the loading dialog closes and the message
     * is shown, while the screen stays open.
     */
    @Override
    public void requestFail(String msg) {
        hideLoadingDialog();
        T.show(this, msg, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The anonymous handler holds a reference to this activity, so clearing the static field
        // stops it from keeping a destroyed activity reachable.
        mHandler = null;
    }
}
