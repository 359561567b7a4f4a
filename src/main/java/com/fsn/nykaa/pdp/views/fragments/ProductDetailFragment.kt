/*
 * Customizes the base product detail screen. It hides some base sections, adds a specifications
 * section and a category-links section, and renders trade scheme offers with their applied-offer
 * message. Add, update and remove actions go to a lazily built CartController, each tagged with
 * one of the private tag strings. onSuccess and onError branch on that tag, and successful carts
 * are posted on EventBus. The @Subscribe handler onQuantityUpdatedFromCart takes Cart events,
 * stores them through User, and calls refreshCartState to redraw the quantity control and refilter
 * offers. A Firebase Performance trace runs from onAttach until the first drawn frame.
 */
package com.fsn.nykaa.pdp.views.fragments

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.QuantityUpdatedItem
import com.fsn.nykaa.AppConfig
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.checkout_v2.models.controllers.CartController
import com.fsn.nykaa.clevertap.CleverTapEvent
import com.fsn.nykaa.clevertap.CleverTapEvents
import com.fsn.nykaa.databinding.CategoryDeeplinkBinding
import com.fsn.nykaa.databinding.ProductSpecificationsBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.listeners.ApiResponseListener
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.constants.SourceType
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper3
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.pdp.PdpCallbacks
import com.fsn.nykaa.pdp.callbacks.ProductCallbacks
import com.fsn.nykaa.pdp.models.Category
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper
import com.fsn.nykaa.pdp.productdescription.views.ProductInfoFragment
import com.fsn.nykaa.pdp.utils.enums.VariantOption
import com.fsn.nykaa.pdp.views.adapters.CategoryAdapter
import com.fsn.nykaa.pdp.views.adapters.AttributeAdapter
import com.fsn.nykaa.plp.callbacks.ProductListCallbacks
import com.fsn.nykaa.plp.configurable.ConfigurableBottomSheet
import com.fsn.nykaa.plp.configurable.callbacks.ConfigurableProductCallback
import com.fsn.nykaa.plp.tradescheme.NykaaPLPFragmentTSContract
import com.fsn.nykaa.plp.tradescheme.TSOffer
import com.fsn.nykaa.plp.tradescheme.TradeSchemeOffer
import com.fsn.nykaa.plp.tradescheme.TradeSchemeOffersResponse
import com.fsn.nykaa.plp.view.OfferSelectionListener
import com.fsn.nykaa.plp.view.TradeSchemeAdapter
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.tracker.performance.FirstDrawDetector
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.saveImpersonationStatus
import com.fsn.nykaa.utils.buildTooltip
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import com.fsn.nykaa.utils.openDishaApp
import com.fsn.nykaa.widget.DividerItemDecoration2
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.abs

/**
 * Implements the list, API, trade scheme, product, configurable and PDP callback interfaces so
 * that adapters, bottom sheets, the base fragment and CartController can all call back into this
 * one instance; onCreateView and onViewCreated register it in the base fields that hold those
 * callbacks.
 */
open class ProductDetailFragment : NykaaPDPFragment(),
    ProductListCallbacks, ApiResponseListener, NykaaPLPFragmentTSContract, ProductCallbacks,
    ConfigurableProductCallback, PdpCallbacks {

    /**
     * Inflated in initBindings and appended to bottomLayout, then filled in showReviews; the !!
     * uses there assume initBindings has already run.
     */
    private var categoryDeeplinkBinding: CategoryDeeplinkBinding? = null
    /**
     * Progress dialog for the cart request in flight; each add, update or remove replaces it, and
     * onSuccess or onError dismisses whichever one is current.
     */
    private var progressDialog2: ProgressDialog? = null
    /**
     * Id of the variant last applied in applyProduct; trackProductImpression uses it to find the
     * matching child product.
     */
    private var selectedChildId: String? = null
    /**
     * Holds the negation of the last argument passed to setOffersVisible; the show-more click
     * passes it straight back, so each tap flips the offers list between its two states.
     */
    private var offersCollapsed = false
    /**
     * Specifications section inflated in initBindings and inserted into bottomLayout; applyProduct
     * dereferences it with !!, so it must be inflated before any product is applied.
     */
    private var productSpecificationBinding: ProductSpecificationsBinding? = null
    /**
     * Created in showTradeOffers; later updateOffers calls and filter queries go through it and
     * are skipped while it is still null.
     */
    private var tradeOfferAdapter: TradeSchemeAdapter? = null
    /**
     * Complete offer list after any ratio expansion, kept so that updateTradeOfferSection can
     * refilter from the unfiltered set each time the cart changes instead of narrowing an already
     * filtered list.
     */
    private var allTradeSchemes: ArrayList<TSOffer>? = null
    /**
     * Created on the first onOptionChosen call and reused afterwards, so later calls show the
     * sheet built for the first product passed.
     */
    private var shadeBottomSheet: ShadeSelectSheet? = null


    /**
     * Assigned in onAttach, which runs before onViewCreated registers the first-draw callback that
     * stops it.
     */
    private lateinit var pdpLoadTrace: Trace

    /**
     * Product from the most recent add, update or remove request; refreshCartState forwards it to
     * the shade sheet once the resulting cart arrives.
     */
    private var pendingProduct: Product? = null

    /**
     * Absolute gap between the cart quantity and the new order quantity, computed in
     * trackCartUpdate.
     */
    private var qtyDifference = 0
    /**
     * Cart quantity read just before an update or remove request is sent, so tracking can compare
     * the old value against the new one.
     */
    private var cartQty = 0

    /**
     * onAddToBag and onProductRemoved compare a product's sourceLocation against this value for
     * exact equality to choose the tracking call.
     */
    private val shadeSourceLocation = "PDP_Shade"

    /**
     * Compared as a whole string, not used as a prefix match, when choosing the tracking call.
     */
    private val pdpSourceLocationPrefix = "PDP_"


    /**
     * Position reported with each page-load impression; it starts at 1 and goes up by one after
     * every trackProductImpression call.
     */
    private var impressionPosition = 1
    private val traceNamePrefix = "PDPNykaaFragment"

    /**
     * Lazy, so the controller is built on first use, after attach, when the fragment context is
     * available; this fragment is passed as the listener that receives onSuccess and onError.
     */
    private val cartController: CartController by lazy { CartController(context, this) }

    /**
     * Request tags sent with cart calls and matched again in onSuccess and onError to decide how
     * each result is handled.
     */
    private val incQtyTag: String by lazy { "inc_qty" }
    private val decQtyTag: String by lazy { "dec_qty" }
    private val removeProductTag: String by lazy { "remove_product" }

    private val updateCartTag: String by lazy { "update_cart" }
    private val addToCartTag: String by lazy { "add_to_cart" }


    /**
     * The trace is named from traceNamePrefix plus "-LoadTime" and is stopped by stopTrace once
     * the first frame is drawn.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        pdpLoadTrace = FirebasePerformance.startTrace(traceNamePrefix + "-LoadTime")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registers this fragment as the trade scheme contract and product callback before the
        // base view is built; pdpCallback is assigned after super returns.
        tradeSchemeContract = this
        productCallback = this
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Hides the base card and the return strip; binding and returnStripBinding can only be
        // used once super.onCreateView has inflated them.
        binding.cardView.visibility = View.GONE
        returnStripBinding.stripLayout.visibility = View.GONE
        pdpCallback = this
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTradeSchemeCallback(this)
        // The first frame drawn ends the load trace, so the trace measures the time from attach to
        // the first visible frame.
        FirstDrawDetector.create(view, object : FirstDrawDetector.DrawCallback {
            override fun onFrameReady() {
                stopTrace()
            }

            override fun onDrawStarted() {}
        })
        setupDishaButton()
    }


    /**
     * Shows btnDisha only when the user prefs flag for an impersonated user is true; a missing
     * flag reads as false and hides the button.
     */
    private fun setupDishaButton() {
        if (NKUtils.getUserPrefs(context)
                .getBoolean("com.fsn.nykaa.user.impersonated.user", false)
        ) {
            binding.btnDisha.show()
        } else {
            binding.btnDisha.hide()
        }

        // The click listener is set whatever the visibility, so it only fires once the button is
        // shown.
        binding.btnDisha.setOnClickListener {
            openDishaApp(context, activity)
        }
    }

    /**
     * EventBus handler for Cart events. setCartItem receives true only for carts tagged with
     * removeProductTag; a null or empty reqTag takes the false branch. The cart is stored and the
     * impersonation status saved before refreshCartState redraws the screen from it.
     */
    @Subscribe
    fun onQuantityUpdatedFromCart(cartModel: Cart) {
        if (cartModel.reqTag != null && cartModel.reqTag.isNotEmpty() && cartModel.reqTag == removeProductTag) {
            User.setCartItem(cartModel, requireContext(), true)
        } else {
            User.setCartItem(cartModel, requireContext(), false)
        }

        saveImpersonationStatus(requireContext(), true, cartModel)

        refreshCartState(cartModel)
    }


    /**
     * Shows the stock alert only when a saved quantity-update entry and a cart item both exist for
     * the product, the product is in stock, and both quantities are equal, for example saved 5 and
     * cart 5. With cart 6 the alert is hidden and the entry is dropped. Passing true, as the cart
     * request paths do, drops any saved entry and hides the alert. A null product changes nothing.
     */
    private fun updateStockAlert(product: Product?, quantityUpdatedOrRemoved: Boolean) {
        val binding = binding
        if (product != null) {
            // Map of saved quantity-update entries, keyed by product id and read from the stock
            // alert view's context.
            val qtyUpdatedItemMap =
                NKUtils.getQuantityUpdateMap(binding.clStockAlert.context)
            if (qtyUpdatedItemMap != null && !quantityUpdatedOrRemoved) {
                val quantityUpdatedItem = qtyUpdatedItemMap[product.id] as QuantityUpdatedItem?
                val cartItemMap = User.getCartItemDataMap(context)
                val cartItem =
                    if (cartItemMap != null && cartItemMap.isNotEmpty()) cartItemMap[product.id] else null
                if (quantityUpdatedItem != null && cartItem != null && product.isInStock
                    && quantityUpdatedItem.qty.isNotNull() && quantityUpdatedItem.qty == cartItem.qty
                ) {
                    binding.clStockAlert.show()
                    val ivInfoIcon =
                        binding.clStockAlert.findViewById<ImageView>(R.id.ivInfoIcon)
                    // Single-element array captured by the click lambda to remember across clicks
                    // whether the tooltip is currently showing.
                    val qtyErrorToolTipShown =
                        booleanArrayOf(false)
                    binding.clStockAlert.setOnClickListener {
                        // The tooltip is offered only when the saved availableQuantity is at least
                        // the cart item's; for example, saved 10 against cart 8 shows it, while
                        // saved 4 against cart 8 ignores the click.
                        if (quantityUpdatedItem.availableQuantity.isNotNull() && cartItem.availableQuantity
                                .isNotNull() && quantityUpdatedItem.availableQuantity!! >= cartItem.availableQuantity
                        ) {
                            val context = ivInfoIcon.context
                            // While the tooltip is already showing, the text is left empty because
                            // this click only dismisses it.
                            val errorReadMoreStr: String =
                                if (!qtyErrorToolTipShown[0]) context.getString(
                                    R.string.available_quantity_message,
                                    quantityUpdatedItem.availableQuantity,
                                    quantityUpdatedItem.quantityLabel()
                                ) else ""
                            // A new tooltip is built on every click and then shown or dismissed
                            // according to the flag, which is flipped each time.
                            buildTooltip(
                                context,
                                ivInfoIcon,
                                errorReadMoreStr,
                                Gravity.TOP,
                                3
                            ).let {
                                if (!qtyErrorToolTipShown[0]) {
                                    it.show()
                                    qtyErrorToolTipShown[0] = true
                                } else {
                                    it.dismiss()
                                    qtyErrorToolTipShown[0] = false
                                }
                            }
                        }
                    }
                    // Returns so that the alert stays visible and the saved entry is kept while
                    // the quantities still match.
                    return
                }
                binding.clStockAlert.hide()
                // The entry is removed only when quantities differ; a missing cart item reads as
                // null, which differs from any saved quantity, so its entry is removed too.
                if (quantityUpdatedItem.isNotNull() && quantityUpdatedItem?.qty != cartItem?.qty
                ) {
                    NKUtils.removeQuantityUpdate(context, product.id)
                }
            } else {
                // Reached when the map is null or quantityUpdatedOrRemoved is true; any saved
                // entry for this product is cleared.
                if (qtyUpdatedItemMap != null && qtyUpdatedItemMap[product.id] != null) {
                    NKUtils.removeQuantityUpdate(context, product.id)
                }
                binding.clStockAlert.hide()
            }
        }
    }

    private fun getAddToCartTagValue(): String? {
        return addToCartTag
    }

    override fun getFilterQuery(): FilterQuery {
        return filterQuery2
    }


    private fun getRemoveProductTagValue(): String? {
        return removeProductTag
    }

    private fun getUpdateCartTagValue(): String? {
        return updateCartTag
    }


    /**
     * Click target for showMore; passing offersCollapsed makes setOffersVisible store its
     * negation, so the state alternates on every tap.
     */
    @Suppress("unused")
    private fun toggleOffersExpanded(pdpFragment: ProductDetailFragment, view: View?) {
        pdpFragment.setOffersVisible(pdpFragment.offersCollapsed)
    }

    /**
     * Opens a titled bottom sheet holding BrandOfferFragment for the current product, under the
     * same fragment tag used by showProductDescription.
     */
    @Suppress("unused")
    private fun showBrandOfferSheet(pdpFragment: ProductDetailFragment, view: View?) {
        val selectedChild = pdpFragment.product
        val fragment = TitledBottomSheetFragment.newInstance(
            pdpFragment.getString(R.string.brand_offer), BrandOfferFragment.getProductKey(selectedChild)
        )
        fragment.show(
            pdpFragment.requireActivity().supportFragmentManager,
            "add_bottom_sheet_fragment"
        )
    }

    @Suppress("unused")
    private fun onSpecificationMoreClicked(pdpFragment: ProductDetailFragment, view: View?) {
        pdpFragment.showProductDescription()
    }

    @Suppress("unused")
    private fun onSpecificationClicked(pdpFragment: ProductDetailFragment, view: View?) {
        pdpFragment.showProductDescription()
    }

    /**
     * Removes every offer whose indexing is at or below the indexing of the scheme applied to this
     * sku. For example, an applied indexing of 2 against offers indexed 1, 2 and 3 keeps only 3.
     * Offers with null indexing are kept. Removal happens on a copy, so iterating over tsOfferList
     * is not disturbed. The only caller first checks that the applied map has an entry for this
     * sku.
     */
    private fun filterOffersBySku(
        tsOfferList: ArrayList<TSOffer>,
        tsOfferMap: HashMap<String, TradeSchemeOffer>,
        sku: String
    ): ArrayList<TSOffer> {
        val offer = tsOfferMap[sku]
        val updatedList = ArrayList<TSOffer>(tsOfferList)
        for (offer1 in tsOfferList) {
            if (offer1.indexing != null) {
                val offerIndexing = offer1.indexing!!
                val tradeOfferIndexing = offer?.indexing!!
                if (offerIndexing <= tradeOfferIndexing) {
                    updatedList.remove(offer1)
                }
            }
        }
        return updatedList
    }

    /**
     * Applies only when the first offer has both a base quantity and an offer count; otherwise the
     * list is returned unchanged. An offer is dropped when base plus free count is at most the
     * cart quantity: base 6 and count 1 give 7, which is dropped at cart quantity 7 and kept at 6.
     * A product missing from the cart counts as 0.
     */
    private fun filterOffersByCartQty(
        tsList: ArrayList<TSOffer>,
        pId: String
    ): ArrayList<TSOffer> {
        if (tsList.isNotEmpty()) {
            if (tsList[0].tsBaseQuantity != null && tsList[0].tsQtyOfferCount != null) {
                val updatedOfferList = ArrayList<TSOffer>(tsList)
                val cartItemQty = User.getCartItemWithQty(activity)?.get(pId) ?: 0
                for (tsOffer in tsList) {
                    val tsTotalQty: Number =
                        tsOffer.tsBaseQuantity?.plus(tsOffer.tsQtyOfferCount!!) ?: 1
                    if (tsTotalQty.toInt() <= cartItemQty) {
                        updatedOfferList.remove(tsOffer)
                    }
                }
                return updatedOfferList
            }
        }
        return tsList
    }



    /**
     * Matches cart item ids against the displayed product id ignoring case and returns a bare
     * Product carrying only id and minOrderQty; returns null when the product is not in the cart.
     */
    private fun findCartProduct(cartModel: Cart): Product? {
        for (item in cartModel.itemList) {
            if (item.productId.equals(product.id, ignoreCase = true)) {
                val temp: Product = Product()
                temp.id = product.id
                temp.minOrderQty = product.minOrderQty
                return temp
            }
        }
        return null
    }

    /**
     * The first offer's schemeType picks the rule: "RATIO", ignoring case, filters by cart
     * quantity, and anything else, null included, filters by the applied scheme's indexing. tsList
     * must be non-empty; the caller only calls it with a non-empty allTradeSchemes.
     */
    private fun filterOffersForProduct(
        tsList: ArrayList<TSOffer>,
        tsOfferMap: HashMap<String, TradeSchemeOffer>,
        currentProduct: Product
    ): ArrayList<TSOffer> {
        val tsScheme = tsList[0].schemeType
        val isRationTs = tsScheme?.equals("RATIO", ignoreCase = true)
        return if (isRationTs == true)
            filterOffersByCartQty(tsList, currentProduct.id)
        else
            filterOffersBySku(tsList, tsOfferMap, currentProduct.sku)
    }

    /**
     * Expands one ratio offer into an entry for each multiple of its base quantity between
     * minOrderQty and maxAllowedQty inclusive, scaling the free count by the multiple's rank. Base
     * 3, free 1, min 2 and max 10 give quantities 3, 6 and 9 with free counts 1, 2 and 3. If max
     * is below min the result is empty. minQty must be non-zero, because zero makes the modulo
     * throw.
     */
    private fun buildRatioOffers(
        tradeSchemes: ArrayList<TSOffer>,
        selectedProduct: Product
    ): ArrayList<TSOffer> {
        val ratioTSOffers = ArrayList<TSOffer>()
        val baseTsOffer = tradeSchemes[0]
        val minQty: Int = baseTsOffer.tsBaseQuantity?.toInt()!!
        var minValue = selectedProduct.minOrderQty
        val maxValue = selectedProduct.maxAllowedQty
        var i = 1
        while (minValue <= maxValue) {
            if (minValue % minQty == 0) {
                // i counts the multiples found so far, so the n-th qualifying quantity gets n
                // times the base free count.
                val offerCount = i * baseTsOffer.tsQtyOfferCount!!
                // Each entry copies the base offer's other fields, uses minValue as its base
                // quantity, and gets a label built from the quantity and free count.
                ratioTSOffers.add(
                    TSOffer(
                        minValue.toFloat(),
                        baseTsOffer.tsMarginOfferCount,
                        offerCount.toFloat(),
                        baseTsOffer.tsRuleId,
                        baseTsOffer.sku,
                        baseTsOffer.profit,
                        baseTsOffer.price,
                        baseTsOffer.margin,
                        baseTsOffer.marginAmount,
                        baseTsOffer.mrp,
                        getString(
                            R.string.ts_ratio_add_qty,
                            minValue.toString(),
                            offerCount.toString()
                        ),
                        baseTsOffer.schemeType,
                        minValue
                    )
                )
                i++
            }
            minValue++
        }
        return ratioTSOffers
    }


    private fun trackCartUpdate(cartCount: Int, product: Product) {
        // If the previous cart count is below the new order quantity, the change is tracked as an
        // add, otherwise as a remove, with equal counts included. Cart 4 to 6 tracks an add with
        // difference 2, and cart 6 to 4 tracks a remove.
        qtyDifference = abs(cartCount - product.tradeSchemeOrderQty)
        if (cartCount < product.tradeSchemeOrderQty) {
            MixPanelEventHelper3.trackAddToCart(requireContext(),
                product,
                getPdpPageSource(),
                filterQuery2,
                SourceType.NA.value,
                listPosition,
                product.pdtTagList?.filter { it.title.uppercase() == "Featured".uppercase() }?.isNotEmpty() == true
                        && product.pdtTagList.isNotNull() && product.pdtTagList.isNotEmpty()
            )
        } else {
            MixPanelEventHelper3.trackRemoveFromCart(
                requireContext(),
                product,
                PageLocation.PDP.page,
                null
            )
        }
    }

    /**
     * Maps the entry point named by viewedFrom to a page source string; unknown names and a null
     * viewedFrom fall back to the plain PDP page.
     */
    private fun getPdpPageSource(): String {
        return when (viewedFrom?.name) {
            "PlpBuyAgain" -> "productDetailPage:buy_it_again"
            "ProductWidget" -> "productDetailPage:homePage:productRecoWidget"
            "CartRecommendationWidget" -> "productDetailPage:cartPage:productRecoWidget"
            else -> {
                PageLocation.PDP.page
            }
        }
    }

    /**
     * Stops if the fragment has no activity or is not added. A null response does nothing. The
     * response is cast to Cart, so any other type throws. The cart is tagged and posted on
     * EventBus after the snackbar, which lets the Cart subscribers refresh from it.
     */
    private fun showAddedToCartSnack(apiResponse: Any?, reqTag: String) {

        if (activity == null) {
            return
        }

        if (isAdded) {
            apiResponse?.let {

                val cart = it as Cart
                showSnackbar(
                    getString(R.string.added_to_cart2),
                    "snackbar.opencart",
                    "App:ProductDetailPage:ViewBag"
                )
                cart.reqTag = reqTag
                EventBus.getDefault().post(cart)
            }
        }
    }

    private fun trackProductViewed(context: Context?, product: Product) {
        AnalyticsTracker.trackProductViewed(context, product)
    }

    private fun trackProductRemoved(context: Context?, product: Product, count: Int) {
        AnalyticsTracker.trackProductAdded(context, product)
    }

    private fun trackSourceProductView(context: Context?, product: Product) {
        AnalyticsTracker.trackProductViewed(context, product)
    }

    /**
     * Picks the child whose id equals selectedChildId, or the product itself when there are no
     * children; when children exist and none matches, cartedProduct stays a blank Product. The
     * page load is reported with the current impressionPosition, which then goes up by one.
     */
    private fun trackProductImpression(
        context: Context,
        product: Product,
        viewedFrom: String,
        positionInList: Int
    ) {

        var cartedProduct = Product()

        if (product.childProductList.size > 0) {

            for (i in 0 until product.childProductList.size) {
                if (product.childProductList[i].id == selectedChildId) {
                    cartedProduct = product.childProductList[i]
                    break
                }
            }

        } else {
            cartedProduct = product
        }

        NKUtils.getCartItemQty(context, cartedProduct.id)

        if (!cartedProduct.tsOfferList.isNullOrEmpty()) {
            cartedProduct.tsOfferList[0].baseQuantity
        }

        // Stores the list position on the chosen variant object, or on the product itself when it
        // has no children.
        cartedProduct.positionInList = positionInList

        AnalyticsTracker.trackProductPageLoad(context, product, impressionPosition)
        impressionPosition++
    }

    private fun trackSourceProductRemoved(context: Context?, product: Product, count: Int) {
        AnalyticsTracker.trackProductAdded(context, product)
    }

    /**
     * Wraps ProductInfoFragment, built from the product description, in a titled bottom sheet
     * shown on the activity's fragment manager.
     */
    private fun showProductDescription() {
        val bottomSheetFragment = TitledBottomSheetFragment.newInstance(
            getString(R.string.more_details),
            ProductInfoFragment.newInstance(
                product.description
            )
        )
        bottomSheetFragment.show(
            requireActivity().supportFragmentManager,
            "add_bottom_sheet_fragment"
        )
    }

    /**
     * Joins the two messages. When both are non-empty they are formatted together, when both are
     * empty the result is an empty string, and otherwise the non-empty one is used alone; current
     * "A" with next null gives "A". setOfferMessage then also toggles the message layout's
     * visibility.
     */
    private fun setCurrentOfferMessage(currentMsg: String?, nextMsg: String?) {

        val finalMsg = if (!TextUtils.isEmpty(currentMsg) && !TextUtils.isEmpty(nextMsg)) {
            getString(R.string.configurable_offer_next_msg, currentMsg, nextMsg)
        } else if (TextUtils.isEmpty(currentMsg) && TextUtils.isEmpty(nextMsg)) {
            ""
        } else {
            if (TextUtils.isEmpty(currentMsg)) {
                nextMsg
            } else {
                currentMsg
            }
        }

        binding.offerMessageText.text = finalMsg
        setOfferMessage(finalMsg)
    }


    /**
     * Expects a non-empty list, since tradeOffers[0] is read; handleTradeSchemeOffersResponse only
     * calls it for a non-empty list. The offers are bound to the selected variant, or to the
     * product when it has no children.
     */
    private fun showTradeOffers(tradeOffers0: ArrayList<TSOffer>) {

        var tradeOffers = tradeOffers0
        // Stops when the trade offers layout has no recycler view.
        val recyclerView = binding.tradeOffersBinding.rvTradeOfferList ?: return

        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        val selectedProduct =
            if (product.childProductList.isNullOrEmpty()) product else ProductModelHelper.getInstance(
                requireActivity()
            ).getSelectedChildProduct(
                product
            )!!
        // A ratio scheme needs a product with no variant option and a first offer of type "RATIO";
        // only then are the offers expanded with buildRatioOffers.
        val isRatioTradeScheme =
            ProductModelHelper.getInstance(context).getOptionType(product) ==
                    VariantOption.NoOption && tradeOffers[0].schemeType?.equals(
                "RATIO",
                ignoreCase = true
            ) == true

        // A shade scheme needs a shade-option product whose parent carries the trade scheme; it is
        // passed to the adapter and prevents ratio expansion.
        val isShadeTradeScheme =
            ProductModelHelper.getInstance(context)
                .getOptionType(product) == VariantOption.ShadesOption && product.isParentTradeScheme

        if (isRatioTradeScheme && !isShadeTradeScheme)
            tradeOffers = buildRatioOffers(tradeOffers, selectedProduct)

        tradeOfferAdapter = TradeSchemeAdapter(
            context,
            tradeOffers,
            selectedProduct,
            isShadeTradeScheme,
            isRatioTradeScheme,
            object : OfferSelectionListener {
                // Choosing an offer sets the order quantity to that offer's base quantity and then
                // adds the product or updates its cart line; offers without a base quantity are
                // ignored.
                override fun onOfferSelected(product: Product, offer: TSOffer?) {
                    if (offer?.tsBaseQuantity != null) {
                        product.tradeSchemeOrderQty = offer.tsBaseQuantity!!.toInt()
                        addOrUpdateProduct(requireContext(), product)
                    }
                }
            })
        recyclerView.adapter = tradeOfferAdapter

        // Keeps a copy of the final offer list so that later cart changes refilter it from
        // scratch.
        allTradeSchemes = ArrayList()
        allTradeSchemes!!.addAll(tradeOffers)

        binding.tradeOffersBinding.root.visibility = View.VISIBLE
        updateTradeOfferSection(selectedProduct)
        // Uses the same empty query that setOffersVisible(true) sends.
        tradeOfferAdapter?.filter?.filter("")
    }


    /**
     * Updates when the cart map already has the product id, otherwise adds it; onProductUpdated
     * does not read the 0 and false arguments passed here.
     */
    private fun addOrUpdateProduct(context: Context, product: Product) {
        if (User.getCartItemWithQty(context) != null && User.getCartItemWithQty(
                context
            )!!
                .containsKey(product.id)
        ) {
            onProductUpdated(product, 0, false)
        } else {
            onAddToBag(product)
        }
    }

    /**
     * Redraws the margin and price texts, then the offer message, using the scheme applied to this
     * sku if there is one and the next-available message otherwise. It then refilters the stored
     * offers against the applied scheme; more than two remaining offers shows showMore and resets
     * the list with setOffersVisible(true), and no remaining offers hides the section. If the
     * applied scheme has both messages empty, the message is left untouched.
     */
    private fun updateTradeOfferSection(product: Product) {
        setProfitMarginText(binding.margin, product)
        setOfferPriceText(binding.marginPrice, product)
        val appliedTradeScheme: HashMap<String, TradeSchemeOffer>? =
            User.getAppliedTSOnProduct(activity)
        var tradeOffer: TradeSchemeOffer? = null
        if (appliedTradeScheme?.get(product.sku) != null) {
            tradeOffer = appliedTradeScheme[product.sku]
            if (!TextUtils.isEmpty(appliedTradeScheme[product.sku]!!.currentMsg) && !TextUtils.isEmpty(
                    appliedTradeScheme[product.sku]!!.nextMsg
                )
            ) {
                setCurrentOfferMessage(
                    appliedTradeScheme[product.sku]!!.currentMsg,
                    appliedTradeScheme[product.sku]!!.nextMsg
                )
            } else if (!TextUtils.isEmpty(appliedTradeScheme[product.sku]!!.currentMsg) && TextUtils.isEmpty(
                    appliedTradeScheme[product.sku]!!.nextMsg
                )
            ) {
                setCurrentOfferMessage(appliedTradeScheme[product.sku]!!.currentMsg, null)
            } else if (TextUtils.isEmpty(appliedTradeScheme[product.sku]!!.currentMsg) && !TextUtils.isEmpty(
                    appliedTradeScheme[product.sku]!!.nextMsg
                )
            ) {
                setCurrentOfferMessage(null, appliedTradeScheme[product.sku]!!.nextMsg)
            }
        } else {
            // With no applied scheme only the next-available message is shown; if none is stored
            // for the sku, the message is cleared and hidden.
            val msgData = User.getNextAvlTSMsgMap(activity)?.get(product.sku)
            msgData?.let {
                setCurrentOfferMessage(null, it.nextMsg)
            } ?: setOfferMessage(null)
        }

        if ((allTradeSchemes != null && allTradeSchemes!!.isNotEmpty())) {
            binding.tradeOffersBinding.showMore.visibility = View.VISIBLE
            // Filtering needs an applied scheme for this sku; otherwise every stored offer is
            // shown.
            val filteredOffers = if (tradeOffer != null && allTradeSchemes != null && allTradeSchemes!!.isNotEmpty())
                filterOffersForProduct(
                    allTradeSchemes!!,
                    appliedTradeScheme!!,
                    product
                )
            else
                ArrayList(allTradeSchemes!!)


            tradeOfferAdapter?.updateOffers(filteredOffers)
            if (filteredOffers.size > 2) {
                binding.tradeOffersBinding.showMore.visibility = View.VISIBLE
                setOffersVisible(true)
            } else {
                binding.tradeOffersBinding.showMore.visibility = View.GONE
            }
            binding.tradeOffersBinding.root.visibility =
                if (filteredOffers.size > 0) View.VISIBLE else View.GONE

        } else {
            binding.tradeOffersBinding.showMore.visibility = View.GONE
        }

    }

    /**
     * Shows the lower of the applied scheme price and the product's finalPrice: applied 90 against
     * final 100 shows 90, and applied 110 shows 100. Without an applied price it shows finalPrice,
     * and a null product leaves the view unchanged.
     */
    private fun setOfferPriceText(view: TextView, product: Product?) {
        val appliedTradeScheme: HashMap<String, TradeSchemeOffer>? =
            User.getAppliedTSOnProduct(view.context)
        if (product != null && appliedTradeScheme != null && appliedTradeScheme[product.sku] != null && appliedTradeScheme[product.sku]!!.price != null) {
            val price = appliedTradeScheme[product.sku]!!.price!!
            if (price < product.finalPrice) {
                view.text = TextStyleUtils.formatRupees(price)
            } else {
                view.text = TextStyleUtils.formatRupees(product.finalPrice)
            }
        } else if (product != null) {
            view.text = TextStyleUtils.formatRupees(product.finalPrice)
        }
    }

    /**
     * Shows the higher of the applied scheme's profitPercentage and the product's profit,
     * formatted into the margin string. Without an applied value it uses the product profit, and a
     * null product leaves the view unchanged.
     */
    private fun setProfitMarginText(
        view: TextView,
        product: Product?
    ) {
        val appliedTradeScheme: HashMap<String, TradeSchemeOffer>? =
            User.getAppliedTSOnProduct(view.context)
        if (product != null && appliedTradeScheme != null && appliedTradeScheme[product.sku] != null && appliedTradeScheme[product.sku]!!.profitPercentage != null) {
            val profitPercentage = appliedTradeScheme[product.sku]!!.profitPercentage!!
            if (profitPercentage > product.profit) {
                view.text = String.format(
                    view.context.getString(R.string.item_profit_margin_),
                    (NKUtils.formatDecimal(
                        profitPercentage
                    ))
                )
            } else {
                view.text = String.format(
                    view.context.getString(R.string.item_profit_margin_),
                    (NKUtils.formatDecimal(
                        product.profit
                    ))
                )
            }
        } else if (product != null) {
            view.text =
                String.format(
                    view.context.getString(R.string.item_profit_margin_),
                    (NKUtils.formatDecimal(
                        product.profit
                    ))
                )
        }
    }

    /**
     * Hides the return text and info layout when a product is chosen.
     */
    override fun onProductChosen(product: Product) {
        binding.returnText.visibility = View.GONE
        binding.infoLayout.visibility = View.GONE
    }

    /**
     * Adds the configurable sheet with commitAllowingStateLoss, so committing after the activity
     * has saved its state does not throw, although the transaction may not survive a restore.
     */
    override fun onConfigurableSheet(
        product: Product,
        position: Int,
        isAllShade: Boolean
    ) {

        val bottomSheet = ConfigurableBottomSheet.newInstance(
            product,
            position,
            isAllShade,
            this
        )
        requireActivity().supportFragmentManager
            .beginTransaction()
            .add(bottomSheet, "ConfigurableTSBottomSheetV2")
            .commitAllowingStateLoss()

    }

    /**
     * Records the pending product, shows a progress dialog and sends the add request with
     * tradeSchemeOrderQty and addToCartTag; the result arrives later in onSuccess or onError. The
     * session label is ASSISTED_CHECKIN, ASSISTED_VIRTUAL_CHECKIN or ASSISTED_SESSION for
     * impersonated users, in that order of checks, and NON_ASSISTED_SESSION otherwise.
     */
    override fun onAddToBag(product: Product) {
        pendingProduct = product
        progressDialog2 = NKUtils.createProgressDialogWithMessage(
            requireContext(), resources.getString(
                R.string.adding_to_back
            )
        )
        progressDialog2?.show()
        val trackingObj = JSONObject()
        trackingObj.put("nykaa_store", AppConfig.appType)
        if (NKUtils.isImpersonatedUser(context)) {
            if (NKUtils.isImpersonatedCheckin(context)) {
                MixPanelTrackingHelper.addSiteNavigationProperties(
                    filterQuery2,
                    trackingObj,
                    PageLocation.PDP.page,
                    product,
                    "ASSISTED_CHECKIN"
                )
            } else if (NKUtils.isVirtualCheckinImpersonated(context)) {
                MixPanelTrackingHelper.addSiteNavigationProperties(
                    filterQuery2,
                    trackingObj,
                    PageLocation.PDP.page,
                    product,
                    "ASSISTED_VIRTUAL_CHECKIN"
                )
            } else {
                MixPanelTrackingHelper.addSiteNavigationProperties(
                    filterQuery2,
                    trackingObj,
                    PageLocation.PDP.page,
                    product,
                    "ASSISTED_SESSION"
                )
            }
        } else {
            MixPanelTrackingHelper.addSiteNavigationProperties(
                filterQuery2,
                trackingObj,
                PageLocation.PDP.page,
                product,
                "NON_ASSISTED_SESSION"
            )
        }
        // The same impersonation check decides which cart variant the controller calls.
        val revampedCart = NKUtils.isImpersonatedUser(context)
        cartController.addItem(
            product.id,
            product.tradeSchemeOrderQty,
            getAddToCartTagValue(),
            true,
            trackingObj,
            revampedCart
        )
        // The view-tracking call depends on the exact sourceLocation value; any other value, or
        // null, skips it.
        if (product.sourceLocation != null && product.sourceLocation == shadeSourceLocation) {
            trackProductViewed(context, product)
        } else if (product.sourceLocation != null && product.sourceLocation == pdpSourceLocationPrefix) {
            trackSourceProductView(context, product)
        }

        // Add-to-cart analytics fire when the request is sent, before the server answers.
        MixPanelEventHelper3.trackAddToCart(requireContext(),
            product,
            getPdpPageSource(),
            filterQuery2,
            SourceType.NA.value,
            listPosition,
            product.pdtTagList?.filter { it.title.uppercase() == "Featured".uppercase() }?.isNotEmpty() == true
                    && product.pdtTagList.isNotNull() && product.pdtTagList.isNotEmpty()
        )
        AnalyticsTracker.trackProductDetail(this.context, product, AppConfig.appType)
    }

    /**
     * Forwards to updateStockAlert so that the base screen's quantity changes redraw the stock
     * alert.
     */
    override fun onProductQuantityUpdated(
        product: Product,
        quantityUpdatedOrRemoved: Boolean
    ) {
        updateStockAlert(product, quantityUpdatedOrRemoved)
    }

    /**
     * Reads the current cart quantity before sending the update, so the product must already be in
     * the cart map or the !! throws; addOrUpdateProduct checks this first. The new quantity is
     * sent as a string with updateCartTag. The saved quantity-update entry is then cleared, and
     * the old and new quantities are compared for tracking.
     */
    override fun onProductUpdated(product: Product, i: Int, wishListed: Boolean) {
        pendingProduct = product
        progressDialog2 = NKUtils.createProgressDialogWithMessage(
            requireContext(),
            resources.getString(R.string.updating_cart)
        )
        progressDialog2?.show()
        cartQty = User.getCartItemWithQty(context)!![product.id]!!
        val revampedCart = NKUtils.isImpersonatedUser(context)
        cartController.updateItem(
            product.id,
            product.tradeSchemeOrderQty.toString(),
            getUpdateCartTagValue(),
            true,
            revampedCart
        )
        updateStockAlert(product, true)
        trackCartUpdate(cartQty, product)
        MixPanelEventHelper3.trackCartQuantityUpdated(
            requireContext(), product, null, PageLocation.PDP.page
        )
    }


    /**
     * After the base binding, strips the warranty text's drawables and hides the first divider.
     */
    override fun bindProductOptions(){
        super.bindProductOptions()
        binding.warrantyText.setCompoundDrawablesRelative(null,null,null,null)
        binding.firstDivider.visibility = View.GONE
    }


    override fun updateFooter() {}

    override fun onProductSwapped(position: Int, product: Product, childProduct: Product) {}

    /**
     * The sheet is built once and gets this fragment as its listener on every call; the isAdded
     * check stops it from being added twice, which FragmentManager rejects with an exception.
     */
    override fun onOptionChosen(product: Product, sourceType: String) {
        if (shadeBottomSheet == null) {
            shadeBottomSheet = ShadeSelectSheet.newInstance(product, true)
        }

        shadeBottomSheet?.setListener(this)

        if (shadeBottomSheet?.isAdded == true) return

        requireActivity().supportFragmentManager
            .beginTransaction()
            .add(shadeBottomSheet!!, "shade_btm_sheet")
            .commitAllowingStateLoss()
    }



    override fun onRefreshRequested() {}

    /**
     * Sends a CleverTap event only for impersonated users when the remote flag is on; it is
     * launched in lifecycleScope, so it is cancelled if the fragment's lifecycle ends first.
     */
    private fun sendCleverTapEvent(
        response: Cart,
        eventName: String
    ) {
        val isDishaUser: Boolean =
            NKUtils.isImpersonatedUser(requireContext())
        if (isDishaUser && RemoteConfigHelper.isEnabled("ss_disha_transactional_notification")) {
            val attributes =
                CleverTapEvents.cartUpdated(
                    context,
                    response
                )
            lifecycleScope.launch { clevertapViewModel.trackEvent(eventName, attributes) }
        }
    }

    /**
     * Refreshes the shades list only when the clicked product equals the one on this page.
     */
    override fun onProductClicked(product: Product) {
        if (shadesAdapter != null && this.product == product) shadesAdapter.notifyDataSetChanged()
    }

    /**
     * Parses the JSON with Gson into TradeSchemeOffersResponse, whose first component is the offer
     * list and second the status. Offers are shown only for status "OK", ignoring case, and a
     * non-empty list. A response that is not a JSONObject causes a ClassCastException, which is
     * logged and otherwise ignored.
     */
    override fun handleTradeSchemeOffersResponse(
        apiResponse: Any?,
        filterQuery: FilterQuery?,
        tag: String?
    ) {
        try {
            val response = apiResponse as JSONObject?
            if (response != null) {
                val gson = Gson()
                val offers = gson.fromJson(
                    response.toString(),
                    TradeSchemeOffersResponse::class.java
                )
                val data = offers.component1()
                if (offers.component2().equals("OK", ignoreCase = true)) {
                    data?.let {
                        if (it.isNotEmpty()) {
                            showTradeOffers(it)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            Logger.logInfo(
                "ResponseError",
                e.message.toString()
            )
        } catch (e: ClassCastException) {
            Logger.logInfo(
                "ResponseError",
                e.message.toString()
            )
        }
    }

    override fun handleConfigurableProductResponse(
        apiResponse: Any?,
        position: Int,
        tag: String?
    ) {
    }

    /**
     * The specifications view goes in at index 2 of bottomLayout and the category links at the
     * end; both must exist before applyProduct and showReviews use them.
     */
    override fun initBindings(sectionsArray: ArrayList<String>) {
        super.initBindings(sectionsArray)

        productSpecificationBinding = ProductSpecificationsBinding.inflate(layoutInflater)
        binding.bottomLayout.addView(productSpecificationBinding!!.root, 2)
        categoryDeeplinkBinding = CategoryDeeplinkBinding.inflate(layoutInflater)
        binding.bottomLayout.addView(categoryDeeplinkBinding!!.root)
    }

    /**
     * Redraws the price strip, buttons, margin and specifications for the chosen variant. A
     * minOrderQty of 0 is shown as a minimum of 1.
     */
    override fun applyProduct(childProduct: Product) {
        super.applyProduct(childProduct)

        if (childProduct.minOrderQty != 0) {
            binding.includedCartBinding.minQtyText.text = String.format(
                getString(R.string.min_quantity),
                childProduct.minOrderQty.toString()
            )
        } else {
            binding.includedCartBinding.minQtyText.text =
                String.format(getString(R.string.min_quantity), "1")
        }

        if (childProduct.returnAvailable) {
            returnStripBinding.returnItem.visibility = View.VISIBLE
        } else {
            // Without returns, the left and right items get equal weight 3 and the divider is
            // hidden.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 3.0f
            )
            returnStripBinding.leftItem.layoutParams = params
            returnStripBinding.rightItem.layoutParams = params
            returnStripBinding.returnDivider.visibility = View.GONE
        }


        selectedChildId = childProduct.id

        if (!TextUtils.isEmpty(childProduct.packSize)) {
            binding.mrpText.visibility = View.VISIBLE
            binding.mrpText.text =
                String.format(getString(R.string.qty), childProduct.packSize)
        } else {
            binding.mrpText.visibility = View.GONE
        }

        // The customer discount strip needs both a positive discount and a positive customer
        // price.
        if (childProduct.discount > 0 && childProduct.customerSP > 0.0) {
            binding.middleContainer.visibility = View.VISIBLE
            binding.titleText.text =
                String.format(getString(R.string.customer_discount), childProduct.discount)
            binding.subtitleText.text = String.format(
                getString(R.string.sell_to_customer),
                TextStyleUtils.formatRupees(childProduct.customerSP)
            )
        } else {
            binding.middleContainer.visibility = View.GONE
        }

        binding.spacerView.visibility = View.GONE
        binding.bottomActionLayout.visibility = View.VISIBLE

        binding.priceText.text = TextStyleUtils.formatRupees(childProduct.price)
        binding.innerLayout4.visibility = View.GONE
        binding.primaryButton.text = getString(R.string.add_to_cart)

        if (childProduct.isInStock) {

            // Both outcomes show the quantity range control and hide the primary button;
            // updateSelectQtyBtn then sets its state.
            val qtyInCart = NKUtils.getCartItemQty(requireContext(), childProduct.id)

            if (qtyInCart >= childProduct.minOrderQty) {
                binding.primaryButton.visibility = View.GONE
                binding.cartRangeAddView.visibility = View.VISIBLE
            } else {
                binding.cartRangeAddView.visibility = View.VISIBLE
                binding.primaryButton.visibility = View.GONE
            }

            binding.cartRangeAddView.updateSelectQtyBtn(childProduct, this, false)
            binding.secondaryButton.visibility = View.GONE
        } else {
            binding.secondaryButton.visibility = View.VISIBLE
            binding.primaryButton.visibility = View.GONE
            binding.cartRangeAddView.visibility = View.GONE
        }
        binding.marginPrice.text = TextStyleUtils.formatRupees(childProduct.finalPrice)
        try {
            // With the "profit" flag on, a zero price hides the margin and any other price shows
            // the profit percentage. With the flag off, equal prices hide it, and otherwise it
            // shows price minus finalPrice with the overall discount, so 100 and 80 show 20 in
            // rupees. Any exception hides the margin.
            if (RemoteConfigHelper.isEnabled("profit")) {
                if (childProduct.price == 0.0) {
                    binding.margin.visibility = View.GONE
                } else {
                    binding.margin.text =
                        String.format(
                            getString(R.string.item_profit_margin_),
                            (NKUtils.formatDecimal(childProduct.profit))
                        )
                }
            } else {
                if (childProduct.price == childProduct.finalPrice) {
                    binding.margin.visibility = View.GONE
                } else {
                    binding.margin.text = String.format(
                        getString(R.string.margin),
                        TextStyleUtils.formatRupees(childProduct.price - childProduct.finalPrice),
                        childProduct.totalOverallDiscount
                    )
                }
            }
        } catch (e: Exception) {
            binding.margin.visibility = View.GONE
        }
        binding.colorText.visibility = View.GONE
        binding.tradeOffersBinding.showMore.setOnClickListener { view: View? ->
            toggleOffersExpanded(
                this,
                view
            )
        }
        binding.iconImage.setOnClickListener { view: View? ->
            showBrandOfferSheet(
                this,
                view
            )
        }

        // The specifications section is hidden when the variant has no attributes.
        if (childProduct.productAttributes == null || childProduct.productAttributes.attributes == null) {
            productSpecificationBinding!!.specificationContainer.visibility = View.GONE
        } else {
            val adapter: AttributeAdapter =
                AttributeAdapter(context, childProduct.productAttributes.attributes!!)
            // Orientation 1 is LinearLayoutManager.VERTICAL.
            val linearLayoutManager = LinearLayoutManager(context, 1, false)
            productSpecificationBinding!!.rvSpecifications.layoutManager = linearLayoutManager
            productSpecificationBinding!!.rvSpecifications.adapter = adapter
            productSpecificationBinding!!.tvSpecificationTitle.text = childProduct.productAttributes.title
            productSpecificationBinding!!.tvViewMore.setOnClickListener { view: View? ->
                onSpecificationMoreClicked(
                    this,
                    view
                )
            }
            productSpecificationBinding!!.ivExpand.setOnClickListener { view: View? ->
                onSpecificationClicked(
                    this,
                    view
                )
            }
        }
    }

    override fun onDescriptionBound() {
    }

    /**
     * Hides the base footer on this screen.
     */
    override fun updateFooterHook() {
        binding.footerLayout.visibility = View.GONE
    }

    /**
     * After the base reviews, shows the rating with at most one decimal, so 3.67 shows as "3.7"
     * and 4.0 as "4", when both the rating count and the rating are positive. It then builds the
     * category links, loads trade scheme offers or clears options for the selected variant, and
     * records an impression.
     */
    override fun showReviews(response: Any) {
        super.showReviews(response)

        binding.compatLayout.visibility = View.GONE
        binding.innerLayout5.visibility = View.GONE
        binding.includedCartBinding.ratingContainer.visibility = View.VISIBLE
        if (product != null) {
            reviewCount = product.reviewCount
            ratingCount = product.ratingCount
            if (ratingCount > 0 && product.rating > 0.0) {
                val df = DecimalFormat("#.#")
                val ratingStr = getString(
                    R.string.rating, df.format(
                        product.rating
                    )
                )
                val spannableRatingstr: Spannable = TextStyleUtils.highlightMatch(
                    activity,
                    ratingStr, df.format(
                        product.rating
                    ), R.color.charcoal_grey, R.font.inter_semibold
                )
                binding.includedCartBinding.ratingText.text = spannableRatingstr
                if (ratingCount > 0) {
                    binding.includedCartBinding.reviewCountText.text = resources.getQuantityString(
                        R.plurals.rating_review_text,
                        ratingCount,
                        ratingCount
                    )
                } else {
                    binding.includedCartBinding.reviewCountText.visibility = View.GONE
                }
            } else {
                binding.includedCartBinding.reviewsContainer.visibility = View.GONE
            }
            binding.includedCartBinding.reviewDivider.visibility = View.GONE
        }

        // The brand link uses the first id of a comma-separated list, so "12,34" gives "12". The
        // L3 link is added only when its name is non-empty and not the literal text "null".
        val categories: ArrayList<Category> = ArrayList()

        if (product.primaryCategories != null && product.primaryCategories.size > 0) {

            if (!TextUtils.isEmpty(product.brandIds)) {
                val showMoreBrand = Category()
                showMoreBrand.id = product.brandIds.split(",").toTypedArray()[0]
                showMoreBrand.name = String.format(
                    getString(R.string.show_more_from),
                    product.brandName
                )
                categories.add(showMoreBrand)
            }

            val l3Category: Category? = product.primaryCategories["l3"]
            if (l3Category != null &&
                !TextUtils.isEmpty(l3Category.name) &&
                l3Category.name != "null"
            ) {
                val showMoreL3Cat = Category()
                showMoreL3Cat.id = l3Category.id
                showMoreL3Cat.name = String.format(
                    getString(R.string.show_more),
                    l3Category.name
                )
                categories.add(showMoreL3Cat)
            }

            val adapter =
                CategoryAdapter(context, categories)
            val linearLayoutManager = LinearLayoutManager(context, 1, false)
            val dividerItemDecoration =
                DividerItemDecoration2(context)
            val lineDrawable =
                ContextCompat.getDrawable(context, R.drawable.horizontal_line_divider)
            // The divider is added only when the drawable resolves.
            if (lineDrawable != null) {
                dividerItemDecoration.setDrawable(lineDrawable)
                categoryDeeplinkBinding!!.recyclerView.addItemDecoration(dividerItemDecoration)
            }
            categoryDeeplinkBinding!!.recyclerView.layoutManager = linearLayoutManager
            categoryDeeplinkBinding!!.recyclerView.adapter = adapter
        } else {
            categoryDeeplinkBinding!!.recyclerView.visibility = View.GONE
        }

        if (product.childProductList != null && product.childProductList
                .isNotEmpty()
        ) {
            // For variant products, the child at selectedPosition drives offer loading and the
            // stock alert; otherwise the product itself does.
            val selectedProduct = product.childProductList[product.selectedPosition]
            if (hasTradeScheme(selectedProduct)) {
                loadTradeSchemeOffersFor(selectedProduct, true)
            } else {
                clearOptions()
            }
            updateStockAlert(selectedProduct, false)
        } else {
            if (hasTradeScheme(product)) {
                loadTradeSchemeOffers()
            } else {
                clearOptions()
            }
            updateStockAlert(product, false)
        }
        trackProductImpression(context, product, viewedFrom.name, listPosition)
    }

    /**
     * Dismisses the dialog and branches on the tag. Quantity, remove and update results are cast
     * to Cart, tagged, posted on EventBus, tracked and written into the User cart count; the
     * update branch writes the count only while the fragment is attached and its activity is not
     * finishing. Add results post the cart through showAddedToCartSnack.
     */
    override fun onSuccess(response: Any?, reqTag: String) {
        progressDialog2?.dismiss()
        val cart: Cart?
        if (reqTag == incQtyTag || reqTag == decQtyTag) {
            cart = response as Cart
            cart.reqTag = reqTag
            EventBus.getDefault().post(cart)
            AnalyticsTracker.trackCartAction(context, cart, "cart_current_api")
            User.getInstance(requireContext())
                .updateCart(requireContext(), cart.itemQuantity)
        } else if (reqTag == removeProductTag) {
            cart = response as Cart
            cart.reqTag = reqTag
            EventBus.getDefault().post(cart)
            AnalyticsTracker.trackCartAction(context, cart, "cart_current_api")
            sendCleverTapEvent(cart, CleverTapEvent.REMOVE_FROM_CART.eventString)
            User.getInstance(requireContext())
                .updateCart(requireContext(), cart.itemQuantity)
        } else if (reqTag == updateCartTag) {
            cart = response as Cart
            cart.reqTag = reqTag
            EventBus.getDefault().post(cart)
            AnalyticsTracker.trackCartAction(context, cart, "cart_current_api")
            sendCleverTapEvent(cart, CleverTapEvent.CART_CHANGED.eventString)
            if (activity != null && !requireActivity().isFinishing && isAdded
            ) {
                User.getInstance(requireContext())
                    .updateCart(requireContext(), cart.itemQuantity)
            }
        } else if (reqTag == addToCartTag) {
            showAddedToCartSnack(response, reqTag)
            cart = response as Cart
            AnalyticsTracker.trackCartAction(
                context,
                cart,
                "cart_current_api"
            )
            sendCleverTapEvent(
                cart,
                CleverTapEvent.ADD_TO_CART.eventString
            )
            User.getInstance(requireContext()).updateCart(
                requireContext(), cart.itemQuantity
            )
        }
    }

    /**
     * Dismisses the dialog. Quantity-change errors show a toast, and also a dialog when the code
     * parses to 1003; add, update and remove errors show the error dialog; other tags only
     * dismiss.
     */
    override fun onError(
        code: String,
        msg: String,
        response: JSONObject?,
        reqTag: String,
        title: String,
        apiErrorHandler: com.fsn.nykaa.api.errorhandling.ApiError2?
    ) {
        progressDialog2?.dismiss()
        if (reqTag == incQtyTag || reqTag == decQtyTag) {
            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT)
                .show()
            if (1003 == NKUtils.stringToInt(code)) {
                NKUtils.showErrorDialog(
                    requireContext(),
                    code, title, msg, null
                )
            }
        } else if (reqTag == addToCartTag || reqTag == updateCartTag) {
            NKUtils.showErrorDialog(
                requireContext(),
                code,
                title,
                msg,
                null
            )
        } else if (reqTag == removeProductTag) {
            NKUtils.showErrorDialog(
                requireContext(),
                code,
                title,
                msg,
                null
            )
        }
    }

    override fun onCartItemChanged(cartItem: CartItem) {
        TODO("Not yet implemented")
    }

    /**
     * Records the pending product and the current cart quantity, then sends the remove request
     * with removeProductTag. The saved quantity-update entry is cleared, and tracking is chosen by
     * the exact sourceLocation value.
     */
    override fun onProductRemoved(product: Product) {
        val revampedCartFlag = NKUtils.isImpersonatedUser(context)
        pendingProduct = product
        progressDialog2 = NKUtils.createProgressDialogWithMessage(
            requireContext(),
            resources.getString(R.string.removing_item_loading)
        )
        progressDialog2?.show()
        if (User.getCartItemWithQty(context).isNotNull()) {
            cartQty = User.getCartItemWithQty(context)[product.id]!!
        }
        cartController.removeItem(
            product.id,
            getRemoveProductTagValue(),
            true,
            revampedCartFlag
        )
        updateStockAlert(product, true)
        if (product.sourceLocation != null && product.sourceLocation == shadeSourceLocation) {
            trackProductRemoved(context, product, cartQty)
        } else if (product.sourceLocation != null && product.sourceLocation == pdpSourceLocationPrefix) {
            trackSourceProductRemoved(context, product, cartQty)
        }

        MixPanelEventHelper3.trackRemoveFromCart(
            requireContext(),
            product,
            PageLocation.PDP.page,
            filterQuery2
        )
    }

    override fun onAlsoViewedEnabled() {}

    /**
     * Any exception thrown while stopping the trace is caught and ignored.
     */
    private fun stopTrace() {
        try {
            pdpLoadTrace.stop()
        } catch (_: Exception) {
        }
    }

    /**
     * true sends an empty filter query and the show-more label, and false sends "Show" and the
     * show-less label; offersCollapsed stores the opposite of the argument.
     */
    private fun setOffersVisible(moreVisible: Boolean) {
        tradeOfferAdapter?.filter?.filter(if (moreVisible) "" else "Show")
        binding.tradeOffersBinding.showMore.text =
            if (moreVisible) getString(R.string.label_show_more_offer) else getString(R.string.label_show_less_offer)
        offersCollapsed = !moreVisible
    }

    /**
     * A null or empty message clears the text and hides the layout.
     */
    private fun setOfferMessage(finalMsg: String?) {
        binding.offerMessageText.text = finalMsg ?: ""
        binding.offerMessageLayout.visibility =
            if (!TextUtils.isEmpty(finalMsg)) View.VISIBLE else View.GONE
    }


    /**
     * After a cart change, shows the quantity control, refilters offers and refreshes the quantity
     * button for the selected variant or the product. It then forwards the pending product and the
     * cart's tag to the shade sheet's callback when that callback exists, and refreshes the shades
     * list.
     */
    private fun refreshCartState(cartModel: Cart) {
        val cartProduct: Product? = findCartProduct(cartModel)

        if (cartProduct != null) {
            binding.cartRangeAddView.visibility = View.VISIBLE
            binding.primaryButton.visibility = View.GONE
        } else {
            binding.cartRangeAddView.visibility = View.VISIBLE
            binding.primaryButton.visibility = View.GONE
        }

        if (product.childProductList != null && product.childProductList
                .isNotEmpty()
        ) {
            val selectedProduct: Product = ProductModelHelper.getInstance(
                requireActivity()
            ).getSelectedChildProduct(
                product
            )!!
            updateTradeOfferSection(selectedProduct)
            binding.cartRangeAddView.updateSelectQtyBtn(
                ProductModelHelper.getInstance(requireActivity())
                    .getSelectedChildProduct(
                        product
                    ), this, false
            )
        } else {
            updateTradeOfferSection(product)
            binding.cartRangeAddView.updateSelectQtyBtn(product, this, false)
        }


        if (pendingProduct != null && shadeBottomSheet?.asCallback() != null) {
            shadeBottomSheet?.asCallback()?.onOptionChosen(
                pendingProduct!!,
                cartModel.reqTag
            )
        }

        shadesAdapter?.notifyDataSetChanged()
    }

}
