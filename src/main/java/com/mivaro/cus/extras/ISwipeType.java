/*
 * Reports, per list position, whether swipe-to-delete may be used.
 */
package com.mivaro.cus.extras;

public interface ISwipeType {
    boolean isSwipeDeleteEnabled(int position);
}
