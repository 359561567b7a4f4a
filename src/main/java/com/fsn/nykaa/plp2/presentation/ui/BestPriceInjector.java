/*
 * Hilt component view that BestPriceHiltActivity.inject uses to inject a
 * BestPriceBottomSheetActivity.
 */
package com.fsn.nykaa.plp2.presentation.ui;

public interface BestPriceInjector {
  void injectBestPriceSheet(BestPriceBottomSheetActivity bestPriceBottomSheetActivity);
}
