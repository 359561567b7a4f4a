/*
 * Picks cart endpoint paths for four cart calls: add-and-refresh, refresh, update and remove. Each
 * method takes whether the checkout is pharma and returns a pair of a flag and a path. Callers
 * read the flag to learn which family of paths they received.
 */
package com.fsn.nykaa.cart2.main.data.repository.helper;

public interface CartUrlProvider {

    @org.jetbrains.annotations.NotNull
    public abstract kotlin.Pair<java.lang.Boolean, java.lang.String> addItemRefreshUrl(boolean isPharmaCheckout);

    @org.jetbrains.annotations.NotNull
    public abstract kotlin.Pair<java.lang.Boolean, java.lang.String> refreshCartUrl(boolean isPharmaCheckout);

    @org.jetbrains.annotations.NotNull
    public abstract kotlin.Pair<java.lang.Boolean, java.lang.String> updateItemUrl(boolean isPharmaCheckout);

    @org.jetbrains.annotations.NotNull
    public abstract kotlin.Pair<java.lang.Boolean, java.lang.String> removeItemUrl(boolean isPharmaCheckout);
}
