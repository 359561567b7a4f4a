/*
 * Picks a ViewModel factory for a store owner. It uses the owner's own default factory when the
 * owner provides one, and otherwise the fragment's default factory.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelFactorySupplier(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerLazy.value creates the owner on the first call; an owner that does not
        // implement HasDefaultViewModelProviderFactory falls back to the fragment.
        val owner = ownerLazy.value
        val defaultViewModelProviderFactory =
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return if (defaultViewModelProviderFactory != null) {
            defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
