/*
 * Injection entry point that CartHealthHiltFragment casts its generated component to.
 */
package com.fsn.nykaa.cart2.carthealth;

public interface CartHealthInjector {
    void injectCartHealthScreen(CartHealthProgressFragment fragment);
}
