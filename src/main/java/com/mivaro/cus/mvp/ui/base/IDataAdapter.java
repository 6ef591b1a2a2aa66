/*
 * Adapter that takes new data with a load-more flag and exposes it.
 */
package com.mivaro.cus.mvp.ui.base;

public interface IDataAdapter<DATA> {

  void notifyDataChanged(DATA data, boolean disableLoadMore);

  boolean isEmpty();

  DATA getData();
}
