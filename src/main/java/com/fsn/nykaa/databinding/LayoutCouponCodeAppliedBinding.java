/*
 * Holds references to the coupon icon, the coupon title and the coupon code views of the
 * layout_coupon_code_applied layout. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which chooses the concrete subclass and passes it the found
 * views.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class LayoutCouponCodeAppliedBinding extends ViewDataBinding {
  public final ImageView couponIcon;

  public final TextView couponTitleText;

  public final TextView couponCodeText;

  protected LayoutCouponCodeAppliedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView couponIcon, TextView couponTitleText,
      TextView couponCodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponIcon = couponIcon;
    this.couponTitleText = couponTitleText;
    this.couponCodeText = couponCodeText;
  }

  public static LayoutCouponCodeAppliedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Takes DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCouponCodeAppliedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // LayoutInflater uses parent for the root's layout params, and adds the root to parent only
    // when attachToParent is true.
    return ViewDataBinding.<LayoutCouponCodeAppliedBinding>inflateInternal(inflater, R.layout.layout_coupon_code_applied, parent, attachToParent, component);
  }
}
