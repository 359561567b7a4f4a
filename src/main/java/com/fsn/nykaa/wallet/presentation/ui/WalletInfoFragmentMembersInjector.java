/*
 * Static setters that write use cases straight into WalletInfoFragment's package-visible fields.
 */
package com.fsn.nykaa.wallet.presentation.ui;

import com.fsn.nykaa.common.domain.usecase.DateInfoFormatter;
import com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase;

public abstract class WalletInfoFragmentMembersInjector implements dagger.MembersInjector<WalletInfoFragment> {

    /**
     * Assigns animateProgressBarUseCase as given, with no null check.
     */
    public static void injectLoyaltyUseCase(WalletInfoFragment instance, ProgressBarUseCase animateProgressBarUseCase) {
        instance.animateProgressBarUseCase = animateProgressBarUseCase;
    }

    /**
     * Assigns getDateInfoUseCase the same way.
     */
    public static void injectCommonUseCase(WalletInfoFragment instance, DateInfoFormatter getDateInfoUseCase) {
        instance.getDateInfoUseCase = getDateInfoUseCase;
    }
}
