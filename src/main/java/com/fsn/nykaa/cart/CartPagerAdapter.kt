/*
 * Feeds a ViewPager2 with exactly two PriceBreakdownFragment pages for one cart item: page 0 shows
 * single-unit amounts and page 1 shows amounts multiplied by quantity.
 */
package com.fsn.nykaa.cart

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fsn.nykaa.model.objects.CartItem

class CartPagerAdapter(fragmentManager: FragmentManager, private val cartItem: CartItem, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    /**
     * Every position other than 0 gets the quantity-multiplied page.
     */
    override fun createFragment(position: Int): Fragment {
        val f =
            if (position == 0) PriceBreakdownFragment.newInstance(cartItem, false) else PriceBreakdownFragment.newInstance(
                cartItem, true
            )
        return f
    }
}
