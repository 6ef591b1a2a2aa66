/*
 * Shows the dialog_promise layout as a full-width dialog anchored to the bottom of the screen. It
 * closes when the user touches outside it or taps its close icon.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mivaro.cus.R;

/**
 * @ClassName: PromiseDialog
 * @Description: 服务商品主动承诺弹框
 */
public class PromiseDialog extends AlertDialog implements View.OnClickListener {

    private ImageView titleClose;

    public PromiseDialog(Context context) {
        super(context, R.style.dialog_process);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_promise);
        initView();
    }

    private void initView() {
        setCanceledOnTouchOutside(true); // 外部点击
        // The window is only adjusted after setContentView. The changed LayoutParams must be
        // written back with setAttributes, or the bottom gravity and MATCH_PARENT width do not
        // take effect.
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);

        titleClose = (ImageView) findViewById(R.id.title_close);
        titleClose.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close icon is the only view given this listener, so this is the only case that
            // can be reached.
            case R.id.title_close:
                dismiss();
                break;
        }
    }
}
