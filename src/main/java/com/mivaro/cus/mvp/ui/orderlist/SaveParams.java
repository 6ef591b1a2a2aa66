package com.mivaro.cus.mvp.ui.orderlist;

import java.util.Date;

/**
 * 保存入参
 */
public class SaveParams {

    /**
     * These fields are static, so every screen reads and writes the same values.
     */
    public static String calendar;

    public static Date startDate;

    public static Date endDate;
}
