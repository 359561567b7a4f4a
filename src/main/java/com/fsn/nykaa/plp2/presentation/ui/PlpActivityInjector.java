/*
 * Hilt component view that PlpHiltActivity.inject uses to inject a PlpActivity.
 */
package com.fsn.nykaa.plp2.presentation.ui;

public interface PlpActivityInjector {
  void injectPlpActivity(PlpActivity plpActivity);
}
