/*
 * Holds one web page's timing record plus its resource and ajax timing lists, and serializes them
 * into a single delimited string. toString writes the page entry first, then one tagged segment
 * per resource timing, then one per ajax timing, with "$^$" between segments. count reports how
 * many entries that string holds.
 */
package com.mivaro.statistics.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动Web加载时间数据统计
 */
public final class PageTimingData {

    /**
     * 页面加载时间数据
     */
    private PageInfo pageInfo;

    /**
     * 活动资源加载时间列表
     */
    private List<ResTiming> resTimings;

    /**
     * ajax时间列表
     */
    private List<AjaxTiming> ajaxTimings;

    /**
     * 设置页面加载数据
     */
    public final void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * 追加资源加载时间列表
     */
    public final void addResTimings(List<ResTiming> timingList) {
        // The list is created lazily and appended to, so repeated calls add to the earlier
        // entries; setAjaxTimings instead replaces its list.
        if (resTimings == null) {
            resTimings = new ArrayList<ResTiming>();
        }
        resTimings.addAll(timingList);
    }

    /**
     * 设置ajax时间列表
     */
    public final void setAjaxTimings(List<AjaxTiming> ajaxList) {
        this.ajaxTimings = ajaxList;
    }

    /**
     * 获取该对象中的对象个数
     */
    public final int count() {
        // Example: a page info, 3 resource timings and 2 ajax timings give 1 + 3 + 2 = 6.
        int count = pageInfo != null ? 1 : 0;
        if (resTimings != null) {
            count += resTimings.size();
        }
        if (ajaxTimings != null) {
            count += ajaxTimings.size();
        }
        return count;
    }

    @Override
    public final String toString() {
        StringBuffer sb = new StringBuffer(100);
        sb.append("wv_pageTiming_data");
        sb.append("#!#");
        // pageInfo must be set before this call, because it is dereferenced without a null check.
        sb.append(pageInfo.toString());
        if (resTimings != null && !resTimings.isEmpty()) {
            for (int i = 0; i < resTimings.size(); i++) {
                sb.append("$^$");
                sb.append("wv_resTiming_data");
                sb.append("#!#");
                sb.append(resTimings.get(i).toString());
            }
        }
        if (ajaxTimings != null && !ajaxTimings.isEmpty()) {
            for (int i = 0; i < ajaxTimings.size(); i++) {
                sb.append("$^$");
                sb.append("wv_ajax_data");
                sb.append("#!#");
                sb.append(ajaxTimings.get(i).toString());
            }
        }
        return sb.toString();
    }
}
