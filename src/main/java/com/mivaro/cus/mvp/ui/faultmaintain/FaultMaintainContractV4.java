/*
 * Declares the view and presenter pair for the completion-form pickers. The view receives one page
 * of fault categories from searchFault, and after a measure is chosen it receives one of two price
 * lists. Unlike FaultMaintainContract, searching here is paged and prices arrive as PriceListBean
 * lists.
 */
package com.mivaro.cus.mvp.ui.faultmaintain;

import com.mivaro.cus.mvp.data.model.json.JsonFaultMaintain;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.util.ArrayList;

/**
 * Contract of the fault and maintenance pickers of the completion form: the presenter searches
 * fault categories level by level and queries the service prices of a chosen measure.
 */
public interface FaultMaintainContractV4 {

    interface MaintainView extends BaseView<Presenter> {

        void showLoading(String message);

        void hideLoading();

        void showError(String errorMessage);

        void onFaultSearchResult(JsonFaultMaintain result);

        void onServicePriceNoYanBaoResult(ArrayList<PriceListBean> priceList);

        void onServicePriceYanBaoResult(ArrayList<PriceListBean> priceList);
    }

    interface Presenter extends BasePresenter {

        /**
         * Page number and page size travel as strings, like every other argument here;
         * categoryCode names the level whose children are wanted.
         */
        void searchFault(String kind, String categoryCode, String currentPage, String pageSize);

        void queryServicePriceNoYanBao(String objectOrd, String itemNo, String productId, String serviceOrderType,
                                       String org, String zzcpcc, String wxcs, String zzcpzbbs, String cxgzh,
                                       String createdDate, String maintainMark, String commodityNature, String interZone,
                                       String zzcustomerH0630, String cityCode);

        /**
         * Takes the same arguments as the extended-warranty query in FaultMaintainContract, plus a
         * trailing cityCode that the query there does not take.
         */
        void queryServicePriceYanBao(String objectOrd, String itemNo, String productId, String serviceOrderType,
                                     String org, String wxcs, String zzcpzbbs, String ybComp, String createdDate,
                                     String maintainMark, String commodityNature, String interZone, String cityCode);
    }
}
