/*
 * Renders coupons as RecyclerView rows and turns taps on a row's title into coupon actions. The
 * adapter diffs rows by coupon code and a set of state fields, and on each bind passes the row's
 * position, data, the coupon view model and a refresh callback to the view holder. The holder
 * picks a look from couponCategory. Category 0 shows the applied state, and 1 shows the apply
 * state, whose tap sends an apply intent on the view model's event channel. Other values show
 * couponDelta, or, when viewProductsFlag is set, the shop-more state, whose tap opens an offer
 * product listing and then refreshes the cart and coupon UI.
 */
package com.fsn.nykaa.cart2.coupons.presentation.ui.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.cart2.coupons.presentation.CouponIntent
import com.fsn.nykaa.cart2.coupons.presentation.CouponsViewModel
import com.fsn.nykaa.cart2.main.presentation.CartRefreshListener
import com.fsn.nykaa.checkout_v2.models.data.CouponData
import com.fsn.nykaa.databinding.CouponItemBinding2
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.imageloader.ImageLoaderFactory
import com.fsn.nykaa.model.objects.Offer
import com.fsn.nykaa.superstore.R
import kotlinx.coroutines.launch

/**
 * The two callbacks reach the holders in different ways: cartUpdateCallback is fixed into each
 * holder at creation, while refreshCouponsUi is handed over again on every bind.
 */
class CouponsAdapter2(
    private val couponsViewModel: CouponsViewModel,
    private val cartUpdateCallback: CartRefreshListener,
    private val refreshCouponsUi: () -> Unit
) : ListAdapter<CouponData, CouponsAdapter2.CouponViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CouponData>() {
            override fun areItemsTheSame(oldItem: CouponData, newItem: CouponData): Boolean {
                // Identity is the coupon code alone, so two entries sharing a code are treated as
                // the same row, and any other change is left to areContentsTheSame.
                return oldItem.couponCode == newItem.couponCode
            }

            // deltaCouponDto is compared whole through its equals, while couponDelta and
            // couponTitle are not compared at all, so a change limited to those two gives no
            // rebind.
            override fun areContentsTheSame(oldItem: CouponData, newItem: CouponData): Boolean {
                // These fields decide a rebind.
                return (oldItem.couponCode == newItem.couponCode &&
                        oldItem.viewProductsFlag == newItem.viewProductsFlag &&
                        oldItem.deltaCouponDto == newItem.deltaCouponDto &&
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val binding = CouponItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        // The cart callback is fixed per holder; the view model and refresh lambda are supplied
        // per bind instead.
        return CouponViewHolder(binding, cartUpdateCallback)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(position, item, couponsViewModel, refreshCouponsUi)
    }

    /**
     * ViewHolder for Coupon item
     */
    class CouponViewHolder(
        private val binding: CouponItemBinding2,
        private val cartUpdateCallback: CartRefreshListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Captured at construction, before any bind changes the title, so later binds can restore
         * the colour and icons left behind by a recycled row's earlier state.
         */
        private val defaultTitleColors = binding.titleText.textColors
        private val defaultTitleDrawables = binding.titleText.compoundDrawablesRelative

        companion object {
            /**
             * Launched in viewModelScope, so the send is tied to the view model's lifetime rather
             * than to the row view; the adapter position travels with the coupon in the intent.
             */
            private fun View.launchApplyCoupon(couponsViewModel: CouponsViewModel, couponData: CouponData, position: Int) {
                couponsViewModel.run {
                    viewModelScope.launch {
                        eventChannel.send(CouponIntent.ApplyCouponIntent("", couponData, position, true))
                    }
                }
            }

            private fun View.onAppliedClick() {
            }

            private fun View.onViewProductsClick(
                couponData: CouponData,
                holder: CouponViewHolder,
                refreshCouponsUi: () -> Unit
            ) {
                // The offer is rebuilt from the coupon's offer id and title and wrapped in a
                // first-page offer-products query tagged coupon, which reaches the listing screen
                // as the FILTER_QUERY parcelable extra.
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
                // Both callbacks run after the navigation attempt, and they run even when no
                // activity was started.
                holder.cartUpdateCallback.onCartRefresh()
                refreshCouponsUi()
            }
        }

        fun bind(
            position: Int,
            couponData: CouponData,
            couponsViewModel: CouponsViewModel,
            refreshCouponsUi: () -> Unit
        ) {
            // Data-binding variables are set and flushed first, so the explicit view changes below
            // override whatever the layout expressions produced.
            binding.apply {
                itemPosition = position
                viewModel = couponsViewModel
                setCouponData(couponData)
                executePendingBindings()
                // Category 0 goes straight to the applied state, which sets its own icon, colour,
                // drawables and background, so it skips the reset below.
                if (couponData.couponCategory == 0) {
                    bindCategoryState(2, couponData, position, couponsViewModel, refreshCouponsUi)
                } else {
                    // Resets the row to the base look before any other state, restoring icon,
                    // background, title colour and drawables, and dropping any click listener a
                    // recycled holder may still carry.
                    iconImage.setImageDrawable(ContextCompat.getDrawable(iconImage.context, R.drawable.icon_offer))
                    actionsLayout.background = ContextCompat.getDrawable(actionsLayout.context, R.drawable.bg_coupon_widget_item)
                    titleText.setTextColor(defaultTitleColors)
                    titleText.setCompoundDrawablesRelative(defaultTitleDrawables[0], defaultTitleDrawables[1], defaultTitleDrawables[2], defaultTitleDrawables[3])
                    titleText.setOnClickListener(null)
                    bindCategoryState(0, couponData, position, couponsViewModel, refreshCouponsUi)
                    // Category 1 gets the apply state; any other non-zero category shows
                    // couponDelta, which is replaced by the shop-more text only when
                    // viewProductsFlag is set.
                    if (couponData.couponCategory == 1) {
                        bindCategoryState(1, couponData, position, couponsViewModel, refreshCouponsUi)
                    } else {
                        titleText.text = couponData.couponDelta
                        if (couponData.viewProductsFlag) {
                            bindCategoryState(3, couponData, position, couponsViewModel, refreshCouponsUi)
                        }
                    }
                }
            }
        }

        // 1: apply, 2: applied, 3: similar offers; any other value leaves the item unchanged
        private fun bindCategoryState(
            couponCategory: Int,
            couponData: CouponData,
            position: Int,
            couponsViewModel: CouponsViewModel,
            refreshCouponsUi: () -> Unit
        ) {
            binding.apply {
                when (couponCategory) {
                    1 -> {
                        // Example: a discount of 150.0 makes the title apply_and_save followed by
                        // a space and formatRupees(150.0); a null or 0.0 discount keeps the title
                        // text set by data binding.
                        couponData.discount?.let {
                            if (it != 0.0) {
                                titleText.apply {
                                    text = context.getString(R.string.apply_and_save)
                                    append(" ${TextStyleUtils.formatRupees(it.toDouble())}")
                                }
                            }
                        }
                        titleText.apply {
                            setTextColor(ContextCompat.getColor(context, R.color.nykaa_dist_shade))
                            actionsLayout.background = ContextCompat.getDrawable(actionsLayout.context, R.drawable.bg_coupon_widget_item)
                            // The tap only sends the coupon and its position through
                            // launchApplyCoupon; nothing on the row changes here, so the applied
                            // look depends on a later bind.
                            setOnClickListener { launchApplyCoupon(couponsViewModel, couponData, position) }
                        }
                    }
                    2 -> {
                        titleText.apply {
                            text = context.getString(R.string.congrats_coupon_applied)
                            // The applied icon is loaded through the image loader rather than
                            // setImageDrawable. The compound drawables are cleared here, and the
                            // reset in bind puts them back when the holder is reused for another
                            // category.
                            ImageLoaderFactory.getImageLoader(iconImage.context).load(R.drawable.icon_applied_offer).into(iconImage)
                            setTextColor(ContextCompat.getColor(context, R.color.positive_green))
                            setCompoundDrawables(null, null, null, null)
                        }
                        // Example: a code SAVE10 gives a description of SAVE10, a space and the
                        // applied string.
                        descriptionText.text = couponData.couponCode + " " + descriptionText.context.getString(R.string.applied)
                        actionsLayout.background = ContextCompat.getDrawable(actionsLayout.context, R.drawable.bg_coupon_widget_item_applied_v2)
                        titleText.setOnClickListener { it.onAppliedClick() }
                    }
                    3 -> {
                        // A positive deltaAmount, e.g. 200, shows the shop-more string with
                        // formatRupees(200.0). Zero, negative or null falls back to
                        // deltaCouponDto.deltaText.
                        couponData.deltaAmount?.let { amount ->
                            if (amount.toDouble() > 0) {
                                titleText.text = titleText.context.getString(R.string.shop_more_amount, TextStyleUtils.formatRupees(amount.toDouble()))
                            } else {
                                titleText.text = couponData.deltaCouponDto.deltaText
                            }
                        } ?: let {
                            titleText.text = couponData.deltaCouponDto.deltaText
                        }
                        titleText.setTextColor(ContextCompat.getColor(titleText.context, R.color.nykaa_dist_shade))
                        if (couponData.viewProductsFlag) {
                            // Without the flag the title keeps the listener that was cleared in
                            // bind, so the text shows but a tap does nothing.
                            titleText.setOnClickListener { it.onViewProductsClick(couponData, this@CouponViewHolder, refreshCouponsUi) }
                        }
                    }
                }
            }
        }
    }
}
