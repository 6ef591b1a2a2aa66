/*
 * Shows a list of logistics records in a dialog pinned to the bottom of the screen, and closes it
 * from a close icon in its title. The constructor builds a DialogProcessAdapter from the given
 * list before any layout exists. onCreate then inflates the layout, sizes the window, wires the
 * click listener and attaches the adapter, in that order, because each later step uses views found
 * in initView.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.Info.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.LogisticsInfoListBean;

import java.util.List;

public class DialogProcess extends AlertDialog implements View.OnClickListener {
    private ImageView titleClose;
    private ListView shows;
    private DialogProcessAdapter dialogProcessAdapter;

    public DialogProcess(Context context,List<LogisticsInfoListBean> showRecords) {
        super(context, R.style.dialog_process);
        // The adapter is only created here; it is attached in initData once the ListView has been
        // found.
        dialogProcessAdapter = new DialogProcessAdapter(showRecords,context);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.process_dialog);
        initView();
        initEvents();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Anchors the window to the bottom, spans the full width and sizes the height to its
        // content, so the list grows with the number of records.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        shows = findViewById(R.id.send_process);
        titleClose = findViewById(R.id.title_close);
    }

    private void initEvents() {
        titleClose.setOnClickListener(this);
    }

    private void initData() {
        shows.setAdapter(dialogProcessAdapter);
        // Asks the list to lay out its rows from the adapter's current data right after attaching
        // it.
        dialogProcessAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_close:
                // Dismisses only while the dialog is visible, so a repeated tap on the close icon
                // does nothing extra.
                if (isShowing()) {
                    dismiss();
                }
                break;
        }
    }
}
