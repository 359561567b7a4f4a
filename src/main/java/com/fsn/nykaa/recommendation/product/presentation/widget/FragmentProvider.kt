package com.fsn.nykaa.recommendation.product.presentation.widget

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {

    /**
     * Always hands back the same fragment given at construction, so it can serve wherever a () ->
     * Fragment is expected.
     */
    override fun invoke(): Fragment {
        return fragment }
}
