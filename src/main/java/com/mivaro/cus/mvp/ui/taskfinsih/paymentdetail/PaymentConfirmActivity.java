/*
 * Shows the amounts owed for a finished task, lets the user confirm them, and hands the totals on
 * to the payment screen. initViewsAndEvents reads a TaskFinishParams and an amount string from the
 * intent. It then runs displayMaterialList to add up material prices and adds the service,
 * material and provider amounts into mTotalPrice. getFromSys() chooses between a simple branch,
 * which prices the service only from the passed-in amount, and a detailed branch, which prices
 * service and material lines with and without discounts. The amounts are decimal strings combined
 * through MathUtils.count and kept in fields, which onClick later packs into a
 * ServiceConfirmProBean_V3 before starting PaymentCreateActivity for a result.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivaro.cus.R;
import com.mivaro.cus.constants.ArrayData;
import com.mivaro.cus.mvp.data.model.Material;
import com.mivaro.cus.mvp.data.model.ServiceConfirmBean_V3;
import com.mivaro.cus.mvp.data.model.ServiceConfirmProBean_V3;
import com.mivaro.cus.mvp.data.model.ServiceProviderPrice;
import com.mivaro.cus.mvp.data.model.TaskMaterialFittingsPrice;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.payment.PaymentCreateActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.TaskFinishParams;
import com.mivaro.cus.mvp.util.CalculatePriceUtils;
import com.mivaro.cus.mvp.widget.FullListView.NestFullListView;
import com.mivaro.cus.mvp.widget.FullListView.NestFullListViewAdapter;
import com.mivaro.cus.mvp.widget.FullListView.NestFullViewHolder;
import com.mivaro.cus.utils.MathUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class PaymentConfirmActivity extends BaseActivity {
    /**
     * Pairs the startActivityForResult call in onClick with the check in onActivityResult; both
     * must use this same value.
     */
    private static final int REQUEST_CODE_SERVICE_CONFIRM = 1;
    @BindView(R.id.tv_service_id)
    TextView mServiceIdTv;
    @BindView(R.id.tv_product_desc)
    TextView mProductDescTv;
    @BindView(R.id.tv_service_product)
    TextView mServiceProductTv;
    @BindView(R.id.lv_materials)
    NestFullListView mNestFullListView;
    @BindView(R.id.tv_sn_service_price)
    TextView mSnServicePriceTv;
    @BindView(R.id.tv_sn_service_price_discount)
    TextView mSnServiceDiscountPriceTv;
    @BindView(R.id.tv_sn_material_price)
    TextView mSnMaterialPriceTv;
    @BindView(R.id.tv_sn_material_price_discount)
    TextView mSnMaterialDiscountPriceTv;
    @BindView(R.id.tv_service_provider_price)
    TextView mServiceProviderPriceTv;
    @BindView(R.id.tv_total_price)
    TextView mTotalPriceTv;
    @BindView(R.id.tv_sn_service_price_label)
    TextView mSnServicePriceLabel;
    @BindView(R.id.tr_sn_service_price_discount)
    TableRow trSnServicePriceDiscount;
    @BindView(R.id.tr_sn_material_price)
    TableRow trSnMaterialPrice;
    @BindView(R.id.tr_sn_material_price_discount)
    TableRow trSnMaterialPriceDiscount;

    /**
     * Intent extra key read in initViewsAndEvents; the caller must put a String under it.
     */
    public static final String BUNDLE_KEY_SNYS = "snys";
    @BindView(R.id.btn_pay)
    Button mPayBtn;

    private TaskFinishParams mTaskFinishParams;

    /**
     * Stays null unless the task params enable a provider price, which is why onClick checks it
     * for null as well as checking the flag.
     */
    private ServiceProviderPrice mServiceProviderPrice;
    /**
     * 减免价格明细
     */
    private List<TaskMaterialFittingsPrice> mDiscountPrices;

    /**
     * Filled only in the detailed branch; in the simple branch it stays null and is never read.
     */
    private List<TaskMaterialFittingsPrice> mSnServicePrices;

    //支付类型
    private String mPaymentMode;

    /**
     * 通过Intent传入的苏宁应收总价
     */
    private String mSnys = "0";
    /**
     * 是否含有保内件
     */
    private boolean mHasInnerQualityMaterial = false;

    /**
     * Each amount starts at "0" so it can be used as the base value when later amounts are added
     * to it with MathUtils.count.
     */
    private String mSnMaterialPrice = "0";
    private String mSnMaterialDiscountPrice = "0";
    private String mSnServicePrice = "0";
    private String mSnServiceDiscountPrice = "0";
    /**
     * Running total built in initViewsAndEvents; it is shown on screen and sent by onClick as the
     * order amount.
     */
    private String mTotalPrice = "0";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_payment_confirm_v3;
    }

    @Override
    protected void initViewsAndEvents() {
        // Both extras must be set by the caller; "taskDetail" must hold a Parcelable
        // TaskFinishParams, or the screen falls into the error path below.
        mTaskFinishParams = getIntent().getParcelableExtra("taskDetail");
        mSnys = getIntent().getStringExtra(PaymentConfirmActivity.BUNDLE_KEY_SNYS);
        // Without params, the pay button is disabled, so onClick, which dereferences
        // mTaskFinishParams, cannot run from the button; all amount fields keep their "0"
        // defaults.
        if (mTaskFinishParams == null) {
            T.show(this, "收款数据有误，请返回重试！", Toast.LENGTH_SHORT);
            mPayBtn.setEnabled(false);
        } else {
            mServiceIdTv.setText(mTaskFinishParams.getServiceId());
            mServiceProductTv.setText(mTaskFinishParams.getServiceProduct());
            mProductDescTv.setText(mTaskFinishParams.getProductDesc());
            // Must be set before displayMaterialList and calculateFWJE run, since both read the
            // discount list.
            mDiscountPrices = PriceListConverter.toTaskPrices(mTaskFinishParams.getDiscountPrices());
            mPaymentMode = mTaskFinishParams.getPaymentMode();
            // Runs before the material rows below, because it fills mSnMaterialPrice and
            // mSnMaterialDiscountPrice, which those rows read.
            displayMaterialList();
            // Simple branch: the service row shows mSnys unchanged, and the total takes only mSnys
            // plus the provider price. Material sums from displayMaterialList are not added here.
            if ("".equals(mTaskFinishParams.getFromSys()) || "SAP".equalsIgnoreCase(mTaskFinishParams.getFromSys())) {
                mSnServicePriceTv.setText(getString(R.string.price, mSnys));
                mTotalPrice = MathUtils.count(mTotalPrice, mSnys, "+");
            } else {
                mSnServicePrices = PriceListConverter.toTaskPrices(mTaskFinishParams.getSnServicePrices());
                // With a null or empty list, both service rows show 0 and nothing is added to the
                // total; the two service fields stay "0", so onClick sends "0".
                if (CollectionUtils.isEmpty(mSnServicePrices)) {
                    mSnServicePriceTv.setText(getString(R.string.price, "0"));
                    mSnServiceDiscountPriceTv.setText(getString(R.string.price, "0"));
                } else {
                    // calculateFWJE is called once with null and once with mDiscountPrices. The
                    // discount row shows the gap between the two results, and only the second
                    // result is added to the total.
                    mSnServicePrice = CalculatePriceUtils.calculateFWJE(mSnServicePrices, null);
                    mSnServiceDiscountPrice = CalculatePriceUtils.calculateFWJE(mSnServicePrices, mDiscountPrices);

                    mSnServicePriceTv.setText(getString(R.string.price, mSnServicePrice));
                    mSnServiceDiscountPriceTv.setText(getString(R.string.subtract_price, MathUtils.count(mSnServicePrice, mSnServiceDiscountPrice, "-")));
                    mTotalPrice = MathUtils.count(mTotalPrice, mSnServiceDiscountPrice, "+");
                }
                // These rows use the sums built by displayMaterialList, and the total takes the
                // discounted sum, not the full one.
                mSnMaterialPriceTv.setText(getString(R.string.price, mSnMaterialPrice));
                mSnMaterialDiscountPriceTv.setText(getString(R.string.subtract_price, (MathUtils.count(mSnMaterialPrice, mSnMaterialDiscountPrice, "-"))));
                mTotalPrice = MathUtils.count(mTotalPrice, mSnMaterialDiscountPrice, "+");
            }
            // The provider price is added to the total only when enabled; otherwise the row shows
            // 0 and mServiceProviderPrice stays null.
            if (!mTaskFinishParams.isServiceProviderPriceEnabled()) {
                mServiceProviderPriceTv.setText(getString(R.string.price, "0"));
            } else {
                mServiceProviderPrice = mTaskFinishParams.getServiceProviderPrice();
                mServiceProviderPriceTv.setText(getString(R.string.price, mServiceProviderPrice.getPrice()));
                mTotalPrice = MathUtils.count(mTotalPrice, mServiceProviderPrice.getPrice(), "+");
            }
            // Shown only after every branch above has added its share, so it matches the value
            // onClick sends.
            mTotalPriceTv.setText(getString(R.string.price, mTotalPrice));

            //根据来源系统切换显示的价格行
            if ("".equals(mTaskFinishParams.getFromSys()) || "SAP".equalsIgnoreCase(mTaskFinishParams.getFromSys())) {
                mSnServicePriceLabel.setText("苏宁应收");
                trSnServicePriceDiscount.setVisibility(View.GONE);
                trSnMaterialPrice.setVisibility(View.GONE);
                trSnMaterialPriceDiscount.setVisibility(View.GONE);
            } else {
                mSnServicePriceLabel.setText("苏宁服务费");
                trSnServicePriceDiscount.setVisibility(View.VISIBLE);
                trSnMaterialPrice.setVisibility(View.VISIBLE);
                trSnMaterialPriceDiscount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 计算物料金额及减免后金额，并显示物料列表
     */
    private void displayMaterialList() {
        // A null or empty list skips everything here: no adapter is set and both material sums
        // stay "0".
        List<Material> materials = mTaskFinishParams.getMaterials();
        if (!CollectionUtils.isEmpty(materials)) {
            for (Material materialsBean : materials) {
                // Called for each material before getDiscountMaterPrice is read further down. Any
                // value these calls return is not stored here. Type Z011 goes to calculatePJJE and
                // every other type to calculateCLJE.
                if ("Z011".equals(materialsBean.getMaterType())) {
                    //计算配件金额
                    CalculatePriceUtils.calculatePJJE(materialsBean, mDiscountPrices);
                } else {
                    //计算耗材金额
                    CalculatePriceUtils.calculateCLJE(materialsBean, mDiscountPrices);
                }
                // One material with assurance "01" is enough to set the flag; it is never reset,
                // and onClick sends it.
                if ("01".equals(materialsBean.getMaterAssurance())) {
                    mHasInnerQualityMaterial = true;
                }
                if ("".equals(mTaskFinishParams.getFromSys()) || "SAP".equalsIgnoreCase(mTaskFinishParams.getFromSys())) {
                    // Simple branch: adds count(materPrice, materNumber, "*"). For example, price
                    // "12" with number "2" adds count("12", "2", "*") to the running sum.
                    mSnMaterialPrice = MathUtils.count(mSnMaterialPrice, MathUtils.count(materialsBean.getMaterPrice(), materialsBean.getMaterNumber(), "*"), "+");
                } else {
                    // Detailed branch: the unit price comes from the material's inner price list
                    // for "01" or its outer list for "02". Other assurance values add nothing to
                    // mSnMaterialPrice.
                    if ("01".equals(materialsBean.getMaterAssurance())) {
                        String worth = "0";
                        ArrayList<TaskMaterialFittingsPrice> priceListInner = materialsBean.getInnerTaskPrices();
                        // The first entry whose category matches, ignoring case, wins because of
                        // the break: YK03 for type Z011, YK02 for others. If none matches, worth
                        // stays "0".
                        for (TaskMaterialFittingsPrice bean : priceListInner) {
                            if ("Z011".equals(materialsBean.getMaterType())) {
                                if ("YK03".equalsIgnoreCase(bean.getJgCategories())) {
                                    worth = bean.getWorth();
                                    break;
                                }
                            } else {
                                if ("YK02".equalsIgnoreCase(bean.getJgCategories())) {
                                    worth = bean.getWorth();
                                    break;
                                }
                            }
                        }
                        mSnMaterialPrice = MathUtils.count(mSnMaterialPrice, MathUtils.count(worth, materialsBean.getMaterNumber(), "*"), "+");
                    } else if ("02".equals(materialsBean.getMaterAssurance())) {
                        String worth = "0";
                        ArrayList<TaskMaterialFittingsPrice> priceListInner = materialsBean.getOuterTaskPrices();
                        for (TaskMaterialFittingsPrice bean : priceListInner) {
                            if ("Z011".equals(materialsBean.getMaterType())) {
                                if ("YK03".equalsIgnoreCase(bean.getJgCategories())) {
                                    worth = bean.getWorth();
                                    break;
                                }
                            } else {
                                if ("YK02".equalsIgnoreCase(bean.getJgCategories())) {
                                    worth = bean.getWorth();
                                    break;
                                }
                            }
                        }
                        mSnMaterialPrice = MathUtils.count(mSnMaterialPrice, MathUtils.count(worth, materialsBean.getMaterNumber(), "*"), "+");
                    }
                }
                // The discounted price is summed for every material in both branches, including
                // assurance values that added nothing to mSnMaterialPrice.
                mSnMaterialDiscountPrice = MathUtils.count(mSnMaterialDiscountPrice, MathUtils.count(materialsBean.getDiscountMaterPrice(), materialsBean.getMaterNumber(), "*"), "+");
            }

            // Each row repeats the unit-price lookup used for the sums above, so the price shown
            // per row agrees with what was summed.
            mNestFullListView.setAdapter(new NestFullListViewAdapter<Material>(R.layout.item_payment_material_v3, materials) {
                @Override
                public void onBind(int pos, Material material, NestFullViewHolder holder) {
                    holder.setText(R.id.tv_material_name, material.getMaterDesc());
                    holder.setText(R.id.tv_material_code, material.getMaterCode());
                    ((TextView) holder.getView(R.id.tv_material_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    if ("".equals(mTaskFinishParams.getFromSys()) || "SAP".equalsIgnoreCase(mTaskFinishParams.getFromSys())) {
                        holder.setText(R.id.tv_material_price, getString(R.string.price, material.getMaterPrice()));
                    } else {
                        if ("01".equals(material.getMaterAssurance())) {
                            String worth = "0";
                            ArrayList<TaskMaterialFittingsPrice> priceListInner = material.getInnerTaskPrices();
                            for (TaskMaterialFittingsPrice bean : priceListInner) {
                                if ("Z011".equals(material.getMaterType())) {
                                    if ("YK03".equalsIgnoreCase(bean.getJgCategories())) {
                                        worth = bean.getWorth();
                                        break;
                                    }
                                } else {
                                    if ("YK02".equalsIgnoreCase(bean.getJgCategories())) {
                                        worth = bean.getWorth();
                                        break;
                                    }
                                }
                            }
                            holder.setText(R.id.tv_material_price, getString(R.string.price, worth));
                        } else if ("02".equals(material.getMaterAssurance())) {
                            String worth = "0";
                            ArrayList<TaskMaterialFittingsPrice> priceListInner = material.getOuterTaskPrices();
                            for (TaskMaterialFittingsPrice bean : priceListInner) {
                                if ("Z011".equals(material.getMaterType())) {
                                    if ("YK03".equalsIgnoreCase(bean.getJgCategories())) {
                                        worth = bean.getWorth();
                                        break;
                                    }
                                } else {
                                    if ("YK02".equalsIgnoreCase(bean.getJgCategories())) {
                                        worth = bean.getWorth();
                                        break;
                                    }
                                }
                            }
                            holder.setText(R.id.tv_material_price, getString(R.string.price, worth));
                        }
                    }
                    // The discounted price is shown for every row. It is the same value that was
                    // summed into mSnMaterialDiscountPrice.
                    holder.setText(R.id.tv_material_price_discount, getString(R.string.price, material.getDiscountMaterPrice()));
                    holder.setText(R.id.tv_material_assurance, ArrayData.getAssuranceName(material.getMaterAssurance()));//保修类型，01：保内 02：保外
                    holder.setText(R.id.tv_material_num, material.getMaterNumber());
                }
            });
        }
    }

    @OnClick(R.id.btn_pay)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                ServiceConfirmBean_V3 serviceConfirmBean = new ServiceConfirmBean_V3();
                serviceConfirmBean.setServiceId(mTaskFinishParams.getServiceId());
                // SnYs follows the same source split as the display: the passed-in mSnys, or the
                // after-discount service amount.
                if ("".equals(mTaskFinishParams.getFromSys()) || "SAP".equalsIgnoreCase(mTaskFinishParams.getFromSys())) {
                    serviceConfirmBean.setSnYs(mSnys);
                } else {
                    //苏宁服务费减免后
                    serviceConfirmBean.setSnYs(mSnServiceDiscountPrice);
                }
                // Sent in both branches, even though the simple branch hides the material rows and
                // leaves them out of the total.
                serviceConfirmBean.setSnCpf(mSnMaterialDiscountPrice);

                // Sends "0" unless the flag is on and initViewsAndEvents actually stored a
                // provider price.
                if (mTaskFinishParams.isServiceProviderPriceEnabled() && mServiceProviderPrice != null) {
                    serviceConfirmBean.setFwsYs(mServiceProviderPrice.getPrice());
                } else {
                    serviceConfirmBean.setFwsYs("0");
                }
                serviceConfirmBean.setHasBaoneiMater(mHasInnerQualityMaterial);
                serviceConfirmBean.setBp(mTaskFinishParams.getBp());
                serviceConfirmBean.setSaleorg(mTaskFinishParams.getSaleOrg());
                serviceConfirmBean.setServiceProduct(mTaskFinishParams.getServiceProduct());

                // The wrapper carries the total shown on screen, so the order amount equals the
                // sum of the parts displayed.
                ServiceConfirmProBean_V3 serviceConfirmPro = new ServiceConfirmProBean_V3(serviceConfirmBean);
                serviceConfirmPro.setOrderAmount(mTotalPrice);

                Intent intent3 = new Intent();
                intent3.setClass(this, PaymentCreateActivity.class);
                intent3.putExtra("serviceConfirmProBean", serviceConfirmPro);
                // Uses REQUEST_CODE_SERVICE_CONFIRM so onActivityResult can tell this result apart
                // from others.
                startActivityForResult(intent3, REQUEST_CODE_SERVICE_CONFIRM);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is passed back to the caller, and only then does this screen close; any
        // other result leaves it open so the user can pay again.
        if (requestCode == REQUEST_CODE_SERVICE_CONFIRM) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(resultCode);
                finish();
            }
        }
    }

    /**
     * Does not call super, so the back key does nothing; the screen closes only through the
     * success path in onActivityResult.
     */
    @Override
    public void onBackPressed() {
    }
}
