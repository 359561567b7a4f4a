package com.fsn.nykaa.plp2.presentation.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Extras from the producer, else the owner's default extras if it has a default factory, else empty extras */
class LazyCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {

    /**
     * Order is producer, then owner defaults, then CreationExtras.Empty; ownerLazy is only read
     * when no producer is given.
     */
    override fun invoke() = extrasProducer?.invoke() ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
