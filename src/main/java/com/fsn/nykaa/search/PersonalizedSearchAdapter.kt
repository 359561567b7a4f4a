/*
 * A RecyclerView adapter for the personalized search screen that shows up to three kinds of rows:
 * recent searches, top brands and top categories. Each row's PersonalizedSearch type picks a view
 * type number, and onCreateViewHolder turns that number into a matching holder. Brand and category
 * rows share one two-row chip layout whose label fades as the chips scroll. The recent-search row
 * nests a horizontal RecentSearchAdapter. Taps are passed to the click lambdas given to the
 * constructor.
 */
package com.fsn.nykaa.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.ImageLoader
import com.fsn.nykaa.api.search.SearchSuggestionOption
import com.fsn.nykaa.databinding.ButtonListBinding
import com.fsn.nykaa.databinding.HorizontalFilterBinding
import com.fsn.nykaa.model.objects.Brand
import com.fsn.nykaa.model.objects.Category
import com.fsn.nykaa.search.SearchListingActivity.PersonalizedSearch
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.extension.dpToPx
import com.fsn.nykaa.util.extension.scrollAlpha

/**
 * startPadding is in pixels and indents only the first chip of each chip row. imageLoader is
 * passed on to each nested RecentSearchAdapter.
 */
class PersonalizedSearchAdapter(
    val startPadding: Float,
    private val recentHistoryClick: (SearchSuggestionOption) -> Unit,
    private val categoryClick: (Any, Int) -> Unit,
    private val brandClick: (Any, Int) -> Unit,
    private val clearClick: () -> Unit,
    val imageLoader: ImageLoader,
) : ListAdapter<PersonalizedSearch, RecyclerView.ViewHolder>(ITEM_CALLBACK) {

    companion object {
        const val DEFAULT_LIMIT = 8

        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<PersonalizedSearch>() {
            override fun areItemsTheSame(
                oldItem: PersonalizedSearch,
                newItem: PersonalizedSearch
            ): Boolean {
                // Identity is the row's class alone, so DiffUtil treats at most one row of each
                // kind as the same item across lists, whatever it holds.
                return oldItem::class.java == newItem::class.java
            }

            override fun areContentsTheSame(
                oldItem: PersonalizedSearch, newItem: PersonalizedSearch
            ): Boolean {
                // Only called once the classes match, so each branch compares the wrapped lists.
                // The else branch reports any other pair as unchanged.
                return when {
                    oldItem is PersonalizedSearch.Brand && newItem is PersonalizedSearch.Brand ->
                        oldItem.items == newItem.items
                    oldItem is PersonalizedSearch.Category && newItem is PersonalizedSearch.Category ->
                        oldItem.items == newItem.items
                    oldItem is PersonalizedSearch.AutoSuggestOption && newItem is PersonalizedSearch.AutoSuggestOption ->
                        oldItem.items == newItem.items
                    else -> true
                }
            }
        }
    }

    /**
     * These numbers must match the branches in onCreateViewHolder: 0 is brand, 1 is category and 2
     * is recent history.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PersonalizedSearch.Brand -> 0
            is PersonalizedSearch.Category -> 1
            is PersonalizedSearch.AutoSuggestOption -> 2
        }
    }

    /**
     * The holder type implies the row type, because onCreateViewHolder built the holder from the
     * same view type number. The casts depend on that mapping staying in step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RecentHistoryViewHolder -> holder.bindRecentHistory((getItem(position) as PersonalizedSearch.AutoSuggestOption).items)
            is CategoryViewHolder -> holder.bindItems((getItem(position) as PersonalizedSearch.Category).items)
            is BrandViewHolder -> holder.bindItems((getItem(position) as PersonalizedSearch.Brand).items)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Brand and category holders inflate the same layout. Only their label text and chip
            // text differ.
            0 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.horizontal_layout_categories,
                    parent,
                    false
                ) as HorizontalFilterBinding

                BrandViewHolder(binding, brandClick)
            }
            1 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.horizontal_layout_categories,
                    parent,
                    false
                ) as HorizontalFilterBinding

                CategoryViewHolder(binding, categoryClick)
            }
            2 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.layout_recent_history,
                    parent,
                    false
                ) as ButtonListBinding

                RecentHistoryViewHolder(binding, clearClick, recentHistoryClick)
            }
            else -> throw IllegalArgumentException("Not a supported child type")
        }
    }

    inner class RecentHistoryViewHolder(
        private val searchBinding: ButtonListBinding,
        private val clearClick: () -> Unit,
        private val recentHistoryClick: (SearchSuggestionOption) -> Unit,
    ) : SearchItemViewHolder(searchBinding.root) {

        /**
         * A new nested adapter and layout manager are made on every bind, so a rebound holder
         * never shows the previous row's list.
         */
        fun bindRecentHistory(item: List<SearchSuggestionOption>) {
            val recentSearchAdapter = RecentSearchAdapter(recentHistoryClick, imageLoader)
            searchBinding.rvSuggestion.layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // Holders are reused, so without this guard each rebind would add another decoration
            // and stack the spacing.
            if (searchBinding.rvSuggestion.itemDecorationCount == 0) {
                searchBinding.rvSuggestion.addItemDecoration(SpacingItemDecoration())
            }
            searchBinding.rvSuggestion.adapter = recentSearchAdapter
            recentSearchAdapter.submitList(item)

            searchBinding.clearAllBtn.setOnClickListener {
                clearClick.invoke()
            }
        }


    }

    /**
     * Base holder for both chip rows. Subclasses must assign list before calling bindItems, and
     * supply bindChip to set each chip's text.
     */
    abstract inner class ChipViewHolder(
        val parentBinding: HorizontalFilterBinding,
        private val clickHandler: (Any, Int) -> Unit,
    ) : SearchItemViewHolder(parentBinding.root) {
        /**
         * Holds the items of the current bind. Click handlers read from it by index, so it is
         * replaced on each bind.
         */
        lateinit var list: ArrayList<Any>
        open fun bindItems(item: ArrayList<Any>) {
            // Fades the label as the chips scroll horizontally
            parentBinding.scrollView.setListener(
                object : CustomHorizontalScroll.OnScrollChangedListener {
                    override fun onScrolled(
                        scrollX: Int,
                        scrollY: Int,
                        oldScrollX: Int,
                        oldScrollY: Int,
                    ) {
                        // The alpha comes from scrollX through scrollAlpha using startPadding. A
                        // zero duration applies it at once on every scroll step.
                        parentBinding.label.animate()
                            .alpha(scrollX.scrollAlpha(startPadding))
                            .setInterpolator(LinearInterpolator())
                            .setDuration(0)
                            .start()
                    }
                })

            // Clear both rows first, so a recycled holder does not keep chips from an earlier
            // bind.
            parentBinding.rightContainer.removeAllViews()
            parentBinding.container.removeAllViews()

            // Chips alternate between the top and bottom rows
            for (index in 0 until list.size) {
                // The top or bottom container only serves as the parent for inflating the layout.
                // Where the chip is attached is decided at the end of the loop.
                val parentContainer = if (index % 2 == 0) {
                    itemView.findViewById<ViewGroup>(R.id.topContainer)
                } else {
                    itemView.findViewById<ViewGroup>(R.id.bottomContainer)
                }

                val inflatedLayout: View = LayoutInflater.from(itemView.context)
                    .inflate(R.layout.layout_tag, parentContainer, false)
                val contactTextView: TextView = inflatedLayout.findViewById(R.id.tvTag)
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Indexes 0 and 1 are the first chips of the two rows, so only they get
                // startPadding on the left. For example, with startPadding 16f, chip 0 gets
                // margins of 16px, 13dp, 5dp and 10dp, and chip 2 gets 0, 12dp, 5dp and 10dp.
                if(index == 0 || index == 1) {
                    if(index == 0)
                        params.setMargins(startPadding.toInt(), 13.dpToPx(), 5.dpToPx(), 10.dpToPx())
                    else
                        params.setMargins(startPadding.toInt(), 0, 5.dpToPx(), 13.dpToPx())
                }
                else if (index % 2 == 0) {
                    params.setMargins(0, 12.dpToPx(), 5.dpToPx(), 10.dpToPx())
                } else {
                    params.setMargins(0, 0, 5.dpToPx(), 12.dpToPx())
                }
                contactTextView.layoutParams = params

                // index is fixed for each loop pass, so every chip reports its own item and
                // position to the handler.
                contactTextView.setOnClickListener {
                    clickHandler.invoke(list[index], index)
                }

                bindChip(index, contactTextView)

                // Even indexes go to rightContainer and odd ones to container. With 5 items, chips
                // 0, 2 and 4 share one row and chips 1 and 3 the other.
                if (index % 2 == 0) {
                    parentBinding.rightContainer.addView(inflatedLayout)
                } else {
                    parentBinding.container.addView(inflatedLayout)
                }
            }
        }

        /**
         * Called once per chip, with the chip's index in list.
         */
        abstract fun bindChip(position: Int, chip: TextView)


    }


    inner class BrandViewHolder(
        private val brandBinding: HorizontalFilterBinding,
        brandClick: (Any, Int) -> Unit,
    ) : ChipViewHolder(brandBinding, brandClick) {
        /**
         * list is set before super.bindItems because the base loop reads it. The label is set
         * afterwards.
         */
        override fun bindItems(item: ArrayList<Any>) {
            list = PersonalizedSearch.Brand(item).items
            super.bindItems(item)

            brandBinding.label.text = "TOP\nBRANDS"
        }

        override fun bindChip(position: Int, chip: TextView) {
            // Assumes every entry of list is a Brand. Any other entry type makes this cast throw.
            chip.text = (list[position] as Brand).name
        }
    }

    inner class CategoryViewHolder(
        private val categoryBinding: HorizontalFilterBinding,
        categoryClick: (Any, Int) -> Unit,
    ) : ChipViewHolder(categoryBinding, categoryClick) {
        override fun bindItems(item: ArrayList<Any>) {
            // As in the brand holder, list must be set before super.bindItems reads it.
            list = PersonalizedSearch.Category(item).items


            super.bindItems(item)

            categoryBinding.label.text = "TOP\nCATEGORIES"
        }

        override fun bindChip(position: Int, chip: TextView) {
            // Assumes every entry of list is a Category.
            chip.text = (list[position] as Category).name
        }

    }


}
