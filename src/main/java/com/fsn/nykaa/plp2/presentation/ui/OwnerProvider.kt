package com.fsn.nykaa.plp2.presentation.ui

import androidx.lifecycle.ViewModelStoreOwner

/** Returns the owner given by the producer */
class OwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {

    /**
     * Each invoke calls the producer again; any caching is the producer's job.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
