/*
 * Shows coupon rows in a RecyclerView, each with a title that either shows a formatted "shop more"
 * rupee amount or the coupon's fallback text. The data flow runs from submitList through
 * diffCallback, which works out which rows changed, then to onCreateViewHolder, onBindViewHolder,
 * bindCoupon and finally CouponViewHolder.bind. When a coupon allows viewing products, tapping its
 * title opens a product listing filtered to that coupon's offer. The constructor's callback is
 * passed down through bind to openCouponProducts and runs after each such tap.
 */
package com.fsn.nykaa.cart2.coupons.presentation.ui.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.checkout_v2.models.data.CouponData
import com.fsn.nykaa.databinding.CouponItemBinding2
import com.fsn.nykaa.model.objects.Offer
import com.fsn.nykaa.superstore.R

class CouponAdapter2(
    private val onAddClickListener: (() -> Unit),
) : ListAdapter<CouponData, CouponAdapter2.CouponViewHolder>(diffCallback) {

    /**
     * Holds one inflated coupon row, and is rebound for every coupon it is recycled into.
     */
    class CouponViewHolder(
        private val binding: CouponItemBinding2,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            couponData: CouponData, position: Int, onAddClickListener: () -> Unit,
        ) {
            binding.couponData = couponData
            binding.itemPosition = position
            // Runs the pending layout expressions now rather than on the next frame, so they are
            // applied before the title text and listener are set by hand below.
            binding.executePendingBindings()
            // Only a positive deltaAmount shows the shop-more text; for example, 250 is passed as
            // 250.0 to formatRupees and into shop_more_amount. Zero, negative or null fall back to
            // deltaCouponDto.deltaText.
            if (couponData.deltaAmount != null) {
                if (couponData.deltaAmount.toDouble() > 0) {
                    val formattedString =
                        TextStyleUtils.formatRupees(couponData.deltaAmount.toDouble())
                    binding.titleText.text = binding.titleText.context.getString(R.string.shop_more_amount, formattedString)
                } else {
                    binding.titleText.text = couponData.deltaCouponDto.deltaText
                }
            } else {
                binding.titleText.text = couponData.deltaCouponDto.deltaText
            }

            if (couponData.viewProductsFlag) {
                binding.titleText.setOnClickListener { view ->
                    openCouponProducts(couponData, onAddClickListener, view)
                }
            } else {
                // Holders are recycled, so a row last bound to a coupon with viewProductsFlag true
                // would otherwise keep that coupon's listener.
                binding.titleText.setOnClickListener(null)
                // A View's setOnClickListener marks it clickable even when given null, so the flag
                // has to be cleared after that call.
                binding.titleText.isClickable = false
            }

            // Reset on every bind so a recycled row never carries over a background set elsewhere.
            binding.actionsLayout.background = ContextCompat.getDrawable(
                binding.actionsLayout.context, R.drawable.bg_coupon_widget_item
            )
        }

        private fun openCouponProducts(
            couponData: CouponData, onAddClickListener: () -> Unit, view: View,
        ) {
            val context = view.context
            val offer = Offer.generateOffer(couponData.couponOfferId, couponData.couponTitle)
            // The listing opens on page 1 with the offer-products query type and the "coupon" tag,
            // passed under the "FILTER_QUERY" extra.
            val filterQuery = FilterQuery(offer, FilterQuery.FilterSource.PDP)
            filterQuery.queryType = FilterQuery.FilterType.OfferProducts
            filterQuery.setPageNo(1)
            filterQuery.setPageCounter(1)
            filterQuery.tag = "coupon"
            val extras = Bundle()
            extras.putParcelable("FILTER_QUERY", filterQuery)
            context?.let {
                val intent = NKUtils.getPlpIntent(it)
                intent.putExtras(extras)
                it.startActivity(intent)
            }
            // Called even when no context was found and no activity was started.
            onAddClickListener()
        }

    }

    fun bindCoupon(
        holder: CouponViewHolder, position: Int,
    ) {
        // Reads from the list most recently handed to the ListAdapter.
        val item = getItem(position)
        holder.bind(item, position, onAddClickListener)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<CouponData>() {
            override fun areItemsTheSame(oldItem: CouponData, newItem: CouponData): Boolean {
                // Rows are matched by coupon code alone, so two coupons with the same code count
                // as one item moving or changing.
                return oldItem.couponCode == newItem.couponCode
            }

            override fun areContentsTheSame(oldItem: CouponData, newItem: CouponData): Boolean {
                // Only these fields trigger a rebind; a change in any other field, such as
                // couponTitle or couponOfferId, leaves the row as drawn.
                return oldItem.couponCode == newItem.couponCode &&
                        oldItem.viewProductsFlag == newItem.viewProductsFlag &&
                        oldItem.deltaCouponDto == newItem.deltaCouponDto &&
                        oldItem.discount == newItem.discount &&
                        oldItem.deltaAmount == newItem.deltaAmount &&
                        oldItem.couponStatus == newItem.couponStatus &&
                        oldItem.eligibleAmount == newItem.eligibleAmount &&
                        oldItem.couponUsedCount == newItem.couponUsedCount &&
                        oldItem.couponCategory == newItem.couponCategory &&
                        oldItem.brandPresentInCart == newItem.brandPresentInCart
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val binding =
            CouponItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        bindCoupon(holder, position)
    }
}
