/*
 * Shows a modal confirmation naming the account identifier to bind, with cancel and confirm
 * buttons that run optional callbacks and then always close the dialog.
 */
package com.mivaro.cus.mvp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.cus.R;

public class BindEppIdConfirmDialog extends Dialog {

    private TextView mTvCancel;
    private TextView mTvConfirmBind;
    private Context mContext;
    private TextView mNotifyMessage;
    private View.OnClickListener mNegativeListener = null;
    private View.OnClickListener mPositiveListener = null;
    private String eppId;

    /**
     * The identifier is only stored here; it is read when the view is created, so it must be
     * supplied at construction.
     */
    public BindEppIdConfirmDialog(Context context, String eppId) {
        super(context, R.style.dialog_common_sn);
        this.mContext = context;
        this.eppId = eppId;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_bind_epp_id_confirm);
        // Back presses and outside touches are both disabled, so only the two buttons close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mNotifyMessage = (TextView) findViewById(R.id.tv_notify_message);
        mTvConfirmBind = (TextView) findViewById(R.id.tv_confirm_bind);

        mTvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback runs first and dismiss follows regardless, so a null listener still
                // closes the dialog.
                if (mNegativeListener != null) {
                    mNegativeListener.onClick(v);
                }
                dismiss();
            }
        });

        mTvConfirmBind.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPositiveListener != null) {
                    mPositiveListener.onClick(v);
                }
                dismiss();
            }
        });

        // This runs after the views are looked up because it writes into mNotifyMessage.
        setNotifyMessage();
    }

    private void setNotifyMessage() {
        // The identifier appears twice in the two-point notice; a null identifier is concatenated
        // as the text "null".
        String message = "1、请正确填写绑定的易付宝帐号，一经绑定，个人分账款项将转入此" + eppId + "易付宝帐号。\n"
                + "2、请认真核对此" + eppId + "易付宝帐号是否正确，如果绑定错误风险自行承担。";
        mNotifyMessage.setText(message);
    }

    /**
     * 取消
     *
     * @param negativeListener
     */
    public void setCancelButton(
            View.OnClickListener negativeListener) {
        // Listeners are read at click time, so they may be set before or after show().
        this.mNegativeListener = negativeListener;
    }

    /**
     * 确定
     */
    public void setComfirmButton(
            View.OnClickListener positiveListener) {
        this.mPositiveListener = positiveListener;
    }
}
