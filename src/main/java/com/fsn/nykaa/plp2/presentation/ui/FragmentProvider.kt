/*
 * Wraps one fragment so that each call returns that same instance.
 */
package com.fsn.nykaa.plp2.presentation.ui

import androidx.fragment.app.Fragment

/** Returns the given fragment */
class FragmentProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
            }
