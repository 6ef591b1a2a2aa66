/*
 * Collects a detail text, a quantity and a price from three input fields. When Save is pressed and
 * all three are non-empty, it returns them to the caller as a ServiceProviderPrice under the extra
 * "serviceProviderPrice" with RESULT_OK. Validation runs first and also fills the three string
 * fields that the result is built from.
 */
package com.mivaro.cus.mvp.ui.taskfinsih;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.ServiceProviderPrice;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.T;

public class AddServiceProviderPriceActivity extends BaseActivity {
    @BindView(R.id.et_detail)
    EditText mDetailEt;
    @BindView(R.id.et_number)
    EditText mNumberEt;
    @BindView(R.id.et_price)
    EditText mPriceEt;
    /**
     * Set only by checkNotNull, so they hold stale or null values until it runs.
     */
    private String mDetail;
    private String mNumber;
    private String mPrice;

    @Override
    protected void initViewsAndEvents() {
        setHomeButtonEnabled();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_service_provider_price;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item has no id; its own listener handles the click instead of onOptionsItemSelected.
        MenuItem saveItem = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "保存");
        saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        saveItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true even when validation fails, so the click is consumed and the screen
                // stays open.
                if (checkNotNull()) {
                    Intent intent = new Intent();
                    ServiceProviderPrice serviceProviderPrice = new ServiceProviderPrice();
                    serviceProviderPrice.setName(mDetail);
                    serviceProviderPrice.setNumber(mNumber);
                    serviceProviderPrice.setPrice(mPrice);
                    intent.putExtra("serviceProviderPrice", serviceProviderPrice);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Checks the fields in the order detail, number, price and reports only the first empty one;
     * TextUtils.isEmpty tests only for null or zero length, so "  " or a non-numeric quantity such
     * as "abc" passes.
     */
    private boolean checkNotNull() {
        boolean flag = false;
        mDetail = mDetailEt.getText().toString();
        mNumber = mNumberEt.getText().toString();
        mPrice = mPriceEt.getText().toString();
        if (TextUtils.isEmpty(mDetail)) {
            T.showShort(this, "请输入应收明细！");
        } else if (TextUtils.isEmpty(mNumber)) {
            T.showShort(this, "请输入数量！");
        } else if (TextUtils.isEmpty(mPrice)) {
            T.showShort(this, "请输入价格！");
        } else {
            flag = true;
        }
        return flag;
    }

}
