/*
 * Binds views from the fitting search layout into fields of the target activity and sends clicks
 * on three views (confirm, research, toolbar menu) to the target's onClick. The constructor does
 * all lookups and attaches the listeners. It keeps the clicked views so that unbind can detach
 * their listeners and clear the fields. A second unbind call throws.
 */
package com.mivaro.cus.mvp.ui.fittings.search;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.ClearEditText;

public class FittingSearchActivity_ViewBinding<T extends FittingSearchActivity> implements Unbinder {
    /**
     * Non-null while bindings are active; unbind sets it to null last, and the null check guards
     * against a second unbind.
     */
    protected T target;
    /**
     * Click-bound views are kept only so that unbind can remove their listeners.
     */
    private View viewConfirmFitting;
    private View viewResearch;
    private View viewToolbarMenu;

    public FittingSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.mEtSearchCode = finder.findRequiredViewAsType(source, R.id.et_search_code, "field 'mEtSearchCode'", ClearEditText.class);
        target.mLvFittingList = finder.findRequiredViewAsType(source, R.id.lv_fitting_list, "field 'mLvFittingList'", ListView.class);
        // The confirm button is both a field and a click source, so one lookup as a plain View
        // serves the listener and is then cast for the field.
        View view = finder.findRequiredView(source, R.id.btn_confirm_fitting, "field 'btnConfirmFitting' and method 'onClick'");
        target.btnConfirmFitting = finder.castView(view, R.id.btn_confirm_fitting, "field 'btnConfirmFitting'", Button.class);
        this.viewConfirmFitting = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.layoutNoDataNotify = finder.findRequiredViewAsType(source, R.id.layout_no_data_notify, "field 'layoutNoDataNotify'", LinearLayout.class);
        // The research and toolbar menu views have no target field; they are stored here only for
        // listener removal.
        View view2 = finder.findRequiredView(source, R.id.btn_research, "method 'onClick'");
        this.viewResearch = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view3 = finder.findRequiredView(source, R.id.tv_toolbar_menu, "method 'onClick'");
        this.viewToolbarMenu = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mEtSearchCode = null;
        t.mLvFittingList = null;
        t.btnConfirmFitting = null;
        t.layoutNoDataNotify = null;
        // Removing each listener drops the anonymous listener's reference to the target held by
        // the view.
        this.viewConfirmFitting.setOnClickListener(null);
        this.viewConfirmFitting = null;
        this.viewResearch.setOnClickListener(null);
        this.viewResearch = null;
        this.viewToolbarMenu.setOnClickListener(null);
        this.viewToolbarMenu = null;
        this.target = null;
    }
}
