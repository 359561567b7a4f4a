/*
 * Binds PricingDetailsView's annotated TextView fields by looking up each id in the source view
 * and casting the result. unbind clears those fields and the target reference. A second unbind
 * call throws IllegalStateException.
 */
package com.fsn.nykaa.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class PricingDetailsView_ViewBinding implements Unbinder {
  private PricingDetailsView target;

  /**
   * Marked for the main thread; it runs from PricingDetailsView.initViews during construction.
   */
  @UiThread
  public PricingDetailsView_ViewBinding(PricingDetailsView target, View source) {
    this.target = target;

    // The description string names the field in the error that ButterKnife raises when the id is
    // absent or the view has the wrong type.
    target.txtSubTotalLabel = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_subtotal_label, "field 'txtSubTotalLabel'", TextView.class);
    target.txtSubTotal = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_subtotal, "field 'txtSubTotal'", TextView.class);
    target.txtDiscountLabel = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_discount_label, "field 'txtDiscountLabel'", TextView.class);
    target.txtSubscribeLabel = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_subscribe_label, "field 'txtSubscribeLabel'", TextView.class);
    target.txtDiscount = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txtDiscount'", TextView.class);
    target.txtShippingLabel = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_shipping_label, "field 'txtShippingLabel'", TextView.class);
    target.txtShippingPrize = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_shipping_prize, "field 'txtShippingPrize'", TextView.class);
    target.txtGrandTotalLabel = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_grand_total_label, "field 'txtGrandTotalLabel'", TextView.class);
    target.txtGrandTotal = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_grand_total, "field 'txtGrandTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    PricingDetailsView target = this.target;
    // target is nulled on the first unbind, so this check rejects any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSubTotalLabel = null;
    target.txtSubTotal = null;
    target.txtDiscountLabel = null;
    target.txtSubscribeLabel = null;
    target.txtDiscount = null;
    target.txtShippingLabel = null;
    target.txtShippingPrize = null;
    target.txtGrandTotalLabel = null;
    target.txtGrandTotal = null;
  }
}
