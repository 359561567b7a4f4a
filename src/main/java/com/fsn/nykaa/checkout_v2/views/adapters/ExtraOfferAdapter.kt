/*
 * Shows offer banners in a RecyclerView, sizing each card from its item and reporting taps through
 * the amountSelected callback. onCreateViewHolder inflates the card and attaches one click
 * listener per holder. onBindViewHolder delegates to bindExtraOffer, which sets the card width,
 * loads the image and applies the aspect ratio. Each holder keeps a copy of its inflated layout
 * params so that a recycled card can be put back to its original size.
 */
package com.fsn.nykaa.checkout_v2.views.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoader
import com.fsn.nykaa.checkout_v2.models.data.ImageBannerInterface
import com.fsn.nykaa.databinding.ImageCardBinding
import com.fsn.nykaa.superstore.R

class ExtraOfferAdapter(
    private val offerBannerList: List<ImageBannerInterface>,
    private val amountSelected: (ImageBannerInterface, Int) -> Unit
) : RecyclerView.Adapter<ExtraOfferAdapter.ExtraOfferViewHolder>() {

    class ExtraOfferViewHolder(val binding: ImageCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Copied once at creation, while the root still has the params from inflation, so that
         * later binds can undo a width that was set for another item.
         */
        val defaultLayoutParams =
            RecyclerView.LayoutParams(binding.root.layoutParams as RecyclerView.LayoutParams)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExtraOfferViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.item_extra_offer,
            parent,
            false
        ) as ImageCardBinding

        val extraOfferViewHolder = ExtraOfferViewHolder(itemView)
        extraOfferViewHolder.binding.root.setOnClickListener { onExtraOfferClicked(it, extraOfferViewHolder) }

        return extraOfferViewHolder
    }

    override fun onBindViewHolder(holder: ExtraOfferViewHolder, position: Int) {
        bindExtraOffer(holder, position)
    }

    fun bindExtraOffer(holder: ExtraOfferViewHolder, position: Int) {
        val item = offerBannerList[holder.adapterPosition]

        var imageLayoutParams: RecyclerView.LayoutParams

        // widthPercentage is a share of the screen width
        if (item.widthPercentage > 0) {
            // For example, on a 1080 px wide screen with widthPercentage 40, the card is 432 px
            // wide; the left margin of 20 is also in pixels.
            val imageWidth =
                (Resources.getSystem().displayMetrics.widthPixels * item.widthPercentage / 100).toInt()
            imageLayoutParams = RecyclerView.LayoutParams(
                imageWidth,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            imageLayoutParams.setMargins(20, 0, 0, 0)
            holder.binding.root.layoutParams = imageLayoutParams
        } else {
            holder.binding.root.layoutParams = RecyclerView.LayoutParams(holder.defaultLayoutParams)
        }

        ImageLoader.getInstance().loadImage(holder.binding.categoryImage, item.imageUrl)

        // Clones the container's current constraints, changes only the image's dimension ratio to
        // aspectRatio as a string, then writes them back to the container.
        val constraintSet = ConstraintSet().apply {
            this.clone(holder.binding.imageContainer)
            this.setDimensionRatio(holder.binding.categoryImage.id, item.aspectRatio.toString())
        }
        constraintSet.applyTo(holder.binding.imageContainer)
        holder.binding.categoryImage.scaleType = ImageView.ScaleType.FIT_XY
    }

    override fun getItemCount(): Int {
        return offerBannerList.size
    }

    /**
     * Reads the adapter position at tap time, so the listener that was set once per holder
     * resolves the item shown now. Taps on items with no redirectionLink are ignored.
     */
    private fun onExtraOfferClicked(view: View, holder: ExtraOfferViewHolder) {
        val item = offerBannerList[holder.adapterPosition]
        if (item.redirectionLink.isNullOrEmpty()) return
        amountSelected.invoke(
            offerBannerList[holder.adapterPosition],
            holder.adapterPosition
        )
    }
}
