/*
 * Spaces the items of a horizontal list with 16dp on the left and 12dp above and below. The last
 * item also gets 16dp on the right, so the row ends with padding.
 */
package com.fsn.nykaa.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.util.extension.dpToPx

class SpacingItemDecoration() : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // For example, with 5 items only position 4 takes this branch. The parent must already
        // have an adapter, or the non-null assertion throws.
        if (position == parent.adapter?.itemCount!! - 1) { // last item
            outRect.left = 16.dpToPx()
            outRect.right = 16.dpToPx()
            outRect.top = 12.dpToPx()
            outRect.bottom = 12.dpToPx()
        } else {
            outRect.left = 16.dpToPx()
            outRect.top = 12.dpToPx()
            outRect.bottom = 12.dpToPx()
        }
    }
}
