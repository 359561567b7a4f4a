/*
 * Wraps an owner producer as a function object, calling it anew on each invoke.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
