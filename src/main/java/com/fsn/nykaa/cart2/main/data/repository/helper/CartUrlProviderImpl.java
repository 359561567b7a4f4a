/*
 * Maps each cart call to one of two fixed paths, chosen by the pharma checkout flag. For pharma
 * checkout the pair's flag is true and the path, which starts with a slash, sits under the
 * superstore aggregator. Otherwise the flag is false and the path, with no leading slash, sits
 * under the cart API. The returned flag always equals the argument, so callers can branch on
 * either one.
 */
package com.fsn.nykaa.cart2.main.data.repository.helper;

public final class CartUrlProviderImpl implements com.fsn.nykaa.cart2.main.data.repository.helper.CartUrlProvider {

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public kotlin.Pair<java.lang.Boolean, java.lang.String> refreshCartUrl(boolean isPharmaCheckout) {
        // For example, refreshCartUrl(true) gives a true flag and a slash-prefixed path, and
        // refreshCartUrl(false) gives a false flag and a path with no slash. The other three
        // methods follow the same rule.
        if (isPharmaCheckout) {
            return new kotlin.Pair(true, "/superstore-aggregator/cart/refresh");
        } else {
            return new kotlin.Pair(false, "cartapi/v1/cart/refresh");
        }
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public kotlin.Pair<java.lang.Boolean, java.lang.String> updateItemUrl(boolean isPharmaCheckout) {
        if (isPharmaCheckout) {
            return new kotlin.Pair(true, "/superstore-aggregator/item/update");
        } else {
            return new kotlin.Pair(false, "cartapi/v1/item/update");
        }
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public kotlin.Pair<java.lang.Boolean, java.lang.String> removeItemUrl(boolean isPharmaCheckout) {
        if (isPharmaCheckout) {
            return new kotlin.Pair(true, "/superstore-aggregator/item/remove");
        } else {
            return new kotlin.Pair(false, "cartapi/v1/item/remove");
        }
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public kotlin.Pair<java.lang.Boolean, java.lang.String> addItemRefreshUrl(boolean isPharmaCheckout) {
        if (isPharmaCheckout) {
            return new kotlin.Pair(true, "/superstore-aggregator/item/add/refresh");
        } else {
            return new kotlin.Pair(false, "cartapi/v1/item/add/refresh");
        }
    }
}
