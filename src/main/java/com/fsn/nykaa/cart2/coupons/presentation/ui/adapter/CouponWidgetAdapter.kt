/*
 * Shows coupons as compact widget items from CouponItemBinding2. The discount is appended to the
 * title, and the title itself acts as the apply control. As in the card adapters, a ListAdapter
 * diffs submitted lists by coupon code, and onCreateViewHolder inflates one item per row.
 * onBindViewHolder passes each entry and its position through bindItem to
 * CouponWidgetViewHolder.bind. Tapping the title sends an ApplyCouponIntent with
 * isAggregatorNeeded set to true to the view model's event channel.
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
import com.fsn.nykaa.databinding.CouponItemBinding2
import com.fsn.nykaa.superstore.R
import kotlinx.coroutines.launch

internal class CouponWidgetAdapter(
    private val viewModel: CouponsViewModel,
    private val activity: FragmentActivity
) : ListAdapter<CouponData, RecyclerView.ViewHolder>(COUPON_DIFF_CALLBACK) {


    companion object {
        /**
         * Coupon code decides row identity. A visible item is redrawn only when one of the eight
         * compared fields differs between the old and new entry.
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
     * Fetches the current entry for position and hands it to the holder, together with the
     * adapter's view model and activity.
     */
    fun bindItem(holder: CouponWidgetAdapter.CouponWidgetViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position, viewModel, activity)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CouponWidgetViewHolder {
        val binding =
            CouponItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponWidgetViewHolder(binding)
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only creates CouponWidgetViewHolder.
        bindItem(holder as CouponWidgetViewHolder, position)
    }


    internal class CouponWidgetViewHolder(private val binding: CouponItemBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(couponData: CouponData, position: Int, couponsViewModel: CouponsViewModel, requireActivity: FragmentActivity) {


            binding.couponData = couponData
            binding.itemPosition = position
            // This layout takes the row index as itemPosition. Pending bindings are executed here
            // so the title text is in place before the amount is appended to it.
            binding.executePendingBindings()

            // With a discount of 200.0, the title becomes its existing text, a space, and the
            // amount formatted by TextStyleUtils.formatRupees. A null or 0.0 discount leaves the
            // title unchanged.
            if (couponData.discount != null && couponData.discount != 0.0) {
                binding.titleText.append(" " + TextStyleUtils.formatRupees(couponData.discount!!.toDouble()))
            }


            binding.actionsLayout.background = ContextCompat.getDrawable(
                binding.actionsLayout.context,
                R.drawable.bg_coupon_widget_item
            )


            // A title tap sends the intent from a viewModelScope coroutine, because the channel
            // send can suspend. The coupon and position are those captured at the latest bind, and
            // couponCode stays empty.
            binding.titleText.setOnClickListener {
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
