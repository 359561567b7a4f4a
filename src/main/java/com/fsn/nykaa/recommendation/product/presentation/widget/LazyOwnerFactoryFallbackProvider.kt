/*
 * Chooses a ViewModelProvider.Factory at call time: the lazily resolved owner's default factory
 * when the owner has one, else the fragment's own default factory. Reading ownerLazy.value here
 * builds the owner on first use, so the choice waits until the factory is needed.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LazyOwnerFactoryFallbackProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        return when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelProviderFactory
            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
