/*
 * Declares the subject side of the observer pairing: it registers and removes ObserverListener
 * instances and has notify methods for single-call and double-call events, each taking a user
 * number.
 */
package com.telmerex.sdk.observer;

public interface SubjectListener {
	/**
	 * 向Subject中添加观察者
	 * 
	 * @param observerListener
	 */
	public void add(ObserverListener observerListener);

	/**
	 * 从Subject中删除观察者
	 * 
	 * @param oberverLister
	 */
	public void remove(ObserverListener oberverLister);
	/**
	 * 单呼更新观察者
	 */
	public void notifySingleCall(String userNumber);
	/**
	 * 咨询更新观察者
	 */
	public void notifyDoubleCall(String userNumber);
}
