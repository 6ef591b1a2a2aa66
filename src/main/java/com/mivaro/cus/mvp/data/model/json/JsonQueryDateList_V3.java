/*
 * Holds the AvailableDate list on top of JsonBase_V3; its type is the concrete ArrayList, so a
 * caller of the setter cannot pass another List implementation.
 */
package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.AvailableDate;

import java.util.ArrayList;

/**
 *
 * 日期选取报文
 */
public class JsonQueryDateList_V3 extends JsonBase_V3 {
    private ArrayList<AvailableDate> dateList;

    public ArrayList<AvailableDate> getDateList() {
        return dateList;
    }

    public void setDateList(ArrayList<AvailableDate> dateList) {
        this.dateList = dateList;
    }
}
