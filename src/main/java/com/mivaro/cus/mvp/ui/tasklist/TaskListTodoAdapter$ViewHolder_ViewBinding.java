/*
 * Connects the task list row holder to its layout. The constructor looks up each of the row's
 * views in source through the Finder and stores it in the matching TaskListTodoAdapter.ViewHolder
 * field. unbind sets every one of those fields back to null. The same twenty-four fields appear in
 * both lists, so a view added to the holder has to be added to both. The instance keeps target
 * only until unbind clears it.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class TaskListTodoAdapter$ViewHolder_ViewBinding<T extends TaskListTodoAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being bound; it becomes null after unbind, and that is how a second unbind is
   * detected.
   */
  protected T target;

  public TaskListTodoAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception, using the field text given here, when the id is
    // absent from source or the view has another class. So each id must exist in the row layout
    // with the listed widget type.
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
    target.btnContact = finder.findRequiredViewAsType(source, R.id.btn_contact, "field 'btnContact'", Button.class);
    target.btnNavigation = finder.findRequiredViewAsType(source, R.id.btn_navigation, "field 'btnNavigation'", Button.class);
    target.btnSms = finder.findRequiredViewAsType(source, R.id.btn_sms, "field 'btnSms'", Button.class);
    target.btnWarrantySale = finder.findRequiredViewAsType(source, R.id.btn_warranty_sale, "field 'btnWarrantySale'", Button.class);
    // itemContent is bound to ll_task_list_item, whose name differs from the field's, so the id
    // decides which view the field gets, not the field name.
    target.itemContent = finder.findRequiredViewAsType(source, R.id.ll_task_list_item, "field 'itemContent'", LinearLayout.class);
    target.todayImageView = finder.findRequiredViewAsType(source, R.id.iv_today, "field 'todayImageView'", ImageView.class);
    target.tvServiceId = finder.findRequiredViewAsType(source, R.id.tv_service_id, "field 'tvServiceId'", TextView.class);
    target.tvServiceIdLabel = finder.findRequiredViewAsType(source, R.id.tv_service_id_label, "field 'tvServiceIdLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.btnContact = null;
    target.btnNavigation = null;
    target.btnSms = null;
    target.btnWarrantySale = null;
    target.itemContent = null;
    target.todayImageView = null;
    target.tvServiceId = null;
    target.tvServiceIdLabel = null;

    // Clearing target last lets the check above catch any later call.
    this.target = null;
  }
}
