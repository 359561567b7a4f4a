/*
 * Injection entry point for CouponsFragment; BaseCouponsFragment casts its component to this type.
 */
package com.fsn.nykaa.cart2.coupons.presentation.ui.fragment;

public interface CouponsFragmentComponent {

    public abstract void inject(com.fsn.nykaa.cart2.coupons.presentation.ui.fragment.CouponsFragment couponsFragment);
}
