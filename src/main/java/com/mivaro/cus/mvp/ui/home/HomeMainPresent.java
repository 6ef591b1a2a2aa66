/*
 * Forwards the home screen's data requests to AppRepository and turns each reply into a call on
 * the home view. Each success callback treats a reply as good only when getIsSuccess equals "S".
 * Because the comparison starts from the literal, a null status counts as failure instead of
 * throwing. Only asSwitchCheck passes a repository onError on to the view; in the other requests
 * onError changes nothing on the view.
 */
package com.mivaro.cus.mvp.ui.home;

import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.TotalTaskNum;
import com.mivaro.cus.mvp.data.model.json.JsonAdvertisement;
import com.mivaro.cus.mvp.data.model.json.JsonAsSwitchCheck;
import com.mivaro.cus.mvp.data.model.json.JsonMessage;

public class HomeMainPresent implements HomeMainContract.Presenter {

    private HomeMainContract.View mView;
    private AppRepository mRepository;

    public HomeMainPresent(HomeMainContract.View view, AppRepository repository) {
        this.mView = view;
        this.mRepository = repository;
    }

    /**
     * start and stop are empty, so the presenter keeps no state beyond the view and repository
     * given to the constructor.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void getMsgNum(String type, String top, int pageSize, int page) {
        mRepository.getMessage(type,top, pageSize, page, new IRequestCallback<JsonMessage>() {
            @Override
            public void onSuccess(JsonMessage jsonMessage) {
                if ("S".equals(jsonMessage.getIsSuccess())) {
                    mView.onMsgNumSucess(jsonMessage.getData());
                }else {
                    mView.showError(jsonMessage.getErrorDesc());
                }
            }

            @Override
            public void onError(String errorNo) {

            }
        });
    }

    @Override
    public void getMsgList(String type, String top, int pageSize, int page) {
        mRepository.getMessage(type,top, pageSize, page, new IRequestCallback<JsonMessage>() {
            @Override
            public void onSuccess(JsonMessage jsonMessage) {
                if ("S".equals(jsonMessage.getIsSuccess())) {
                    mView.onMsgSuccess(jsonMessage.getData());
                }
            }

            @Override
            public void onError(String errorNo) {

            }
        });
    }

    /**
     * 获取各个状态数量
     */
    @Override
    public void getTotalNum(String startDate, String endDate) {
        // On success the whole TotalTaskNum reply goes to the view, not just an extracted data
        // part.
        mRepository.asServiceOrderStatistics(startDate, endDate, new IRequestCallback<TotalTaskNum>() {
            @Override
            public void onSuccess(TotalTaskNum totalTaskNum) {
                if ("S".equals(totalTaskNum.getIsSuccess())) {
                    mView.onTotalNumSucess(totalTaskNum);
                }
            }

            @Override
            public void onError(String errorNo) {

            }
        });
    }

    @Override
    public void getAdvertisement(String adtype, String top) {
        mRepository.getAdInfo(adtype, top, new IRequestCallback<JsonAdvertisement>() {
            @Override
            public void onSuccess(JsonAdvertisement jsonAdvertisement) {
                if ("S".equals(jsonAdvertisement.getIsSuccess())) {
                    mView.onAdvertismentSuccess(jsonAdvertisement.getData());
                }
            }

            @Override
            public void onError(String errorNo) {

            }
        });
    }

    @Override
    public void asSwitchCheck(String employeeId, String bp, String imei) {
        // Both failure paths end in onAsSwitchCheckFalse: a non-"S" reply passes its errorDesc,
        // and a repository error passes the error string, so the view hears of failure either way.
        mRepository.asSwitchCheck(employeeId, bp, imei, new IRequestCallback<JsonAsSwitchCheck>() {
            @Override
            public void onSuccess(JsonAsSwitchCheck jsonAsSwitchCheck) {
                if ("S".equals(jsonAsSwitchCheck.getIsSuccess())) {
                    mView.onAsSwitchCheckSuccess(jsonAsSwitchCheck);
                } else {
                    mView.onAsSwitchCheckFalse(jsonAsSwitchCheck.getErrorDesc());
                }

            }

            @Override
            public void onError(String s) {
                mView.onAsSwitchCheckFalse(s);

            }
        });
    }


}
