/*
 * Extends the default RecyclerView item animator so change animations reuse the same view holder
 * and leave no item view faded.
 */
package com.fsn.nykaa.plp2.presentation.ui

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class PlpItemAnimator : DefaultItemAnimator() {

    /**
     * Returning true lets notifyItemChanged rebind the existing holder instead of cross-fading two
     * holders.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder?,
        newHolder: RecyclerView.ViewHolder?,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int
    ): Boolean {
        val result = super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop)

        // Restore full opacity of both item views
        oldHolder?.itemView?.alpha = 1f
        val newItemView: View? = newHolder?.itemView
        newItemView?.alpha = 1f

        return result
    }
}
