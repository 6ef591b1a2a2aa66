/*
 * A dialog that shows a stored phone text and one confirm button. The text comes from setMessage
 * and is put on screen in onCreate. The confirm button runs an optional click listener and then
 * always closes the dialog. Touches outside the dialog do not close it.
 */
package com.mivaro.cus.mvp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.cus.R;

public class SubmitIDCardSuccessDialog extends Dialog {
    private Context mContext;
    private View.OnClickListener mPositiveListener = null;
    /**
     * Starts empty, so the phone field shows nothing if setMessage is never called.
     */
    private String strPhone = "";
    private TextView mTvPhoneNumber;
    private Button mComfirmBtn;

    public SubmitIDCardSuccessDialog(Context context) {
        super(context, R.style.dialog_common_sn);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_summit_success);
        mTvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        // The text is applied only here, so setMessage has to be called before the dialog is first
        // shown for it to appear.
        mTvPhoneNumber.setText(strPhone);
        mComfirmBtn = (Button) findViewById(R.id.btn_common_comfirm);
        mComfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before the dismiss, while the dialog is still
                // showing.
                if (mPositiveListener != null)
                    mPositiveListener.onClick(v);
                dismiss();
            }
        });
        setCanceledOnTouchOutside(false);
    }

    public void setComfirmButton(View.OnClickListener listener) {
        mPositiveListener = listener;
    }

    /**
     * Only stores the text. A call made after onCreate does not change what is on screen.
     */
    public void setMessage(String strMsg) {
        strPhone = strMsg;
    }

}
