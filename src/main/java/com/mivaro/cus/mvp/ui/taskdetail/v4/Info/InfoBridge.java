/*
 * Declares one navigation call that takes origin and destination coordinates as strings, plus a
 * destination address.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.Info;

/**
 * describe:info 相关接口
 */

public interface InfoBridge {
    interface Nav {
        void startNav(String originLat, String originLng, String destLat, String destLng
        , String destinationAddress);
    }
}
