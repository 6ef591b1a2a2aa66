package com.mivaro.cus.mvp.ui.orderlist;

import com.mivaro.cus.utils.DateTimeUtils;

import java.util.Date;

/**
 * 保存入参
 */
public class SaveParams {

    /**
     * These fields are static, so every screen reads and writes the same values.
     */
    // the day the date ranges and pickers start from ("yyyy-MM-dd HH:mm:ss"); nothing else sets it
    public static String calendar = DateTimeUtils.formatDatetime(new Date());

    public static Date startDate;

    public static Date endDate;
}
