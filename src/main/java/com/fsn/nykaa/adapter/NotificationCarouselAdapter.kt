/*
 * Shows notification carousel items through a RecyclerView list adapter and reports taps by
 * adapter position to the supplied callback. The carousel type decides the item layout once per
 * holder: "image_data" hides the product name and gives the image a fixed size, while any other
 * type only forces the image visible. ListAdapter diffs submitted lists with DIFF_CALLBACK, so an
 * item rebinds only when its id, name or image URL changes.
 */
package com.fsn.nykaa.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoader
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.model.NotificationCarousel
import com.fsn.nykaa.superstore.R

class NotificationCarouselAdapter(
    private val clickHandler: (Int) -> Unit,
    private val carouselType: String
) :
    ListAdapter<NotificationCarousel, NotificationCarouselAdapter.CarouselViewHolder>
        (DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NotificationCarousel>() {
            override fun areItemsTheSame(
                oldItem: NotificationCarousel,
                newItem: NotificationCarousel
            ): Boolean {
                // Every position is treated as the same item; changes are detected by id, name and image in areContentsTheSame.
                return true
            }

            // id, prodName and imageUrl are compared, so a change to any of them triggers a
            // rebind.
            override fun areContentsTheSame(
                oldItem: NotificationCarousel,
                newItem: NotificationCarousel
            ): Boolean {
                return oldItem?.id == newItem?.id &&
                    oldItem?.prodName == newItem?.prodName &&
                    oldItem?.imageUrl == newItem?.imageUrl
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {

        val carouselViewHolder = CarouselViewHolder(parent)

        // The listener is attached once per holder and reads the position at click time, so
        // recycled holders report the item they currently show.
        carouselViewHolder.itemView.setOnClickListener {
            onItemClicked(carouselViewHolder, it)
        }

        // Matched ignoring case, so "IMAGE_DATA" also selects the image-only layout.
        if (carouselType.equals("image_data", true)) {
            carouselViewHolder.itemView.findViewById<TextView>(R.id.tv_prod_name).visibility =
                View.GONE

            val imageView =
                carouselViewHolder.itemView.findViewById<AppCompatImageView>(R.id.iv_prod_image)

            imageView.layoutParams = createImageLayoutParams(parent.context)
        } else {
            carouselViewHolder.itemView.findViewById<AppCompatImageView>(R.id.iv_prod_image).visibility =
                View.VISIBLE
        }

        return carouselViewHolder
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    private fun onItemClicked(holder: CarouselViewHolder, view: View?) {
        // adapterPosition can be RecyclerView.NO_POSITION (-1) if the holder was removed before
        // the click is handled; the callback receives it unchanged.
        clickHandler(holder.adapterPosition)
    }


    private fun createImageLayoutParams(context: Context): FrameLayout.LayoutParams {
        // Width is the screen width minus 94 dp of pager margin and height is 200 dp; on a 1080 px
        // screen at 3 px per dp that gives 798 by 600 px.
        val totalViewPagerMargin = NKUtils.dpToPx(context, 47 + 47).toInt()
        val screenWidth = NKUtils.getScreenWidth(context)
        val itemWidth = screenWidth - totalViewPagerMargin
        val itemHeight = NKUtils.dpToPx(context, 200).toInt()
        return FrameLayout.LayoutParams(itemWidth, itemHeight)
    }

    inner class CarouselViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.notification_carousel_item, parent, false)
        ) {
        fun bind(carousel: NotificationCarousel) {
            // The name is set even when the image_data layout has hidden its view.
            itemView.findViewById<TextView>(R.id.tv_prod_name).text = carousel.prodName
            ImageLoader.getInstance().loadImage(
                itemView.findViewById<AppCompatImageView>(R.id.iv_prod_image),
                carousel.imageUrl ?: "",
                R.drawable.image_placeholder,
                R.drawable.image_placeholder, Bitmap.CompressFormat.WEBP,
                50, ImageScaleType.None
            )
        }


    }
}
