/*
 * Gives ViewModel creation extras from the optional producer, or else from the fragment's host
 * activity.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasSupplierAlt(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    /**
     * A missing producer and a null result both use the activity's default extras; a detached
     * fragment makes requireActivity throw.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
