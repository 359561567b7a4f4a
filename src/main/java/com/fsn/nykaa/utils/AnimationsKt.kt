/*
 * Provides two entrance animations for views. One grows a view downward from its top edge, and the
 * other slides it in from a chosen edge, both while fading in. Each clears any legacy Animation,
 * sets the start state, and then animates back to full size, position and opacity.
 */
package com.fsn.nykaa.utils

import android.view.View
import android.view.animation.DecelerateInterpolator
import com.fsn.nykaa.plp2.presentation.CartActionListener

/**
 * Scale in the view from its top edge while fading it in
 */
fun View.scaleIn(
    currentPage: Int? = null,
    cartActionListener: CartActionListener? = null,
    animationDuration: Long = 400,
) {
    val view = this
    view.clearAnimation()
    view.show()
    // Pivot at top centre, so with scaleY starting at 0 the view unfolds downward.
    view.pivotY = 0f
    view.pivotX = view.width / 2f
    view.scaleX = 1f
    view.scaleY = 0f
    view.alpha = 0f
    view.animate()
        .scaleX(1f)
        .scaleY(1f)
        .alpha(1f)
        .setDuration(animationDuration)
        .setInterpolator(DecelerateInterpolator())
        .start()

    // The listener is told immediately, not when the animation ends.
    cartActionListener?.onPageSelected(currentPage)
}

/**
 * Slide in the view - transitions into view from the provided start direction
 */
fun slideIn(view: View, direction: SlideDirection, animationDuration: Long = 400) {
    view.clearAnimation()
    // Posted so the measured width and height are ready to use as the start offset.
    view.post { runSlideIn(direction, view, animationDuration) }
}

private fun runSlideIn(direction: SlideDirection, view: View, animationDuration: Long) {
    if (direction == SlideDirection.TOP_TO_BOTTOM || direction == SlideDirection.BOTTOM_TO_TOP) {
        view.translationX = 0f
        view.translationY = when (direction) {
            // A view 200 px tall starts at -200, just above its final place.
            SlideDirection.TOP_TO_BOTTOM -> -view.height.toFloat()
            SlideDirection.BOTTOM_TO_TOP -> view.height.toFloat()
            else -> 0f
        }
    } else {
        view.translationY = 0f
        view.translationX = when (direction) {
            SlideDirection.LEFT_TO_RIGHT -> -view.width.toFloat()
            SlideDirection.RIGHT_TO_LEFT -> view.width.toFloat()
            else -> 0f
        }
    }
    view.alpha = 0f
    view.animate()
        .translationY(0f)
        .translationX(0f)
        .alpha(1f)
        .setDuration(animationDuration)
        .setInterpolator(DecelerateInterpolator())
        .start()
}
