/*
 * Connects a subscription product row's SubscriptionProductView to the view holder's field and
 * clears it on unbind. The constructor requires the view's id to be present and of that type.
 * unbind works once; a second call throws IllegalStateException, because target is already null.
 */
package com.fsn.nykaa.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.SubscriptionProductView;

public class SubscriptionProductListAdapter$SubscriptionProductViewHolder_ViewBinding implements Unbinder {
  private SubscriptionProductListAdapter.SubscriptionProductViewHolder target;

  @UiThread
  public SubscriptionProductListAdapter$SubscriptionProductViewHolder_ViewBinding(
      SubscriptionProductListAdapter.SubscriptionProductViewHolder target, View source) {
    this.target = target;

    target.subscriptionProduct = Utils.findRequiredViewAsType(source, R.id.layout_subscription_product, "field 'subscriptionProduct'", SubscriptionProductView.class);
  }

  @Override
  public void unbind() {
    SubscriptionProductListAdapter.SubscriptionProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat unbind fail.
    this.target = null;

    target.subscriptionProduct = null;
  }
}
