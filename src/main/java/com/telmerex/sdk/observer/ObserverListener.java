/*
 * Callbacks an observer implements to receive single-call and double-call updates carrying a user
 * number.
 */
package com.telmerex.sdk.observer;

/**
 * 描述：作为被观察（observer）的基类，通过实现其接口来完成相应的操作<br>
 */
public interface ObserverListener {

	
	public void observerUpDataSingleCall(String userNumber);
	
	public void observerUpdataDoubleCall(String userNumber);

	
}
