/*
 * Static setters that write dependencies straight into LoyaltyTargetWidgetFragmentV2 fields:
 * injectUseCase sets animateProgressBarUseCase and injectCommonUseCase sets getDateInfoUseCase.
 * Each stores its argument as given, with no null check, and neither call depends on the other
 * having run first.
 */
package com.fsn.nykaa.loyalty.presentation.ui.fragment;

import com.fsn.nykaa.common.domain.usecase.DateInfoFormatter;
import com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase;

public abstract class LoyaltyTargetV2Injector implements dagger.MembersInjector {
    public static void injectUseCase(LoyaltyTargetWidgetFragmentV2 loyaltyTargetWidgetFragmentV2, ProgressBarUseCase progressBarUseCase) {
        loyaltyTargetWidgetFragmentV2.animateProgressBarUseCase = progressBarUseCase;
    }

    public static void injectCommonUseCase(LoyaltyTargetWidgetFragmentV2 loyaltyTargetWidgetFragmentV2, DateInfoFormatter dateInfoFormatter) {
        loyaltyTargetWidgetFragmentV2.getDateInfoUseCase = dateInfoFormatter;
    }
}
