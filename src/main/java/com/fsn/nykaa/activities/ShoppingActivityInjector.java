/*
 * Entry-point contract the generated component is cast to when InjectableActivity injects a
 * ShoppingBaseActivity.
 */
package com.fsn.nykaa.activities;

public interface ShoppingActivityInjector {
    void injectShoppingBase(ShoppingBaseActivity shoppingBaseActivity);
}
