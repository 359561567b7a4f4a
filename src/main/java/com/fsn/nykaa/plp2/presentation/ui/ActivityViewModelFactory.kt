/*
 * Each invocation returns the default ViewModel factory of the activity that hosts the fragment.
 */
package com.fsn.nykaa.plp2.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Fragment's activity's default factory (requires Activity) */
class ActivityViewModelFactory(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
