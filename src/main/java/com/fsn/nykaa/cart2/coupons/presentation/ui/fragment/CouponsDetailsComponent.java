/*
 * Injection entry point for CouponsWidgetFragment, reached by casting the component in
 * CouponsFragmentBase.
 */
package com.fsn.nykaa.cart2.coupons.presentation.ui.fragment;

public interface CouponsDetailsComponent {

    public abstract void inject(com.fsn.nykaa.cart2.coupons.presentation.ui.fragment.CouponsWidgetFragment couponsWidgetFragment);
}
