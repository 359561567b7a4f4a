/*
 * Holds one fixed string key, reached through the singleton INSTANCE, whose getter returns the
 * private constant.
 */
package com.fsn.nykaa.checkout_v2.utils.constants;

public final class ItemOfferConstants {

    public static final ItemOfferConstants INSTANCE = new ItemOfferConstants();

    private static final String itemOfferKey = "item_offer";

    private ItemOfferConstants() {}

    public final String getItemOfferKey() {
        return itemOfferKey;
    }
}
