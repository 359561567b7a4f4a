/*
 * Shows recent search entries as layout_history_v2 rows, each with a title and a network avatar. A
 * tap sends the entry at the holder's current position to recentHistoryClick. DiffUtil treats two
 * entries as the same item when they share a runtime class, and as unchanged when their text
 * matches ignoring case.
 */
package com.fsn.nykaa.search.personalisedsearch.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.ImageLoader
import com.fsn.nykaa.api.search.SearchSuggestionOption
import com.fsn.nykaa.databinding.AvatarTitleBinding
import com.fsn.nykaa.superstore.R

class RecentSearchAdapter(private val paddingDp: Float, private val recentHistoryClick: (SearchSuggestionOption) -> Unit, val imageLoader: ImageLoader) : ListAdapter<SearchSuggestionOption, RecentSearchAdapter.RecentSearchViewHolder>(recentSearchDiffCallback) {

    /**
     * It is inner so that binding can use the adapter's imageLoader.
     */
    inner class RecentSearchViewHolder(private val binding: AvatarTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: SearchSuggestionOption) {
            binding.title.text = item.text
            binding.avatar.apply {
                // The default and error images are both the recent-search icon, so a row whose
                // deepLink is missing or fails to load still shows that icon.
                defaultImageResId = R.drawable.ic_recent_search_with_bg
                errorImageResId = R.drawable.ic_recent_search_with_bg
                setImageUrl(item.toFilterQuery().deepLink, imageLoader)
            }
        }
    }

    companion object {
        private fun handleRecentItemClick(recentSearchAdapter: RecentSearchAdapter, holder: RecentSearchViewHolder, it: View) {
            // While an item is being removed or the layout is pending, the position is NO_POSITION
            // and the tap is dropped.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            recentSearchAdapter.recentHistoryClick(recentSearchAdapter.getItem(position))
        }

        private val recentSearchDiffCallback = object : DiffUtil.ItemCallback<SearchSuggestionOption>() {
            override fun areContentsTheSame(oldItem: SearchSuggestionOption, newItem: SearchSuggestionOption): Boolean {
                // Entries "Lipstick" and "lipstick" count as unchanged, so the row is not rebound.
                return oldItem.text.equals(newItem.text, true)
            }

            override fun areItemsTheSame(oldItem: SearchSuggestionOption, newItem: SearchSuggestionOption): Boolean {
                return oldItem::class.java == newItem::class.java
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder {
        return DataBindingUtil.inflate<AvatarTitleBinding>(LayoutInflater.from(parent.context), R.layout.layout_history_v2, parent, false)
                .let{
                    RecentSearchViewHolder(it)
                }.apply {
                    // The listener is attached once per holder and reads the position at tap time,
                    // so it stays correct after items move.
                    itemView.setOnClickListener {
                        handleRecentItemClick(this@RecentSearchAdapter, this, it)
                    }
                }
    }


    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        bindRecentSearch(holder, position)
    }

    fun bindRecentSearch(holder: RecentSearchViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }


}
