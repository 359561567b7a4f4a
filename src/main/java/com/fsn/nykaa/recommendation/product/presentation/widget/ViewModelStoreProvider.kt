/*
 * Returns the ViewModelStore of a lazily held owner, so the owner is resolved only when a store is
 * first requested.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        ownerLazy.value.viewModelStore
}
