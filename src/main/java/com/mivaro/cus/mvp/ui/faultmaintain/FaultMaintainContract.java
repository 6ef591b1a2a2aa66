package com.mivaro.cus.mvp.ui.faultmaintain;

import com.mivaro.cus.mvp.data.model.TaskMaterialFittingsPrice;
import com.mivaro.cus.mvp.data.model.json.JsonFaultMaintain;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.util.ArrayList;

/**
 * Contract of the fault / maintenance-measure list: the presenter searches one level of codes and
 * queries the service prices of a chosen measure; the view shows them.
 */
public interface FaultMaintainContract {

    interface View extends BaseView<Presenter> {

        void showLoading(String msg);

        void hideLoading();

        void showError(String msg);

        void onSearchResult(JsonFaultMaintain result);

        void onServicePriceNoYanBaoResult(ArrayList<TaskMaterialFittingsPrice> prices);

        void onServicePriceYanBaoResult(ArrayList<TaskMaterialFittingsPrice> prices);
    }

    interface Presenter extends BasePresenter {

        /**
         * kind is "GZYY" for fault reasons or "WXCS" for maintenance measures; categoryCode is
         * the code whose children are listed, empty for the first level.
         */
        void search(String kind, String categoryCode);

        void queryServicePriceNoYanBao(String objectOrd, String itemNo, String productId, String serviceOrderType,
                                       String org, String zzcpcc, String wxcs, String zzcpzbbs, String cxgzh,
                                       String createdDate, String maintainMark, String commodityNature,
                                       String interZone, String zzcustomerH0630, String cityCode);

        void queryServicePriceYanBao(String objectOrd, String itemNo, String productId, String serviceOrderType,
                                     String org, String wxcs, String zzcpzbbs, String ybComp, String createdDate,
                                     String maintainMark, String commodityNature, String interZone);
    }
}
