/*
 * Returns the factory the fragment's host activity uses by default for its ViewModels.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySupplierAlt(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {

    /**
     * Looked up again on each invocation; it throws if the fragment has no activity.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
