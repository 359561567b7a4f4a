/*
 * Shows a list of guided-search items as chips in a RecyclerView, giving each item and the shared
 * click callback to a FilterChipViewHolder. The list is replaced or emptied through
 * setGuidedSearchItems and clearGuidedSearchItems, and both redraw every row.
 */
package com.fsn.nykaa.plp2.presentation.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.databinding.FilterChipsItemBinding
import com.fsn.nykaa.plp.model.GuidedSearchItem
import com.fsn.nykaa.plp2.presentation.viewholder.FilterChipViewHolder
import com.fsn.nykaa.util.Logger

class FilterChipAdapter(
    private var filterChipArrayList: ArrayList<GuidedSearchItem>,
    private val onItemClicked: (GuidedSearchItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Overwritten on each onCreateViewHolder call, so it only refers to the most recently inflated
     * chip; each holder keeps its own binding.
     */
    private lateinit var binding: FilterChipsItemBinding
    private val TAG = FilterChipAdapter::class.java.simpleName

    fun setGuidedSearchItems(guidedSearchItems: ArrayList<GuidedSearchItem>) {
        this.filterChipArrayList = guidedSearchItems
        notifyDataSetChanged()
    }

    fun clearGuidedSearchItems() {
        // Empties the list in place, which is the same list object the caller passed in.
        filterChipArrayList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filterChipArrayList.size

    /**
     * Returning the position makes every row its own view type, so a holder is never reused for
     * another position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates FilterChipViewHolder.
        bindItem(holder as FilterChipViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterChipViewHolder {
        Logger.logDebug(TAG, "onCreateViewHolder")
        binding = FilterChipsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterChipViewHolder(binding, onItemClicked)
    }

    fun bindItem(holder: FilterChipViewHolder, position: Int) {
        Logger.logDebug(TAG, "onBindViewHolder")
        val name = filterChipArrayList[position]
        holder.bind(name)
    }
}
