/*
 * Screen that lets the user pick one price control entry from the task detail's charge info, enter
 * an amount, and return both as a PriceListBean result. The wheel dialog sets index and the type
 * text together. The save menu validates the type, the amount format and a positive value before
 * it builds the bean. A text watcher keeps a ¥ prefix on the amount, which save strips again; the
 * screen expects a "taskDetail" parcelable extra.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.addprice;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.PriceControlDataListBean;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.widget.MyBottomWheelDialog;
import com.mivaro.cus.utils.T;
import com.wx.wheelview.widget.WheelViewDialog;

import java.util.List;
import java.util.regex.Pattern;

public class AddSnServicePriceActivity extends BaseActivity implements View.OnClickListener {

    private TaskDetail_V4 mTaskDetail;
    private EditText mEtServicePrice;
    private MyBottomWheelDialog wheelDialog;
    private TextView mTvServicePriceType;
    private List<PriceControlDataListBean> dataList;
    /**
     * -1 means nothing is chosen; only the wheel item click sets it, and that click also fills
     * mTvServicePriceType, so the empty-text check on save protects dataList.get(index).
     */
    private int index = -1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_sn_service_price;
    }

    @Override
    protected void initViewsAndEvents() {
        setToolbarMenuText(getString(R.string.save), false);
        mToolbarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mTvServicePriceType.getText())) {
                    T.showShort(AddSnServicePriceActivity.this, "请选择苏宁服务费");
                    return;
                }
                // Strips the ¥ prefix added by the text watcher before validating; for example
                // "¥12.5" becomes "12.5".
                String amount = mEtServicePrice.getText().toString().replace("¥", "");
                if (!isNumber(amount)) {
                    T.showShort(AddSnServicePriceActivity.this, "金额格式错误");
                    return;
                }
                double price = Double.valueOf(amount);
                // "0" and "0.00" both pass isNumber, so this check is what rejects a zero amount.
                if (TextUtils.isEmpty(mEtServicePrice.getText()) || price <= 0) {
                    T.showShort(AddSnServicePriceActivity.this, "请输入价格");
                    return;
                }
                Intent intent = new Intent();
                PriceListBean bean = new PriceListBean();
                bean.setJgCategories(dataList.get(index).getJglx());
                bean.setJgCateDesc(dataList.get(index).getJglxMs());
                bean.setWorth(mEtServicePrice.getText().toString().replace("¥", ""));
                // Quantity "1" and item number "1000" are fixed for every entry created here.
                bean.setQuantity("1");
                bean.setItemsNo("1000");
                // The caller reads the bean back from the "priceItem" extra of the RESULT_OK
                // intent.
                intent.putExtra("priceItem", bean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mTaskDetail = getIntent().getParcelableExtra("taskDetail");

        // If this list is null, onClick still opens the wheel but sets no items.
        dataList = mTaskDetail.getChargeInfo().getPriceControlDataList();
        mTvServicePriceType = findViewById(R.id.tv_service_price_type);
        mTvServicePriceType.setOnClickListener(this);
        mEtServicePrice = findViewById(R.id.et_service_price);
        mEtServicePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    return;
                }
                // Keep the currency sign in front of the entered amount
                if (!editable.toString().contains("¥")) {
                    // setText re-enters this watcher, but the new text already contains ¥, so the
                    // second pass leaves it unchanged.
                    mEtServicePrice.setText("¥" + editable.toString());
                    // Places the cursor after the last character: the old length plus one for the
                    // added ¥.
                    mEtServicePrice.setSelection(editable.length() + 1);
                }
            }
        });
    }

    public static boolean isNumber(String str) {
        // The integer part is 0, or a non-zero digit followed by up to nine digits, with an
        // optional point and at most two decimals: "12.5" and "12." match, while "012" and
        // "12.345" do not.
        String reg = "^(([1-9]{1}\\d{0,9})|([0]{1}))(\\.(\\d){0,2})?$";
        return Pattern.compile(reg).matcher(str).matches();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service_price_type:
                // A new dialog is built on each tap, so its items always reflect the current
                // dataList.
                wheelDialog = new MyBottomWheelDialog(this);
                if (dataList != null) {
                    String[] items = new String[dataList.size()];
                    for (int i = 0; i < dataList.size(); i++) {
                        // Each label is the code and description joined by two spaces, the same
                        // text written to mTvServicePriceType on selection.
                        items[i] = dataList.get(i).getJglx() + "  " + dataList.get(i).getJglxMs();
                    }
                    wheelDialog.setItems(items);
                }
                wheelDialog.setOnDialogItemClickListener(new WheelViewDialog.OnDialogItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item) {
                        index = position;
                        mTvServicePriceType.setText(dataList.get(position).getJglx() + "  " + dataList.get(position).getJglxMs());
                    }
                });
                wheelDialog.show();
        }
    }
}
