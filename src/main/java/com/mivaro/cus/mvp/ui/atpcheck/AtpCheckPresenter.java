package com.mivaro.cus.mvp.ui.atpcheck;

import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.CommodityList;
import com.mivaro.cus.mvp.data.model.json.AtpCheckResponseList;
import com.mivaro.cus.mvp.data.model.json.JsonAccessoryReturn_V3;
import com.mivaro.cus.mvp.data.model.json.JsonAtpCheckRes;
import com.mivaro.cus.utils.MathUtils;

import java.util.List;
import java.util.Map;

/**
 * Runs the ATP check of the shop car rows and submits the checked rows as a spare-part
 * application. The constructor registers the presenter with the view.
 */
public class AtpCheckPresenter implements AtpCheckContract.Presenter {

    /**
     * Source type of an application from the shop car; a return of fittings is sent as "2".
     */
    private static final String SOURCE_TYPE_APPLY = "1";

    private AtpCheckContract.View mView;
    private AppRepository mRepository;

    public AtpCheckPresenter(AtpCheckContract.View view, AppRepository repository) {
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

    @Override
    public void requestAtpCheck(String commdtyList) {
        mRepository.requestAtpCheck(commdtyList, new IRequestCallback<JsonAtpCheckRes>() {
            @Override
            public void onSuccess(JsonAtpCheckRes bean) {
                String isSuccess = bean.getIsSuccess();
                // Only an exact "S" counts as a passed check; the total follows the checked rows.
                if (!TextUtils.isEmpty(isSuccess) && isSuccess.equals("S")) {
                    List<AtpCheckResponseList> dataList = bean.getAtpCheckResponseList();
                    mView.atpCheckSuccess(dataList);
                    calculateTotalPrice(dataList);
                } else {
                    mView.atpCheckFail(bean.getErrorDesc());
                }
            }

            @Override
            public void onError(String error) {
                mView.atpCheckFail(error);
            }
        });
    }

    /**
     * Sums price times quantity over the rows, with two decimal places. A null list gives 0.00.
     */
    @Override
    public void calculateTotalPrice(List<AtpCheckResponseList> dataList) {
        String totalPrice = "0";
        if (dataList != null) {
            for (AtpCheckResponseList item : dataList) {
                String rowPrice = MathUtils.count(item.getPrice(), item.getCommodityNumber(), "*");
                totalPrice = MathUtils.count(totalPrice, rowPrice, "+");
            }
        }
        mView.setTotalPrice(MathUtils.totalMoney(totalPrice));
    }

    /**
     * Spare-part application: the checked rows go out as a JSON array of commodities, each named from
     * codeNameMap, with the plant, batch, unit and price the check answered.
     */
    @Override
    public void requestAccessoryReturn(List<AtpCheckResponseList> commodityList, Map<String, String> codeNameMap) {
        StringBuilder buffer = new StringBuilder();
        Gson gson = new Gson();
        buffer.append("[");
        for (int i = 0; i < commodityList.size(); i++) {
            AtpCheckResponseList row = commodityList.get(i);
            CommodityList commodity = new CommodityList();
            commodity.setCommodity(row.getCommodity());
            commodity.setCommodityName(codeNameMap == null ? null : codeNameMap.get(row.getCommodity()));
            commodity.setPlant(row.getPlant());
            commodity.setBatch(row.getBatch());
            commodity.setCommodityNumber(row.getCommodityNumber());
            commodity.setUnit(row.getUnit());
            commodity.setPrice(row.getPrice());
            buffer.append(gson.toJson(commodity));
            if (i != commodityList.size() - 1) {
                buffer.append(",");
            }
        }
        buffer.append("]");

        mRepository.requestAccessoryReturn(buffer.toString(), SOURCE_TYPE_APPLY, new IRequestCallback<JsonAccessoryReturn_V3>() {
            @Override
            public void onSuccess(JsonAccessoryReturn_V3 bean) {
                String isSuccess = bean.getIsSuccess();
                if (!TextUtils.isEmpty(isSuccess) && isSuccess.equals("S")) {
                    mView.accessoryReturnSuccess();
                } else {
                    mView.accessoryReturnFail(bean.getErrorDesc());
                }
            }

            @Override
            public void onError(String error) {
                mView.accessoryReturnFail(error);
            }
        });
    }
}
