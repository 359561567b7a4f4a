/*
 * Wraps one fixed Fragment as a function that returns it on every call.
 */
package com.fsn.nykaa.plp2.presentation.ui

import androidx.fragment.app.Fragment

class FragmentProviderLambda(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
