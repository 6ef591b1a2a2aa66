/*
 * Shows a dialog anchored to the bottom of the screen that lets the user change one attribute
 * value, either by picking from a list (type 1) or by typing text (type 2). It hands the result to
 * the caller's OKCallBack together with the index it was built with. onCreate finds the views,
 * wires the buttons, then sets up the layout for the type. List taps mark one value selected in
 * the attribute item and remember it in taskDetailFieldValues. Submit checks that a value exists
 * (a pick for type 1, non-empty text for type 2) before calling back and closing.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.product.modifyparam.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.AttributeListBean;
import com.mivaro.cus.mvp.data.model.task.PropFieldValuesBean;
import com.mivaro.cus.utils.T;

public class ModifyDialog extends Dialog implements View.OnClickListener{
    private Context myContext;
    private ImageView modifyDialogClose;
    private EditText dialogItemEditor;
    private ModifyDialogAdapter modifyDialogAdapter;
    private TextView dialogTitle;
    private View dialogTitleLine;
    private Button dialogSubmit;
    private Button dialogCancel;
    /**
     * Chooses the mode: 1 shows the selectable list and 2 shows the text editor. initstyle and
     * onClick handle no other value, so for any other number submit does nothing and the dialog
     * stays open.
     */
    private int propFieldType;
    private OKCallBack okCallBack;
    private AttributeListBean taskDetailAttributeItem;
    /**
     * The value handed to the callback. In list mode it is null until an item is tapped; in text
     * mode it is created up front so only its description needs filling at submit.
     */
    private PropFieldValuesBean taskDetailFieldValues;
    /**
     * Not used by the dialog itself; it is only passed back unchanged to executeSubmit.
     */
    private int modifyIndex;
    private ListView selectList;
    /**
     * Shown as the dialog title when not empty; otherwise the layout's own title text stays.
     */
    private String modifyItems;

    public interface OKCallBack {
        void executeSubmit(PropFieldValuesBean propFieldValue, int selectedIndex);
    }

    public ModifyDialog(Context context, int propFieldType, AttributeListBean taskDetailAttributeItem, OKCallBack okCallBack, int modifyIndex, String modifyItems) {
        super(context, R.style.dialog_process);
        this.myContext = context;
        this.propFieldType = propFieldType;
        this.taskDetailAttributeItem = taskDetailAttributeItem;
        this.okCallBack = okCallBack;
        this.modifyIndex = modifyIndex;
        this.modifyItems= modifyItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify);
        // initView must run first, because initEvent and initstyle both use the view fields it
        // fills and would hit null fields otherwise.
        initView();
        initEvent();
        initstyle(propFieldType, modifyItems);
    }

    private void initData() {
        modifyDialogAdapter = new ModifyDialogAdapter(myContext, taskDetailAttributeItem);
        // Clears every select flag so no earlier highlight shows and the list starts with nothing
        // marked until the user taps.
        for (int i = 0; i < taskDetailAttributeItem.getPropFieldValues().size(); i++) {
            taskDetailAttributeItem.getPropFieldValues().get(i).setSelect(false);
        }
        selectList.setAdapter(modifyDialogAdapter);
        selectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int selectIndex, long l) {
                // Keeps exactly one value selected. Tapping position 2 in a list of four sets the
                // flag true only at index 2 and false at 0, 1 and 3, then the adapter is told to
                // redraw the colours.
                for (int i = 0; i < taskDetailAttributeItem.getPropFieldValues().size(); i++) {
                    if (i ==selectIndex){
                        taskDetailAttributeItem.getPropFieldValues().get(i).setSelect(true);
                    }else{
                        taskDetailAttributeItem.getPropFieldValues().get(i).setSelect(false);
                    }
                }
                taskDetailFieldValues = taskDetailAttributeItem.getPropFieldValues().get(selectIndex);
                modifyDialogAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initstyle(int propFieldType, String title) {
        switch (propFieldType) {
            case 1:
                initData();
                dialogTitleLine.setVisibility(View.VISIBLE);
                dialogItemEditor.setVisibility(View.GONE);
                selectList.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Text mode builds a fresh value carrying the attribute's own code and
                // description; onClick later replaces the description with the typed text.
                taskDetailFieldValues = new PropFieldValuesBean();
                taskDetailFieldValues.setPropFieldValDesc(taskDetailAttributeItem.getPropFieldDesc());
                taskDetailFieldValues.setPropFieldValCode(taskDetailAttributeItem.getPropFieldCode());
                dialogTitleLine.setVisibility(View.GONE);
                dialogItemEditor.setVisibility(View.VISIBLE);
                selectList.setVisibility(View.GONE);
                break;
        }
        if (!TextUtils.isEmpty(title)) {
            dialogTitle.setText(title);
        }
    }

    private void initView() {
        // Lays the dialog along the bottom edge at full width and only as tall as its content.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        modifyDialogClose = (ImageView) findViewById(R.id.modify_dialog_close);
        dialogItemEditor = (EditText) findViewById(R.id.dialog_item_editor);
        selectList = (ListView) findViewById(R.id.select_list);
        dialogTitle = (TextView) findViewById(R.id.dialog_title);
        dialogTitleLine = findViewById(R.id.dialog_title_line);
        dialogSubmit = (Button) findViewById(R.id.dialog_submit);
        dialogCancel = (Button) findViewById(R.id.dialog_cancel);
    }

    private void initEvent() {
        modifyDialogClose.setOnClickListener(this);
        dialogSubmit.setOnClickListener(this);
        dialogCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modify_dialog_close:
                dismiss();
                break;
            case R.id.dialog_cancel:
                dismiss();
                break;
            case R.id.dialog_submit:
                switch (propFieldType) {
                    case 2:
                        // Empty text leaves the dialog open and calls T.showFailed instead of
                        // submitting.
                        if (!TextUtils.isEmpty(dialogItemEditor.getText().toString())) {
                            taskDetailFieldValues.setPropFieldValDesc(dialogItemEditor.getText().toString());
                            okCallBack.executeSubmit(taskDetailFieldValues,modifyIndex);
                            dismiss();
                        } else {
                            T.showFailed(myContext, "输入项不能为空");
                        }
                        break;
                    case 1:
                        // A null value means no list item has been tapped since initData cleared
                        // the flags.
                        if (taskDetailFieldValues != null) {
                            okCallBack.executeSubmit(taskDetailFieldValues,modifyIndex);
                            dismiss();
                        } else {
                            T.showFailed(myContext, "选择项不能为空");
                        }
                        break;
                }
                break;
        }
    }
}
