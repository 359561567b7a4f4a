/*
 * Injection entry point LoyaltyListHiltBase.inject calls once per LoyaltyListFragment instance.
 */
package com.fsn.nykaa.loyalty.presentation.ui.fragment;

public interface LoyaltyListFragmentComponent {
    void inject(LoyaltyListFragment loyaltyListFragment);
}
