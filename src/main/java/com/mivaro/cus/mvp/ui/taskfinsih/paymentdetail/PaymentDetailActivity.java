/*
 * Shows the price breakdown for a finished service task, collects the customer's signature, and
 * submits the task completion. initViewsAndEvents reads the TaskFinishParams extra, adds up the
 * material, service and service-provider amounts into string fields, and fills in the views.
 * submit later reads those same fields, together with the materials, price lists, photos and
 * signature path, to build the request passed to the presenter. The presenter reports back through
 * showLoading, showError, onTimeout and onTaskFinished. onTaskFinished either closes the screen or
 * opens PaymentConfirmActivity, whose OK result onActivityResult passes on to the caller.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.constants.ArrayData;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.Material;
import com.mivaro.cus.mvp.data.model.MaterialItem;
import com.mivaro.cus.mvp.data.model.ServiceProviderPrice;
import com.mivaro.cus.mvp.data.model.TaskFinishResult_V3;
import com.mivaro.cus.mvp.data.model.TaskMaterialFittingsPrice;
import com.mivaro.cus.mvp.data.model.dao.PhotoPath;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.data.util.Params;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.photodisplay.PhotoDisplayActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.TaskFinishParams;
import com.mivaro.cus.mvp.ui.taskfinsih.declare.DeclareActivity;
import com.mivaro.cus.mvp.util.CalculatePriceUtils;
import com.mivaro.cus.mvp.widget.FullListView.NestFullListView;
import com.mivaro.cus.mvp.widget.FullListView.NestFullListViewAdapter;
import com.mivaro.cus.mvp.widget.FullListView.NestFullViewHolder;
import com.mivaro.cus.mvp.widget.SlideView;
import com.mivaro.cus.utils.DebugLog;
import com.mivaro.cus.utils.MathUtils;
import com.mivaro.cus.utils.MyUtils;
import com.mivaro.cus.utils.T;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 收款详情页，显示各价格，处理付款方式以及签名
 */
public class PaymentDetailActivity extends BaseActivity implements PaymentDetailContract.View {
    /**
     * Request codes that onActivityResult uses to tell the payment-confirm result apart from the
     * signature result.
     */
    public static final int REQUEST_CODE_PAYMENT_CONFIRM = 30;
    public static final int REQUEST_SIGNATURE_CODE = 24;
    @BindView(R.id.tv_service_id)
    TextView mServiceIdTv;
    @BindView(R.id.tv_service_product)
    TextView mServiceProductTv;
    @BindView(R.id.tv_product_desc)
    TextView mProductDescTv;

    @BindView(R.id.tv_payment_mode)
    TextView mPaymentModeTv;
    @BindView(R.id.lv_materials)
    NestFullListView mNestFullListView;
    @BindView(R.id.tv_service_provider_price)
    TextView mServiceProviderPriceTv;
    @BindView(R.id.iv_signature_delete)
    ImageView mSignatureDelete;

    @BindView(R.id.tv_sn_service_price)
    TextView mSnServicePriceTv;
    @BindView(R.id.tv_sn_service_price_discount)
    TextView mSnServiceDiscountPriceTv;
    @BindView(R.id.tv_sn_material_price)
    TextView mSnMaterialPriceTv;
    @BindView(R.id.tv_sn_material_price_discount)
    TextView mSnMaterialDiscountPriceTv;
    @BindView(R.id.tv_total_price)
    TextView mTotalPriceTv;

    @BindView(R.id.btn_pay)
    Button mPayBtn;

    @BindView(R.id.ll_details)
    LinearLayout mDetailsView;

    // 滑动提交
    @BindView(R.id.slideview)
    SlideView mSlideView;

    @BindView(R.id.iv_signature)
    ImageView mSignature;

    /**
     * Gates submission: the slide listener only calls submit while this is true. A signature
     * result sets it, and the signature delete case clears it.
     */
    private boolean isSignatureAdded = false;
    /**
     * Assigned only in setPresenter. initViewsAndEvents constructs PaymentDetailPresenter with
     * this view and does not store the instance itself.
     */
    private PaymentDetailContract.Presenter mPresenter; // 收款详情Presenter
    private TaskFinishParams mTaskFinishParams;

    // 折扣价格列表
    private List<TaskMaterialFittingsPrice> mDiscountPrices;
    // 服务费金额列表
    private List<TaskMaterialFittingsPrice> mSnServicePrices;

    private boolean mHasInnerQualityMaterial = false;

    /**
     * Stays null unless the params have service-provider pricing enabled. submit checks it before
     * sending the provider amount.
     */
    private ServiceProviderPrice mServiceProviderPrice;

    /**
     * Amounts are decimal strings that start at "0", so each MathUtils.count accumulation starts
     * from zero. mTotalPrice ends up as discounted service plus discounted material plus provider
     * price, e.g. 80 + 30 + 20 = 130.
     */
    private String mSnMaterialPrice = "0";
    private String mSnMaterialDiscountPrice = "0";
    private String mSnServicePrice = "0";
    private String mSnServiceDiscountPrice = "0";
    private String mTotalPrice = "0";
    /**
     * Path of the signature image returned by the signature screen. It is reused to preview the
     * signature once one is added.
     */
    private String mSignaturePath;
    /**
     * "0" or "1" from the jkxz check, or the index picked in selectPaymentMode, as a string. It is
     * sent as "payment" and decides in onTaskFinished whether the confirm screen opens.
     */
    private String mPaymentMode;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_payment_detail;
    }

    /**
     * Reads the task, computes all totals in a fixed order, and wires up submission. The discount
     * list must be loaded before displayMaterialList, and all partial amounts must be added before
     * the total is shown or tested for zero.
     */
    @Override
    protected void initViewsAndEvents() {
        setHomeButtonEnabled();
        mTaskFinishParams = getIntent().getParcelableExtra("taskDetail");
        // Without params the pay button is disabled and no slide listener or presenter is set up,
        // so submit cannot be reached.
        if (mTaskFinishParams == null) {
            T.show(this, "收款数据有误，请返回重试！", Toast.LENGTH_SHORT);
            mPayBtn.setEnabled(false);
        } else {
            // A source system that is neither empty nor "SAP" (any case) counts as non-SAP. A null
            // fromSys also passes this test. INVISIBLE hides the details but keeps their layout
            // space.
            if (!"".equals(mTaskFinishParams.getFromSys())
                    && !"SAP".equalsIgnoreCase(mTaskFinishParams.getFromSys())) {
                mDetailsView.setVisibility(View.VISIBLE);
            } else {
                mDetailsView.setVisibility(View.INVISIBLE);
            }
            mServiceIdTv.setText(mTaskFinishParams.getServiceId());
            mServiceProductTv.setText(mTaskFinishParams.getServiceProduct());
            mProductDescTv.setText(mTaskFinishParams.getProductDesc());
            // Only jkxz "0" selects cash. Any other value, including null, selects the scan mode
            // "1", and only then does a tap on the mode text open selectPaymentMode.
            if ("0".equals(mTaskFinishParams.getJkxz())) {
                // 不可点击
                mPaymentMode = "0";
                mPaymentModeTv.setText("现金收款");
            } else {
                mPaymentMode = "1";
                mPaymentModeTv.setText("易付宝扫码收款");
            }
            // displayMaterialList passes mDiscountPrices to the material price calculators, so it
            // has to be set first.
            mDiscountPrices = PriceListConverter.toTaskPrices(mTaskFinishParams.getDiscountPrices());
            displayMaterialList();

            // 计算服务费金额
            mSnServicePrices = PriceListConverter.toTaskPrices(mTaskFinishParams.getSnServicePrices());
            // The original service amount is computed with no discounts and the discounted one
            // with mDiscountPrices. The difference is shown as the service discount, and only the
            // discounted amount goes into the total.
            if (!CollectionUtils.isEmpty(mSnServicePrices)) {
                mSnServicePrice = CalculatePriceUtils.calculateFWJE(mSnServicePrices, null);
                mSnServiceDiscountPrice = CalculatePriceUtils.calculateFWJE(
                        mSnServicePrices, mDiscountPrices);
                // 实际服务费总金额
                mTotalPrice = MathUtils.count(mTotalPrice, mSnServiceDiscountPrice, "+");
            }

            // 服务费原价
            mSnServicePriceTv.setText(getString(R.string.price, mSnServicePrice));
            // 服务费优惠金额
            mSnServiceDiscountPriceTv.setText(getString(R.string.subtract_price, MathUtils.count(mSnServicePrice, mSnServiceDiscountPrice, "-")));

            // 配件原价
            mSnMaterialPriceTv.setText(getString(R.string.price, mSnMaterialPrice));
            // 配件优惠金额
            mSnMaterialDiscountPriceTv.setText(getString(R.string.subtract_price, MathUtils.count(mSnMaterialPrice, mSnMaterialDiscountPrice, "-")));
            // 实际配件收费总金额
            mTotalPrice = MathUtils.count(mTotalPrice, mSnMaterialDiscountPrice, "+");

            // When provider pricing is disabled, the view shows "0". onTaskFinished later parses
            // that text for SAP tasks, so it must stay numeric.
            if (!mTaskFinishParams.isServiceProviderPriceEnabled()) {
                mServiceProviderPriceTv.setText("0");
            } else {
                mServiceProviderPrice = mTaskFinishParams.getServiceProviderPrice();
                mServiceProviderPriceTv.setText(mServiceProviderPrice.getPrice());
                mTotalPrice = MathUtils.count(mTotalPrice, mServiceProviderPrice.getPrice(), "+");
            }

            mTotalPriceTv.setText(getString(R.string.price, mTotalPrice));
            // A zero total forces cash mode and stops the mode text from being clicked, because
            // nothing is collected.
            if (0f == Double.valueOf(mTotalPrice)) {
                mPaymentMode = "0";
                mPaymentModeTv.setText("现金收款");
                mPaymentModeTv.setClickable(false);
            }
            // 滑动提交，需先签名
            mSlideView.addSlideListener(new SlideView.OnSlideListener() {
                @Override
                public void onSlideSuccess() {
                    // Without a signature the slide is reset so the user can sign and slide again.
                    if (isSignatureAdded) {
                        submit();
                    } else {
                        T.showShort(PaymentDetailActivity.this, "用户需要签名!");
                            // 完成滑动，重置状态
                        if (mSlideView != null) {
                            mSlideView.reset();
                        }
                    }
                }
            });
            // The presenter is created last, after all amounts are final, because submit reads
            // them.
            new PaymentDetailPresenter(this, AppRepository.getInstance());
        }
    }

    /**
     * Adds each material's original price times quantity into mSnMaterialPrice and its discounted
     * price times quantity into mSnMaterialDiscountPrice, then binds the list. Example: a server
     * material with price "12.5" and number "2" adds 25 to the original amount. With an empty or
     * null material list both amounts stay "0" and no adapter is set.
     */
    private void displayMaterialList() {
        List<Material> materials = mTaskFinishParams.getMaterials();
        if (!CollectionUtils.isEmpty(materials)) {
            for (Material material : materials) {
                // Materials already on the server take their stored price directly and skip the
                // price calculators.
                if (material.isExistInServer()) {
                    mSnMaterialPrice = MathUtils.count(mSnMaterialPrice, MathUtils.count(material.getMaterPrice(), material.getMaterNumber(), "*"), "+");
                } else {
                    // Type "Z011" goes to calculatePJJE and every other type to calculateCLJE.
                    // Either call runs before this material's discounted price is read at the end
                    // of the loop body.
                    if ("Z011".equals(material.getMaterType())) {
                        CalculatePriceUtils.calculatePJJE(material, mDiscountPrices);
                    } else {
                        CalculatePriceUtils.calculateCLJE(material, mDiscountPrices);
                    }
                    // For non-SAP tasks the original price comes from the task price list matching
                    // the assurance value. SAP tasks use getMaterPrice.
                    if (!"".equals(mTaskFinishParams.getFromSys()) && !"SAP".equalsIgnoreCase(mTaskFinishParams.getFromSys())) {
                        if ("01".equals(material.getMaterAssurance())) {
                            String worth = "0";
                            ArrayList<TaskMaterialFittingsPrice> priceListInner = material.getInnerTaskPrices();
                            if (priceListInner != null) {
                                // Takes the worth of the first entry whose category matches,
                                // "YK03" for "Z011" and "YK02" otherwise, then breaks. Example:
                                // entries [YK01 worth 5, YK03 worth 8] for a Z011 part give 8, and
                                // with quantity 3 that adds 24. If nothing matches, worth stays
                                // "0".
                                for (TaskMaterialFittingsPrice price : priceListInner) {
                                    if ("Z011".equals(material.getMaterType())) {
                                        // 配件
                                        if ("YK03".equalsIgnoreCase(price.getJgCategories())) {
                                            worth = price.getWorth();
                                        } else {
                                            continue;
                                        }
                                    } else {
                                        // 材料
                                        if ("YK02".equalsIgnoreCase(price.getJgCategories())) {
                                            worth = price.getWorth();
                                        } else {
                                            continue;
                                        }
                                    }
                                    break;
                                }
                                // When the inner list is null, nothing is added to the original
                                // amount. The discounted amount below is still added.
                                mSnMaterialPrice = MathUtils.count(mSnMaterialPrice, MathUtils.count(worth, material.getMaterNumber(), "*"), "+");
                            }
                        } else if ("02".equals(material.getMaterAssurance())) {
                            // Same lookup as the "01" branch, but over the outer price list.
                            String worth = "0";
                            ArrayList<TaskMaterialFittingsPrice> priceListOuter = material.getOuterTaskPrices();
                            if (priceListOuter != null) {
                                for (TaskMaterialFittingsPrice price : priceListOuter) {
                                    if ("Z011".equals(material.getMaterType())) {
                                        // 配件
                                        if ("YK03".equalsIgnoreCase(price.getJgCategories())) {
                                            worth = price.getWorth();
                                        } else {
                                            continue;
                                        }
                                    } else {
                                        // 材料
                                        if ("YK02".equalsIgnoreCase(price.getJgCategories())) {
                                            worth = price.getWorth();
                                        } else {
                                            continue;
                                        }
                                    }
                                    break;
                                }
                                mSnMaterialPrice = MathUtils.count(mSnMaterialPrice, MathUtils.count(worth, material.getMaterNumber(), "*"), "+");
                            }
                        }
                    } else {
                        // SAP or empty source: price times quantity, as for server materials.
                        mSnMaterialPrice = MathUtils.count(mSnMaterialPrice, MathUtils.count(material.getMaterPrice(), material.getMaterNumber(), "*"), "+");
                    }
                }
                // Runs for every material whatever its branch, so the discounted total covers the
                // whole list.
                mSnMaterialDiscountPrice = MathUtils.count(mSnMaterialDiscountPrice, MathUtils.count(material.getDiscountMaterPrice(), material.getMaterNumber(), "*"), "+");

            }

            // The original-price cell repeats the worth lookup used for the totals, so each row
            // matches what was added. A null price list shows 0 here.
            mNestFullListView.setAdapter(new NestFullListViewAdapter<Material>(R.layout.item_payment_material_v3, materials) {
                @Override
                public void onBind(int pos,Material material, NestFullViewHolder holder) {
                    holder.setText(R.id.tv_material_name, material.getMaterDesc());
                    holder.setText(R.id.tv_material_code, material.getMaterCode());
                    TextView originalPriceTv = (TextView) holder.getView(R.id.tv_material_price);
                    // Strikes through the original price so that the discounted price below reads
                    // as the one charged.
                    originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                    // 非SAP来源且不在服务器的物料，按保内/保外价格显示原价
                    if (!"".equals(mTaskFinishParams.getFromSys())
                            && !"SAP".equalsIgnoreCase(mTaskFinishParams.getFromSys())
                            && !material.isExistInServer()) {
                        if ("01".equals(material.getMaterAssurance())) {
                            String worth = "0";
                            ArrayList<TaskMaterialFittingsPrice> priceListInner = material.getInnerTaskPrices();
                            if (priceListInner != null) {
                                for (TaskMaterialFittingsPrice price : priceListInner) {
                                    if ("Z011".equals(material.getMaterType())) {
                                        // 配件
                                        if ("YK03".equalsIgnoreCase(price.getJgCategories())) {
                                            worth = price.getWorth();
                                        } else {
                                            continue;
                                        }
                                    } else {
                                        // 材料
                                        if ("YK02".equalsIgnoreCase(price.getJgCategories())) {
                                            worth = price.getWorth();
                                        } else {
                                            continue;
                                        }
                                    }
                                    break;
                                }
                                holder.setText(R.id.tv_material_price, getString(R.string.price, worth));
                            } else {
                                holder.setText(R.id.tv_material_price, getString(R.string.price, "0"));
                            }
                        } else if ("02".equals(material.getMaterAssurance())) {
                            String worth = "0";
                            ArrayList<TaskMaterialFittingsPrice> priceListOuter = material.getOuterTaskPrices();
                            if (priceListOuter != null) {
                                for (TaskMaterialFittingsPrice price : priceListOuter) {
                                    if ("Z011".equals(material.getMaterType())) {
                                        // 配件
                                        if ("YK03".equalsIgnoreCase(price.getJgCategories())) {
                                            worth = price.getWorth();
                                        } else {
                                            continue;
                                        }
                                    } else {
                                        // 材料
                                        if ("YK02".equalsIgnoreCase(price.getJgCategories())) {
                                            worth = price.getWorth();
                                        } else {
                                            continue;
                                        }
                                    }
                                    break;
                                }
                                holder.setText(R.id.tv_material_price, getString(R.string.price, worth));
                            } else {
                                holder.setText(R.id.tv_material_price, getString(R.string.price, "0"));
                            }
                        }
                    } else {
                        // Server materials and SAP-source tasks show the material's own price.
                        holder.setText(R.id.tv_material_price, getString(R.string.price, material.getMaterPrice()));
                    }

                    holder.setText(R.id.tv_material_price_discount, getString(R.string.price, material.getDiscountMaterPrice()));
                    holder.setText(R.id.tv_material_assurance, ArrayData.getAssuranceName(material.getMaterAssurance()));
                    holder.setText(R.id.tv_material_num, material.getMaterNumber());
                }
            });
        }
    }

    /**
     * One handler for the bound views. Each case checks its own guard before acting.
     */
    @OnClick({R.id.btn_pay, R.id.tv_payment_mode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                submit();
                break;
            case R.id.tv_payment_mode:
                // A jkxz of "0" locks cash mode, so taps are ignored.
                if (mTaskFinishParams != null && !"0".equals(mTaskFinishParams.getJkxz())) {
                    selectPaymentMode();
                }
                break;
            // The first tap asks for a signature through DeclareActivity. Once signed, a tap
            // previews the saved image instead.
            case R.id.iv_signature:
                if (!isSignatureAdded) {
                    Intent intent = new Intent(this, DeclareActivity.class);
                    startActivityForResult(intent, REQUEST_SIGNATURE_CODE);
                } else {
                    displayPhoto(mSignaturePath);
                }
                break;
            // Resets the image, flag and delete button, and clears the path in the params. submit
            // then attaches no signature file, and the slide is refused until the user signs
            // again.
            case R.id.iv_signature_delete:
                mSignature.setImageResource(R.drawable.work_bg_signature);
                isSignatureAdded = false;
                mSignatureDelete.setVisibility(View.GONE);
                mTaskFinishParams.setAssSignature(null);
                break;
            default:
                break;
        }
    }

    /**
     * The mode's index in R.array.payment_mode_desc is the mode value itself.
     */
    private void selectPaymentMode() {
        final String[] modes = getResources().getStringArray(R.array.payment_mode_desc);
        // A mode already stored in the params is reused without a dialog. It must be a numeric
        // index within the array: "1" shows modes[1], and a value outside the array or not a
        // number throws.
        if (!TextUtils.isEmpty(mTaskFinishParams.getPaymentMode())) {
            int paymentMode = Integer.valueOf(mTaskFinishParams.getPaymentMode());
            mPaymentModeTv.setText(modes[paymentMode]);
            mPaymentMode =  mTaskFinishParams.getPaymentMode();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请选择支付方式");
            builder.setItems(modes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The tapped row index becomes the mode, e.g. the second row gives "1".
                    mPaymentMode = String.valueOf(which);
                    mPaymentModeTv.setText(modes[which]);
                }
            });
            builder.show();
        }
    }

    /**
     * Builds the multipart form for finishing the task and hands it to the presenter. Optional
     * text fields are added only when non-empty. Callers reach this only with params present,
     * because the pay button is disabled and no slide listener is attached otherwise.
     */
    public void submit() {
        Params params = new Params();

        // Sent on every submission. The previous status, if present, goes separately as
        // lastDestoryStatus.
        params.addBodyParameter("destoryStatus", "E0002");
        if (!TextUtils.isEmpty(mTaskFinishParams.getServiceId())) {
            params.addBodyParameter("serviceId", mTaskFinishParams.getServiceId());
        }

        if (!TextUtils.isEmpty(mTaskFinishParams.getFromSys())) {
            params.addBodyParameter("fromSys", mTaskFinishParams.getFromSys());
        }
        if (!TextUtils.isEmpty(mTaskFinishParams.getMaintainMark())) {
            params.addBodyParameter("maintainMark", mTaskFinishParams.getMaintainMark());
        }
        if (!TextUtils.isEmpty(mTaskFinishParams.getInnerNO())) {
            params.addBodyParameter("innerNO", mTaskFinishParams.getInnerNO());
        }
        if (!TextUtils.isEmpty(mTaskFinishParams.getOuterNO())) {
            params.addBodyParameter("outerNO", mTaskFinishParams.getOuterNO());
        }
        if (!TextUtils.isEmpty(mTaskFinishParams.getCommodityNature())) {
            params.addBodyParameter("commodityNature", mTaskFinishParams.getCommodityNature());
        }
        if (!TextUtils.isEmpty(mTaskFinishParams.getCommodityDesc())) {
            params.addBodyParameter("commodityDesc", mTaskFinishParams.getCommodityDesc());
        }
        if (!TextUtils.isEmpty(mTaskFinishParams.getServiceCard())) {
            params.addBodyParameter("serviceCard", mTaskFinishParams.getServiceCard());
        }
        if (!TextUtils.isEmpty(mTaskFinishParams.getReasonRemark())) {
            params.addBodyParameter("reasonRemark", mTaskFinishParams.getReasonRemark());
        }
        if (!TextUtils.isEmpty(mTaskFinishParams.getQualityAssurance())) {
            params.addBodyParameter("qualityAssurance", mTaskFinishParams.getQualityAssurance());
        }

        String maintainMark = mTaskFinishParams.getMaintainMark();
        if (!TextUtils.isEmpty(maintainMark)) {
            // Which extra fields are sent depends on maintainMark. "1" sends the install number,
            // "2" the install type (with install type "1" on layer "000031659" also the hook
            // sequence number), and "4" the fault and maintenance codes and descriptions.
            // Other values add nothing.
            switch (maintainMark) {
                case "1":
                    params.addBodyParameter("installNO", mTaskFinishParams.getInstallNO());
                    break;
                case "2":
                    params.addBodyParameter("installType", mTaskFinishParams.getInstallType());
                    if ("1".equals(mTaskFinishParams.getInstallType())
                            && "000031659".equals(mTaskFinishParams.getProductLayer())) {
                        params.addBodyParameter("hookSequenceNumber", mTaskFinishParams.getHookSequenceNumber());
                    }
                    break;
                case "4":
                    params.addBodyParameter("faultCode", mTaskFinishParams.getFaultCode());
                    params.addBodyParameter("faultDesc", mTaskFinishParams.getFaultDesc());
                    params.addBodyParameter("maintenCode", mTaskFinishParams.getMaintenCode());
                    params.addBodyParameter("maintenDesc", mTaskFinishParams.getMaintenDesc());
                    break;
                default:
                    break;
            }
        }

        // Collects the full price list sent as "priceList": first every material's task prices,
        // then the provider entry, then copies of the discounts, then the service prices.
        List<TaskMaterialFittingsPrice> totalPrices = new ArrayList<>();
        List<Material> materials = mTaskFinishParams.getMaterials();
        if (!CollectionUtils.isEmpty(materials)) {
            List<MaterialItem> items = new ArrayList<>();
            int startNo = 2000; // 自定义Item开始编号

            for (Material material : materials) {
                MaterialItem item = new MaterialItem();
                // Server materials keep their uuid. New ones get a fresh one on every submit.
                if (material.isExistInServer()) {
                    item.setUuid(material.getUuid());
                } else {
                    item.setUuid(MyUtils.getUUID());
                }
                item.setServiceId(mTaskFinishParams.getServiceId());
                item.setMaterType(material.getMaterType());
                item.setMaterProduct(material.getMaterCode());
                item.setMaterdesc(material.getMaterDesc());
                item.setBatch(material.getBatch());
                item.setMaterPrice(material.getMaterPrice());
                item.setDisPrice(material.getDiscountMaterPrice());
                item.setMaterNumber(material.getMaterNumber());
                item.setMaterAssurance(material.getMaterAssurance());
                item.setFormSys("PDA");

                item.setItemNo(material.getMaterItemNo());
                item.setPlant(material.getPlant());

                // 仅提交需要提交的物料
                if (material.isNeedToSubmit()) {
                    items.add(item);
                }
                if (!mHasInnerQualityMaterial && "Z011".equals(item.getMaterType()) && "01".equals(item.getMaterAssurance())) {
                    mHasInnerQualityMaterial = true;
                }
                // Task prices are gathered from all materials, including those left out of
                // materList.
                if (!CollectionUtils.isEmpty(material.getTaskPrices())) {
                    totalPrices.addAll(material.getTaskPrices());
                }
                startNo += 10;
            }

            // serializeNulls keeps unset item fields in the JSON as null instead of dropping them.
            Gson gson = new GsonBuilder().serializeNulls().create();
            String materialString = gson.toJson(items);
            params.addBodyParameter("materList", materialString);
        }

        // 提交各种费用
        params.addBodyParameter("materTotalAmount", mSnMaterialDiscountPrice);
        // Material discount = original minus discounted, e.g. 120 - 90 gives 30. The service
        // discount below works the same way.
        params.addBodyParameter("disMaterAmount", MathUtils.count(mSnMaterialPrice, mSnMaterialDiscountPrice, "-"));
        // ysamount and serviceAmount both carry the discounted service amount.
        params.addBodyParameter("ysamount", mSnServiceDiscountPrice);
        params.addBodyParameter("serviceAmount", mSnServiceDiscountPrice);
        params.addBodyParameter("disServiceAmount", MathUtils.count(mSnServicePrice, mSnServiceDiscountPrice, "-"));
        // The provider amount and its price entry are sent only when provider pricing was enabled
        // in initViewsAndEvents.
        if (mServiceProviderPrice != null) {
            params.addBodyParameter("wbamount", mServiceProviderPrice.getPrice());

            // 非SAP来源时，将服务商应收作为价格条目加入价格列表
            if (!"".equals(mTaskFinishParams.getFromSys())
                    && !"SAP".equalsIgnoreCase(mTaskFinishParams.getFromSys())) {
                // For non-SAP tasks the provider amount travels as one extra price entry, with
                // fixed item "9999" and category "YK99", at the provider's price and quantity.
                TaskMaterialFittingsPrice price = new TaskMaterialFittingsPrice();
                price.setObjectId(mTaskFinishParams.getServiceId());
                price.setItemsNo("9999");
                price.setGood(mTaskFinishParams.getServiceProductCode());
                price.setJgCategories("YK99");
                price.setJgCateDesc("服务商应收");
                price.setWorth(mServiceProviderPrice.getPrice());
                price.setZworth(mServiceProviderPrice.getPrice());
                price.setQuantity(mServiceProviderPrice.getNumber());
                price.setKrech("金额");
                totalPrices.add(price);
            }
        }

        // 折扣列表
        if (mDiscountPrices != null) {
            // Each discount is copied field by field into a new entry before it is added to the
            // list.
            for (int i = 0; i < mDiscountPrices.size(); i++) {
                TaskMaterialFittingsPrice priceDiscount = new TaskMaterialFittingsPrice();
                priceDiscount.setObjectId(mDiscountPrices.get(i).getObjectId());
                priceDiscount.setItemsNo(mDiscountPrices.get(i).getItemsNo());
                priceDiscount.setGood(mDiscountPrices.get(i).getGood());
                priceDiscount.setJgCategories(mDiscountPrices.get(i).getJgCategories());
                priceDiscount.setJgCateDesc(mDiscountPrices.get(i).getJgCateDesc());
                priceDiscount.setWorth(mDiscountPrices.get(i).getWorth());
                priceDiscount.setZworth(mDiscountPrices.get(i).getZworth());
                priceDiscount.setQuantity(mDiscountPrices.get(i).getQuantity());
                priceDiscount.setKrech(mDiscountPrices.get(i).getKrech());

                totalPrices.add(priceDiscount);
            }
        }
        // The total sent is the same mTotalPrice shown on screen.
        params.addBodyParameter("payment", mPaymentMode);
        params.addBodyParameter("amount", mTotalPrice);
        params.addBodyParameter("jkxz", mTaskFinishParams.getJkxz());

        // 添加销单图片
        if (!TextUtils.isEmpty(mTaskFinishParams.getAssBillDestorys1())) {
            // Photos and the signature are attached as File parts, and only for non-empty paths.
            params.addBodyParameter("assBillDestorys1", new File(mTaskFinishParams.getAssBillDestorys1()));
        }
        if (!TextUtils.isEmpty(mTaskFinishParams.getAssBillDestorys2())) {
            params.addBodyParameter("assBillDestorys2", new File(mTaskFinishParams.getAssBillDestorys2()));
        }
        if (!TextUtils.isEmpty(mTaskFinishParams.getAssBillDestorys3())) {
            params.addBodyParameter("assBillDestorys3", new File(mTaskFinishParams.getAssBillDestorys3()));
        }
        if (!TextUtils.isEmpty(mTaskFinishParams.getAssBillDestorys4())) {
            params.addBodyParameter("assBillDestorys4", new File(mTaskFinishParams.getAssBillDestorys4()));
        }

        // 添加签名
        if (!TextUtils.isEmpty(mTaskFinishParams.getAssSignature())) {
            params.addBodyParameter("assSignature", new File(mTaskFinishParams.getAssSignature()));
        }
        // Saves the photo and signature paths for this serviceId locally. The first matching row
        // is updated, or a new row is inserted. A database error is only logged and the submission
        // still goes ahead.
        try {
            DbUtils dbUtils = DbUtils.create(CusServiceApplication.mDaoConfig);
            List<PhotoPath> photoPaths = dbUtils.findAll(Selector.from(PhotoPath.class)
                    .where("serviceId", "=", mTaskFinishParams.getServiceId()));
            if (!CollectionUtils.isEmpty(photoPaths)) {
                PhotoPath photoPath = photoPaths.get(0);
                updatePath(photoPath);
                dbUtils.update(photoPath);
            } else {
                PhotoPath photoPath = new PhotoPath();
                photoPath.setServiceId(mTaskFinishParams.getServiceId());
                updatePath(photoPath);
                dbUtils.save(photoPath);
            }
        } catch (DbException e) {
            e.printStackTrace();
            DebugLog.e("保存照片和签名路径失败！");
        }

        if (!TextUtils.isEmpty(mTaskFinishParams.getLastDestoryStatus())) {
            params.addBodyParameter("lastDestoryStatus", mTaskFinishParams.getLastDestoryStatus());
        }

        // Latitude and longitude are added even when empty, unlike the optional fields above.
        params.addBodyParameter("latitude", mTaskFinishParams.getLatitude());
        params.addBodyParameter("longitude", mTaskFinishParams.getLongitude());
        params.addBodyParameter("formSys", "PDA");

        // Service prices are appended last, after the material, provider and discount entries.
        if (!CollectionUtils.isEmpty(mSnServicePrices)) {
            totalPrices.addAll(mSnServicePrices);
        }
        Gson gson = new GsonBuilder().serializeNulls().create();
        String priceString = gson.toJson(totalPrices);
        params.addBodyParameter("priceList", priceString);
        params.addBodyParameter("cxhd", mTaskFinishParams.getCxhd());

        // The outcome comes back through showLoading, hideLoading, showError, onTimeout or
        // onTaskFinished.
        mPresenter.finishTask(params);
    }

    /**
     * Copies only non-empty paths onto the row, so a stored path survives when the current one is
     * empty. Returns the same object it was given.
     */
    private PhotoPath updatePath(PhotoPath photoPath) {
        if (!TextUtils.isEmpty(mTaskFinishParams.getAssBillDestorys1())) {
            photoPath.setPhotoPath1(mTaskFinishParams.getAssBillDestorys1());
        }
        if (!TextUtils.isEmpty(mTaskFinishParams.getAssBillDestorys2())) {
            photoPath.setPhotoPath2(mTaskFinishParams.getAssBillDestorys2());
        }
        if (!TextUtils.isEmpty(mTaskFinishParams.getAssBillDestorys3())) {
            photoPath.setPhotoPath3(mTaskFinishParams.getAssBillDestorys3());
        }
        if (!TextUtils.isEmpty(mTaskFinishParams.getAssBillDestorys4())) {
            photoPath.setPhotoPath4(mTaskFinishParams.getAssBillDestorys4());
        }
        if (!TextUtils.isEmpty(mTaskFinishParams.getAssSignature())) {
            photoPath.setSignaturePath(mTaskFinishParams.getAssSignature());
        }
        return photoPath;
    }

    @Override
    public void showLoading() {
        showLoadingDialog("正在销单...");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Resets the slide so the user can retry after an error.
     */
    @Override
    public void showError(String msg) {
        T.showShort(this, msg);
        // 完成滑动，重置状态
        if (mSlideView != null) {
            mSlideView.reset();
        }
    }

    /**
     * Decides whether payment still has to be collected after a successful finish.
     */
    @Override
    public void onTaskFinished(TaskFinishResult_V3 result) {
        T.showShort(this, R.string.toast_task_finish_success);

        // Non-SAP: cash mode or a zero local total closes the screen with RESULT_OK.
        if (!"".equals(mTaskFinishParams.getFromSys()) && !"SAP".equalsIgnoreCase(mTaskFinishParams.getFromSys())) {
            if ("0".equals(mPaymentMode) || Double.valueOf(mTotalPrice) == 0f) {
                setResult(Activity.RESULT_OK);
                finish();
                return;
            }
        } else {
            // SAP or empty source: closes for cash mode, or when both the server's ysamount and
            // the displayed provider amount are zero, because && binds tighter than ||. Both
            // strings must parse as numbers.
            if ("0".equals(mPaymentMode) || Double.valueOf(result.getYsamount()) == 0f && Double.valueOf(mServiceProviderPriceTv.getText().toString()) == 0f) {
                setResult(Activity.RESULT_OK);
                finish();
                return;
            }
        }

        // Otherwise the chosen mode goes into the params and the server's ysamount goes along as
        // "snys" for the confirm screen.
        Intent intent = new Intent(this, PaymentConfirmActivity.class);
        mTaskFinishParams.setPaymentMode(mPaymentMode);
        intent.putExtra("taskDetail", mTaskFinishParams);
        intent.putExtra("snys", result.getYsamount());
        startActivityForResult(intent, REQUEST_CODE_PAYMENT_CONFIRM);
    }

    @Override
    public void onTimeout(String msg) {
        T.showShort(this, "销单超时！" + msg);
        // Sets result code 4 but keeps this screen open, with the slide reset for another attempt.
        setResult(4);
        if (mSlideView != null) {
            mSlideView.reset();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed payment is passed back unchanged and this screen closes. A cancelled confirm
        // leaves it open.
        if (requestCode == REQUEST_CODE_PAYMENT_CONFIRM && resultCode == Activity.RESULT_OK) {
            setResult(resultCode);
            finish();
        } else if (requestCode == REQUEST_SIGNATURE_CODE && resultCode == Activity.RESULT_OK) {
            // 得到签名图片路径，显示签名
            mSignaturePath = data.getStringExtra("signature");
            // The signature screen returns its image path in the "signature" extra. It is shown,
            // marked as added, and stored in the params so submit attaches it.
            File out = new File(mSignaturePath);
            Uri uri = Uri.fromFile(out);
            mSignature.setImageURI(uri);
            isSignatureAdded = true;
            mSignatureDelete.setVisibility(View.VISIBLE);
            mTaskFinishParams.setAssSignature(mSignaturePath);
        }
    }

    @Override
    public void onScanPayCommonResult(JsonPayResult result) {
        // This screen sends no scan payment; payment goes on in PaymentConfirmActivity.
    }

    /**
     * The presenter calls this with itself; it is the only place mPresenter is set.
     */
    @Override
    public void setPresenter(PaymentDetailContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 预览图片
     */
    protected void displayPhoto(String path) {
        Intent intent = new Intent(this, PhotoDisplayActivity.class);
        intent.putExtra("photo_path", path);
        startActivity(intent);
    }
}
