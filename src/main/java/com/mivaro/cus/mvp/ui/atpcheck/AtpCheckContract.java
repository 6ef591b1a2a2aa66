/*
 * Sets the calls between the ATP check screen and its presenter. The presenter takes check, total
 * price and spare part requests, and answers each through the matching success, failure or total
 * method of the view.
 */
package com.mivaro.cus.mvp.ui.atpcheck;

import com.mivaro.cus.mvp.data.model.json.AtpCheckResponseList;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.util.List;
import java.util.Map;

public class AtpCheckContract {
    /**
     * Callbacks the presenter uses to report results back to the screen.
     */
    interface View extends BaseView<Presenter> {

        void atpCheckSuccess(List<AtpCheckResponseList> dataList);

        void atpCheckFail(String message);

        void setTotalPrice(String totalPrice);

        void accessoryReturnSuccess();

        void accessoryReturnFail(String message);
    }

    /**
     * Requests the screen makes, each answered later through the View callbacks.
     */
    interface Presenter extends BasePresenter {

        void requestAtpCheck(String commdtyList);

        void calculateTotalPrice(List<AtpCheckResponseList> dataList);

        void requestAccessoryReturn(List<AtpCheckResponseList> commodityList, Map<String, String> codeNameMap);
    }
}
