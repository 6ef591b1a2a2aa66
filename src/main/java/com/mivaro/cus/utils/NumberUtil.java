/*
 * Reads numbers from EditText fields and limits typed input to a set count of integer and decimal
 * digits. The getters trim the text and return 0 on any parse failure, so a real 0 and bad input
 * look the same. The filter trims or rejects each insertion depending on whether it lands before
 * or after the dot in the current text.
 */
package com.mivaro.cus.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.widget.EditText;

/**
 * Des: 数字输入框封装
 */

public class NumberUtil {

    /**
     * EditText去除空格后转为double型
     * @param editText
     * @return 正确时返回对应的double值,格式错误时返回0
     */
    public static double getDouble(EditText editText) {
        double num;
        try {
            num = Double.parseDouble(editText.getText().toString().trim());
        } catch (Exception e) {
            num = 0;
        }
        return num;
    }

    /**
     * EditText去除空格后转为int型
     * @param editText
     * @return 正确时返回对应的int值, 格式错误时返回0
     */
    public static int getInt(EditText editText) {
        int num;
        try {
            num = Integer.parseInt(editText.getText().toString().trim());
        } catch (Exception e) {
            num = 0;
        }
        return num;
    }


    /**
     * EditText输入限制
     * @param editText 数字输入框
     * @param NumberFormat 控制整数位长度
     * @param NumberLen 控制小数位长度
     */
    public static void applyNumberDecimalFilter(EditText editText, final int NumberFormat, final int NumberLen) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Log.e("filter", "source=" + source + ",start=" + start + ",end=" + end + ",dest=" +
                        dest.toString()+",dstart="+dstart+",dend="+dend);
                // An empty source means a deletion, and returning null keeps the edit as it is.
                if ("".equals(source.toString())) {
                    return null;
                }
                String dValue = dest.toString();
                // Lets a dot in when the integer part is already full, because the integer-room
                // check below would reject it.
                if (dValue.indexOf(".") == -1 && dest.length() == NumberFormat && source.toString().equals(".")) {
                    return null;
                }
                // split drops trailing empty strings, so "12." yields one element, which is why
                // the next branch handles a trailing dot on its own.
                String[] splitArray = dValue.split("\\.");
                int dotValue = dValue.indexOf(".");
                if (dotValue != -1 && dotValue == dValue.length() - 1 && dstart > dotValue) {
                    if(NumberLen >= end - start){
                        return null;
                    }
                    return source.subSequence(start, NumberLen +start);
                } else if (splitArray.length > 1 && dstart > dotValue) {
                    String dotValueStr = splitArray[1];
                    // Room is NumberLen minus the current decimals: with NumberLen 2, dest "123.4"
                    // and "56" typed after the dot, diff is 1 and only "5" is kept. A diff of 0
                    // falls through to the rejection at the end.
                    int diff = NumberLen - dotValueStr.length();
                    if (diff > 0) {
                        if(diff >= end - start){
                            return null;
                        }
                        return source.subSequence(start, diff +start);
                    }
                } else {
                    String beforeDotValue = splitArray[0];
                    // Insertions before the dot, or into text with no dot, count only against the
                    // integer part.
                    int diff = NumberFormat - beforeDotValue.length();
                    if (diff > 0) {
                        if(diff >= end - start){
                            return null;
                        }
                        return source.subSequence(start, diff +start);
                    }
                }
                // An empty result drops the whole insertion.
                return "";
            }
        };
        // setFilters replaces any filters set earlier on this field, such as a length limit.
        editText.setFilters(filters);
    }


}
