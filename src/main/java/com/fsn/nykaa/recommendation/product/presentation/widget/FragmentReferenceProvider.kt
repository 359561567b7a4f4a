/*
 * Wraps a fixed fragment as a no-argument function that returns it on every call.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

import androidx.fragment.app.Fragment

class FragmentReferenceProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
