package com.mivaro.cus.mvp.ui.fittingback;

import com.mivaro.cus.mvp.data.model.FittingsPrice;
import com.mivaro.cus.mvp.data.model.ManageWDetailItem;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FittingBackContract {

    interface View extends BaseView<Presenter> {
        /**
         * The list may be null; the view then prices every item at "0.00".
         */
        void queryPriceSuccess(List<FittingsPrice> fittingsPriceList);      // 配件价格查询返回

        void accessoryReturnSuccess();      //配件归还成功

        void requestFail(String msg);   // 请求失败
    }

    interface Presenter extends BasePresenter {
        void requestQueryPrice(String materialCodes);

        /**
         * numberList[i] is the return quantity for detailItems[i], and prices are looked up
         * by material code.
         */
        void requestAccessoryReturn(List<String> numberList, ArrayList<ManageWDetailItem> detailItems, Map<String, String> priceMap);
    }


}
