/*
 * Lists CommonPackBean charge items, showing a name, a price and a NumEditText quantity for each.
 * User edits are written straight back into the list the caller passed in. Items whose kschl is
 * "YK52" show an editable price field instead of a fixed price. Tapping that field opens a dialog
 * whose confirm button or editor action checks the amount against maxPrice and stores it as the
 * material price. Add, minus and typed changes to the quantity are copied into the item at the
 * row's position.
 */
package com.mivaro.cus.mvp.ui.customercharge;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.NumEditText;
import com.mivaro.cus.mvp.data.model.response.CommonPackBean;
import com.mivaro.cus.utils.MathUtils;
import com.mivaro.cus.utils.T;

import java.util.List;

public class ChargeAdapter extends BaseAdapter {
    /**
     * Held by reference, so quantity and price edits made here are seen by whoever owns the list.
     */
    private List<CommonPackBean> mDatas;
    private Context mContext;

    public ChargeAdapter(Context context, List<CommonPackBean> mDatas) {
        this.mDatas = mDatas;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public CommonPackBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChargeViewHolder viewHolder;
        // Views are inflated and looked up only for a new row; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_charge, parent, false);
            viewHolder = new ChargeViewHolder();
            //名称
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            //价格
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            //输入价格
            viewHolder.ed_input = (EditText) convertView.findViewById(R.id.tv_input_price);
            //包含输入价格布局
            viewHolder.ll_input = (LinearLayout) convertView.findViewById(R.id.ll_input);
            //数量
            viewHolder.num_text = (NumEditText) convertView.findViewById(R.id.ed_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChargeViewHolder) convertView.getTag();
        }
        final CommonPackBean commonPackBean = mDatas.get(position);
        // Visibility is set both ways on every bind, because a recycled row may have shown the
        // other price style before.
        if ("YK52".equals(commonPackBean.getKschl())) {
            viewHolder.ll_input.setVisibility(View.VISIBLE);
            viewHolder.tv_price.setVisibility(View.GONE);
            viewHolder.ed_input.setText(commonPackBean.getMaterialPrice());
            // Re-arms the price click on each bind with the current position, replacing the
            // listener left by the row's previous item.
            showAlertDialog(viewHolder.ed_input, position);
        } else {
            viewHolder.tv_price.setVisibility(View.VISIBLE);
            viewHolder.ll_input.setVisibility(View.GONE);
            viewHolder.tv_price.setText("￥"+mDatas.get(position).getMaterialPrice());
        }
        viewHolder.tv_name.setText(mDatas.get(position).getMaterialName());
        viewHolder.num_text.setNum(commonPackBean.getQuantity());
        // Re-registered on each bind, so a recycled row writes quantity changes to its new
        // position rather than its old one.
        addNumChangeListener(viewHolder.num_text, position);
        return convertView;
    }

    /**
     * All three callbacks store the string NumEditText reports, so buttons and typing update the
     * item the same way.
     */
    private void addNumChangeListener(final NumEditText num_text, final int position) {
        num_text.setOnNumChangedListener(new NumEditText.NumChangedListener() {
            @Override
            public void onAddClick() {
                mDatas.get(position).setQuantity(num_text.getNumString());
            }

            @Override
            public void onMinusClick() {
                mDatas.get(position).setQuantity(num_text.getNumString());
            }

            @Override
            public void onEditChange() {
                mDatas.get(position).setQuantity(num_text.getNumString());
            }
        });

    }

    /**
     * Called from getView; position is captured at bind time and the dialog is built fresh on each
     * tap of the price field.
     */
    private void showAlertDialog(final EditText numEditText, final int position) {
        numEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog mDialog = new Dialog(mContext, R.style.tipDialog);
                View mDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_num_price, null);
                mDialog.setContentView(mDialogView);
                final TextView tv_cancel = (TextView) mDialogView.findViewById(R.id.tv_input_cancel);
                final TextView tv_enter = (TextView) mDialogView.findViewById(R.id.tv_input_enter);
                final TextView tv_input = (TextView) mDialogView.findViewById(R.id.tv_input);
                final EditText ed_input = (EditText) mDialogView.findViewById(R.id.ed_input);
                tv_input.setText("请输入价格");
                tv_input.setHint("请输入价格");
                // Tapping the dialog's root view, outside the controls that handle their own
                // clicks, closes it like cancel does.
                mDialogView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSoftInput(ed_input);
                        mDialog.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSoftInput(ed_input);
                        mDialog.dismiss();
                    }
                });
                tv_enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // currentAmount is parsed as a double below, and so is maxPrice when it
                        // is not empty.
                        String currentAmount = MathUtils.count(ed_input.getText().toString(), "", "+");
                        // An empty maxPrice is filled once from the current material price and
                        // saved. Example: price 50 with no maxPrice sets the cap to 50. Entering
                        // 30 then saves 30 while the cap stays 50, so a later 45 is accepted and
                        // 60 shows the over-limit toast.
                        String maxPrice = mDatas.get(position).getMaxPrice();
                        if (TextUtils.isEmpty(maxPrice)) {
                            maxPrice = mDatas.get(position).getMaterialPrice();
                            mDatas.get(position).setMaxPrice(maxPrice);
                        }
                        // Zero or negative amounts show a toast and change nothing.
                        if (Double.parseDouble(currentAmount) > 0) {
                            if (!TextUtils.isEmpty(maxPrice) && Double.parseDouble(currentAmount) > Double.parseDouble(maxPrice)) {
                                T.showShort(mContext, "选择的项目价格不能超过" + maxPrice);
                            } else {
                                numEditText.setText(currentAmount);
                                mDatas.get(position).setMaterialPrice(currentAmount);
                            }
                        } else {
                            T.showShort(mContext, "价格不能为0");
                        }
                        // The dialog closes whatever the outcome, so a rejected amount means
                        // opening it again.
                        hideSoftInput(ed_input);
                        mDialog.dismiss();
                    }
                });
                // Repeats the confirm button's checks for Send, Done or Enter key down; any change
                // to one copy needs the same change in the other.
                ed_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                            String currentAmount = MathUtils.count(ed_input.getText().toString(), "", "+");
                            String maxPrice = mDatas.get(position).getMaxPrice();
                            if (TextUtils.isEmpty(maxPrice)) {
                                maxPrice = mDatas.get(position).getMaterialPrice();
                                mDatas.get(position).setMaxPrice(maxPrice);
                            }
                            if (Double.parseDouble(currentAmount) > 0) {
                                if (!TextUtils.isEmpty(maxPrice) && Double.parseDouble(currentAmount) > Double.parseDouble(maxPrice)) {
                                    T.showShort(mContext, "选择的项目价格不能超过" + maxPrice);
                                } else {
                                    numEditText.setText(currentAmount);
                                    mDatas.get(position).setMaterialPrice(currentAmount);
                                }
                            } else {
                                T.showShort(mContext, "价格不能为0");
                            }
                            hideSoftInput(ed_input);
                            mDialog.dismiss();
                        }
                        // Returning false leaves the action unconsumed.
                        return false;
                    }
                });
                ed_input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Keeps at most two decimal places. Typing "12.345" gives posDot 2 and
                        // length 6 >= 6, so the text becomes "12.34" with the cursor at 5. The
                        // setText call fires this watcher again, but length 5 is below 6, so it
                        // stops.
                        String temp = s.toString();
                        if (temp.contains(".")) {
                            int posDot = temp.indexOf(".");
                            if (temp.length() >= posDot + 4) {
                                ed_input.setText(temp.substring(0, posDot + 3));
                                ed_input.setSelection(posDot + 3);
                                return;
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the first, released Back press closes the dialog and consumes the
                        // key; other keys pass through.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0 && mDialog.isShowing()) {
                            mDialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                // Clearing these flags lets the dialog window take focus and the input method, so
                // the visible soft-input mode set next can actually raise the keyboard.
                mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                // 设置软键盘可以弹起
                mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                mDialog.show();
            }
        });
    }

    /**
     * The argument-free isActive checks whether an input method is active at all; the hide uses
     * the given field's window token.
     */
    private void hideSoftInput(View eidttext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(eidttext.getWindowToken(), 0);
        }
    }

    /**
     * Stored as the row's tag and filled once per inflated row.
     */
    class ChargeViewHolder {
        TextView tv_name;
        TextView tv_price;
        EditText ed_input;
        LinearLayout ll_input;
        NumEditText num_text;
    }
}
