/*
 * Injection entry point LoyaltyTargetHiltBase.inject calls once per LoyaltyTargetWidgetFragment
 * instance.
 */
package com.fsn.nykaa.loyalty.presentation.ui.fragment;

public interface LoyaltyTargetComponent {
    void inject(LoyaltyTargetWidgetFragment loyaltyTargetWidgetFragment);
}
