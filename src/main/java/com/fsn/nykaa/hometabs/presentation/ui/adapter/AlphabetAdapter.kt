/*
 * Shows a strip of alphabet entries in a RecyclerView and reports taps to a callback. Items are
 * plain strings that ListAdapter diffs by equality. onBindViewHolder decides whether the first
 * entry shows a letter or a top-brands icon, based on a remote-config flag. It then styles the
 * entry as selected or not by comparing its position with the mutable selectedPosition. Clicks
 * look up the item from the holder's live position and hand the letter and that position to
 * OnAlphabetClickListener.
 */
package com.fsn.nykaa.hometabs.presentation.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.databinding.BaseAlphabetBrandItemBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.superstore.R
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils

internal class AlphabetAdapter(
    private var context: Context,
    var selectedPosition: Int,
    private val alphabetClickListener: OnAlphabetClickListener
) : ListAdapter<String, AlphabetAdapter.AlphabetViewHolder>(diffCallback) {

    companion object {
        /**
         * Strings are compared by value for both checks, so identity and contents agree. Replacing
         * "A" with "B" is diffed as a removal and an insertion rather than an in-place change.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Wraps a lambda so the adapter can be given a click handler; onAlphabetSelected just forwards
     * both arguments to it.
     */
    class OnAlphabetClickListener(private val clickListener: (alphabet: String, position: Int) -> Unit) {
        fun onAlphabetSelected(alphabet: String, position: Int) = clickListener(alphabet, position)
    }

    inner class AlphabetViewHolder(
        val binding: BaseAlphabetBrandItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            // Only the text is set here; visibility and colour are handled in onBindViewHolder
            // around this call.
            binding.tvAlphabetName.text = item
        }
    }

    override fun onBindViewHolder(holder: AlphabetViewHolder, position: Int) {
        val binding = holder.binding

        // With the search widget enabled, the first entry shows the top-brands icon instead of a letter
        when {
            // The flag is only read for position 0 because of the && short-circuit; when it is
            // off, position 0 renders like any other letter.
            position == 0 && RemoteConfigHelper.reader.isEnabled("ss_brand_reco_brand_search_input_widget") -> {
                NdnNgUtils.hide(binding.tvAlphabetName)
                NdnNgUtils.show(binding.ivTopBrands)
            }

            else -> {
                NdnNgUtils.show(binding.tvAlphabetName)
                NdnNgUtils.hide(binding.ivTopBrands)
                holder.bind(getItem(position))
            }
        }

        // Both the icon and the text are restyled whichever of them is visible, so a recycled
        // holder does not keep the other state's drawable or colour. With selectedPosition 3, for
        // example, position 3 gets color_selected_alphabet and the ivSelected marker, while other
        // positions get the unselected drawable and color_001325.
        if (selectedPosition == position) {
            binding.ivTopBrands.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_top_brands)
            )
            binding.tvAlphabetName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_selected_alphabet
                )
            )
            NdnNgUtils.show(binding.ivSelected)
        } else {
            binding.ivTopBrands.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_top_brands_unselected
                )
            )
            binding.tvAlphabetName.setTextColor(ContextCompat.getColor(context, R.color.color_001325))
            NdnNgUtils.hide(binding.ivSelected)
        }
        binding.root.setOnClickListener {
            // Uses the holder's current adapter position, not the position captured at bind time.
            val currentPosition = holder.adapterPosition
            // RecyclerView reports NO_POSITION when the holder is no longer tied to an adapter
            // position, and the tap is then ignored.
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            alphabetClickListener.onAlphabetSelected(getItem(currentPosition), currentPosition)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AlphabetViewHolder {
        // With a null parent, the root's layout attributes are not resolved against the
        // RecyclerView, which gives the view its own default layout params.
        return AlphabetViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_alphabet,
                null,
                false
            )
        )
    }

}
