/*
 * Pairs the onlineDev value, kept as a String, with a list of DeviceDetialInfo entries, on top of
 * JsonBase_V3.
 */
package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.DeviceDetialInfo;

import java.util.List;

/**
 * 设备管理
 */
public class JsonQueryDeviceInfo extends JsonBase_V3{

    /**
     * onlineDev : 0
     * List : []
     */

    private String onlineDev;
    /**
     * The field name List matches the capitalised key in the comment above, unlike the lowercase
     * list in JsonReason; the getter and setter names do not show this.
     */
    private List<DeviceDetialInfo> List;

    public String getOnlineDev() {
        return onlineDev;
    }

    public void setOnlineDev(String onlineDev) {
        this.onlineDev = onlineDev;
    }

    public List<DeviceDetialInfo> getList() {
        return List;
    }

    public void setList(List<DeviceDetialInfo> List) {
        this.List = List;
    }


}
