/*
 * Renders one unit of a list-style widget. It takes the child item at a given position from a
 * WidgetToRender and builds an image or video area, a trailing icon, a separator, a tag with an
 * optional countdown, and a text area with a title and description, each styled by looking up
 * named entries in the widget's style list. updateListViewItem fixes the order. The trailing icon
 * comes first because it sets verticalAlignment and the icon visibility that the image-area layout
 * reads. The timer runs before the text area because it may clear setTagDesign. The countdown
 * lives in mTimer: it is stopped on detach, on lifecycle stop and on recycle, and rebuilt from the
 * stored end date on attach or start. onViewRecycle resets text, backgrounds, padding and
 * visibility so the same view can be bound to another unit.
 */
package com.evleno.ndn_sdk.ng.view.widget

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.evleno.ndn_sdk.NdnSDK
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.databinding.NdnListWidgetBinding
import com.evleno.ndn_sdk.imageloader.NdnImageLoader
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.addAlphaToColor
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.createDrawableWithCornerRadius
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.dp
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.getColorAccordingToBkgType
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.getStyle
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.hide
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.isStringNullOrEmpty
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.isVisible
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.orDefaultInt
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.orDefaultLong
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.orDefaultString
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.orFalse
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.setMarginForConstrainLayout
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.setMarginForLinearLayout
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.setSvgColor
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.setTextStyles
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.setViewPadding
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.show
import com.evleno.ndn_sdk.server_response.AppValue
import com.evleno.ndn_sdk.server_response.Padding
import com.evleno.ndn_sdk.server_response.SectionResult
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams
import com.evleno.ndn_sdk.server_response.WidgetDataItems
import com.evleno.ndn_sdk.server_response.WidgetToRender
import com.evleno.ndn_sdk.utility.LifecycleDispatcher
import com.evleno.ndn_sdk.utility.MyLifecycleObserver
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler
import com.evleno.ndn_sdk.utility.NdnUtils.getIntFromString
import com.evleno.ndn_sdk.utility.NdnUtils.setRelativeLayoutAlignment
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Registers as a MyLifecycleObserver so the host lifecycle's pause, resume, start and stop reach
 * the countdown. The layout is inflated in init and added as this view's only child.
 */
class NdnListWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MyLifecycleObserver {

    /**
     * Assigned once in init and never set back to null in this class, so the binding getter below
     * does not throw after construction.
     */
    private var mBinder: NdnListWidgetBinding? = null
    internal val binding: NdnListWidgetBinding
        get() = mBinder!!
    /**
     * Both fields are assigned in updateListViewItem and read by every design method. While null,
     * before the first bind or after destroy, those methods skip their work instead of failing.
     */
    private var widgetToRender: WidgetToRender? = null
    private var widgetDataItems: WidgetDataItems? = null
    /**
     * Absolute end of the countdown, built in updateListViewItem from the tag timer end value in
     * seconds. initializeTimer subtracts the current time from it to get the remaining
     * milliseconds.
     */
    private var mDate: Date? = null
    /**
     * Holds one of TOP, CENTER or BOTTOM. setTrailingIconDesign writes it from the unitArea style,
     * and setVerticalAlignment reads it for every RelativeLayout params object built afterwards.
     * This is why the trailing icon is designed before the image area.
     */
    private var verticalAlignment = TOP
    private var gson: Gson? = null
    private var lifecycle: LifecycleOwner? = null
    private var errorLogListener: NdnSDK.NdnErrorLogger? = null
    private var widgetClickListener: NdnSDK.WidgetClickListener? = null
    private var visitListener: NdnRecyclerVisitListener? = null
    /**
     * Indexes the children list of widgetToRender and also keys the placeholder chosen by
     * placeholderHandler.
     */
    private var itemPosition: Int? = null
    private var sectionPosition: Int? = null
    private var isImpressionTrackingEnable: Boolean? = null
    /**
     * Starts true and is cleared by initializeTimer or endTimer when there is no tag text to show.
     * When false, the text-area pass hides the tag layout instead of styling it. Only
     * onViewRecycle sets it back to true.
     */
    private var setTagDesign = true
    /**
     * Choose which card corners the text area rounds: bottom corners for the last unit, top
     * corners for the first. The last unit also hides its separator.
     */
    private var isFirstUnit = false
    private var isLastUnit = false

    /**
     * Created on first use. get(position) supplies the placeholder drawable passed to both the
     * image loader and the video widget.
     */
    private val placeholderHandler: NdnPlaceholderHandler by lazy { NdnPlaceholderHandler() }

    /**
     * A non-null value means this unit has had a countdown, so onAttachedToWindow and start
     * rebuild it. startTimer replaces it with a fresh timer each time.
     */
    internal var mTimer: CountDownTimer? = null
        set(value) {
            field = value
        }
    /**
     * Set true on the first tick and false on finish or recycle. stopTimer cancels only while this
     * reads true through orFalse, and destroy leaves it null.
     */
    internal var isTimerRunning: Boolean? = false
    /**
     * Maps an inventory id to its SectionResult. The matching entry is handed to the video widget
     * when the unit is a video ad.
     */
    private var sectionMap: Map<String, SectionResult>? = null

    fun getMTimer(): CountDownTimer? {
        return mTimer
    }

    /**
     * Returns null only when the binding is absent, which the init block prevents.
     */
    fun getV2VideoWidget(): NdnVideoWidget? {
        return mBinder?.v2VideoWidget
    }

    init {
        // Inflates with attachToRoot false and then adds the root explicitly, so the inflated
        // layout becomes the single child of this ConstraintLayout.
        mBinder = NdnListWidgetBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A countdown stopped on detach is rebuilt from the clock when the view returns.
        if (mTimer != null) initializeTimer()
    }

    /**
     * Stops the countdown so an off-screen view does not keep updating its tag. stopTimer keeps
     * mTimer, so onAttachedToWindow can rebuild the countdown later.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTimer()
    }

    /**
     * Has the same effect as setMTimer. A non-null timer makes attach and start call
     * initializeTimer.
     */
    fun setCountDownTimer(countDownTimer: CountDownTimer?) {
        mTimer = countDownTimer
    }

    /** Binds the unit at the given position and applies all of its designs. */
    fun updateListViewItem(
        widgetToRender: WidgetToRender,
        itemPosition: Int?,
        isImpressionTrackingEnable: Boolean?,
        isLastUnit: Boolean?,
        isFirstUnit: Boolean?
    ) {
        // All state is stored before any design method runs, because each method reads these
        // fields rather than taking parameters.
        this.widgetToRender = widgetToRender
        this.itemPosition = itemPosition
        // The position indexes the flattened children list. A null position falls back to
        // orDefaultInt's default index.
        widgetDataItems =
            widgetToRender.getChildrenListToShowAsOneWidget().get(orDefaultInt(itemPosition))
        sectionPosition = widgetToRender.getParentAdapterPosition()
        this.isImpressionTrackingEnable = isImpressionTrackingEnable
        this.isLastUnit = orFalse(isLastUnit)
        this.isFirstUnit = orFalse(isFirstUnit)

        // setTrailingIconDesign must run first: it sets verticalAlignment and the icon visibility
        // that setImageAreaAlignment checks when it positions the image and text.
        setTrailingIconDesign()
        setImageAreaDataAndDesign()
        // The last unit never shows a separator, whatever its separatorStyle says.
        if (this.isLastUnit)
            hide(binding.separator)
        else
            setSeparatorDesign()
        // The end value is read as whole seconds. toLong is applied before multiplying by 1000 so
        // large second counts do not overflow Int; for example "3600" becomes a Date 3,600,000 ms
        // after the epoch.
        val endDate = getIntFromString(widgetDataItems?.getWidgetDataItemParams()?.getTagTimerEnd())
        mDate = Date(endDate.toLong() * 1000)
        // Runs before setTextAreaDataAndDesign because it may set setTagDesign to false and hide
        // the tag. The text-area pass then skips styling the tag.
        initializeTimer()
        setTextAreaDataAndDesign()
    }

    /**
     * Pause and resume are passed to LifecycleDispatcher with this view as the target. The
     * countdown itself is handled in start and stop.
     */
    override fun onPause() {
        LifecycleDispatcher.dispatchPause(this)
    }

    override fun onResume() {
        LifecycleDispatcher.dispatchResume(this)
    }

    /**
     * A null lifecycle is ignored. Otherwise this view receives the lifecycle's callbacks as an
     * observer.
     */
    override fun registerLifecycle(lifecycle: Lifecycle?) {
        lifecycle?.addObserver(this)
    }

    /**
     * Rebuilds the countdown from mDate rather than resuming the old timer, so time that passed
     * while stopped is subtracted; if the end has already passed, the tag switches to its end
     * state.
     */
    override fun start() {
        if (mTimer != null) initializeTimer()
    }

    override fun stop() {
        stopTimer()
    }

    /**
     * Drops every data, listener and timer reference but keeps the binding and its views. After
     * this, all design methods do nothing until updateListViewItem binds again. Because
     * isTimerRunning becomes null, stopTimer no longer cancels anything.
     */
    override fun destroy() {
        gson = null
        lifecycle = null
        errorLogListener = null
        widgetClickListener = null
        visitListener = null
        widgetToRender = null
        widgetDataItems = null
        itemPosition = null
        sectionPosition = null
        sectionMap = null
        isImpressionTrackingEnable = null
        mTimer = null
        mDate = null
        isTimerRunning = null
    }

    /**
     * Has the same effect as setCountDownTimer.
     */
    fun setMTimer(mTimer: CountDownTimer?) {
        this.mTimer = mTimer
    }

    fun setGson(gson: Gson) {
        this.gson = gson
    }

    /**
     * Keeps the owner and registers this view on its lifecycle, which is how start and stop get
     * called.
     */
    fun setLifeCycle(lifecycle: LifecycleOwner) {
        this.lifecycle = lifecycle
        registerLifecycle(lifecycle.lifecycle)
    }

    fun setErrorLogListener(errorLogListener: NdnSDK.NdnErrorLogger?) {
        this.errorLogListener = errorLogListener
    }

    fun setVisitorListener(visitListener: NdnRecyclerVisitListener?) {
        this.visitListener = visitListener
    }

    fun setWidgetClickListener(widgetClickListener: NdnSDK.WidgetClickListener?) {
        this.widgetClickListener = widgetClickListener
    }

    /**
     * Passing null or an empty map makes the video path send a null SectionResult.
     */
    fun setSectionMap(sectionMap: Map<String, SectionResult>?) {
        this.sectionMap = sectionMap
    }

    /**
     * Returns the views to a neutral state before the view is bound to another unit, so nothing
     * from the previous unit's tag, callout, image, padding or timer leaks into the next one.
     */
    fun onViewRecycle() {
        // Re-enables tag styling, which initializeTimer or endTimer may have cleared for the
        // previous unit.
        setTagDesign = true
        binding.tagLayout.background = null
        binding.unitTagTimer.text = ""
        binding.unitTag.text = ""
        // The timer text starts visible again. initializeTimer hides it for text tags or shows it
        // for a running countdown.
        show(binding.unitTagTimer)
        setViewPadding(binding.tagLayout, null)
        hide(binding.tagLayout)
        binding.callout.text = ""
        binding.callout.background = null
        hide(binding.callout)
        // Clears the previous image request so a late load cannot draw into this reused view.
        NdnImageLoader.getInstance().clear(binding.image)
        // Collapses the image's bounds to zero until the next layout pass sizes it for the new
        // unit.
        binding.image.layout(0, 0, 0, 0)
        binding.unitTitle.text = ""
        binding.unitDescription.text = ""
        binding.unitArea.setPadding(0, 0, 0, 0)
        binding.unitTitle.setPadding(0, 0, 0, 0)
        binding.unitDescription.setPadding(0, 0, 0, 0)
        binding.separator.background = null
        binding.trailingIcon.visibility = GONE
        // Cancels a running countdown, then marks it not running so stopTimer does not cancel it
        // again.
        stopTimer()
        isTimerRunning = false
        // The player is released only when the video widget was in use. Image units skip this
        // step.
        if (binding.v2VideoWidget.visibility == View.VISIBLE) {
            binding.v2VideoWidget.releasePlayer()
        }
        hide(binding.v2VideoWidget)
        show(binding.image)
    }

    /**
     * Puts the tag into its finished state. It is called by the countdown's onFinish and by
     * initializeTimer when the end time has already passed. A blank end text after trimming hides
     * the whole tag and disables tag styling; otherwise the end text replaces the tag text and
     * only the timer view is hidden.
     */
    internal fun endTimer(widgetDataItemParameters: WidgetDataItemParams) {
        val tagEndText =
            orDefaultString(widgetDataItemParameters.getTagTimerEndText()).trim()
        if (tagEndText.isNullOrEmpty()) {
            setTagDesign = false
            hide(binding.unitTagTimer)
            hide(binding.tagLayout)
        } else {
            binding.unitTag.text = tagEndText
            hide(binding.unitTagTimer)
        }
    }

    /**
     * Cancels any earlier countdown before creating a new one, so only one timer updates this
     * view. It ticks every 1000 ms for diff milliseconds.
     */
    private fun startTimer(diff: Long, widgetDataItemParameters: WidgetDataItemParams) {
        mTimer?.cancel()
        mTimer = object : CountDownTimer(diff, 1000) {
            override fun onTick(millis: Long) {
                // Set on each tick, so stopTimer only cancels a timer that has ticked at least
                // once.
                isTimerRunning = true
                var millisUntilFinished = millis
                var time: String?
                val timeUnit = TimeUnit.MILLISECONDS
                // Splits the remaining time into days, hours, minutes and seconds by subtracting
                // each unit in turn. For example, 90,061,000 ms gives 1 day, leaving 3,661,000;
                // then 1 hour, leaving 61,000; then 1 minute, leaving 1,000; then 1 second.
                val days = timeUnit.toDays(millisUntilFinished)
                millisUntilFinished -= TimeUnit.DAYS.toMillis(days)

                val hours = timeUnit.toHours(millisUntilFinished)
                millisUntilFinished -= TimeUnit.HOURS.toMillis(hours)

                val minutes = timeUnit.toMinutes(millisUntilFinished)
                millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes)

                val seconds = timeUnit.toSeconds(millisUntilFinished)
                // Values below 10 get a leading zero. Days are shown only when more than zero, and
                // hours only when days or hours are non-zero. So 90,061,000 ms reads "1d 01h 01m
                // 01s", 3,661,000 reads "01h 01m 01s", and 65,000 reads "01m 05s".
                time = if (days > 0) {
                    "${days}d ${if (hours > 9) "" else "0"}${hours}h ${if (minutes > 9) "" else "0"}${minutes}m ${if (seconds > 9) "" else "0"}${seconds}s"
                } else if (hours == 0L) {
                    "${if (minutes > 9) "" else "0"}${minutes}m ${if (seconds > 9) "" else "0"}${seconds}s"
                } else {
                    "${if (hours > 9) "" else "0"}${hours}h ${if (minutes > 9) "" else "0"}${minutes}m ${if (seconds > 9) "" else "0"}${seconds}s"
                }
                binding.unitTagTimer.text = time
            }

            // Clears the running flag before endTimer switches the tag to its end text or hides
            // it.
            override fun onFinish() {
                isTimerRunning = false
                endTimer(widgetDataItemParameters)
            }
        }
        mTimer?.start()
    }

    /**
     * Keeps mTimer after cancelling, so a later attach or start can rebuild the countdown from
     * mDate.
     */
    private fun stopTimer() {
        val timer = mTimer ?: return
        if (orFalse(isTimerRunning)) {
            timer.cancel()
        }
    }

    /**
     * Does nothing when the unit has no item params. A tag type that is missing counts as TEXT.
     * TIMER types compare mDate with the current time; all other types show a static tag.
     */
    private fun initializeTimer() {
        val widgetDataItemParameters = widgetDataItems?.getWidgetDataItemParams() ?: return
        val tagType = orDefaultString(widgetDataItemParameters.getTagType(), TEXT)
        if (tagType == TIMER) {
            // Remaining milliseconds; for example, an end 10 s ahead gives a diff of about 10,000,
            // which starts a countdown. Zero or negative goes straight to the end state.
            val diff = orDefaultLong(mDate?.time) - System.currentTimeMillis()
            if (diff > 0) {
                // Shows the tag's own text beside the countdown, then makes the timer view visible
                // before the first tick fills it.
                binding.unitTag.text = widgetDataItemParameters.getTagText()
                show(binding.unitTagTimer)
                startTimer(diff, widgetDataItemParameters)
            } else {
                endTimer(widgetDataItemParameters)
            }
        } else {
            // Non-timer tags never show the timer view. An empty tag text hides the tag and stops
            // the text-area pass from styling it.
            hide(binding.unitTagTimer)
            if (isStringNullOrEmpty(widgetDataItemParameters.getTagText())) {
                setTagDesign = false
                hide(binding.tagLayout)
            } else {
                binding.unitTag.text = widgetDataItemParameters.getTagText()
            }
        }
    }

    /**
     * Places imageArea and textArea inside their RelativeLayout for each mix of image side (LEFT
     * or RIGHT), image visibility and trailing-icon visibility. interItemPadding is in dp and
     * spaces neighbouring parts. Any other position, including null when no imageArea style
     * exists, hides imageArea and leaves the text params as they were.
     */
    private fun setImageAreaAlignment(
        position: String? = LEFT, imageAreaVisible: String?, interItemPadding: Int
    ) {
        when (position) {
            LEFT -> {
                // Here the image counts as visible only when the value is exactly "true".
                if (orDefaultString(imageAreaVisible, FALSE) == TRUE) {
                    // Reads the icon visibility that setTrailingIconDesign has just set for this
                    // unit.
                    if (isVisible(binding.trailingIcon)) {
                        var params =
                            RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        setVerticalAlignment(params)
                        params.addRule(RelativeLayout.ALIGN_PARENT_START)
                        params.marginEnd = dp(interItemPadding)
                        binding.imageArea.layoutParams = params

                        params = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setVerticalAlignment(params)
                        // With the image at the start and the icon at the end, the text fills the
                        // space between them and keeps a gap before the icon.
                        params.addRule(RelativeLayout.START_OF, binding.trailingIcon.id)
                        params.addRule(RelativeLayout.END_OF, binding.imageArea.id)
                        params.marginEnd = dp(interItemPadding)
                        binding.textArea.layoutParams = params
                    } else {
                        var params =
                            RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        setVerticalAlignment(params)
                        params.addRule(RelativeLayout.ALIGN_PARENT_START)
                        params.marginEnd = dp(interItemPadding)
                        binding.imageArea.layoutParams = params

                        params = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setVerticalAlignment(params)
                        // With no icon, the text runs from the image to the parent's end with no
                        // end margin.
                        params.addRule(RelativeLayout.END_OF, binding.imageArea.id)
                        binding.textArea.layoutParams = params
                    }
                } else {
                    // With the image hidden, the text starts at the parent's start and stops
                    // before the icon.
                    if (isVisible(binding.trailingIcon)) {
                        var params =
                            RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        setVerticalAlignment(params)
                        params.addRule(RelativeLayout.ALIGN_PARENT_START)
                        params.addRule(RelativeLayout.START_OF, binding.trailingIcon.id)
                        params.marginEnd = dp(interItemPadding)
                        binding.textArea.layoutParams = params
                    } else {
                        val params = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setVerticalAlignment(params)
                        params.addRule(RelativeLayout.ALIGN_PARENT_START)
                        binding.textArea.layoutParams = params
                    }
                }
            }
            // The image sits on the end side. It is placed before the icon when the icon is
            // visible, or against the parent's end otherwise, and the text is placed before the
            // image.
            RIGHT -> {
                if (orDefaultString(imageAreaVisible, FALSE) == TRUE) {
                    if (isVisible(binding.trailingIcon)) {
                        var params =
                            RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        setVerticalAlignment(params)
                        // The icon is aligned to the parent's end by setTrailingIconDesign, so the
                        // image sits just before it, with a margin on both sides.
                        params.addRule(RelativeLayout.START_OF, binding.trailingIcon.id)
                        params.marginEnd = dp(interItemPadding)
                        params.marginStart = dp(interItemPadding)
                        binding.imageArea.layoutParams = params

                        params = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // In this case the text wraps its content instead of matching the parent's
                        // width.
                        setVerticalAlignment(params)
                        params.addRule(RelativeLayout.ALIGN_PARENT_START)
                        params.addRule(RelativeLayout.START_OF, binding.imageArea.id)
                        binding.textArea.layoutParams = params
                    } else {
                        var params =
                            RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        setVerticalAlignment(params)
                        // With no icon, the image takes the parent's end, and its start margin
                        // separates it from the text.
                        params.addRule(RelativeLayout.ALIGN_PARENT_END)
                        params.marginStart = dp(interItemPadding)
                        binding.imageArea.layoutParams = params

                        params = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setVerticalAlignment(params)
                        params.addRule(RelativeLayout.ALIGN_PARENT_START)
                        params.addRule(RelativeLayout.START_OF, binding.imageArea.id)
                        binding.textArea.layoutParams = params
                    }
                } else {
                    // With the image hidden, RIGHT lays out the text the same way as LEFT.
                    if (isVisible(binding.trailingIcon)) {
                        var params =
                            RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        setVerticalAlignment(params)
                        params.addRule(RelativeLayout.ALIGN_PARENT_START)
                        params.addRule(RelativeLayout.START_OF, binding.trailingIcon.id)
                        params.marginEnd = dp(interItemPadding)
                        binding.textArea.layoutParams = params
                    } else {
                        var params = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setVerticalAlignment(params)
                        params.addRule(RelativeLayout.ALIGN_PARENT_START)
                        binding.textArea.layoutParams = params
                    }
                }
            }
            else -> hide(binding.imageArea)
        }
    }

    /**
     * Runs in three passes. The first reads the imageArea style into locals, the second loads the
     * first item's image or video and the callout text, and the third applies the area's
     * visibility, border, size, alignment and callout design. If the imageArea style is missing,
     * the corners stay 0 and position stays null, so the alignment step hides the image area.
     */
    private fun setImageAreaDataAndDesign() {
        var imageSize: Int? = null
        var topLeft = 0
        var topRight = 0
        var bottomLeft = 0
        var bottomRight = 0
        var position: String? = null
        var imageAreaVisible: String? = null
        var borderColor: String? = null
        var borderAlpha: Double? = null
        var borderWidth: Int? = null

        widgetToRender?.getWidgetDataParameters()?.also {
            val styles = it.getStyles()
            if (styles.isNullOrEmpty()) {
                errorLogListener?.ndnErrorLog(Exception("NdnListViewWidget Styles array not found."))
            } else {
                // The first style named "imageArea" wins. Any later entries with the same name are
                // ignored.
                styles.firstOrNull { style -> style.getStyleName() == "imageArea" }?.getWidgetDesign()
                    ?.also { widgetDesign ->
                        topLeft =
                            orDefaultInt(widgetDesign.individualCornerRadius?.topLeft?.app)
                        topRight =
                            orDefaultInt(widgetDesign.individualCornerRadius?.topRight?.app)
                        bottomLeft = orDefaultInt(
                            widgetDesign.individualCornerRadius?.bottomLeft?.app
                        )
                        bottomRight =
                            orDefaultInt(
                                widgetDesign.individualCornerRadius?.bottomRight?.app
                            )
                        // The size in the style is taken as dp and converted to pixels. It becomes
                        // both the image width and the width used to derive the height.
                        imageSize = dp(
                            orDefaultInt(
                                widgetDesign.imageSize?.app,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                        // A missing visible flag counts as "false" and a missing alignment as
                        // LEFT.
                        imageAreaVisible = orDefaultString(widgetDesign.visible, FALSE)
                        position = orDefaultString(widgetDesign.imageAlignment, LEFT)
                        borderColor = widgetDesign.border?.color
                        borderAlpha = widgetDesign.border?.alpha
                        borderWidth = widgetDesign.border?.width?.app
                    }
            }
        }
        // Set from NdnImageLoader.getViewHeight using the image width and the source's
        // height-to-width ratio. It stays null when there is no source.
        var viewHeight: Int? = null
        var isCalloutVisible = false
        widgetDataItems?.also {
            val binding = binding
            // Only the first item's source is used. An empty list is logged and no media is
            // loaded.
            val items = it.getItems()
            if (items.isNullOrEmpty()) {
                errorLogListener?.ndnErrorLog(Exception("NdnListViewWidget Image Source not found"))
            } else {
                items[0].getSource()?.also { imageSource ->
                    viewHeight =
                        NdnImageLoader.getViewHeight(
                            orDefaultInt(imageSize, ViewGroup.LayoutParams.WRAP_CONTENT),
                            imageSource.getHeightToWidthAspectRatio()
                        )
                    // The ad type is compared ignoring case, so "video" and "VIDEO" both take the
                    // video path.
                    if (it.getWidgetDataItemParams()
                            ?.ad_type.equals("video", true)
                    ) {
                        hide(binding.image)
                        show(binding.v2VideoWidget)

                        // The SectionResult is null when the map is null or empty or
                        // widgetToRender is null; otherwise it is the entry for this widget's
                        // inventory id, which may also be absent.
                        val sectionResponse = sectionMap?.let { inner ->
                            widgetToRender?.let { widget ->
                                if (inner.isNotEmpty()) inner[widget.getInventoryId()] else null
                            }
                        }

                        // The video widget gets the same width, derived height and placeholder as
                        // an image would, plus the unit position.
                        binding.v2VideoWidget.playVideo(
                            widgetToRender,
                            it,
                            imageSource,
                            placeholderHandler.get(orDefaultInt(itemPosition)),
                            orDefaultInt(imageSize, ViewGroup.LayoutParams.MATCH_PARENT),
                            orDefaultInt(viewHeight, ViewGroup.LayoutParams.WRAP_CONTENT), sectionResponse, orDefaultInt(itemPosition)
                        )
                    } else {
                        show(binding.image)
                        hide(binding.v2VideoWidget)

                        // With a URL, the image is loaded at the computed size with the four
                        // imageArea corner radii. Without one, only the placeholder is passed to
                        // the loader.
                        imageSource.getImageUrl()?.also { url ->
                            NdnImageLoader.getInstance().loadWithIndividualCorner(
                                binding.image,
                                orDefaultInt(imageSize, ViewGroup.LayoutParams.MATCH_PARENT),
                                orDefaultInt(viewHeight, ViewGroup.LayoutParams.WRAP_CONTENT),
                                url,
                                placeholderHandler.get(orDefaultInt(itemPosition)),
                                placeholderHandler.get(orDefaultInt(itemPosition)),
                                topLeft,
                                topRight,
                                bottomLeft,
                                bottomRight
                            )
                        } ?: run {
                            NdnImageLoader.getInstance().load(
                                binding.image,
                                placeholderHandler.get(orDefaultInt(itemPosition))
                            )
                        }
                    }
                }
            }
            // An empty callout hides the view and sets the flag that later skips imageCallout
            // styling.
            val callOut = it.getWidgetDataItemParams().getCallOut()
            if (callOut.isNullOrEmpty()) {
                hide(binding.callout)
                isCalloutVisible = false
            } else {
                binding.callout.text = callOut
                isCalloutVisible = true
            }
        }
        // The third pass needs the style list again. When that list is empty it is logged and
        // visibility, alignment and callout styling are all skipped.
        widgetToRender?.also {
            val wdp = it.getWidgetDataParameters()
            wdp?.also { widgetDataParameters ->
                val widgetArr = widgetDataParameters.getStyles()
                if (widgetArr.isNullOrEmpty()) {
                    errorLogListener?.ndnErrorLog(Exception("NdnListViewWidget Styles Array not found."))
                } else {
                    val binding = binding
                    // Here the area is hidden only when the flag reads exactly "false". Any other
                    // value shows it with the border drawable.
                    if (orDefaultString(imageAreaVisible, FALSE) == FALSE) hide(binding.imageArea)
                    else {
                        show(binding.imageArea)
                        binding.imageArea.background = createDrawableWithCornerRadius(
                            topLeftRadius = topLeft,
                            topRightRadius = topRight,
                            bottomLeftRadius = bottomLeft,
                            bottomRightRadius = bottomRight,
                            borderColor = borderColor,
                            borderColorAlpha = borderAlpha,
                            borderWidth = borderWidth
                        )

                        // FIT_XY stretches the image to exactly the computed width and height.
                        binding.image.also { image ->
                            image.scaleType = ImageView.ScaleType.FIT_XY
                            image.layoutParams.also { params ->
                                params.width = orDefaultInt(imageSize, ViewGroup.LayoutParams.WRAP_CONTENT)
                                params.height = orDefaultInt(viewHeight, ViewGroup.LayoutParams.WRAP_CONTENT)
                            }
                            // An inset equal to the border width on every side keeps the image
                            // inside the border drawn on imageArea.
                            setViewPadding(
                                image,
                                Padding(
                                    AppValue(borderWidth),
                                    AppValue(borderWidth),
                                    AppValue(borderWidth),
                                    AppValue(borderWidth)
                                )
                            )
                        }
                    }
                    // The spacing between image, text and icon comes from the unitArea style's
                    // interItem value. It is 0 when that style is absent.
                    val textAreaStyles = widgetArr.firstOrNull { style -> style.getStyleName() == "unitArea" }
                    setImageAreaAlignment(
                        position,
                        imageAreaVisible,
                        textAreaStyles?.let { style ->
                            orDefaultInt(style.getWidgetDesign().interItem?.app)
                        } ?: 0
                    )

                    if (isCalloutVisible) {
                        widgetArr.firstOrNull { style -> style.getStyleName() == "imageCallout" }
                            ?.also { imageCalloutStyle ->
                                val widgetDesign = imageCalloutStyle.getWidgetDesign()
                                val callout = binding.callout
                                // A callout with text is still hidden when its style is missing a
                                // visible flag or sets it to "false".
                                if (orDefaultString(widgetDesign.visible, FALSE) == FALSE) hide(
                                    callout
                                )
                                else {
                                    show(callout)
                                    setViewPadding(callout, widgetDesign.padding)
                                    setMarginForConstrainLayout(callout, widgetDesign.margin)
                                    // When the callout has no bottom margin, its bottom corners
                                    // take the image area's bottom radii instead of its own. For
                                    // example, with marginBottom 0 and bottomLeft 8, the callout's
                                    // bottom-left radius is 8 even if its cornerRadius is 4.
                                    val marginBottom = dp(
                                        orDefaultInt(
                                            widgetDesign.margin?.marginBottom?.app
                                        )
                                    )
                                    callout.background = createDrawableWithCornerRadius(
                                        startColor = getColorAccordingToBkgType(
                                            widgetDesign.background
                                        ),
                                        endColor = getColorAccordingToBkgType(
                                            widgetDesign.background,
                                            "end"
                                        ),
                                        gradiantAngle = widgetDesign.background?.degree,
                                        topLeftRadius = widgetDesign.cornerRadius?.app,
                                        topRightRadius = widgetDesign.cornerRadius?.app,
                                        bottomLeftRadius = if (marginBottom == 0) bottomLeft else widgetDesign.cornerRadius
                                            ?.app,
                                        bottomRightRadius = if (marginBottom == 0) bottomRight else widgetDesign.cornerRadius
                                            ?.app,
                                        borderColor = widgetDesign.border?.color,
                                        borderWidth = widgetDesign.border?.width?.app,
                                        borderColorAlpha = widgetDesign.border?.alpha
                                    )
                                    setTextStyles(callout, widgetDesign.text)
                                }
                            }
                    } else {
                        hide(binding.callout)
                    }
                }
            }
        }
    }

    /**
     * Only separatorStyle is used. A missing visible flag hides the separator. The height defaults
     * to 1, and both the start and end colors fall back to the same color string when absent.
     */
    private fun setSeparatorDesign() {
        widgetToRender?.also {
            val wdp = it.getWidgetDataParameters()

            wdp?.also { widgetDataParameters ->
                val widgetArr = widgetDataParameters.getStyles()

                if (widgetArr.isNullOrEmpty()) {
                    errorLogListener?.ndnErrorLog(Exception("NdnListViewWidget Styles Array not found."))
                } else {
                    widgetArr.firstOrNull { style -> style.getStyleName() == "separatorStyle" }
                        ?.getWidgetDesign()?.also { widgetDesign ->
                        val separator = binding.separator
                        if (orDefaultString(widgetDesign.visible, FALSE) == FALSE)
                            hide(separator)
                        else {
                            show(separator)
                            setMarginForLinearLayout(separator, widgetDesign.margin)
                            val height = orDefaultInt(widgetDesign.separatorHeight?.app, 1)
                            // A height of 0 or less leaves the background untouched, which after a
                            // recycle means none, but the layout height is still set below.
                            if (height > 0) {
                                // Endpoints other than ROUND, including the "square" default, get
                                // a flat color. ROUND builds a drawable whose four radius
                                // arguments are half the height (4 gives 2), passed by position
                                // after gradiantAngle.
                                if (orDefaultString(widgetDesign.separatorEndpoints, "square") == ROUND){
                                    separator.background = createDrawableWithCornerRadius(
                                        startColor = orDefaultString(
                                            widgetDesign.separatorColor?.colorStart,
                                            "#001325"
                                        ),
                                        endColor = orDefaultString(
                                            widgetDesign.separatorColor?.colorEnd,
                                            "#001325"
                                        ),
                                        gradiantAngle = 0, height / 2, height / 2, height / 2, height / 2
                                    )
                                }
                                else {
                                    separator.setBackgroundColor(
                                        Color.parseColor(
                                            orDefaultString(
                                                widgetDesign.separatorColor?.colorStart,
                                                "#001325"
                                            )
                                        )
                                    )
                                }
                            }
                            // Width always matches the parent, and the style height is converted
                            // from dp each bind.
                            separator.layoutParams.also { params ->
                                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                                params.height = dp(height)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The first pass fills the title, description and callout text and gives the unit area a color
     * background rounded by its position in the card. The second pass applies the unitArea, tag,
     * title and description styles. A visible unitArea style replaces the first pass's background
     * with one that uses its own uniform corner radius.
     */
    private fun setTextAreaDataAndDesign() {
        var showTitle = false
        var showDescription = false
        var backgroundColor: String? = null
        var backgroundAlpha: Double? = null

        widgetDataItems?.also {
            val binding = binding
            it.getWidgetDataItemParams()?.also { widgetDataItemParameters ->
                widgetDataItemParameters.getTitle().also { title ->
                    if (isStringNullOrEmpty(title)) showTitle = false
                    else {
                        showTitle = true
                        binding.unitTitle.text = title
                    }
                }
                widgetDataItemParameters.getDescription().also { description ->
                    if (isStringNullOrEmpty(description)) showDescription = false
                    else {
                        showDescription = true
                        binding.unitDescription.text = description
                    }
                }
                binding.callout.text = widgetDataItemParameters.getCallOut()
                // Color and alpha are combined by addAlphaToColor in both passes, so the unit
                // keeps its color even when the style overrides the corners.
                backgroundColor = widgetDataItemParameters.getUnitColor()
                backgroundAlpha = widgetDataItemParameters.getUnitAlpha()
                val unitArea = binding.unitArea

                // For the last unit, topLeft and topRight hold the card's bottomLeft and
                // bottomRight radii from cardProperties. Its top corners stay square.
                if (isLastUnit) {
                    var topLeft = 0
                    var topRight = 0
                    widgetToRender?.also { widget ->
                        val wdp = widget.getWidgetDataParameters()
                        val styles = wdp?.getStyles()

                        if (wdp != null && styles != null) {
                            getStyle(styles, "cardProperties")?.also { widgetR ->
                                topLeft =
                                    orDefaultInt(
                                        widgetR.getWidgetDesign().individualCornerRadius?.bottomLeft
                                            ?.app
                                    )
                                topRight =
                                    orDefaultInt(
                                        widgetR.getWidgetDesign().individualCornerRadius?.bottomRight
                                            ?.app
                                    )
                            }
                        }
                    }
                    unitArea.background = createDrawableWithCornerRadius(
                        startColor = addAlphaToColor(backgroundColor, backgroundAlpha),
                        topLeftRadius = 0,
                        topRightRadius = 0,
                        bottomLeftRadius = orDefaultInt(topLeft),
                        bottomRightRadius = orDefaultInt(topRight)
                    )
                } else if (isFirstUnit) {
                    var topLeft = 0
                    var topRight = 0
                    widgetToRender?.also { widget ->
                        val wdp = widget.getWidgetDataParameters()
                        val title = wdp?.getHeaderTitle()
                        val subTitle = wdp?.getHeaderSubTitle()
                        val styles = wdp?.getStyles()

                        if (wdp != null && styles != null && isStringNullOrEmpty(title) && isStringNullOrEmpty(subTitle)) {
                            getStyle(styles, "cardProperties")?.also { widgetR ->
                                topLeft =
                                    orDefaultInt(
                                        widgetR.getWidgetDesign().individualCornerRadius?.topLeft?.app
                                    )
                                topRight =
                                    orDefaultInt(
                                        widgetR.getWidgetDesign().individualCornerRadius?.topRight
                                            ?.app
                                    )
                            }
                        }
                    }
                    unitArea.background = createDrawableWithCornerRadius(
                        startColor = addAlphaToColor(backgroundColor, backgroundAlpha),
                        topLeftRadius = orDefaultInt(topLeft),
                        topRightRadius = orDefaultInt(topRight),
                        bottomLeftRadius = 0,
                        bottomRightRadius = 0
                    )
                } else {
                    // Units in the middle get a flat color. An empty result or a string
                    // Color.parseColor rejects becomes transparent.
                    val unitAreaColor = addAlphaToColor(backgroundColor, backgroundAlpha)
                    unitArea.setBackgroundColor(
                        if (unitAreaColor.isNullOrEmpty()) Color.TRANSPARENT else try {
                            Color.parseColor(unitAreaColor)
                        } catch (exc: Exception) {
                            Color.TRANSPARENT
                        }
                    )
                }
            }
        }

        widgetToRender?.also {
            val wdp = it.getWidgetDataParameters()

            wdp?.also { widgetDataParameters ->
                val widgetArr = widgetDataParameters.getStyles()

                if (widgetArr.isNullOrEmpty()) {
                    errorLogListener?.ndnErrorLog(Exception("NdnListViewWidget Styles Array not found."))
                } else {
                    widgetArr.firstOrNull { style -> style.getStyleName() == "unitArea" }
                        ?.getWidgetDesign()?.also { widgetDesign ->
                        val unitArea = binding.unitArea
                        // A missing or "false" visible flag hides the whole unit area.
                        if (orDefaultString(widgetDesign.visible, FALSE) == FALSE)
                            hide(unitArea)
                        else {
                            show(unitArea)
                            setViewPadding(unitArea, widgetDesign.padding)

                            unitArea.background = createDrawableWithCornerRadius(
                                addAlphaToColor(backgroundColor, backgroundAlpha),
                                topLeftRadius = orDefaultInt(
                                    widgetDesign.cornerRadius?.app
                                ),
                                topRightRadius = orDefaultInt(
                                    widgetDesign.cornerRadius?.app
                                ),
                                bottomLeftRadius = orDefaultInt(
                                    widgetDesign.cornerRadius?.app
                                ),
                                bottomRightRadius = orDefaultInt(widgetDesign.cornerRadius?.app)
                            )
                        }
                    }
                    /*------------------ setting up Tag Area ----------------------*/
                    if (setTagDesign) {
                        widgetArr.firstOrNull { style -> style.getStyleName() == "unitTag" }
                            ?.getWidgetDesign()?.also { widgetDesign ->
                            val binding = binding
                            if (orDefaultString(widgetDesign.visible, FALSE) == FALSE) hide(
                                binding.tagLayout
                            )
                            else {
                                show(binding.tagLayout)
                                // The tag's horizontal position inside its parent defaults to
                                // LEFT.
                                setRelativeLayoutAlignment(
                                    binding.tagParentLayout,
                                    orDefaultString(widgetDesign.tagPosition, LEFT)
                                )
                                val drawable = createDrawableWithCornerRadius(
                                    startColor = getColorAccordingToBkgType(
                                        widgetDesign.background
                                    ),
                                    endColor = getColorAccordingToBkgType(
                                        widgetDesign.background,
                                        "end"
                                    ),
                                    gradiantAngle = widgetDesign.background?.degree,
                                    topLeftRadius = widgetDesign.cornerRadius?.app,
                                    topRightRadius = widgetDesign.cornerRadius?.app,
                                    bottomLeftRadius = widgetDesign.cornerRadius?.app,
                                    bottomRightRadius = widgetDesign.cornerRadius?.app,
                                    borderColor = widgetDesign.border?.color,
                                    borderColorAlpha = widgetDesign.border?.alpha,
                                    borderWidth = widgetDesign.border?.width?.app
                                )
                                binding.tagLayout.also { tag ->
                                    tag.background = drawable
                                    setViewPadding(tag, widgetDesign.padding)
                                }
                                setTextStyles(binding.unitTag, widgetDesign.text)
                                // The countdown text has its own text style, separate from the tag
                                // text.
                                setTextStyles(binding.unitTagTimer, widgetDesign.textTimer)

                                // The gap between the tag text and the timer applies only to timer
                                // tags that have both an end value and tag text. Otherwise the two
                                // sit with no margin.
                                var margin = 0
                                widgetDataItems?.also { dataItems ->
                                    dataItems.getWidgetDataItemParams()?.also { widgetDataItemParameters ->
                                        val tagType =
                                            orDefaultString(widgetDataItemParameters.getTagType(), TEXT)

                                        margin =
                                            if (tagType == TIMER && !isStringNullOrEmpty(widgetDataItemParameters.getTagTimerEnd())
                                                && !isStringNullOrEmpty(widgetDataItemParameters.getTagText())
                                            ) orDefaultInt(
                                                widgetDesign.interItemPadding?.app
                                            )
                                            else 0
                                    }
                                }

                                // LEFT puts the timer at the parent's start with the tag text
                                // after it. RIGHT reverses them. Any other alignment keeps the
                                // params the views already have.
                                when (orDefaultString(widgetDesign.timerAlignment, LEFT)) {
                                    LEFT -> {
                                        var params = RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        ).apply {
                                            addRule(RelativeLayout.CENTER_VERTICAL)
                                            addRule(RelativeLayout.END_OF, binding.unitTagTimer.id)
                                            marginStart = dp(margin)
                                        }
                                        binding.unitTag.layoutParams = params

                                        params = RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        ).apply {
                                            addRule(RelativeLayout.CENTER_VERTICAL)
                                            addRule(RelativeLayout.ALIGN_PARENT_START)
                                            marginEnd = dp(margin)
                                        }
                                        binding.unitTagTimer.layoutParams = params
                                    }
                                    RIGHT -> {
                                        var params = RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        ).apply {
                                            addRule(RelativeLayout.CENTER_VERTICAL)
                                            addRule(RelativeLayout.ALIGN_PARENT_START)
                                            marginEnd = dp(margin)
                                        }
                                        binding.unitTag.layoutParams = params

                                        params = RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        ).apply {
                                            addRule(RelativeLayout.CENTER_VERTICAL)
                                            addRule(RelativeLayout.END_OF, binding.unitTag.id)
                                            marginStart = dp(margin)
                                        }
                                        binding.unitTagTimer.layoutParams = params
                                    }
                                }
                            }
                        }
                    } else {
                        hide(binding.tagLayout)
                    }
                    // Read after the tag block, so it reflects this unit's tag. The title check
                    // below it reads the title view's state before the title block further down
                    // updates it.
                    val tagVisible = isVisible(binding.tagLayout)

                    // The description gets its top padding when a title or the tag is shown above it
                    val paddingTop = if (isVisible(binding.unitTitle) &&
                        !isStringNullOrEmpty(binding.unitTitle.text.toString())
                    ) true
                    else tagVisible

                    // The title takes its style's top padding only when the tag is visible above
                    // it.
                    if (showTitle) {
                        widgetArr.firstOrNull { style -> style.getStyleName() == "unitTitle" }
                            ?.getWidgetDesign()
                            ?.also { widgetDesign ->
                                val title = binding.unitTitle
                                if (orDefaultString(widgetDesign.visible, FALSE) == FALSE)
                                    hide(title)
                                else {
                                    show(title)
                                    setViewPadding(
                                        title,
                                        Padding(
                                            paddingTop = if (tagVisible) widgetDesign.padding?.paddingTop else null
                                        )
                                    )
                                    setTextStyles(title, widgetDesign.text)
                                }
                            }
                    } else {
                        hide(binding.unitTitle)
                    }

                    // The description takes its style's top padding when a title with text or the
                    // tag is visible.
                    if (showDescription) {
                        widgetArr.firstOrNull { style -> style.getStyleName() == "unitDescription" }
                            ?.getWidgetDesign()
                            ?.also { widgetDesign ->
                                val description = binding.unitDescription
                                if (orDefaultString(widgetDesign.visible, FALSE) == FALSE)
                                    hide(description)
                                else {
                                    show(description)
                                    setViewPadding(
                                        description,
                                        Padding(
                                            paddingTop = if (paddingTop) widgetDesign.padding?.paddingTop else null
                                        )
                                    )
                                    setTextStyles(description, widgetDesign.text)
                                }
                            }
                    } else {
                        hide(binding.unitDescription)
                    }
                }
            }
        }
    }

    /**
     * Reads unitArea's vertical alignment into verticalAlignment and pins the icon to the parent's
     * end with it. trailingIconStyle then decides visibility, tint and image. A missing icon type
     * hides the icon and returns; an unknown type also hides it.
     */
    private fun setTrailingIconDesign() {
        widgetToRender?.also {
            val wdp = it.getWidgetDataParameters()

            wdp?.also { widgetDataParameters ->
                val widgetArr = widgetDataParameters.getStyles()
                if (widgetArr.isNullOrEmpty()) {
                    errorLogListener?.ndnErrorLog(Exception("NdnListViewWidget Styles Array not found."))
                } else {
                    widgetArr.firstOrNull { style -> style.getStyleName() == "unitArea" }
                        ?.getWidgetDesign()?.also { widgetDesign ->
                        verticalAlignment =
                            orDefaultString(widgetDesign.verticalAlignment, TOP)
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).also { params ->
                            setVerticalAlignment(params)
                            params.addRule(RelativeLayout.ALIGN_PARENT_END)
                            binding.trailingIcon.layoutParams = params
                        }
                    }
                    widgetArr.firstOrNull { style -> style.getStyleName() == "trailingIconStyle" }
                        ?.getWidgetDesign()
                        ?.also { widgetDesign ->
                            val trailingIcon = binding.trailingIcon
                            if (orDefaultString(widgetDesign.visible, FALSE) == FALSE)
                                hide(trailingIcon)
                            else {
                                show(trailingIcon)
                                // The tint is applied only when the style gives a color. Otherwise
                                // the drawable keeps its own colors.
                                widgetDesign.trailingIconColor?.also { color ->
                                    setSvgColor(trailingIcon, Color.parseColor(color))
                                }

                                // The return exits the whole method; nothing else follows this
                                // block.
                                val typeOfIcon =
                                    widgetDesign.trailingIconType ?: run {
                                        hide(trailingIcon)
                                        return
                                    }

                                // Each known type maps to one bundled drawable. Type strings are
                                // matched exactly, so "Arrow" falls to the else branch and hides
                                // the icon.
                                when (typeOfIcon) {
                                    ARROW -> {
                                        trailingIcon.setImageResource(R.drawable.ndn_arrow_right)
                                    }
                                    MORE -> {
                                        trailingIcon.setImageResource(R.drawable.ndn_more)
                                    }
                                    ALERT -> {
                                        trailingIcon.setImageResource(R.drawable.ndn_alert)
                                    }
                                    CHEVRON_RIGHT -> {
                                        trailingIcon.setImageResource(R.drawable.ndn_chevron_right)
                                    }
                                    CHEVRON_DOWN -> {
                                        trailingIcon.setImageResource(R.drawable.ndn_chevron_down)
                                    }
                                    else -> {
                                        hide(trailingIcon)
                                    }
                                }

                            }
                        }
                }
            }
        }
    }

    /**
     * Adds one vertical rule for TOP, CENTER or BOTTOM. Any other value adds none.
     */
    private fun setVerticalAlignment(layoutParams: RelativeLayout.LayoutParams) {
        when (verticalAlignment) {
            TOP -> layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            CENTER -> layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            BOTTOM -> layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
    }

    /**
     * These strings are compared with == against values from the server response, so matching is
     * case-sensitive. For example, a tag type of "Timer" does not equal TIMER and is shown as a
     * static text tag.
     */
    companion object {
        const val TAG = "NdnListViewWidget"
        const val TOP = "top"
        const val BOTTOM = "bottom"
        const val CENTER = "center"
        const val TIMER = "timer"
        const val TEXT = "text"
        const val TRUE = "true"
        const val FALSE = "false"
        const val LEFT = "left"
        const val RIGHT = "right"
        const val ARROW = "arrow"
        const val MORE = "more"
        const val ALERT = "alert"
        const val CHEVRON_RIGHT = "chevron_right"
        const val CHEVRON_DOWN = "chevron_down"
        const val ROUND = "round"
    }

}
