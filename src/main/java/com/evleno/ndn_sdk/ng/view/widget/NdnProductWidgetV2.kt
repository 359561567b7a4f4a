/*
 * A LinearLayout that shows one product from a multi-product widget through a data binding, and
 * turns that binding's clicks into ClickedWidgetData for the host's WidgetClickListener. The host
 * first sets the section map, the listeners, the wishlist and the lifecycle owner, then calls
 * updateProductWidgetV2 with the child index; the stored fields reach the binding when the view
 * attaches, or at once if it is already attached. Lifecycle start registers the view with the
 * default EventBus, and destroy unregisters it and clears all state, including the binding.
 * Wishlist and error events are shared by every instance, so each one reacts only when both the
 * item position and the parent adapter position match its own. Wishlist taps are also passed to
 * NdnProductWidgetV2Callback so the host can update its own state.
 */
package com.evleno.ndn_sdk.ng.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.evleno.ndn_sdk.NdnSDK
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.databinding.NdnBannerV2ProductWidgetVerticalLayoutBinding
import com.evleno.ndn_sdk.imageloader.NdnImageLoader
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener
import com.evleno.ndn_sdk.ng.events.NdnErrorLoggingEvent
import com.evleno.ndn_sdk.ng.events.NdnWishlistEvent
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils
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
 * Inflates its layout once in init and keeps the binding until destroy; every other member reads
 * or writes the mutable fields below.
 */
class NdnProductWidgetV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MyLifecycleObserver {

    /**
     * Nullable so destroy can release the binding; the binding getter uses !!, so any binding
     * access after destroy throws NullPointerException.
     */
    private var mBinder: NdnBannerV2ProductWidgetVerticalLayoutBinding? = null
    private val binding: NdnBannerV2ProductWidgetVerticalLayoutBinding
        get() =
            mBinder!!

    init {
        // Inflated without attaching to the parent; the root is added by the explicit addView at
        // the end of init.
        mBinder = NdnBannerV2ProductWidgetVerticalLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        // The layout's click handlers call this inner instance, which reads this view's fields at
        // click time rather than at bind time.
        binding.clickAction = ClickAction()
        addView(binding.root)
    }

    private var widgetToRender: WidgetToRender? = null
    private var widgetDataItems: WidgetDataItems? = null
    private var widgetDataParameters: WidgetDataParameters? = null
    /**
     * Index into the widget's children list; together with parentAdapterPosition it identifies
     * this instance when EventBus events arrive.
     */
    private var position: Int? = null
    private var parentAdapterPosition: Int? = null
    private var visitListener: NdnRecyclerVisitListener? = null
    private var widgetClickListener: NdnSDK.WidgetClickListener? = null
    private var errorLogListener: NdnSDK.NdnErrorLogger? = null
    private var sectionMap: Map<String, SectionResult>? = null
    private var productWishList: ArrayList<String>? = null
    private var lifecycle: LifecycleOwner? = null
    private var productWidgetV2Callback: NdnProductWidgetV2Callback? = null
    /**
     * Null until the first update; it is then set from the wishlist and later changed only by a
     * matching NdnWishlistEvent with apiStatus 2.
     */
    private var isWishlisted: Boolean? = null
    private var bannerWidth: Int? = null
    private var bannerHeight: Int? = null

    fun setSectionMap(sectionMap: Map<String, SectionResult>) {
        this.sectionMap = sectionMap
    }

    fun setErrorLogListener(errorLogListener: NdnSDK.NdnErrorLogger?) {
        this.errorLogListener = errorLogListener
    }

    fun setVisitorListener(visitListener: NdnRecyclerVisitListener?) {
        this.visitListener = visitListener
    }

    /**
     * The isRegistered check matters because EventBus throws if the same subscriber is registered
     * twice, and start can run more than once.
     */
    override fun start() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun stop() {
    }

    /**
     * After this the view must not be bound, cleared or attached again, because the binding getter
     * needs mBinder.
     */
    override fun destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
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
        mBinder = null
    }

    /**
     * A null lifecycle is ignored and this view is then never added as an observer.
     */
    override fun registerLifecycle(lifecycle: Lifecycle?) {
        lifecycle?.addObserver(this)
    }

    fun setProductWishList(productWishList: ArrayList<String>?) {
        this.productWishList = productWishList
    }

    fun setWidgetClickListener(widgetClickListener: NdnSDK.WidgetClickListener?) {
        this.widgetClickListener = widgetClickListener
    }

    override fun onPause() {
        LifecycleDispatcher.dispatchPause(this@NdnProductWidgetV2)
    }

    override fun onResume() {
        LifecycleDispatcher.dispatchResume(this@NdnProductWidgetV2)
    }

    /**
     * Stores the owner and registers this view with the owner's Lifecycle in a single step.
     */
    fun setLifeCycle(lifecycle: LifecycleOwner) {
        this.lifecycle = lifecycle
        registerLifecycle(lifecycle.lifecycle)
    }

    /**
     * Stores the arguments and works out the wishlist flag for the chosen child. For example, with
     * wishlist ["a","b"] and a child at position 1 whose recommendationWidgetId is "b", the flag
     * is true. A null wishlist gives null, which orDefaultBoolean replaces with its default.
     */
    fun updateProductWidgetV2(
        position: Int,
        bannerWidth: Int,
        bannerHeight: Int,
        widgetToRender: WidgetToRender,
        productWidgetV2Callback: NdnProductWidgetV2Callback
    ) {
        this.position = position
        this.parentAdapterPosition = widgetToRender.getParentAdapterPosition()
        this.widgetToRender = widgetToRender
        this.widgetDataParameters = widgetToRender.getWidgetDataParameters()
        this.productWidgetV2Callback = productWidgetV2Callback
        this.bannerWidth = bannerWidth
        this.bannerHeight = bannerHeight
        try {
            // An index past the end of the children list throws here; the catch block logs the
            // problem and sets the flag to false.
            this.widgetDataItems = widgetToRender.getChildrenListToShowAsOneWidget()[position]
            isWishlisted = with(NdnNgUtils) {
                productWishList?.contains(
                    widgetToRender.getChildrenListToShowAsOneWidget()[position].recommendationWidgetId
                )
                    .orDefaultBoolean()
            }
        } catch (indexOutOfBoundsException: IndexOutOfBoundsException) {
            errorLogListener?.ndnErrorLog(Throwable("Setting isWishlisted as false due to IOB exception."))
            isWishlisted = false
        }
        // A view that is not attached yet is bound later in onAttachedToWindow; a view that is
        // already on screen has to be bound now, or it keeps showing the previous values.
        if (isAttachedToWindow) {
            bindWidget()
        }
    }

    /**
     * Resets tints, corner radii, padding, texts, the banner image and the flash-sale card, so a
     * reused view shows nothing left over from its last product until it is bound again. The
     * setTint calls require both cards to have a non-null background.
     */
    fun clearPWv2Values() {
        binding.bannerCardInnerView.background.setTint(
            ContextCompat.getColor(
                context,
                R.color.ndn_white
            )
        )
        binding.bannerCardInnerView.radius = 0f
        binding.bannerCardInnerView.setContentPadding(0, 0, 0, 0)
        binding.banner.background.setTint(ContextCompat.getColor(context, R.color.ndn_white))
        binding.banner.radius = 0f
        binding.banner.setContentPadding(0, 0, 0, 0)
        binding.tagLayout.background = null
        binding.productMessage.text = ""
        binding.productTag.text = ""
        binding.productRating.background = null
        binding.avgRating.text = ""
        binding.ratingCount.text = ""
        binding.productHighlight.text = ""
        binding.productHighlight.background = null
        NdnImageLoader.getInstance().clear(binding.bannerImage)
        // Gives the image zero bounds until the next layout pass measures it again.
        binding.bannerImage.layout(0, 0, 0, 0)
        binding.flashSaleCard.visibility = View.GONE
        binding.flashSaleCardTitle.text = ""
        binding.flashSaleCardSubTitle.text = ""
        binding.flashSaleDiscountPercentage.text = ""
    }

    /**
     * Error events reach every registered instance on the main thread; only the instance whose
     * item and section positions both match forwards the throwable to the host logger.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindingException(ndnErrorLoggingEvent: NdnErrorLoggingEvent) {
        if (position == ndnErrorLoggingEvent.itemPosition) {
            if (parentAdapterPosition == ndnErrorLoggingEvent.sectionPosition) {
                errorLogListener?.ndnErrorLog(ndnErrorLoggingEvent.throwable)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWishlistCallback(ndnWishlistEvent: NdnWishlistEvent) {
        if (position == ndnWishlistEvent.itemPosition) {
            if (parentAdapterPosition == ndnWishlistEvent.parentPosition) {
                // action state 1 removes the product from the wishlist, 2 adds it
                when (ndnWishlistEvent.wishListActionState) {
                    1 -> {
                        // Any apiStatus other than 2 leaves both the field and the binding
                        // unchanged, and action states other than 1 or 2 change nothing.
                        if (ndnWishlistEvent.apiStatus == 2) {
                            isWishlisted = false
                            binding.isWishlisted = false
                        }
                    }
                    2 -> {
                        if (ndnWishlistEvent.apiStatus == 2) {
                            isWishlisted = true
                            binding.isWishlisted = true
                        }
                    }
                }
                // findFragment throws if this view is not hosted inside a Fragment; that case, like
                // a null activity when the fragment is detached, means no toast is shown.
                val fragment = runCatching { FragmentManager.findFragment<Fragment>(this) }.getOrNull()
                val activity = fragment?.activity
                // Reached for every event that matches this instance, whatever its status, so the
                // toast shows the raw action and status numbers even when nothing changed.
                activity?.runOnUiThread {
                    if (position == ndnWishlistEvent.itemPosition) {
                        NdnNgUtils.showToast(
                            activity,
                            "action : ${ndnWishlistEvent.wishListActionState}, apiStatus : ${ndnWishlistEvent.apiStatus}"
                        )
                    }
                }
            }
        }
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
     * Copies all stored fields into the binding's variables, so attaching and updating bind
     * exactly the same set of values.
     */
    private fun bindWidget() {
        binding.widgetToRender = this.widgetToRender
        binding.product = this.widgetDataItems
        binding.productParameter = this.widgetDataParameters
        binding.placeholderPosition = this.position
        binding.sectionPosition = parentAdapterPosition
        binding.isWishlisted = isWishlisted
        binding.bannerWidth = bannerWidth
        binding.bannerHeight = bannerHeight
    }

    inner class ClickAction {

        /**
         * Does nothing when no product is set. The element type is chosen in this order: if
         * isSaleable, passed through orDefaultBoolean(true), is false, the type is NotifyMe; else
         * type "simple" gives AddToBagButton; else variantType "shade" gives SelectShade; anything
         * else gives SelectSize.
         */
        fun onAddToBagClick(view: View) {
            widgetDataItems?.let { itemToBeChecked ->
                if (widgetClickListener != null) {
                    val clickedWidgetData = NdnNgUtils.getClickedWidgetData(
                        widgetToRender,
                        position,
                        null,
                        if (with(NdnNgUtils) { !itemToBeChecked.isSaleable.orDefaultBoolean(true) }) {
                            ClickedWidgetData.ViewElementType.NotifyMe
                        } else {
                            if (itemToBeChecked.type == "simple") {
                                ClickedWidgetData.ViewElementType.AddToBagButton
                            } else {
                                if (itemToBeChecked.variantType == "shade") {
                                    ClickedWidgetData.ViewElementType.SelectShade
                                } else {
                                    ClickedWidgetData.ViewElementType.SelectSize
                                }
                            }
                        },
                        false,
                        sectionMap,
                        visitListener
                    )
                    widgetClickListener?.didClickOnWidget(clickedWidgetData)
                } else {
                    errorLogListener?.ndnErrorLog(Throwable("widget click listener not implemented on client side"))
                }
            }
        }

        /**
         * Unlike the other handlers, this one does not need widgetDataItems; it reports the whole
         * widget as the clicked element.
         */
        fun onProductClick(view: View) {
            if (widgetClickListener != null) {
                val clickEvent = NdnNgUtils.getClickedWidgetData(
                    widgetToRender,
                    position,
                    null,
                    ClickedWidgetData.ViewElementType.Widget,
                    true,
                    sectionMap,
                    visitListener
                )
                widgetClickListener?.didClickOnWidget(clickEvent)
            } else {
                errorLogListener?.ndnErrorLog(Throwable("widget click listener not implemented on client side"))
            }
        }

        fun onWishlistClick(view: View) {
            val clickEvent: ClickedWidgetData
            if (widgetClickListener != null) {
                // Taken as "add" when the wishlist is null or empty, or does not contain this
                // product's id. For example, with wishlist ["x"] and id "y" this branch adds. The
                // icon changes at once, before any API result; productWishList itself is not
                // changed here.
                if (productWishList.isNullOrEmpty() || productWishList?.contains(widgetDataItems?.recommendationWidgetId) != true) {
                    binding.addToBagImg.setImageResource(R.drawable.ndn_ic_heart_plus_filled)
                    // A null position is sent to the callback as 0.
                    productWidgetV2Callback?.updateWishlistFromPWv2(true, position ?: 0)
                    clickEvent = NdnNgUtils.getClickedWidgetData(
                        widgetToRender,
                        position,
                        parentAdapterPosition,
                        ClickedWidgetData.ViewElementType.AddProductIntoWishList,
                        false,
                        sectionMap,
                        visitListener
                    )
                } else {
                    // The item is in the wishlist, so the outline icon is shown and removal is
                    // reported to the callback and to the click listener.
                    binding.addToBagImg.setImageResource(R.drawable.ndn_ic_heart_plus)
                    productWidgetV2Callback?.updateWishlistFromPWv2(false, position ?: 0)
                    clickEvent = NdnNgUtils.getClickedWidgetData(
                        widgetToRender,
                        position,
                        parentAdapterPosition,
                        ClickedWidgetData.ViewElementType.RemoveProductFromWishList,
                        false,
                        sectionMap,
                        visitListener
                    )
                }
                widgetClickListener?.didClickOnWidget(clickEvent)
            } else {
                errorLogListener?.ndnErrorLog(Throwable("widget click listener not implemented on client side"))
            }
        }
    }

    /**
     * Implemented by the host so that it learns of each wishlist toggle from this view, with true
     * meaning add, along with the child position.
     */
    interface NdnProductWidgetV2Callback {
        fun updateWishlistFromPWv2(addToWishlist: Boolean, position: Int)
    }
}
