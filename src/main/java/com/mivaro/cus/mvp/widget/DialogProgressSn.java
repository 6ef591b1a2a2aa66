package com.mivaro.cus.mvp.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.cus.R;

/**
 * Waiting dialog: the running lion, a spinner and a message, shown while a request is under way.
 * The message can change while the dialog is showing.
 */
public class DialogProgressSn extends Dialog {

    private TextView mMessageView;

    public DialogProgressSn(Context context) {
        super(context, R.style.dialog_common_sn);
        setContentView(R.layout.dialog_progress_sn);
        ImageView logoView = (ImageView) findViewById(R.id.iv_logo);
        logoView.setImageResource(R.drawable.sn_lion_run);
        mMessageView = (TextView) findViewById(R.id.tv_msg);
        // The spinner goes right above the message.
        ViewGroup parent = (ViewGroup) mMessageView.getParent();
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        parent.addView(progressBar, parent.indexOfChild(mMessageView), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setMessage(String message) {
        mMessageView.setText(message);
        mMessageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
