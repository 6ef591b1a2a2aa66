/*
 * Binds each budget item to a row showing its name, its price and an adjustable quantity, and
 * writes the user's edits straight back into the item beans. Quantity changes come from the row's
 * NumEditText, and price changes come from an input dialog built on each tap. Both update the bean
 * at the row's position and then call calculationTotal on the owning BudgetActivity. Only items
 * whose getKschl equals "YK52" get the editable price field; the others show a fixed price.
 * Listeners are attached again on every getView call, so a recycled row always writes to the
 * position it currently shows.
 */
package com.mivaro.cus.mvp.ui.budget;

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

public class BudgetAdapter extends BaseAdapter {
    /**
     * Stored as passed in, not copied. The listeners change its beans in place, so any other
     * holder of this list sees the new quantities and prices.
     */
    private List<CommonPackBean> mDatas;
    /**
     * Typed as BudgetActivity rather than a plain Context because the listeners call its
     * calculationTotal after edits. It also serves as the context for inflating views and building
     * dialogs.
     */
    private BudgetActivity mContext;

    public BudgetAdapter(BudgetActivity mContext, List<CommonPackBean> mData) {
        this.mDatas = mData;
        this.mContext = mContext;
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
        // The id is just the position; no field of the bean is used.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BudgetViewHolder holder;
        // Child views are looked up and cached only for a freshly inflated row; a recycled
        // convertView already carries its holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_charge, parent, false);
            holder = new BudgetViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.ed_input = (EditText) convertView.findViewById(R.id.tv_input_price);
            holder.ll_input = (LinearLayout) convertView.findViewById(R.id.ll_input);
            holder.num_text = (NumEditText) convertView.findViewById(R.id.ed_num);
            convertView.setTag(holder);
        } else {
            holder = (BudgetViewHolder) convertView.getTag();
        }
        final CommonPackBean data = mDatas.get(position);
        // Rows whose getKschl is "YK52" show the editable price layout and hide the plain price
        // text, and every other row does the reverse. Both branches set both visibilities,
        // otherwise a recycled row would keep the previous row's layout.
        if ("YK52".equals(data.getKschl())) {
            holder.ll_input.setVisibility(View.VISIBLE);
            holder.tv_price.setVisibility(View.GONE);
            // The price is written as text by string concatenation. Tapping this field opens the
            // price dialog that the next line installs.
            holder.ed_input.setText("" + data.getMaterialPrice());
            showAlertDialog(holder.ed_input, position);
        } else {
            holder.tv_price.setVisibility(View.VISIBLE);
            holder.ll_input.setVisibility(View.GONE);
            holder.tv_price.setText("￥" + data.getMaterialPrice());//得到后台返回的单位（元）
        }
        holder.tv_name.setText(data.getMaterialName());
        holder.num_text.setNum(data.getQuantity());
        // Attached again on every bind, like the price dialog listener, because the position
        // captured by the listener must match the item the row now shows.
        addNumChangeListener(holder.num_text, position);
        return convertView;
    }

    /**
     * 商品的数量改变后加载监听事件
     */

    private void addNumChangeListener(final NumEditText num_text, final int position) {
        // All three callbacks do the same thing: they copy the widget's current number string into
        // the bean's quantity and then have the activity recompute its total.
        num_text.setOnNumChangedListener(new NumEditText.NumChangedListener() {
            @Override
            public void onAddClick() {
                mDatas.get(position).setQuantity(num_text.getNumString());
                mContext.calculationTotal();
            }

            @Override
            public void onMinusClick() {
                mDatas.get(position).setQuantity(num_text.getNumString());
                mContext.calculationTotal();
            }

            @Override
            public void onEditChange() {
                mDatas.get(position).setQuantity(num_text.getNumString());
                mContext.calculationTotal();
            }
        });
    }

    /**
     * Only installs a click listener. The dialog is built anew on each tap of the price field, so
     * no dialog state carries over between taps.
     */
    private void showAlertDialog(final EditText numEditText, final int position) {
        numEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog mDialog = new Dialog(mContext, R.style.tipDialog);
                final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_num_price, null);
                mDialog.setContentView(dialogView);
                //对话框上的默认按钮
                TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_input_cancel);
                TextView tvEnter = (TextView) dialogView.findViewById(R.id.tv_input_enter);
                TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_input);
                final EditText ed_input = (EditText) dialogView.findViewById(R.id.ed_input);
                tvTitle.setText("请输入价格");
                tvTitle.setHint("请输入价格");
                // A tap on the dialog's root view that no child handles closes the dialog, hiding
                // the keyboard first.
                dialogView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSoftInput(ed_input);
                        mDialog.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {// 关闭对话框
                    @Override
                    public void onClick(View v) {
                        hideSoftInput(ed_input);
                        mDialog.dismiss();
                    }
                });

                tvEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String price = ed_input.getText().toString();
                        // Both confirm paths pass the raw text through MathUtils.count and then
                        // work on its result, not on the typed string.
                        String calculatePrice = MathUtils.count(price, "", "+");
                        String maxPrice = mDatas.get(position).getMaxPrice();
                        if (TextUtils.isEmpty(maxPrice)) {
                            //如果最高价格为空，就赋初始值一样的最高价，让它不能向上调整但能向下调整
                            maxPrice = mDatas.get(position).getMaterialPrice();
                            // Saving the fallback into the bean fixes the cap at the first price.
                            // For example, if the price is 100 and no max is set, the max becomes
                            // 100. After the price is lowered to 80, the cap stays 100, so 95 is
                            // allowed but 120 is not.
                            mDatas.get(position).setMaxPrice(maxPrice);
                        }
                        //设置价格。当前价格可调整（加和减）
                        if (Double.parseDouble(calculatePrice) > 0) {
                            //判断上调的价格不能超过它的最大值
                            if (!TextUtils.isEmpty(maxPrice) && Double.parseDouble(calculatePrice) > Double.parseDouble(maxPrice)) {
                                // With the Enter button an over-cap value is refused: the message
                                // is shown, and both the field and the bean keep the old price.
                                T.showShort(mContext, "选择的项目价格不能超过" + maxPrice);
                            } else {
                                numEditText.setText(calculatePrice);
                                mDatas.get(position).setMaterialPrice(calculatePrice);
                            }
                            // Runs whenever the entered value is positive, whether the new price
                            // was accepted or refused.
                            mContext.calculationTotal();
                        } else {
                            // A zero or negative value changes neither the field nor the bean.
                            T.showShort(mContext, "价格不能为0");
                        }
                        // The keyboard and the dialog are closed on every outcome, including a
                        // refused price.
                        hideSoftInput(ed_input);
                        mDialog.dismiss();
                    }
                });
                ed_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Confirms on the keyboard's Send or Done action, or on an Enter key
                        // event. For Enter only ACTION_DOWN matches, so the key release does not
                        // confirm a second time.
                        if (actionId == EditorInfo.IME_ACTION_SEND ||
                                actionId == EditorInfo.IME_ACTION_DONE ||
                                (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                            String price = ed_input.getText().toString();
                            String calculatePrice = MathUtils.count(price, "", "+");
                            String maxPrice = mDatas.get(position).getMaxPrice();
                            if (TextUtils.isEmpty(maxPrice)) {
                                //如果最高价格为空，就赋初始值一样的最高价，让它不能向上调整但能向下调整
                                maxPrice = mDatas.get(position).getMaterialPrice();
                                mDatas.get(position).setMaxPrice(maxPrice);
                            }
                            //设置价格。当前价格可调整（加和减）
                            if (Double.parseDouble(calculatePrice) > 0) {
                                //判断上调的价格不能超过它的最大值
                                if (!TextUtils.isEmpty(maxPrice) && Double.parseDouble(calculatePrice) > Double.parseDouble(maxPrice)) {
                                    T.showShort(mContext, "选择的项目价格不能超过" + maxPrice);
                                    // Unlike the Enter button, the keyboard action clamps instead
                                    // of refusing. With a cap of 100, typing 120 shows the message
                                    // and stores 100.
                                    calculatePrice = maxPrice;
                                }
                                numEditText.setText(calculatePrice);
                                mDatas.get(position).setMaterialPrice(calculatePrice);
                                mContext.calculationTotal();
                            } else {
                                T.showShort(mContext, "价格不能为0");
                            }
                            hideSoftInput(ed_input);
                            mDialog.dismiss();
                        }
                        // Returning false leaves the event unconsumed, so the editor's default
                        // action handling still runs.
                        return false;
                    }
                });
                //限制只能输入小数点后两位
                ed_input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String s1 = s.toString();
                        if (s1.contains(".")) {
                            // Truncates input to two decimals. For "12.345" the dot is at index 2
                            // and 6 - 1 - 2 = 3 digits follow, so the text becomes "12.34". The
                            // setText call runs this method again, but then only 2 digits follow
                            // and nothing changes. setSelection puts the cursor back at the end.
                            if (s1.length() - 1 - s1.indexOf(".") > 2) {
                                s1 = s1.substring(0, s1.indexOf(".") + 3);
                                ed_input.setText(s1);
                                ed_input.setSelection(s1.length());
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
                        // Closes the dialog only on the first release of the Back key and consumes
                        // that event. Other keys and repeated events fall through to default
                        // handling.
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getAction() == KeyEvent.ACTION_UP
                                && event.getRepeatCount() == 0
                                && mDialog.isShowing()) {
                            mDialog.dismiss();
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                // Clearing these flags lets the dialog's window take focus and work with the soft
                // keyboard. The next line asks for the keyboard to show as soon as the dialog
                // opens.
                mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                mDialog.show();
            }
        });

    }

    private void hideSoftInput(View view) {
        // Uses the given view's window token, so the keyboard closed is the one attached to that
        // view's window. The isActive check skips the call when the input method manager reports
        // no active view.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Caches one row's child views in the row's tag, so findViewById runs only once per inflated
     * row. Every row holds both the price text and the input layout; only their visibility changes
     * between rows.
     */
    class BudgetViewHolder {
        TextView tv_name;
        TextView tv_price;
        EditText ed_input;
        NumEditText num_text;
        LinearLayout ll_input;
    }
}
