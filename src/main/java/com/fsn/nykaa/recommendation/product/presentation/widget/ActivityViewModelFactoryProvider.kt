/*
 * Returns the host activity's default view model factory, looked up on each call, so the fragment
 * must be attached by then.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = 
        fragment.requireActivity().defaultViewModelProviderFactory
}
