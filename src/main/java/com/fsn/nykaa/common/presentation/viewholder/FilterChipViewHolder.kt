/*
 * Binds one brand-tab filter category to a chip. The data binding gets the category, and the
 * chip's text view mirrors the category's isSelected flag through its selected state and a
 * trailing cross icon.
 */
package com.fsn.nykaa.common.presentation.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.databinding.ItemFilterChipBrandTabBinding
import com.fsn.nykaa.hometabs.data.model.BrandMenuResponse
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.extension.tintCompoundDrawables

class FilterChipViewHolder(
    private val binding: ItemFilterChipBrandTabBinding
) :
    RecyclerView.ViewHolder(binding.root) {
  fun bindFilterChip(filterChip: BrandMenuResponse.Filters.Category): ItemFilterChipBrandTabBinding {
    with(binding) {
      category = filterChip
      if (filterChip.isSelected) {
        text.isSelected = true
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_guide_cross, 0)
        text.tintCompoundDrawables(R.color.plp_card_pink)
      } else {
        text.isSelected = false
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
      }
      // Applies the binding at once, so the returned binding already shows this category.
      executePendingBindings()
    }
    return binding
  }
}
