/*
 * Pairs the shopping-cart view and presenter interfaces: the presenter loads the cart, deletes one
 * row by list position or clears the cart, and answers through the matching success or fail
 * callback on the view.
 */
package com.mivaro.cus.mvp.ui.shopcar;

import com.mivaro.cus.mvp.data.model.ShopCarBackupData;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.util.List;

public class ShopCarContract {

    interface View extends BaseView<Presenter> {

        void getShopCarDataSuccess(List<ShopCarBackupData> shopCarDataList);

        void getShopCarDataFail();

        void delShopCarSuccess(int position);

        void delShopCarFail();

        void cleanShopCarSuccess();

        void cleanShopCarFail();

        void setTotalPrice(String totalPrice);
    }

    interface Presenter extends BasePresenter {

        void getShopCarData();

        void delShopCar(int position);

        void cleanShopCar();
    }

}
