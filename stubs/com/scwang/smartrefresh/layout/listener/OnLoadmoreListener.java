// Stand-in for SmartRefreshLayout 1.0.x's OnLoadmoreListener: told when a pull-up at the end of
// the content starts loading the next page.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    /**
     * The layout is loading more; call finishLoadmore on it when the page is in.
     */
    void onLoadmore(RefreshLayout refreshlayout);
}
