/*
 * Shows coupons that are already applied as cards, reusing the card layout of the
 * applicable-coupon list but styled as applied. A ListAdapter diffs each submitted list by coupon
 * code. onCreateViewHolder inflates one card per row, and onBindViewHolder goes through bindItem
 * to bindApplied. bindApplied first runs the layout's data binding, then sets the icon, texts,
 * visibility and background. No click listener is attached.
 */
package com.fsn.nykaa.cart2.coupons.presentation.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.checkout_v2.models.data.CouponData
import com.fsn.nykaa.databinding.CouponCardLayoutBinding
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show

internal class AppliedCouponAdapter : ListAdapter<CouponData, RecyclerView.ViewHolder>(
    COUPON_DIFF_CALLBACK
) {
    companion object {
        /**
         * Two entries count as the same row when their coupon codes match. That row is rebound
         * only if one of the eight listed fields differs, so a change to any other CouponData
         * field leaves the card as drawn.
         */
        private val COUPON_DIFF_CALLBACK = object : DiffUtil.ItemCallback<CouponData>() {
            override fun areContentsTheSame(
                oldItem: CouponData,
                newItem: CouponData
            ): Boolean {
                // Compare content-sensitive fields to detect actual changes
                return oldItem.couponCode == newItem.couponCode &&
                        oldItem.discount == newItem.discount &&
                        oldItem.deltaAmount == newItem.deltaAmount &&
                        oldItem.couponStatus == newItem.couponStatus &&
                        oldItem.eligibleAmount == newItem.eligibleAmount &&
                        oldItem.couponUsedCount == newItem.couponUsedCount &&
                        oldItem.couponCategory == newItem.couponCategory &&
                        oldItem.brandPresentInCart == newItem.brandPresentInCart
            }

            override fun areItemsTheSame(
                oldItem: CouponData,
                newItem: CouponData
            ): Boolean {
                return oldItem.couponCode == newItem.couponCode
            }
        }
    }

    /**
     * Reads the entry at position from the current list and passes it, with the same position, to
     * the holder.
     */
    fun bindItem(holder: AppliedCouponViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindApplied(item, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AppliedCouponViewHolder {
        val binding =
            CouponCardLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppliedCouponViewHolder(binding)
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever returns AppliedCouponViewHolder.
        bindItem(holder as AppliedCouponViewHolder, position)
    }


    internal class AppliedCouponViewHolder(private val binding: CouponCardLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun bindApplied(couponData: CouponData, position: Int) {

            binding.couponData = couponData
            binding.position = position
            // Applies the layout's binding expressions now, before the manual view changes below,
            // so a later pending binding pass cannot overwrite them.
            binding.executePendingBindings()

            binding.iconView.background = ContextCompat.getDrawable(
                binding.iconView.context,
                R.drawable.ic_large_coupon_applied
            )

            binding.tvShopMoreContrats.text =
                binding.tvShopMoreContrats.context.getString(R.string.congrats_you_are_saving)

            // Holders are recycled, so every bind sets each toggled view explicitly instead of
            // relying on its inflated state.
            binding.tvApply.hide()
            binding.tvApplied.show()

            binding.txtAdd.hide()

            // For a discount of 150.0, the amount is formatted by TextStyleUtils.formatRupees and
            // both savings views appear. A null or 0.0 discount hides both.
            if (couponData.discount != null && couponData.discount != 0.0) {
                binding.tvSavingAmount.text = TextStyleUtils.formatRupees(couponData.discount!!.toDouble())
                binding.tvSavingAmount.show()
                binding.tvShopMoreContrats.show()
            } else {
                binding.tvSavingAmount.hide()
                binding.tvShopMoreContrats.hide()
            }

            binding.detailsLayout.background = ContextCompat.getDrawable(
                binding.detailsLayout.context,
                R.drawable.bg_coupon_widget_item_applied
            )

        }


    }

}
