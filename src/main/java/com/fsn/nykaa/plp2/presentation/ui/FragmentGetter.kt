/*
 * Wraps a fragment as a no-argument producer that returns the same instance.
 */
package com.fsn.nykaa.plp2.presentation.ui

import androidx.fragment.app.Fragment

/** Returns the given fragment */
class FragmentGetter(
    private val fragment: Fragment,
) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
