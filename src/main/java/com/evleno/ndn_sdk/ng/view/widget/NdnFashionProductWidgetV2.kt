/*
 * A data-bound fashion product card that shows one child of a multi-product widget and sends taps
 * to the client's widget click listener. updateProductWidgetV2 stores the widget, the child index,
 * the banner size and a wishlist flag. bindWidget then copies these into the binding, either
 * straight away if the view is attached or later from onAttachedToWindow. start registers the view
 * on the default EventBus, so that onWishlistCallback and onBindingException receive events, each
 * filtered by the item and section positions. destroy unregisters the view and nulls its state,
 * after which any access to binding throws.
 */
package com.evleno.ndn_sdk.ng.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.evleno.ndn_sdk.NdnSDK
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.databinding.NdnBannerV2FashionProductWidgetVerticalLayoutBinding
import com.evleno.ndn_sdk.imageloader.NdnImageLoader
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener
import com.evleno.ndn_sdk.ng.enums.NdnPWv2StyleNames
import com.evleno.ndn_sdk.ng.events.NdnErrorLoggingEvent
import com.evleno.ndn_sdk.ng.events.NdnWishlistEvent
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils.orDefaultBoolean
import com.evleno.ndn_sdk.server_response.SectionResult
import com.evleno.ndn_sdk.server_response.WidgetDataItems
import com.evleno.ndn_sdk.server_response.WidgetDataParameters
import com.evleno.ndn_sdk.server_response.WidgetToRender
import com.evleno.ndn_sdk.utility.ClickedWidgetData
import com.evleno.ndn_sdk.utility.LifecycleDispatcher
import com.evleno.ndn_sdk.utility.MyLifecycleObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements MyLifecycleObserver; start and destroy are where EventBus registration is added and
 * removed.
 */
class NdnFashionProductWidgetV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), MyLifecycleObserver {

    /**
     * Passed unchanged into every NdnNgUtils.getClickedWidgetData call made by ClickAction.
     */
    private var sectionMap: Map<String, SectionResult>? = null
    private var mBinder: NdnBannerV2FashionProductWidgetVerticalLayoutBinding? = null
    private var widgetDataItems: WidgetDataItems? = null
    private var widgetDataParameters: WidgetDataParameters? = null
    /**
     * Index into widgetToRender.childrenListToShowAsOneWidget; together with parentAdapterPosition
     * it is how EventBus events are matched to this card.
     */
    private var position: Int? = null
    private var parentAdapterPosition: Int? = null
    private var widgetToRender: WidgetToRender? = null
    private var visitListener: NdnRecyclerVisitListener? = null
    private var widgetClickListener: NdnSDK.WidgetClickListener? = null
    private var errorLogListener: NdnSDK.NdnErrorLogger? = null
    /**
     * Ids of wishlisted products; whether it contains the item's recommendationWidgetId decides
     * isWishlisted and which wishlist action a tap sends.
     */
    private var productWishList: ArrayList<String>? = null
    private var lifecycle: LifecycleOwner? = null
    private var productWidgetV2Callback: NdnProductWidgetV2Callback? = null
    /**
     * Stays null until updateProductWidgetV2 runs.
     */
    private var isWishlisted: Boolean? = null
    private var bannerWidth: Int? = null
    private var bannerHeight: Int? = null
    /**
     * Throws NullPointerException once destroy has cleared mBinder.
     */
    private val binding: NdnBannerV2FashionProductWidgetVerticalLayoutBinding
        get() = mBinder!!

    init {
        // Inflated without attaching to this layout, then added explicitly by addView below.
        mBinder = NdnBannerV2FashionProductWidgetVerticalLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        // The layout's click handlers call methods on this ClickAction instance.
        binding.clickAction = ClickAction()

        addView(binding.root)
    }

    /**
     * Returns true only when the MESSAGE style in widgetToRender's own parameters has a visible
     * string containing "true". For example, visible "true" gives true, while "TRUE", a null
     * visible value, a missing style or an empty style list all end at the final false.
     */
    private fun checkForMessageVisibility(): Boolean {
        widgetToRender?.apply {
            widgetDataParameters?.styles?.let { styles ->
                if (styles.isNotEmpty()) {
                    styles.firstOrNull { it.styleName == NdnPWv2StyleNames.MESSAGE.elementName }?.apply {
                        val visibleAttribute = this.widgetDesign.visible
                        visibleAttribute?.apply {
                            if (this.contains("true")) {
                                return true
                            } else return false
                        }
                    }
                }
            }
        }
        return false
    }

    private fun checkForSpace() {
        // Moves guideline4 to 70% of the layout when the message row is shown, otherwise to 66%.
        val weight = if (checkForMessageVisibility()) 0.7f else 0.66f
        binding.guideline4.setGuidelinePercent(weight)
    }

    /**
     * Resets text, backgrounds, images and the flash-sale card so a reused card shows nothing from
     * its previous product.
     */
    fun clearPWv2Values() {
        binding.run {
            banner.run {
                background.setTint(ContextCompat.getColor(this@NdnFashionProductWidgetV2.context, R.color.ndn_white))
                radius = 0f
                setContentPadding(0, 0, 0, 0)
            }
            tagLayout.run {
                setBackground(null)
            }
            // message styling
            productMessage.text = ""

            // tag styling
            productTag.text = ""

            // rating styling
            productRating.background = null
            avgRating.text = ""
            ratingCount.text = ""

            // highlight styling
            productHighlight.text = ""
            productHighlight.background = null

            // banner styling
            bannerImage.run {
                // Hands the image view to the loader's clear before its bounds are set to zero.
                NdnImageLoader.getInstance().clear(bannerImage)
                layout(0, 0, 0, 0)
            }
            flashSaleCard.visibility = GONE
            flashSaleCardTitle.text = ""
            flashSaleCardSubTitle.text = ""
            flashSaleDiscountPercentage.text = ""
            highLightImage.let {
                NdnImageLoader.getInstance().clear(highLightImage)
            }
            highLightText.text = ""

            // spaces and guidelines
            checkForSpace()
        }
    }

    /**
     * Unregisters only when registered; after the fields are nulled, any method touching binding
     * must not be called.
     */
    override fun destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mBinder = null
        widgetDataItems = null
        widgetDataParameters = null
        position = null
        widgetToRender = null
        visitListener = null
        widgetClickListener = null
        errorLogListener = null
        sectionMap = null
        productWishList = null
        lifecycle = null
        productWidgetV2Callback = null
        isWishlisted = null
        bannerWidth = null
        bannerHeight = null
    }

    /**
     * The binding is filled here, and by updateProductWidgetV2 when the view is already
     * attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindWidget()
    }

    /**
     * Copies the stored state into the binding variables that the layout's expressions read.
     */
    private fun bindWidget() {
        binding.widgetToRender = widgetToRender
        binding.product = widgetDataItems
        binding.productParameter = widgetDataParameters
        binding.placeholderPosition = position
        binding.sectionPosition = parentAdapterPosition
        binding.isWishlisted = isWishlisted
        binding.bannerWidth = bannerWidth
        binding.bannerHeight = bannerHeight
    }

    /**
     * Every registered card receives each event, so the throwable is forwarded only when both
     * positions match. For example, an event with item 3 and section 1 is logged only by the card
     * holding position 3 with parentAdapterPosition 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindingException(ndnErrorLoggingEvent: NdnErrorLoggingEvent) {
        if (position != null && position == ndnErrorLoggingEvent.itemPosition && parentAdapterPosition != null && parentAdapterPosition == ndnErrorLoggingEvent.sectionPosition) {
            errorLogListener?.ndnErrorLog(ndnErrorLoggingEvent.throwable)
        }
    }

    /**
     * Both lifecycle callbacks are handed to LifecycleDispatcher with this view.
     */
    override fun onPause() = LifecycleDispatcher.dispatchPause(this)

    override fun onResume() = LifecycleDispatcher.dispatchResume(this)

    /**
     * Updates both the field and the binding, so a later bindWidget keeps the new state. Any other
     * action state or api status leaves the state unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWishlistCallback(ndnWishlistEvent: NdnWishlistEvent) {
        if (position != null && position == ndnWishlistEvent.itemPosition &&
            parentAdapterPosition != null && parentAdapterPosition == ndnWishlistEvent.parentPosition
        ) {
            // action state 1 removes, 2 adds; api status 2 marks a successful call
            when (ndnWishlistEvent.wishListActionState) {
                1 -> {
                    if (ndnWishlistEvent.apiStatus == 2) {
                        this.isWishlisted = false
                        binding.isWishlisted = false
                    }
                }
                2 -> {
                    if (ndnWishlistEvent.apiStatus == 2) {
                        this.isWishlisted = true
                        binding.isWishlisted = true
                    }
                }
            }
        }
    }

    /**
     * A null lifecycle is ignored.
     */
    override fun registerLifecycle(lifecycle: Lifecycle?) {
        lifecycle?.addObserver(this)
    }

    fun setErrorLogListener(errorLogListener: NdnSDK.NdnErrorLogger?) {
        this.errorLogListener = errorLogListener
    }

    /**
     * Keeps the owner and observes its lifecycle in one step.
     */
    fun setLifeCycle(lifecycle: LifecycleOwner) {
        this.lifecycle = lifecycle
        this.registerLifecycle(lifecycle.lifecycle)
    }

    fun setProductWishList(productWishList: ArrayList<String>?) {
        this.productWishList = productWishList
    }

    fun setSectionMap(sectionMap: Map<String, SectionResult>) {
        this.sectionMap = sectionMap
    }

    fun setVisitorListener(visitListener: NdnRecyclerVisitListener?) {
        this.visitListener = visitListener
    }

    fun setWidgetClickListener(widgetClickListener: NdnSDK.WidgetClickListener?) {
        this.widgetClickListener = widgetClickListener
    }

    /**
     * The guard is needed because EventBus rejects registering the same subscriber twice.
     */
    override fun start() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Does nothing, so the view stays subscribed to EventBus until destroy.
     */
    override fun stop() = Unit

    /**
     * setProductWishList should be called before this, because the wishlist flag is worked out
     * here from the list held at the time of the call.
     */
    fun updateProductWidgetV2(
        position: Int,
        bannerWidth: Int,
        bannerHeight: Int,
        widgetToRender: WidgetToRender,
        productWidgetV2Callback: NdnProductWidgetV2Callback
    ) {
        this.position = position
        this.parentAdapterPosition = widgetToRender.parentAdapterPosition
        this.widgetToRender = widgetToRender
        this.widgetDataParameters = widgetToRender.widgetDataParameters
        this.productWidgetV2Callback = productWidgetV2Callback
        this.bannerWidth = bannerWidth
        this.bannerHeight = bannerHeight
        // Runs after widgetToRender is stored, because checkForMessageVisibility reads it.
        checkForSpace()
        try {
            // If position is beyond the children list, the assignment fails and widgetDataItems
            // keeps its previous value. For example, position 5 with three children goes to the
            // catch block and sets isWishlisted to false.
            widgetDataItems = widgetToRender.childrenListToShowAsOneWidget[position]
            // A null wishlist makes the safe call yield null, which orDefaultBoolean turns into
            // false.
            this.isWishlisted =
                productWishList?.contains(
                    (widgetToRender.childrenListToShowAsOneWidget[position] as WidgetDataItems).recommendationWidgetId
                ).orDefaultBoolean(false)
        } catch (exception: IndexOutOfBoundsException) {
            errorLogListener?.ndnErrorLog(
                Throwable(
                    "Setting isWishlisted as false due to IOB exception."
                )
            )
            this.isWishlisted = false
        }
        // When the view is not yet attached, onAttachedToWindow performs this binding instead.
        if (isAttachedToWindow) {
            bindWidget()
        }
    }

    fun updateProductWishList(productWishList: ArrayList<String>?) {
        this.productWishList = productWishList
    }

    open inner class ClickAction {
        /**
         * The product decides the element type. isSaleable false gives NotifyMe (null counts as
         * saleable); type "simple" gives AddToBagButton; variantType "shade" gives SelectShade;
         * anything else gives SelectSize. Nothing happens while widgetDataItems is null.
         */
        fun onAddToBagClick(view: View) {
            widgetDataItems?.let { productItem ->
                widgetClickListener?.didClickOnWidget(
                    NdnNgUtils.getClickedWidgetData(
                        widgetToRender,
                        position,
                        clickItemType = when {
                            !(productItem.isSaleable.orDefaultBoolean(true)) ->
                                ClickedWidgetData.ViewElementType.NotifyMe
                            productItem.type == "simple" ->
                                ClickedWidgetData.ViewElementType.AddToBagButton
                            productItem.variantType == "shade" ->
                                ClickedWidgetData.ViewElementType.SelectShade
                            else ->
                                ClickedWidgetData.ViewElementType.SelectSize
                        },
                        isImpressionTrackingEnable = false,
                        sectionMap = sectionMap,
                        visitListener = visitListener
                    )
                ) ?: run {
                    // Reached when widgetClickListener is null and the safe call yields null.
                    errorLogListener?.ndnErrorLog(Throwable("widget click listener not implemented on client side"))
                }
            }
        }

        /**
         * This product tap is the only click sent with impression tracking enabled.
         */
        fun onFashionProductClick(view: View) {
            widgetClickListener?.didClickOnWidget(
                NdnNgUtils.getClickedWidgetData(
                    widgetToRender,
                    position,
                    clickItemType = ClickedWidgetData.ViewElementType.Widget,
                    isImpressionTrackingEnable = true,
                    sectionMap = sectionMap,
                    visitListener = visitListener
                )
            ) ?: run {
                errorLogListener?.ndnErrorLog(Throwable("widget click listener not implemented on client side"))
            }
        }

        /**
         * The toggle direction comes from productWishList, not from isWishlisted. A null or empty
         * list, or one without the item's id, adds the item: for example, list ["a"] with id "b"
         * adds. Otherwise the item is removed. The icon changes before the callback and the
         * listener are called. position!! throws if updateProductWidgetV2 was never called.
         */
        fun onFashionWishlistClick(view: View) {
            widgetClickListener?.let { listener->
                if (productWishList.isNullOrEmpty() || productWishList?.contains(widgetDataItems?.recommendationWidgetId) == false) {
                    binding.imgWishlist.setImageResource(R.drawable.ndn_fashion_wish_list_filled)
                    productWidgetV2Callback?.updateWishlistFromPWv2(true, this@NdnFashionProductWidgetV2.position!!)
                    listener.didClickOnWidget(
                        NdnNgUtils.getClickedWidgetData(
                            widgetToRender = widgetToRender,
                            position = position,
                            parentAdapterPosition = parentAdapterPosition,
                            clickItemType = ClickedWidgetData.ViewElementType.AddProductIntoWishList,
                            isImpressionTrackingEnable = false,
                            sectionMap = sectionMap,
                            visitListener = visitListener
                        )
                    )
                } else {
                    binding.imgWishlist.setImageResource(R.drawable.ndn_fashion_wish_list_empty)
                    productWidgetV2Callback?.updateWishlistFromPWv2(false, this@NdnFashionProductWidgetV2.position!!)
                    listener.didClickOnWidget(
                        NdnNgUtils.getClickedWidgetData(
                            widgetToRender = widgetToRender,
                            position = position,
                            parentAdapterPosition = parentAdapterPosition,
                            clickItemType = ClickedWidgetData.ViewElementType.RemoveProductFromWishList,
                            isImpressionTrackingEnable = false,
                            sectionMap = sectionMap,
                            visitListener = visitListener
                        )
                    )
                }
            } ?: run {
                errorLogListener?.ndnErrorLog(Throwable("widget click listener not implemented on client side"))
            }
        }
    }

    /**
     * Implemented by the host so the card can report a wishlist toggle along with the child's
     * position.
     */
    interface NdnProductWidgetV2Callback {
        fun updateWishlistFromPWv2(addToWishlist: Boolean, position: Int)
    }
}
