/*
 * Builds a centered wheel picker dialog entirely in code. A title, a divider, the WheelView, a
 * second divider and a confirm button are stacked in a vertical LinearLayout, which becomes the
 * view of an AlertDialog. All setup happens in the constructor, and the public setters restyle or
 * refill those views and return this so calls can be chained before show. The wheel's selection
 * listener records the latest position and value. The confirm button closes the dialog and passes
 * that pair to the registered WheelViewDialog listener.
 */
package com.mivaro.cus.mvp.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.common.WheelViewException;
import com.wx.wheelview.util.WheelUtils;
import com.wx.wheelview.widget.WheelView;
import com.wx.wheelview.widget.WheelViewDialog;

import java.util.Arrays;
import java.util.List;

public class MyWheelDialog<T> implements View.OnClickListener {

    private Context mContext;

    private WheelViewDialog.OnDialogItemClickListener mOnDialogItemClickListener;

    private TextView mTitle;

    private View mLine1;

    private View mLine2;

    private TextView mButton;

    /**
     * Latest position from the wheel listener; 0 until it fires.
     */
    private int mSelectedPos;

    /**
     * Value at mSelectedPos; null until the wheel listener fires.
     */
    private T mSelectedText;

    private WheelView<T> mWheelView;

    /**
     * Kept as a field so setDialogStyle can change its colors after construction.
     */
    private WheelView.WheelViewStyle mStyle;

    private AlertDialog mDialog;

    public MyWheelDialog(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {
        // Screen density converts the dp sizes below to pixels.
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();

        LinearLayout parent = new LinearLayout(mContext);
        parent.setBackgroundResource(R.drawable.shape_dialog_bg);
        parent.setOrientation(LinearLayout.VERTICAL);

        mTitle = new TextView(mContext);
        mTitle.setTextColor(Color.parseColor("#138aff"));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17); //设置字体sp
        mTitle.setText("请选择");
        mTitle.setGravity(Gravity.CENTER);
        // Title height is 54 dp, which is 108 px at density 2.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (metrics.density * 54));
        parent.addView(mTitle, lp1);

        mLine1 = new View(mContext);
        mLine1.setBackgroundColor(Color.parseColor("#a6a6a6"));
        // The (int) cast truncates, so 0.5 dp gives 1 px at density 2 but 0 px at density 1 or
        // 1.5; the same holds for the second divider.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (metrics.density * 0.5));
        parent.addView(mLine1, lp2);

        //wheelView需要设置未选择的和选择项的字体颜色，通过自定义style，一次性设置
        mWheelView = new WheelView<T>(mContext);
        mWheelView.setSkin(WheelView.Skin.None); //无风格、不需要风格
        mWheelView.setWheelAdapter(new ArrayWheelAdapter(mContext));//已经封装好的adapter
        mStyle = new WheelView.WheelViewStyle();
        mStyle.textColor = Color.parseColor("#9a9a9a");
        mStyle.selectedTextColor = Color.BLACK;
        mStyle.selectedTextSize = 20;
        mWheelView.setStyle(mStyle);
        mWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<T>() { //选定一项回调
            @Override
            public void onItemSelected(int position, T o) {
                mSelectedPos = position;
                mSelectedText = o;
            }
        });
        ViewGroup.MarginLayoutParams lp3 = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(mWheelView, lp3);

        mLine2 = new View(mContext);
        mLine2.setBackgroundColor(Color.parseColor("#a6a6a6"));
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (metrics.density * 0.5));
        parent.addView(mLine2, lp4);

        mButton = new TextView(mContext);
        mButton.setTextColor(Color.parseColor("#0091fc"));
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mButton.setGravity(Gravity.CENTER);
        mButton.setClickable(true);
        // Confirm is routed to onClick, which dismisses the dialog and reports the stored
        // selection.
        mButton.setOnClickListener(this);//底部确定监听
        mButton.setText("确定");
        // WheelUtils.dip2px converts the 41 dp button height here, in place of the manual density
        // multiplication used above.
        LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, WheelUtils.dip2px(mContext, 41));
        parent.addView(mButton, lp5);

        // The custom theme is passed to the builder; create returns the dialog without showing it.
        mDialog = new AlertDialog.Builder(mContext, R.style.my_dialog_style).create(); //借用AlertDialog工具
        mDialog.setView(parent);
        // Taps outside the dialog do not close it.
        mDialog.setCanceledOnTouchOutside(false);//最外层外四周点是否被取消
    }

    /**
     * 设置item监听
     *
     * @param listener
     * @return
     */
    public MyWheelDialog setOnDialogItemClickListener(WheelViewDialog.OnDialogItemClickListener listener) {
        this.mOnDialogItemClickListener = listener;
        return this;
    }

    /**
     * 设置风格
     *
     * @param color
     * @return
     */
    public MyWheelDialog setDialogStyle(int color) {
        // Applies one color to the title, both dividers, the button and the selected-text and holo
        // border fields of mStyle.
        mTitle.setTextColor(color);
        mLine1.setBackgroundColor(color);
        mLine2.setBackgroundColor(color);
        mButton.setTextColor(color);
        mStyle.selectedTextColor = color;
        mStyle.holoBorderColor = color;
        return this;
    }

    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public MyWheelDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    /**
     * 设置标题颜色
     *
     * @param color
     * @return
     */
    public MyWheelDialog setTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    /**
     * 设置标题大小
     *
     * @param size
     * @return
     */
    public MyWheelDialog setTextSize(int size) {
        // TextView.setTextSize(float) reads the value as sp, matching the 17 sp set in init.
        mTitle.setTextSize(size);
        return this;
    }

    /**
     * 设置底部确定按钮
     *
     * @param text
     * @return
     */
    public MyWheelDialog setButtonText(String text) {
        mButton.setText(text);
        return this;
    }

    /**
     * 设置确定按钮颜色
     *
     * @param color
     * @return
     */
    public MyWheelDialog setButtonColor(int color) {
        mButton.setTextColor(color);
        return this;
    }

    /**
     * 设置确定按钮大小
     *
     * @param size
     * @return
     */
    public MyWheelDialog setButtonSize(int size) {
        // Also read as sp, like the title size.
        mButton.setTextSize(size);
        return this;
    }

    /**
     * 设置wheelView可视item个数
     *
     * @param count
     * @return
     */
    public MyWheelDialog setCount(int count) {
        mWheelView.setWheelSize(count);
        return this;
    }

    /**
     * 设置是否循环滚动
     *
     * @param isLoop
     * @return
     */
    public MyWheelDialog setLoop(boolean isLoop) {
        mWheelView.setLoop(isLoop);
        return this;
    }

    /**
     * 设置默认选中项
     *
     * @param position
     * @return
     */
    public MyWheelDialog setSelection(int position) {
        mWheelView.setSelection(position);
        return this;
    }

    /**
     * 设置数据
     *
     * @param items
     * @return
     */
    public MyWheelDialog setItems(T[] items) {
        // Arrays.asList gives a fixed-size view of the array, which is passed on to the list
        // overload.
        return setItems(Arrays.asList(items));
    }

    /**
     * 设置数据
     *
     * @param items
     * @return
     */
    public MyWheelDialog setItems(List<T> items) {
        try {
            // A WheelViewException is caught and printed, so the call still returns this and the
            // chain continues.
            mWheelView.setWheelData(items);
        } catch (WheelViewException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 显示dialog
     */
    public MyWheelDialog show() {
        // Calling show while the dialog is visible does nothing.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        return this;
    }

    /**
     * 关闭dialog
     */
    public MyWheelDialog dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then reports the stored pair, which is 0 and null if the wheel listener
        // has not fired.
        dismiss();
        if (mOnDialogItemClickListener != null) {
            mOnDialogItemClickListener.onItemClick(mSelectedPos, mSelectedText);
        }
    }
}
