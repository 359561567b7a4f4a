package com.fsn.nykaa.recommendation.product.presentation.widget

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the given creation extras, falling back to the store owner's default extras,
 * or empty extras when the owner has no default factory.
 */
class CreationExtrasSupplier(
    private val function: (() -> CreationExtras)?,
    private val storeOwner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Explicit extras win whenever the function exists and returns non-null, and the owner is
        // then never resolved.
        function?.invoke()?.let { return it }
        return (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
