/*
 * Renders a list of Offer entries as rows inflated from the item_best_cart_coupons_offer layout
 * through IconTextBinding. The row count is the size of the coupons list passed in, and each bind
 * reads one Offer by its position. How a row is filled depends only on the CouponDisplayMode given
 * at construction, which is the same for every row.
 */
package com.fsn.nykaa.plp2.presentation.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.bestprice.data.api.model.Offer
import com.fsn.nykaa.databinding.IconTextBinding
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.view.OfferSelectionListener
import com.fsn.nykaa.superstore.R

class CouponOffersAdapter(
    private val context: Context,
    private val product: Product,
    private val coupons: ArrayList<Offer>,
    val type: CouponDisplayMode,
    private val callback: OfferSelectionListener
) : RecyclerView.Adapter<CouponOffersAdapter.CouponViewHolder>() {

    /**
     * The mode is chosen once per adapter and read in bindCoupon for every row, so one list cannot
     * mix modes.
     */
    enum class CouponDisplayMode {
        VIEW_CART,
        VIEW_TS,
        VIEW_BRAND
    }

    override fun getItemCount(): Int = coupons.size


    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        holder.bindCoupon(coupons[position])
    }


    /**
     * attachToRoot is false because RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val binding = DataBindingUtil.inflate<IconTextBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_best_cart_coupons_offer,
            parent,
            false,
        )
        return CouponViewHolder(binding)
    }

    inner class CouponViewHolder(private val binding: IconTextBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindCoupon(item: Offer) {
            when (type) {
                // Cart mode shows the offer description as the title and the coupon code as the
                // subtitle, restyles the subtitle and sets the cart offers icon.
                CouponDisplayMode.VIEW_CART -> {
                    binding.apply {
                        titleText.text = item.description
                        // couponDetails may be null, and the safe call then sets a null text
                        // instead of throwing.
                        subtitleText.text = item.couponDetails?.couponCode
                        subtitleText.setTextColor(resolveColor(context = binding.root.context, R.color.color_plp_price))
                        applyTextAppearance(context = binding.root.context, subtitleText, R.style.titleXSmall)
                        icon.setImageResource(R.drawable.ic_plp_cart_offers)
                    }
                }

                CouponDisplayMode.VIEW_TS -> {

                }

                CouponDisplayMode.VIEW_BRAND -> {

                }
            }
        }

        /**
         * Returns a resolved color value, which is what setTextColor expects rather than a
         * resource id.
         */
        fun resolveColor(context: Context, color: Int): Int {
            return context.getColor(color)
        }

        fun applyTextAppearance(context: Context, textView: TextView, style: Int) {
            textView.setTextAppearance(style)
        }
    }

}
