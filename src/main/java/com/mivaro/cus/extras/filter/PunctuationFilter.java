/*
 * Returns \p{P}, the Unicode punctuation category, usable as a complete regex.
 */
package com.mivaro.cus.extras.filter;

/**
 * 过滤字符串中的标点符号
 */
public class PunctuationFilter implements IFilter{
  @Override
  public String getFilterRegexStr() {
    return "\\p{P}";
  }
}
