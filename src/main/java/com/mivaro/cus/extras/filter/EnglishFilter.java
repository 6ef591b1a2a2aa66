/*
 * Returns the bare ASCII letter range a-zA-Z, without brackets.
 */
package com.mivaro.cus.extras.filter;

/**
 * 过滤字符串中的英文字符
 */
public class EnglishFilter implements IFilter{
  @Override
  public String getFilterRegexStr() {
    return "a-zA-Z";
  }
}
