/*
 * Supplies a two-page ViewPager2 with fragments for one product: page 0 holds a
 * BestPriceShadeFragment and page 1 a BestPriceFragment built from productDetail, and both pages
 * share the same callback. Each created fragment is also kept in a field, and a field can be read
 * only after ViewPager2 has asked for its page.
 */
package com.fsn.nykaa.plp2.presentation.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp2.presentation.ui.BestPriceFragment
import com.fsn.nykaa.plp2.presentation.ui.BestPriceShadeFragment
import com.fsn.nykaa.plp2.presentation.ui.PlpViewCallbacks
import kotlin.properties.Delegates

class BestPriceShadeAdapter(fragmentActivity: FragmentActivity, private var productDetail: Product, position: Int, shadeSelected: Boolean, private var callback: PlpViewCallbacks) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Delegates.notNull throws IllegalStateException if read before being set, so the init block
     * assigns it at construction.
     */
    private var position by Delegates.notNull<Int>()
    /**
     * Reassigned each time page 0 is created. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bestPriceSelectShadeFragment: BestPriceShadeFragment
    private lateinit var bestPriceFragment: BestPriceFragment
    private var isShadeSelected by Delegates.notNull<Boolean>()

    init {
        this.position = position
        this.isShadeSelected = shadeSelected
    }

    override fun getItemCount(): Int {
        // ViewPager2 asks only for positions 0 and 1, so the else branch serves page 1.
        return 2
    }

    // Page 0 is the shade selector, every other page shows the best price view
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            // The parameter position shadows the property, so the fragment receives the page index
            // 0, not the constructor's position.
            bestPriceSelectShadeFragment = BestPriceShadeFragment.newInstance(
                position,
                callback
            )
            bestPriceSelectShadeFragment
        } else {
            // Here position is the page index, which is 1 for the only other page.
            bestPriceFragment = BestPriceFragment.newInstance(
                productDetail,
                position,
                callback
            )
            bestPriceFragment
        }
    }

}
