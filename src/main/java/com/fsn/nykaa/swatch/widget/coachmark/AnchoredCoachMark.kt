package com.fsn.nykaa.swatch.widget.coachmark

import android.content.Context
import android.view.View

/**
 * A [CoachMark] implementation that anchors to a [View].
 * It uses a [AnchoredBuilder] to define the anchor's dimensions.
 * It computes the anchor's position and size on screen.
 */
abstract class AnchoredCoachMark protected constructor(builder: AnchoredBuilder) : CoachMark(builder) {
    /** The anchor's dimensions and position within the view. */
    private val anchorDimens: AnchorDimens = builder.anchorDimens

    /**
     * Computes the anchor's dimensions based on its location on screen.
     * @return The anchor's dimensions.
     */
    override fun computeAnchorDimens(): AnchorDimens {
        // Get the anchor's location on screen.
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)

        // Get the root view's location on the screen
        val rootLocation = IntArray(2)
        val rootView = container.rootView
        // Skipped when the container is its own root, leaving location in screen coordinates.
        if (rootView != container) {
            rootView.getLocationOnScreen(rootLocation)
            // Only y is made relative to the root view; x stays in screen coordinates.
            location[1] -= rootLocation[1] // Adjust y-coordinate by root view's offset
        }

        // anchorDimens holds fractions of the anchor's measured size. Example: anchor 200x100 at
        // (40, 300) with (0.25, 0, 0.5, 1) and no root offset gives x 90, y 300, width 100, height
        // 100. Before the anchor is measured, width and height come out as 0.
        val width: Int = (anchor.measuredWidth * anchorDimens.width.toFloat()).toInt()
        val height: Int = (anchor.measuredHeight * anchorDimens.height.toFloat()).toInt()

        val x: Int = (location[0] + anchorDimens.left.toFloat() * anchor.measuredWidth).toInt()
        val y: Int = (location[1] + anchorDimens.top.toFloat() * anchor.measuredHeight).toInt()

        return AnchorDimens(x, y, width, height)
    }

    /**
     * Builder for creating [AnchoredCoachMark] instances.
     */
    abstract class AnchoredBuilder(
        context: Context,
        anchor: View,
        contentResId: Int,
        model: CoachMarkConfig,
        stepChangeListener: StepChangeListener
    ) : CoachMarkBuilder(context, anchor, contentResId, model, stepChangeListener) {
        /** The anchor's dimensions and position within the view. */
        var anchorDimens: AnchorDimens = AnchorDimens(0f, 0f, 1f, 1f)
            /**
             * The default (0, 0, 1, 1) covers the whole anchor.
             */
            private set
    }
}
