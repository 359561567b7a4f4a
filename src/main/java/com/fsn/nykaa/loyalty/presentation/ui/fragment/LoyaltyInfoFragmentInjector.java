/*
 * Static helper that writes a DateInfoFormatter into LoyaltyInfoFragment's getDateInfoUseCase
 * field, storing the argument as given with no check.
 */
package com.fsn.nykaa.loyalty.presentation.ui.fragment;

import com.fsn.nykaa.common.domain.usecase.DateInfoFormatter;

public abstract class LoyaltyInfoFragmentInjector implements dagger.MembersInjector {
    public static void injectUseCase(LoyaltyInfoFragment loyaltyInfoFragment, DateInfoFormatter dateInfoFormatter) {
        loyaltyInfoFragment.getDateInfoUseCase = dateInfoFormatter;
    }
}
