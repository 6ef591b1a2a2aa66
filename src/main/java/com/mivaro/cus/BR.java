/*
 * Holds one constant, _all, with the value zero.
 */
package com.mivaro.cus;

public class BR {
  public static final int _all = 0;
}
