package com.fsn.nykaa.plp2.presentation.ui

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth-scrolls the target row so that its top ends at offset pixels below the list's top.
 */
class CenterSmoothScroller(
    private val offset: Int,
    context: Context,
) : LinearSmoothScroller(context) {

    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int = boxStart + offset - viewStart
}
