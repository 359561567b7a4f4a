/*
 * Yields CreationExtras from the given producer, or the host activity's default extras when no
 * producer is given.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // requireActivity throws if the fragment is not attached to an activity.
        val extras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        return extras
    }
}
