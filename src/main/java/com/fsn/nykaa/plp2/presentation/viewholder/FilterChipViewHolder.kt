/*
 * Binds one guided-search chip to its data-binding layout and chooses its look by the chip's name.
 * The "Filter" and "Sort by" chips hide the image and show an icon. Every other chip hides icon
 * and subtitle and shows its image only when selected. A tap on the container passes the bound
 * item to onItemClicked, and bind returns the binding for the caller.
 */
package com.fsn.nykaa.plp2.presentation.viewholder

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fsn.nykaa.databinding.FilterChipsItemBinding
import com.fsn.nykaa.plp.model.GuidedSearchItem
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show

class FilterChipViewHolder(
    private val binding: FilterChipsItemBinding,
    private val onItemClicked: (GuidedSearchItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val TAG = FilterChipViewHolder::class.java.simpleName
    fun bind(filterChip: GuidedSearchItem): FilterChipsItemBinding {
        binding.setGuidedSearchItem(filterChip)

        // Only a selected "Filter" chip sets the selected variable to true. Every other chip,
        // including "Sort by", gets false.
        binding.setSelected(when (filterChip.name) {
            "Filter" -> filterChip.isSelected
            else -> false
        })

        // Fresh wrap-content params on each bind let the chip size to its own content, whatever a
        // recycled view held before.
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        binding.chipsRoot.layoutParams = params
        // Holders are recycled, so every branch sets container selection and icon, subtitle and
        // image visibility explicitly. No state from the previously bound chip carries over.
        when (filterChip.name) {
            "Filter", "Sort by" -> {

                hide(binding.chipImage)

                val iconResId = when (filterChip.name) {
                    "Filter" -> {
                        // A selected filter shows the applied-filter icon plus the subtitle. An
                        // unselected one shows the plain filter icon with no subtitle.
                        if (filterChip.isSelected) {
                            binding.chipsContainer.isSelected = true
                            show(binding.chipIcon)
                            show(binding.chipSubtitle)
                            R.drawable.icon_applied_filter
                        } else {
                            binding.chipsContainer.isSelected = false
                            show(binding.chipIcon)
                            hide(binding.chipSubtitle)
                            R.drawable.icon_filter_new
                        }
                    }

                    "Sort by" -> {
                        // "Sort by" is always drawn as selected with the applied-sort icon,
                        // whatever its isSelected value.
                        binding.chipsContainer.isSelected = true
                        show(binding.chipIcon)
                        hide(binding.chipSubtitle)
                        R.drawable.icon_applied_sort
                    }

                    else -> 0
                }
                binding.chipIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.chipIcon.context, iconResId
                    )
                )
            }

            else -> {
                hide(binding.chipSubtitle)
                hide(binding.chipIcon)
                if (filterChip.isSelected) {

                    binding.chipsContainer.isSelected = true
                    show(binding.chipImage)
                } else {
                    binding.chipsContainer.isSelected = false
                    hide(binding.chipImage)
                }
            }

        }
        // The listener is replaced on each bind and captures the current filterChip, so a tap
        // reports the item now shown.
        binding.chipsContainer.setOnClickListener {
            Logger.logDebug(TAG, "holder.searchCategory clicked")
            onItemClicked(filterChip)
        }


        // Applies pending binding changes immediately rather than on the next frame, so the row is
        // measured with the current chip's data.
        binding.executePendingBindings()
        return binding
    }

}
