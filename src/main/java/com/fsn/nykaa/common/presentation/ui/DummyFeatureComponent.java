/*
 * Component contract that injects dependencies into a DummyFeatureInfoFragment;
 * DummyFeatureInfoBaseFragment casts its component to this.
 */
package com.fsn.nykaa.common.presentation.ui;

public interface DummyFeatureComponent {
    void inject(DummyFeatureInfoFragment dummyFeatureInfoFragment);
}
