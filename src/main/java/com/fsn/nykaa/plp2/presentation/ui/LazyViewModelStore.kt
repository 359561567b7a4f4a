/*
 * Returns the store of the owner held in ownerLazy, resolving that owner on first invoke.
 */
package com.fsn.nykaa.plp2.presentation.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Store of the lazily resolved owner */
class LazyViewModelStore(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke() = ownerLazy.value.viewModelStore
}
