/*
 * Declares the injection entry point that supplies an AccountDeleteFragment's dependencies.
 */
package com.fsn.nykaa.profile.delete.presentation.ui.fragment;

public interface FragmentInjectorComponent {
    void inject(AccountDeleteFragment accountDeleteFragment);
}
