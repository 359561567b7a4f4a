package com.fsn.nykaa.plp2.presentation.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Extras from the producer, else the owner's default extras if it has a default factory, else empty extras */
class LazyCreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {

    /**
     * Without a producer the owner is resolved; an owner without a default factory gives
     * CreationExtras.Empty, not an error.
     */
    override fun invoke() = extrasProducer?.invoke() ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
