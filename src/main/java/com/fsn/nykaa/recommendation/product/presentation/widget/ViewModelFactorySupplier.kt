/*
 * Supplies the ViewModel factory for a widget, picking it when the supplier is invoked rather than
 * when it is constructed.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactorySupplier(
        private val fragment: Fragment, private val storeOwner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading storeOwner.value resolves the lazy owner; an owner without a default factory
        // falls back to the fragment's default factory.
        return (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
               ?: fragment.defaultViewModelProviderFactory
    }
}
