/*
 * Defines the MVP contract for the W management screen. The view asks the Presenter for details by
 * mode and search text. The Presenter answers with setWDetailData, getWDetailDataFail or noData,
 * and it also exposes the freedom and total limit strings.
 */
package com.mivaro.cus.mvp.ui.wmanager;

import com.mivaro.cus.mvp.data.model.ManageWDetailData;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.util.List;

public class WManagerContract {

    interface Presenter extends BasePresenter {
        /**
         * The mode string is passed through and comes back in setWDetailData, so the view knows
         * which mode the results belong to.
         */
        void requestGetWDetail(String WManagerActivityType, String searchText);

        String getFreedomLimit();

        String getTotalLimit();
    }

    interface View extends BaseView<Presenter> {
        /**
         * 显示w列表管理的数据
         */
        void setWDetailData(List<ManageWDetailData> dataList, String WManagerActivityType);


        void getWDetailDataFail(String msg);

        void noData();
    }
}
