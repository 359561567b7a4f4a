/*
 * Shows filter chips in a RecyclerView, with selected chips first. Selection is kept in two
 * places: selectedChips holds the chip objects, and filterManager holds categoryIds under each
 * filterKey. toggleChip updates both when a chip is clicked, and the click callback receives the
 * new count. applyFilterChips rebuilds the list from a new batch, marks each chip selected if
 * filterManager holds its key and id, and returns the selected count.
 */
package com.fsn.nykaa.common.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.common.presentation.viewholder.FilterChipViewHolder
import com.fsn.nykaa.databinding.ItemFilterChipBrandTabBinding
import com.fsn.nykaa.hometabs.data.model.BrandMenuResponse
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.util.MultiValueMap

class FilterChipAdapter(
    private val onItemClicked: (chip: BrandMenuResponse.Filters.Category, position: Int, selectedCount: Int) -> Unit
) : RecyclerView.Adapter<FilterChipViewHolder>() {

    private val logTag = FilterChipAdapter::class.java.simpleName
    /**
     * Set to selectedChips.size after toggles and prunes. applyFilterChips also increments it for
     * each newly matched chip.
     */
    private var selectedCount = 0

    private var filterManager = MultiValueMap()
    private var filterChips = ArrayList<BrandMenuResponse.Filters.Category>()
    private val selectedChips = ArrayList<BrandMenuResponse.Filters.Category>()

    private lateinit var binding: ItemFilterChipBrandTabBinding

    /**
     * Returns true only if categoryId is among the values stored under filterKey. An unknown key
     * gives false.
     */
    private fun isChipSelected(filterKey: String, filterValue: String): Boolean {
        if (filterManager.containsKey(filterKey)) {
            val filterValueList = filterManager[filterKey]
            for (value in filterValueList) {
                if (filterValue == value) return true
            }
        }
        return false
    }

    private fun toggleChip(chip: BrandMenuResponse.Filters.Category) {
        // Uses the list's contains, so a chip counts as selected when an equal object is already
        // held.
        if (selectedChips.contains(chip)) {
            chip.isSelected = false
            selectedChips.remove(chip)
        } else {
            chip.isSelected = true
            selectedChips.add(chip)
        }
        filterManager.toggle(chip.filterKey, chip.categoryId)
        // A key with no values left is removed, so containsKey in isChipSelected reports false for
        // it.
        if (filterManager[chip.filterKey].isEmpty()) {
            filterManager.removeKey(chip.filterKey)
        }
        updateFilterManager(filterManager)
        selectedCount = selectedChips.size
    }

    private fun updateFilterManager(filterManager: MultiValueMap?) {
        if (filterManager == null) {
            this.filterManager.clear()
        } else {
            this.filterManager = filterManager
        }
    }

    /**
     * Drops chips whose key and id are no longer in filterManager, so selectedChips agrees with
     * the map before a new batch is merged.
     */
    private fun pruneSelected() {
        val iterator = selectedChips.iterator()
        while (iterator.hasNext()) {
            val chip = iterator.next()
            if (!isChipSelected(chip.filterKey, chip.categoryId)) {
                iterator.remove()
            }
        }
        selectedCount = selectedChips.size
    }

    fun getSelectedChips(): ArrayList<BrandMenuResponse.Filters.Category> = selectedChips

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterChipViewHolder {
        Logger.logDebug(logTag, "onCreateViewHolder")
        binding = ItemFilterChipBrandTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterChipViewHolder(binding)
    }

    override fun getItemCount(): Int = filterChips.size

    /**
     * Example: for chips A, B, C where only B's id is stored under its key, B joins selectedChips
     * and A and C go to filterChips. B is then inserted first, giving B, A, C, and the method
     * returns 1. Earlier selections still in the map stay at the front even if absent from chips.
     */
    fun applyFilterChips(chips: ArrayList<BrandMenuResponse.Filters.Category>): Int {
        pruneSelected()
        filterChips.clear()
        for (chip in chips) {
            val isSelected = isChipSelected(chip.filterKey, chip.categoryId)
            chip.isSelected = isSelected
            if (isSelected) {
                // The contains check stops a chip kept from an earlier call from being added and
                // counted twice.
                if (!selectedChips.contains(chip)) {
                    selectedChips.add(chip)
                    selectedCount++
                }
            } else {
                filterChips.add(chip)
            }
        }
        filterChips.addAll(0, selectedChips)
        notifyDataSetChanged()
        // Returns 0 when the list is empty or nothing is selected.
        return if (filterChips.isNotEmpty() && selectedCount > 0) selectedCount else 0
    }

    override fun onBindViewHolder(holder: FilterChipViewHolder, position: Int) {
        Logger.logDebug(logTag, "onBindViewHolder")
        // The click reads the chip at the bound position, toggles it and reports the new count; no
        // reordering or rebinding happens here.
        holder.bindFilterChip(filterChips[position]).text.setOnClickListener {
            Logger.logDebug(logTag, "filter chip clicked")
            val clickedChip = filterChips[position]
            toggleChip(clickedChip)
            onItemClicked(clickedChip, position, selectedCount)
        }
    }

    override fun getItemViewType(position: Int): Int = position
}
