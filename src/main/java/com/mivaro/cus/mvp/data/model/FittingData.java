/*
 * Holds one fitting's name, code, count and price as strings, and overrides toString for readable
 * output.
 */
package com.mivaro.cus.mvp.data.model;

public class FittingData {

    private String fittingName;
    private String fittingCode;
    private String fittingNum;
    private String fittingPrice;

    public String getFittingName() {
        return fittingName;
    }

    public void setFittingName(String fittingName) {
        this.fittingName = fittingName;
    }

    public String getFittingCode() {
        return fittingCode;
    }

    public void setFittingCode(String fittingCode) {
        this.fittingCode = fittingCode;
    }

    public String getFittingNum() {
        return fittingNum;
    }

    public void setFittingNum(String fittingNum) {
        this.fittingNum = fittingNum;
    }

    public String getFittingPrice() {
        return fittingPrice;
    }

    public void setFittingPrice(String fittingPrice) {
        this.fittingPrice = fittingPrice;
    }

    /**
     * Builds FittingData{fittingName='…', fittingCode='…', fittingNum='…', fittingPrice='…'} by
     * concatenation; a null field appears as 'null' inside the quotes, so an unset name and the
     * literal text null print the same.
     */
    @Override
    public String toString() {
        return "FittingData{" +
                "fittingName='" + fittingName + '\'' +
                ", fittingCode='" + fittingCode + '\'' +
                ", fittingNum='" + fittingNum + '\'' +
                ", fittingPrice='" + fittingPrice + '\'' +
                '}';
    }
}
