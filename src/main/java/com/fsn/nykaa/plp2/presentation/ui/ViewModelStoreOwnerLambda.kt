/*
 * Forwards to the given owner producer, calling it anew on each invocation.
 */
package com.fsn.nykaa.plp2.presentation.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerLambda(private val producer: () -> ViewModelStoreOwner) :
        () -> ViewModelStoreOwner {
    override fun invoke() = producer()
}
