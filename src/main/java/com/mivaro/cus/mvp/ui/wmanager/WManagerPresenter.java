package com.mivaro.cus.mvp.ui.wmanager;

import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.ManageWDetailData;
import com.mivaro.cus.mvp.data.model.json.JsonWDetail;
import com.mivaro.cus.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the parts of the engineer's W warehouse and reports them to the view. The limits are
 * worked out from the last list loaded: the free amount is what may still be taken
 * (allowCount), the total adds what is occupied (occupyCount).
 */
public class WManagerPresenter implements WManagerContract.Presenter {

    private WManagerContract.View mView;
    private AppRepository mRepository;
    private List<ManageWDetailData> mDataList = new ArrayList<>();

    public WManagerPresenter(WManagerContract.View view, AppRepository repository) {
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * searchText is matched against the commodity code; empty lists the whole warehouse.
     */
    @Override
    public void requestGetWDetail(final String WManagerActivityType, String searchText) {
        mRepository.requestGetWDetail(searchText == null ? "" : searchText, "", new IRequestCallback<JsonWDetail>() {
            @Override
            public void onSuccess(JsonWDetail bean) {
                String isSuccess = bean.getIsSuccess();
                if (!TextUtils.isEmpty(isSuccess) && isSuccess.equals("S")) {
                    List<ManageWDetailData> dataList = bean.getData();
                    mDataList = dataList == null ? new ArrayList<ManageWDetailData>() : dataList;
                    if (mDataList.isEmpty()) {
                        mView.noData();
                    } else {
                        mView.setWDetailData(mDataList, WManagerActivityType);
                    }
                } else {
                    mView.getWDetailDataFail(bean.getErrorDesc());
                }
            }

            @Override
            public void onError(String msg) {
                mView.getWDetailDataFail(msg);
            }
        });
    }

    @Override
    public String getFreedomLimit() {
        String limit = "0";
        for (ManageWDetailData data : mDataList) {
            limit = MathUtils.count(limit, data.getAllowCount(), "+");
        }
        return limit;
    }

    @Override
    public String getTotalLimit() {
        String limit = getFreedomLimit();
        for (ManageWDetailData data : mDataList) {
            limit = MathUtils.count(limit, data.getOccupyCount(), "+");
        }
        return limit;
    }
}
