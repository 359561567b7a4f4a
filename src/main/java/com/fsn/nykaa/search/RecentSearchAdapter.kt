/*
 * A horizontal list adapter for recent searches, where each entry shows its text and an image
 * loaded through the shared Volley ImageLoader. DiffUtil matches entries by text, ignoring case,
 * and redraws an entry when it is no longer equal to the new one. Each holder gets one click
 * listener when it is created, and a tap passes the tapped SearchSuggestionOption back through
 * recentHistoryClick.
 */
package com.fsn.nykaa.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.ImageLoader
import com.fsn.nykaa.api.search.SearchSuggestionOption
import com.fsn.nykaa.databinding.CircularAvatarBinding
import com.fsn.nykaa.superstore.R

class RecentSearchAdapter(
    private val recentHistoryClick: (SearchSuggestionOption) -> Unit,
    val imageLoader: ImageLoader,
) : ListAdapter<SearchSuggestionOption, RecentSearchAdapter.RecentSearchViewHolder>(ITEM_CALLBACK) {

    companion object {
        const val DEFAULT_LIMIT = 8

        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<SearchSuggestionOption>() {
            override fun areItemsTheSame(
                oldItem: SearchSuggestionOption,
                newItem: SearchSuggestionOption,
            ): Boolean {
                // Case-insensitive, so entries whose text differs only in letter case, for example
                // "Lipstick" and "lipstick", count as the same item.
                return oldItem.text.equals(newItem.text, true)
            }

            override fun areContentsTheSame(
                oldItem: SearchSuggestionOption, newItem: SearchSuggestionOption,
            ): Boolean {
                // Relies on SearchSuggestionOption's equals, so a matched entry is rebound only
                // when that check finds a difference.
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder {
        return DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_history,
            parent,
            false
        ).let { RecentSearchViewHolder(it as CircularAvatarBinding) }.apply {
            // The listener is set once per holder, and the position is read at tap time. A
            // recycled holder therefore reports the item it currently shows.
            itemView.setOnClickListener {
                val position = adapterPosition
                // NO_POSITION occurs while the holder is being removed or its position is not yet
                // known. Such taps are ignored.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(position)
                recentHistoryClick.invoke(item)
            }
        }
    }

    inner class RecentSearchViewHolder(
        private val historyBinding: CircularAvatarBinding,
    ) : SearchItemViewHolder(historyBinding.root) {

        fun bind(item: SearchSuggestionOption) {
            historyBinding.nameText.text = item.text
            // The default image stays shown until a URL loads. The error image replaces a failed
            // load, and both use the same search icon.
            historyBinding.avatarImage.defaultImageResId = R.drawable.ic_default_search
            historyBinding.avatarImage.errorImageResId = R.drawable.ic_default_search
            // The image URL is the deepLink of the entry's filter query.
            historyBinding.avatarImage.setImageUrl(item.toFilterQuery().deepLink, imageLoader)
        }
    }

}
