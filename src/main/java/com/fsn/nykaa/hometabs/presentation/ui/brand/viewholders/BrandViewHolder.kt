/*
 * Renders one brand tile and forwards taps on it. A remote-config flag decides whether a
 * profit-margin label is shown. The tile's image URL decides between loading the logo and showing
 * the brand name as text. The click listener sends the brand, listener and position captured at
 * bind time through onTileClick to the lambda supplied by the adapter.
 */
package com.fsn.nykaa.hometabs.presentation.ui.brand.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.databinding.ItemBrandTileBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.hometabs.data.model.BrandMenuResponse
import com.fsn.nykaa.hometabs.presentation.BrandSelectionListener
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show

class BrandViewHolder(
    private val binding: ItemBrandTileBinding,
    private val onItemClicked: (
        BrandMenuResponse.Brand,
        BrandSelectionListener,
        Int
    ) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val logTag = BrandViewHolder::class.java.simpleName
    }


    private fun onTileClick(
        brandTile: BrandMenuResponse.Brand,
        brandTabCallback: BrandSelectionListener,
        position: Int,
        it: View
    ) {
        Logger.logDebug(logTag, "holder.clBrandTile clicked")
        // Only the lambda handles the tap.
        onItemClicked.invoke(brandTile, brandTabCallback, position)
    }

    fun bind(
        brandTile: BrandMenuResponse.Brand,
        callback: BrandSelectionListener,
        position: Int
    ) = binding.apply {

        // When the flag is off, only the container is hidden. Child views shown by an earlier bind
        // stay visible inside a hidden parent.
        if (RemoteConfigHelper.isEnabled("ss_brand_tile_profit_margin")) {
            clProfitMargin.show()
            tvProfitMargin.show()
            tvUpToMargin.show()
            // The profit margin is filled into the format string, so a value of 20 shows as that
            // string with 20 in it.
            tvUpToMargin.text = tvUpToMargin.context.resources.getString(
                R.string.home_tabs_brand_upto_margin,
                brandTile.profitMargin
            )
        } else {
            clProfitMargin.hide()
        }

        // Tiles with this image show the brand name as text instead
        if (brandTile.image == "https://images-static.shop.example/media/Frame1000003017.svg") {
            ivBrandImage.hide()
            tvBrandName.show()
            tvBrandName.text = brandTile.name
        } else {
            ivBrandImage.show()
            tvBrandName.hide()
            // Clips the image to the outline of its view, for example rounded background corners.
            ivBrandImage.clipToOutline = true
            ImageLoader2.getInstance().loadImage(
                ivBrandImage, brandTile.image, ImageScaleType.FitCenter
            )
        }
        // The listener is replaced on every bind, so a recycled tile reports the brand and
        // position from its latest bind.
        clBrandTile.setOnClickListener { onTileClick(brandTile, callback, position, it) }

        // Applies pending data-binding changes at once, so the tile is correct before it is next
        // drawn.
        executePendingBindings()
    }
}
