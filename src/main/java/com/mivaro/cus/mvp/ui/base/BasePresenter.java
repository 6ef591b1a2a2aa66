package com.mivaro.cus.mvp.ui.base;

/**
 * Lifecycle pair: start begins the work, stop releases it.
 */
public interface BasePresenter {
    /**
     * Do some initialized stuff here, such as data loading and etc.
     */
    void start();

    /**
     * Do some release stuff here.
     */
    void stop();

}
