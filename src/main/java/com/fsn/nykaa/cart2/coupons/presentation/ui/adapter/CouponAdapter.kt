/*
 * Lists coupons the shopper can still apply, on the same card layout as the applied list but with
 * the unapplied icon, backgrounds, colours and an Apply action. Submitted lists are diffed by
 * coupon code. Each bind goes from onBindViewHolder through bindItem to CouponViewHolder.bind,
 * which also receives the adapter's view model and activity. The Apply tap only forwards an intent
 * to the view model. The rows change only when a new list is submitted.
 */
package com.fsn.nykaa.cart2.coupons.presentation.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.cart2.coupons.presentation.CouponIntent
import com.fsn.nykaa.cart2.coupons.presentation.CouponsViewModel
import com.fsn.nykaa.checkout_v2.models.data.CouponData
import com.fsn.nykaa.databinding.CouponCardLayoutBinding
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import kotlinx.coroutines.launch

/**
 * Card list of coupons that can still be applied. Tapping Apply on a card sends an
 * ApplyCouponIntent with isAggregatorNeeded = true to the view model's event channel.
 */
internal class CouponAdapter(
    private val viewModel: CouponsViewModel,
    private val activity: FragmentActivity
) : ListAdapter<CouponData, RecyclerView.ViewHolder>(COUPON_DIFF_CALLBACK) {
    companion object {
        /**
         * Rows are matched by coupon code and rebound only when one of the eight compared fields
         * changes. Edits to other CouponData fields do not refresh a visible card.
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
     * Passes the current entry at position, plus the view model and activity held by the adapter,
     * to the holder.
     */
    fun bindItem(holder: CouponAdapter.CouponViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position, viewModel, activity)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CouponViewHolder {
        val binding =
            CouponCardLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponViewHolder(binding)
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because this adapter has a single view type and onCreateViewHolder only
        // returns CouponViewHolder.
        bindItem(holder as CouponAdapter.CouponViewHolder, position)
    }


    internal class CouponViewHolder(private val binding: CouponCardLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun bind(
            couponData: CouponData,
            position: Int,
            couponsViewModel: CouponsViewModel,
            requireActivity: FragmentActivity
        ) {
            binding.couponData = couponData
            binding.position = position
            // Runs the binding expressions immediately, so the explicit styling that follows is
            // applied last and is not replaced by a deferred binding pass.
            binding.executePendingBindings()

            binding.iconView.background = ContextCompat.getDrawable(
                binding.iconView.context,
                R.drawable.ic_large_coupon
            )

            binding.discountLayout.background = ContextCompat.getDrawable(
                binding.discountLayout.context,
                R.drawable.bg_applicable_coupon
            )

            // Text and colour are set on every bind, so a recycled holder keeps nothing from the
            // item it showed before.
            binding.tvShopMoreContrats.text = binding.tvShopMoreContrats.context.getString(R.string.apply_and_save)
            binding.tvShopMoreContrats.setTextColor(
                ContextCompat.getColor(
                    binding.tvShopMoreContrats.context,
                    R.color.text_primary
                )
            )

            // This is the reverse of the applied list: Apply is visible and Applied is hidden.
            binding.tvApply.show()
            binding.tvApplied.hide()

            binding.txtAdd.hide()

            // A discount of 80.0 is shown as the amount formatted by TextStyleUtils.formatRupees,
            // together with the prompt text. A null or 0.0 discount hides both views.
            if (couponData.discount != null && couponData.discount != 0.0) {
                binding.tvSavingAmount.text =
                    TextStyleUtils.formatRupees(couponData.discount!!.toDouble())
                binding.tvSavingAmount.show()
                binding.tvShopMoreContrats.show()
            } else {
                binding.tvSavingAmount.hide()
                binding.tvShopMoreContrats.hide()
            }

            // This colour is set after the branch, so it is applied even when the saving text is
            // hidden.
            binding.tvSavingAmount.setTextColor(
                ContextCompat.getColor(
                    binding.tvSavingAmount.context,
                    R.color.nykaa_dist_blue_shade
                )
            )

            binding.detailsLayout.background = ContextCompat.getDrawable(
                binding.detailsLayout.context,
                R.drawable.bg_coupon_widget_item
            )


            // Each bind replaces the previous listener, so a tap sends the coupon and position
            // from the holder's latest bind. The send runs in viewModelScope because Channel.send
            // can suspend until the channel accepts the element. The coroutine is cancelled when
            // the view model is cleared. couponCode is passed empty, and the full CouponData
            // travels with the intent.
            binding.tvApply.setOnClickListener {
                couponsViewModel.viewModelScope.launch {
                    couponsViewModel.eventChannel.send(
                        CouponIntent.ApplyCouponIntent(
                            couponCode = "",
                            couponData = couponData,
                            position = position,
                            isAggregatorNeeded = true
                        )
                    )
                }
            }

        }


    }
}
