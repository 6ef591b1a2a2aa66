/*
 * Mutable request holding an order id, a list of budget price entries and a sign string; every
 * field is null until set.
 */
package com.mivaro.cus.mvp.data.model.request;

import com.mivaro.cus.mvp.data.model.task.BudgetPrice;

import java.util.List;

public class BudgetRequest {
    private String orderId;
    private List<BudgetPrice> budgetPriceList;
    private String budgetSign;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<BudgetPrice> getBudgetPriceList() {
        return budgetPriceList;
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show up
     * here.
     */
    public void setBudgetPriceList(List<BudgetPrice> budgetPriceList) {
        this.budgetPriceList = budgetPriceList;
    }

    public String getBudgetSign() {
        return budgetSign;
    }

    public void setBudgetSign(String budgetSign) {
        this.budgetSign = budgetSign;
    }
}
