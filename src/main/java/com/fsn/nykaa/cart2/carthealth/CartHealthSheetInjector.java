/*
 * Injection entry point that CartHealthSecondaryHiltFragment casts its generated component to.
 */
package com.fsn.nykaa.cart2.carthealth;

public interface CartHealthSheetInjector {
    void injectCartHealthSheet(CartHealthWidgetFragment fragment);
}
