package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;

/**
 * Presenter of the pay-code scanner. The scanned code is submitted by the payment handle screen,
 * so this presenter only registers itself with the view.
 */
public class PaymentScannerPresenter implements PaymentScannerContract.Presenter {

    private PaymentScannerContract.View mView;
    private AppRepository mRepository;

    public PaymentScannerPresenter(PaymentScannerContract.View view, AppRepository repository) {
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
}
