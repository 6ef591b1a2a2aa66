package com.mivaro.cus.extras.filter;

/**
 * 过滤字符串中的中文字符
 */
public class ChineseFilter implements IFilter{
  /**
   * The range is returned without square brackets, so it acts as a range only when placed inside a
   * character class. U+4E00 to U+9FA5 covers the basic CJK Unified Ideographs block.
   */
  @Override
  public String getFilterRegexStr() {
    return "\\u4E00-\\u9FA5";
  }
}
