/*
 * Static setters that write dependencies straight into LoyaltyListFragment fields: injectUseCase
 * sets animateProgressBarUseCase and injectCommonUseCase sets getDateInfoUseCase. Each stores its
 * argument as given, with no null check, and neither depends on the other having run.
 */
package com.fsn.nykaa.loyalty.presentation.ui.fragment;

import com.fsn.nykaa.common.domain.usecase.DateInfoFormatter;
import com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase;

public abstract class LoyaltyListFragmentInjector implements dagger.MembersInjector {
    public static void injectUseCase(LoyaltyListFragment loyaltyListFragment, ProgressBarUseCase progressBarUseCase) {
        loyaltyListFragment.animateProgressBarUseCase = progressBarUseCase;
    }

    public static void injectCommonUseCase(LoyaltyListFragment loyaltyListFragment, DateInfoFormatter dateInfoFormatter) {
        loyaltyListFragment.getDateInfoUseCase = dateInfoFormatter;
    }
}
