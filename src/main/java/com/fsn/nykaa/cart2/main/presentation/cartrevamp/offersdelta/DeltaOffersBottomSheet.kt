/*
 * Shows a brand's offers for one cart item as a bottom sheet dialog, in one of two modes chosen by
 * almostThere. In list mode, OffersAdapter fills a RecyclerView with the item's offers and
 * recommended products. In almost-there mode, the list is hidden and the current cart goes to
 * CartFrictionViewModel as a LineCutAction. newInstance sets the item, mode, callback and cart
 * before the sheet is shown. onViewCreated then binds the header and starts four flow collectors,
 * each given this fragment. handleCartUpdate swaps in fresh cart data, and the onComplete/onResume
 * pair reruns the refresh once the user returns.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.bestprice.data.api.model.Offer
import com.fsn.nykaa.cart2.main.presentation.CartFrictionAction
import com.fsn.nykaa.cart2.main.presentation.CartFrictionViewModel
import com.fsn.nykaa.cart2.main.presentation.CartRefreshListener
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.checkout_v2.views.activities.CartActivity
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.common.presentation.utils.PacksConfigUtils
import com.fsn.nykaa.databinding.FooterWithRecyclerBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.hometabs.presentation.ui.brand.BrandViewModel
import com.fsn.nykaa.mixpanel.helper.CartMixpanelTracker
import com.fsn.nykaa.model.objects.Brand
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp2.presentation.PlpRequest
import com.fsn.nykaa.plp2.presentation.PlpViewModel
import com.fsn.nykaa.plp2.presentation.ui.PlpItemAnimator
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * The three listener interfaces let the adapter and product widget report back to the sheet.
 * onCartRefresh forwards to CartActivity, onDismiss closes the sheet, and onComplete marks it for
 * a refresh on the next resume.
 */
class DeltaOffersBottomSheet : OffersDeltaBaseFragment(), CartRefreshListener,
    OfferDismissListener, OffersDeltaCallback {
    /**
     * Used here only as the position sent to the checkout-anyway tracking event; it is assigned
     * from outside the class.
     */
    internal var itemPosition = 0
    /**
     * Stays null until setupOffersList runs in list mode with a non-null cartItem, so every use
     * here is null-checked or guarded by that.
     */
    internal var deltaOffersAdapter: OffersAdapter? = null
    /**
     * Set by newInstance and later replaced by handleCartUpdate with the first item of the
     * refreshed cart group for the same brand.
     */
    private var cartItem: CartItem? = null
    internal lateinit var binding: FooterWithRecyclerBinding
    internal var uniqueLineClickCallback: OffersDeltaActionListener? = null
    /**
     * Mode switch read by nearly every method: true hides the offers list and uses the friction
     * flow, false builds the list.
     */
    internal var almostThere = false
    /**
     * Latest cart, kept so the almost-there mode can resend it as a LineCutAction from bindHeader,
     * handleCartUpdate and onResume.
     */
    private var cart: Cart? = null
    /**
     * Set by onComplete and cleared by onResume after one refresh pass, so the refresh runs only
     * once per completion.
     */
    private var needsRefresh = false
    internal var viewCreated = false
    /**
     * Only its first entry is read here, bound as the footer offer in almost-there mode when the
     * widget flag is off.
     */
    internal var offers = ArrayList<com.fsn.nykaa.bestprice.data.api.model.Offer>()
    /**
     * An empty brandId or brandName blocks the widget product request. A non-empty brandId must
     * parse as an Int, because refreshOffersAndWidget calls toInt on it.
     */
    internal var brandId: String = ""
    internal var brandName: String = ""
    /**
     * The same list object is handed to the adapter and the product widget, and removeProductAt
     * and onResume change it in place.
     */
    internal var recommendedProducts = arrayListOf<Product>()
    /**
     * mainViewModel and widgetViewModel belong to this fragment, while the cart and CleverTap view
     * models are shared with the host activity.
     */
    private val mainViewModel: CartFrictionViewModel by viewModels()
    private val offersViewModel: CartViewModel by activityViewModels()
    private val clevertapViewModel: PushClevertapEventViewModel by activityViewModels()
    private val widgetViewModel: PlpViewModel by viewModels()
    /**
     * Maps a brand name to its id, used only when the cart item's brandId holds several
     * comma-separated ids.
     */
    internal var brandIdsByName: HashMap<String, Any> = HashMap<String, Any>()

    /*
    * Find the index of the first offer that has a unique quantity message and a delta unique quantity or delta amount > 0.
    * Returns -1 when almost there, when there is no cart item, or when no such offer exists.
    * */
    internal fun findDeltaOfferIndex(): Int {
        if (almostThere || cartItem == null) return -1
        for (i in 0 until cartItem!!.brandOfferCommunication.allOffers.size) {
            cartItem!!.brandOfferCommunication.allOffers[i].let {
                if (it.totalUniqueQuantityMessage.isNullOrEmpty()) {
                    return@let
                }
                if (cartItem!!.brandOfferCommunication.allOffers[i].deltaUniqueQuantity <= 0 &&
                    cartItem!!.brandOfferCommunication.allOffers[i].deltaAmount <= 0
                ) {
                    return@let
                }
                // Worked example: offers with (deltaUniqueQuantity, deltaAmount) of (0, 0) and (2,
                // 0), both with a message, return 1, since the first has nothing left to reach.
                return i
            }
        }
        return -1
    }

    /**
     * Collects a flow reached through the BrandViewModel type itself, not an instance, and stops
     * with this fragment's lifecycle.
     */
    private fun observeBrandFlow() {
        lifecycleScope.launch {
           BrandViewModel.brandsState.collect(BrandStateCollector(this@DeltaOffersBottomSheet))
        }
    }

    private fun observeOffersFlow() {
        // This collection runs in this fragment's lifecycle scope, so it stops when the sheet is
        // destroyed, even though the view model is activity-scoped.
        lifecycleScope.launch {
            offersViewModel.state.collect(CartStateCollector(this@DeltaOffersBottomSheet))
        }
    }

    /**
     * Receives the answers to the InStockProductsRequest sent by refreshOffersAndWidget.
     */
    private fun observeWidgetFlow() {
        lifecycleScope.launch {
            widgetViewModel.state.collect(PlpStateCollector(this@DeltaOffersBottomSheet))
        }
    }

    private fun observeMainFlow() {
        lifecycleScope.launch {
            // The collector is given the launching coroutine scope as well as this fragment.
            mainViewModel.getUiState().collect(UniqueLineCutStateCollector(
                this, this@DeltaOffersBottomSheet))
        }
    }

    /**
     * The settings are applied in the show listener because the dialog's sheet view is only found
     * once the dialog is showing.
     */
    private fun configureDialog(dialog: Dialog) {
        dialog.setOnShowListener {
            val window = dialog.window
            window?.setDimAmount(0.64f)
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            val bottomSheet = dialog.findViewById<View>(com.evleno.ndn_sdk.R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                // With dragging off, a swipe cannot close the sheet; it closes through the close
                // icon, the action buttons or a dismiss callback.
                behavior.isDraggable = false

                val screenHeight = resources.displayMetrics.heightPixels
                // The cap is 90% of screen height; for example, a 2400 px tall screen gives a 2160
                // px maximum sheet height.
                val sixtyPercentHeight = (screenHeight * 0.9).toInt()

                sheet.requestLayout()
                behavior.maxHeight = sixtyPercentHeight
                // Opens fully expanded, up to the maxHeight set above.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Sends the cart as a LineCutAction into mainViewModel's event channel from the view model's
     * scope. The result reaches the sheet through the collector started in observeMainFlow.
     */
    private fun collectCartUpdates(cart: Cart) {
        mainViewModel.viewModelScope.launch {
            mainViewModel.getEventChannel().send(
                CartFrictionAction.LineCutAction(
                    cart = cart
                )
            )
        }
    }

    /**
     * The remote config flag picks the path. When enabled, it requests in-stock products for the
     * brand. When disabled, it only switches the adapter to delta text mode and, in almost-there
     * mode, binds the first offer.
     */
    internal fun refreshOffersAndWidget() {
        if (RemoteConfigHelper.isEnabled("ss_unique_line_cuts_widget")) {
            if (brandId.isNotEmpty() && brandName.isNotEmpty()) {
                Logger.logDebug(
                    TAG,
                    "onResume called for UniqueLineCutsWidget - sendUniqueLineCutsProductsIntent()"
                )
                // Needs a numeric brandId, because toInt throws on anything else; setupOffersList
                // turns an unresolved comma list into "", which the check above stops.
                val brand = Brand.generateBrand(brandId.toInt(), brandName)
                val filterQuery = FilterQuery(
                    brand,
                    FilterQuery.FilterSource.UniqueLineCutsWidget
                )

                // Builds the query for page 1; if toParams returns null, no request is sent.
                val param = filterQuery.toParams(1, false)
                // Page and product limits come from remote config, falling back to 2 pages and 5
                // products when the keys give no value.
                val maxPages = RemoteConfigHelper.getIntConfig(
                    "ss_unique_line_cuts_widget",
                    "max_pages",
                    2,
                )
                val numProducts = RemoteConfigHelper.getIntConfig(
                    "ss_unique_line_cuts_widget",
                    "num_products",
                    5,
                )
                param?.let {
                    lifecycleScope.launch {
                        // The packs flag is read only when an activity is attached, and is
                        // otherwise false.
                        val packsEnabled = activity !=null && PacksConfigUtils.isPacksConfigEnabled(activity!!)
                        widgetViewModel.intents.send(
                            PlpRequest.InStockProductsRequest(
                                queryParams = param as HashMap<String, String>,
                                forceUpdate = true,
                                enableBulkQty = packsEnabled,
                                minProductNeeded = numProducts,
                                maxPages = maxPages,
                                context = requireContext()
                            )
                        )
                    }
                }
            }
        } else {
            // Position -1 leaves no offer marked in the adapter.
            deltaOffersAdapter?.setDeltaTextMode(true)
            deltaOffersAdapter?.updatePosition(-1)
            if (almostThere && offers.isNotEmpty()) {
                bindOfferView(offer = offers[0], addOnClickListener = true)
            }
        }
    }

    /**
     * Fills the footer from one offer. addOnClickListener enables both action views and picks the
     * wording: false uses red text with the raw amount and can show the product widget, true uses
     * shaded text and arrow strings. showShimmer is passed only to the product widget.
     */
    internal fun bindOfferView(
        offer: com.fsn.nykaa.bestprice.data.api.model.Offer,
        addOnClickListener: Boolean = false,
        showShimmer: Boolean = false
    ) {
        // The footer is shown even when the offer has no unique-quantity message, but its text is
        // filled only when that message is present.
        binding.footerView.layoutParent.show()
        if (!offer.totalUniqueQuantityMessage.isNullOrEmpty()) {
            with(binding.footerView) {
                layoutParent.show()
                description.text = offer.description
                subtitle.text = offer.subtitle
                totalUniqueQuantity.text = offer.totalUniqueQuantityMessage

                primaryAction.isEnabled = addOnClickListener
                secondaryAction.isEnabled = addOnClickListener

                if (offer.deltaAmount > 0) {
                    if (!addOnClickListener) {
                        // The amount is rounded first, e.g. a deltaAmount of 149.6 becomes "150".
                        // Here it is passed as a String, while the other branch passes the Int.
                        primaryAction.text = String.format(
                            primaryAction.context.getString(R.string.shop_more_amount_v3),
                            offer.deltaAmount.roundToInt().toString()
                        )

                        primaryAction.setTextColor(
                            ContextCompat.getColor(
                                primaryAction.context,
                                R.color.wallet_credit_red_text
                            )
                        )
                    } else {
                        primaryAction.text = String.format(
                            primaryAction.context.getString(R.string.shop_more_amount_v2),
                            offer.deltaAmount.roundToInt()
                        )
                        primaryAction.setTextColor(ContextCompat.getColor(primaryAction.context, R.color.nykaa_dist_shade))
                    }
                    amountIcon.setImageResource(R.drawable.icon_radio_button)

                } else {
                    // No amount left means that part of the offer is met, so it shows the added
                    // label, a check icon and green text.
                    primaryAction.text = primaryAction.context.getString(R.string.added)
                    amountIcon.setImageResource(R.drawable.ic_coupon_applied_check)
                    primaryAction.setTextColor(ContextCompat.getColor(primaryAction.context, R.color.positive_green))
                }

                // Same choice as the amount above, for the number of unique items still needed.
                if (offer.deltaUniqueQuantity > 0) {
                    if (!addOnClickListener) {
                        secondaryAction.text = offer.deltaUniqueQuantityMessage
                        secondaryAction.setTextColor(
                            ContextCompat.getColor(secondaryAction.context, R.color.wallet_credit_red_text)
                        )
                    } else {
                        secondaryAction.text = String.format(
                            secondaryAction.context.getString(R.string.shop_more_arrow),
                            offer.deltaUniqueQuantityMessage
                        )
                        secondaryAction.setTextColor(ContextCompat.getColor(secondaryAction.context, R.color.nykaa_dist_shade))
                    }
                    quantityIcon.setImageResource(R.drawable.icon_radio_button)
                } else {
                    quantityIcon.setImageResource(R.drawable.ic_coupon_applied_check)
                    secondaryAction.text = String.format(secondaryAction.context.getString(R.string.added))
                    secondaryAction.setTextColor(ContextCompat.getColor(secondaryAction.context, R.color.positive_green))
                }

                // Click handlers are attached only for offers that allow viewing products, and
                // only on the part that still has a gap.
                if (offer.isViewProducts) {
                    if (offer.deltaAmount > 0) {
                        // Refreshes the cart, then opens the product list filtered to this offer's
                        // products with a PDP source, then closes the sheet.
                        primaryAction.setOnClickListener {
                            onCartRefresh()

                            val offerTemp = com.fsn.nykaa.model.objects.Offer.generateOffer(
                                offer.offerId.toString(),
                                offer.title
                            )
                            val filterQuery = FilterQuery(offerTemp, FilterQuery.FilterSource.PDP)

                            filterQuery.queryType = FilterQuery.FilterType.OfferProducts
                            filterQuery.setPageNo(1)
                            filterQuery.setPageCounter(1)

                            val bundle = Bundle()
                            bundle.putParcelable("FILTER_QUERY", filterQuery)
                            if (primaryAction.context != null) {
                                val i: Intent = NKUtils.getPlpIntent(primaryAction.context)
                                i.putExtras(bundle)
                                primaryAction.context.startActivity(i)
                            }
                            dismissAllowingStateLoss()
                        }
                    }
                    if (offer.deltaUniqueQuantity > 0) {
                        // Opens the same offer product list with the UniqueLineCutsWidget source,
                        // closes the sheet, then asks the cart to refresh.
                        secondaryAction.setOnClickListener {
                            val offerTemp = com.fsn.nykaa.model.objects.Offer.generateOffer(
                                offer.offerId.toString(),
                                offer.title
                            )
                            val filterQuery =
                                FilterQuery(offerTemp, FilterQuery.FilterSource.UniqueLineCutsWidget)

                            filterQuery.queryType = FilterQuery.FilterType.OfferProducts
                            filterQuery.setPageNo(1)
                            filterQuery.setPageCounter(1)
                            val bundle = Bundle()
                            bundle.putParcelable("FILTER_QUERY", filterQuery)
                            if (primaryAction.context != null) {
                                val i: Intent = NKUtils.getPlpIntent(secondaryAction.context)
                                i.putExtras(bundle)
                                primaryAction.context.startActivity(i)
                            }
                            dismissAllowingStateLoss()
                            onCartRefresh()
                        }
                    }

                    // Recommended products appear only in the non-clickable binding, and only
                    // while some delta remains; otherwise the widget is hidden.
                    if (!addOnClickListener && (offer.deltaAmount > 0 || offer.deltaUniqueQuantity > 0)) {
                        productWidget.show()
                        productWidget.setProducts(
                            recommendedProducts,
                            RecommendationWidgetType.UniqueLineCutsWidget,
                            FilterQuery(offer, FilterQuery.FilterSource.UniqueLineCutsFrictionWidget),
                            offersViewModel,
                            clevertapViewModel,
                            showShimmer, this@DeltaOffersBottomSheet, this@DeltaOffersBottomSheet
                        )
                    } else {
                        productWidget.hide()
                    }
                }
                description.text = offer.description
            }
        }
    }

    private fun bindCloseButton() {
        binding.icon.setOnClickListener { dismiss() }
    }

    /**
     * Does nothing beyond the list setup or line-cut request when cartItem is null, because all
     * header changes sit inside that check.
     */
    private fun bindHeader() {
        if (!almostThere) {
            binding.clFriction.hide()
            setupOffersList()
        } else {
            cart?.let { collectCartUpdates(it) }
            binding.rvOffers.hide()
        }
        if (cartItem != null) {
            // The checkout-anyway button is wired only when a callback was given. It tracks the
            // click with itemPosition, calls the callback and then dismisses.
            if (uniqueLineClickCallback != null) {
                binding.button.setOnClickListener {
                    CartMixpanelTracker.trackCheckoutAnywayClicked(
                        requireContext(),
                        itemPosition
                    )
                    uniqueLineClickCallback!!.onOffersAction()
                    dismiss()
                }
            }

            binding.subtitleText.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
            binding.icon.visibility = View.GONE

            if (almostThere) {
                binding.subtitleText.text = getString(R.string.almost_there)
                binding.actionText.visibility = View.VISIBLE
                binding.button.visibility = View.VISIBLE
            } else {
                // Needs at least one brand name on the cart item, since index 0 is read.
                binding.subtitleText.text =
                    String.format(getString(R.string.brand_offers), cartItem!!.brandNames[0])
                binding.actionText.visibility = View.GONE
                binding.button.visibility = View.GONE
            }
        }
    }

    /**
     * Runs only in list mode, from bindHeader, and only with a cart item; it creates the adapter
     * that the later refresh methods rely on.
     */
    private fun setupOffersList() {
        if (cartItem != null) {
            deltaOffersAdapter = OffersAdapter(
                this,
                requireContext(),
                this,
                recommendedProducts,
                clevertapViewModel,
                offersViewModel,
                this
            )

            binding.rvOffers.show()
            binding.rvOffers.apply {
                layoutManager = LinearLayoutManager(this@DeltaOffersBottomSheet.context)
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                setHasFixedSize(true)
                adapter = deltaOffersAdapter
                itemAnimator = PlpItemAnimator()
                deltaOffersAdapter!!.submitList(cartItem!!.brandOfferCommunication.allOffers)
            }

            // When no offer has a remaining gap, the adapter shows its delta text mode instead.
            if (findDeltaOfferIndex() == -1) {
                deltaOffersAdapter!!.setDeltaTextMode(true)
            }
            brandName = cartItem!!.brandNames[0]
            // Examples: brandId "12,34" with brandName "X" mapped to 12 gives "12"; "12,34" with
            // no mapping gives "", which blocks the widget request; a plain "12" is used as is.
            brandId = if (cartItem!!.brandId.contains(",") && brandIdsByName?.isNotEmpty() == true && brandIdsByName?.containsKey(brandName) == true) {
                brandIdsByName?.get(brandName).toString()
            } else if (cartItem!!.brandId.contains(",")) {
                ""
            }
            else {
                cartItem!!.brandId
            }
            // The product request is made only when some offer still has a gap and the brand is
            // resolved.
            if (findDeltaOfferIndex() != -1 && brandId.isNotEmpty() && brandName.isNotEmpty()) {
                Logger.logDebug(
                    TAG,
                    "onResume called for UniqueLineCutsWidget - sendUniqueLineCutsProductsIntent()"
                )
                refreshOffersAndWidget()
            }
        }
    }

    private fun refreshAdapter() {
        if (deltaOffersAdapter != null) {
            // The adapter exists only if cartItem was non-null when it was built, which holds for
            // the non-null assertion here.
            deltaOffersAdapter!!.submitList(cartItem!!.brandOfferCommunication.allOffers)
            deltaOffersAdapter!!.refreshList()
        }
    }


    /**
     * Drops the product at positionToRemoveProduct and pushes the trimmed list to the adapter for
     * the widget row at positionOfWidget. For example, a list of 3 with position 3 returns
     * unchanged, since 3 - 1 < 3. A widget position of -1 trims the list without updating the
     * adapter.
     */
    private fun removeProductAt(
        productList: ArrayList<Product>,
        positionToRemoveProduct: Int,
        positionOfWidget: Int
    ) {
        if (productList.isEmpty() || productList.size - 1 < positionToRemoveProduct) {
            return
        }
        productList.removeAt(positionToRemoveProduct)
        deltaOffersAdapter?.let {
            if (positionOfWidget >= 0) {
                it.submitProductList(productList, positionOfWidget)
            }
        }
    }

    /**
     * Applies a cart update from a flow collector. A non-null cart is stored, and the group whose
     * first item has the same first brand name as cartItem is found. That group's first item
     * becomes cartItem, carrying the group's offer communication, so findDeltaOfferIndex reads
     * fresh deltas.
     */
    internal fun handleCartUpdate(
        cart: Cart?,
        widgetSource: RecommendationWidgetType,
        positionOfItemInWidget: Int,
    ) {
        if (cart != null) {
            this.cart = cart
            val itemsGrouped = cart.getItemsGrouped()
            // An empty or missing grouping returns early, skipping the mode refresh and product
            // removal below.
            if (itemsGrouped == null || itemsGrouped.isEmpty()) {
                return
            }
            val group = itemsGrouped.firstOrNull { brandGroup ->
                if (brandGroup.items.isEmpty()) {
                    return@firstOrNull false
                }
                val brandName = (brandGroup.items[0] as CartItem).brandNames[0]
                // Requires cartItem to be set, since its first brand name is the match key; groups
                // with no items are skipped.
                brandName == cartItem!!.brandNames[0]
            }
            group?.let {
                cartItem = group.items[0] as CartItem
                cartItem!!.brandOfferCommunication = group.brandOfferCommunication
            }
        }
        // Almost-there mode resends the cart for a new line cut; list mode resubmits the offers to
        // the adapter.
        if (almostThere) {
            cart?.let { collectCartUpdates(it) }
        } else {
            refreshAdapter()
        }
        // Only adds from the unique-line-cuts widget remove the product at positionOfItemInWidget,
        // placed at the row of the first offer with a gap.
        if (widgetSource == RecommendationWidgetType.UniqueLineCutsWidget) {
            removeProductAt(
                recommendedProducts,
                positionOfItemInWidget,
                findDeltaOfferIndex()
            )
        }
    }

    /**
     * Acts only when hosted by CartActivity.
     */
    fun refreshCheckout() {
        if (activity != null && activity is CartActivity) {
            (activity as CartActivity).refreshCart()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Attaches the show listener before the dialog is returned, so it is in place for the
        // first show.
        configureDialog(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.layout_delta_offers_bottom_sheet, container, false)
        return binding.root
    }

    override fun onDismiss() {
        dismissAllowingStateLoss()
    }

    /**
     * Runs its work only after onComplete has set needsRefresh. Recommended products already in
     * the cart are dropped, keyed by the option-specific product id when present, otherwise the
     * product id.
     */
    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            // Drop recommended products that are already in the cart
            recommendedProducts.removeAll { product ->
                val key =
                    if (product.optionSpecificProduct != null) product.optionSpecificProduct.id else product.id
                User.getCartItemDataMap(requireContext()).get(key).isNotNull()
            }
            if (almostThere) {
                cart?.let { collectCartUpdates(it) }
            } else {
                if (deltaOffersAdapter != null) {
                    // findDeltaOfferIndex is evaluated three times here; nothing in between
                    // changes its inputs, so all three give the same index.
                    if (findDeltaOfferIndex() >= 0) {
                        deltaOffersAdapter!!.updatePosition(findDeltaOfferIndex())
                        deltaOffersAdapter!!.submitProductList(
                            recommendedProducts,
                            findDeltaOfferIndex()
                        )
                    }
                    deltaOffersAdapter!!.submitList(cartItem!!.brandOfferCommunication.allOffers)
                    deltaOffersAdapter!!.refreshList()
                }
            }
            needsRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding.enabled is set before bindHeader, and bindHeader runs before the offers and
        // widget flows are collected, so in list mode deltaOffersAdapter exists when collection
        // starts.
        binding.enabled = almostThere
        viewCreated = true
        observeBrandFlow()
        bindHeader()
        bindCloseButton()
        observeMainFlow()
        observeOffersFlow()
        observeWidgetFlow()
    }

    /**
     * Only marks the sheet; the refresh itself waits for the next onResume.
     */
    override fun onComplete() {
        needsRefresh = true
    }

    /**
     * Forwards the refresh to CartActivity when that is the host; otherwise nothing happens.
     */
    override fun onCartRefresh() {
        if (activity as? CartActivity != null) {
            (activity as CartActivity).onCartRefresh()
        }
    }

    companion object {
        internal val TAG = DeltaOffersBottomSheet::class.java.simpleName

        /**
         * Fields are set directly on the new instance before it is shown. cart is optional and
         * used only for the almost-there line-cut request.
         */
        fun newInstance(
            cartItem: CartItem,
            almostThere: Boolean,
            callback: OffersDeltaActionListener,
            cart: Cart? = null
        ): DeltaOffersBottomSheet {
            val bottomSheet = DeltaOffersBottomSheet()
            bottomSheet.cartItem = cartItem
            bottomSheet.almostThere = almostThere
            bottomSheet.uniqueLineClickCallback = callback
            bottomSheet.cart = cart
            return bottomSheet
        }
    }
}
