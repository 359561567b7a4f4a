/*
 * Static helper that assigns a DateInfoFormatter to the bottom sheet's getDateInfoUseCase field,
 * storing the argument as given with no check.
 */
package com.fsn.nykaa.loyalty.presentation;

import com.fsn.nykaa.common.domain.usecase.DateInfoFormatter;

public abstract class LoyaltyInjector implements dagger.MembersInjector {
    public static void injectUseCase(LoyaltyBottomSheetFragment loyaltyBottomSheetFragment, DateInfoFormatter dateInfoFormatter) {
        loyaltyBottomSheetFragment.getDateInfoUseCase = dateInfoFormatter;
    }
}
