/*
 * Always reports the toggle as on, since isEnabled has no condition.
 */
package com.fsn.nykaa.common.presentation.viewModel;

public abstract class ViewModelFeatureToggle {

    public static boolean isEnabled() {
        return true;
    }

}
