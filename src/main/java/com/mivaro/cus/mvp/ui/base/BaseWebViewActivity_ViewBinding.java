/*
 * Finds the web view layout and close icon under source and stores them in the activity's fields.
 * Clicks on the close icon and on the toolbar back view are routed to the activity's onClick.
 * unbind clears these fields and listeners; a second call throws.
 */
package com.mivaro.cus.mvp.ui.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.widget.WebViewLayout;

public class BaseWebViewActivity_ViewBinding<T extends BaseWebViewActivity> implements Unbinder {
  protected T target;

  private View ivCloseClickView;

  private View tvToolbarBackClickView;

  public BaseWebViewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mWebViewLayout = finder.findRequiredViewAsType(source, R.id.webview_layout, "field 'mWebViewLayout'", WebViewLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    // The debouncing listener drops a rapid second tap, so a double tap gives one onClick call
    // with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has a listener but no activity field, so it is remembered only here for
    // listener removal.
    view = finder.findRequiredView(source, R.id.tv_toolbar_back, "method 'onClick'");
    tvToolbarBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag: it is nulled last, so a repeated unbind fails here before
    // reaching the already-null click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebViewLayout = null;
    target.ivClose = null;

    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    tvToolbarBackClickView.setOnClickListener(null);
    tvToolbarBackClickView = null;


    this.target = null;
  }
}
