package com.fsn.nykaa.swatch.widget.coachmark

import android.content.Context
import android.graphics.Point
import androidx.annotation.ColorRes
import kotlin.math.abs

/**
 * Geometry helpers used to compute coach mark popup placement.
 */
object CoachMarkPositioner {

    /**
     * Computes `(size * fraction) - (popupSize / 2) + origin - inset` and clamps it:
     *  - below min → min
     *  - within range → raw value
     *  - above max → max
     */
    fun clampOffset(
        fraction: Float,
        size: Int,
        popupSize: Int,
        origin: Int,
        inset: Int,
        min: Int,
        max: Int
    ): Int {
        // Example: fraction 0.5, size 400, popupSize 100, origin 20, inset 10 gives 200 - 50 + 20
        // - 10 = 160.
        val raw = (fraction * size).toInt() - (popupSize / 2) + origin - inset
        return if (raw < min) min else if (raw > max) max else raw
    }

    /**
     * Resolves a color resource to an int.
     */
    fun resolveColor(context: Context, @ColorRes colorRes: Int): Int = context.getColor(colorRes)

    /** Computes the popup's top-left position next to the anchor. */
    fun computeAnchorPoint(
        anchorDimens: CoachMark.AnchorDimens,
        contentWidth: Int,
        contentHeight: Int,
        anchorScreenX: Int,
        anchorScreenY: Int,
        pointerSizePx: Int,
        pointerDirection: Placement,
    ): Point {
        // Centers the content over the anchor: anchor left 100, width 60, content 200 gives (60 -
        // 200) / 2 + 100 = 30.
        val popupX = (anchorDimens.width.toInt() - contentWidth) / 2 + anchorDimens.left.toInt()
        val yAbove = anchorDimens.top.toInt() - contentHeight
        val yBelow = anchorDimens.top.toInt() + anchorDimens.height.toInt()

        // With BOTTOM the popup goes below only when its bottom edge stays within anchorScreenY;
        // otherwise it is placed above, even if yAbove is negative.
        val shouldShowBelow = if (pointerDirection == Placement.BOTTOM) {
            yBelow + contentHeight <= anchorScreenY
        } else {
            yAbove < 0
        }

        // If it's meant to be below OR there's no room above, try below.
        val popupY = if (shouldShowBelow) yBelow else yAbove

        // Keep the popup at least pointerSizePx away from the horizontal edges.
        val clampedX = if (popupX < pointerSizePx) {
            pointerSizePx
        } else if (popupX + contentWidth > anchorScreenX - pointerSizePx) {
            anchorScreenX - contentWidth - pointerSizePx
        } else {
            popupX
        }

        return Point(clampedX, popupY)
    }

    /**
     * Adds [range] scaled by the distance of [fraction] from the center (0.5) to [base],
     * then raises the result to at least [min] and limits it to at most [max].
     */
    fun offsetByCenterDistance(base: Int, max: Int, min: Int, range: Int, fraction: Float): Int {
        // The factor is 0 at fraction 0.5 and 1 at fraction 0 or 1. Example: base 10, range 40,
        // fraction 0.25 gives 30. max is applied last, so it wins when min exceeds max.
        val value = (range * (2 * abs(0.5 - fraction))).toInt() + base
        val atLeastMin = if (value > min) value else min
        return if (atLeastMin <= max) atLeastMin else max
    }
}
