package com.mivaro.cus.mvp.ui.base;

/**
 * View side of a presenter pairing; T is the presenter type.
 */
public interface BaseView<T> {

    /**
     * Associate P & V, and P can wake V to do something.
     */
    void setPresenter(T presenter);

}
