/*
 * Static setters that write dependencies directly into LoyaltyTargetWidgetFragment fields:
 * injectUseCase sets animateProgressBarUseCase and injectCommonUseCase sets getDateInfoUseCase.
 * Each stores its argument exactly as given, with no null check, and the two calls can run in
 * either order.
 */
package com.fsn.nykaa.loyalty.presentation.ui.fragment;

import com.fsn.nykaa.common.domain.usecase.DateInfoFormatter;
import com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase;

public abstract class LoyaltyTargetInjector implements dagger.MembersInjector {
    public static void injectUseCase(LoyaltyTargetWidgetFragment loyaltyTargetWidgetFragment, ProgressBarUseCase progressBarUseCase) {
        loyaltyTargetWidgetFragment.animateProgressBarUseCase = progressBarUseCase;
    }

    public static void injectCommonUseCase(LoyaltyTargetWidgetFragment loyaltyTargetWidgetFragment, DateInfoFormatter dateInfoFormatter) {
        loyaltyTargetWidgetFragment.getDateInfoUseCase = dateInfoFormatter;
    }
}
