/*
 * Hilt component view that PlpHiltFragment.inject uses to inject a BestPriceFragment.
 */
package com.fsn.nykaa.plp2.presentation.ui;

public interface FragmentInjector {
  void injectFragmentComponent(BestPriceFragment bestPriceFragment);
}
