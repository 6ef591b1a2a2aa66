/*
 * Single callback that receives an array of strings through onEnterClick.
 */
package com.mivaro.cus.mvp.ui.orderlist;

public interface CommonCallback {
    void onEnterClick(String[] msgs);
}
