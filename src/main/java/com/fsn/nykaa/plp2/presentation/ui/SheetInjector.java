/*
 * Hilt component view that PlpHiltViewFragment.inject uses to inject a BestPriceBottomSheet.
 */
package com.fsn.nykaa.plp2.presentation.ui;

public interface SheetInjector {
  void injectSheet(BestPriceBottomSheet bestPriceBottomSheet);
}
