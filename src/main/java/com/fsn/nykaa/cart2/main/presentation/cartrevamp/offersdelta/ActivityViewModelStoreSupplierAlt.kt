/*
 * Hands out the activity's ViewModelStore, so sibling fragments can share ViewModels.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplierAlt(private val fragment: Fragment) : () -> ViewModelStore {

    /**
     * Throws when the fragment has no activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
