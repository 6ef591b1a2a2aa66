/*
 * Declares the scanner screen's roles: the presenter adds nothing to BasePresenter, and the view
 * shows loading, errors and a failed scan.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public interface PaymentScannerContract {

    interface Presenter extends BasePresenter{



    }

    interface View extends BaseView<Presenter>{

        void showLoading(String msg);
        void hideLoading();
        void showError(String msg);

        void onScanFailed();
    }
}
