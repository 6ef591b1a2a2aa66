package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import com.mivaro.cus.mvp.data.model.TaskMaterialFittingsPrice;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The completion form hands its price rows over as PriceListBean (TaskFinishParams); the older
 * form (TaskFinishActivity_V3) and the payment detail and confirm screens compute with
 * TaskMaterialFittingsPrice rows, as the material prices are. Both hold the same server fields.
 */
public class PriceListConverter {

    private PriceListConverter() {
    }

    /**
     * The same rows as TaskMaterialFittingsPrice; null stays null.
     */
    public static ArrayList<TaskMaterialFittingsPrice> toTaskPrices(List<PriceListBean> prices) {
        if (prices == null) {
            return null;
        }
        ArrayList<TaskMaterialFittingsPrice> taskPrices = new ArrayList<>();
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

    /**
     * The same rows as PriceListBean, as the older completion form hands them on; null stays null.
     */
    public static List<PriceListBean> toPriceBeans(List<TaskMaterialFittingsPrice> prices) {
        if (prices == null) {
            return null;
        }
        List<PriceListBean> beans = new ArrayList<>();
        for (TaskMaterialFittingsPrice price : prices) {
            PriceListBean bean = new PriceListBean();
            bean.setObject(price.getObjectId());
            bean.setItemsNo(price.getItemsNo());
            bean.setJgCateDesc(price.getJgCateDesc());
            bean.setJgCategories(price.getJgCategories());
            bean.setWorth(price.getWorth());
            bean.setZworth(price.getZworth());
            bean.setQuantity(price.getQuantity());
            bean.setKrech(price.getKrech());
            beans.add(bean);
        }
        return beans;
    }
}
