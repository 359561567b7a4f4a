/*
 * Binding for a price summary layout. It holds the amount, cash and total rows, with their titles,
 * values and a divider, as final fields assigned once at construction.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PriceSummaryBinding extends ViewDataBinding {
  public final View amountDivider;

  public final LinearLayout amountLayout;

  public final TextView amountTitle;

  public final LinearLayout amountValueLayout;

  public final LinearLayout cashLayout;

  public final TextView cashTitle;

  public final TextView cashValue;

  public final LinearLayout totalLayout;

  public final TextView totalValue;

  protected PriceSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View amountDivider, LinearLayout amountLayout, TextView amountTitle,
      LinearLayout amountValueLayout, LinearLayout cashLayout, TextView cashTitle,
      TextView cashValue, LinearLayout totalLayout, TextView totalValue) {
    // The base constructor runs first, so none of the nine view fields is set until it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountDivider = amountDivider;
    this.amountLayout = amountLayout;
    this.amountTitle = amountTitle;
    this.amountValueLayout = amountValueLayout;
    this.cashLayout = cashLayout;
    this.cashTitle = cashTitle;
    this.cashValue = cashValue;
    this.totalLayout = totalLayout;
    this.totalValue = totalValue;
  }
}
