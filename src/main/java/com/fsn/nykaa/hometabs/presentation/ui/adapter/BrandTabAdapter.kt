/*
 * Renders a sectioned brand list in which each SectionedBrand row is a letter header, a top-brands
 * block or a brand name, chosen by its HomeTabMode type. getItemViewType maps the row's type to
 * that mode's value, and onCreateViewHolder maps the value back to one of three holders built
 * through their Factory companions. onBindViewHolder then dispatches on the holder's class. Only
 * brand rows react to taps, forwarding the bound position and brand to BrandSelectionListener.
 */
package com.fsn.nykaa.hometabs.presentation.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.databinding.BrandNameItemBinding
import com.fsn.nykaa.databinding.ItemSectionTitleBinding
import com.fsn.nykaa.databinding.TopBrandsItemBinding
import com.fsn.nykaa.hometabs.domain.model.SectionedBrand
import com.fsn.nykaa.hometabs.presentation.BrandSelectionListener
import com.fsn.nykaa.hometabs.presentation.HomeTabMode

internal class BrandTabAdapter(private val brandTabCallback: BrandSelectionListener, private var context: Context) :
    ListAdapter<SectionedBrand, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Both checks use SectionedBrand's equals, so identity and contents agree; an edit that
         * changes equality is diffed as a removal plus an insertion, not an in-place change.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SectionedBrand>() {
            override fun areItemsTheSame(oldItem: SectionedBrand, newItem: SectionedBrand): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: SectionedBrand, newItem: SectionedBrand): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any type other than the two named modes, including BrandsList itself, falls back to
        // BrandsList's value, so onCreateViewHolder builds a BrandViewHolder for it.
        return when (this.getItem(position).type) {
            HomeTabMode.AlphabeticSearch -> HomeTabMode.AlphabeticSearch.value
            HomeTabMode.BrandsRecommendation -> HomeTabMode.BrandsRecommendation.value
            else -> HomeTabMode.BrandsList.value
        }

    }


    class BrandViewHolder private constructor(private val binding: BrandNameItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object Factory {
            /**
             * Inflates against the parent without attaching, so the item's layout params are
             * resolved while RecyclerView attaches the view itself.
             */
            fun create(parent: ViewGroup): BrandViewHolder {
                val binding = BrandNameItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return BrandViewHolder(binding)
            }
        }

        fun bind(
            position: Int,
            sectionedBrand: SectionedBrand,
            brandTabCallback: BrandSelectionListener
        ) {
            // A row with no brand shows null text, which TextView renders as empty, and a tap on
            // it does nothing.
            binding.brandName.text = sectionedBrand.brand?.name
            // The position passed on is the one given at bind time; it is not re-read when the tap
            // happens.
            binding.root.setOnClickListener { sectionedBrand.brand?.let { brandTabCallback.onBrandSelected(position, it) } }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class, which onCreateViewHolder chose from the view type; a holder
        // of any other class is left unbound.
        when (holder) {
            is AlphabeticSearchViewHolder -> holder.bind(getItem(position))
            is BrandViewHolder -> holder.bind(position, getItem(position), brandTabCallback)
            is BrandsRecommendationViewHolder -> holder.bind()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This is the inverse of getItemViewType: a row of type AlphabeticSearch yields its value
        // and gets a header holder, and any unmatched value gets a brand-name holder.
        return if (viewType == HomeTabMode.AlphabeticSearch.value)
            AlphabeticSearchViewHolder.create(parent)
        else if (viewType == HomeTabMode.BrandsRecommendation.value)
            BrandsRecommendationViewHolder.create(parent)
        else
            BrandViewHolder.create(parent)

    }

    class AlphabeticSearchViewHolder private constructor(private val binding: ItemSectionTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object Factory {
            fun create(parent: ViewGroup): AlphabeticSearchViewHolder {
                val binding = ItemSectionTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return AlphabeticSearchViewHolder(binding)
            }
        }

        fun bind(sectionedBrand: SectionedBrand) {
            // Only the header's text is read; a null alphabeticHeader leaves the title empty.
            binding.sectionTitle.text = sectionedBrand.alphabeticHeader?.text
        }
    }

    class BrandsRecommendationViewHolder private constructor(private val binding: TopBrandsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object Factory {
            fun create(parent: ViewGroup): BrandsRecommendationViewHolder {
                val binding = TopBrandsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return BrandsRecommendationViewHolder(binding)
            }
        }

        /**
         * Nothing is bound, so the top-brands block shows its inflated layout and takes no data
         * from its SectionedBrand.
         */
        fun bind() {

        }

    }

}
