/*
 * Exposes a fixed fragment through a no-argument producer that returns it unchanged.
 */
package com.fsn.nykaa.plp2.presentation.ui

import androidx.fragment.app.Fragment

/** Returns the given fragment */
class FragmentSupplier(
    private val fragment: Fragment,
) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
            }
