/*
 * Wraps a WheelView picker in a bottom-anchored Dialog with cancel and finish buttons. The
 * constructor inflates the layout and builds the dialog once. Callers then chain setters that
 * return this to set items, visible rows, looping and the starting selection before calling show.
 * The wheel's selection listener keeps the latest position and value in two fields. Tapping finish
 * closes the dialog and hands that pair to the registered WheelViewDialog listener, while cancel
 * only closes it.
 */
package com.mivaro.cus.mvp.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;
import com.wx.wheelview.widget.WheelViewDialog;

import java.util.Arrays;
import java.util.List;

public class MyBottomWheelDialog<T> implements View.OnClickListener {

    private Context mContext;

    private WheelViewDialog.OnDialogItemClickListener mOnDialogItemClickListener;

    /**
     * Last position reported by the wheel; 0 until the wheel reports a selection.
     */
    private int mSelectedPos;

    /**
     * Value at mSelectedPos; null until the wheel reports a selection.
     */
    private T mSelectedText;

    private WheelView<T> mWheelView;

    private WheelView.WheelViewStyle mStyle;

    private Dialog mDialog;

    private TextView tvCancel;
    private TextView tvFinish;

    public MyBottomWheelDialog(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_wheel_select, null);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvFinish = (TextView) view.findViewById(R.id.tv_finish);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the item listener.
                mDialog.dismiss();
            }
        });
        // Finish is routed to onClick below, which reports the stored selection.
        tvFinish.setOnClickListener(this);

        mWheelView = (WheelView<T>) view.findViewById(R.id.wheel);
        mWheelView.setSkin(WheelView.Skin.Common); //common风格
        mWheelView.setWheelAdapter(new ArrayWheelAdapter(mContext));
        mStyle = new WheelView.WheelViewStyle();
        mStyle.textColor = Color.parseColor("#9a9a9a");
        mStyle.selectedTextColor = Color.BLACK;
        mStyle.selectedTextSize = 20;
        mWheelView.setStyle(mStyle);
        // Five rows are visible by default; setCount can change this later.
        mWheelView.setWheelSize(5);
        mWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<T>() {
            @Override
            public void onItemSelected(int position, T o) {
                mSelectedPos = position;
                mSelectedText = o;
            }
        });
        mDialog = new Dialog(mContext, R.style.my_bottom_dialog_style);
        mDialog.setContentView(view);
        // A tap outside the dialog closes it the same way cancel does, with no callback.
        mDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 设置item监听
     *
     * @param listener
     * @return
     */
    public MyBottomWheelDialog setOnDialogItemClickListener(WheelViewDialog.OnDialogItemClickListener listener) {
        mOnDialogItemClickListener = listener;
        return this;
    }

    /**
     * 设置wheelView可视item个数
     *
     * @param count
     * @return
     */
    public MyBottomWheelDialog setCount(int count) {
        mWheelView.setWheelSize(count);
        return this;
    }

    /**
     * 设置是否循环滚动
     *
     * @param isLoop
     * @return
     */
    public MyBottomWheelDialog setLoop(boolean isLoop) {
        mWheelView.setLoop(isLoop);
        return this;
    }

    /**
     * 设置默认选中项
     *
     * @param position
     * @return
     */
    public MyBottomWheelDialog setSelection(int position) {
        mWheelView.setSelection(position);
        return this;
    }

    /**
     * 设置数据
     *
     * @param items
     * @return
     */
    public MyBottomWheelDialog setItems(T[] items) {
        // Arrays.asList wraps the array as a fixed-size list backed by it, and the list overload
        // then does the work.
        return setItems(Arrays.asList(items));
    }

    /**
     * 设置数据
     *
     * @param items
     * @return
     */
    public MyBottomWheelDialog setItems(List<T> items) {
        mWheelView.setWheelData(items);
        return this;
    }

    /**
     * 显示dialog
     */
    public MyBottomWheelDialog show() {
        // The guard makes repeated show calls do nothing while the dialog is visible.
        if (!mDialog.isShowing()) {
            mDialog.show();
            Window window = mDialog.getWindow();
            // Gravity is set on the window after show, pinning the dialog to the bottom of the
            // screen.
            window.setGravity(Gravity.BOTTOM);
        }
        return this;
    }

    /**
     * 关闭dialog
     */
    public MyBottomWheelDialog dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then reports the values last stored by the wheel listener, or 0 and
        // null if that listener has not fired.
        dismiss();
        if (mOnDialogItemClickListener != null) {
            mOnDialogItemClickListener.onItemClick(mSelectedPos, mSelectedText);
        }
    }
}
