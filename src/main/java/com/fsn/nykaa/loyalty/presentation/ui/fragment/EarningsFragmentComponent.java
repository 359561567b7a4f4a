/*
 * Injection entry point LoyaltyEarningsHiltBase.inject calls with the EarningsFragment instance.
 */
package com.fsn.nykaa.loyalty.presentation.ui.fragment;

public interface EarningsFragmentComponent {
    void inject(EarningsFragment earningsFragment);
}
