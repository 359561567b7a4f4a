/*
 * Writes the injected CouponsWidgetUseCase straight into the fragment's sortCouponsUseCase field,
 * so that field must be reachable from this package.
 */
package com.fsn.nykaa.cart2.coupons.presentation.ui.fragment;

import com.fsn.nykaa.cart2.coupons.domain.usecase.CouponsWidgetUseCase;

public abstract class CouponsFragmentInjection implements dagger.MembersInjector {

    public static void injectSortCouponsUseCase(CouponsWidgetFragment instance, CouponsWidgetUseCase injected) {
        instance.sortCouponsUseCase = injected;
    }
}
