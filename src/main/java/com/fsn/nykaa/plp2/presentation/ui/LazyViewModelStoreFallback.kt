/*
 * Supplies the lazily resolved owner's ViewModelStore, and defers the owner lookup until
 * invocation.
 */
package com.fsn.nykaa.plp2.presentation.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Store of the lazily resolved owner */
class LazyViewModelStoreFallback(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke() = ownerLazy.value.viewModelStore
}
