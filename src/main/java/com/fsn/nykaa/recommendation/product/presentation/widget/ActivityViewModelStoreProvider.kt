/*
 * Returns the host activity's ViewModelStore on each call, so view models are kept in the
 * activity's store.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
