/*
 * Wraps a fixed Fragment as a no-argument function that returns that same fragment on every call.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentLambda(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override operator fun invoke(): Fragment = fragment
}
