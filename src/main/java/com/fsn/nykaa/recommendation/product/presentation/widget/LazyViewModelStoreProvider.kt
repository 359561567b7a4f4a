/*
 * Returns the ViewModelStore of the lazily resolved owner, building that owner on the first call.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyViewModelStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
