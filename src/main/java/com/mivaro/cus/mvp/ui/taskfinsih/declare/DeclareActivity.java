package com.mivaro.cus.mvp.ui.taskfinsih.declare;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.signaturepad.SignaturePadActivity;

/**
 * The disclaimer the customer agrees to. Opened for a result, it asks for the customer's
 * signature after the agree button and returns the signature's path as the extra "signature";
 * opened only to be read, the agree button is hidden.
 */
public class DeclareActivity extends BaseActivity {

    private static final int REQUEST_CODE_SIGNATURE = 1;

    @BindView(R.id.bt_agree)
    Button mAgreeButton;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_declare;
    }

    @Override
    protected void initViewsAndEvents() {
        if (getCallingActivity() == null) {
            mAgreeButton.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.bt_agree)
    public void onClick(View v) {
        if (v.getId() == R.id.bt_agree) {
            readyGoForResult(SignaturePadActivity.class, REQUEST_CODE_SIGNATURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SIGNATURE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
