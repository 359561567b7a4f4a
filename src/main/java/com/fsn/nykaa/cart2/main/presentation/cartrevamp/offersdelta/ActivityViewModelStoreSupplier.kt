/*
 * Supplies the host activity's ViewModelStore, so ViewModels are kept at activity scope rather
 * than per fragment.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {

    /**
     * requireActivity throws if called before attach or after detach.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
