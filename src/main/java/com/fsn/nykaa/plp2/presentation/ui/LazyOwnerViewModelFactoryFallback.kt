/*
 * Yields a ViewModel factory on each call. The owner's default factory is used if the owner
 * implements HasDefaultViewModelProviderFactory, and the fragment's default factory otherwise.
 */
package com.fsn.nykaa.plp2.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Owner's default factory if it has one, else the fragment's default factory. */
class LazyOwnerViewModelFactoryFallback(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    /**
     * Accessing ownerLazy.value forces the owner to resolve on first use.
     */
    override fun invoke() = ownerLazy.value.let {
        if (it is HasDefaultViewModelProviderFactory) {
            it.defaultViewModelProviderFactory
        } else {
            // A null result hands the choice to the fragment's default factory below.
            null
        }
    }

        ?: fragment.defaultViewModelProviderFactory
        }
