/*
 * Sends the fittings-return screen's two requests, a price lookup and a return confirmation,
 * through AppRepository and reports each result back to the view. Each callback treats a reply as
 * a success only when its isSuccess flag equals "S". Any other flag sends the reply's error
 * description to requestFail, and a transport error string goes to requestFail unchanged. The
 * constructor registers the presenter with the view as soon as it is built.
 */
package com.mivaro.cus.mvp.ui.fittingback;

import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.CommodityList;
import com.mivaro.cus.mvp.data.model.FittingsPrice;
import com.mivaro.cus.mvp.data.model.ManageWDetailItem;
import com.mivaro.cus.mvp.data.model.json.JsonAccessoryReturn_V3;
import com.mivaro.cus.mvp.data.model.json.JsonFittingsPrice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FittingBackPresenter implements FittingBackContract.Presenter {

    private FittingBackContract.View mView;
    private AppRepository mRepository;

    public FittingBackPresenter(FittingBackContract.View view, AppRepository repository) {
        // checkNotNull throws NullPointerException on a null argument, so the presenter never
        // holds a null view or repository.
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
     * 根据配件编号查询价格
     */
    @Override
    public void requestQueryPrice(String materialCodes) {
        mRepository.queryFittingsPrice(materialCodes, new IRequestCallback<JsonFittingsPrice>() {
            @Override
            public void onSuccess(JsonFittingsPrice bean) {
                String isSuccess = bean.getIsSuccess();
                // isEmpty guards a null flag before equals runs, so a null flag or any value other
                // than "S" takes the failure branch.
                if (!TextUtils.isEmpty(isSuccess) && isSuccess.equals("S")) {
                    List<FittingsPrice> price = bean.getData();
                    mView.queryPriceSuccess(price);
                } else {
                    mView.requestFail(bean.getErrorDesc());
                }
            }

            @Override
            public void onError(String error) {
                mView.requestFail(error);
            }
        });
    }

    /**
     * 确认回收接口
     */
    @Override
    public void requestAccessoryReturn(List<String> numberList, ArrayList<ManageWDetailItem> detailItems, Map<String, String> priceMap) {
        // Builds the JSON array by hand, with one Gson-serialized CommodityList per detail item
        // and commas only between elements. Two items give "[{...},{...}]", and an empty list
        // gives "[]".
        StringBuffer buffer = new StringBuffer();
        Gson gson = new Gson();
        buffer.append("[");
        for (int i = 0; i < detailItems.size(); i++) {
            ManageWDetailItem store = detailItems.get(i);
            CommodityList commodity = new CommodityList();
            commodity.setCommodity(store.getMaterialCode());
            commodity.setCommodityName(store.getMaterDesc());
            commodity.setPlant(store.getPlant());
            // The batch field is filled from the item's supplier value.
            commodity.setBatch(store.getSupplier());
            // numberList is read at the same index as detailItems, so it needs at least as many
            // entries; a shorter list throws IndexOutOfBoundsException.
            commodity.setCommodityNumber(numberList.get(i));
            commodity.setUnit(store.getUnit());
            // The price is looked up by material code, and a code missing from priceMap leaves the
            // price null.
            commodity.setPrice(priceMap.get(store.getMaterialCode()));
            buffer.append(gson.toJson(commodity));
            if (i != detailItems.size() - 1) {
                buffer.append(",");
            }
        }
        buffer.append("]");

        mRepository.requestAccessoryReturn(buffer.toString(), "2", new IRequestCallback<JsonAccessoryReturn_V3>() {
            @Override
            public void onSuccess(JsonAccessoryReturn_V3 bean) {
                String isSuccess = bean.getIsSuccess();
                if (!TextUtils.isEmpty(isSuccess) && isSuccess.equals("S")) {
                    mView.accessoryReturnSuccess();
                } else {
                    mView.requestFail(bean.getErrorDesc());
                }
            }

            @Override
            public void onError(String error) {
                mView.requestFail(error);
            }
        });
    }

}
