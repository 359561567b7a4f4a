package com.fsn.nykaa.plp2.presentation.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nykaa.AppConfig
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.bestprice.presentation.BestPriceState
import com.fsn.nykaa.bestprice.presentation.BestPriceViewModel
import com.fsn.nykaa.cart2.main.presentation.CartAction
import com.fsn.nykaa.cart2.main.presentation.CartActionListener
import com.fsn.nykaa.cart2.main.presentation.CartIntent
import com.fsn.nykaa.cart2.main.presentation.CartState
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.clevertap.CleverTapEvent
import com.fsn.nykaa.clevertap.CleverTapEvents
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.common.presentation.ui.WarningPopupDialog
import com.fsn.nykaa.databinding.LoadingListBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.constants.SourceType
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper3
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.configurable.ShadeStorage
import com.fsn.nykaa.plp.configurable.TsMsgStorage
import com.fsn.nykaa.plp2.presentation.ConfirmDialogListener
import com.fsn.nykaa.plp2.presentation.ui.adapter.BestPriceShadesAdapter
import com.fsn.nykaa.plp2.presentation.ui.adapter.ShadeAdapter
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.tracker.retina.RetinaEvent
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.dpToPx
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.saveImpersonationStatus
import com.fsn.nykaa.utils.show
import com.fsn.nykaa.utils.showToast
import com.fsn.payments.infrastructure.util.DividerItemDecoration2
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale
import kotlin.properties.Delegates

open class BestPriceShadeFragment : PlpHiltSheetFragment(), CartActionListener, ConfirmDialogListener {

    /**
     * Reading this before it is assigned throws IllegalStateException. It is assigned only when
     * the arguments contain "productPosition", and again in bindShades.
     */
    private var productPosition by Delegates.notNull<Int>()
    private var shadeAdapter: BestPriceShadesAdapter? = null
    private var cardShadeAdapter: ShadeAdapter? = null
    private var product: Product? = null
    private var context: Context? = null
    private lateinit var binding: LoadingListBinding
    private val clevertapEventsViewModel: PushClevertapEventViewModel by viewModels()
    private var selectedProduct: Product? = null
    private lateinit var cartViewModel: CartViewModel
    private var bestPriceViewModel: BestPriceViewModel? = null
    private var shadeSelectionListener: PlpViewCallbacks? = null
    private var cartQty = 0
    private var isNewCardRevamp = false
    private val TAG = "ShadeBestPriceFragment"
    private var products: ArrayList<Product> = ArrayList()

    companion object {
        // Shared by every instance in the process, not per fragment. It is set true on each
        // CART_ADD with shades present, before the request is sent, so it stays true even if the
        // add later fails. Callers read it with isCartUpdated and clear it with setCartUpdated.
        private var cartUpdated = false

        fun isCartUpdated(): Boolean {
            return cartUpdated
        }

        fun newInstance(
            productPosition: Int,
            shadeSelectionListener: PlpViewCallbacks?
        ): BestPriceShadeFragment {
            val args = Bundle()
            args.putInt("productPosition", productPosition)
            val fragment = BestPriceShadeFragment()
            fragment.arguments = args
            // The listener is held only on this instance and is not in the arguments. An instance
            // built any other way has a null listener, and onRefresh is then skipped.
            fragment.shadeSelectionListener = shadeSelectionListener
            return fragment
        }

        fun setCartUpdated(cartUpdated: Boolean) {
            this.cartUpdated = cartUpdated
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_bp_shade_fragment, container, false)
        cartViewModel = ViewModelProvider(this)[CartViewModel::class.java]
        bestPriceViewModel = ViewModelProvider(this)[BestPriceViewModel::class.java]
        arguments?.let { bundle ->
            if (bundle.containsKey("productPosition")) {
                // The product comes from the SelectedProduct holder, not from the Bundle. Only the
                // position is read from the arguments.
                product = SelectedProduct.getSelectedProduct()
                productPosition = bundle.getInt("productPosition")
            }

        }

        // Read once per view creation. It decides both which adapter is built and which one is
        // notified on later refreshes.
        isNewCardRevamp = RemoteConfigHelper.isEnabled("ss_plp_new_card_revamp")

        // Collectors run in the fragment's lifecycleScope, not the view's. They are started before
        // the view is returned.
        collectCartState()
        collectBestPriceState()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is skipped once the activity is gone or finishing.
        if (activity != null && !requireActivity().isFinishing) {
            product?.let { productNotNull ->
                bindShades(productNotNull, productPosition, this)
                trackShadeSelection(context, productNotNull)
            }
        }
    }

    private fun trackShadeSelection(context: Context?, product: Product) {
        // The shade selection event is sent only when the product has child shades and a context
        // is present.
        if (product.childProductList != null && product.childProductList.isNotEmpty() && context != null) {
            AnalyticsTracker.trackProductListView(
                RetinaEvent.ProductSelectShades.eventName,
                product.selectedChildPosition,
                product
            )
        }
    }

    override fun showConfirmDialog(
        lossOfProfitPerPiece: String,
        lossOfProfitForQtySelected: String,
        onButtonsClickListener: WarningPopupDialog.ActionListener
    ) {
        val warningPopupDialog: Dialog = WarningPopupDialog(
            requireContext(),
            lossOfProfitPerPiece,
            lossOfProfitForQtySelected,
            onButtonsClickListener
        )
        warningPopupDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Dims the screen behind the warning popup to half strength.
        warningPopupDialog.window?.setDimAmount(0.5f)
        warningPopupDialog.show()
    }

    private fun showCartError(error: ApiError2?) {
        // A server-provided message is preferred; without an error or a message, the generic cart
        // failure text is shown.
        error?.refreshMessage()?.let { showToast(it) } ?: showToast(getString(R.string.cart_request_failed))
    }

    private fun bindShades(
        productData: Product?,
        productPosition: Int,
        cartActionLiveDataListener: CartActionListener
    ) {
        this@BestPriceShadeFragment.productPosition = productPosition
        val bindings = binding

        if ((productData?.childProductList?.size ?: 0) > 0) {
            // An activity that is missing still gets the shades bound; only a finishing one does not
            if (activity?.isFinishing != true) {
                // The list is appended to, never cleared. Both adapters get this same list, so
                // refreshAdapterItem finds rows with products.indexOf against it.
                products.addAll(productData!!.childProductList)
                bindings.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
                val dividerItemDecoration = DividerItemDecoration2(
                    context
                )
                bindings.recyclerView.addItemDecoration(dividerItemDecoration)

                // Always true here, because onCreateView assigns cartViewModel before any binding
                // happens.
                if (this::cartViewModel.isInitialized) {
                    // Needs an attached activity for its base context.
                    val baseContext = activity?.baseContext!!
                    val productId = productData.id
                    val isTSP = productData.isParentTradeScheme

                    if (isNewCardRevamp) {
                        cardShadeAdapter = ShadeAdapter(
                            baseContext,
                            productId,
                            products,
                            isTSP,
                            cartViewModel,
                            cartActionLiveDataListener,
                            this,
                            clevertapEventsViewModel
                        )

                        bindings.recyclerView.adapter = cardShadeAdapter

                    } else {

                        shadeAdapter = BestPriceShadesAdapter(
                            baseContext,
                            productId,
                            products,
                            isTSP,
                            cartViewModel,
                            clevertapEventsViewModel,
                            cartActionLiveDataListener,
                            this
                        )

                        bindings.recyclerView.adapter = shadeAdapter
                    }

                    bindings.recyclerView.isNestedScrollingEnabled = false
                }

                // Returning here skips the failure toast below. That toast shows only when there
                // are no shades or the activity is finishing.
                updateOfferMessage()
                return
            }
        }
        showToast(getString(R.string.fetch_shade_failed))
    }

    private fun showToast(msg: String) {
        context?.let { showToast(it, msg) }
    }

    private fun updateOfferMessage() {
        val mapAppliedOffers = User.getAppliedTSOnProduct(activity)
        val offerList = User.getProductShadeCount(activity)
        var shadeCount: List<ShadeStorage?>? = null;
        var nextAvl: String? = null
        var currentOffer: String? = null

        if (offerList != null) {
            shadeCount = offerList[product?.id]
        }

        // Needs a non-null, non-empty applied-offer map as well as a shade entry for this product.
        // Only offers on this product's shades match. Later matching entries overwrite earlier
        // ones, so the last match in map iteration order wins.
        if (shadeCount != null && mapAppliedOffers != null && mapAppliedOffers.size > 0) {
            mapAppliedOffers.let {
                for (entry in it.entries) {
                    val tradeSchemeOffer = entry.value
                    if (tradeSchemeOffer.parentId == product?.id) {
                        nextAvl = tradeSchemeOffer.nextMsg
                        currentOffer = tradeSchemeOffer.currentMsg
                    }
                }
            }
        } else {
            // With no shade entry or no applied offers, only a "next available" message is looked
            // up. The current offer stays null.
            val nextAvlMsgMap = User.getNextAvlTSMsgMap(activity) as HashMap<String?, TsMsgStorage>?
            if (nextAvlMsgMap != null) {
                nextAvlMsgMap.let {
                    for (en in it.entries) {
                        val tsMsgStorage = en.value
                        if (tsMsgStorage.parentProductId == product?.id) {
                            nextAvl = tsMsgStorage.nextMsg
                        }
                    }
                }
            }
        }

        showOfferMessage(currentOffer, nextAvl)
    }

    /**
     * Both messages give the formatted string, for example current "A" and next "B" fill
     * configurable_offer_next_msg with A then B. Neither gives "", which hides the banner. Exactly
     * one gives that message alone.
     */
    private fun showOfferMessage(currentOffer: String?, nextMsg: String?) {
        val offerMsg: String? = when {
            !TextUtils.isEmpty(currentOffer) && !TextUtils.isEmpty(nextMsg) -> {
                val string = getString(R.string.configurable_offer_next_msg);
                String.format(string, currentOffer, nextMsg)
            }
            TextUtils.isEmpty(currentOffer) && TextUtils.isEmpty(nextMsg) -> ""
            TextUtils.isEmpty(currentOffer) -> nextMsg
            else -> currentOffer
        }

        val binding = this.binding
        binding.emptyText.text = offerMsg
        if (TextUtils.isEmpty(offerMsg)) {
            hide(binding.emptyText)
            hide(binding.divider)
            binding.recyclerView.setPadding(0, 0, 0, 0)
        } else {
            show(binding.emptyText)
            show(binding.divider)
            val paddingPx = context?.dpToPx(45)
            // The 45 dp bottom padding keeps the last row clear of the offer banner. Hiding the
            // banner resets the padding to 0.
            binding.recyclerView.setPadding(0, 0, 0, paddingPx!!)
        }
    }

    private fun handleCartItem(cart: Cart?, request: CartAction) {

        // An empty cart clears the banner first. A non-null cart still goes on below, where a
        // missing SKU gives quantity 0.
        if (cart == null || cart.itemList == null || cart.itemList.isEmpty()) {
            showOfferMessage(null, null)
        }

        cart?.let {

            val cartItemList = it.itemList

            // The first item with the selected SKU decides the quantity and the offer messages
            val cartItem = cartItemList?.find { item ->
                item.sku.equals(selectedProduct?.sku, ignoreCase = true)
            }
            // Whether trade messages exist is decided from currentMsgTrade and nextMsgTrade, but
            // the text shown is read from tradeSchemeDTO.
            val hasTradeMsg = cartItem != null &&
                    (cartItem.currentMsgTrade != null || cartItem.nextMsgTrade != null)

            val itemQuantity = cartItem?.qty ?: 0
            val currentOffer = if (hasTradeMsg) cartItem?.tradeSchemeDTO?.currentMsg else null
            val nextOffer = if (hasTradeMsg) cartItem?.tradeSchemeDTO?.nextMsg else null
            // The added_to_cart text is formatted with the matched item's quantity, for example 3.
            val msg: String = if (request == CartAction.CART_ADD) {
                String.format(
                    getString(R.string.added_to_cart),
                    itemQuantity
                )
            } else {
                getString(R.string.cart_update)
            }

            showToast(msg)

            // The cart item's own trade messages take priority. Without them the banner falls back
            // to the stored offer maps.
            if (!TextUtils.isEmpty(currentOffer) || !TextUtils.isEmpty(nextOffer)) {
                showOfferMessage(currentOffer, nextOffer)
            } else {
                updateOfferMessage()
            }
        }
    }

    /**
     * Only CART_ADD sends a cart request from here; the update and remove branches only record
     * analytics. The stored selectedProduct is what the cart state collector later uses to find
     * the row and the cart item.
     */
    override fun onCartItemAction(product: Product, selectedPosition: Int, requestType: CartAction) {
        this.selectedProduct = product

        when (requestType) {
            CartAction.CART_ADD -> {
                if (activity is BestPriceBottomSheetActivity) {
                    MixPanelEventHelper3.trackAddToCart(
                        requireContext(),
                        product,
                        PageLocation.PLP.getPage(),
                        (activity as BestPriceBottomSheetActivity).filterQuery,
                        SourceType.NA.value,
                        selectedPosition,
                        product.pdtTagList?.let { tags ->
                            val featuredTags = tags.filter {
                                it.title.uppercase(Locale.ROOT) == "Featured".uppercase(
                                    Locale.ROOT
                                )
                            }
                            tags.isNotNull() && featuredTags.isNotEmpty()
                        } ?: false
                    )
                }

                if (products.size > 0) {
                    cartUpdated = true
                    val isImpersonatedUser = NKUtils.isImpersonatedUser(getContext())
                    val dataMap = JSONObject()
                    dataMap.put("nykaa_store", AppConfig.appType)

                    // The session label is chosen in order: assisted check-in, then assisted
                    // virtual check-in, then plain assisted session. A user who is not
                    // impersonated gets NON_ASSISTED_SESSION.
                    if (NKUtils.isImpersonatedUser(getContext())) {
                        if (NKUtils.isImpersonatedCheckin(getContext())) {
                            // Every path below casts the host to BestPriceBottomSheetActivity
                            // without a check. Any other host throws ClassCastException here; only
                            // the add-to-cart tracking above checks the type first.
                            MixPanelTrackingHelper.addSiteNavigationProperties(
                                (activity as BestPriceBottomSheetActivity).filterQuery,
                                dataMap, PageLocation.PLP.getPage(), product, "ASSISTED_CHECKIN"
                            )
                        } else if (NKUtils.isVirtualCheckinImpersonated(getContext())) {
                            MixPanelTrackingHelper.addSiteNavigationProperties(
                                (activity as BestPriceBottomSheetActivity).filterQuery,
                                dataMap, PageLocation.PLP.getPage(), product, "ASSISTED_VIRTUAL_CHECKIN"
                            )
                        } else {
                            MixPanelTrackingHelper.addSiteNavigationProperties(
                                (activity as BestPriceBottomSheetActivity).filterQuery,
                                dataMap, PageLocation.PLP.getPage(), product, "ASSISTED_SESSION"
                            )
                        }
                    } else {
                        MixPanelTrackingHelper.addSiteNavigationProperties(
                            (activity as BestPriceBottomSheetActivity).filterQuery,
                            dataMap, PageLocation.PLP.getPage(), product, "NON_ASSISTED_SESSION"
                        )
                    }

                    // The request is launched in the view model's scope, so sending it does not
                    // depend on this fragment's lifecycle. The quantity sent is the trade scheme
                    // order quantity, as a string.
                    cartViewModel.viewModelScope.launch {
                        cartViewModel.eventChannel.send(
                            CartIntent.AddProductAndRefreshCartIntent(
                                product.id,
                                product.tradeSchemeOrderQty.toString(),
                                true,
                                selectedPosition,
                                dataMap,
                                isImpersonatedUser
                            )
                        )
                    }
                }
            }

            CartAction.CART_UPDATE -> {
                MixPanelEventHelper3.trackCartQuantityUpdated(
                    requireContext(),
                    product,
                    null,
                    PageLocation.BEST_PRICE_BOTTOM_SHEET.getPage()
                )
                // Requires the product id to be a key in the stored cart quantity map, or the !!
                // throws. For example, with an order quantity of 6, a cart quantity of 4 is
                // tracked as add-to-cart and 8 as a best price cart action. Exactly 6 records only
                // the quantity update above.
                cartQty = User.getCartItemWithQty(requireContext()).get(product.id)!!
                if (cartQty < product.tradeSchemeOrderQty) {
                    MixPanelEventHelper3.trackAddToCart(
                        requireContext(),
                        product,
                        PageLocation.PLP.getPage(),
                        (activity as BestPriceBottomSheetActivity).filterQuery,
                        SourceType.NA.value,
                        selectedPosition,
                        product.pdtTagList?.let { tags ->
                            val featuredTags = tags.filter {
                                it.title.uppercase(Locale.ROOT) == "Featured".uppercase(
                                    Locale.ROOT
                                )
                            }
                            tags.isNotNull() && featuredTags.isNotEmpty()
                        } ?: false
                    )
                } else if (cartQty > product.tradeSchemeOrderQty) {
                    MixPanelEventHelper3.trackRemoveFromCart(
                        requireContext(),
                        product,
                        null,
                        (activity as BestPriceBottomSheetActivity).filterQuery
                    )
                }
            }

            CartAction.CART_REMOVE -> MixPanelEventHelper3.trackRemoveFromCart(
                requireContext(),
                product,
                null,
                (activity as BestPriceBottomSheetActivity).filterQuery
            )
            // A cart refresh is not tracked as a cart action.
            CartAction.CART_REFRESH -> Unit
        }
    }

    /**
     * Persists the cart, then fully redraws whichever adapter the remote flag selected.
     */
    fun updateCartItems(cart: Cart) {
        User.setCartItem(cart, requireContext(), true)
        if (isNewCardRevamp) {
            cardShadeAdapter?.notifyDataSetChanged()
        } else {
            shadeAdapter?.notifyDataSetChanged()
        }
    }

    private fun collectBestPriceState() {
        lifecycleScope.launch {
            // With no best price view model, nothing is collected. This state only drives the
            // progress bar and the error toast.
            bestPriceViewModel?.stateFlow?.collect { state ->
                when (state) {
                    is BestPriceState.InitialState -> {
                    }
                    is BestPriceState.LoadingState -> {
                        show(binding.progressBar)
                    }
                    is BestPriceState.BestPriceDataState -> {
                        hide(binding.progressBar)
                        Logger.logDebug(TAG, "BestPriceDataState: $state data ready")
                    }
                    is BestPriceState.BestPriceWithProductDetailsState -> {
                        hide(binding.progressBar)
                        Logger.logDebug(
                            TAG,
                            "BestPriceWithShadesState: $state data ready"
                        )
                    }
                    is BestPriceState.ErrorState -> {
                        hide(binding.progressBar)
                        showCartError(state.error)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun collectCartState() {
        lifecycleScope.launch {
            cartViewModel.state.collect { state ->
                when (state) {
                    is CartState.Initial -> {
                    }
                    is CartState.Loading -> {
                    }
                    is CartState.ProductAddedCartState -> {
                        Logger.logDebug(
                            TAG,
                            "CartState: $state " + "ProductAddedState response"
                        )
                        onCartChagned(state.cart, CartAction.CART_ADD)
                        AnalyticsTracker.trackCartAction(getContext(), state.cart, "cart_current_api")
                        sendCartEvent(state.cart, CleverTapEvent.ADD_TO_CART.eventString)
                        saveImpersonationStatus(requireContext(), true, state.cart)
                    }
                    is CartState.ProductUpdatedCartState -> {
                        Logger.logDebug(
                            TAG,
                            "CartState: $state " + "ProductUpdatedCartState response"
                        )
                        onCartChagned(state.cart, CartAction.CART_UPDATE)
                        AnalyticsTracker.trackCartAction(getContext(), state.cart, "cart_current_api")
                        sendCartEvent(state.cart, CleverTapEvent.CART_CHANGED.eventString)
                        saveImpersonationStatus(requireContext(), true, state.cart)
                    }
                    is CartState.ProductDeletedCartState -> {
                        Logger.logDebug(
                            TAG,
                            "CartState: $state " + "ProductDeletedState response"
                        )
                        onCartChagned(state.cart, CartAction.CART_REMOVE)
                        AnalyticsTracker.trackCartAction(getContext(), state.cart, "cart_current_api")
                        sendCartEvent(state.cart, CleverTapEvent.REMOVE_FROM_CART.eventString)
                        saveImpersonationStatus(requireContext(), true, state.cart)
                    }
                    is CartState.Error -> {
                        showCartError(state.error)
                    }
                    // A cart refresh changes no shade row.
                    is CartState.RefreshCartState -> Unit
                }
            }
        }
    }

    /**
     * Order: persist the cart, refresh the selected row, update the cart count, notify the list
     * screen, then show the toast and the offer banner.
     */
    private fun onCartChagned(cartModel: Cart, requestType: CartAction) {
        User.setCartItem(cartModel, requireContext(), true)
        selectedProduct?.let { refreshAdapterItem(it, requestType) }
        User.getInstance(requireContext()).updateCart(requireContext(), cartModel.itemQuantity)
        shadeSelectionListener?.onRefresh()
        handleCartItem(cartModel, requestType)
    }

    private fun refreshAdapterItem(productModel: Product, cartRequestType: CartAction) {
        // Relies on Product equality to locate the row. The adapter receives both the index and
        // the product.
        val indexOf = products.indexOf(productModel)
        if (isNewCardRevamp) {
            cardShadeAdapter?.notifyItemChanged(indexOf)
            cardShadeAdapter?.updateCartQuantity(productModel, indexOf, cartRequestType)
        } else {
            shadeAdapter?.notifyItemChanged(indexOf)
            shadeAdapter?.updateCartQuantity(productModel, indexOf, cartRequestType)
        }
    }

    private fun sendCartEvent(cart: Cart, eventName: String) {

        val isUserImpersonated = NKUtils.isImpersonatedUser(getContext())

        // CleverTap cart events are sent only for impersonated users, and only while the remote
        // flag is enabled.
        if (isUserImpersonated && RemoteConfigHelper.isEnabled("ss_disha_transactional_notification")) {
            val eventMap =
                CleverTapEvents.cartUpdated(getContext(), cart)
            lifecycleScope.launch {
                clevertapEventsViewModel.trackEvent(eventName, eventMap)
            }
        }
    }
}
