/*
 * Supplies CreationExtras for a ViewModel lookup. It prefers the given producer, then the owner's
 * default extras if the owner has a default factory, and otherwise CreationExtras.Empty.
 */
package com.fsn.nykaa.plp2.presentation.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class CreationExtrasLambda(
        private val producer: (() -> CreationExtras)?,
        private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is only resolved when producer is null.
        return producer?.invoke()
                ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)
                        ?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
    }
}
