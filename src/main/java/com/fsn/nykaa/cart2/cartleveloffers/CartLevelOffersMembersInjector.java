/*
 * Member injection for the cart-level offers fragment, which writes its use case straight into a
 * field.
 */
package com.fsn.nykaa.cart2.cartleveloffers;

import com.fsn.nykaa.cart2.cartleveloffers.usecase.CartLevelOffersUseCase;

import dagger.MembersInjector;

public abstract class CartLevelOffersMembersInjector implements MembersInjector {

    public static void injectUseCase(CartLevelOffersFragment instance,
            CartLevelOffersUseCase sortCartAndFilterCartLevelOffersUseCase) {
        // The field is assigned directly, so it must stay visible to this package.
        instance.sortCartAndFilterCartLevelOffersUseCase = sortCartAndFilterCartLevelOffersUseCase;
    }
}
