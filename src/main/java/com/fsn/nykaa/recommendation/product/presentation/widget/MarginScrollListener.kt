/*
 * Moves a seek-bar indicator image along its background track as the list scrolls, placing it by a
 * left margin computed from the reported position. It extends an endless scroll listener but
 * leaves the paging and visibility callbacks empty, so only position changes matter. The layout
 * manager must be a LinearLayoutManager, or the cast throws at construction.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fsn.nykaa.listeners.EndlessRecyclerViewScrollListener
import com.fsn.nykaa.util.Logger

class MarginScrollListener(
    private val fragment: ProductRecommendationWidgetFragment,
    private val columnCount: Int,
    layoutManager: RecyclerView.LayoutManager?
) : EndlessRecyclerViewScrollListener(
    layoutManager as LinearLayoutManager
) {
    private var lastPosition = -1

    override fun setVisibilityState(visibilityState: Int) {}
    override fun onLoadMore(page: Int, totalItemsCount: Int) {}
    override fun onPositionChanged(position: Int) {
        // Repeated reports of the same position are skipped, so the layout params are replaced
        // only when the position actually changes.
        if (position != lastPosition) {
            lastPosition = position
            Logger.logDebug(
                fragment.logTag,
                "currentlyVisibleItemPosition called (visiblePosition-1)-" + (position - 1)
            )

            // Both widths are 0 before layout, which makes every step and margin 0.
            val containerWidth: Int = fragment.binding.llSeekBarBg.width
            val itemWidth: Int = fragment.binding.ivSeekBarSelection.width

            val totalNeededSpace = containerWidth - itemWidth
            // Example: container 1000, image 200, columnCount 6 gives 800 / 4 = 200 px per step.
            // Two products or fewer take no steps.
            val availableSpace = if (columnCount > 2) totalNeededSpace / (columnCount - 2) else 0

            // With 200 px steps, position 1 gives margin 0 and position 3 gives 400 px.
            val hMargin = availableSpace * (position - 1)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(hMargin, 0, 0, 0)
            fragment.binding.ivSeekBarSelection.layoutParams = layoutParams
        }
    }
}
