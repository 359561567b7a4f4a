/*
 * Shows CartItem rows in a RecyclerView through ListAdapter, which diffs each submitted list on a
 * background thread using diffCallback and then rebinds only changed rows. onCreateViewHolder
 * inflates one OutOfStockProductBinding per holder, and onBindViewHolder fills it from the item at
 * that position.
 */
package com.fsn.nykaa.cart2.outofstock.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.databinding.OutOfStockProductBinding
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show

/**
 * Lists the cart's out-of-stock items: each row shows the product's image, name, pack size and
 * MRP. The dot between pack size and MRP shows only when there is a pack size.
 */
class OutOfStockAdapter(private val context: Context) :
    ListAdapter<CartItem, OutOfStockAdapter.OutOfStockViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows are matched by productId, and a matched row is redrawn only when one of the fields
         * the row shows differs; changes to any other CartItem field do not rebind it.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<CartItem>() {
            override fun areItemsTheSame(oldItem: CartItem, newItem: CartItem): Boolean =
                oldItem.productId == newItem.productId

            override fun areContentsTheSame(oldItem: CartItem, newItem: CartItem): Boolean =
                oldItem.productId == newItem.productId && oldItem.name == newItem.name &&
                    oldItem.packSize == newItem.packSize && oldItem.actualPrice == newItem.actualPrice &&
                    oldItem.imageUrl == newItem.imageUrl
        }
    }

    class OutOfStockViewHolder(val binding: OutOfStockProductBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutOfStockViewHolder =
        OutOfStockViewHolder(
            OutOfStockProductBinding.inflate(LayoutInflater.from(context), parent, false)
        )

    override fun onBindViewHolder(holder: OutOfStockViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        /**
         * The image is loaded without scaling into the row's image view.
         */
        ImageLoader2.getInstance().loadImage(binding.ivProductImage, item.imageUrl, ImageScaleType.None)
        /**
         * A null name shows as an empty text rather than leaving the reused row's previous name.
         */
        binding.tvProductName.text = item.name ?: ""
        /**
         * Both branches set visibility because holders are reused: without the show calls, a row
         * bound after one with no pack size would keep its size and dot hidden.
         */
        if (item.packSize.isNullOrEmpty()) {
            binding.tvItemSize.hide()
            binding.ivDotPartitioned.hide()
        } else {
            binding.tvItemSize.text = item.packSize
            binding.tvItemSize.show()
            binding.ivDotPartitioned.show()
        }
        binding.tvMrp.text = TextStyleUtils.formatRupees(item.actualPrice)
    }
}
