/*
 * Assigns the four @BindView fields of TaskListFragment_V3 from the given source and clears them
 * again on unbind. Each lookup is required, so a layout that lacks one of the ids fails at bind
 * time, and the field name appears in the message.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListView;

public class TaskListFragment_V3_ViewBinding<T extends TaskListFragment_V3> implements Unbinder {
    protected T target;

    public TaskListFragment_V3_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mPullToRefresh = finder.findRequiredViewAsType(source, R.id.lv_task_list, "field 'mPullToRefresh'", PullToRefreshListView.class);
        target.mCurrentPageTextView = finder.findRequiredViewAsType(source, R.id.tv_current_page, "field 'mCurrentPageTextView'", TextView.class);
        target.mTotalPageTextView = finder.findRequiredViewAsType(source, R.id.tv_total_page, "field 'mTotalPageTextView'", TextView.class);
        target.mPageTipView = finder.findRequiredViewAsType(source, R.id.ll_page_tip, "field 'mPageTipView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, the fragment's view fields are null.
        target.mPullToRefresh = null;
        target.mCurrentPageTextView = null;
        target.mTotalPageTextView = null;
        target.mPageTipView = null;

        this.target = null;
    }
}
