/*
 * Screen that runs an ATP check on a list of commodities and then either submits a spare part
 * request or returns the checked items as materials to the caller. On start it reads the request
 * type, the commodity list text and a serialized code-to-name map from the intent, then asks the
 * presenter to check right away. The presenter answers through atpCheckSuccess or atpCheckFail,
 * which change mIsAtpSucc and the submit button's text. That flag decides whether the next press
 * checks again or moves on. Swipe deletion removes rows, asks for a new total, and in backup mode
 * disables submit once the list is empty.
 */
package com.mivaro.cus.mvp.ui.atpcheck;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.SwipeDeleteListView;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.Material;
import com.mivaro.cus.mvp.data.model.json.AtpCheckResponseList;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.widget.DialogCommonSn;
import com.mivaro.cus.utils.StringUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AtpCheckActivity extends BaseActivity implements AtpCheckContract.View {

    /**
     * Intent key for the request type, whose value is compared with ATP_REQUEST_TYPE_BACKUP and
     * ATP_REQUEST_TYPE_TASK; any other value makes the submit button do nothing.
     */
    public static final String ATP_REQUEST_TYPE = "atpRequestType";                     //ATP请求类型
    public static final String ATP_REQUEST_TYPE_BACKUP = "backup";                      //备件申请
    public static final String ATP_REQUEST_TYPE_TASK = "task";                          //任务申请
    /**
     * Intent key for the commodity list text, passed unchanged to the presenter on every check.
     */
    public static final String COMMDTY_LIST = "commodityList";
    /**
     * Intent key for the code-to-name map, read as a byte array and turned back into a Map with
     * StringUtils.toObject.
     */
    public static final String CODE_NAME_MAP = "codeNameMap";
    /**
     * Result extra key under which the task flow returns its list of Material objects.
     */
    public static final String MATERIAL_LIST = "MaterialList";

    public String atpRequestType;

    private AtpCheckContract.Presenter mPresenter;
    private AtpCheckAdapter mAdapter;
    private String commdtyList;
    private Map<String, String> codeNameMap = new HashMap();
    /**
     * True only after the last check succeeded, and false again after a failed one; the submit
     * click reads it to choose between checking again and going on.
     */
    private boolean mIsAtpSucc = false;

    @BindView(R.id.lv_atp_check)
    SwipeDeleteListView mListView;
    @BindView(R.id.tv_total_price)
    TextView mTotalPriceTextView;
    @BindView(R.id.btn_submit)
    Button mSubmitBtn;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_atp_check;
    }

    @Override
    protected void initViewsAndEvents() {
        // The new presenter is not stored here: mPresenter is only set in setPresenter, and every
        // call below checks it for null first.
        new AtpCheckPresenter(this, AppRepository.getInstance());
        atpRequestType = getIntent().getStringExtra(ATP_REQUEST_TYPE);
        commdtyList = getIntent().getStringExtra(COMMDTY_LIST);
        // Replaces the empty map set at declaration with the one from the intent; the adapter and
        // the material names both read it.
        codeNameMap = (Map) StringUtils.toObject(getIntent().getByteArrayExtra(CODE_NAME_MAP));

        // Deletion asks for confirmation first and does nothing until a check has filled the
        // adapter.
        mListView.setOnSwipeDelListener(new SwipeDeleteListView.SwipeDelListener() {
            @Override
            public void del(final int position) {
                if (mAdapter != null) {
                    DialogCommonSn dialog = new DialogCommonSn(AtpCheckActivity.this);
                    dialog.setTitle("提示");
                    dialog.setMessage("确认删除?");
                    dialog.setNegativeButton("取消", null);
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAdapter.removeData(position);
                            mAdapter.notifyDataSetChanged();
                            if (mPresenter != null) {
                                // The total is worked out again from the list that remains, and
                                // the presenter returns it through setTotalPrice.
                                mPresenter.calculateTotalPrice(mAdapter.getDataList());
                            }
                            // In backup mode an empty list can't be submitted, so the button stays
                            // off; in task mode it stays on, and requestMaterialInfo then offers
                            // to leave.
                            if (mAdapter.getCount() == 0 && ATP_REQUEST_TYPE_BACKUP.equals(atpRequestType)) {
                                mSubmitBtn.setEnabled(false);
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });

        //初始化按钮因ATP检查不通过状态进行禁用处理
        mSubmitBtn.setEnabled(false);
        // Backup mode: after a good check a press submits the spare part request. Task mode: a
        // press returns the materials. While the last check has failed, a press in either mode
        // runs the check again.
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ATP_REQUEST_TYPE_BACKUP.equals(atpRequestType)) {
                    if (mIsAtpSucc) {
                        requestAccessoryReturn();
                    } else {
                        requestAtpCheck();
                    }
                } else if (ATP_REQUEST_TYPE_TASK.equals(atpRequestType)) {
                    if (mIsAtpSucc) {
                        requestMaterialInfo();
                    } else {
                        requestAtpCheck();
                    }
                }
            }
        });

        // The first check starts as soon as the screen opens, with the button disabled until the
        // answer arrives.
        requestAtpCheck();
    }

    /**
     * 发送ATP检查请求
     */
    private void requestAtpCheck() {
        showLoadingDialog("ATP检查中,请稍候...");
        if (mPresenter != null) {
            mPresenter.requestAtpCheck(commdtyList);
        }
    }

    /**
     * 发送备件申请请求
     */
    private void requestAccessoryReturn() {
        showLoadingDialog("申请处理中,请稍候...");
        if (mPresenter != null && mAdapter != null) {
            // Sends the rows that are still shown, after any swipe deletions, together with the
            // code-to-name map. If the presenter or adapter is missing, the loading dialog stays
            // open.
            mPresenter.requestAccessoryReturn(mAdapter.getDataList(), codeNameMap);
        }
    }

    /**
     * 将物料信息作为结果返回
     */
    private void requestMaterialInfo() {
        // Builds one Material per remaining row and hands the list back as the result of this
        // activity. An empty list instead shows a dialog whose confirm button closes the screen
        // without a result.
        List<AtpCheckResponseList> dataList = mAdapter.getDataList();
        if (dataList != null) {
            if (dataList.size() > 0) {
                Intent resultIntent = new Intent();
                ArrayList materialList = new ArrayList();
                Material material = null;
                for (int i = 0; i < dataList.size(); i++) {
                    AtpCheckResponseList atpCheckResponseList = dataList.get(i);
                    material = new Material();
                    material.setMaterCode(atpCheckResponseList.getCommodity());
                    // Both materType and batch take the row's batch value.
                    material.setMaterType(atpCheckResponseList.getBatch());
                    material.setMaterNumber(atpCheckResponseList.getCommodityNumber());
                    // The description is looked up by commodity code in the same map the list uses
                    // for names, so a code missing from the map gives a null description.
                    material.setMaterDesc(codeNameMap.get(atpCheckResponseList.getCommodity()));
                    material.setBatch(atpCheckResponseList.getBatch());
                    material.setUnit(atpCheckResponseList.getUnit());
                    material.setPlant(atpCheckResponseList.getPlant());
                    material.setMaterPrice(atpCheckResponseList.getPrice());
                    materialList.add(material);
                }
                resultIntent.putExtra(MATERIAL_LIST, materialList);
                // RESULT_OK and finish only run in the non-empty branch; the caller reads the list
                // under MATERIAL_LIST.
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                DialogCommonSn dialog = new DialogCommonSn(this);
                dialog.setTitle("提示");
                dialog.setMessage(getString(R.string.atp_shopcar_empty_notice));
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                dialog.setNegativeButton("取消", null);
                dialog.show();
            }
        }
    }

    @Override
    public void atpCheckSuccess(List<AtpCheckResponseList> dataList) {
        hideLoadingDialog();
        // Turns the button into the apply action and shows the checked rows. The adapter is built
        // once and reused on later checks, each time with the new list and map.
        mSubmitBtn.setEnabled(true);
        mSubmitBtn.setText("申请");
        mIsAtpSucc = true;
        if (mAdapter == null) {
            mAdapter = new AtpCheckAdapter(this);
        }
        mAdapter.setDataList(dataList);
        mAdapter.setCodeNameMap(codeNameMap);
        mListView.setAdapter(mAdapter);
    }


    @Override
    public void atpCheckFail(String message) {
        hideLoadingDialog();
        // The button stays enabled with the retry text, so the next press calls requestAtpCheck
        // again.
        mSubmitBtn.setEnabled(true);
        mSubmitBtn.setText("重试");
        mIsAtpSucc = false;
        T.show(this, message, 0);
    }

    @Override
    public void setTotalPrice(String totalPrice) {
        // The total is placed into the R.string.price format before it is shown.
        totalPrice = String.format(getString(R.string.price), totalPrice);
        mTotalPriceTextView.setText(totalPrice);
    }

    @Override
    public void accessoryReturnSuccess() {
        hideLoadingDialog();
        DialogCommonSn materialSubmitSuccess = new DialogCommonSn(this);
        materialSubmitSuccess.setTitle("提示");
        materialSubmitSuccess.setMessage("申配成功");
        materialSubmitSuccess.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK without data tells the caller the spare part request went through.
                setResult(RESULT_OK);
                finish();
            }
        });
        materialSubmitSuccess.show();
        //页面不可重复申请
        mSubmitBtn.setEnabled(false);
    }

    @Override
    public void accessoryReturnFail(String message) {
        hideLoadingDialog();
        T.show(this, message, 0);
    }

    @Override
    public void setPresenter(AtpCheckContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Closes the screen without calling setResult, so the caller gets RESULT_CANCELED.
     */
    public void cancelBtnClick(View view) {
        finish();
    }

}
