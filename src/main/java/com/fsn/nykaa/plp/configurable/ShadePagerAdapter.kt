/*
 * Supplies the two pages of the configurable bottom sheet, each a SelectShadeFragment built from
 * the bound product and the page index. bind stores the product, position and shade flag. If bind
 * has not run, createFragment passes a null product.
 */
package com.fsn.nykaa.plp.configurable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fsn.nykaa.pdp.models.Product
import kotlin.properties.Delegates

class ShadePagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {

    private var product: Product? = null
    /**
     * Both notNull fields throw on a read made before bind or their setters write them.
     */
    private var position: Int by Delegates.notNull()
    private var isShadeSelected: Boolean by Delegates.notNull()

    fun bind(productDetail: Product, position: Int, shadeSelected: Boolean) {
        product = productDetail
        updatePosition(position = position)
        updateShadeSelected(shadeSelected = shadeSelected)
    }

    fun updatePosition(position: Int) {
        this.position = position
    }

    fun updateShadeSelected(shadeSelected: Boolean) {
        this.isShadeSelected = shadeSelected
    }

    /**
     * Uses the index the pager passes in, not the stored position.
     */
    override fun createFragment(position: Int): Fragment = SelectShadeFragment.newInstance(product, position)

    // One tab for shades, one for schemes
    override fun getItemCount(): Int = 2
}
