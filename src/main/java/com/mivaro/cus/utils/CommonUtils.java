/*
 * Shows string-array choice pickers: a bottom action sheet from the ActionSheet library and a
 * wheel dialog.
 */
package com.mivaro.cus.utils;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.baoyz.actionsheet.ActionSheet;
import com.mivaro.cus.mvp.widget.MyWheelDialog;
import com.wx.wheelview.widget.WheelViewDialog;

import java.util.Arrays;

public class CommonUtils {

    /**
     * 底部选择框
     */
    public static void showBottomSelect(final AppCompatActivity activity, String[] items, final ActionSheet.ActionSheetListener listener) {
        // The sheet is shown through the activity's support fragment manager, so an
        // AppCompatActivity is needed. It has a "取消" cancel button, and a touch outside dismisses
        // it.
        ActionSheet.createBuilder(activity, activity.getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(items)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                        listener.onDismiss(actionSheet, isCancel);
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        listener.onOtherButtonClick(actionSheet, index);
                    }
                }).show();
    }

    public static void showWheelDialog(Context context, String[] items, WheelViewDialog.OnDialogItemClickListener<String> listener) {
        // MyWheelDialog is created as a raw type, so the listener's generic type is not checked.
        // Arrays.asList views the array without copying it, and a null array throws here.
        MyWheelDialog wheelViewDialog = new MyWheelDialog<String>(context);
        wheelViewDialog.setItems(Arrays.asList(items));
        wheelViewDialog.setOnDialogItemClickListener(listener);
        wheelViewDialog.show();
    }
}
