/*
 * Shows a list of offer tiles, one per active offer, and marks one tile as selected through a
 * position kept in the companion object, which all adapter instances share. Each bind sets edge
 * margins and a minimum width of a quarter of the screen. The holder then picks a layout from
 * offerLevel: a single brand logo, a multi-brand logo strip, or the placeholder logo. A tap logs a
 * tracker event, moves the selected position and rebinds the old and new tiles, so each redraws
 * with its selected or unselected look. A tile that binds while selected also asks the fragment to
 * scroll to its position.
 */
package com.fsn.nykaa.loyalty.presentation.ui.adapters

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.databinding.LoyaltyBrandImagesItemBinding
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel
import com.fsn.nykaa.loyalty.presentation.LoyaltyBottomSheetFragment
import com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyTargetWidgetFragmentV2
import com.fsn.nykaa.mixpanel.helper.LoyaltyMixpanelTracker
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.SlideDirection
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.percentOfScreenWidth
import com.fsn.nykaa.utils.show
import com.fsn.nykaa.utils.slideIn

class BrandImageAdapter(
    private val fragment: LoyaltyTargetWidgetFragmentV2,
    private val source: LoyaltyBottomSheetFragment.SheetSource
) : ListAdapter<LoyaltyModel.ActiveOffer, BrandImageAdapter.BrandImageViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Both checks use full equality, so an offer whose data changes counts as a different
         * item, and DiffUtil removes and re-inserts it instead of updating it in place.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LoyaltyModel.ActiveOffer>() {
            override fun areItemsTheSame(
                oldItem: LoyaltyModel.ActiveOffer,
                newItem: LoyaltyModel.ActiveOffer
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: LoyaltyModel.ActiveOffer,
                newItem: LoyaltyModel.ActiveOffer
            ): Boolean = oldItem == newItem
        }

        /**
         * Stored in the companion, so every BrandImageAdapter reads and writes this one value, and
         * it keeps its value when a new adapter is created. It starts at 0, so the first tile is
         * selected until another tile is tapped.
         */
        var selectedPosition: Int = 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BrandImageViewHolder {
        val binding = LoyaltyBrandImagesItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        // The holder gets the adapter itself so that onSelected can call notifyItemChanged for the
        // old and new selected tiles.
        return BrandImageViewHolder(binding, this, fragment, source)
    }

    override fun onBindViewHolder(
        holder: BrandImageViewHolder,
        position: Int
    ) {
        bindItem(holder, position)
    }

    /**
     * Converts dp values to pixels with the device display metrics, and toInt drops any fraction.
     * For example, 8dp at density 2.75 gives 22px.
     */
    private fun ViewGroup.MarginLayoutParams.setMarginDp(
        holder: BrandImageViewHolder,
        start: Float,
        end: Float
    ) {
        val context = holder.binding.layoutThird.context
        val resources = context.resources
        val displayMetrics = resources.displayMetrics

        this.marginStart =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, start, displayMetrics).toInt()
        this.marginEnd =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, end, displayMetrics).toInt()
    }

    // Applies start/end margins in dp to the item view
    private fun setItemMargins(holder: BrandImageViewHolder, startDp: Float, endDp: Float) {
        // The cast requires the item view's layout params to be MarginLayoutParams. Assigning them
        // back makes the view apply the new margins.
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMarginDp(holder, startDp, endDp)
        holder.itemView.layoutParams = params
    }

    private fun bindItem(holder: BrandImageViewHolder, position: Int) {
        // The first tile gets a 20dp start margin and the last gets a 20dp end margin. The tiles
        // in between get an 8dp gap at the start. With only one item, position 0 matches first, so
        // that tile gets no end margin.
        when (position) {
            0 -> setItemMargins(holder, 20f, 0f)
            itemCount - 1 -> setItemMargins(holder, 8f, 20f)
            else -> setItemMargins(holder, 8f, 0f)
        }

        // Minimum width is 25% of the screen width
        val displayMetrics = holder.binding.layoutThird.context.resources.displayMetrics
        // For a screen 1080px wide this gives 270px. The value is truncated to an int.
        val quarterScreenWidth = (displayMetrics.widthPixels * 0.25).toInt()
        holder.itemView.minimumWidth = quarterScreenWidth
        holder.itemView.requestLayout()

        // The item is bound after the margins and width are set.
        holder.bind(getItem(position))
    }

    // View holder for one offer tile
    class BrandImageViewHolder(
        val binding: LoyaltyBrandImagesItemBinding,
        private val adapter: BrandImageAdapter,
        private val fragment: LoyaltyTargetWidgetFragmentV2,
        private val source: LoyaltyBottomSheetFragment.SheetSource
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LoyaltyModel.ActiveOffer) {
            // The listener is set again on every bind, so it always holds the item currently shown
            // in this recycled view.
            binding.layoutThird.setOnClickListener {
                onItemClick(binding, this, item, it)
            }
            // This runs on every bind of the selected tile, including the rebind that a tap
            // causes, so the list scrolls to the newly selected tile.
            if (selectedPosition == absoluteAdapterPosition){
                fragment.scrollToPosition(selectedPosition)
            }
            when {
                // offerLevel must match exactly, including case. Any other value, including an
                // unknown level, shows the placeholder.
                item.offerLevel == "SINGLE_BRAND" -> bindSingleBrand(item)
                item.offerLevel == "MULTI_BRAND" -> bindMultiBrand(item)
                else -> bindPlaceholder()
            }
        }

        private fun bindMultiBrand(item: LoyaltyModel.ActiveOffer) {
            if (item.brandData.isNotEmpty()) {
                // An unselected multi-brand tile collapses to the quarter-width look. It shows the
                // parent vendor image and a count label built from the total number of brands, so
                // 6 brands formats "6" into the label.
                if (absoluteAdapterPosition != selectedPosition){
                    binding.layoutThird.background = ContextCompat.getDrawable(binding.layoutThird.context, R.drawable.bg_brand_unselected)
                    setSingleBrandWidth()
                    binding.clMultiBrandImages.hide()
                    binding.tvBrandsCount2.show()
                    ImageLoader2.getInstance().loadImage(
                        binding.ivBrandImage,
                        item.parentVendorImageUrl,
                        ImageScaleType.FitCenter
                    )
                    binding.tvBrandsCount2.text = String.format(binding.tvBrandsCount2.context.getString(R.string.text_plus_more_items_loyalty),item.brandData.size.toString())
                    return
                }
                // A selected tile with more than three brands gets the multi-brand background. A
                // tile with one to three brands gets the selected single-brand background.
                if (item.brandData.isNotEmpty() && item.brandData.size > 3) {
                    binding.layoutThird.background =
                        ContextCompat.getDrawable(
                            binding.layoutThird.context,
                            R.drawable.bg_multi_brand_selector
                        )
                } else {
                    binding.layoutThird.background =
                        ContextCompat.getDrawable(
                            binding.layoutThird.context,
                            R.drawable.bg_img_selected_single_brand
                        )
                }

                binding.ivBrandImage.show()
                binding.tvBrandsCount2.hide()
                binding.clMultiBrandImages.show()
                setMultiBrandWidth()

                ImageLoader2.getInstance().loadImage(
                    binding.ivBrandImage,
                    item.parentVendorImageUrl,
                    ImageScaleType.FitCenter
                )
                // The strip slides in over 500ms each time the selected multi-brand tile is bound.
                slideIn(binding.clMultiBrandImages, SlideDirection.RIGHT_TO_LEFT, animationDuration = 500)

                // At most four logos go into the strip. For 7 brands, the first 4 are shown and
                // the second count label gets "3". subList returns a view of brandData, not a
                // copy.
                val logoSet = if (item.brandData.size <= 4) {
                    binding.tvBrandsCount.hide()
                    item.brandData.subList(0, item.brandData.size)
                } else {
                    binding.tvBrandsCount.show()
                    binding.tvBrandsCount.text = String.format(binding.tvBrandsCount2.context.getString(R.string.text_plus_more_items_loyalty),(item.brandData.size - 4).toString())
                    item.brandData.subList(0, 4)
                }

                // Show at most four brand logos in the strip
                val adapter = ImageStripAdapter(false)
                binding.recyclerView.adapter = adapter
                // The strip receives only the imgUrl values, and any of them may be null.
                adapter.submitList(logoSet.map { it.imgUrl })

            } else {
                bindPlaceholder()
            }
        }

        private fun onItemClick(
            binding: LoyaltyBrandImagesItemBinding,
            holder: BrandImageViewHolder,
            item: LoyaltyModel.ActiveOffer,
            it: View
        ) {
            // The position reported is the holder's adapter position at the moment of the tap.
            LoyaltyMixpanelTracker.trackSchemeRailTapped(binding.layoutThird.context, holder.absoluteAdapterPosition, item, holder.source)
            holder.onSelected(holder.adapter)
        }

        /**
         * Only the first brand's logo is shown. A null logo or no brands shows the placeholder.
         */
        private fun bindSingleBrand(item: LoyaltyModel.ActiveOffer) {
            // The background depends only on selection. Single-brand tiles never expand or slide,
            // whether selected or not.
            if (absoluteAdapterPosition == selectedPosition){
                binding.layoutThird.background = ContextCompat.getDrawable(binding.layoutThird.context, R.drawable.bg_img_selected_single_brand)
            } else {
                binding.layoutThird.background = ContextCompat.getDrawable(binding.layoutThird.context, R.drawable.bg_brand_unselected)
            }
            if (item.brandData.isNotEmpty()) {
                val logo = item.brandData[0].imgUrl
                logo?.let {
                    setSingleBrandWidth()
                    binding.clMultiBrandImages.hide()
                    binding.ivBrandImage.show()
                    ImageLoader2.getInstance().loadImage(binding.ivBrandImage, it, ImageScaleType.FitCenter)
                    binding.tvBrandsCount2.hide()
                } ?: bindPlaceholder()
            } else {
                bindPlaceholder()
            }
        }

        /**
         * Used for unknown offer levels and for offers without usable brand data. It applies the
         * selection background, fixes the quarter width, hides the strip and count label, and
         * shows the superstore_logo drawable.
         */
        private fun bindPlaceholder() {
            if (absoluteAdapterPosition == selectedPosition){
                binding.layoutThird.background = ContextCompat.getDrawable(binding.layoutThird.context, R.drawable.bg_img_selected_single_brand)
            } else {
                binding.layoutThird.background = ContextCompat.getDrawable(binding.layoutThird.context, R.drawable.bg_brand_unselected)
            }
            setSingleBrandWidth()
            binding.clMultiBrandImages.hide()
            binding.ivBrandImage.setImageResource(R.drawable.superstore_logo)
            binding.tvBrandsCount2.hide()
        }

        private fun onSelected(
            adapter: BrandImageAdapter
        ) {
            Logger.logDebug("BrandImageAdapter", "Clicked on position: $absoluteAdapterPosition")
            // The old position is read before it is overwritten so that both tiles can be rebound.
            // Tapping the tile that is already selected changes nothing.
            val oldPosition = selectedPosition
            if (absoluteAdapterPosition != selectedPosition) {
                selectedPosition = absoluteAdapterPosition
                adapter.notifyItemChanged(oldPosition)
                adapter.notifyItemChanged(selectedPosition)
            }
        }

        /**
         * Sets a fixed width computed by percentOfScreenWidth for 25 and asks for a new layout.
         */
        private fun setSingleBrandWidth(){
            val layoutParams = binding.layoutThird.layoutParams
            layoutParams.width = percentOfScreenWidth(binding.layoutThird.context, 25)
            binding.layoutThird.layoutParams = layoutParams
            binding.layoutThird.requestLayout()
        }

        private fun setMultiBrandWidth(){
            // Set width to wrap_content but with a minimum width
            val layoutParams = binding.layoutThird.layoutParams
            // WRAP_CONTENT lets the tile grow to fit the logo strip. minWidth keeps it at least as
            // wide as a single-brand tile.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.layoutThird.minWidth = percentOfScreenWidth(binding.layoutThird.context, 25)
            binding.layoutThird.layoutParams = layoutParams
            binding.layoutThird.requestLayout()
        }
    }
}
