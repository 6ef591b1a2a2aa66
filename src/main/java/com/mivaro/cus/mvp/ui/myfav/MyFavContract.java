/*
 * Pairs the View callbacks that MyFavActivity implements with the Presenter requests that
 * MyFavPresenter serves. Each request is answered later, through one or more View callbacks.
 */
package com.mivaro.cus.mvp.ui.myfav;

import com.mivaro.cus.mvp.data.model.BackupFavData;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.util.List;

public class MyFavContract {
    interface View extends BaseView<Presenter> {
        /**
         * 获取我的收藏成功
         * @param myfavList
         */
        void getMyFavSuccess(List<BackupFavData> myfavList);

        /**
         * 获取我的收藏失败
         */
        void getMyFavFail(String errorMsg);

        /**
         * noData means the server reports zero pages; noMoreData means the requested page index is
         * at or past the page total.
         */
        void noData();
        void noMoreData();
        void startRefresh();
        /**
         * Called before any other callback that answers a list request, so the refresh animation
         * ends on success and on error.
         */
        void stopRefresh();

        /**
         * 删除我的收藏成功
         * @param position
         */
        void delMyFavSuccess(int position);

        /**
         * 删除我的收藏失败
         */
        void delMyFavFail(String errorMsg);

        // 获取配件价格成功
        void getPriceSuccess(String cmmdtyprice);

        // 获取配件价格失败
        void getPriceFail(String errorMsg);
    }

    interface Presenter extends BasePresenter {
        /**
         * currentPage is a zero-based page index.
         */
        void requestMyFav(int currentPage);

        /**
         * position is not sent anywhere; it comes back unchanged in delMyFavSuccess.
         */
        void delMyFav(String materCode, int position);

        /**
         * 查询配件价格
         * @param cmmdtyCode
         */
        void requestPrice(String cmmdtyCode);
    }
}
