/*
 * Drives the fitting application screen: it shows order details from the passed task, lets the
 * user pick a fitting, enter or scan machine codes, attach photos and submit. Every commit-button
 * tap re-queries the remaining stock amount. amountQuerySuccess then either opens the fitting
 * search (empty list) or builds and sends the application (list holds a fitting). Search results
 * arrive in onActivityResult, which fills the list and loads photo rules for type "C" stock. A
 * successful application saves the photos under the request's guid, starts the upload service and
 * opens the success screen.
 */
package com.mivaro.cus.mvp.ui.fittings.apply;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.constants.PhotoBizType;
import com.mivaro.cus.extras.SwipeDeleteListView;
import com.mivaro.cus.mvp.data.model.FittingData;
import com.mivaro.cus.mvp.data.model.ManageWDetailData;
import com.mivaro.cus.mvp.data.model.request.PhotoRulesRequest;
import com.mivaro.cus.mvp.data.model.request.fitting.FittingApplyRequest;
import com.mivaro.cus.mvp.data.model.response.PhotoRulesResponse;
import com.mivaro.cus.mvp.data.model.response.fitting.AtpCheckResponse;
import com.mivaro.cus.mvp.data.model.response.fitting.FittingApplyResponse;
import com.mivaro.cus.mvp.data.model.response.taskdetailventory.TaskDetailVentoryResponse;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.PhotoSelectActivity;
import com.mivaro.cus.mvp.ui.fittings.search.FittingSearchActivity;
import com.mivaro.cus.mvp.ui.taskdetail.v4.collection.CaptureActivity_V4;
import com.mivaro.cus.mvp.ui.taskpictuer.UploadPictureIntentService;
import com.mivaro.cus.photo.tool.PhotoUploadTool;
import com.mivaro.cus.utils.DialogTips;
import com.mivaro.cus.utils.SpCoookieUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FittingApplyActivity extends PhotoSelectActivity implements ApplyContract.View, ClipboardManager.OnPrimaryClipChangedListener {

    @BindView(R.id.tv_fit_service_order)
    TextView mTvFitServiceOrder;
    @BindView(R.id.lv_fittings_list)
    SwipeDeleteListView lvFittingsList;
    @BindView(R.id.tv_assurance_type)
    TextView mTvAssuranceType;
    @BindView(R.id.tv_fit_site_code)
    TextView mTvFitSiteCode;
    @BindView(R.id.tv_fit_employee_code)
    TextView mTvFitEmployeeCode;
    @BindView(R.id.tv_fit_product_level)
    TextView mTvFitProductLevel;
    @BindView(R.id.tv_fit_goods_group)
    TextView mTvFitGoodsGroup;
    @BindView(R.id.et_fit_inner_code)
    EditText mEtFitInnerCode;
    @BindView(R.id.et_fit_outer_code)
    EditText mEtFitOuterCode;
    @BindView(R.id.et_factory_material_code)
    EditText mEtFactoryMaterialCode;
    @BindView(R.id.et_factory_goods_name)
    EditText mEtFactoryGoodsName;
    @BindView(R.id.btn_commit_fitting)
    Button mBtnCommitFitting;
    @BindView(R.id.tv_fit_remain_count)
    TextView mTvFitRemainCount;
    @BindView(R.id.et_fit_brand)
    EditText mEtFitBrand;
    @BindView(R.id.iv_scan_inner_code)
    ImageView mIvScanInnerCode;
    @BindView(R.id.iv_scan_factory_material_code)
    ImageView mIvScanFactoryMaterialCode;
    @BindView(R.id.iv_scan_factory_goods_name)
    ImageView mIvScanFactoryGoodsName;
    @BindView(R.id.iv_scan_outer_code)
    ImageView mIvScanOuterCode;
    @BindView(R.id.layout_footer)
    LinearLayout footerView;
    @BindView(R.id.tv_copy_code)
    TextView mTvCopyCode;
    @BindView(R.id.ll_fitting)
    LinearLayout layoutFitting;

    private ApplyContract.Presenter mPresenter;
    private FittingsAdapter mFittingsAdapter;
    /**
     * These codes and FITTINGS_REQUEST_CODE must stay distinct, since onActivityResult tells the
     * fitting search and the four scan targets apart only by them.
     */
    private static final int REQUEST_CODE_SCAN_INNER_NUM = 17;
    private static final int REQUEST_CODE_SCAN_OUTER_NUM = 18;
    private static final int REQUEST_CODE_FACTORY_GOODS_NAME = 19;
    private static final int REQUEST_CODE_FACTORY_MATERIAL_CODE = 20;
    private ClipboardManager mClipboardManager;

    /**
     * Filled from the fitting search result and read when building the request; the list only
     * gains a fitting after a result with at least one ATP entry is accepted.
     */
    private TaskDetail_V4 taskDetail;
    private ManageWDetailData manageWDetailData;
    private AtpCheckResponse atpResponse;
    private String commodityNumber;

    /**
     * Backs the adapter; each accepted search result clears it before adding one entry.
     */
    private List<FittingData> dataList;
    /**
     * Generated once per screen in initData, so every submit from this screen reuses the same
     * guid, which also keys the saved photos.
     */
    private String UUID_32;
    private final int FITTINGS_REQUEST_CODE = 16;
    /**
     * Stays false for the startup stock query, so that query only displays the amount; the commit
     * button sets it to true before re-querying.
     */
    private boolean isAddButtonClick = false;
    /**
     * Marks clipboard changes made by the copy button so only those show the success toast.
     */
    private boolean isServiceIdCopy = false;

    /**
     * Last parsed remaining stock amount; 0.0 until a query parses one.
     */
    private double stockAmount;

    /**
     * The presenter must exist before queryStockAmount, because its constructor sets mPresenter
     * through setPresenter; the inherited initGridView is then called with null.
     */
    @Override
    protected void initViewsAndEvents() {
        new ApplyPresenter(this);
        initData();
        dataList = new ArrayList<>();
        mFittingsAdapter = new FittingsAdapter(this, dataList);
        lvFittingsList.setAdapter(mFittingsAdapter);
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mClipboardManager.addPrimaryClipChangedListener(this);
        mPresenter.queryStockAmount();
        initDeleteListener();
        initGridView(null);
    }

    /**
     * Copies order details from the "taskDetail" extra into the header fields, showing empty
     * values as empty text; the employee code comes from SpCoookieUtils.getEmployeeId.
     */
    private void initData() {
        taskDetail = (TaskDetail_V4) getIntent().getParcelableExtra("taskDetail");
        if (taskDetail != null) {
            mTvFitServiceOrder.setText(TextUtils.isEmpty(taskDetail.getBasicInfo().getOrderId()) ? "" : taskDetail.getBasicInfo().getOrderId());
            String cmmdtyType = taskDetail.getJobInfo().getCmmdtyQaType();
            if (!TextUtils.isEmpty(cmmdtyType)) {
                // Codes "0" to "3" map to four warranty labels (in warranty, out of warranty,
                // extended, accident cover); any other non-empty code, for example "5", gives an
                // empty label.
                mTvAssuranceType.setText("0".equals(cmmdtyType) ? "保内" : "1".equals(cmmdtyType) ? "保外" : "2".equals(cmmdtyType) ? "延保" : "3".equals(cmmdtyType) ? "意外保" : "");
            }
            mTvFitSiteCode.setText(TextUtils.isEmpty(taskDetail.getWd()) ? "" : taskDetail.getWd());
            mTvFitEmployeeCode.setText(SpCoookieUtils.getEmployeeId(this));
            mTvFitProductLevel.setText(TextUtils.isEmpty(taskDetail.getJobInfo().getCmmdtyBandDec()) ? "" : taskDetail.getJobInfo().getCmmdtyBandDec());
            mTvFitGoodsGroup.setText(TextUtils.isEmpty(taskDetail.getJobInfo().getCmmdtyCtgryDec()) ? "" : taskDetail.getJobInfo().getCmmdtyCtgryDec());
        }
        // A random UUID with its four hyphens removed, leaving 32 hex characters.
        UUID_32 = UUID.randomUUID().toString().replace("-", "");
    }


    @Override
    public void showLoading(String message) {
        showLoadingDialog(message);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String errorMessage) {
        T.showLongWithoutImage(this, errorMessage);
    }

    @Override
    public void photoRulesSuccess(PhotoRulesResponse photoRulesResponse) {
        super.photoRulesSuccess(photoRulesResponse);
    }

    /**
     * Serves both startup and commit: an empty or non-positive amount shows a failure and stops;
     * otherwise the amount is displayed and the fitting list size picks the next step.
     */
    @Override
    public void amountQuerySuccess(TaskDetailVentoryResponse ventoryResponse) {
        if (TextUtils.isEmpty(ventoryResponse.getData().getSMONEY())) {
            T.showFailed(this, "W库存剩余额度小于0或等于0，不允许申配！");
            return;
        }
        // A parse failure is only logged and stockAmount keeps its previous value, which the check
        // below then judges; for example "1200.5" parses to 1200.5 and passes, while "0" or "-3"
        // is rejected.
        try {
            stockAmount = Double.parseDouble(ventoryResponse.getData().getSMONEY());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (stockAmount <= 0) {
            T.showFailed(this, "W库存剩余额度小于0或等于0，不允许申配！");
            return;
        }
        mTvFitRemainCount.setText(ventoryResponse.getData().getSMONEY());
        // With no fitting chosen, the search screen opens only after a commit tap, passing the
        // product band as "product_layer"; the startup query does not navigate.
        if (mFittingsAdapter.getCount() <= 0) {
            if (isAddButtonClick) {
                Bundle bundle = new Bundle();
                bundle.putString("product_layer", taskDetail.getJobInfo().getCmmdtyBand());
                readyGoForResult(FittingSearchActivity.class, FITTINGS_REQUEST_CODE, bundle);
            }
        } else {
            // Stops when the inherited isNeedUploadPhoto returns true, before any request is
            // built.
            if (isNeedUploadPhoto()) {
                return;
            }
            FittingApplyRequest applyRequest = new FittingApplyRequest();
            applyRequest.setServiceId(getText(mTvFitServiceOrder));
            applyRequest.setInnerNo(getText(mEtFitInnerCode));
            applyRequest.setOuterNo(getText(mEtFitOuterCode));
            applyRequest.setFactoryMaterCode(getText(mEtFactoryMaterialCode));
            applyRequest.setFactoryMaterName(getText(mEtFactoryGoodsName));
            applyRequest.setMachineModel(getText(mEtFitBrand));
            // The guid ties this application to the photos saved in onApplySuccess under the same
            // value.
            applyRequest.setGuid(UUID_32);
            applyRequest.setSeq("010");
            // Only the first ATP entry is used; onActivityResult adds a fitting only when this
            // list is non-empty.
            AtpCheckResponse.ResponseData atpData = atpResponse.getAtpCheckResponseList().get(0);
            if (atpData != null) {
                applyRequest.setStockCode(atpData.getkunnr());
                applyRequest.setSaleCertType(taskDetail.getSapOrderType());
                applyRequest.setBusiness(atpData.getBusiness());
                applyRequest.setProductCode(atpData.getCommodity());
                applyRequest.setSaleOrder(manageWDetailData.getMaterialDesc());
                applyRequest.setBatch(atpData.getBatch());
                applyRequest.setPrice(atpData.getPrice());
                applyRequest.setArea(atpData.getPlant());
                applyRequest.setStockArea(atpData.getLgort());
                applyRequest.setNum(commodityNumber);
                applyRequest.setUnit(atpData.getUnit());
                applyRequest.setDesc(atpData.getDesc());
                applyRequest.setMachineType(atpData.getType());
            }
            mPresenter.fittingApply(applyRequest);
            // Location and address are copied from the application object so onApplySuccess can
            // build the photo watermark text.
            longitude = CusServiceApplication.longitude;
            latitude = CusServiceApplication.latitude;
            address = CusServiceApplication.address;
        }
    }

    /**
     * Receives the raw response, so it checks the "S" flag itself and hides the loading dialog
     * that the presenter left open, on both paths.
     */
    @Override
    public void onApplySuccess(FittingApplyResponse applyResponse) {
        if (applyResponse != null && "S".equals(applyResponse.getIsSuccess())) {
            String time = PhotoUploadTool.getWatermarkText(this, "申配", longitude, latitude, address);
            // Photos from the image adapter are stored with the order id, the order status, the
            // fitting-apply business type and the request guid; UploadPictureIntentService is then
            // started with an explicit action.
            PhotoUploadTool.savePhotoToDb(FittingApplyActivity.this,
                    taskDetail.getBasicInfo().getOrderId(),
                    taskDetail.getOrderStatusCode(),
                    mImageAdapter.getDataList(),
                    PhotoBizType.FITTING_APPLY.getType(),
                    UUID_32, time);
            hideLoading();
            Intent it = new Intent(this, UploadPictureIntentService.class);
            it.setAction("com.mivaro.cus.mvp.ui.taskpictuer.immediately.UploadPictureIntentService");
            startService(it);
            Bundle data = new Bundle();
            data.putParcelable("taskDetail", taskDetail);
            readyGo(FittingApplySuccessActivity.class, data);
        } else {
            hideLoading();
            showError("配件申请失败");
        }
    }

    /**
     * Handles both the fitting search result and the four scan results; only results with
     * RESULT_OK and data are handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && data != null) {
            if (FITTINGS_REQUEST_CODE == requestCode) {
                // The list is cleared before the extras are checked, so a result without the
                // "bundle_fitting_extra" bundle leaves the screen with no fitting.
                dataList.clear();
                changeCommitButtonText();
                Bundle extraBundle = data.getBundleExtra("bundle_fitting_extra");
                if (extraBundle == null) {
                    return;
                }
                manageWDetailData = (ManageWDetailData) extraBundle.getSerializable("fitting_data");
                atpResponse = (AtpCheckResponse) extraBundle.getSerializable("atp_data");
                commodityNumber = extraBundle.getString("fitting_number");
                // A fitting is added only when both the material data and at least one ATP entry
                // arrived; its price comes from the first entry.
                if (manageWDetailData != null && atpResponse != null && atpResponse.getAtpCheckResponseList() != null && atpResponse.getAtpCheckResponseList().size() > 0) {
                    FittingData fittingData = new FittingData();
                    fittingData.setFittingName(manageWDetailData.getMaterialDesc());
                    fittingData.setFittingCode(manageWDetailData.getMaterialCode());
                    fittingData.setFittingNum(commodityNumber);
                    fittingData.setFittingPrice(atpResponse.getAtpCheckResponseList().get(0).getPrice());
                    dataList.add(fittingData);
                    changeCommitButtonText();
                    // For ATP type "C" the photo footer is shown and upload rules are requested
                    // with scene "4" and the task's category and brand; the footer is hidden again
                    // only when the list becomes empty.
                    if ("C".equals(atpResponse.getAtpCheckResponseList().get(0).getType())) {
                        footerView.setVisibility(View.VISIBLE);
                        PhotoRulesRequest rulesRequest = new PhotoRulesRequest();
                        rulesRequest.setLogo(taskDetail.getBasicInfo().getZzjsdbs());
                        rulesRequest.setScenes("4");
                        rulesRequest.setCategory(taskDetail.getJobInfo().getCmmdty());
                        rulesRequest.setBrand(taskDetail.getJobInfo().getCmmdtyBand());
                        mPresenter.photoUploadRules(rulesRequest);
                    }
                }
                mFittingsAdapter.notifyDataSetChanged();
            }
            // Checked for every request code, but only the four scan codes use it; each puts the
            // text into its field, focuses it and moves the cursor to the end.
            String scanResult = data.getStringExtra("scan_result");
            if (!TextUtils.isEmpty(scanResult)) {
                if (requestCode == REQUEST_CODE_SCAN_INNER_NUM) {
                    mEtFitInnerCode.setText(scanResult);
                    mEtFitInnerCode.requestFocus();
                    mEtFitInnerCode.setSelection(getText(mEtFitInnerCode).length());
                } else if (requestCode == REQUEST_CODE_SCAN_OUTER_NUM) {
                    mEtFitOuterCode.setText(scanResult);
                    mEtFitOuterCode.requestFocus();
                    mEtFitOuterCode.setSelection(getText(mEtFitOuterCode).length());
                } else if (requestCode == REQUEST_CODE_FACTORY_GOODS_NAME) {
                    mEtFactoryGoodsName.setText(scanResult);
                    mEtFactoryGoodsName.requestFocus();
                    mEtFactoryGoodsName.setSelection(getText(mEtFactoryGoodsName).length());
                } else if (requestCode == REQUEST_CODE_FACTORY_MATERIAL_CODE) {
                    mEtFactoryMaterialCode.setText(scanResult);
                    mEtFactoryMaterialCode.requestFocus();
                    mEtFactoryMaterialCode.setSelection(getText(mEtFactoryMaterialCode).length());
                }
            }
        }
    }

    /**
     * Swipe-deleting a row asks for confirmation, then removes it and refreshes the button label
     * and sections.
     */
    private void initDeleteListener() {
        lvFittingsList.setOnSwipeDelListener(new SwipeDeleteListView.SwipeDelListener() {
            @Override
            public void del(final int position) {
                if (mFittingsAdapter != null) {
                    new DialogTips(FittingApplyActivity.this, "提示", "确认删除?", DialogTips.DialogType.ENTER_AND_CANCEL, new DialogTips.DialogTipCallback() {
                        @Override
                        public void onEnterClick(String info) {
                            mFittingsAdapter.remove(position);
                            changeCommitButtonText();
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    }).show();
                }
            }
        });

    }

    /**
     * Keeps the button label in step with the branch amountQuerySuccess takes. An empty list shows
     * the add label and hides the photo footer and fitting section; otherwise the submit label and
     * the fitting section show.
     */
    private void changeCommitButtonText() {
        mFittingsAdapter.notifyDataSetChanged();
        if (mFittingsAdapter.getCount() <= 0) {
            mBtnCommitFitting.setText("添加配件");
            footerView.setVisibility(View.GONE);
            layoutFitting.setVisibility(View.GONE);
        } else {
            mBtnCommitFitting.setText("提交申请");
            layoutFitting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fitting_apply;
    }

    @Override
    public void setPresenter(ApplyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit_fitting:
                // Both add and submit go through a fresh stock query; amountQuerySuccess decides
                // which one runs.
                isAddButtonClick = true;
                mPresenter.queryStockAmount();

                break;
            case R.id.iv_scan_inner_code:
                // The four scan buttons open the same capture screen with a title and a rotation
                // value; only the outer code scan passes rotation 1.
                Intent intentInner = new Intent(this, CaptureActivity_V4.class);
                intentInner.putExtra("title", "扫描内机号");
                intentInner.putExtra("rotation", 0);
                startActivityForResult(intentInner, REQUEST_CODE_SCAN_INNER_NUM);
                break;
            case R.id.iv_scan_outer_code:
                Intent intentOuter = new Intent(this, CaptureActivity_V4.class);
                intentOuter.putExtra("title", "扫描外机号");
                intentOuter.putExtra("rotation", 1);
                startActivityForResult(intentOuter, REQUEST_CODE_SCAN_OUTER_NUM);
                break;
            case R.id.iv_scan_factory_material_code:
                Intent intentMaterial = new Intent(this, CaptureActivity_V4.class);
                intentMaterial.putExtra("title", "扫描厂家物料编码");
                intentMaterial.putExtra("rotation", 0);
                startActivityForResult(intentMaterial, REQUEST_CODE_FACTORY_MATERIAL_CODE);
                break;
            case R.id.iv_scan_factory_goods_name:
                Intent intentGoods = new Intent(this, CaptureActivity_V4.class);
                intentGoods.putExtra("title", "扫描厂家商品名称");
                intentGoods.putExtra("rotation", 0);
                startActivityForResult(intentGoods, REQUEST_CODE_FACTORY_GOODS_NAME);
                break;

            // Copies the service order number only when it is non-empty; the flag lets
            // onPrimaryClipChanged tell this copy from others.
            case R.id.tv_copy_code:
                String copyStr = getText(mTvFitServiceOrder);
                if(!TextUtils.isEmpty(copyStr)){
                    isServiceIdCopy = true;
                    ClipData mClipData = ClipData.newPlainText("serviceId",copyStr);
                    mClipboardManager.setPrimaryClip(mClipData);
                }

                break;
        }
    }

    /**
     * Clears the flag after the toast so later clipboard changes from elsewhere stay silent.
     */
    @Override
    public void onPrimaryClipChanged() {
        if (isServiceIdCopy) {
            T.showLongSuccess(this, "服务订单号复制成功");
            isServiceIdCopy = false;
        }
    }

    /**
     * With a fitting in the list, leaving needs confirmation; an empty list leaves at once.
     */
    @Override
    public void onBackPressed() {
        if (mFittingsAdapter.getCount() <= 0) {
            super.onBackPressed();
        } else {
            new DialogTips(this, "提示", "修改了信息还未提交，确认现在返回吗？", DialogTips.DialogType.ENTER_AND_CANCEL, new DialogTips.DialogTipCallback() {
                @Override
                public void onEnterClick(String info) {
                    finish();
                }

                @Override
                public void onCancelClick() {

                }
            }).show();
        }
    }

    /**
     * Removes the clipboard listener registered in initViewsAndEvents so the clipboard service
     * stops calling back into this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mClipboardManager.removePrimaryClipChangedListener(this);
    }
}
