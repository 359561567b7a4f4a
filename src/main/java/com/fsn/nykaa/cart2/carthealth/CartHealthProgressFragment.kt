/*
 * Shows a cart health bar: the cart's featuredSkuSharePercentage drives a tinted progress bar, a
 * bubble and an arrow, and a "good range" band spans from secondaryHealthScore to
 * primaryHealthScore. A cart arrives through newInstance or bindCart, and the binding is created
 * in onCreateView. Both paths call setUpLayoutListener and updateProgressUi, which do nothing
 * until cart and binding both exist, so the call order does not matter. Colors and labels are set
 * right away. Pixel positions wait for a one-shot global layout listener, which runs once the bar
 * has been measured.
 */
package com.fsn.nykaa.cart2.carthealth

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.cart2.domain.model.primaryHealthScore
import com.fsn.nykaa.cart2.domain.model.secondaryHealthScore
import com.fsn.nykaa.databinding.CartHealthProgressBinding
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger

class CartHealthProgressFragment :
    CartHealthHiltFragment(R.layout.fragment_cart_health_progress) {

    companion object {
        /**
         * The name is the "*" character followed by the class's simple name.
         */
        private val TAG = "*" + CartHealthProgressFragment::class.java.simpleName

        /**
         * The cart is set before any view exists. onCreateView later finds it initialized and
         * draws it.
         */
        fun newInstance(cart: Cart) =
            CartHealthProgressFragment().apply {
                this.cart = cart
            }
    }


    /**
     * Both lateinit fields are checked with isInitialized before use, because a cart or a view can
     * arrive first.
     */
    private lateinit var cart: Cart
    private lateinit var fragmentCartHealthProgressBinding: CartHealthProgressBinding

    /**
     * Maps a cart health value to the percentage used to place the arrow inside the bubble.
     */
    private fun healthToPercent(cartHealth: Int): Int = when (cartHealth) {
        // Values near 0 and near 100 get their own arrow positions, and every other value uses 50;
        // for example 3 gives 25, 97 gives 83 and 50 gives 50.
        0 -> 10
        1 -> 15
        2 -> 20
        3 -> 25
        4 -> 30
        5 -> 35
        95 -> 75
        96 -> 80
        97 -> 83
        98 -> 85
        99 -> 88
        100 -> 90
        else -> 50
    }

    /**
     * Maps a cart health value to the offset (in percent of the available width) applied to the bubble.
     */
    private fun healthToOffset(cartHealth: Int): Double = when (cartHealth) {
        in 4..5 -> -4.0
        in 6..10 -> -4.75
        in 11..15 -> -4.0
        in 16..20 -> -3.5
        in 21..25 -> -3.0
        in 26..30 -> -2.5
        in 31..35 -> -2.0
        in 36..40 -> -1.5
        in 41..45 -> -1.0
        in 46..54 -> 0.0
        in 55..60 -> 0.5
        in 61..65 -> 1.25
        in 66..70 -> 2.0
        in 71..75 -> 2.75
        in 76..80 -> 3.5
        in 81..85 -> 4.0
        in 86..90 -> 4.5
        in 91..94 -> 5.0
        in 95..97 -> 2.5
        else -> 0.0
    }


    /**
     * Colors the progress bar, bubble and arrow by where the cart's featuredSkuSharePercentage
     * falls relative to the secondary and primary health scores, and fills in the labels.
     */
    private fun updateProgressUi() {
        // Returns early when bindCart runs before onCreateView, or onCreateView runs without a
        // cart; the other call draws later.
        if (!::fragmentCartHealthProgressBinding.isInitialized || !::cart.isInitialized) return
        // Values below the secondary score take the first color, values from secondary up to but
        // not including primary take the second, and values from primary to 100 take the third.
        // With secondary 40 and primary 70, 30, 55 and 80 pick each color in turn, and negatives
        // or values over 100 fall back to the first.
        val color = when {
            cart.featuredSkuSharePercentage in 0 until cart.secondaryHealthScore -> "#CB2121"
            cart.featuredSkuSharePercentage in cart.secondaryHealthScore until cart.primaryHealthScore -> "#FDAE14"
            cart.featuredSkuSharePercentage in cart.primaryHealthScore..100 -> "#068743"
            else -> "#CB2121"
        }

        fragmentCartHealthProgressBinding.progressBar.apply {
            progressTintList = ColorStateList.valueOf(Color.parseColor(color))
            progress = cart.featuredSkuSharePercentage
        }

        // The bubble and arrow share the bar's tint so all three match.
        fragmentCartHealthProgressBinding.ivBubble.imageTintList = ColorStateList.valueOf(Color.parseColor(color))
        fragmentCartHealthProgressBinding.ivArrow.imageTintList = ColorStateList.valueOf(Color.parseColor(color))

        // The share is passed as a string into the format resource.
        fragmentCartHealthProgressBinding.tvProgress.text = String.format(
            fragmentCartHealthProgressBinding.tvProgress.context.getString(R.string.cart_health_progress),
            cart.featuredSkuSharePercentage.toString()
        )
        // These labels are later moved to the band's start and end by HealthBarLayoutListener.
        fragmentCartHealthProgressBinding.tvGoodRangeMin.text = cart.secondaryHealthScore.toString()
        fragmentCartHealthProgressBinding.tvGoodRangeMax.text = cart.primaryHealthScore.toString()
    }

    private fun setUpLayoutListener() {
        if (!::fragmentCartHealthProgressBinding.isInitialized || !::cart.isInitialized) return
        // Each call adds a new listener, and each listener removes itself after its first run.
        fragmentCartHealthProgressBinding.llHealthBar.viewTreeObserver.addOnGlobalLayoutListener(
            HealthBarLayoutListener(
                fragmentCartHealthProgressBinding.llHealthBar,
                this
            )
        )
    }

    /**
     * Replacing the cart redraws the colors at once and schedules a new position pass for the next
     * layout.
     */
    fun bindCart(cart: Cart) {
        this.cart = cart
        setUpLayoutListener()
        updateProgressUi()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.logDebug(TAG, "onCreateView called")
        // The binding must exist before the two setup calls below, or they return early.
        fragmentCartHealthProgressBinding = CartHealthProgressBinding.inflate(inflater, container, false)

        setUpLayoutListener()
        updateProgressUi()

        return fragmentCartHealthProgressBinding.root
    }

    /**
     * Positions the good range, its labels, the progress bubble and the arrow once the bar is measured.
     */
    private class HealthBarLayoutListener(
        private val layout: LinearLayout,
        private val fragment: CartHealthProgressFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Every child is placed with LinearLayout.LayoutParams, so the bar container must be a
         * LinearLayout.
         */
        override fun onGlobalLayout() {
            // Removed first so later layout passes, including ones set off by the requestLayout
            // calls below, do not run it again.
            layout.viewTreeObserver.removeGlobalOnLayoutListener(this)
            // Scores are used as percents of the measured width; with width 1000, secondary 40 and
            // primary 70, the band starts at 400 px and is 300 px wide.
            val startMarginOfGoodRange: Int =
                layout.measuredWidth * fragment.cart.secondaryHealthScore / 100
            val widthOfGoodRange: Int =
                layout.measuredWidth * (fragment.cart.primaryHealthScore - fragment.cart.secondaryHealthScore) / 100
            Logger.logDebug(
                CartHealthProgressFragment.TAG,
                "setUpUi called totalWidth-" + layout.measuredWidth + ", widthOfGoodRange-" + widthOfGoodRange + " and startMarginOfGoodRange-" + startMarginOfGoodRange
            )

            val goodZoneLayoutParams =
                LinearLayout.LayoutParams(widthOfGoodRange, LinearLayout.LayoutParams.MATCH_PARENT)
            goodZoneLayoutParams.setMargins(startMarginOfGoodRange, 0, 0, 0)
            fragment.fragmentCartHealthProgressBinding.viewGoodRange.layoutParams = goodZoneLayoutParams
            fragment.fragmentCartHealthProgressBinding.viewGoodRange.requestLayout()



            val goodRangeMinLayoutParams = LinearLayout.LayoutParams(
                fragment.fragmentCartHealthProgressBinding.tvGoodRangeMin.measuredWidth,
                fragment.fragmentCartHealthProgressBinding.tvGoodRangeMin.measuredHeight
            )
            // The min label ends where the band starts, so it sits just left of the band.
            goodRangeMinLayoutParams.setMargins(
                startMarginOfGoodRange - fragment.fragmentCartHealthProgressBinding.tvGoodRangeMin.measuredWidth,
                0,
                0,
                0
            )
            fragment.fragmentCartHealthProgressBinding.tvGoodRangeMin.layoutParams = goodRangeMinLayoutParams
            fragment.fragmentCartHealthProgressBinding.tvGoodRangeMin.requestLayout()

            val goodRangeMaxLayoutParams = LinearLayout.LayoutParams(
                fragment.fragmentCartHealthProgressBinding.tvGoodRangeMax.measuredWidth,
                fragment.fragmentCartHealthProgressBinding.tvGoodRangeMax.measuredHeight
            )
            // The margin is the band width minus the label width, which puts the max label's right
            // edge under the band's right end.
            goodRangeMaxLayoutParams.setMargins(
                (widthOfGoodRange) - fragment.fragmentCartHealthProgressBinding.tvGoodRangeMax.measuredWidth,
                0,
                0,
                0
            )
            fragment.fragmentCartHealthProgressBinding.tvGoodRangeMax.layoutParams = goodRangeMaxLayoutParams
            fragment.fragmentCartHealthProgressBinding.tvGoodRangeMax.requestLayout()

            // The bubble is clamped by using the width left after the bubble itself; a width of
            // 1000 and a bubble of 100 give 900.
            val adjustment = layout.measuredWidth - fragment.fragmentCartHealthProgressBinding.rlProgressBubble.measuredWidth
            // With adjustment 900 and a share of 50, the start is 450, and healthToOffset(50) is
            // 0.0, so the bubble stays at 450.
            var startMarginOfProgressBubble: Int =
                fragment.cart.featuredSkuSharePercentage * adjustment / 100
            val leftBubbleLayoutParams = LinearLayout.LayoutParams(
                fragment.fragmentCartHealthProgressBinding.rlProgressBubble.measuredWidth,
                fragment.fragmentCartHealthProgressBinding.rlProgressBubble.measuredHeight
            )
            val bubbleOffset = fragment.healthToOffset(
                fragment.cart.featuredSkuSharePercentage
            )

            // Very low percentages start the bubble at the left edge before the offset is applied
            if (fragment.cart.featuredSkuSharePercentage <= 3) {
                startMarginOfProgressBubble = 0
            }

            // The offset is a percent of adjustment. For a share of 20: 180 + (900 * -3.5 / 100) =
            // 180 - 31.5, truncated to 180 - 31 = 149.
            val modifiedStartMarginOfProgressBubble =
                startMarginOfProgressBubble + (adjustment * bubbleOffset / 100).toInt()

            Logger.logDebug(
                CartHealthProgressFragment.TAG,
                "setUpUi called rlProgressBubble  adjustment-" + (adjustment * bubbleOffset / 100).toInt() + ", modifiedStartMarginOfProgressBubble-" + modifiedStartMarginOfProgressBubble + " and startMarginOfProgressBubble-" + startMarginOfProgressBubble
            )
            leftBubbleLayoutParams.setMargins(
                modifiedStartMarginOfProgressBubble,
                0,
                0,
                0
            )
            fragment.fragmentCartHealthProgressBinding.rlProgressBubble.layoutParams = leftBubbleLayoutParams


            val progressArrowLayoutParams = LinearLayout.LayoutParams(
                fragment.fragmentCartHealthProgressBinding.ivArrow.measuredWidth, fragment.fragmentCartHealthProgressBinding.ivArrow.measuredHeight
            )
            // The arrow's spot inside the bubble comes from the health-to-percent mapping, not
            // from the raw share.
            val healthScorePercentage: Int =
                fragment.healthToPercent(fragment.cart.featuredSkuSharePercentage)

            // Only the bubble width not taken by the arrow is used. A bubble of 100 and an arrow
            // of 20 at 20 percent give 16 px.
            val adjustmentForArrow: Int =
                healthScorePercentage * (fragment.fragmentCartHealthProgressBinding.ivBubble.measuredWidth - fragment.fragmentCartHealthProgressBinding.ivArrow.measuredWidth) / 100

            // The negative top margin pulls the arrow up by 3 dp.
            val progressArrowVerticalMargin = NKUtils.dpToPx(layout.context, -3).toInt()

            val bubbleMovementCorrection: Int = (fragment.healthToOffset(
                fragment.cart.featuredSkuSharePercentage
            ) * adjustment / 100).toInt()
            // The arrow follows the bubble's final start and then adds its own inner offset. For
            // share 20 this is 180 - 31 + 16 = 165.
            val modifiedStartMarginOfProgressArrow: Int =
                startMarginOfProgressBubble + bubbleMovementCorrection + adjustmentForArrow

            Logger.logDebug(
                CartHealthProgressFragment.TAG,
                "setUpUi called ivArrow adjustment-$adjustmentForArrow, bubbleMovementCorrection-$bubbleMovementCorrection, and modifiedStartMarginOfProgressArrow-$modifiedStartMarginOfProgressArrow"
            )
            progressArrowLayoutParams.setMargins(
                modifiedStartMarginOfProgressArrow,
                progressArrowVerticalMargin,
                0,
                0
            )
            // No requestLayout follows this call; the layoutParams setter itself asks for a new
            // layout pass.
            fragment.fragmentCartHealthProgressBinding.ivArrow.layoutParams = progressArrowLayoutParams
        }
    }


}
