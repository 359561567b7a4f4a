/*
 * Renders the add-to-cart quantity control for one product card and turns taps on it into cart
 * intents. Each bind method sets the button's text, colours, arrow and click listener from the
 * product's stock, cart quantity and variant type. A tap builds quantity menus off the main thread
 * and shows them in a popup: a plain menu, a ratio trade-scheme menu or a per-scheme menu, plus a
 * packs menu when packs mode is on. A menu choice sends an add, update or remove intent on
 * CartViewModel's event channel and records it in cartAction, which showLoader and hideLoader
 * read. observeCartState then follows the view model's state. The card position, widget source,
 * filter query and popup size are fields written by the last bind call and read later by the tap
 * handlers.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewManager
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ListAdapter
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.AppConfig
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.bestprice.presentation.BestPriceAction
import com.fsn.nykaa.plp2.presentation.ui.PlpPageType
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.bestprice.presentation.BestPriceViewModel
import com.fsn.nykaa.cart2.main.presentation.CartIntent
import com.fsn.nykaa.cart2.main.presentation.CartAction
import com.fsn.nykaa.cart2.main.presentation.CartActionListener
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.common.data.utils.ProductLabels
import com.fsn.nykaa.databinding.SelectQtyBindingBase
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper3
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper
import com.fsn.nykaa.pdp.utils.enums.VariantOption
import com.fsn.nykaa.plp.tradescheme.PLPTradeSchemeList
import com.fsn.nykaa.plp.tradescheme.TradeSchemeMenu
import com.fsn.nykaa.plp.view.TradeSchemeCountAdapter
import com.fsn.nykaa.plp2.presentation.ConfirmDialogListener
import com.fsn.nykaa.plp2.presentation.ui.BestPriceShadeFragment
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.tracker.provider.TrackerProvider
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.stream.Collectors
import java.util.stream.IntStream

/**
 * Inflates SelectQtyBindingBase into itself; one instance is rebound product after product, so
 * every mutable field below reflects only the most recent bind call and the listeners it
 * installed.
 */
open class CartRangeAddViewV2 : LinearLayoutCompat {
    companion object {

        /**
         * Loose-menu list popups with at most this many entries wrap their content; a longer list
         * gets the fixed dropDownHeight, so nine quantities scroll inside a 1000-pixel window once
         * a PLP bind method has set that height.
         */
        private const val MAX_VISIBLE_ITEMS: Int = 8

        /**
         * Drop-down click of the quantity button: nothing for an unavailable product, the
         * trade-scheme menu when the product has offers, else the quantity menu.
         */
        @JvmStatic
        fun dispatchDropDownClick(
            product: Product?, isAvailable: Boolean, rangeAddView: CartRangeAddViewV2, binding: SelectQtyBindingBase,
            cartState: CartViewModel, position: Int, cartListener: CartActionListener, isFromWishlist: Boolean,
            plpActions: ConfirmDialogListener?, eventTracker: PushClevertapEventViewModel, view: View
        ) {
            if (!isAvailable || product == null) return
            // Packs mode needs the remote flag and the user's packs setting, and a product with
            // zero conversion units never enters it; the bind methods repeat the same three-part
            // test before wiring their listeners.
            val isPacksConfig = RemoteConfigHelper.isEnabled("ss_packs_config") && User.getInstance(view.context).isPacksConfig && product.conversionUnits != 0
            // Any trade-scheme offer routes to bindTradeSchemeDropDown, which picks the ratio or
            // per-scheme menu from the first offer; an empty or null offer list uses the plain
            // quantity menu.
            if ((product.tsOfferList?.size ?: 0) > 0) {
                rangeAddView.bindTradeSchemeDropDown(binding.btnQtyDropDown, product, cartState, position, cartListener, isPacksConfig, plpActions, eventTracker)
            } else {
                rangeAddView.bindQtyButton(binding.btnQtyDropDown, product, cartState, position, cartListener, isPacksConfig, plpActions, eventTracker)
            }
        }
    }

    /**
     * Assigned only by inflateBinding; as a lateinit it throws on any read if inflation was
     * skipped, which happens when mContext is null.
     */
    lateinit var binding: SelectQtyBindingBase
    /**
     * Adapter position of the bound card, written by each bind call and later passed into cart
     * intents and tracking callbacks.
     */
    internal var position: Int = 0
    /**
     * Last cart operation started from a menu (add, update or remove); it is null until the first
     * one, and showLoader and hideLoader do nothing while it is null.
     */
    internal var cartAction: CartAction? = null
    /**
     * Kept for the navigation properties attached to add-to-cart analytics; bindWidgetProduct may
     * store null here.
     */
    private var filterQuery: FilterQuery? = null
    /**
     * Both sizes start as wrap-content but every bind method overwrites them in pixels: width 360,
     * height 1000, or 650 for Home and MustSellSku widgets.
     */
    private var dropDownHeight = ListPopupWindow.WRAP_CONTENT
    private var dropDownWidth = ListPopupWindow.WRAP_CONTENT
    private val menuList: ArrayList<TradeSchemeMenu> = ArrayList()
    /**
     * Where the card sits; it decides the loader layout, the page location tracked with a first
     * add, and whether the PLP position goes into cart intents.
     */
    internal var widgetSource: RecommendationWidgetType = RecommendationWidgetType.Unknown
    /**
     * Page location label filled in by addOrUpdateCart just before tracking a first add, then
     * passed into the navigation properties.
     */
    var viewedFrom: String? = ""
    private var mContext: Context? = null
    /**
     * Current collector of cart state, kept so observeCartState can cancel it before starting
     * another and only one collector runs per view.
     */
    private var cartStateJob: Job? = null

    /**
     * context must be non-null, because the !! throws before the superclass constructor runs;
     * inflating here means the child views exist before any bind method touches them.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        mContext = context
        inflateBinding()
    }

    fun inflateBinding() {
        val context = mContext
        if (context != null) {
            // Inflating with attachToRoot set to true makes the quantity button, the plus icon and
            // the loader direct children of this layout.
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            binding = SelectQtyBindingBase.inflate(layoutInflater, this, true)
        }
    }

    /**
     * Binds a shade card inside the shade picker; isParentTSEnabled means the parent product
     * already shows its trade schemes, and the shade then uses only the plain quantity menu.
     */
    fun bindShadeProduct(
        product: Product?,
        isParentTSEnabled: Boolean,
        position: Int,
        cartViewModel: CartViewModel,
        cartTrackingCallback: CartActionListener,
        warningPopupCallbackListener: ConfirmDialogListener,
        clevertapViewModel: PushClevertapEventViewModel
    ) {
        this.position = position
        val cartQty = NKUtils.getCartItemQty(context, product?.id)
        // Fixed popup size in pixels for shade cards; the loose list uses the height only when it
        // has more than MAX_VISIBLE_ITEMS entries.
        dropDownWidth = 360
        dropDownHeight = 1000
        if (product != null && product.isInStock) {
            // With 14 units in the cart, 6 conversion units and both the packs and card-revamp
            // flags on, the label is built from 2 packs (14 / 6 with integer division) and 14
            // units; with fewer than 6 units or a flag off, the plain added text with the count is
            // used.
            val btnText: String = if (cartQty >= product.minOrderQty) {
                // the box count is only shown to packs users when the card revamp is enabled
                if (RemoteConfigHelper.isEnabled("ss_packs_config") && User.getInstance(context).isPacksConfig && product.conversionUnits != 0 && RemoteConfigHelper.isEnabled("ss_plp_new_card_revamp")) {
                    if (cartQty >= product.conversionUnits) {
                        String.format(context.getString(R.string.ts_added_bulk_loose_plp_revamp), cartQty / product.conversionUnits, cartQty)
                    } else String.format(mContext?.getString(R.string.ts_added).toString(), cartQty.toString())
                } else String.format(mContext?.getString(R.string.ts_added).toString(), cartQty.toString())
            } else if (cartQty >= 1) {
                // Some quantity is in the cart but below the MOQ: without offers the label stays
                // empty, with offers it asks the user to select a quantity.
                if ((product.tsOfferList?.size ?: 0) <= 0)
                    ""
                else
                    context.resources.getString(R.string.ts_select_qty)
            } else {
                context.resources.getString(R.string.ts_select_qty)
            }
            // Tags the product object with its source, so later handling of this same object can
            // tell it came from a shade card.
            product.sourceLocation = "PLP_Shade"
            binding.btnQtyDropDown.text = btnText
            applyTextColor(binding.btnQtyDropDown, R.color.white)
            binding.btnQtyDropDown.setBackgroundResource(R.drawable.rounded_corner_app_blue_8dp)
            val isPacksConfig = RemoteConfigHelper.isEnabled("ss_packs_config") && User.getInstance(context).isPacksConfig && product.conversionUnits != 0
            // The listener captures this call's view model, callbacks and position; only rebinding
            // points taps at other objects.
            binding.btnQtyDropDown.setOnClickListener {
                // A shade with its own offers still falls back to the plain quantity menu while
                // the parent shows trade schemes.
                if ((product.tsOfferList?.size ?: 0) > 0 && !isParentTSEnabled)
                    bindTradeSchemeDropDown(
                        binding.btnQtyDropDown,
                        product,
                        cartViewModel,
                        position,
                        cartTrackingCallback,
                        isPacksConfig,
                        warningPopupCallbackListener,
                        clevertapViewModel
                    )
                else
                    bindQtyButton(
                        binding.btnQtyDropDown,
                        product,
                        cartViewModel,
                        position,
                        cartTrackingCallback,
                        isPacksConfig,
                        warningPopupCallbackListener,
                        clevertapViewModel
                    )
            }
            // The final label comes from these helpers, which read the cart quantity again and
            // replace the text set above.
            if ((product.tsOfferList?.size ?: 0) > 0 && !isParentTSEnabled)
                setSelectQtyBtnText(binding.btnQtyDropDown, product, true)
            else
                showProductInCartNoTsView(binding.btnQtyDropDown, product, true)
            return
        }
        // Null or out-of-stock product: the sold-out look with no arrow, and the listener is
        // cleared so a recycled card does not keep the previous product's handler.
        binding.btnQtyDropDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.btnQtyDropDown.text = mContext?.getString(R.string.plp_sold_out).toString()
        applyTextColor(binding.btnQtyDropDown, R.color.color_plp_sold_out)
        binding.btnQtyDropDown.setBackgroundResource(R.drawable.rounded_corner_plp_sold_out)
        binding.btnQtyDropDown.setOnClickListener(null)
    }

    /**
     * Binds a PLP card for a parent product; every cart action and label uses the option-specific
     * product returned by getOptionSpecificProduct.
     */
    fun bindProduct(
        parentProduct: Product?,
        position: Int,
        cartViewModel: CartViewModel,
        filterQuery: FilterQuery,
        bestPriceViewModel: BestPriceViewModel,
        cartTrackingCallback: CartActionListener,
        clevertapViewModel: PushClevertapEventViewModel
    ) {
        this.filterQuery = filterQuery
        this.position = position
        dropDownWidth = 360
        dropDownHeight = 1000
        // A null option-specific product is shown as sold out by the code at the end of this
        // method.
        val optionSpecificProduct = parentProduct?.getOptionSpecificProduct()
        if (optionSpecificProduct != null && optionSpecificProduct.isInStock) {
            optionSpecificProduct.sourceLocation = "PLP_"
            if (optionSpecificProduct.isInStock) {
                // The whole cart map is read once and reused for the shade check, where a shade
                // counts as in the cart whenever its product id has any entry in the map.
                val cartItemWithQty = User.getCartItemWithQty(context)
                val cartQty = cartItemWithQty?.get(optionSpecificProduct.id) ?: 0
                val optionType = ProductModelHelper.getInstance(mContext).getOptionType(optionSpecificProduct)
                val btnText: String?
                val drawableId: Int
                // Shade products never show a quantity: the label becomes the more-shades text
                // when any shade of the parent is in the cart, otherwise the select-shade text,
                // and no arrow is drawn.
                if (optionType == VariantOption.ShadesOption) {
                    var shadeInCart = false
                    val shadeList = User.getProductShadeCount(mContext)?.get(parentProduct?.id)
                    if (shadeList != null) {
                        for (shade in shadeList) {
                            if (cartItemWithQty?.get(shade.productId) != null) {
                                shadeInCart = true
                            }
                        }
                    }
                    btnText = if (shadeInCart) {
                        mContext?.getString(R.string.plp_more_shades)
                    } else {
                        mContext?.getString(R.string.btn_select_shade)
                    }
                    drawableId = 0
                } else if (cartQty >= optionSpecificProduct.minOrderQty
                    && ProductModelHelper.getInstance(mContext)
                        .getOptionType(optionSpecificProduct) != VariantOption.ShadesOption
                ) {
                    // Unlike the shade card, this packs label does not also require the
                    // card-revamp flag; 13 units with 6 per pack read as 2 packs and 13 units.
                    btnText = if (RemoteConfigHelper.isEnabled("ss_packs_config") && User.getInstance(
                            context
                        ).isPacksConfig && optionSpecificProduct.conversionUnits != 0
                    ) {
                        if (cartQty >= optionSpecificProduct.conversionUnits) {
                            context.getString(
                                R.string.ts_added_bulk_loose_plp_revamp,
                                (cartQty / optionSpecificProduct.conversionUnits),
                                cartQty
                            )
                        } else String.format(
                            mContext?.getString(R.string.ts_added).toString(),
                            cartQty.toString()
                        )
                    } else
                        String.format(
                            mContext?.getString(R.string.ts_added).toString(),
                            cartQty.toString()
                        )
                    drawableId = R.drawable.ic_down_arrow_16
                } else if (cartQty != 0 && (optionSpecificProduct.tsOfferList?.size ?: 0) <= 0) {
                    // Quantity below the MOQ and no offers leaves the label empty and drops the
                    // arrow.
                    btnText = ""
                    drawableId = 0
                } else {
                    btnText = mContext?.getString(R.string.ts_select_qty)
                    drawableId = R.drawable.ic_down_arrow_16
                }
                binding.btnQtyDropDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0)
                binding.btnQtyDropDown.text = btnText
                binding.btnQtyDropDown.visibility = View.VISIBLE
                binding.btnQtyDropDown.setBackgroundResource(R.drawable.rounded_corner_app_blue_8dp)
                applyTextColor(binding.btnQtyDropDown, R.color.white)
            }
            // Shade products get a different tap: it resets the order quantity to the MOQ,
            // requests the best price for this position and tracks the shade click, then returns
            // before any quantity menu is wired.
            if (ProductModelHelper.getInstance(mContext).getOptionType(optionSpecificProduct) == VariantOption.ShadesOption) {
                binding.btnQtyDropDown.setOnClickListener {
                    optionSpecificProduct.tradeSchemeOrderQty = optionSpecificProduct.minOrderQty
                    bestPriceHandler(optionSpecificProduct, position, bestPriceViewModel)
                    mContext?.let {
                        MixPanelEventHelper3.trackViewShadeSizeClicked(
                            it,
                            optionSpecificProduct,
                            PageLocation.PLP.page,
                            "shade",
                            filterQuery
                        )
                    }
                }
                return
            }
            // Computed once at bind time, so a change to the packs flag or the user's setting
            // applies only after the next bind.
            val isPacksConfig = RemoteConfigHelper.isEnabled("ss_packs_config") && User.getInstance(context).isPacksConfig && optionSpecificProduct.conversionUnits != 0
            binding.btnQtyDropDown.setOnClickListener {
                if ((optionSpecificProduct.tsOfferList?.size ?: 0) > 0) {
                    bindTradeSchemeDropDown(
                        binding.btnQtyDropDown,
                        optionSpecificProduct,
                        cartViewModel,
                        position,
                        cartTrackingCallback,
                        isPacksConfig,
                        null,
                        clevertapViewModel
                    )
                } else {
                    bindQtyButton(
                        binding.btnQtyDropDown,
                        optionSpecificProduct,
                        cartViewModel,
                        position,
                        cartTrackingCallback,
                        isPacksConfig,
                        null,
                        clevertapViewModel
                    )
                }
            }
            // Same helpers as on the shade card: with offers setSelectQtyBtnText rewrites the
            // label, otherwise showProductInCartNoTsView does.
            if (optionSpecificProduct.tsOfferList != null && optionSpecificProduct.tsOfferList.size > 0) {
                setSelectQtyBtnText(binding.btnQtyDropDown, optionSpecificProduct, true)
            } else
                showProductInCartNoTsView(binding.btnQtyDropDown, optionSpecificProduct, true)
            return
        }
        // Sold-out state clears the listener so taps on a reused card do nothing.
        val soldOutText = mContext?.getString(R.string.plp_sold_out)
        binding.btnQtyDropDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.btnQtyDropDown.text = soldOutText
        applyTextColor(binding.btnQtyDropDown, R.color.color_plp_sold_out)
        binding.btnQtyDropDown.setBackgroundResource(R.drawable.rounded_corner_plp_sold_out)
        binding.btnQtyDropDown.setOnClickListener(null)
    }

    /**
     * Binds a recommendation widget card; unlike the PLP binds, an empty cart shows a round plus
     * icon instead of the quantity button.
     */
    fun bindWidgetProduct(
        parentProduct: Product?,
        position: Int, cartViewModel: CartViewModel,
        cartTrackingCallback: CartActionListener,
        widgetSource: RecommendationWidgetType,
        filterQuery: FilterQuery?,
        clevertapViewModel: PushClevertapEventViewModel
    ) {
        filterQuery?.let {
            this.filterQuery = filterQuery
        }

        this.position = position
        this.widgetSource = widgetSource
        this.filterQuery = filterQuery
        dropDownWidth = 360
        // Home and MustSellSku widgets get a shorter popup, 650 pixels instead of 1000, for lists
        // longer than MAX_VISIBLE_ITEMS.
        dropDownHeight = if (widgetSource != RecommendationWidgetType.Home && widgetSource != RecommendationWidgetType.MustSellSku)
            1000
        else
            650
        val product = parentProduct?.getOptionSpecificProduct()
        if (product != null && product.isInStock) {
            // Every in-stock rebind hides the loader, so an animation left running on a reused
            // card does not carry over.
            binding.lottieAnimationLoader.hide()
            if (product.isInStock) {
                val cartQty =
                    NKUtils.getCartItemQty(binding.btnQtyDropDown.context, product.id)
                val clickView: View
                // With nothing in the cart the plus icon takes taps and the quantity button is
                // hidden; with any quantity the button is shown and takes taps instead.
                if (cartQty <= 0) {
                    clickView = binding.btnPlusIcon
                    binding.btnQtyDropDown.hide()
                    binding.btnPlusIcon.show()
                    binding.btnPlusIcon.background = AppCompatResources.getDrawable(
                        binding.btnPlusIcon.context,
                        R.drawable.ic_cart_add
                    )
                } else {
                    clickView = binding.btnQtyDropDown
                    binding.btnQtyDropDown.show()
                    binding.btnPlusIcon.hide()
                    // At or above the MOQ, for a product that is not a shade, the button shows
                    // only the number, such as 3, with a down arrow and a width of dimen_70; below
                    // the MOQ it is shown with whatever text it already had.
                    if (cartQty >= product.minOrderQty
                        && ProductModelHelper.getInstance(mContext)
                            .getOptionType(product) != VariantOption.ShadesOption
                    ) {
                        binding.btnQtyDropDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow_16, 0)
                        val layoutParams = binding.btnQtyDropDown.layoutParams
                        layoutParams.width = resources.getDimensionPixelSize(R.dimen.dimen_70)
                        binding.btnQtyDropDown.layoutParams = layoutParams
                        binding.btnQtyDropDown.text = cartQty.toString()
                        binding.btnQtyDropDown.visibility = View.VISIBLE
                        binding.btnQtyDropDown.setBackgroundResource(R.drawable.rounded_corner_app_blue_8dp)
                        applyTextColor(binding.btnQtyDropDown, R.color.white)
                    }
                }

                val isPacksConfig = RemoteConfigHelper.isEnabled("ss_packs_config") && User.getInstance(context).isPacksConfig && product.conversionUnits != 0

                // clickView is cast to Button, so btnPlusIcon must be a Button in the layout or
                // the tap throws a ClassCastException.
                clickView.setOnClickListener {
                    if ((product.tsOfferList?.size ?: 0) > 0) {
                        bindTradeSchemeDropDown(
                            clickView as Button,
                            product,
                            cartViewModel,
                            position,
                            cartTrackingCallback,
                            isPacksConfig,
                            null,
                            clevertapViewModel
                        )
                    } else {
                        bindQtyButton(
                            clickView as Button,
                            product,
                            cartViewModel,
                            position,
                            cartTrackingCallback,
                            isPacksConfig,
                            null,
                            clevertapViewModel
                        )
                    }
                    // Buy-again widget taps also log a product impression, only when a tracker is
                    // registered; the menu is opened first.
                    if (widgetSource == RecommendationWidgetType.PlpBuyAgain) {
                        if (TrackerProvider.INSTANCE.tracker != null) {
                            TrackerProvider.INSTANCE.tracker?.trackProductImpression(
                                (clickView as Button).context,
                                product,
                                filterQuery
                            )
                        }
                    }
                }
            }
            return
        }
        // Sold out shows the button with the sold-out text and hides the plus icon, so a card that
        // was empty in the cart does not keep its add icon.
        binding.btnQtyDropDown.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            0, 0
        )
        binding.btnQtyDropDown.text = mContext?.getString(R.string.plp_sold_out)
        binding.btnQtyDropDown.show()
        binding.btnPlusIcon.hide()
        binding.btnQtyDropDown.setOnClickListener(null)
        applyTextColor(binding.btnQtyDropDown, R.color.color_plp_sold_out)
        binding.btnQtyDropDown.setBackgroundResource(R.drawable.rounded_corner_plp_sold_out)
    }

    // measures every row of the adapter and returns the widest one, at least defaultWidth
    private fun measureContentWidth(listAdapter: ListAdapter, defaultWidth: Int): Int {
        // UNSPECIFIED specs let each row report its natural width, independent of any popup size.
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val count = listAdapter.count
        var maxWidth = 0
        var itemType = 0
        var parentView: FrameLayout? = null
        var itemView: View? = null
        for (i in 0 until count) {
            val positionType = listAdapter.getItemViewType(i)
            // A row view is reused as convertView only while the view type stays the same; a type
            // change forces the adapter to build a fresh view.
            if (positionType != itemType) {
                itemView = null
                itemType = positionType
            }
            // One FrameLayout parent is created for the first row and reused, so rows inflate
            // against a parent; it stays null when mContext is null.
            if (parentView == null) {
                val context = mContext
                parentView = if (context != null) FrameLayout(context) else null
            }
            itemView = listAdapter.getView(i, itemView, parentView)
            itemView.measure(widthMeasureSpec, heightMeasureSpec)
            val itemWidth = itemView.measuredWidth
            if (itemWidth > maxWidth) maxWidth = itemWidth
        }
        // Rows of 280 and 410 pixels with a default of 360 give 410; an empty adapter returns the
        // default.
        return Math.max(maxWidth, defaultWidth)
    }

    // quantity options for a product without trade schemes
    internal fun noTS_Menu(
        product: Product,
        button: Button,
        packsConfig: Boolean,
        isForPacks: Boolean
    ): ArrayList<TradeSchemeMenu> {
        // maxQty bounds the loose list; packsMaxQty is five packs, e.g. 6 units give 30, unless
        // the orderable maximum is larger, in which case that maximum is used.
        var maxQty = NKUtils.getMaxOrderableQuantity(product, packsConfig, isForPacks)
        var packsMaxQty = if (isForPacks && product.conversionUnits > 0 && product.conversionUnits.isNotNull()) {
            product.conversionUnits * 5
        } else {
            0
        }
        if (maxQty >= packsMaxQty) {
            packsMaxQty = maxQty
        }
        // In packs mode a loose maximum below one pack is raised to one unit short of a pack: 6
        // units and a maxQty of 3 give a loose range up to 5.
        if (packsConfig && product.conversionUnits > 0 && product.conversionUnits.isNotNull()
            && maxQty < product.conversionUnits
        ) {
            maxQty = product.conversionUnits - 1
        }
        val menuList = ArrayList<TradeSchemeMenu>()
        // The packs list steps by the pack size and returns from here, so the loose loop below
        // never runs for it.
        if (isForPacks && product.conversionUnits > 0 && product.conversionUnits.isNotNull()) {
            val conversionUnits = product.conversionUnits
            // packs start at the first multiple of the conversion units that is not below the MOQ
            val start = if (conversionUnits < product.minOrderQty) {
                ((product.minOrderQty + conversionUnits - 1) / conversionUnits) * conversionUnits
            } else {
                conversionUnits
            }
            // Steps one pack at a time: 6 units, MOQ 10 and packsMaxQty 30 give 12, 18, 24, 30. An
            // MOQ of 12 with 6 units starts at 12, the first multiple not below the MOQ. If
            // start exceeds packsMaxQty the list stays empty.
            for (iter in start..packsMaxQty step conversionUnits) {
                val menu = TradeSchemeMenu()
                menu.tradeSchemeCount = "" + iter
                menu.tradeOffer = null
                menu.icon = null
                menu.tradeSchemeType = null
                // moq marks the entry equal to the minimum order quantity; a pack entry is marked
                // only when the MOQ is itself a multiple of the pack size.
                menu.moq = iter == product.minOrderQty
                menuList.add(menu)
            }
            // The cart quantity is read from the button's context; addRemoveMenuItem may insert a
            // remove entry at index 0.
            addRemoveMenuItem(product, NKUtils.getCartItemQty(button.context, product.id), packsConfig, isForPacks, menuList)
            return menuList
        }
        // Loose entries run one unit at a time from the MOQ to maxQty inclusive; an MOQ above
        // maxQty yields no quantity entries.
        for (iter in product.minOrderQty..maxQty) {
            val menu = TradeSchemeMenu()
            menu.tradeSchemeCount = "" + iter
            menu.tradeOffer = null
            menu.icon = null
            menu.tradeSchemeType = null
            menu.moq = iter == product.minOrderQty
            menuList.add(menu)
        }
        addRemoveMenuItem(product, NKUtils.getCartItemQty(button.context, product.id), packsConfig, isForPacks, menuList)
        return menuList
    }

    // quantity options for a product with a ratio trade scheme
    internal fun parseRatioTSData(
        product: Product,
        cartQty: Int,
        packsConfig: Boolean,
        isForPacks: Boolean
    ): ArrayList<TradeSchemeMenu> {
        // Builds the ratio menu: the same quantity ranges as the plain menu, each entry carrying
        // the ratio label and, from the base quantity on, the free quantity earned so far.
        val ratioMenuList = ArrayList<TradeSchemeMenu>()
        val tsOfferList = product.tsOfferList
        // Only the first offer defines the ratio, so the list must be non-empty; bindTS checks its
        // size before calling.
        val ratio = tsOfferList[0]
        // These running values start at one multiple of the ratio and grow as the loop further
        // down reaches later multiples.
        var tsBaseQuantity = ratio.baseQuantity
        var tsFreeQuantity = ratio.freeQuantity.total
        val maxQty = NKUtils.getMaxOrderableQuantity(product, packsConfig, isForPacks)
        var packsMaxQty = if (isForPacks && product.conversionUnits > 0 && product.conversionUnits.isNotNull()) {
            product.conversionUnits * 5
        } else {
            0
        }
        if (maxQty >= packsMaxQty) {
            packsMaxQty = maxQty
        }
        // Same loose bound as in noTS_Menu: in packs mode a maximum below one pack becomes one
        // unit short of a pack.
        val looseMaxQty = if (packsConfig && product.conversionUnits > 0 && product.conversionUnits.isNotNull()
            && maxQty < product.conversionUnits
        ) {
            product.conversionUnits - 1
        } else {
            maxQty
        }
        // API 24 and later build the ranges with IntStream, older devices loop by hand. In packs
        // mode the stream keeps the multiples of the pack size between the MOQ and packsMaxQty, so
        // an MOQ of 10, 6 units and a maximum of 30 give 12, 18, 24 and 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val stream = if (isForPacks && product.conversionUnits.isNotNull() && product.conversionUnits > 0) {
                IntStream.rangeClosed(product.minOrderQty, packsMaxQty)
                    .filter { i -> i % product.conversionUnits == 0 && i / product.conversionUnits >= 1 }
            } else {
                IntStream.rangeClosed(product.minOrderQty, looseMaxQty)
            }
            val menuListTS = stream.mapToObj { currentCount ->
                val menu = TradeSchemeMenu()
                menu.tradeSchemeCount = "" + currentCount
                menu.tradeOffer = null
                menu.icon = null
                // Every entry carries the ratio label even before an offer is attached, including
                // counts below the base quantity.
                menu.tradeSchemeType = ProductLabels.getRatioLabel()
                menu.moq = currentCount == product.minOrderQty
                menu
            }.collect(Collectors.toList())
            ratioMenuList.addAll(menuListTS)
        } else if (isForPacks) {
            val conversionUnits = product.conversionUnits
            val start = if (conversionUnits < product.minOrderQty) {
                ((product.minOrderQty + conversionUnits - 1) / conversionUnits) * conversionUnits
            } else {
                conversionUnits
            }
            for (iter in start..packsMaxQty step conversionUnits) {
                val menu = TradeSchemeMenu()
                menu.tradeSchemeCount = "" + iter
                menu.tradeOffer = null
                menu.icon = null
                menu.tradeSchemeType = ProductLabels.getRatioLabel()
                menu.moq = iter == product.minOrderQty
                ratioMenuList.add(menu)
            }
        } else {
            for (iter in product.minOrderQty..looseMaxQty) {
                val menu = TradeSchemeMenu()
                menu.tradeSchemeCount = "" + iter
                menu.tradeOffer = null
                menu.icon = null
                menu.tradeSchemeType = ProductLabels.getRatioLabel()
                menu.moq = iter == product.minOrderQty
                ratioMenuList.add(menu)
            }
        }

        // the free quantity grows with every completed multiple of the base quantity
        var tsLoopCounter = 1
        // With base 10 and 2 free, counts below 10 get no offer; 10 to 19 get 2, since the count
        // minus the current base of 10 stays below 10; at 20 the counter moves to 2, the base to
        // 20 and the free quantity to 4; at 30 they move to 3, 30 and 6.
        ratioMenuList.forEachIndexed { index, menu ->
            val tsIter = index + 1
            // tradeSchemeCount holds digits for every entry built above, since no remove entry
            // exists yet; addRemoveMenuItem adds one only after this loop.
            if (menu.tradeSchemeCount.toInt() >= ratio.baseQuantity) {
                Logger.logDebug("CartRangeAddViewV2", "Counters LoopCounter $tsLoopCounter $tsIter")
                if (menu.tradeSchemeCount.toInt() - tsBaseQuantity < ratio.baseQuantity) {
                    menu.tradeOffer = tsFreeQuantity.toString()
                } else {
                    tsLoopCounter++
                    tsBaseQuantity = ratio.baseQuantity * tsLoopCounter
                    tsFreeQuantity = ratio.freeQuantity.total * tsLoopCounter
                    menu.tradeOffer = tsFreeQuantity.toString()
                }
                Logger.logDebug("CartRangeAddViewV2", "RATIO_TRADE_SCHEME ${menu.tradeOffer} LoopCounter $tsLoopCounter  BaseFreeQty $tsFreeQuantity  BaseOfferQty $tsBaseQuantity")
            }
        }
        // Uses the cart quantity read by bindTS before the coroutine started, not a fresh read.
        addRemoveMenuItem(product, cartQty, packsConfig, isForPacks, ratioMenuList)
        return ratioMenuList
    }

    // quantity options for a product with margin or quantity trade schemes
    internal fun parseTSData(
        product: Product,
        context: Context,
        packsConfig: Boolean,
        isForPacks: Boolean
    ): ArrayList<TradeSchemeMenu> {
        // Builds the per-scheme menu for margin or quantity offers: the plain quantity range, then
        // each count tagged with the highest offer whose base quantity it reaches.
        val cartDoneQty = NKUtils.getCartItemQty(context, product.id)
        val tsOfferList = product.tsOfferList
        val tempData = ArrayList<TradeSchemeMenu>()
        // The bounds follow noTS_Menu: packs stop at the larger of five packs and the orderable
        // maximum, and in packs mode a loose maximum below one pack becomes one unit short of a
        // pack.
        var maxQty = NKUtils.getMaxOrderableQuantity(product, packsConfig, isForPacks)
        var packsMaxQty = if (isForPacks && product.conversionUnits > 0 && product.conversionUnits.isNotNull()) {
            product.conversionUnits * 5
        } else {
            0
        }
        if (maxQty >= packsMaxQty) {
            packsMaxQty = maxQty
        }
        if (packsConfig && product.conversionUnits > 0 && product.conversionUnits.isNotNull()
            && maxQty < product.conversionUnits
        ) {
            maxQty = product.conversionUnits - 1
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val stream = if (isForPacks && product.conversionUnits > 0 && product.conversionUnits.isNotNull()) {
                IntStream.rangeClosed(product.minOrderQty, packsMaxQty)
                    .filter { i -> i % product.conversionUnits == 0 && i / product.conversionUnits >= 1 }
            } else {
                IntStream.rangeClosed(product.minOrderQty, maxQty)
            }
            tempData.addAll(stream.mapToObj { currentCount ->
                val menu = TradeSchemeMenu()
                menu.tradeSchemeCount = "" + currentCount
                menu.tradeOffer = null
                menu.icon = null
                menu.tradeSchemeType = null
                menu.moq = currentCount == product.minOrderQty
                menu
            }.collect(Collectors.toList()))
        } else if (isForPacks && product.conversionUnits > 0 && product.conversionUnits.isNotNull()) {
            val conversionUnits = product.conversionUnits
            val start = if (conversionUnits < product.minOrderQty) {
                ((product.minOrderQty + conversionUnits - 1) / conversionUnits) * conversionUnits
            } else {
                conversionUnits
            }
            for (iter in start..packsMaxQty step conversionUnits) {
                val menu = TradeSchemeMenu()
                menu.tradeSchemeCount = "" + iter
                menu.tradeOffer = null
                menu.icon = null
                menu.tradeSchemeType = null
                menu.moq = iter == product.minOrderQty
                tempData.add(menu)
            }
        } else {
            for (iter in product.minOrderQty..maxQty) {
                val menu = TradeSchemeMenu()
                menu.tradeSchemeCount = "" + iter
                menu.tradeOffer = null
                menu.icon = null
                menu.tradeSchemeType = null
                menu.moq = iter == product.minOrderQty
                tempData.add(menu)
            }
        }
        Logger.logDebug("CartRangeAddViewV2", "Temp_Data_Array2 $tempData")
        val size = tempData.size
        // Index of the highest offer reached so far, where -1 means none yet; it only moves
        // forward, so the offers must be in ascending base quantity and the counts ascending.
        var schemeIndex = -1
        for (i in 0 until size) {
            // move to the highest scheme whose base quantity is reached by this count
            while (schemeIndex != tsOfferList.size - 1) {
                val count = tempData[i].tradeSchemeCount.toInt()
                if (count < tsOfferList[schemeIndex + 1].baseQuantity) {
                    break
                }
                schemeIndex++
            }
            // With offers based at 6 and 12 and counts from 1 to 15, counts 1 to 5 stay plain, 6
            // to 11 take the first offer and 12 to 15 the second.
            if (schemeIndex == -1) {
                val menu = TradeSchemeMenu()
                menu.tradeSchemeCount = tempData[i].tradeSchemeCount
                menu.tradeOffer = null
                menu.icon = null
                menu.moq = tempData[i].tradeSchemeCount.toInt() == product.minOrderQty
                menu.tradeSchemeType = null
                tempData[i] = menu
            } else {
                // createTsMenuItem adds the offer text, rule id and scheme type for that count.
                tempData[i] = createTsMenuItem(product, tempData[i].tradeSchemeCount, tsOfferList[schemeIndex])
            }
        }
        Logger.logDebug("CartRangeAddViewV2", " Temp_Data_After_Insertion $tempData")
        // The remove entry goes on top after the scheme tagging, so the loop above never has to
        // parse its text.
        addRemoveMenuItem(product, cartDoneQty, packsConfig, isForPacks, tempData)
        Logger.logDebug("CartRangeAddViewV2", "TRADE_SCHEME_AFTER $tempData")
        return tempData
    }

    /**
     * getColor with a theme argument needs API 23; passing null resolves the colour without theme
     * attributes.
     */
    private fun applyTextColor(view: TextView, color: Int) {
        view.setTextColor(view.context.resources.getColor(color, null))
    }

    /**
     * Sets the label for a product with trade schemes: sold out, select shade, added quantity,
     * empty, or a select-quantity prompt. isPlp picks the short prompt and isCart the cart-page
     * added text, while a null product or context hides the button.
     */
    private fun setSelectQtyBtnText(
        btnAddToBagBtn: Button,
        product: Product?,
        isPlp: Boolean = false,
        isCart: Boolean = false
    ) {
        val context = btnAddToBagBtn.context
        if (product != null && context != null) {
            if (!product.isInStock) {
                btnAddToBagBtn.visibility = View.VISIBLE
                val soldOutText = btnAddToBagBtn.resources.getString(R.string.plp_sold_out)
                btnAddToBagBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                btnAddToBagBtn.text = soldOutText
                applyTextColor(btnAddToBagBtn, R.color.color_plp_sold_out)
                return
            }
            val cartQty = NKUtils.getCartItemQty(btnAddToBagBtn.context, product.id)
            val btnText: String
            val drawableId: Int
            // Shade products always get the select-shade label with no arrow, whatever quantity
            // the cart holds.
            if (ProductModelHelper.getInstance(btnAddToBagBtn.context)
                    .getOptionType(product) == VariantOption.ShadesOption
            ) {
                btnText = btnAddToBagBtn.context.getString(R.string.btn_select_shade)
                drawableId = 0
            } else if (cartQty >= product.minOrderQty
                && ProductModelHelper.getInstance(btnAddToBagBtn.context)
                    .getOptionType(product) == VariantOption.NoOption
            ) {
                // The added label applies only to products with no variant option; other variant
                // types at or above the MOQ fall through to the branches below.
                btnText = if (isCart) {
                    String.format(context.getString(R.string.ts_added_cart), cartQty.toString())
                } else if (RemoteConfigHelper.isEnabled("ss_packs_config") && User.getInstance(context).isPacksConfig && product.conversionUnits != 0 && RemoteConfigHelper.isEnabled("ss_plp_new_card_revamp")) {
                    if (cartQty >= product.conversionUnits) {
                        String.format(
                            context.getString(R.string.ts_added_bulk_loose_plp_revamp),
                            cartQty / product.conversionUnits,
                            cartQty
                        )
                    } else String.format(
                        mContext?.getString(R.string.ts_added).toString(), cartQty.toString()
                    )
                } else {
                    String.format(
                        mContext?.getString(R.string.ts_added).toString(), cartQty.toString()
                    )
                }
                drawableId = R.drawable.ic_down_arrow_16
            } else if (cartQty != 0 && (product.tsOfferList?.size ?: 0) <= 0) {
                // Quantity below the MOQ and no offers gives an empty label with no arrow.
                btnText = ""
                drawableId = 0
            } else {
                // Any other case, including an empty cart, shows the prompt with the down arrow.
                btnText = if (isPlp) {
                    btnAddToBagBtn.resources.getString(R.string.ts_select_qty)
                } else {
                    btnAddToBagBtn.resources.getString(R.string.ts_select_quantity)
                }
                drawableId = R.drawable.ic_down_arrow_16
            }

            btnAddToBagBtn.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, drawableId, 0
            )
            if (btnText == "") {
                btnAddToBagBtn.text = if (isPlp) {
                    btnAddToBagBtn.resources.getString(R.string.ts_select_qty)
                } else {
                    btnAddToBagBtn.resources.getString(R.string.ts_select_quantity)
                }
            }
            btnAddToBagBtn.text = btnText
            applyTextColor(btnAddToBagBtn, R.color.white)
            btnAddToBagBtn.visibility = View.VISIBLE
            return
        }
        btnAddToBagBtn.visibility = View.GONE
    }

    /**
     * Reads the cartAction set by the menu callbacks. A first add from a recommendation widget
     * shows the plus icon with its button background and centres a dimen_30 loader inside it
     * without margins; updates, removes and PLP adds clear the quantity text and show the loader
     * with side margins.
     */
    internal fun showLoader() {
        if (cartAction != null) {
            if (cartAction == CartAction.CART_ADD && widgetSource != RecommendationWidgetType.Unknown) {
                val params = FrameLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.dimen_30),
                    resources.getDimensionPixelSize(R.dimen.dimen_30)
                )
                params.setMargins(0, 0, 0, 0)
                params.gravity = Gravity.CENTER
                binding.lottieAnimationLoader.layoutParams = params
                binding.btnQtyDropDown.hide()
                binding.btnPlusIcon.show()
                binding.btnPlusIcon.background = AppCompatResources.getDrawable(
                    binding.btnPlusIcon.context,
                    R.drawable.ic_cart_add_button_bg
                )
                binding.lottieAnimationLoader.show()
                binding.lottieAnimationLoader.setAnimation(R.raw.btn_add_lottie_loader)
                binding.lottieAnimationLoader.requestLayout()
                binding.lottieAnimationLoader.playAnimation()
                binding.lottieAnimationLoader.loop(true)
            } else {
                val params = FrameLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.dimen_30),
                    resources.getDimensionPixelSize(R.dimen.dimen_30)
                )
                params.setMargins(
                    resources.getDimensionPixelSize(R.dimen.dimen_8), 0,
                    resources.getDimensionPixelSize(R.dimen.dimen_12), 0
                )
                params.gravity = Gravity.CENTER
                binding.lottieAnimationLoader.layoutParams = params
                binding.btnPlusIcon.hide()
                binding.btnQtyDropDown.text = ""
                binding.lottieAnimationLoader.show()
                binding.lottieAnimationLoader.setAnimation(R.raw.btn_add_lottie_loader)
                binding.lottieAnimationLoader.requestLayout()
                binding.lottieAnimationLoader.playAnimation()
                binding.lottieAnimationLoader.loop(true)
            }
        }
    }

    // show the popup as per given views
    internal fun showMenuList(
        anchorView: View,
        menuListForLoose: ArrayList<TradeSchemeMenu>?,
        menuListForPacks: ArrayList<TradeSchemeMenu>?,
        product: Product,
        cartViewModel: CartViewModel,
        position: Int,
        isTsAvailable: Boolean,
        cartTrackingCallback: CartActionListener,
        packsConfig: Boolean,
        warningPopupCallbackListener: ConfirmDialogListener?,
        maxAvailableQuantity: Int,
        clevertapViewModel: PushClevertapEventViewModel
    ) {
        // The packs popup needs the packs flag, a non-empty packs list and a loose list; otherwise
        // a non-empty loose list gets the plain list popup, and with neither list available no
        // popup opens.
        if (packsConfig && menuListForPacks != null && menuListForPacks.isNotEmpty() && menuListForLoose != null) {
            MixPanelEventHelper3.trackPackDealDropdownLoad(
                context,
                EventPropertyKey.WITH_SECTION.propertyKey
            )
            // A removal is recognised only by the entry's text matching
            // TradeSchemeCountAdapter.removeLabel ignoring case, and it sends quantity 0 with -1
            // for the PLP position; any other entry's text must parse as an integer order
            // quantity.
            val callback: (TradeSchemeMenu, Int) -> Unit = { selectedMenu, _ ->
                if (selectedMenu.tradeSchemeCount.equals(TradeSchemeCountAdapter.removeLabel, ignoreCase = true)) {
                    cartTrackingCallback.onCartItemAction(product, position, CartAction.CART_REMOVE)
                    val impersonatedUser = NKUtils.isImpersonatedUser(context)
                    cartAction = CartAction.CART_REMOVE
                    // The intent is sent from viewModelScope rather than from this view, so it
                    // still goes out if the popup or card goes away first.
                    cartViewModel.viewModelScope.launch {
                        cartViewModel.eventChannel.send(
                            CartIntent.UpdateProductCartIntent(
                                product.id,
                                "0",
                                true,
                                position,
                                widgetSource,
                                -1,
                                impersonatedUser
                            )
                        )
                    }
                } else {
                    product.tradeSchemeOrderQty = selectedMenu.tradeSchemeCount.toInt()
                    // The chosen quantity is stored on the product before addOrUpdateCart, which
                    // reads tradeSchemeOrderQty to build the intent.
                    addOrUpdateCart(anchorView.context, product, position, cartViewModel, cartTrackingCallback, clevertapViewModel)
                }
            }
            val popup: PopupWindow = TradeSchemeMenuPopup(
                anchorView,
                context,
                product,
                menuListForPacks,
                menuListForLoose,
                false,
                warningPopupCallbackListener,
                maxAvailableQuantity,
                callback
            )
            popup.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.dropdown___profit
                )
            )
            // Position in the window decides the direction: on a 2000-pixel screen an anchor at y
            // 1200 is past the 1000 midpoint, so the popup opens upward, shifted by dimen_347 with
            // top gravity; both directions shift left by dimen_80.
            val location = IntArray(2)
            anchorView.getLocationInWindow(location)
            val anchorY = location[1]
            val halfScreenHeight = context.resources.displayMetrics.heightPixels / 2
            val xOffset = -context.resources.getDimensionPixelSize(R.dimen.dimen_80)
            // open above the anchor when it sits in the lower half of the screen
            val yOffset = if (anchorY > halfScreenHeight) -context.resources.getDimensionPixelSize(R.dimen.dimen_347) else 0
            if (anchorY > halfScreenHeight) {
                popup.showAsDropDown(anchorView, xOffset, yOffset, Gravity.TOP)
            } else {
                popup.showAsDropDown(anchorView, xOffset, 0)
            }
            // The popup's root view has WindowManager layout params only once it is shown, so the
            // dim flag with half-strength dimming is added here through updateViewLayout, and the
            // background drawable is then cleared.
            val container = popup.contentView.rootView
            val wm: ViewManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val p = container.layoutParams as? WindowManager.LayoutParams
            if (p != null) {
                p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND or p.flags
                p.dimAmount = 0.5f
                wm.updateViewLayout(container, p)
                popup.setBackgroundDrawable(null)
            }
            observeCartState(cartViewModel)
        } else if (menuListForLoose != null && menuListForLoose.isNotEmpty()) {
            val cartQty = NKUtils.getCartItemQty(context, product.id)
            // In packs mode the loose list gets its remove entry here, whenever the cart holds any
            // quantity; addRemoveMenuItem adds one only outside packs mode, so a list never gets
            // two.
            if (packsConfig && cartQty > 0) {
                menuListForLoose.add(0, getRemoveMenu(context))
            }

            MixPanelEventHelper3.trackPackDealDropdownLoad(
                context,
                EventPropertyKey.NORMAL.propertyKey
            )
            // The loose list uses a platform-style list popup anchored under the tapped view, with
            // the width set by the last bind call.
            val popupWindow = ListPopupWindow(context)
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.background_drawable_))
            popupWindow.anchorView = anchorView
            popupWindow.width = dropDownWidth
            // Up to eight entries wrap their content; a ninth entry switches to the fixed
            // dropDownHeight so the list scrolls.
            if (menuListForLoose.size <= MAX_VISIBLE_ITEMS) {
                popupWindow.height = ListPopupWindow.WRAP_CONTENT
            } else {
                popupWindow.height = dropDownHeight
            }

            // Modal popups take focus, so a touch outside dismisses the popup instead of reaching
            // the card below.
            popupWindow.isModal = true
            popupWindow.setDropDownGravity(Gravity.NO_GRAVITY)
            // The adapter receives the product's selected offer position along with a click
            // listener that closes the popup after every choice, including removal.
            val adapter = TradeSchemeCountAdapter(
                anchorView.context,
                product.tsOfferSelectedPosition,
                TradeSchemeCountAdapter.MenuClickListener { selectedFilterMenu, _ ->
                    if (selectedFilterMenu.tradeSchemeCount.equals(
                            TradeSchemeCountAdapter.removeLabel,
                            ignoreCase = true
                        )
                    ) {
                        cartTrackingCallback.onCartItemAction(product, position, CartAction.CART_REMOVE)
                        val impersonatedUser = NKUtils.isImpersonatedUser(context)
                        cartAction = CartAction.CART_REMOVE
                        cartViewModel.viewModelScope.launch {
                            cartViewModel.eventChannel.send(
                                CartIntent.UpdateProductCartIntent(
                                    product.id,
                                    "0",
                                    true,
                                    position,
                                    widgetSource,
                                    -1,
                                    impersonatedUser
                                )
                            )
                        }
                    } else {
                        product.tradeSchemeOrderQty = selectedFilterMenu.tradeSchemeCount.toInt()
                        addOrUpdateCart(anchorView.context, product, position, cartViewModel, cartTrackingCallback, clevertapViewModel)
                        // Product-view tracking runs only for quantity picks in this list popup,
                        // not for picks in the packs popup.
                        AnalyticsTracker.trackProductViewed(context, product)
                    }

                    popupWindow.dismiss()
                }
            )
            adapter.setItems(menuListForLoose)

            // Only when isTsAvailable is set is the width measured from the rows, never below
            // dropDownWidth; otherwise the popup keeps the width of 360 set by the bind call.
            if (isTsAvailable) {
                popupWindow.setContentWidth(measureContentWidth(adapter, dropDownWidth))
            }
            popupWindow.setAdapter(adapter)
            popupWindow.show()
        }
        // Restarts the cart-state collector for every menu shown, so loader updates follow the
        // latest action picked from it.
        observeCartState(cartViewModel)
    }

    /**
     * Label for products without trade schemes: select shade, the added quantity for products with
     * no variant option, or a select-quantity prompt, always with the down arrow while in stock; a
     * null or out-of-stock product shows the sold-out text and colour.
     */
    private fun showProductInCartNoTsView(
        button: Button,
        product: Product?,
        isPlp: Boolean = false,
        isCart: Boolean = false
    ) {
        if (product != null && product.isInStock) {
            val cartQty = NKUtils.getCartItemQty(button.context, product.id)
            val btnText: String
            if (ProductModelHelper.getInstance(button.context)
                    .getOptionType(product) == VariantOption.ShadesOption
            ) {
                btnText = button.context.getString(R.string.btn_select_shade)
                button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else if (cartQty >= product.minOrderQty
                && ProductModelHelper.getInstance(button.context)
                    .getOptionType(product) == VariantOption.NoOption
            ) {
                // isCart switches to the cart-page added text; otherwise the pack arithmetic
                // matches setSelectQtyBtnText.
                btnText = if (isCart) {
                    String.format(context.getString(R.string.ts_added_cart), cartQty.toString())
                } else if (RemoteConfigHelper.isEnabled("ss_packs_config") && User.getInstance(context).isPacksConfig && product.conversionUnits != 0 && RemoteConfigHelper.isEnabled("ss_plp_new_card_revamp")) {
                    if (cartQty >= product.conversionUnits) {
                        String.format(
                            context.getString(R.string.ts_added_bulk_loose_plp_revamp),
                            cartQty / product.conversionUnits,
                            cartQty
                        )
                    } else String.format(mContext?.getString(R.string.ts_added).toString(), cartQty.toString())
                } else {
                    String.format(mContext?.getString(R.string.ts_added).toString(), cartQty.toString())
                }
                button.visibility = View.VISIBLE
            } else {
                btnText = if (isPlp) {
                    button.resources.getString(R.string.ts_select_qty)
                } else {
                    button.resources.getString(R.string.ts_select_quantity)
                }
                button.visibility = View.VISIBLE
            }
            // The arrow is drawn for every in-stock label, and the text colour is reset to white
            // in case the view last showed sold out.
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow_16, 0)
            button.text = btnText
            applyTextColor(button, R.color.white)
            return
        }
        // Sold out here leaves the click listener and arrow state to the caller, apart from
        // clearing the drawables.
        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        val soldOutText = button.resources.getString(R.string.plp_sold_out)
        applyTextColor(button, R.color.color_plp_sold_out)
        button.visibility = View.VISIBLE
        button.text = soldOutText
    }

    /**
     * Handles a tap for products without offers. Both menus are built on Dispatchers.Default
     * inside cartViewModel's scope and the popup opens back on Main, so the tap returns at once
     * and the work stops if that scope is cancelled.
     */
    private fun bindQtyButton(
        btnAddRange: Button,
        product: Product?,
        cartViewModel: CartViewModel,
        position: Int,
        cartTrackingCallback: CartActionListener,
        packsConfig: Boolean,
        warningPopupCallbackListener: ConfirmDialogListener?,
        clevertapViewModel: PushClevertapEventViewModel
    ) {
        if (product != null && product.isInStock) {
            cartViewModel.viewModelScope.launch(Dispatchers.Default) {
                val menuListForPacks = if (packsConfig) noTS_Menu(product, btnAddRange, packsConfig, true) else null
                val menuListForLoose = noTS_Menu(product, btnAddRange, packsConfig, false)
                // The maximum passed to the packs popup is always computed with packs sizing, even
                // for the loose menu.
                val maxAvailableQuantity = NKUtils.getMaxOrderableQuantity(product, packsConfig, true)
                withContext(Dispatchers.Main) {
                    showMenuList(
                        btnAddRange,
                        menuListForLoose,
                        menuListForPacks,
                        product,
                        cartViewModel,
                        position,
                        false,
                        cartTrackingCallback,
                        packsConfig,
                        warningPopupCallbackListener,
                        maxAvailableQuantity,
                        clevertapViewModel
                    )
                }
            }
            return
        }
        // A product that went out of stock since binding turns the button sold out on tap, drops
        // the listener and greys the text.
        btnAddRange.text = btnAddRange.resources.getString(R.string.plp_sold_out)
        btnAddRange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        btnAddRange.setOnClickListener(null)
        applyTextColor(btnAddRange, R.color.warm_grey)
    }

    private fun bindTS(
        btnAddRange: Button,
        product: Product?,
        cartViewModel: CartViewModel,
        position: Int,
        cartTrackingCallback: CartActionListener,
        packsConfig: Boolean,
        warningPopupCallbackListener: ConfirmDialogListener?,
        clevertapViewModel: PushClevertapEventViewModel
    ) {
        // The cart quantity is read on the tapping thread before the coroutine and passed on, so
        // the ratio menu and the width decision both use this one value.
        val cartQty = NKUtils.getCartItemQty(btnAddRange.context, product?.id)
        // Needs at least one offer; with none the button turns sold out, though
        // bindTradeSchemeDropDown only calls here for ratio offers.
        if (product != null && product.isInStock && (product.tsOfferList?.size ?: 0) != 0) {
            cartViewModel.viewModelScope.launch(Dispatchers.Default) {
                // A cart quantity of 0 makes the list popup size itself to its widest row, through
                // the isTsAvailable argument of showMenuList.
                val menuListForPacks = if (packsConfig) parseRatioTSData(product, cartQty, packsConfig, true) else null
                val menuListForLoose = parseRatioTSData(product, cartQty, packsConfig, false)
                val maxAvailableQuantity = NKUtils.getMaxOrderableQuantity(product, packsConfig, true)
                withContext(Dispatchers.Main) {
                    showMenuList(
                        btnAddRange,
                        menuListForLoose,
                        menuListForPacks,
                        product,
                        cartViewModel,
                        position,
                        cartQty == 0,
                        cartTrackingCallback,
                        packsConfig,
                        warningPopupCallbackListener,
                        maxAvailableQuantity,
                        clevertapViewModel
                    )
                }
            }
            return
        }
        btnAddRange.text = btnAddRange.resources.getString(R.string.plp_sold_out)
        applyTextColor(btnAddRange, R.color.color_plp_sold_out)
        btnAddRange.setOnClickListener(null)
        btnAddRange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    /**
     * Handles a tap for margin or quantity schemes; a null product or context does nothing, and an
     * out-of-stock product turns the button sold out.
     */
    private fun bindQtyButton2(
        btnAddToBagBtn: Button,
        product: Product?,
        cartViewModel: CartViewModel,
        position: Int,
        cartTrackingCallback: CartActionListener,
        packsConfig: Boolean,
        warningPopupCallbackListener: ConfirmDialogListener?,
        clevertapViewModel: PushClevertapEventViewModel
    ) {
        val context = btnAddToBagBtn.context
        if (product != null && context != null) {
            if (!product.isInStock) {
                btnAddToBagBtn.text = context.getString(R.string.plp_sold_out)
                applyTextColor(btnAddToBagBtn, R.color.color_plp_sold_out)
                btnAddToBagBtn.setOnClickListener(null)
                btnAddToBagBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                return
            }
            // parseTSData reads the cart quantity itself, and the separate read below only decides
            // whether the popup measures its rows.
            cartViewModel.viewModelScope.launch(Dispatchers.Default) {
                val menuListForPacks = if (packsConfig) parseTSData(product, context, packsConfig, true) else null
                val menuListForLoose = parseTSData(product, context, packsConfig, false)
                val cartQty = NKUtils.getCartItemQty(context, product.id)
                val maxAvailableQuantity = NKUtils.getMaxOrderableQuantity(product, packsConfig, true)
                withContext(Dispatchers.Main) {
                    showMenuList(
                        btnAddToBagBtn,
                        menuListForLoose,
                        menuListForPacks,
                        product,
                        cartViewModel,
                        position,
                        cartQty == 0,
                        cartTrackingCallback,
                        packsConfig,
                        warningPopupCallbackListener,
                        maxAvailableQuantity,
                        clevertapViewModel
                    )
                }
            }
        }
    }

    // ratio schemes open the ratio menu, other schemes the per-scheme menu
    private fun bindTradeSchemeDropDown(
        button: Button,
        product: Product?,
        cartViewModel: CartViewModel,
        position: Int,
        cartTrackingCallback: CartActionListener,
        packsConfig: Boolean,
        warningPopupCallbackListener: ConfirmDialogListener?,
        clevertapViewModel: PushClevertapEventViewModel
    ) {
        // Ratio is decided from the first offer's scheme type alone, compared ignoring case
        // against the ratio label.
        if ((product?.tsOfferList?.size ?: 0) > 0) {
            val isRatio = product?.tsOfferList!![0]?.schemeType?.equals(ProductLabels.getRatioLabel(), ignoreCase = true)
            if (isRatio!!) {
                bindTS(
                    button,
                    product,
                    cartViewModel,
                    position,
                    cartTrackingCallback,
                    packsConfig,
                    warningPopupCallbackListener,
                    clevertapViewModel
                )
                return
            }
        }
        // Every non-ratio offer list, margin and quantity schemes alike, goes to the per-scheme
        // menu; with no offers the tap does nothing.
        if ((product?.tsOfferList?.size ?: 0) > 0) {
            bindQtyButton2(
                button,
                product,
                cartViewModel,
                position,
                cartTrackingCallback,
                packsConfig,
                warningPopupCallbackListener,
                clevertapViewModel
            )
        }
    }

    // adds the remove option on top for products already in the cart
    private fun addRemoveMenuItem(
        product: Product,
        cartQty: Int,
        packsConfig: Boolean,
        isForPacks: Boolean,
        tempData: ArrayList<TradeSchemeMenu>
    ): ArrayList<TradeSchemeMenu> {
        // Added only for products with no variant option, outside packs mode, once the cart holds
        // at least the MOQ: an MOQ of 5 with 5 in the cart gets a remove entry on top, and 4 in
        // the cart does not. The same list is returned after being changed in place.
        if (ProductModelHelper.getInstance(context)
                .getOptionType(product) == VariantOption.NoOption && !packsConfig && cartQty >= product.minOrderQty
        ) {
            tempData.add(0, getRemoveMenu(context))
        }
        return tempData
    }

    /**
     * Reads tradeSchemeOrderQty, which the menu callback sets just before calling. A product
     * already in the cart map becomes an update; otherwise it is an add, which sends an intent
     * only while BestPriceShadeFragment.isCartUpdated() is false and then resets that flag.
     */
    internal fun addOrUpdateCart(
        context: Context,
        product: Product,
        position: Int,
        cartViewModel: CartViewModel,
        cartTrackingCallback: CartActionListener,
        clevertapViewModel: PushClevertapEventViewModel
    ) {
        val cartItemWithQty = User.getCartItemWithQty(context)
        if (cartItemWithQty != null && cartItemWithQty.containsKey(product.id)) {
            cartTrackingCallback.onCartItemAction(product, position, CartAction.CART_UPDATE)
            cartAction = CartAction.CART_UPDATE
            val impersonatedUser = NKUtils.isImpersonatedUser(context)
            cartViewModel.viewModelScope.launch {
                // Only ItemItem widgets send positionInPlp; every other source sends -1 as the PLP
                // position.
                if (widgetSource == RecommendationWidgetType.ItemItem) {
                    cartViewModel.eventChannel.send(
                        CartIntent.UpdateProductCartIntent(
                            product.id,
                            product.tradeSchemeOrderQty.toString(),
                            true,
                            position,
                            widgetSource,
                            product.positionInPlp,
                            impersonatedUser
                        )
                    )
                } else {
                    cartViewModel.eventChannel.send(
                        CartIntent.UpdateProductCartIntent(
                            product.id,
                            product.tradeSchemeOrderQty.toString(),
                            true,
                            position,
                            widgetSource,
                            -1,
                            impersonatedUser
                        )
                    )
                }
            }
        } else {
            // The tracking callback runs and cartAction becomes CART_ADD even when the flag below
            // keeps the add intent from being sent.
            cartTrackingCallback.onCartItemAction(product, position, CartAction.CART_ADD)
            if (!BestPriceShadeFragment.isCartUpdated()) {
                // MustSellSku counts as the homepage, and Unknown or any source not listed counts
                // as the PLP.
                viewedFrom = when (widgetSource) {
                    RecommendationWidgetType.Cart -> PageLocation.CART_PAGE.page
                    RecommendationWidgetType.Home -> PageLocation.HOMEPAGE.page
                    RecommendationWidgetType.CartHealthFeatureProductsBottomSheet -> PageLocation.IMPROVE_CART_HEALTH_WIDGET.page
                    RecommendationWidgetType.PlpBuyAgain -> PageLocation.BUY_AGAIN.page
                    RecommendationWidgetType.MustSellSku -> PageLocation.HOMEPAGE.page
                    else -> PageLocation.PLP.page
                }
                // The selection event names the widget source, or PLP for an unknown source.
                val sourceScreenName = if (widgetSource == null || widgetSource == RecommendationWidgetType.Unknown) PageLocation.PLP else widgetSource
                AnalyticsTracker.trackProductSelection(
                    mContext,
                    product,
                    sourceScreenName.toString()
                )
                // params carries the store source plus site navigation properties, and travels
                // with the add intent as its analytics payload.
                val params = JSONObject()
                params.put("nykaa_store", AppConfig.source)
                // The session label depends on impersonation: assisted check-in, assisted virtual
                // check-in, other assisted sessions, or a non-assisted session when no one is
                // impersonated.
                val isImpersonationUser: Boolean = NKUtils.isImpersonatedUser(context)
                if (isImpersonationUser) {
                    val isCheckinImpersonationUser: Boolean =
                        NKUtils.isImpersonatedCheckin(context)
                    if (isCheckinImpersonationUser) {
                        MixPanelTrackingHelper.addSiteNavigationProperties(
                            filterQuery,
                            params,
                            viewedFrom,
                            product,
                            "ASSISTED_CHECKIN"
                        )
                    } else {
                        val isVirtualCheckinImpersonationUser: Boolean =
                            NKUtils.isVirtualCheckinImpersonated(context)
                        if (isVirtualCheckinImpersonationUser) {
                            MixPanelTrackingHelper.addSiteNavigationProperties(
                                filterQuery,
                                params,
                                viewedFrom,
                                product,
                                "ASSISTED_VIRTUAL_CHECKIN"
                            )
                        } else {
                            MixPanelTrackingHelper.addSiteNavigationProperties(
                                filterQuery,
                                params,
                                viewedFrom,
                                product,
                                "ASSISTED_SESSION"
                            )
                        }
                    }
                } else {
                    MixPanelTrackingHelper.addSiteNavigationProperties(
                        filterQuery, params, viewedFrom, product, "NON_ASSISTED_SESSION"
                    )
                }
                val impersonatedUser = NKUtils.isImpersonatedUser(context)
                cartViewModel.viewModelScope.launch {
                    // As with updates, only ItemItem widgets add the PLP position to the add
                    // intent.
                    if (widgetSource == RecommendationWidgetType.ItemItem) {
                        cartViewModel.eventChannel.send(
                            CartIntent.AddProductAndRefreshCartIntent(
                                product.id,
                                product.tradeSchemeOrderQty.toString(),
                                true,
                                position,
                                params,
                                impersonatedUser,
                                widgetSource,
                                product.positionInPlp
                            )
                        )
                    } else {
                        cartViewModel.eventChannel.send(
                            CartIntent.AddProductAndRefreshCartIntent(
                                product.id,
                                product.tradeSchemeOrderQty.toString(),
                                true,
                                position,
                                params,
                                impersonatedUser,
                                widgetSource
                            )
                        )
                    }
                }
            }
            cartAction = CartAction.CART_ADD
            // Resetting the flag means the next add from any card sends its intent unless
            // something sets the flag again in between.
            BestPriceShadeFragment.setCartUpdated(false)
        }
    }

    /**
     * Asks the best-price view model for this product's price on the PLP page at the card's
     * position; a null view model sends nothing.
     */
    private fun bestPriceHandler(
        product: Product,
        position: Int,
        bestPriceViewModel: BestPriceViewModel?
    ) {
        if (bestPriceViewModel != null) {
            bestPriceViewModel.viewModelScope?.launch {
                bestPriceViewModel.eventChannel.send(
                    BestPriceAction.GetBestPrice(PlpPageType.PLP, product.id, false, "", position)
                )
            }
        }
    }

    // menu entry that removes the product from the cart
    private fun getRemoveMenu(context: Context): TradeSchemeMenu {
        // The remove entry has an icon and an empty offer, and is recognised later only by its
        // text, not by any flag.
        val cardItem = TradeSchemeMenu()
        cardItem.tradeSchemeCount = context.getString(R.string.ts_remove)
        cardItem.tradeOffer = ""
        cardItem.tradeSchemeType = null
        cardItem.icon = R.drawable.ic_cart_remove_white
        return cardItem
    }

    // menu entry for a quantity together with the offer text of the given trade scheme
    private fun createTsMenuItem(product: Product, tradeSchemeCount: String, tsItem: PLPTradeSchemeList): TradeSchemeMenu {
        // With mContext null the offer text stays unset. When the fixed-price flag is on, margin,
        // quantity and ratio offers with a priceWithTS show that price formatted for the dropdown
        // and the rest show 0.0. When it is off, the scheme type picks a format filled with the
        // margin percentage or the free quantity, so a quantity offer of 2 free formats 2.0, and
        // unknown types get an empty offer.
        val tsMenu = TradeSchemeMenu()
        tsMenu.tradeSchemeCount = tradeSchemeCount
        if (mContext != null) {
            val price: String
            if (RemoteConfigHelper.isEnabled("ss_plp_quantity_dropdown_fixed_price")) {
                val qtyTsOffer =
                    if ((tsItem.schemeType.equals(ProductLabels.getMarginLabel(), ignoreCase = true)
                            || tsItem.schemeType.equals(ProductLabels.getQuantityLabel(), ignoreCase = true)
                            || tsItem.schemeType.equals(ProductLabels.getRatioLabel(), ignoreCase = true))
                        && tsItem.priceWithTS != null
                    ) {
                        tsItem.priceWithTS.toDouble()
                    } else {
                        0.0
                    }
                price = com.fsn.nykaa.CurrencyUtils.formatCurrencyWithDecimalForQuantityDropdown(qtyTsOffer)
            } else {
                val context = mContext
                // The format is picked by fixed scheme names, while the number below is picked by
                // ProductLabels labels; both must name the same schemes for the text to be filled.
                val offerFormat = if (context != null) {
                    when {
                        tsItem.schemeType.equals("MARGIN", ignoreCase = true) -> context.resources.getString(R.string.ts_extra_margin)
                        tsItem.schemeType.equals("QUANTITY", ignoreCase = true) -> context.resources.getString(R.string.ts_extra_qty)
                        tsItem.schemeType.equals("RATIO", ignoreCase = true) -> context.resources.getString(R.string.ts_ratio_extra_qty)
                        else -> ""
                    }
                } else {
                    ""
                }

                val offer =
                    if (tsItem.schemeType.equals(ProductLabels.getMarginLabel(), ignoreCase = true) && tsItem.marginPercentage != null) {
                        tsItem.marginPercentage.total
                    } else if (tsItem.schemeType.equals(ProductLabels.getQuantityLabel(), ignoreCase = true) && tsItem.freeQuantity != null) {
                        tsItem.freeQuantity.total.toFloat()
                    } else if (tsItem.schemeType.equals(ProductLabels.getRatioLabel(), ignoreCase = true) && tsItem.freeQuantity != null) {
                        tsItem.freeQuantity.total.toFloat()
                    } else {
                        0f
                    }

                price = if (offerFormat.length > 0) {
                    String.format(offerFormat, offer)
                } else {
                    ""
                }
            }
            tsMenu.tradeOffer = price
        }

        // ruleId and the count must both parse as integers, and moq flags the entry equal to the
        // minimum order quantity.
        tsMenu.ruleId = tsItem.ruleId.toInt()
        tsMenu.icon = null
        tsMenu.tradeSchemeType = tsItem.schemeType
        tsMenu.moq = tradeSchemeCount.toInt() == product.minOrderQty
        return tsMenu
    }

    /**
     * Each call cancels the previous collector and launches a new one in viewModelScope, which keeps
     * running until the next call or until that scope is cancelled.
     */
    private fun observeCartState(cartViewModel: CartViewModel) {
        cartStateJob?.cancel()
        cartStateJob = cartViewModel.viewModelScope.launch {
            // The collector is handed this view, so state updates reach this instance until the
            // job is cancelled.
            cartViewModel.state.collect(CartStateCollector(this@CartRangeAddViewV2))
        }
    }

    /**
     * Mirrors showLoader: any action stops and hides the loader, and a first add from a widget
     * also restores the plus icon's own drawable.
     */
    internal fun hideLoader() {
        if (cartAction != null) {
            if (cartAction == CartAction.CART_ADD && widgetSource != RecommendationWidgetType.Unknown) {
                binding.lottieAnimationLoader.hide()
                binding.lottieAnimationLoader.cancelAnimation()
                binding.btnPlusIcon.background = AppCompatResources.getDrawable(binding.btnPlusIcon.context, R.drawable.ic_cart_add)
            } else {
                binding.lottieAnimationLoader.hide()
                binding.lottieAnimationLoader.cancelAnimation()
            }
        }
    }
}
