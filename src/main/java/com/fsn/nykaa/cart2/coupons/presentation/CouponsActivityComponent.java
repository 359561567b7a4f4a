/*
 * Injection entry point that fills a CouponsActivityV2's fields; BaseCouponsActivity casts its
 * component to this type.
 */
package com.fsn.nykaa.cart2.coupons.presentation;

public interface CouponsActivityComponent {

    public abstract void inject(com.fsn.nykaa.cart2.coupons.presentation.CouponsActivityV2 couponsActivityV2);
}
