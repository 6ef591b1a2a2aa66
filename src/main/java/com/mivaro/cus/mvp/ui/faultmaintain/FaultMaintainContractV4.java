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

        void searchFault(String typeCode, String levelCode, String level, String remedyGroupCode);

        void queryServicePriceNoYanBao(String serviceId, String userCode, String password, String effectiveDate,
                                       String branch, String shop, String fapiaoflg, String yanbaoflg, String ywsrc,
                                       String prdcode, String prdsort, String prdbmcode, String prdstate,
                                       String isbktxt, String ysjgCont);

        void queryServicePriceYanBao(String serviceId, String userCode, String password, String effectiveDate,
                                     String branch, String shop, String fapiaoflg, String ywsrc, String prdcode,
                                     String prdsort, String prdbmcode, String prdstate, String ysjgCont);
    }
}
