/*
 * Adds a right gap after each chip except the last, by comparing the view's adapter position with
 * the adapter's item count.
 */
package com.fsn.nykaa.plp2.presentation.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.superstore.R

/**
 * Spaces the listing's filter chips: a gap after every chip but the last.
 */
class PlpFragmentItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // Example: with 5 chips last is 4, so positions 0–3 get the gap. A view with no adapter
        // position gets none, and with no adapter last is -1, so no view does.
        if (position != RecyclerView.NO_POSITION && position < last) {
            outRect.right = view.resources.getDimensionPixelSize(R.dimen.dimen_8)
        }
    }
}
