package com.fsn.nykaa.plp2.presentation.ui

import androidx.lifecycle.ViewModelStoreOwner

/** Returns the owner given by the producer */
class OwnerGetter(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {

    /**
     * Runs the producer on every call; nothing is cached here.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
