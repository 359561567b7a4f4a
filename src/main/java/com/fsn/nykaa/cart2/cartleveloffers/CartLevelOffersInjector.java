/*
 * Injection entry point that CartLevelOffersHiltFragment calls once, from injectIfNeeded.
 */
package com.fsn.nykaa.cart2.cartleveloffers;

public interface CartLevelOffersInjector {
    void inject(CartLevelOffersFragment cartLevelOffersFragment);
}
