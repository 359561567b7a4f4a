package com.fsn.nykaa.recommendation.product.presentation.widget

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {

    /**
     * Always hands back the same fragment given at construction, so it can serve wherever a () ->
     * Fragment is expected.
     * Returns the same fragment instance on every call, with no lifecycle check.
     */
    override fun invoke(): Fragment {
        return fragment }
}
