package com.fsn.nykaa.plp2.presentation.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nykaa.listeners.EndlessRecyclerViewScrollListener

/**
 * The listing's scroll listener: asks the screen for the next page near the end of the list and
 * shows or hides its scroll-to-top button as the list scrolls and settles.
 */
class PlpScrollListener(
    layoutManager: LinearLayoutManager,
    private val fragment: PlpFragment,
) : EndlessRecyclerViewScrollListener(layoutManager) {

    // The next page, with the footer's loading count, as the screen's own list state asks for it;
    // not while the list is hidden behind the no-products or error page.
    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        if (fragment.binding.rvProductList.visibility == View.VISIBLE) {
            fragment.updateListState(showFooter = true, forceUpdate = false)
        }
    }

    override fun setVisibilityState(visibilityState: Int) {
        fragment.binding.scrollToTopLayout.visibility = visibilityState
    }

    // The listing tracks no row position on scroll.
    override fun onPositionChanged(currentposition: Int) {}
}
