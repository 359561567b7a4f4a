/*
 * Lists coupons as shop-more cards, each of which can offer an add action that leads to the
 * offer's product listing. The adapter diffs rows by coupon code and a set of state fields, and
 * hands each bind the coupon, its position and the single click callback it was built with.
 * Binding sets the data-binding variables, then forces the shop-more look by hiding the saving,
 * apply and applied views and writing the needed amount or the fallback delta text. When
 * viewProductsFlag is set, tapping add first calls the callback and then starts the listing screen
 * with a first-page offer-products query.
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
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.checkout_v2.models.data.CouponData
import com.fsn.nykaa.databinding.CouponCardLayoutBinding
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.model.objects.Offer
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show

class ShopMoreCouponsAdapter(
    private val onAddClickListener: () -> Unit
) : ListAdapter<CouponData, ShopMoreCouponsAdapter.ShopMoreCouponViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CouponData>() {
            override fun areItemsTheSame(oldItem: CouponData, newItem: CouponData): Boolean {
                // Rows are matched by coupon code only, so duplicate codes in one list share a
                // single identity.
                return oldItem.couponCode == newItem.couponCode
            }

            override fun areContentsTheSame(oldItem: CouponData, newItem: CouponData): Boolean {
                // Fields outside this list do not trigger a rebind on their own.
                return (oldItem.couponCode == newItem.couponCode &&
                        oldItem.viewProductsFlag == newItem.viewProductsFlag &&
                        oldItem.deltaCouponDto.deltaText == newItem.deltaCouponDto.deltaText &&
                        oldItem.discount == newItem.discount &&
                        oldItem.deltaAmount == newItem.deltaAmount &&
                        oldItem.couponStatus == newItem.couponStatus &&
                        oldItem.eligibleAmount == newItem.eligibleAmount &&
                        oldItem.couponUsedCount == newItem.couponUsedCount &&
                        oldItem.couponCategory == newItem.couponCategory &&
                        oldItem.brandPresentInCart == newItem.brandPresentInCart)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopMoreCouponViewHolder {
        return ShopMoreCouponViewHolder(
            CouponCardLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ShopMoreCouponViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position, onAddClickListener)
    }

    class ShopMoreCouponViewHolder(private val binding: CouponCardLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            private fun View.onAddClick(onAddClickListener: () -> Unit, couponData: CouponData) {
                // The callback runs before navigation and still runs when no activity is started.
                onAddClickListener()
                // The query matches the one the coupon rows build: offer from id and title,
                // offer-products type, page 1, tag coupon, passed as the FILTER_QUERY extra.
                val offer = Offer.generateOffer(couponData.couponOfferId, couponData.couponTitle)
                val filterQuery = FilterQuery(offer, FilterQuery.FilterSource.PDP).apply {
                    setQueryType(FilterQuery.FilterType.OfferProducts)
                    setPageNo(1)
                    setPageCounter(1)
                    setTag("coupon")
                }
                val extras = Bundle().apply { putParcelable("FILTER_QUERY", filterQuery) }
                if (context != null) {
                    val intent = NKUtils.getPlpIntent(context)
                    intent.putExtras(extras)
                    context.startActivity(intent)
                }
            }
        }

        fun bind(couponData: CouponData, position: Int, onAddClickListener: () -> Unit) {
            binding.apply {
                setCouponData(couponData)
                setPosition(position)
                executePendingBindings()
                // Backgrounds and visibility are set after executePendingBindings, so on every
                // bind they override the layout expressions.
                iconView.background = ContextCompat.getDrawable(iconView.context, R.drawable.ic_large_shop_more_coupon)
                discountLayout.background = ContextCompat.getDrawable(discountLayout.context, R.drawable.bg_shop_more_coupon)
                expiryView.text = couponData.couponDelta
                expiryView.show()
                tvSavingAmount.hide()
                tvApply.hide()
                tvApplied.hide()
                // A positive deltaAmount, e.g. 300, shows the shop-more string with
                // formatRupees(300.0). Zero, negative or null shows deltaCouponDto.deltaText
                // instead.
                couponData.deltaAmount?.let { amount ->
                    if (amount.toDouble() > 0) {
                        expiryView.text = expiryView.context.getString(R.string.shop_more_amount, TextStyleUtils.formatRupees(amount.toDouble()))
                    } else {
                        expiryView.text = couponData.deltaCouponDto.deltaText
                    }
                } ?: let {
                    expiryView.text = couponData.deltaCouponDto.deltaText
                }
                if (couponData.viewProductsFlag) {
                    txtAdd.show()
                    txtAdd.setOnClickListener {
                        it.onAddClick(onAddClickListener, couponData)
                    }
                } else {
                    // Hiding the view and clearing the listener stops a recycled holder from
                    // keeping the previous coupon's add action.
                    txtAdd.hide()
                    txtAdd.setOnClickListener(null)
                }
                detailsLayout.background = ContextCompat.getDrawable(detailsLayout.context, R.drawable.bg_coupon_widget_item)
            }
        }
    }
}
