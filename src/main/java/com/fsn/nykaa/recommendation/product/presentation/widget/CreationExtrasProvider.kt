/*
 * Supplies CreationExtras for ViewModel creation: first the given producer, then the owner's
 * default extras if it has a default factory, then CreationExtras.Empty.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    /**
     * The owner lazy is resolved only when no producer was given, because a producer's non-null
     * result ends the chain.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
