/*
 * Declares the hook that BaseOfferNudgesFragment uses to inject an OfferNudgesFragment.
 */
package com.fsn.nykaa.offernudges.presentation.ui.fragment;

public interface OfferNudgesFragmentInjector {
    void injectFragment(OfferNudgesFragment fragment);
}
