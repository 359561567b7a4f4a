/*
 * Returns the hosting activity's ViewModelStore, so lookups through it reach activity-scoped
 * ViewModels.
 */
package com.fsn.nykaa.plp2.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** Fragment's hosting activity's store */
class ActivityViewModelStore(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    /**
     * Needs an attached fragment, or requireActivity throws.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
