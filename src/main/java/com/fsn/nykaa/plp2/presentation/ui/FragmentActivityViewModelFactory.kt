/*
 * Produces the hosting activity's default ViewModel factory each time it is invoked.
 */
package com.fsn.nykaa.plp2.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Fragment's activity's default factory (requires Activity) */
class FragmentActivityViewModelFactory(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    /**
     * requireActivity throws when the fragment is detached.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
        }
