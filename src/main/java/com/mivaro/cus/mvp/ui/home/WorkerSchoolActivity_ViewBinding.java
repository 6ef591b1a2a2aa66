/*
 * Looks up the five views WorkerSchoolActivity needs by id, stores them in its fields, and clears
 * those fields again on unbind. Each lookup is required and typed, so a missing id or a wrong view
 * class fails when binding rather than later, and the error text names the field.
 */
package com.mivaro.cus.mvp.ui.home;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivaro.cus.R;

public class WorkerSchoolActivity_ViewBinding<T extends WorkerSchoolActivity> implements Unbinder {

    protected T target;

    public WorkerSchoolActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mLvMessage = finder.findRequiredViewAsType(source, R.id.lv_message, "field 'mLvMessage'", ListView.class);

        target.mSmartRefresh = finder.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);

        target.mCurrentPageTextView = finder.findRequiredViewAsType(source, R.id.tv_current_page, "field 'mCurrentPageTextView'", TextView.class);

        target.mTotalPageTextView = finder.findRequiredViewAsType(source, R.id.tv_total_page, "field 'mTotalPageTextView'", TextView.class);

        target.mPageTipView = finder.findRequiredViewAsType(source, R.id.ll_page_tip, "field 'mPageTipView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // unbind works only once per binding, because a second call finds target already null
            // and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mLvMessage = null;
        target.mSmartRefresh = null;
        target.mCurrentPageTextView = null;
        target.mTotalPageTextView = null;
        target.mPageTipView = null;

        // Clearing the target reference marks this binding as spent.
        this.target = null;
    }
}
