/*
 * Supplies the host activity's default ViewModel factory, so ViewModels are built the way the
 * activity would build them.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySupplier(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {

    /**
     * Resolved on every call; requireActivity throws while the fragment is detached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
