/*
 * Supplies ViewModel creation extras, defaulting to the host activity's own extras.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    /**
     * Falls back when the producer is absent or returns null; requireActivity throws if the
     * fragment is not attached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
