/*
 * Turns view requests into AppRepository calls and maps each reply onto View callbacks. A reply
 * counts as a success only when isSuccess equals "S"; otherwise its errorDesc goes to the matching
 * fail callback, and transport errors go there too. The list is fetched PAGE_SIZE rows at a time,
 * and totalPageNum decides between data, noData and noMoreData.
 */
package com.mivaro.cus.mvp.ui.myfav;

import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.FittingsPrice;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonFittingsPrice;
import com.mivaro.cus.mvp.data.model.json.JsonGetFav;

import java.util.List;

public class MyFavPresenter implements MyFavContract.Presenter {
    private MyFavContract.View mView;
    private AppRepository mRepository;

    /**
     * 每页数量
     */
    private static final String PAGE_SIZE = "10";


    /**
     * checkNotNull throws NullPointerException for a null view or repository; the constructor then
     * registers itself with the view.
     */
    public MyFavPresenter(MyFavContract.View view, AppRepository repository) {
        this.mView = Preconditions.checkNotNull(view);
        this.mRepository = Preconditions.checkNotNull(repository);

        mView.setPresenter(this);
    }

    @Override
    public void requestMyFav(final int currentPage) {
        mRepository.requestGetFav(String.valueOf(currentPage), PAGE_SIZE, new IRequestCallback<JsonGetFav>() {
            @Override
            public void onSuccess(JsonGetFav response) {
                // A null response only ends the refresh and calls no other callback.
                mView.stopRefresh();
                if (response != null) {
                    String isSuccess = response.getIsSuccess();
                    if (!TextUtils.isEmpty(isSuccess) && isSuccess.equals("S")) {
                        String totalPageEntry = response.getTotalPageNum();
                        if ("0".equals(totalPageEntry)) {
                            mView.noData();
                        } else {
                            // Pages are zero-based here: with totalPageNum "3", pages 0, 1 and 2
                            // deliver data and page 3 calls noMoreData.
                            if (currentPage < Integer.valueOf(totalPageEntry)) {
                                mView.getMyFavSuccess(response.getData());
                            } else {
                                mView.noMoreData();
                            }
                        }
                    }
                    else {
                        mView.getMyFavFail(response.getErrorDesc());
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                mView.stopRefresh();
                mView.getMyFavFail(errorMsg);
            }
        });
    }

    @Override
    public void delMyFav(String materCode, final int position) {
        mRepository.deleteFavorite(materCode, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 response) {
                String isSuccess = response.getIsSuccess();
                if (!TextUtils.isEmpty(isSuccess) && isSuccess.equals("S")) {
                    // Echoes the position that the activity passed in, so it can remove the
                    // matching row.
                    mView.delMyFavSuccess(position);
                } else {
                    mView.delMyFavFail(response.getErrorDesc());
                }
            }

            @Override
            public void onError(String errorMsg) {
                mView.delMyFavFail(errorMsg);
            }
        });
    }

    /**
     * Empty: this presenter holds no work to start or stop.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void requestPrice(String cmmdtyCode) {

        mRepository.queryFittingsPrice(cmmdtyCode, new IRequestCallback<JsonFittingsPrice>() {
            @Override
            public void onSuccess(JsonFittingsPrice response) {
                if (response != null) {
                    String isSuccess = response.getIsSuccess();
                    if (!TextUtils.isEmpty(isSuccess) && isSuccess.equals("S")) {
                        List<FittingsPrice> priceList = response.getData();
                        // Only the first price entry is used; an empty or null list becomes a
                        // failure with a fixed message.
                        if (priceList != null && !priceList.isEmpty()) {
                            mView.getPriceSuccess(priceList.get(0).getMaterPrice());
                        } else {
                            mView.getPriceFail("获取价格失败");
                        }
                    } else {
                        mView.getPriceFail(response.getErrorDesc());
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                mView.getPriceFail(errorMsg);
            }
        });
    }
}
