/*
 * Implementations report the characters they filter as one regex string.
 */
package com.mivaro.cus.extras.filter;

/**
 * 过滤字符的父接口,利用正则表达式过滤特殊字符
 */
public interface IFilter {
  String getFilterRegexStr();
}
