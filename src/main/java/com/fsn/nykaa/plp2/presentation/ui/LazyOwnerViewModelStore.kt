/*
 * Gives the ViewModelStore of an owner that is resolved lazily, only when invoke runs.
 */
package com.fsn.nykaa.plp2.presentation.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Store of the lazily resolved owner */
class LazyOwnerViewModelStore(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke() = ownerLazy.value.viewModelStore
}
