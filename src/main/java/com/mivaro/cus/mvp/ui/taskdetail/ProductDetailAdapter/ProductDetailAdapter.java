/*
 * Shows a product's attribute rows and records a per-attribute value list that callers read back
 * through getAttributeChangedItem. Each onBind call shows the attribute's description and value,
 * then replaces any entry with the same attribute code in attributeChanged with the row's current
 * value. When setSubmit(true) was called before binding, type "1" rows with no value show a
 * tappable label that opens ProAttributeDialog. Type "2" rows with no value accept numeric input.
 * Each selection or edit again replaces the entry for that code, so the list keeps at most one
 * entry per code, holding the latest value.
 */
package com.mivaro.cus.mvp.ui.taskdetail.ProductDetailAdapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.AttributeChangedItem;
import com.mivaro.cus.mvp.data.model.TaskDetailAttributeItem;
import com.mivaro.cus.mvp.data.model.TaskDetailFieldValues;
import com.mivaro.cus.mvp.ui.taskdetail.ProAttributeDialog;
import com.mivaro.cus.mvp.widget.FullListView.NestFullListViewAdapter;
import com.mivaro.cus.mvp.widget.FullListView.NestFullViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 刷新产品信息
 */

public class ProductDetailAdapter extends NestFullListViewAdapter {

    /**
     * Passed to ProAttributeDialog when a selectable row is tapped.
     */
    private Context context;
    /**
     * Read during onBind only, so calling setSubmit affects just the rows bound after the call.
     */
    private boolean isSubmit = false;

    /**
     * 用于记录产品信息的改动
     */
    private List<AttributeChangedItem> attributeChanged;

    /**
     * The change list starts empty and gets one entry per attribute code as rows are bound.
     */
    public ProductDetailAdapter(int layoutId, ArrayList<TaskDetailAttributeItem> datas, Context context) {
        super(layoutId, datas);
        this.context = context;
        this.attributeChanged = new ArrayList<>();
    }

    /**
     * 设置是否可以编辑
     *
     * @param issubmit true可编辑，false不可编辑
     */
    public void setSubmit(boolean issubmit) {
        isSubmit = issubmit;
    }

    /**
     * Returns the adapter's own list instance, which keeps changing as rows rebind or the user
     * edits. Attributes whose rows were never bound have no entry.
     */
    public List<AttributeChangedItem> getAttributeChangedItem() {
        return attributeChanged;
    }

    /**
     * Binds one row. Every row starts as a plain text field, then gets its value recorded, then
     * gets the controls that depend on its type and on isSubmit.
     */
    @Override
    public void onBind(int pos, Object itemData, NestFullViewHolder holder) {
        final Object item = itemData;
        // The cast relies on every data item being a TaskDetailAttributeItem, as the constructor's
        // list type requires.
        final TaskDetailAttributeItem taskDetailAttributeItem = (TaskDetailAttributeItem) item;
        String propFieldDesc = taskDetailAttributeItem.getPropFieldDesc();
        holder.setText(R.id.tv_attribute_desc, propFieldDesc);
        final EditText editText = (EditText) holder.getView(R.id.tv_attribute_value);
        final TextView textView = (TextView) holder.getView(R.id.tv_attribute_select);
        // Sets the default state first, because only some branches below swap the text field for
        // the select label.
        editText.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);


        //以属性code判定每个数据项唯一
        final String attributeCode = taskDetailAttributeItem.getPropFieldCode();
        // Records the value as it came from the data, so an unedited row still appears in the
        // change list with its original value.
        String attributeChangedValue = taskDetailAttributeItem.getValue();

        //每刷新一个数据项，就对改动记录list添加该项
        AttributeChangedItem attributeChangedItem = new AttributeChangedItem();
        attributeChangedItem.setAttributeCode(attributeCode);
        attributeChangedItem.setAttributeValue(attributeChangedValue);
        // Removing every earlier entry with the same code before adding keeps one entry per code.
        // For example, binding code "A" twice leaves a single "A" entry with the latest value.
        if (attributeChanged.size() == 0) {

        } else {
            for (Iterator<AttributeChangedItem> fruitIterator = attributeChanged.iterator();
                 fruitIterator.hasNext(); ) {
                if (attributeCode.equals(fruitIterator.next().getAttributeCode())) {
                    //当已有记录中存在属性code相同的改项时，移除这条改项
                    fruitIterator.remove();
                }
            }
        }
        //把每条属性变动加入修改list
        attributeChanged.add(attributeChangedItem);


        //value为空时设置提示文案
        if (TextUtils.isEmpty(taskDetailAttributeItem.getValue())) {
            // With no value, the field shows "-" as a hint. The select label text only becomes
            // visible for editable type "1" rows.
            editText.setHint("-");
            textView.setText("请选择");
        } else {
            //新冷媒、变频：值为1显示否，否则显示是
            if (taskDetailAttributeItem.getPropFieldDesc().equals("新冷媒") || taskDetailAttributeItem.getPropFieldDesc().equals("变频")) {
                // For the descriptions "新冷媒" and "变频", the stored value "1" displays "否" and any
                // other non-empty value displays "是". Only the display changes; the recorded value
                // stays the raw one.
                if (taskDetailAttributeItem.getValue().equals("1")) {
                    editText.setText("否");
                } else {
                    editText.setText("是");
                }
            } else {
                editText.setText(taskDetailAttributeItem.getValue());
            }
        }


        //仅在可编辑时设置
        if (isSubmit) {
            // The select label replaces the text field only when the value is empty. The click
            // listener is attached either way, but the label is visible only in that case.
            if ("1".equals(taskDetailAttributeItem.getPropFieldType())) {
                if (TextUtils.isEmpty(taskDetailAttributeItem.getValue())) {
                    editText.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                }
                //点击选择框弹出属性选择对话框
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<TaskDetailFieldValues> propFieldValues = taskDetailAttributeItem.getPropFieldValues();
                        // The dialog lists the row's propFieldValues under the row description as
                        // its title.
                        ProAttributeDialog attributeDialog = new ProAttributeDialog(context, propFieldDesc, propFieldValues);
                        attributeDialog.show();

                        //设置接口回调，回调对话框的数据
                        attributeDialog.SetOnRefreshValue(new ProAttributeDialog.IonRefreshValue() {
                            @Override
                            public void onRefreshValue(String attributeValue, int position) {
                                // The label shows the chosen text, while the entry stores the
                                // option's code taken from the same position.
                                textView.setText(attributeValue);

                                //搞清楚什么是改动的项，来添加
                                String attributeChangedCode = taskDetailAttributeItem.getPropFieldCode();
                                // For example, picking position 2 records
                                // getPropFieldValues().get(2).getPropFieldValCode(). The position
                                // must be a valid index into that list.
                                String attributeChangedValue = taskDetailAttributeItem.getPropFieldValues().get(position).getPropFieldValCode();

                                AttributeChangedItem attributeChangedItem = new AttributeChangedItem();
                                attributeChangedItem.setAttributeCode(attributeChangedCode);
                                attributeChangedItem.setAttributeValue(attributeChangedValue);

                                // This is the same replace-by-code step as at bind time, so the
                                // selection overrides the originally recorded value.
                                if (attributeChanged.size() == 0) {

                                } else {
                                    for (Iterator<AttributeChangedItem> listIterator = attributeChanged.iterator();
                                         listIterator.hasNext(); ) {

                                        //当已有记录中存在属性code相同的改项时，
                                        if (attributeChangedCode.equals(listIterator.next().getAttributeCode())) {
                                            //移除这条改项
                                            listIterator.remove();
                                        }
                                    }
                                }
                                //把这条属性变动加入修改list
                                attributeChanged.add(attributeChangedItem);
                            }
                        });
                    }
                });
            }

            // Type "2" rows always show the text field. Only empty ones also get numeric input and
            // a watcher below.
            if ("2".equals(taskDetailAttributeItem.getPropFieldType())) {
                editText.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);

                //当为空时，才可以输入数字
                if (TextUtils.isEmpty(taskDetailAttributeItem.getValue())) {
                    // A row that already has a value gets no watcher here, so its recorded value
                    // stays the one taken at bind time.
                    editText.setEnabled(true);
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    //设置输入内容监听
                    editText.addTextChangedListener(new TextWatcher() {
                        // Only afterTextChanged does work; the other two callbacks are required by
                        // TextWatcher.
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        // Runs after each keystroke. Typing "12" first records "1" and then
                        // replaces it with "12". Clearing the field records an empty string.
                        @Override
                        public void afterTextChanged(Editable s) {
                            //搞清楚什么是改动的项，来添加
                            String attributeChangedCode = taskDetailAttributeItem.getPropFieldCode();
                            String attributeChangedValue = s.toString();

                            AttributeChangedItem attributeChangedItem = new AttributeChangedItem();
                            attributeChangedItem.setAttributeCode(attributeChangedCode);
                            attributeChangedItem.setAttributeValue(attributeChangedValue);

                            // This is the same replace-by-code step, so the list holds only the
                            // latest text for this code.
                            if (attributeChanged.size() == 0) {

                            } else {
                                for (Iterator<AttributeChangedItem> listIterator = attributeChanged.iterator();
                                     listIterator.hasNext(); ) {

                                    //当已有记录中存在属性code相同的改项时，
                                    if (attributeChangedCode.equals(listIterator.next().getAttributeCode())) {
                                        //移除这条改项
                                        listIterator.remove();
                                    }
                                }
                            }
                            //把这条属性变动加入修改list
                            attributeChanged.add(attributeChangedItem);
                        }
                    });
                }
            }
        }
    }
}
