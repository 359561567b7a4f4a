/*
 * Makes smooth scrolling stop with the target item aligned to the list's start instead of the
 * nearest edge. Each call builds a new LinearSmoothScroller, sets its target and starts it.
 */
package com.fsn.nykaa.hometabs.helper

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CustomLinearLayoutManager(private val context: Context): LinearLayoutManager(context) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(context) {

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // Takes the direction from the layout manager, which accounts for its orientation
                // and for reverse layout.
                return this@CustomLinearLayoutManager.computeScrollVectorForPosition(
                    targetPosition
                )
            }

            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }


        smoothScroller.targetPosition = position

        startSmoothScroll(smoothScroller)
    }
}
