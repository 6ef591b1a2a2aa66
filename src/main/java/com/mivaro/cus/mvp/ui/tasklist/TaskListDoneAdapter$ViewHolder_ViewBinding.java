/*
 * Fills each of the twenty view fields of a done-list ViewHolder by resource id, and clears them
 * again when the row is released. The constructor looks up every view with findRequiredViewAsType,
 * which fails if an id is missing from the source or its view has another class. unbind nulls the
 * same fields and then its own target reference. Because of that order, a binding can be cleared
 * only once: a second unbind throws.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class TaskListDoneAdapter$ViewHolder_ViewBinding<T extends TaskListDoneAdapter.ViewHolder> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; null marks the binding as already
   * cleared.
   */
  protected T target;

  public TaskListDoneAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the view is missing or has the
    // wrong class.
    target.tvOrderSource = finder.findRequiredViewAsType(source, R.id.tv_order_source, "field 'tvOrderSource'", TextView.class);
    target.tvServiceOrderState = finder.findRequiredViewAsType(source, R.id.tv_service_order_state, "field 'tvServiceOrderState'", TextView.class);
    target.ivLevel = finder.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.ivImportant = finder.findRequiredViewAsType(source, R.id.iv_important, "field 'ivImportant'", ImageView.class);
    target.ivUrgency = finder.findRequiredViewAsType(source, R.id.iv_urgency, "field 'ivUrgency'", ImageView.class);
    target.ivBuyall = finder.findRequiredViewAsType(source, R.id.iv_buyall, "field 'ivBuyall'", ImageView.class);
    target.ivOld = finder.findRequiredViewAsType(source, R.id.iv_old, "field 'ivOld'", ImageView.class);
    target.ivService = finder.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    target.tvClientNameLabel = finder.findRequiredViewAsType(source, R.id.tv_client_name_label, "field 'tvClientNameLabel'", TextView.class);
    target.tvServiceProductLabel = finder.findRequiredViewAsType(source, R.id.tv_service_product_label, "field 'tvServiceProductLabel'", TextView.class);
    target.tvBookTimeLabel = finder.findRequiredViewAsType(source, R.id.tv_book_time_label, "field 'tvBookTimeLabel'", TextView.class);
    target.tvClientAddressLabel = finder.findRequiredViewAsType(source, R.id.tv_client_address_label, "field 'tvClientAddressLabel'", TextView.class);
    target.tvClientName = finder.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tvClientName'", TextView.class);
    target.tvServiceProduct = finder.findRequiredViewAsType(source, R.id.tv_service_product, "field 'tvServiceProduct'", TextView.class);
    target.tvBookTime = finder.findRequiredViewAsType(source, R.id.tv_book_time, "field 'tvBookTime'", TextView.class);
    target.tvClientAddress = finder.findRequiredViewAsType(source, R.id.tv_client_address, "field 'tvClientAddress'", TextView.class);
    target.itemContent = finder.findRequiredViewAsType(source, R.id.ll_task_list_item, "field 'itemContent'", LinearLayout.class);
    target.tvServiceId = finder.findRequiredViewAsType(source, R.id.tv_service_id, "field 'tvServiceId'", TextView.class);
    target.tvGoPay = finder.findRequiredViewAsType(source, R.id.tv_go_pay, "field 'tvGoPay'", TextView.class);
    target.tvWarrantySale = finder.findRequiredViewAsType(source, R.id.tv_warranty_sale, "field 'tvWarrantySale'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one ends by setting this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the holder's references to the row's views, so the holder no longer
    // keeps them alive.
    target.tvOrderSource = null;
    target.tvServiceOrderState = null;
    target.ivLevel = null;
    target.ivImportant = null;
    target.ivUrgency = null;
    target.ivBuyall = null;
    target.ivOld = null;
    target.ivService = null;
    target.tvClientNameLabel = null;
    target.tvServiceProductLabel = null;
    target.tvBookTimeLabel = null;
    target.tvClientAddressLabel = null;
    target.tvClientName = null;
    target.tvServiceProduct = null;
    target.tvBookTime = null;
    target.tvClientAddress = null;
    target.itemContent = null;
    target.tvServiceId = null;
    target.tvGoPay = null;
    target.tvWarrantySale = null;

    this.target = null;
  }
}
