/*
 * Two-way callback: onSuccess receives data of type T, onError a message string.
 */
package com.mivaro.cus.mvp.data;

public interface IRequestCallback<T> {
  void onSuccess(T data);
  void onError(String msg);
}
