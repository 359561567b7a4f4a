/*
 * Narrows a widget item list by filter tags and pushes the result into an adapter.
 * performFiltering keeps each item from sliderFullList that shares at least one tag with
 * filterTagList, and publishResults copies the chosen items into sliderList in place and hands
 * that list to the adapter. The tag list is kept by reference, is swapped through
 * updateFilterTagList, and has "all" removed from it during filtering.
 */
package com.evleno.ndn_sdk.view.filter

import android.widget.Filter
import com.evleno.ndn_sdk.server_response.WidgetDataItems
import com.evleno.ndn_sdk.utility.NdnUtils
import com.evleno.ndn_sdk.view.adapter.NdnRecommendationWidgetV2Adapter
import java.util.Collections

class WidgetFilter internal constructor(
    private var filterTagList: ArrayList<String>?,
    private val sliderFullList: List<WidgetDataItems>?,
    private val sliderList: ArrayList<WidgetDataItems>?,
    private val adapter: NdnRecommendationWidgetV2Adapter?
) : Filter() {

    override fun performFiltering(constraint: CharSequence): FilterResults {
        // A LinkedHashSet keeps the order of sliderFullList and drops items that appear twice.
        val widgetDataItems: MutableSet<WidgetDataItems> = LinkedHashSet()
        try {
            // filter item on the basis of filter tag
            if (filterTagList?.contains("all") == true) {
                // This removes "all" from the caller's own list object, so ["all"] becomes empty
                // and every item is shown.
                filterTagList?.remove("all")
            }
            if (filterTagList == null || filterTagList?.size == 0) {  // if no tag selected, all items will be shown
                if (sliderFullList != null && sliderFullList.isNotEmpty()) {
                    widgetDataItems.addAll(sliderFullList)
                }
            } else {
                try {
                    // Collections.disjoint is false when the two sets share an element, so with
                    // tags {"sale","new"} an item tagged ["new"] is kept.
                    val tagList = HashSet(filterTagList)
                    if (sliderFullList != null) {
                        for (validCon in sliderFullList) {
                            val tmpList = HashSet(validCon.filterTags)
                            if (!Collections.disjoint(tagList, tmpList)) {
                                widgetDataItems.add(validCon)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            NdnUtils.logError(e)
        }
        try {
            val results = FilterResults()
            // This takes in the "all"-only case. A null tag list skips this branch and falls to
            // the set built above. An empty full list returns null values, which leaves sliderList
            // untouched.
            if (filterTagList?.isEmpty() == true) {
                return if (sliderFullList != null && !sliderFullList.isEmpty()) {
                    results.count = sliderFullList.size
                    results.values = sliderFullList
                    results
                } else {
                    results
                }
            }
            // When nothing matches, values hold an empty set, so publishResults clears the
            // current sliderList.
            results.values = widgetDataItems
            return results
        }catch (e: Exception){
            NdnUtils.logError(e)
        }
        return FilterResults()

    }

    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        try {
            if (results.values != null) {
                // sliderList is refilled in place, so the adapter receives the same list object
                // each time.
                sliderList?.clear()
                val widgetList = if (results.values is Collection<*>) (results.values as Collection<WidgetDataItems>) else null
                sliderList?.addAll(widgetList!!)
                if (adapter != null)
                adapter.updateList(sliderList)
            }
        } catch (e: Exception) {
            NdnUtils.logError(e)
        }

    }

    fun updateFilterTagList(filterTagList: ArrayList<String>?) {
        try {
            // The new tags apply from the next filter() call onward.
            this.filterTagList = filterTagList
        } catch (e: Exception) {
            NdnUtils.logError(e)
        }

    }

}
