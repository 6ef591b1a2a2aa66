/*
 * Fills OrderDetailQrCodeActivity's image and layout fields and routes the order button's clicks
 * to onViewClicked; unbind clears all of these again. The required lookups throw when a view is
 * missing or has another type. Clicks go through a debouncing listener.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class OrderDetailQrCodeActivity_ViewBinding<T extends OrderDetailQrCodeActivity> implements Unbinder {
  protected T target;

  private View btnOrderView;

  public OrderDetailQrCodeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mQrCodeImg = finder.findRequiredViewAsType(source, R.id.img_qr_code, "field 'mQrCodeImg'", ImageView.class);
    target.qrCodeLayout = finder.findRequiredViewAsType(source, R.id.qr_code_layout, "field 'qrCodeLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_order, "method 'onViewClicked'");
    // The button is kept so that unbind can detach its listener.
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQrCodeImg = null;
    target.qrCodeLayout = null;

    btnOrderView.setOnClickListener(null);
    btnOrderView = null;

    this.target = null;
  }
}
