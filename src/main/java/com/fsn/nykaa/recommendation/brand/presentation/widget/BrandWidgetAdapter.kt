/*
 * Shows brand recommendations as rows in a RecyclerView and reports taps on them. ListAdapter
 * diffs each submitted list with BRAND_DIFF_CALLBACK. onCreateViewHolder inflates a row binding.
 * onBindViewHolder passes each row to bindBrand, which loads the brand image and then lets
 * BrandViewHolder.bind set the data and the click listener. A tap first calls the listener with
 * the row's current adapter position and then logs a search-box click event with the brand.
 */
package com.fsn.nykaa.recommendation.brand.presentation.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.common.data.model.BrandsModel
import com.fsn.nykaa.databinding.BrandRecommendationItemBinding
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper
import com.fsn.nykaa.recommendation.brand.presentation.BrandRecommendationListener
import com.fsn.nykaa.recommendation.brand.presentation.SearchInputSource

class BrandWidgetAdapter(
    private val brandWidgetSource: SearchInputSource,
    private val brandRecommendationCallback: BrandRecommendationListener,
) : ListAdapter<BrandsModel.Brand, RecyclerView.ViewHolder>(BRAND_DIFF_CALLBACK) {


    companion object {
        /**
         * Rows are matched by brandId, so a brand whose other fields change is redrawn in place
         * instead of being removed and re-added. Its contents are compared with equals.
         */
        private val BRAND_DIFF_CALLBACK: DiffUtil.ItemCallback<BrandsModel.Brand> =
            object : DiffUtil.ItemCallback<BrandsModel.Brand>() {
                override fun areItemsTheSame(
                    oldItem: BrandsModel.Brand,
                    newItem: BrandsModel.Brand
                ): Boolean = oldItem.brandId == newItem.brandId

                override fun areContentsTheSame(
                    oldItem: BrandsModel.Brand,
                    newItem: BrandsModel.Brand
                ): Boolean = oldItem == newItem
            }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BrandViewHolder {
        val itemFeedBackBinding = BrandRecommendationItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BrandViewHolder(itemFeedBackBinding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder only creates BrandViewHolder. Any other holder
        // type would throw ClassCastException here.
        bindBrand(holder as BrandViewHolder, position)
    }

    fun bindBrand(
        holder: BrandViewHolder,
        position: Int,
    ) {
        val brand = getItem(position)

        // Clips the image to the view's outline, so the image follows the shape of the view's
        // background.
        holder.binding.brandImage.clipToOutline = true

        // FitCenter scales the image to fit inside the view while keeping its aspect ratio.
        ImageLoader2.getInstance().loadImage(holder.binding.brandImage, brand.imageUrl, ImageScaleType.FitCenter)

        holder.bind(brand, position, brandRecommendationCallback)
    }

    class BrandViewHolder(val binding: BrandRecommendationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun onItemClick(
            brandRecommendationCallback: BrandRecommendationListener,
            position: Int,
            brand: BrandsModel.Brand,
            holder: BrandViewHolder,
            it: View?
        ) {
            brandRecommendationCallback.onBrandClicked(position, brand)
            // The event is logged only after the listener returns. It uses the row view's context
            // and passes null for the two middle arguments.
            MixPanelEventHelper.trackSearchBoxClick(
                PageLocation.SEARCH_BOX.page,
                null,
                null,
                brand,
                holder.binding.rootLayout.context
            )
        }

        fun bind(
            brand: BrandsModel.Brand,
            position: Int,
            brandRecommendationCallback: BrandRecommendationListener,
        ) {
            binding.brand = brand
            binding.position = position
            // Applies brand and position now rather than on the next frame, so a recycled row does
            // not briefly show its previous brand.
            binding.executePendingBindings()

            // The listener is set again on every bind so it captures this row's brand, not that
            // of the item the holder last showed. The position is read when the row is tapped.
            binding.rootLayout.setOnClickListener { it ->
                val currentPosition = adapterPosition
                // adapterPosition is NO_POSITION once the holder is detached from the data, for
                // example after removal, so such taps are ignored.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onItemClick(brandRecommendationCallback, currentPosition, brand, this@BrandViewHolder, it)
                }
            }
        }
    }
}
