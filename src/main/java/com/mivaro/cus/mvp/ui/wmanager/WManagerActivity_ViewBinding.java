/*
 * Looks up the activity's search view, list view and toolbar menu view by resource id, and routes
 * toolbar menu clicks to the activity's onClick. The constructor does every lookup at once, and
 * unbind reverses them. Because the target reference is cleared on the first unbind, the binding
 * can be used for one bind and unbind cycle only.
 */
package com.mivaro.cus.mvp.ui.wmanager;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.widget.SearchViewSn;

public class WManagerActivity_ViewBinding<T extends WManagerActivity> implements Unbinder {
    protected T target;

    private View tvToolbarMenu;

    public WManagerActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mSearchView = finder.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchViewSn.class);
        target.mListView = finder.findRequiredViewAsType(source, R.id.lv_w_manage, "field 'mListView'", ListView.class);
        tvToolbarMenu = finder.findRequiredView(source, R.id.tv_toolbar_menu, "method 'onClick'");
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not call onClick twice.
        tvToolbarMenu.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mSearchView = null;
        target.mListView = null;

        // The listener is removed so the view no longer holds the anonymous class, which in turn
        // holds the activity.
        tvToolbarMenu.setOnClickListener(null);
        tvToolbarMenu = null;

        this.target = null;
    }
}
