/*
 * Shows past loyalty earnings, one row per month, with the earning as a whole number, the month
 * text and one status section. The diff uses month as each row's identity and full equality for
 * its contents, so a month whose amount or status changes is redrawn in place. onBindViewHolder
 * calls an extension on the holder, which reads the item at that position and fills the row
 * through bindEarning.
 */
package com.fsn.nykaa.loyalty.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.databinding.LoyaltyPassEarningItemBinding
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel
import com.fsn.nykaa.utils.hide
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils

class PastEarningAdapter :
    ListAdapter<LoyaltyModel.PastEarning, PastEarningAdapter.PastEarningViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LoyaltyModel.PastEarning>() {
            // If two entries share a month, DiffUtil treats them as the same item.
            override fun areItemsTheSame(
                oldItem: LoyaltyModel.PastEarning,
                newItem: LoyaltyModel.PastEarning
            ): Boolean = oldItem.month == newItem.month

            override fun areContentsTheSame(
                oldItem: LoyaltyModel.PastEarning,
                newItem: LoyaltyModel.PastEarning
            ): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PastEarningViewHolder {
        val binding = LoyaltyPassEarningItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PastEarningViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: PastEarningViewHolder,
        position: Int
    ) {
        holder.bindItem(position)
    }

    /**
     * Being an extension on the holder lets it use the holder's binding and the adapter's getItem
     * together.
     */
    private fun PastEarningViewHolder.bindItem(position: Int) {
        bindEarning(binding, getItem(position))
    }

    private fun bindEarning(binding: LoyaltyPassEarningItemBinding, item: LoyaltyModel.PastEarning) {
        // toInt drops any fractional part, so an earning of 149.9 shows as "149".
        binding.titleText.text = item.earning.toInt().toString()
        binding.subtitleText.text = item.month

        when {
            // PENDING and CREDITED match in any case. Any other status hides both sections.
            item.status.equals("PENDING", ignoreCase = true) -> {
                binding.clLoyaltyPastEarningsCreditedBottom.hide()
                // Each branch sets both sections explicitly, because a recycled row still has the
                // visibility left by its previous item.
                NdnNgUtils.show(binding.clLoyaltyPastEarningsPendingBottom)
            }
            item.status.equals("CREDITED", ignoreCase = true) -> {
                NdnNgUtils.show(binding.clLoyaltyPastEarningsCreditedBottom)
                binding.clLoyaltyPastEarningsPendingBottom.hide()
            }
            else -> {
                binding.clLoyaltyPastEarningsCreditedBottom.hide()
                binding.clLoyaltyPastEarningsPendingBottom.hide()
            }
        }
    }


    class PastEarningViewHolder(val binding: LoyaltyPassEarningItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
