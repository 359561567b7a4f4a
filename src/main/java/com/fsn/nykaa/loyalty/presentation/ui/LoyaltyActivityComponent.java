/*
 * Injection entry point LoyaltyBaseActivity.inject calls once per LoyaltyActivity instance.
 */
package com.fsn.nykaa.loyalty.presentation.ui;

public interface LoyaltyActivityComponent {
    void injectActivity(LoyaltyActivity loyaltyActivity);
}
