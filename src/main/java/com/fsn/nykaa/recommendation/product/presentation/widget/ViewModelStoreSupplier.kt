/*
 * Returns the ViewModelStore of the lazily resolved owner, so the owner is resolved on the first
 * invoke.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val storeOwner: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return storeOwner.value.viewModelStore
    }
}
