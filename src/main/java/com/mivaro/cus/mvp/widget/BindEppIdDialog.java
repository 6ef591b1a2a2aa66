/*
 * Displays a single-button dialog whose confirm button runs an optional callback and then
 * dismisses.
 */
package com.mivaro.cus.mvp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mivaro.cus.R;

public class BindEppIdDialog extends Dialog {

    private Button mComfirmBtn;
    private Context mContext;
    private View.OnClickListener mPositiveListener = null;

    public BindEppIdDialog(Context context) {
        super(context, R.style.dialog_common_sn);
        this.mContext = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_bind_epp_id);
        mComfirmBtn = (Button) findViewById(R.id.btn_common_comfirm);

        mComfirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a listener the click only dismisses the dialog.
                if (mPositiveListener != null) {
                    mPositiveListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * 确定
     */
    public void setComfirmButton(
            View.OnClickListener positiveListener) {
        // This is read when the button is clicked, so it can be set before or after the dialog is
        // shown.
        this.mPositiveListener = positiveListener;
    }


}
