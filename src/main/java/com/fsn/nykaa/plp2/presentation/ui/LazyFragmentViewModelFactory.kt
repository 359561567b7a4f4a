/*
 * Picks a ViewModel factory when invoked. It uses the lazily held owner's default factory when
 * that owner provides one, and the fragment's own default factory otherwise.
 */
package com.fsn.nykaa.plp2.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Owner's default factory if it has one, else the fragment's default factory. */
class LazyFragmentViewModelFactory(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    /**
     * Reading ownerLazy.value resolves the owner at this point, not at construction.
     */
    override fun invoke() = ownerLazy.value.let {
        if (it is HasDefaultViewModelProviderFactory) {
            it.defaultViewModelProviderFactory
        } else {
            // A null here makes the elvis below fall back to the fragment.
            null
        }
    }

        ?: fragment.defaultViewModelProviderFactory
        }
