/*
 * Activity shown as a dimmed dialog that collects a cancellation reason from a radio group plus a
 * required remark and returns them to its caller. The radio listener records the checked button's
 * index and text. tv_ok checks both inputs and finishes with result code 100 and the extras
 * cancelRemark, cancelReasonCode, cancelReasonDesc and position. The back key does not close it.
 */
package com.mivaro.cus.mvp.ui.taskdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivaro.cus.R;
import com.mivaro.cus.utils.T;

public class TmallDialog extends Activity {

    private TextView tv_ok;
    private RadioGroup selsct;
    private EditText remark;

    /**
     * Stays false until some radio button is checked; onClick uses it to require a reason.
     */
    private boolean ischeck;
    private String cancelReasonDesc;//取消原因描述
    private int cancelReasonCode;//取消原因Code
    private int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_cause);
        // ViewUtils.inject wires the @OnClick handler; selsct and remark are looked up by hand
        // below.
        ViewUtils.inject(this);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置背景即为弹出框behind the popup window 的透明度
        params.dimAmount = 0.8f;
        //最后通过addFlags()方法设置给window,即可生效
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // position is returned unchanged in the result so the caller can tell which item the
        // dialog was opened for; without the extra it stays 0.
        if (getIntent().hasExtra("position")) {
            position = getIntent().getIntExtra("position", 0);
        }

        selsct = (RadioGroup) findViewById(R.id.rg_tmall_select);
        remark = (EditText) findViewById(R.id.et_remark);
        //获取到选择的哪一个对象
        selsct.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                ischeck = true;
                RadioButton rb = (RadioButton) findViewById(selsct.getCheckedRadioButtonId());
                // The reason code is the button's child index in the group, so the third button
                // gives 2, and reordering the layout changes the codes.
                int index = selsct.indexOfChild(rb);
                cancelReasonCode = index;
                cancelReasonDesc = rb.getText().toString();
            }
        });
    }

    @OnClick(R.id.tv_ok)
    public void onClick(View p) {
        switch (p.getId()) {
            case R.id.tv_ok:
                // The reason is checked before the remark; a failed check only shows a toast and
                // leaves the dialog open.
                if (!ischeck) {
                    T.showShort(this, "请选择取消原因!");
                    return;
                }
                if (TextUtils.isEmpty(remark.getText().toString())) {
                    T.showShort(this,"备注不能为空");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("cancelRemark", remark.getText().toString());
                    intent.putExtra("cancelReasonCode", cancelReasonCode);
                    intent.putExtra("cancelReasonDesc", cancelReasonDesc);
                    intent.putExtra("position", position);
                    // The caller has to match result code 100 when it receives the result.
                    setResult(100, intent);
                    finish();
                }
                break;
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed to super.onKeyDown, so the activity's default back handling, which
        // would close it, does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
