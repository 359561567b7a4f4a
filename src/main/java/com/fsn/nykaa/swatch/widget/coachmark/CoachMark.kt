package com.fsn.nykaa.swatch.widget.coachmark

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import com.fsn.nykaa.swatch.Styles2

/**
 * Represents a coach mark popup that is displayed relative to an anchor view.
 */
abstract class CoachMark protected constructor(builder: CoachMarkBuilder) {
    /** The context in which the popup is displayed. */
    protected val context: Context = builder.context

    /** The container that holds the popup; falls back to the anchor view.  */
    protected val container: View = builder.container ?: builder.anchor

    /** The frame of the window in which the popup is displayed.  */
    protected lateinit var displayFrame: Rect

    /** The popup window. */
    protected val popupWindow: PopupWindow

    /** The anchor view. */
    protected val anchor: View = builder.anchor

    /** The size of the popup's pointer in pixels.  */
    protected val pointerSizePx: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, builder.pointerSize.toFloat(),
        context.resources.displayMetrics
    ).toInt()

    /** The delay in milliseconds for the runnable posted when the popup is shown.  */
    private val delayMillis: Long = builder.delayMillis

    /** The listener for step change events.  */
    private var stepChangeListener: StepChangeListener? = null

    /** Whether the popup should be dismissed when the anchor is detached from the window.  */
    private val dismissOnDetach: Boolean = builder.dismissOnDetach

    /** Gets the popup view. */
    val popupView: View
        get() = popupWindow.getContentView()

    /** Listener for pre-draw events on the anchor view. */
    private val preDrawListener: PreDrawUpdater = PreDrawUpdater()

    /**
     * Both listeners are held as fields so dismiss() removes the exact instances show()
     * registered.
     */
    private val attachStateListener: AttachStateListener = AttachStateListener()

    /**
     * Set only when delayMillis > 0; dismiss() removes it from the content view's queue.
     */
    private var dismissRunnable: Runnable? = null

    /**
     * buildContent and createPopupWindow run inside this constructor, before any subclass property
     * initializers, so overrides must not rely on subclass fields. Properties above are already
     * set because Kotlin initializes in declaration order; context must stay ahead of
     * pointerSizePx.
     */
    init {
        // Build the content view of the popup.
        // Create the popup window.
        val contentView =
            buildContent(builder.content, builder.model, builder.stepChangeListener)
        popupWindow = createPopupWindow(contentView)

        popupWindow.setAnimationStyle(builder.animationStyle)
        // The popup never asks for the soft keyboard.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED)
        // Transparent, so only the content view's own drawing is visible.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Dismisses the popup.
     */
    fun dismiss() {
        // The listener is notified and then cleared, so a later dismiss() from pre-draw or detach
        // does not report the step dismissed again. Only a listener given through
        // setStepChangeListener is notified here; the builder's listener goes to buildContent.
        stepChangeListener?.onStepDismissed()

        stepChangeListener = null

        anchor.destroyDrawingCache()
        anchor.removeOnAttachStateChangeListener(attachStateListener)

        // Unregistering stops pre-draw updates and detach callbacks from reaching a dismissed
        // popup.
        anchor.getViewTreeObserver().removeOnPreDrawListener(preDrawListener)

        popupWindow.contentView.removeCallbacks(dismissRunnable)
        popupWindow.dismiss()
    }

    /**
     * Sets the listener for step change events.
     *
     * @param listener The new listener.
     */
    fun setStepChangeListener(listener: StepChangeListener?) {
        this.stepChangeListener = listener
    }

    /**
     * Shows the popup.
     */
    fun show() {
        // Do not show the popup if the activity is finishing
        if ((context is Activity) && context.isFinishing) {
            return
        }

        // displayFrame is lateinit and assigned only here, so subclasses may read it in
        // adjustPosition and applyPosition, but reading it before the first show() throws.
        displayFrame = getVisibleFrame(anchor)

        val dimens = computeAnchorDimens()
        // adjustPosition receives the anchor's raw dimensions; applyPosition gets both the
        // corrected and the raw values.
        val correctedDimens = adjustPosition(dimens)

        applyPosition(correctedDimens, dimens)

        // A delay of zero or less posts nothing.
        if (delayMillis > 0) {
            // Dismisses the popup if it is still showing.
            dismissRunnable = Runnable { if (popupWindow.isShowing) dismiss() }
            popupView.postDelayed(dismissRunnable, delayMillis)
        }

        // Only the width is set before showing; the height is applied by the first pre-draw
        // update.
        popupWindow.width = correctedDimens.width.toInt()

        // container only supplies the window token; x and y come from correctedDimens.
        popupWindow.showAtLocation(
            container,
            Gravity.NO_GRAVITY,
            correctedDimens.left.toInt(),
            correctedDimens.top.toInt()
        )

        // Registered after showAtLocation, so pre-draw updates begin only once the popup is
        // showing.
        anchor.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        anchor.addOnAttachStateChangeListener(attachStateListener)
    }

    /** Builds the content view of the popup.  */
    protected abstract fun buildContent(
        view: View,
        model: CoachMarkConfig,
        listener: StepChangeListener
    ): View

    protected abstract fun computeAnchorDimens(): AnchorDimens

    protected abstract fun createPopupWindow(content: View): PopupWindow

    /**
     * Applies the popup's position.
     *
     * @param correctedDimens The position of the popup.
     * @param dimens          The anchor's dimensions.
     */
    protected abstract fun applyPosition(correctedDimens: AnchorDimens, dimens: AnchorDimens)

    /**
     * Adjusts the position of the popup to ensure it is displayed within the window.
     *
     * @param dimens The position of the popup.
     * @return The adjusted position of the popup.
     */
    protected abstract fun adjustPosition(dimens: AnchorDimens): AnchorDimens

    /**
     * Listener for step change events.
     */
    interface StepChangeListener {
        fun onStepShown()
        fun onStepChanged(model: CoachMarkConfig)
        fun onStepDismissed()
    }

    /** Marker interface for overlay options.  */
    interface OverlayOptions

    /** Marker interface for shape options.  */
    interface ShapeOptions

    /** Marker interface for arrow options.  */
    interface ArrowOptions

    /**
     * Builder for creating and configuring CoachMark instances.
     */
    abstract class CoachMarkBuilder(
        /** The context in which the popup is displayed. */
        val context: Context,
        /** The anchor view. */
        val anchor: View,
        /** The content view of the popup. */
        val content: View,
        /** The model for the popup's content. */
        val model: CoachMarkConfig,
        /** The listener for step change events. */
        val stepChangeListener: StepChangeListener
    ) {
        /** The container view for the popup. */
        val container: View? = null

        /** The resource ID of the animation style. */
        val animationStyle: Int = Styles2.CoachMarkAnimation

        /** Whether the popup should be dismissed when the anchor is detached from the window. */
        val dismissOnDetach: Boolean = true

        /** The options for the popup's overlay. */
        val overlayOptions: OverlayOptions? = null

        /** The options for the popup's shape. */
        val shapeOptions: ShapeOptions? = null

        /** The options for the popup's arrow. */
        val arrowOptions: ArrowOptions? = null

        /** The size of the popup's pointer in DP. */
        var pointerSize: Int = 0
            /**
             * With the default 0, pointerSizePx is 0 too, and no edge margin is kept.
             */
            private set

        /** The delay in milliseconds for the runnable posted when the popup is shown. */
        var delayMillis: Long = 5000
            /**
             * Defaults to 5000 ms; see show() for values of zero or less.
             */
            private set

        /**
         * Inflated with a null root, so no parent layout params are applied to the content.
         */
        constructor(context: Context, anchor: View, @LayoutRes contentResId: Int, model: CoachMarkConfig, stepChangeListener: StepChangeListener) : this(
            context,
            anchor,
            LayoutInflater.from(context).inflate(contentResId, null),
            model,
            stepChangeListener
        )

        /**
         * Builds the CoachMark instance.
         * @return The built CoachMark instance.
         */
        abstract fun build(): CoachMark?

        /**
         * Sets the pointer size.
         *
         * @param pointerSize The pointer size in DP.
         * @return The builder instance.
         */
        fun setPointerSize(pointerSize: Int): CoachMarkBuilder {
            this.pointerSize = pointerSize
            return this
        }

        /** The position of the pointer. */
        var pointerDirection: Placement = Placement.TOP
            private set

        /**
         * Sets the position of the pointer.
         *
         * @param pointerDirection The pointer position.
         * @return The builder instance.
         */
        fun setPointerDirection(pointerDirection: Placement): CoachMarkBuilder {
            this.pointerDirection = pointerDirection
            return this
        }

        /**
         * Sets the delay in milliseconds for the runnable posted when the popup is shown.
         *
         * @param delay The delay in milliseconds.
         * @return The builder instance.
         */
        fun setDelayMillis(delay: Long): CoachMarkBuilder {
            this.delayMillis = delay
            return this
        }
    }

    /**
     * Represents the dimensions of the anchor view.
     */
    class AnchorDimens(
        /** The left edge of the anchor. */
        val left: Number,
        /** The top edge of the anchor. */
        val top: Number,
        /** The width of the anchor. */
        val width: Number,
        /** The height of the anchor. */
        val height: Number
    ) {
        /**
         * Converts the anchor's top-left coordinates to a Point.
         * @return The Point representing the anchor's top-left coordinates.
         */
        fun toPoint(): Point {
            return Point(
                left.toInt(),
                top.toInt()
            )
        }
    }

    /**
     * Listener for pre-draw events.
     * Updates the position and size of the popup window when the anchor view or its surroundings change.
     */
    private inner class PreDrawUpdater : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // isShown is false when the anchor or any ancestor is not visible; the popup is then
            // dismissed instead of repositioned.
            if (anchor.isShown) {
                val dimens = computeAnchorDimens()
                val correctedDimens = adjustPosition(dimens)

                applyPosition(correctedDimens, dimens)

                popupWindow.update(
                    correctedDimens.left.toInt(),
                    correctedDimens.top.toInt(),
                    correctedDimens.width.toInt(),
                    correctedDimens.height.toInt()
                )
            } else {
                dismiss()
            }

            // Returning true lets the current draw pass proceed.
            return true
        }
    }

    /** Listener for attach/detach events on the anchor view.  */
    protected inner class AttachStateListener : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            // Nothing to do
        }

        override fun onViewDetachedFromWindow(view: View) {
            // The builder always supplies true, so detaching the anchor always dismisses the
            // popup.
            if (dismissOnDetach) {
                dismiss()
            }
        }
    }

    companion object {
        private fun getVisibleFrame(anchor: View): Rect {
            // Get the window's frame.
            val result = Rect()
            // The frame excludes areas covered by system decorations such as the status bar.
            anchor.getWindowVisibleDisplayFrame(result)
            return result
        }
    }
}
