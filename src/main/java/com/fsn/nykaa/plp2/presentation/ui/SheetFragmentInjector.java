/*
 * Hilt component view that PlpHiltSheetFragment.inject uses to inject a BestPriceShadeFragment.
 */
package com.fsn.nykaa.plp2.presentation.ui;

public interface SheetFragmentInjector {
  void injectSheetFragment(BestPriceShadeFragment bestPriceShadeFragment);
}
