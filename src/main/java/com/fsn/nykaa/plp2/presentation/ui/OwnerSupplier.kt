package com.fsn.nykaa.plp2.presentation.ui

import androidx.lifecycle.ViewModelStoreOwner

/** Returns the owner given by the producer */
class OwnerSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {

    /**
     * The producer runs on every call, so it may return a different owner each time.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
