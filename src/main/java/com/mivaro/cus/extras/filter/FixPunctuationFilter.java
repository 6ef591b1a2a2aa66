/*
 * Unlike the range filters, returns a complete bracketed character class.
 */
package com.mivaro.cus.extras.filter;

/**
 * 去除部分标点符号
 */
public class FixPunctuationFilter implements IFilter{
  @Override
  public String getFilterRegexStr() {
    return "[`~!@#^&*()+{}:;',\\\\.<>/~]";
  }
}
