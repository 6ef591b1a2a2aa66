package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import com.mivaro.cus.mvp.data.model.TaskMaterialFittingsPrice;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The completion form hands its price rows over as PriceListBean (TaskFinishParams); the payment
 * detail and confirm screens compute with TaskMaterialFittingsPrice rows, as the material prices
 * are. Both hold the same server fields.
 */
public class PriceListConverter {

    private PriceListConverter() {
    }

    /**
     * The same rows as TaskMaterialFittingsPrice; null stays null.
     */
    public static List<TaskMaterialFittingsPrice> toTaskPrices(List<PriceListBean> prices) {
        if (prices == null) {
            return null;
        }
        List<TaskMaterialFittingsPrice> taskPrices = new ArrayList<>();
        for (PriceListBean bean : prices) {
            TaskMaterialFittingsPrice price = new TaskMaterialFittingsPrice();
            price.setObjectId(bean.getObject());
            price.setItemsNo(bean.getItemsNo());
            price.setJgCateDesc(bean.getJgCateDesc());
            price.setJgCategories(bean.getJgCategories());
            price.setWorth(bean.getWorth());
            price.setZworth(bean.getZworth());
            price.setQuantity(bean.getQuantity());
            price.setKrech(bean.getKrech());
            taskPrices.add(price);
        }
        return taskPrices;
    }
}
