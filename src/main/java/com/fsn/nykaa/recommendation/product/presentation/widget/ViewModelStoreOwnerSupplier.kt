/*
 * Wraps a function so it can be passed as a Function0; each invoke calls it again.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(private val function: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return function()
    }
}
