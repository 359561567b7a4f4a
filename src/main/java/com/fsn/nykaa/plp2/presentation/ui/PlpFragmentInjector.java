/*
 * Hilt component view that PlpFragmentHilt.inject uses to inject a PlpFragment.
 */
package com.fsn.nykaa.plp2.presentation.ui;

public interface PlpFragmentInjector {
  void injectPlpFragment(PlpFragment plpFragment);
}
