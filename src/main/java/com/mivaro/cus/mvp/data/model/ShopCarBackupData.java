package com.mivaro.cus.mvp.data.model;

import com.lidroid.xutils.db.annotation.Id;

/**
 * A row of the local shop car.
 *
 * shopCarType is 0 for the backup cart and 1 for the task cart; price and number are kept as
 * the strings the screens enter.
 */
public class ShopCarBackupData {

    @Id
    private int id;
    private String cmmdtyCode;
    private String cmmdtyName;
    private String cmmdtyPrice;
    private String cmmdtyNum;
    private int shopCarType;

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getCmmdtyPrice() {
        return cmmdtyPrice;
    }

    public void setCmmdtyPrice(String cmmdtyPrice) {
        this.cmmdtyPrice = cmmdtyPrice;
    }

    public String getCmmdtyNum() {
        return cmmdtyNum;
    }

    public void setCmmdtyNum(String cmmdtyNum) {
        this.cmmdtyNum = cmmdtyNum;
    }

    public void setShopCarType(int shopCarType) {
        this.shopCarType = shopCarType;
    }
}
