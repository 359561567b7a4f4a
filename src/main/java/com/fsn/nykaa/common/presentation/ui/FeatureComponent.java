/*
 * Component contract that injects dependencies into a DummySplashFragment; FeatureBaseFragment
 * casts its component to this.
 */
package com.fsn.nykaa.common.presentation.ui;

public interface FeatureComponent {
    void inject(DummySplashFragment dummySplashFragment);
}
