/*
 * Injection entry point LoyaltyInfoHiltBase.inject calls once per LoyaltyInfoFragment instance.
 */
package com.fsn.nykaa.loyalty.presentation.ui.fragment;

public interface LoyaltyInfoFragmentComponent {
    void inject(LoyaltyInfoFragment loyaltyInfoFragment);
}
