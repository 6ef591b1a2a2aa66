/*
 * Returns a single unescaped dot as this filter's regex string.
 */
package com.mivaro.cus.extras.filter;

/**
 * 过滤小数点
 */
public class DecimalPointFilter implements IFilter{
  @Override
  public String getFilterRegexStr() {
    return ".";
  }
}
