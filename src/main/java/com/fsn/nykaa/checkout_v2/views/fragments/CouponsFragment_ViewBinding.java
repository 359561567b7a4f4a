/*
 * Connects CouponsFragment's three view fields to the views found by id in the inflated layout,
 * and nulls them again on unbind. The constructor fails if any of the ids is missing or has the
 * wrong view type.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fsn.nykaa.superstore.R;

public class CouponsFragment_ViewBinding implements Unbinder
{
  private CouponsFragment target;

  @UiThread public CouponsFragment_ViewBinding(CouponsFragment target, View source) {
    this.target = target;

    target.couponsRv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.coupons_rv, "field 'couponsRv'", RecyclerView.class);
    target.progressbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.emptyCouponTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.empty_coupon_list, "field 'emptyCouponTv'", TextView.class);
  }

  @Override public void unbind() {
    CouponsFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponsRv = null;
    target.progressbar = null;
    target.emptyCouponTv = null;
  }
}
