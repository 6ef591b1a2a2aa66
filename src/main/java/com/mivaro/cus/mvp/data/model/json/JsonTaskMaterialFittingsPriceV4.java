/*
 * Same shape as JsonTaskMaterialFittingsPrice, but the price list holds PriceListBean entries, the
 * element type CollectionEvent also uses for snPrice.
 */
package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.task.PriceListBean;

import java.util.ArrayList;

/**
 * 任务中心的五金配件维修价格查询
 */
public class JsonTaskMaterialFittingsPriceV4 extends JsonBase_V3 {
     /**
      * Text, not a number: parse it before comparing it against a selected count, and treat null
      * as not supplied.
      */
     private String maxQuantity;//当type 为3时，此项返回值，代表该商品所对应的skuIddeng拆机移机分拣的维修人员上门评估员维修上门评估中，该项代表邮寄到厂套件的数量或者现场入户检测时，最多可选择的套件的数量
     private ArrayList<PriceListBean> priceList;

     public String getMaxQuantity() {
          return maxQuantity;
     }

     public void setMaxQuantity(String maxQuantity) {
          this.maxQuantity = maxQuantity;
     }

     public ArrayList<PriceListBean> getPriceList() {
          return priceList;
     }

     public void setPriceList(ArrayList<PriceListBean> priceList) {
          this.priceList = priceList;
     }
}
