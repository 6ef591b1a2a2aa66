/*
 * Single-method callback: create gets a SwipeMenu and returns nothing.
 */
package com.mivaro.cus.extras.swipemenulistview;

public interface SwipeMenuCreator {

	public abstract void create(SwipeMenu menu);
}
