/*
 * Adapts an owner-producing function into a class, calling the producer anew on every invoke.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
