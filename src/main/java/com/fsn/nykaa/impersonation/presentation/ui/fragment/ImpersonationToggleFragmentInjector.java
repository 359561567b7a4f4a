/*
 * Hook that the generated component must implement so the base fragment can inject itself.
 */
package com.fsn.nykaa.impersonation.presentation.ui.fragment;

public interface ImpersonationToggleFragmentInjector {
    void injectToggleFragment(ImpersonationToggleFragment impersonationFragment);
}
