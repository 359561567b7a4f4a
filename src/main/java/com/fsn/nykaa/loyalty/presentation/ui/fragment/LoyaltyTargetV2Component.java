/*
 * Injection entry point LoyaltyTargetV2HiltBase.inject calls once per
 * LoyaltyTargetWidgetFragmentV2 instance.
 */
package com.fsn.nykaa.loyalty.presentation.ui.fragment;

public interface LoyaltyTargetV2Component {
    void inject(LoyaltyTargetWidgetFragmentV2 loyaltyTargetWidgetFragmentV2);
}
