/*
 * Returns the bare digit range 0-9, without enclosing brackets.
 */
package com.mivaro.cus.extras.filter;

/**
 * 过滤字符串中的数字
 */
public class NumberFilter implements IFilter{
  @Override
  public String getFilterRegexStr() {
    return "0-9";
  }
}
