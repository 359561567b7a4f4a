/*
 * Shows one coach-mark step as a popup window anchored to a view. The card has a title,
 * description, step count, close icon and end button, plus an arrow above or below it pointing at
 * the anchor. The Builder collects the tint, arrow offset and anchor ratio. buildContent inflates
 * the card, fills it from the CoachMarkConfig, measures it and stores its width and the arrow
 * width. adjustPosition uses those widths and the display frame to place the popup, then
 * applyPosition picks the top or bottom arrow and shifts it sideways toward the anchor, while the
 * close icon and end button report to the StepChangeListener.
 */
package com.fsn.nykaa.swatch.widget.coachmark

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.fsn.nykaa.swatch.ColorResources
import com.fsn.nykaa.swatch.DimenResources
import com.fsn.nykaa.swatch.LayoutResources
import com.fsn.nykaa.swatch.StringResources
import com.fsn.nykaa.swatch.databinding.CoachMarkBinding
import com.fsn.nykaa.swatch.databinding.CoachMarkContentBinding
import com.fsn.nykaa.swatch.infrastructure.extensions.hide
import com.fsn.nykaa.swatch.infrastructure.extensions.show

class CoachMarkPopup constructor(builder: Builder) : AnchoredCoachMark(builder) {
    private lateinit var _nykaaCoachMarkModel: CoachMarkConfig
    private lateinit var _binding: CoachMarkBinding
    private lateinit var _bindingContent: CoachMarkContentBinding
    /**
     * Measured widths are written by buildContent and read by adjustPosition and applyPosition;
     * they stay 0 until the content is measured.
     */
    private var contentWidth: Int = 0
    private var arrowWidth: Int = 0
    private var arrowPosition: Placement = builder.pointerDirection
    private val arrowOffset: Float = builder.arrowOffset
    private val anchorRatio: Float = builder.anchorRatio
    /**
     * The corner radius dimension is truncated to whole pixels and 10 px is added; applyPosition
     * passes it to clampOffset as the lower bound and subtracts it from the upper bound of the
     * arrow margin.
     */
    private val radiusOffset: Int =
            context.resources.getDimension(DimenResources.radius35).toInt() + 10

    class Builder(
            context: Context,
            anchor: View,
            nykaaCoachMarkModel: CoachMarkConfig,
            stepChangeListener: CoachMark.StepChangeListener
    ) : AnchoredCoachMark.AnchoredBuilder(
            context,
            anchor,
            LayoutResources.nykaa_coach_mark_content,
            nykaaCoachMarkModel,
            stepChangeListener
    ) {
        /**
         * The default arrow tint comes from the blue500 color resource; the setter is private, so
         * only setTintColor changes it, and init applies it to both arrows.
         */
        var tintColor: Int = CoachMarkPositioner.resolveColor(context, ColorResources.blue500)
            private set
        /**
         * With the defaults, an arrowOffset of 0 lets adjustPosition use the full display width,
         * and the anchor ratio is 0.5.
         */
        var arrowOffset: Float = 0.0f
        var anchorRatio: Float = 0.5f

        override fun build(): CoachMark {
            return CoachMarkPopup(this)
        }

        fun setTintColor(tintColor: Int): Builder {
            this.tintColor = tintColor
            return this
        }
    }

    /**
     * Tints both arrow images with the builder's color; any exception raised here is caught and
     * ignored, which leaves the arrows untinted.
     */
    init {
        try {
            _binding.coachMarkTopArrowImageview.imageTintList = ColorStateList.valueOf(builder.tintColor)
            _binding.coachMarkBottomArrowImageview.imageTintList = ColorStateList.valueOf(builder.tintColor)
        } catch (e: Exception) {
        }
    }

    override fun createPopupWindow(contentView: View): PopupWindow {
        // The window wraps its content in both directions, and with clipping disabled it may
        // extend past the screen edges; it is touchable so the close icon and end button receive
        // clicks.
        return PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isClippingEnabled = false
            isTouchable = true
        }
    }

    override fun adjustPosition(anchorDimens: CoachMark.AnchorDimens): CoachMark.AnchorDimens {
        // The popup may use the display width minus arrowOffset times that width, e.g. 1080 px
        // with arrowOffset 0.1 gives 1080 - 108 = 972 px.
        val maxPopupWidth = displayFrame.width() - (arrowOffset * displayFrame.width()).toInt()
        val availableHeight = displayFrame.height()
        val computedX = CoachMarkPositioner.offsetByCenterDistance(arrowWidth, maxPopupWidth, contentWidth, anchorDimens.width.toInt(), anchorRatio)
        // The height comes from the view's last measure pass, so buildContent must have measured
        // the content before positioning.
        val popupHeight = popupView.measuredHeight
        val anchorPoint = CoachMarkPositioner.computeAnchorPoint(anchorDimens, computedX, popupHeight, maxPopupWidth, availableHeight, pointerSizePx, arrowPosition)
        // The result carries the computed point, computedX and the measured height, not the
        // anchor's own size.
        return CoachMark.AnchorDimens(anchorPoint.x, anchorPoint.y, computedX, popupHeight)
    }

    override fun applyPosition(popupDimens: CoachMark.AnchorDimens, anchorDimens: CoachMark.AnchorDimens) {
        val binding = _binding
        val coachMarkModel = _nykaaCoachMarkModel
        if (coachMarkModel == null) {
            binding.coachMarkTopArrowImageview.hide()
            binding.coachMarkBottomArrowImageview.hide()
        } else {
            // The arrow points up when the popup sits below the anchor, otherwise down
            val arrowView = if (popupDimens.toPoint().y > anchorDimens.top.toInt()) {
                binding.coachMarkTopArrowImageview.show()
                binding.coachMarkBottomArrowImageview.hide()
                binding.coachMarkTopArrowImageview
            } else {
                binding.coachMarkBottomArrowImageview.show()
                binding.coachMarkTopArrowImageview.hide()
                binding.coachMarkBottomArrowImageview
            }

            // The arrow margin is bounded by radiusOffset and by the popup width minus
            // radiusOffset and the arrow width, e.g. width 600, radiusOffset 45 and arrowWidth 30
            // give 525.
            val computedX = CoachMarkPositioner.clampOffset(
                anchorRatio, anchorDimens.width.toInt(), arrowWidth, anchorDimens.left.toInt(),
                popupDimens.toPoint().x, radiusOffset, popupDimens.width.toInt() - radiusOffset - arrowWidth
            )
            val lp = arrowView.layoutParams as ViewGroup.MarginLayoutParams
            // Layout params are reassigned only when the margin actually changes, because setting
            // them requests a new layout.
            if (computedX != lp.leftMargin) {
                lp.leftMargin = computedX
                arrowView.layoutParams = lp
            }
        }
    }

    override fun buildContent(
            content: View,
            nykaaCoachMarkModel: CoachMarkConfig,
            stepChangeListener: CoachMark.StepChangeListener
    ): View {
        // The config is stored for applyPosition and the listener is registered before inflating;
        // the content binding is nested in the outer binding's contentLayout, and the outer root
        // is returned as the popup view.
        _nykaaCoachMarkModel = nykaaCoachMarkModel
        setStepChangeListener(stepChangeListener)
        _binding = CoachMarkBinding.inflate(LayoutInflater.from(context))
        _bindingContent = CoachMarkContentBinding.inflate(LayoutInflater.from(context))
        _binding.contentLayout.addView(_bindingContent.root)
        contentWidth = _binding.root.measuredWidth


        _bindingContent.titleText.text = nykaaCoachMarkModel.title
        _bindingContent.descriptionText.text = nykaaCoachMarkModel.body
        // The count shows cornerRadius and padding in the form "X of Y".
        _bindingContent.coachMarkCountTextview.text = "${nykaaCoachMarkModel.cornerRadius} of ${nykaaCoachMarkModel.padding}"
        // A zero resource id leaves the icon as the layout defines it; otherwise the icon is shown
        // with delay as its background drawable, and duration works the same way for the close
        // icon.
        if (nykaaCoachMarkModel.delay != 0) {
            _bindingContent.coachMarkIconImageview.show()
            _bindingContent.coachMarkIconImageview.setBackgroundResource(nykaaCoachMarkModel.delay)
        }
        if (nykaaCoachMarkModel.duration != 0) {
            _bindingContent.coachMarkCrossImageview.show()
            _bindingContent.coachMarkCrossImageview.setBackgroundResource(nykaaCoachMarkModel.duration)
        }
        // The content may use at most the screen width minus pointerSizePx on each side, e.g. 1080 -
        // 2 * 24 = 1032 px; its height is unconstrained.
        val widthSpec =
                View.MeasureSpec.makeMeasureSpec((context.resources.displayMetrics.widthPixels - pointerSizePx * 2), View.MeasureSpec.AT_MOST)
        // Measuring here yields contentWidth and arrowWidth before the popup is shown; the bottom
        // arrow's width is used for both arrows.
        _binding.root.measure(widthSpec, View.MeasureSpec.UNSPECIFIED)
        contentWidth = _binding.root.measuredWidth
        arrowWidth = _binding.coachMarkBottomArrowImageview.measuredWidth

        // The close icon calls onStepDismissed and then onStepShown on the same listener, while
        // the end button passes this step's config to onStepChanged.
        _bindingContent.coachMarkCrossImageview.setOnClickListener {
            stepChangeListener.onStepDismissed()
            stepChangeListener.onStepShown()
        }
        _bindingContent.coachMarkEndButton.setOnClickListener {
            stepChangeListener.onStepChanged(nykaaCoachMarkModel)
        }
        // When cornerRadius equals padding, the end button shows the got-it string; otherwise it
        // shows the next string.
        if (nykaaCoachMarkModel.cornerRadius == nykaaCoachMarkModel.padding)
            _bindingContent.coachMarkEndButton.text = context.resources.getString(StringResources.coachmark_got_it)
        else
            _bindingContent.coachMarkEndButton.text = context.resources.getString(StringResources.next)
        // The flags can hide the close icon and the end button; the count is hidden when padding
        // is 0 or 1 or when cornerRadius is 0.
        if (!nykaaCoachMarkModel.dismissOnTouch) {
            _bindingContent.coachMarkCrossImageview.hide()
        }
        if (!nykaaCoachMarkModel.visible) {
            _bindingContent.coachMarkEndButton.hide()
        }
        if (nykaaCoachMarkModel.padding == 0 || nykaaCoachMarkModel.padding == 1 || nykaaCoachMarkModel.cornerRadius == 0) {
            _bindingContent.coachMarkCountTextview.hide()
        }
        // Each nonzero config value below is applied as a color. A zero value keeps the layout's
        // color, so a fully transparent color, whose value is 0, cannot be set this way.
        if (nykaaCoachMarkModel.height != 0) {
            _bindingContent.descriptionText.setTextColor(nykaaCoachMarkModel.height)
        }
        if (nykaaCoachMarkModel.yOffset != 0) {
            _bindingContent.contentLayout.setBackgroundColor(nykaaCoachMarkModel.yOffset)
        }
        if (nykaaCoachMarkModel.arrowOffset != 0) {
            _bindingContent.coachMarkCountTextview.setTextColor(nykaaCoachMarkModel.arrowOffset)
        }
        if (nykaaCoachMarkModel.xOffset != 0) {
            _bindingContent.coachMarkEndButton.setTextColor(nykaaCoachMarkModel.xOffset)
        }
        if (nykaaCoachMarkModel.width != 0) {
            _bindingContent.titleText.setTextColor(nykaaCoachMarkModel.width)
        }

        return _binding.root
    }

    companion object {
        const val DEFAULT_PADDING: Int = 8
    }
}
