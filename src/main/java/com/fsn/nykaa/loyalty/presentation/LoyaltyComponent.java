/*
 * Injection entry point that LoyaltyHiltBase.inject calls with the bottom sheet fragment.
 */
package com.fsn.nykaa.loyalty.presentation;

public interface LoyaltyComponent {
    void inject(LoyaltyBottomSheetFragment loyaltyBottomSheetFragment);
}
