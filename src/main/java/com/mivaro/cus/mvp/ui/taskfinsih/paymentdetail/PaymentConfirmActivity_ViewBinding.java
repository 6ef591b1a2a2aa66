/*
 * Connects PaymentConfirmActivity's annotated fields to views found by resource id through a
 * Finder, and routes the pay button's clicks to target.onClick. The constructor does all the
 * lookups. unbind reverses them by nulling every field and detaching the click listener, and may
 * run only once per binding.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.widget.FullListView.NestFullListView;

public class PaymentConfirmActivity_ViewBinding<T extends PaymentConfirmActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the pay button so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View view2131624177;

  public PaymentConfirmActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The required lookups fail if the layout lacks the id or the view has another type, so the
    // layout and the field types must stay in step.
    target.mServiceIdTv = finder.findRequiredViewAsType(source, R.id.tv_service_id, "field 'mServiceIdTv'", TextView.class);
    target.mProductDescTv = finder.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'mProductDescTv'", TextView.class);
    target.mServiceProductTv = finder.findRequiredViewAsType(source, R.id.tv_service_product, "field 'mServiceProductTv'", TextView.class);
    target.mNestFullListView = finder.findRequiredViewAsType(source, R.id.lv_materials, "field 'mNestFullListView'", NestFullListView.class);
    target.mSnServicePriceTv = finder.findRequiredViewAsType(source, R.id.tv_sn_service_price, "field 'mSnServicePriceTv'", TextView.class);
    target.mSnServiceDiscountPriceTv = finder.findRequiredViewAsType(source, R.id.tv_sn_service_price_discount, "field 'mSnServiceDiscountPriceTv'", TextView.class);
    target.mSnMaterialPriceTv = finder.findRequiredViewAsType(source, R.id.tv_sn_material_price, "field 'mSnMaterialPriceTv'", TextView.class);
    target.mSnMaterialDiscountPriceTv = finder.findRequiredViewAsType(source, R.id.tv_sn_material_price_discount, "field 'mSnMaterialDiscountPriceTv'", TextView.class);
    target.mServiceProviderPriceTv = finder.findRequiredViewAsType(source, R.id.tv_service_provider_price, "field 'mServiceProviderPriceTv'", TextView.class);
    target.mTotalPriceTv = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTotalPriceTv'", TextView.class);
    // The button is looked up once and then cast, because the same view serves both as the mPayBtn
    // field and as the owner of the click listener.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mPayBtn' and method 'onClick'");
    target.mPayBtn = finder.castView(view, R.id.btn_pay, "field 'mPayBtn'", Button.class);
    view2131624177 = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap does not
    // start the payment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSnServicePriceLabel = finder.findRequiredViewAsType(source, R.id.tv_sn_service_price_label, "field 'mSnServicePriceLabel'", TextView.class);
    target.trSnServicePriceDiscount = finder.findRequiredViewAsType(source, R.id.tr_sn_service_price_discount, "field 'trSnServicePriceDiscount'", TableRow.class);
    target.trSnMaterialPrice = finder.findRequiredViewAsType(source, R.id.tr_sn_material_price, "field 'trSnMaterialPrice'", TableRow.class);
    target.trSnMaterialPriceDiscount = finder.findRequiredViewAsType(source, R.id.tr_sn_material_price_discount, "field 'trSnMaterialPriceDiscount'", TableRow.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mServiceIdTv = null;
    target.mProductDescTv = null;
    target.mServiceProductTv = null;
    target.mNestFullListView = null;
    target.mSnServicePriceTv = null;
    target.mSnServiceDiscountPriceTv = null;
    target.mSnMaterialPriceTv = null;
    target.mSnMaterialDiscountPriceTv = null;
    target.mServiceProviderPriceTv = null;
    target.mTotalPriceTv = null;
    target.mPayBtn = null;
    target.mSnServicePriceLabel = null;
    target.trSnServicePriceDiscount = null;
    target.trSnMaterialPrice = null;
    target.trSnMaterialPriceDiscount = null;

    // Detaching the listener stops the anonymous class, which holds the target, from outliving
    // this binding.
    view2131624177.setOnClickListener(null);
    view2131624177 = null;

    this.target = null;
  }
}
