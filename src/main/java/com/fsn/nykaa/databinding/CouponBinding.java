package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_order_coupon, a coupon row of the order summary: the coupon's code line
 * and its description.
 */
public abstract class CouponBinding extends ViewDataBinding {

    @NonNull
    public final TextView couponCodeText;

    @NonNull
    public final TextView couponDescText;

    protected CouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView couponCodeText, TextView couponDescText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponCodeText = couponCodeText;
        this.couponDescText = couponDescText;
    }
}
