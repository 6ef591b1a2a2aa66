// Stand-in for SmartRefreshLayout 1.0.x's OnRefreshListener: told when a pull-down (or
// autoRefresh) starts a refresh.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /**
     * The layout is refreshing; call finishRefresh on it when the data is in.
     */
    void onRefresh(RefreshLayout refreshlayout);
}
