/*
 * Chooses a ViewModel factory at call time. It prefers the default factory of the lazily resolved
 * owner and falls back to the fragment's default factory.
 */
package com.fsn.nykaa.plp2.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Owner's default factory if it has one, else the fragment's default factory. */
class LazyOwnerViewModelFactory(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    /**
     * The owner is only resolved when this runs, through ownerLazy.value.
     */
    override fun invoke() = ownerLazy.value.let {
        if (it is HasDefaultViewModelProviderFactory) {
            it.defaultViewModelProviderFactory
        } else {
            // Owners without HasDefaultViewModelProviderFactory end here, so the elvis supplies
            // the fragment's factory.
            null
        }
    }
        ?: fragment.defaultViewModelProviderFactory
}
