/*
 * Shows a product's best price, how far the current price has come towards it, and the
 * trade-scheme, coupon and best-offer sections, and lets the user add a trade-scheme quantity to
 * the cart from a bottom sheet. onCreateView reads the arguments, and onViewCreated binds either
 * the size child matching selectedVariantId or the parent product through bindProductInfo and
 * updateBestOfferState. Later best-price responses, size taps and cart updates go back through
 * that same pair. Cart contents and applied trade schemes are read from the User store on every
 * bind, so onCartUpdated writes the cart there before re-binding. The fields productDetail,
 * selectedVariantId, selectedIndex and selectedChildProduct are shared by every path that
 * re-selects a child, and dismissal hands the latest productDetail to the callback.
 */
package com.fsn.nykaa.plp2.presentation.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.AppConfig
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.bestprice.data.api.model.Offer
import com.fsn.nykaa.bestprice.presentation.BestPriceAction
import com.fsn.nykaa.bestprice.presentation.BestPriceState
import com.fsn.nykaa.bestprice.presentation.BestPriceViewModel
import com.fsn.nykaa.cart2.main.presentation.CartIntent
import com.fsn.nykaa.cart2.main.presentation.CartState
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.clevertap.CleverTapEvents
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.databinding.BestPriceSheetBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.constants.SourceType
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper3
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper
import com.fsn.nykaa.pdp.utils.enums.VariantOption
import com.fsn.nykaa.plp.configurable.callbacks.ConfigurableProductCallback
import com.fsn.nykaa.plp.tradescheme.TSOffer
import com.fsn.nykaa.plp.view.OfferSelectionListener
import com.fsn.nykaa.plp.view.PdtTagAdapter
import com.fsn.nykaa.plp2.presentation.ui.adapter.CouponOffersAdapter
import com.fsn.nykaa.plp2.presentation.ui.adapter.ProductSizeAdapter
import com.fsn.nykaa.plp2.presentation.ui.adapter.TradeSchemeAdapter
import com.fsn.nykaa.plp2.presentation.utills.openBestPriceProducts
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.swatch.widget.coachmark.CoachMark
import com.fsn.nykaa.swatch.widget.coachmark.CoachMarkConfig
import com.fsn.nykaa.swatch.widget.coachmark.CoachMarkPopup
import com.fsn.nykaa.swatch.widget.coachmark.Placement
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.buildWelcomeCoachMarks
import com.fsn.nykaa.utils.formatSafely
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import com.fsn.nykaa.utils.showToast
import com.fsn.nykaa.utils.showCoachMark as showCoachMarkView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.math.abs
import kotlin.math.min
import kotlin.properties.Delegates
import org.json.JSONObject
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Built through newInstance, which puts the product data in the arguments but keeps the dismiss
 * callback only as a field, so a sheet recreated by the system has no callback and dismissal then
 * notifies no one.
 */
class BestPriceBottomSheet : PlpHiltViewFragment() {

    /**
     * Holds the most recently built coach mark popup; each showCoachMark call replaces it, and the
     * step listener dismisses it before the next step is built.
     */
    var coachMark: CoachMark? = null
        private set
    lateinit var binding: BestPriceSheetBinding
    private var bottomSheetBehavior: BottomSheetBehavior<ViewGroup>? = null
    private var bottomSheetView: ViewGroup? = null
    private var filterQuery: FilterQuery? = null

    /**
     * Set only when the arguments contain "productDetails"; reading it before that, for example in
     * sendBestPriceRequest or the add-to-cart tracking, throws IllegalStateException because of
     * the notNull delegate.
     */
    private var selectedPosition by Delegates.notNull<Int>()
    private var productDetail: Product? = null
    /**
     * Index in childProductList of the child whose id matched selectedVariantId; it is passed to
     * the size adapter as the highlighted chip and stays at 0 when nothing matches.
     */
    private var selectedIndex: Int = 0
    private var selectedChildProduct: Product? = null
    private var selectedVariantId: String? = null
    /**
     * Cleared by the first trackBottomSheetLoad, so the load-tracking branch there runs at most
     * once per sheet.
     */
    private var firstTimeLoad: Boolean = false

    /**
     * Remote animation shown in the progress indicator once the best price is reached;
     * setupProgressLoader falls back to a static icon if it fails to load.
     */
    private val lottieUrl =
        "https://images-static.example/media/wysiwyg/2022/lotte/Best-Price-animation.json"
    /**
     * The value computeProgress returns when the current price is within 0.05 of the best price,
     * and the threshold updateProgressUi uses to show the achieved state.
     */
    private val maxProgress = 100.0
    /**
     * Progress from 92 up to just under 100 is drawn as 92, so the bar looks full only when the
     * best price is reached; for example 97 is drawn as 92.
     */
    private val progressCap = 92

    /**
     * Both view models come from ViewModelProvider(this) in onCreateView and stay null until then,
     * so every use is null-safe.
     */
    private var bestPriceViewModel: BestPriceViewModel? = null
    private var cartViewModel: CartViewModel? = null
    private var dismissCallback: ConfigurableProductCallback? = null

    private val clevertapViewModel by viewModels<PushClevertapEventViewModel>()

    /**
     * Treats collapsing as closing: a collapsed sheet is pushed to hidden and dismissed, and a
     * hidden sheet is dismissed; slide events are ignored.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                    dismissBottomSheet()
                }

                BottomSheetBehavior.STATE_HIDDEN -> dismissBottomSheet()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    /**
     * The cast makes a non-bottom-sheet dialog fail right away with ClassCastException instead of
     * later in setupBottomSheet, which casts the dialog again.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState) as BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is lateinit and every bind method uses it, so none of them may run before
        // this inflate.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.layout_best_price_sheet, container, false
        )

        bestPriceViewModel = ViewModelProvider(this)[BestPriceViewModel::class.java]
        cartViewModel = ViewModelProvider(this)[CartViewModel::class.java]

        // Without a "productDetails" key nothing is read: productDetail and the other fields keep
        // their defaults and selectedPosition stays unset.
        arguments?.let {
            if (it.containsKey("productDetails")) {
                productDetail = it.getParcelable("productDetails")
                selectedPosition = it.getInt("selectedCount")
                selectedVariantId = it.getString("variant")
                firstTimeLoad = it.getBoolean("isFirstTimeLoad", false)
                filterQuery = it.getParcelable("filterQuery")
            }
        }
        return binding.root
    }

    /**
     * The callback gets the product before the base class tears the dialog down.
     */
    override fun onDismiss(dialog: DialogInterface) {
        notifyDismissCallback()
        super.onDismiss(dialog)
    }

    override fun getTheme(): Int = R.style.CustomCABDialog

    /**
     * Sends productDetail as it is now, which handleBestPriceResponse may have replaced with the
     * server's product, so the caller gets the refreshed copy.
     */
    private fun notifyDismissCallback() {
        Logger.logDebug("BestPriceBottomSheet", "handleDialogExit called ")
        productDetail?.let { detail ->
            dismissCallback?.onProductChosen(detail)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is never removed, so setupBottomSheet runs on every layout pass and sets
        // the sheet back to expanded each time.
        view.viewTreeObserver?.addOnGlobalLayoutListener {
            setupBottomSheet()
        }
        // Both collectors are started before the first bind, so a state emitted right away is not
        // missed.
        observeBestPriceState()
        observeCartState()

        // For size options the bound item is the child matching selectedVariantId, or the earlier
        // selectedChildProduct if none matches; for any other option type it is the parent.
        if (ProductModelHelper.getInstance(context)
                .getOptionType(productDetail) == VariantOption.SizeOption
        ) {
            selectedChildProduct = findSelectedChild(productDetail?.childProductList)
            bindProductInfo(selectedChildProduct)
            updateBestOfferState(selectedChildProduct)
        } else {
            bindProductInfo(productDetail)
            updateBestOfferState(productDetail)
        }

    }

    private fun setupBottomSheet() {
        // A nullable cast: with no dialog the block is skipped, while a dialog of another type
        // throws.
        val dialog = dialog as BottomSheetDialog?

        dialog?.let {
            // design_bottom_sheet is the container the bottom sheet dialog wraps the content in;
            // the !! below throws if it is not found.
            bottomSheetView =
                it.findViewById<View>(com.evleno.ndn_sdk.R.id.design_bottom_sheet) as ViewGroup
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView!!)

            // MATCH_PARENT is -1, the value BottomSheetBehavior also uses for PEEK_HEIGHT_AUTO.
            bottomSheetBehavior?.peekHeight = ViewGroup.LayoutParams.MATCH_PARENT

            bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun observeBestPriceState() {
        // Runs in the fragment's lifecycleScope rather than the view's, so collection continues
        // until the fragment is destroyed; states other than data and error are ignored.
        lifecycleScope.launch {
            bestPriceViewModel?.stateFlow?.collect { state ->
                when (state) {
                    is BestPriceState.BestPriceDataState -> {
                        handleBestPriceResponse(state)
                    }

                    is BestPriceState.ErrorState -> {
                        showError(state.error)
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun observeCartState() {
        lifecycleScope.launch {
            // Every cart state goes to a CartStateCollector built around this fragment.
            cartViewModel?.state
                ?.collect(CartStateCollector(this@BestPriceBottomSheet))
        }
    }

    /**
     * Replaces productDetail with the server's product and picks the child again by
     * selectedVariantId, so the rebind shows fresh prices for the same variant even when the
     * response builds new child objects.
     */
    internal fun handleBestPriceResponse(response: BestPriceState.BestPriceDataState) {
        val latestProduct = response.bestPriceProduct
        productDetail = latestProduct
        selectedChildProduct = findSelectedChild(latestProduct?.childProductList)

        bindProductInfo(selectedChildProduct)
        updateBestOfferState(selectedChildProduct)
    }

    /**
     * Scans every child and the last one whose id equals selectedVariantId wins. With a null list,
     * a null variant id or no match the field is left as it was, so the previous selection (or
     * null) is returned; for example, a list without the id returns the child chosen earlier.
     */
    private fun findSelectedChild(childProducts: ArrayList<Product>?): Product? {
        childProducts?.forEachIndexed { index, product ->
            if (selectedVariantId?.let { product.id.equals(it) } == true) {
                selectedIndex = index
                selectedChildProduct = product
            }
        }
        return selectedChildProduct
    }

    /**
     * Launched in the view model's scope, so the request outlives this sheet's view; the child,
     * its parentId and its id must all be non-null or the !! throws inside the coroutine.
     */
    private fun sendBestPriceRequest(childProduct: Product?) {
        bestPriceViewModel?.viewModelScope?.launch {
            bestPriceViewModel?.eventChannel!!.send(
                BestPriceAction.GetBestPrice(
                    PlpPageType.PLP, childProduct?.parentId!!,
                    false, childProduct.id!!, selectedPosition
                )
            )
        }
    }

    private fun dismissBottomSheet() {
        dismissByTag(activity, "BestPriceBottomSheet")
    }

    /**
     * Nothing is shown when the error or its refreshed message is null.
     */
    internal fun showError(error: ApiError2?) {
        error?.let {
            it.refreshMessage()?.let { message ->
                requireContext().showToast(message)
            }
        }
    }

    /**
     * Skipped once the activity is finishing, since binding would touch a dying window.
     */
    private fun updateBestOfferState(childProduct: Product?) {
        if (activity?.isFinishing == true)
            return

        with(binding) {
            // The no-offer layout needs both a missing bestPrice and present noOfferData; a
            // product with neither, or a null product, goes to bindProductDetails, which then
            // hides the progress section.
            if (childProduct?.bestPrice == null && childProduct?.noOfferData != null) {
                clNoBestOffer.show()
                showNoOffer(childProduct)
            } else {
                clNoBestOffer.hide()
                bindProductDetails(childProduct)
            }
        }
    }

    /**
     * Hides every offer section so only the no-offer image and message remain; a null message
     * falls back to the default no-best-offer text.
     */
    private fun showNoOffer(product: Product) {
        with(binding) {
            tvOtherOffer.hide()
            clBestPriceProgress.hide()
            groupOtherTSOffer.hide()
            groupCartOffer.hide()

            ImageLoader2.getInstance().loadImage(
                ivNoOffers,
                product.noOfferData?.imageUrl,
                R.drawable.default_item_image,
                R.drawable.default_item_image,
            )
            tvNoTsMessage.text =
                product.noOfferData?.message ?: getString(R.string.label_no_best_offer)
        }
    }

    /**
     * Order matters: the variant id is stored first so the best-price response's findSelectedChild
     * picks the same child, and the parent is marked before the request goes out.
     */
    private fun onSizeSelected(
        parent: Product?,
        position: Int,
        childProduct: Product?,
    ) {
        Logger.logInfo(
            "BestPriceBottomSheet",
            "Size Selected ${childProduct?.id} ${childProduct?.name}"
        )

        selectedVariantId = childProduct?.id
        selectChildProduct(position, parent)
        sendBestPriceRequest(childProduct)
    }

    private fun selectChildProduct(selectedPosition: Int, parent: Product?) {
        // get throws if the position is outside childProductList; the parent records the selection
        // flag and position on itself.
        selectedChildProduct = parent?.childProductList?.get(selectedPosition)
        parent?.setChildOptionSelected(true)
        parent?.setSelectedChildPosition(selectedPosition)
    }

    private fun bindProductInfo(productDetail: Product?) {
        // A null product leaves every view as it was, and the best price text is written only when
        // a best price exists, so an earlier value stays otherwise.
        productDetail?.let { product ->
            with(binding) {
                ImageLoader2.getInstance().loadImage(
                    imgProduct,
                    product.imageUrl,
                    R.drawable.default_item_image,
                    R.drawable.default_item_image,
                    Bitmap.CompressFormat.WEBP,
                    50,
                    ImageScaleType.None,
                )
                tvProductName.text = product.name
                tvPackSize.text = product.getOptionSpecificProductSize()
                tvMoq.text = getString(R.string.moq_plp)
                    .format(product.getOptionSpecificProductMinQty())
                tvMrp.text = getString(R.string.plp_price_pc)
                    .format(product.price)

                product.bestPrice?.price?.let { bdPrice ->
                    tvBestPrice.text = getString(R.string.plp_price_pc).format(bdPrice)
                }
            }
        }

    }

    /**
     * Binds the progress bar only when the item has a best price, then the size chips, tags, cart
     * offers and other trade schemes, then the best trade scheme and best offer, and last the
     * container visibility and coach marks, which read the visibility set before them.
     */
    private fun bindProductDetails(childProduct: Product?) {

        with(binding) {
            if (childProduct != null && childProduct.bestPrice != null) {
                trackBottomSheetLoad(childProduct)
            } else {
                groupBpProgress.hide()
                clBestPriceProgress.setBackgroundResource(0)
            }

            // Uses the parent held in productDetail, not the child, because the chips list the
            // parent's children.
            bindSizeOptions(productDetail, rvSizeOption)
            bindPdtTags(childProduct, rvPdtTags)
            bindCartOffers(childProduct, rvCartOffers, groupCartOffer)
            bindOtherTsOffers(childProduct, rvOtherTs, groupOtherTSOffer)

            // The "other offers" heading shows when either the other-trade-scheme group or the
            // cart-offer group is visible.
            if (groupOtherTSOffer.isVisible) {
                tvOtherOffer.show()
            } else if (groupCartOffer.isVisible) {
                tvOtherOffer.show()
            } else {
                tvOtherOffer.hide()
            }

            if (childProduct?.bestPrice?.bestTsOffer != null) {
                bindBestTsOffer(childProduct)
            } else {
                groupBestTS.hide()
            }

            // A missing bestPrice or bestOffers list hides the best-offer group through the elvis
            // branch.
            childProduct?.bestPrice?.bestOffers?.let { offers ->
                bindBestOffers(offers, groupBestOffer)
            } ?: groupBestOffer.hide()


            // Must follow all group show and hide calls above, since it derives the containers
            // from them.
            updateGroupVisibility(this)

            // Runs after the visibility update because the choice of coach mark depends on which
            // views are visible.
            maybeShowBottomSheetCoachmarks()

            val tsOffer = groupBestTS.isVisible
            val offer = groupBestOffer.isVisible
            // When the best offer is shown without a best trade scheme, its message and icon get
            // extra margins to fill the space.
            if (!tsOffer && offer) {
                setViewMargins(
                    tvBestOfferMsg,
                    resources.getDimensionPixelSize(R.dimen.dimen_8),
                    resources.getDimensionPixelSize(R.dimen.dimen_8)
                )
                setViewMargins(
                    ivBestOffer,
                    resources.getDimensionPixelSize(R.dimen.dimen_4),
                    resources.getDimensionPixelSize(R.dimen.dimen_8)
                )
            }
        }
    }

    /**
     * The separator needs both best sections, the details container needs at least one, and the
     * progress container needs the progress group or either best section.
     */
    private fun updateGroupVisibility(binding: BestPriceSheetBinding) {
        binding.apply {
            verticalSeparator.visibility =
                if (groupBestTS.visibility == View.VISIBLE && groupBestOffer.visibility == View.VISIBLE)
                    View.VISIBLE
                else
                    View.GONE

            clOfferDetails.visibility = if (groupBestTS.isVisible || groupBestOffer.isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }

            clBestPriceProgress.visibility =
                if (groupBpProgress.isVisible || groupBestTS.isVisible || groupBestOffer.isVisible)
                    View.VISIBLE
                else
                    View.GONE
        }
    }

    private fun setViewMargins(view: View, horizontalMargin: Int, verticalMargin: Int) {
        // Changes the existing params object in place and fixes the bottom margin at 0; the cast
        // throws if the view's params do not support margins.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams

        params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, 0)
    }

    private fun bindSizeOptions(
        product: Product?,
        rvSize: RecyclerView,
    ) {
        // Chips show only when the product reports sizes available on the list page; otherwise the
        // list is hidden and selectedChildProduct is cleared, so a later findSelectedChild with no
        // match returns null.
        if (product?.isSizeAvailableOnPLP() == true) {
            rvSize.show()
            // The !! relies on isSizeAvailableOnPLP being true only when childProductList is
            // present; the adapter highlights selectedIndex.
            val sizeAdapter = ProductSizeAdapter(requireContext(), product.childProductList!!)
            sizeAdapter.updateProducts(product.childProductList!!, selectedIndex)

            rvSize.layoutManager = FlexboxLayoutManager(requireContext()).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
            rvSize.adapter = sizeAdapter

            // A chip tap passes the parent, the tapped position and that child to onSizeSelected.
            sizeAdapter.setListener { pos, tip ->
                onSizeSelected(product, pos, tip)
            }
        } else {
            rvSize.hide()
            selectedChildProduct = null
        }
    }

    private fun bindPdtTags(productDetail: Product?, rvPdtTags: RecyclerView) {
        // The tag list is assumed non-null whenever isPDTTagsAvailable is true; the chips wrap in
        // rows like the size chips.
        if (productDetail?.isPDTTagsAvailable() == true) {
            rvPdtTags.show()
            val pdtTagAdapter = PdtTagAdapter(rvPdtTags.context, productDetail.pdtTagList!!)
            val flexboxLayoutManager = FlexboxLayoutManager(rvPdtTags.context)
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            rvPdtTags.layoutManager = flexboxLayoutManager
            rvPdtTags.adapter = pdtTagAdapter
        } else {
            rvPdtTags.hide()
        }
    }

    private fun bindCartOffers(
        productDetail: Product?,
        rvCartOffers: RecyclerView,
        groupCartOffer: Group,
    ) {
        // Shows the coupon strip only when the product carries a non-empty coupon list.
        if (productDetail != null && productDetail.allCartOfferAndCouponsData?.coupons.isNullOrEmpty().not()) {
            with(rvCartOffers) {
                layoutManager = LinearLayoutManager(
                    requireContext(), LinearLayoutManager.HORIZONTAL, false
                )

                adapter = CouponOffersAdapter(
                    requireContext(),
                    productDetail,
                    productDetail.allCartOfferAndCouponsData?.coupons!!,
                    CouponOffersAdapter.CouponDisplayMode.VIEW_CART,
                    object : OfferSelectionListener {
                        // Selecting a coupon in this strip has no effect here.
                        override fun onOfferSelected(product: Product, offer: TSOffer?) {
                        }
                    },
                )
            }
            groupCartOffer.show()
        } else {
            groupCartOffer.hide()
        }
    }

    private fun bindOtherTsOffers(
        productDetail: Product?,
        rvOtherTs: RecyclerView,
        groupTsOffer: Group,
    ) {
        // Shows the other-trade-scheme list only when the product has at least one such offer.
        if (productDetail != null && productDetail.otherTsOffers.isNullOrEmpty().not()) {

            rvOtherTs.layoutManager = LinearLayoutManager(
                requireContext(), LinearLayoutManager.VERTICAL, false
            )

            // Applied offers are counted on the full list, before trimming, which works on a
            // copy.
            val offers = trimOtherTsOffers(
                countAppliedOffers(productDetail.otherTsOffers, productDetail),
                productDetail
            )

            // The adapter gets the trimmed list, while the callback below looks up the offer's
            // index in the full otherTsOffers list, giving -1 if it is not there.
            rvOtherTs.adapter = TradeSchemeAdapter(
                requireContext(),
                productDetail,
                offers,
                TradeSchemeAdapter.TradeSchemeSource.FROM_NO_SHADES, object : OfferSelectionListener{
                    override fun onOfferSelected(
                        product: Product,
                        offer: TSOffer?
                    ) {
                        // Adds the whole product at that index; addToCart either updates an
                        // existing cart line or adds a new one.
                        addToCart(product = product,
                            position = product.otherTsOffers.indexOf(offer))
                    }
                }, filterQuery
            )
            groupTsOffer.show()
        } else {
            groupTsOffer.hide()
        }
    }

    /**
     * Counts only when the product is in the cart and has an applied trade scheme for its SKU, and
     * then counts each offer whose base quantity is at most the applied base quantity, a null base
     * counting as 0. For example, bases 6, 12 and 24 with an applied baseQty of 12 give 2, and
     * trimming then drops one offer.
     */
    private fun countAppliedOffers(
        offers: ArrayList<TSOffer>,
        productDetail: Product,
    ): Int {
        val cartMap = User.getCartItemWithQty(context)
        val tsOfferMap = User.getAppliedTSOnProduct(context)
        var appliedCount: Int = 0;
        offers.forEach { tsOffer ->
            if (cartMap?.get(productDetail.id) != null) {
                if (tsOfferMap?.get(productDetail.sku) != null && (tsOffer.tsBaseQuantity?.toInt()
                        ?: 0) - (tsOfferMap.get(productDetail.sku)?.baseQty ?: 0) <= 0
                ) {
                    appliedCount++
                }
            }
        }
        return appliedCount
    }

    /**
     * Drops count - 1 offers from the front of a copy of otherTsOffers and returns the copy. For
     * example, count 3 removes two. A count of 0 or 1 leaves it as is.
     */
    private fun trimOtherTsOffers(
        count: Int,
        productDetail: Product,
    ): ArrayList<TSOffer> {
        // Copying keeps productDetail.otherTsOffers intact, which the add-to-cart callback still
        // indexes.
        val tsOffer = ArrayList(productDetail.otherTsOffers)
        if (count > 1) {
            for (i in 1..<count) {
                tsOffer.removeAt(0)
            }
        }
        return tsOffer;
    }

    /**
     * Shows only the first best offer; a finishing activity, a null list or an empty list hides
     * the group instead.
     */
    private fun bindBestOffers(
        offers: ArrayList<Offer>?,
        groupBestOffer: Group,
    ) {
        if (activity?.isFinishing == true || offers.isNullOrEmpty()) {
            groupBestOffer.hide()
            return
        }

        groupBestOffer.show()

        val item_offer = offers[0]
        item_offer?.let { offer ->
            with(binding) {
                tvBestOfferMsg.text = offer.description
                // The profit percentage and amount fill the margin template through formatSafely.
                tvBestProfitMargin.text = requireContext()
                    .getString(R.string.plp_bp_profit_margin_pc)
                    .formatSafely(offer.profit, offer.profitAmount)
                tvRedirectToPLP.show()
                tvRedirectToPLP.setOnClickListener {
                    onOfferClicked(offer, it)
                }
            }
        }
    }

    /**
     * Opens the best-price product listing through resultLauncher, so coming back from it
     * refreshes the cart.
     */
    private fun onOfferClicked(
        offer: Offer?,
        view: View,
    ) {
        openBestPriceProducts(offer, resultLauncher)
    }

    private fun getColorCompat(color: Int) = requireContext().getColor(color)

    private fun maybeShowBottomSheetCoachmarks() {


        // The remote limit defaults to 5 when the config has no value.
        val maxCoachmarkCount =
            RemoteConfigHelper.getIntConfig("ss_coachmark_shown_limit", "data", 5)

        // Needs the shown flag set and the stored count under the limit; each successful show
        // bumps the count and clears the flag, so at most one coach mark is shown per setting of
        // the flag.
        if (NKUtils.isBpBottomSheetShown(binding.tvBestProfitMargin.context) &&
            NKUtils.getBottomSheetCoachmarkCount(binding.tvBestPrice.context) < maxCoachmarkCount
        ) {
            // The two-step welcome sequence wins when both the progress container and the
            // trade-scheme margin are visible; otherwise a single tip goes on whichever margin
            // view is visible, the best-offer one first.
            if (binding.clBestPriceProgress.isVisible && binding.tvBestTsProfitMargin.isVisible
            ) {
                showCoachMark(0, buildWelcomeCoachMarks(binding.clBestPriceProgress.context))
                markCoachMarkShown(binding.clBestPriceProgress)
            } else if (binding.tvBestProfitMargin.isVisible) {
                showCoachMarkView(
                    binding.tvBestProfitMargin,
                    binding.tvBestProfitMargin.context.getString(R.string.achieve_offer),
                    binding.tvBestProfitMargin.context.getString(R.string.achieve_offer_desc),
                )
                markCoachMarkShown(binding.tvBestPrice)
            } else if (binding.tvBestTsProfitMargin.isVisible) {
                showCoachMarkView(
                    binding.tvBestTsProfitMargin,
                    binding.tvBestTsProfitMargin.context.getString(R.string.achieve_offer),
                    binding.tvBestTsProfitMargin.context.getString(R.string.achieve_offer_desc),
                )
                markCoachMarkShown(binding.tvBestTsProfitMargin)
            }
        }
    }

    /**
     * The view only supplies a context for the stored count and flag.
     */
    private fun markCoachMarkShown(view: View) {
        NKUtils.incrementBottomSheetCoachmarkCount(view.context)
        NKUtils.setBpBottomSheetShown(view.context, false)
    }

    /**
     * Step 0 anchors to the progress container. Later steps anchor to whichever profit margin view is
     * visible.
     */
    private fun showCoachMark(index: Int, coachMarkModels: List<CoachMarkConfig>) {

        val target = if (index == 0) {
            binding.clBestPriceProgress
        } else if (binding.tvBestProfitMargin.visibility == View.VISIBLE) {
            binding.tvBestProfitMargin
        } else {
            binding.tvBestTsProfitMargin
        }

        coachMark = CoachMarkPopup.Builder(
            requireContext(),
            target,
            coachMarkModels[index],
            object : CoachMark.StepChangeListener {
                // The config's cornerRadius is used as the next step index, and only a value below
                // 2 builds another step after the current popup is dismissed.
                override fun onStepChanged(nykaaCoachmarkModel: CoachMarkConfig) {
                    coachMark?.dismiss()

                    if (nykaaCoachmarkModel.cornerRadius < 2) {
                        showCoachMark(nykaaCoachmarkModel.cornerRadius, coachMarkModels)
                    }
                }

                override fun onStepDismissed() {
                    coachMark?.dismiss()
                }

                override fun onStepShown() {
                }
            },
        ).apply {
            setTintColor(ContextCompat.getColor(target.context, R.color.color_coachmark_bg))
            setPointerSize(10)
            setDelayMillis(0)
            setPointerDirection(Placement.BOTTOM)
        }.build()

        // Showing is posted to the window's root view and then checked against the lifecycle, so a
        // popup built while the fragment is stopping is not shown.
        activity?.window?.decorView?.rootView?.post {
            showCoachMarkIfStarted()
        }
    }

    private fun showCoachMarkIfStarted() {
        // Below STARTED the popup stays built but unshown.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            coachMark?.show()
        }
    }

    /**
     * Fills the best trade-scheme section and styles its button from getTsButtonState: an achieved
     * scheme gets the green icon, a green separator and no click handler, and any other state gets
     * a blue clickable button that adds the remaining quantity.
     */
    private fun bindBestTsOffer(childProduct: Product) {
        val offer = childProduct.bestPrice?.bestTsOffer

        // A missing base quantity hides the section, since getTsButtonState needs it with !! in
        // its first branches.
        if (activity?.isFinishing == true || offer?.tsBaseQuantity == null) {
            binding.groupBestTS.hide()
            return
        }

        binding.groupBestTS.show()

        binding.apply {
            tvBestTsMsg.text = offer.message
            // Null profit and margin amount are shown as 0.0.
            tvBestTsProfitMargin.text =
                requireContext().getString(R.string.plp_bp_profit_margin_pc)
                    .formatSafely(
                        offer.profit ?: 0.0,
                        offer.marginAmount ?: 0.0
                    )

            val tsStatus = getTsButtonState(
                requireContext(),
                offer,
                childProduct
            )
            tvAddTsCount.text = tsStatus.first
            if (tsStatus.second) {
                ivBestTradeScheme.setImageResource(R.drawable.ic_best_price_achieved)
                verticalSeparator.setBackgroundColor(getColorCompat(R.color.color_cart_green))
                tvAddTsCount.setBackgroundResource(0)
                tvAddTsCount.setTextColor(getColorCompat(R.color.color_plp_selected_shade_count))
                tvAddTsCount.setOnClickListener(null)
            } else {
                ivBestTradeScheme.setImageResource(R.drawable.ic_best_price_ts_available)
                verticalSeparator.setBackgroundColor(getColorCompat(R.color.color_plp_shade))
                tvAddTsCount.setBackgroundResource(R.drawable.rounded_corner_app_blue_8dp)
                tvAddTsCount.setTextColor(getColorCompat(R.color.white))
                tvAddTsCount.setOnClickListener { onTsButtonClicked(this, it, childProduct) }
            }
        }
    }

    /**
     * Reads the quantity from the button label itself, not from the offer, so it depends on the
     * label's wording.
     */
    private fun onTsButtonClicked(
        binding: BestPriceSheetBinding,
        v: View,
        childProduct: Product,
    ) {
        // Takes the second space-separated word; a label such as "Add 6" yields "6", and a label
        // with a single word throws IndexOutOfBoundsException.
        val text = binding.tvAddTsCount.text.toString().split(" ")[1]

        // A non-numeric word, as in an already-added label, skips the add and the tracking.
        if (TextUtils.isDigitsOnly(text)) {
            // The parsed number becomes the order quantity, and addToCart then sums it with any
            // quantity already in the cart.
            childProduct.tradeSchemeOrderQty = text.toIntOrNull()!!
            addToCart(childProduct, 0)

            // The product counts as featured when any tag title equals "Featured", ignoring case.
            val isFeatured = if (childProduct.pdtTagList != null) {
                val featuredTags = childProduct.pdtTagList.filter {
                    it.title.uppercase() == "Featured".uppercase()
                }
                featuredTags.isNotNull() && featuredTags.isNotEmpty()
            } else {
                false
            }
            MixPanelEventHelper3.trackAddToCart(
                requireContext(),
                childProduct,
                PageLocation.BEST_PRICE_BOTTOM_SHEET.page,
                filterQuery,
                SourceType.NA.value,
                selectedPosition,
                isFeatured
            )
        }
    }

    /**
     *  Returns the progress towards the best price as a percentage
     *  and the current effective price of the product.
     */

    private fun computeProgress(product: Product?): Pair<Double?, Double?> {

        // Three paths set the result: an in-cart product with an applied trade scheme, an in-cart
        // product with a discount, and the fallback based on finalPrice. In every path progress is
        // (price − current) / (price − best) × 100, or 100 when current − best ≤ 0.05.
        var progress: Double = 0.0
        val appliedShadeOnOrderMap = User.getAppliedTSOnProduct(activity)
        val cartMap = User.getCartItemWithQty(context)

        var newPrice: Double?
        val cartItemData = User.getCartItemDataMap(context)

        // Only products already in the cart can use the cart's net landing price or an applied
        // scheme.
        if (cartMap?.get(product?.id) != null) {
            // applied user
            val cartItem = cartItemData[product?.id]
            // Without a cart item the landing price falls back to finalPrice, or 0.0 when that is
            // null.
            var netLandingPrice = 0.0
            try {
                // Rounds the net landing price to at most two decimals, so 123.456 becomes 123.46.
                // On any exception, netLandingPrice is left out of the minimum.
                val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
                netLandingPrice = cartItem?.let {
                    it.getQty()
                    df.format(it.getNetLandingPrice()).toDouble()
                } ?: (product?.finalPrice ?: 0.0)
            } catch (_: Exception) {
                netLandingPrice = Double.MAX_VALUE
            }

            // With an applied scheme the scheme's price competes with the net landing price; for
            // example, a scheme price 160 and a landing price 170 give 160.
            if (appliedShadeOnOrderMap?.get(product?.sku) != null) {
                // applied ts no shades

                var appliedShadeOrder = 0.0
                // Only this product's applied entry, with its parent in the cart, sets
                // appliedShadeOrder.
                for (entry in appliedShadeOnOrderMap?.entries!!) {

                    val tsOffer = entry.value
                    if (entry.key == product?.sku && cartMap?.get(tsOffer?.parentId) != null) {
                        appliedShadeOrder = tsOffer?.price!!
                    }
                }

                // A scheme price of 0 or less falls back to finalPrice, or price when finalPrice
                // is null.
                newPrice = if (appliedShadeOrder > 0) {
                    min(appliedShadeOrder, netLandingPrice)
                } else {
                    min(product?.finalPrice ?: product!!.price, netLandingPrice)
                }
                val pPrice = product?.price
                val bPrice = product?.bestPrice?.price

                if (pPrice != null && bPrice != null) {
                    // The condition reduces to newPrice − bestPrice ≤ 0.05. For example, price
                    // 200, best 150 and newPrice 170 give 20, which is more than 0.05, so progress
                    // is 30 / 50 × 100 = 60; a newPrice of 150.03 gives 100.
                    progress = if ((pPrice.minus(bPrice)
                            .minus(pPrice.minus(newPrice)) <= 0.05)
                    )
                        maxProgress
                    else
                        (pPrice.minus(newPrice) / pPrice.minus(bPrice) * 100.0)
                }
                return progress to newPrice
            }

            // Reached only when there is no applied scheme for this SKU; a cart item with a
            // product discount uses the smaller of finalPrice and the landing price.
            if (cartItemData[product!!.id]?.getProductDiscount() != null) {
                // applied shade no ts

                newPrice = min(product.finalPrice, netLandingPrice)
                val price = product.price
                val bPrice = product.bestPrice?.price

                if (bPrice != null) {
                    progress = if (price.minus(bPrice) - (price.minus(newPrice)) <= 0.05)
                        maxProgress
                    else
                        (price.minus(newPrice) / price.minus(bPrice) * 100.0)
                }
                return progress to newPrice
            }
        }

        // non-applied user
        val price = product?.price
        val bPrice = product?.bestPrice?.price
        val finalPrice = product?.finalPrice


        // Any null among price, best price or final price gives 0 progress instead of a division.
        progress = if (price != null && bPrice != null && finalPrice != null) {
            if ((price.minus(bPrice) - (price.minus(finalPrice))) <= 0.05)
                maxProgress
            else
                ((price.minus(finalPrice)) / (price.minus(bPrice)) * 100.0)
        } else {
            0.0
        }
        newPrice = product?.finalPrice ?: 0.0

        return progress to newPrice


    }

    /**
     * Returns the button label and whether the scheme counts as achieved, checking in order: in
     * the cart without an applied scheme, in the cart with one, a shade product with stored shade
     * counts, and anything else, which gets the plain add label with false.
     */
    private fun getTsButtonState(
        context: Context,
        tsOffer: TSOffer,
        productDetail: Product,
    ): Pair<String, Boolean> {
        val cartMap = User.getCartItemWithQty(context)
        val appliedShadeOnOrderMap = User.getAppliedTSOnProduct(context)
        val shadeCountMap = User.getProductShadeCount(activity)

        return when {
            cartMap?.get(productDetail.id) != null && appliedShadeOnOrderMap?.get(productDetail.sku) == null -> {
                // For example, a base quantity of 12 with 5 in the cart leaves 7 to add; 12 or
                // more in the cart shows the plain add label, still not achieved.
                val remainingCount =
                    tsOffer.tsBaseQuantity!!.toFloat() - cartMap.get(productDetail.id)!!
                        .toFloat()

                if (remainingCount > 0)
                    String.format(
                        context.getString(R.string.ts_add_count),
                        remainingCount.toInt()
                    ) to false
                else
                    String.format(
                        context.getString(R.string.ts_add),
                        tsOffer.tsBaseQuantity!!.toInt()
                    ) to false
            }

            cartMap?.get(productDetail.id) != null && appliedShadeOnOrderMap?.get(productDetail.sku) != null -> {
                // Compares against the applied scheme's base quantity; for example, base 12 and
                // applied base 12 leave 0, which gives the added label with true.
                val remainingCount =
                    tsOffer.tsBaseQuantity!!.toFloat() - appliedShadeOnOrderMap.get(productDetail.sku)?.baseQty!!
                        .toFloat()

                if (remainingCount > 0) {
                    String.format(
                        context.getString(R.string.ts_add_count),
                        remainingCount.toInt()
                    ) to false
                } else {
                    String.format(
                        context.getString(R.string.ts_added),
                        tsOffer.tsBaseQuantity?.toInt()
                    ) to true
                }
            }

            ProductModelHelper.getInstance(activity)
                .getOptionType(productDetail) == VariantOption.ShadesOption && shadeCountMap?.get(
                productDetail.id
            ) != null -> {
                // Sums the cart quantity over every listed shade and marks the scheme applied if
                // any shade's SKU has an applied scheme entry.
                val cartItemDataMap = User.getCartItemDataMap(context)

                var shadeCount = 0
                var isTsApplied = false

                if (shadeCountMap.get(productDetail.id) != null) {
                    shadeCountMap[productDetail.id]?.forEach {
                        val cardItemData = cartItemDataMap?.get(it.productId)

                        shadeCount += cartItemDataMap?.get(it.productId)?.getQty() ?: 0

                        if (appliedShadeOnOrderMap?.get(cardItemData?.getSku()) != null) {
                            isTsApplied = true
                        }
                    }

                    // For example, shades with 4 and 3 in the cart and a base of 6 give 7 ≥ 6,
                    // which with an applied scheme is achieved; the same count without one gives
                    // remaining 1 and the added label with false.
                    if (shadeCount > 0 &&
                        shadeCount >= (tsOffer.tsBaseQuantity?.toInt() ?: 0) && isTsApplied
                    ) {
                        val baseQuantity = tsOffer.tsBaseQuantity!!.toInt()
                        if ((shadeCount - baseQuantity) >= 0) {
                            String.format(
                                context.getString(R.string.plp_bp_ts_added),
                                baseQuantity
                            ) to true
                        } else {
                            String.format(
                                context.getString(R.string.ts_add_count),
                                shadeCount
                            ) to false
                        }
                    } else {
                        val remainingCount =
                            shadeCount - (tsOffer.tsBaseQuantity?.toInt() ?: 0)

                        // A negative remainder shows how many are still needed; for example, 2
                        // shades against a base of 6 shows 4.
                        if (remainingCount >= 0) {
                            String.format(
                                context.getString(R.string.plp_bp_ts_added),
                                shadeCount
                            ) to false
                        } else {
                            String.format(
                                context.getString(R.string.ts_add_count),
                                abs(remainingCount)
                            ) to false
                        }
                    }
                } else {
                    String.format(
                        context.getString(R.string.ts_add),
                        tsOffer.tsBaseQuantity!!.toInt()
                    ) to false
                }
            }

            else -> {
                String.format(
                    context.getString(R.string.ts_add),
                    tsOffer.tsBaseQuantity?.toInt() ?: 0
                ) to false
            }
        }
    }

    /**
     * Swaps the indicator for a 44dp animated icon pinned to the end of the progress container and
     * nudges the progress bar's margins; a failed animation load falls back to a 20dp static icon.
     */
    private fun setupProgressLoader() {
        binding.ivProgressIndicator.show()

        // Fresh params replace the indicator's old ones, so only the end constraint set here
        // remains.
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        layoutParams.setMargins(0, 0, 0, 0)
        layoutParams.apply {
            height = resources.getDimensionPixelSize(R.dimen.dimen_44)
            width = resources.getDimensionPixelSize(R.dimen.dimen_44)

            endToEnd = binding.clBestPriceProgress.id

        }
        binding.ivProgressIndicator.requestLayout()
        binding.ivProgressIndicator.setPadding(0, 0, 0, 0)

        binding.ivProgressIndicator.layoutParams = layoutParams


        // The failure listener reuses the same params object and reassigns it, so the smaller size
        // takes effect.
        binding.ivProgressIndicator.setFailureListener { _ ->
            binding.ivProgressIndicator.setImageResource(R.drawable.ic_best_price_active)
            layoutParams.apply {
                height = resources.getDimensionPixelSize(R.dimen.dimen_20)
                width = resources.getDimensionPixelSize(R.dimen.dimen_20)
            }
            binding.ivProgressIndicator.layoutParams = layoutParams
        }

        binding.ivProgressIndicator.setLottieRemoteUri(lottieUrl)
        binding.ivProgressIndicator.restartAnimation()
        // restartAnimation may already start playback, so play is called only when it is not
        // already animating.
        if (!binding.ivProgressIndicator.isAnimating) binding.ivProgressIndicator.playAnimation()

        val progressLayoutParams = binding.progressBar.layoutParams as ConstraintLayout.LayoutParams
        progressLayoutParams.apply {
            leftMargin = resources.getDimensionPixelSize(R.dimen.dimen_10)
            topMargin = resources.getDimensionPixelSize(R.dimen.dimen_18)
            rightMargin = resources.getDimensionPixelSize(R.dimen.dimen_20)
            bottomMargin = 0
        }

        binding.progressBar.layoutParams = progressLayoutParams
    }

    /**
     * Shifts the pointer by a few percent depending on the band the progress falls in: 20 gives −3
     * (17), 35 gives −2, 41 to 60 give 0, 70 gives +2 and 90 gives +3.
     */
    private fun progressOffset(pr: Int): Int {
        return when {
            pr <= 25 -> -3
            pr <= 40 -> -2
            pr in 61..80 -> 2
            pr > 80 -> 3
            else -> 0
        }
    }

    /**
     * The price label shows 0.0 when no price is given, and a null progress leaves the bar and its
     * labels as they were.
     */
    private fun updateProgressUi(
        progress: Double?,
        updatedPrice: Double?,
    ) {

        binding.tvCurrentPrice.text =
            getString(R.string.plp_price_pc).format(updatedPrice ?: 0.0)


        binding.llCurrentPriceToolTipMoveAbleWindow.show()
        binding.llCurrentPricePointerMoveAbleWindow.show()

        progress?.let { pr ->
            animateProgress(pr.toInt())
            // At 100 or more the achieved state replaces the moving price bubble and pointer;
            // below that the icon is reset to 20dp and the prompt label is shown.
            if (pr >= maxProgress) {
                setupProgressLoader()
                binding.tvBpLabel.text = getString(R.string.plp_bp_achieved)
                binding.tvBpLabel.setTextColor(getColorCompat(R.color.color_cart_green))
                binding.tvBpLabel.hide()
                binding.ivBpAchieved.show()
                binding.tvBpLabel.show()
                binding.llCurrentPriceToolTipMoveAbleWindow.hide()
                binding.llCurrentPricePointerMoveAbleWindow.hide()
                binding.ivBestOffer.setImageResource(R.drawable.ic_best_price_achieved)
            } else {
                resetProgressIconSize()
                binding.ivProgressIndicator.setImageResource(R.drawable.ic_best_price_inactive)
                binding.ivBpAchieved.hide()
                binding.tvBpLabel.text = getString(R.string.label_get_best_offer)
                binding.tvBpLabel.setTextColor(getColorCompat(R.color.color_plp_price))
                binding.ivBestOffer.setImageResource(R.drawable.ic_best_price_ts_available)
            }
        }
    }

    private fun resetProgressIconSize() {
        // Edits the existing params in place without reassigning them, so the size applies on the
        // next layout pass.
        val params = binding.ivProgressIndicator.layoutParams
        params.apply {
            height = resources.getDimensionPixelSize(R.dimen.dimen_20)
            width = resources.getDimensionPixelSize(R.dimen.dimen_20)
        }
    }

    /**
     * Computes and draws progress on every call, but takes the load-tracking branch only on the
     * first call after a first-time open.
     */
    private fun trackBottomSheetLoad(
        childProduct: Product,
    ) {
        val (progress, price) = computeProgress(childProduct)
        updateProgressUi(progress, price)
        if (firstTimeLoad) {
            firstTimeLoad = false
            Logger.logDebug("BestPriceBottomSheet", "Sending BottomSheet load tracking")
        } else {
            Logger.logDebug("BestPriceBottomSheet", "BottomSheet load tracking not send")
        }
    }

    /**
     * The bar update is delayed 400 ms on the calling thread's looper; if that thread has no
     * looper nothing is posted and the bar does not move.
     */
    private fun animateProgress(progress: Int) {
        binding.groupBpProgress.show()
        binding.clBestPriceProgress.setBackgroundResource(R.drawable.rounded_border_green_4dp)
        val handler = Looper.myLooper()?.let { Handler(it) }
        handler?.postDelayed({
            updateProgressBar(progress)
        }, 400)

    }

    private fun updateProgressBar(progress: Int) {
        var pr = progress
        // Only values from progressCap up to just below maxProgress are clamped; for example, 95
        // becomes 92 while 100 stays 100.
        if (pr >= progressCap && pr < maxProgress)
            pr = progressCap

        binding.progressBar.progress = pr

        // The price bubble sticks to the start below 15% and to the end from 85%
        val positionX = when {
            pr <= 15 -> 0.0

            pr >= 85 -> (binding.llCurrentPriceToolTipMoveAbleWindow.width -
                    binding.llCurrentPriceToolTip.width).toDouble()

            else -> (binding.llCurrentPriceToolTipMoveAbleWindow.width -
                    binding.llCurrentPriceToolTip.width) * (pr.toDouble() / 100)
        }

        val params =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                setMargins(positionX.toInt(), 0, 0, 0)
            }

        binding.llCurrentPriceToolTip.layoutParams = params

        // The pointer uses its own window and the band offset, so at 50% on a 300px window with a
        // 20px pointer it sits at 140px.
        val adjustedProgress = (pr + progressOffset(pr))

        val pointX = binding.llCurrentPricePointerMoveAbleWindow.width - binding.ivCurrentPricePointer.width
        val finalPositionX = pointX * (adjustedProgress / 100.0)

        val params2 =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                setMargins(finalPositionX.toInt(), 0, 0, 0)
            }

        binding.ivCurrentPricePointer.layoutParams = params2
    }

    /**
     * The cart is stored in User before re-binding because computeProgress and getTsButtonState
     * read cart and scheme data from there.
     */
    internal fun onCartUpdated(cart: Cart) {
        User.setCartItem(cart, requireContext(), true)
        updateAddedQuantity(cart)
    }

    /**
     * Picks the selected product the same way onViewCreated does, takes the quantity of the last
     * cart line whose SKU matches it ignoring case (0 if none), then re-binds.
     */
    private fun updateAddedQuantity(cartDetails: Cart) {

        var selectedProduct: Product? = null

        // Determine the selected product for the option type
        if (ProductModelHelper.getInstance(context)
                .getOptionType(productDetail) == VariantOption.SizeOption
        ) {
            selectedProduct = findSelectedChild(productDetail?.childProductList)
        } else {
            selectedProduct = productDetail
        }

        var addedQty = 0

        cartDetails.getItemList().forEach { cartItem: CartItem ->
            // Check if the current cart item's SKU matches the selected product's SKU
            if (cartItem.getSku().equals(selectedProduct?.sku, ignoreCase = true)) {
                addedQty = cartItem.getQty() // Use the quantity of the matched item
            }
        }

        // Update UI
        binding.tvAddTsCount.text = getString(R.string.ts_added, addedQty.toString())
        updateBestOfferState(selectedProduct)
    }

    /**
     * Asks the cart view model for a refresh; the resulting state reaches onCartUpdated through
     * the cart collector.
     */
    private fun refreshCart(position: Int) {
        lifecycleScope.launch {
            cartViewModel?.eventChannel?.send(CartIntent.RefreshCartIntent(true, position))
        }
    }

    private fun onPlpResult(result: ActivityResult) {
        Logger.logDebug("BestPriceFragment", "plpResultLauncher ActivityResultCallback")

        // Refresh cart data when returning from the offer listing
        refreshCart(0)
    }

    // Launcher for the offer listing opened from a best offer
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onPlpResult(result)
        }

    companion object {

        /**
         * Packs everything except the dismiss callback into the arguments; the variant id later
         * selects the child and isFirstTimeLoad enables load tracking once.
         */
        fun newInstance(
            productDetail: Product,
            selectedCount: Int,
            variantId: String,
            isFirstTimeLoad: Boolean,
            dismissCallback: ConfigurableProductCallback,
            filterQuery: FilterQuery,
        ): BestPriceBottomSheet {

            return BestPriceBottomSheet().apply {
                setCancelable(true)
                arguments = bundleOf(
                    "productDetails" to productDetail,
                    "selectedCount" to selectedCount,
                    "variant" to variantId,
                    "isFirstTimeLoad" to isFirstTimeLoad,
                    "filterQuery" to filterQuery,
                )

                this.dismissCallback = dismissCallback
            }
        }
    }

    /**
     * Mutates product.tradeSchemeOrderQty: for a product already in the cart it becomes the cart
     * quantity plus the offer quantity, for example 4 + 6 = 10, sent as an update; otherwise the
     * offer quantity is sent as a new line with analytics properties.
     */
    private fun addToCart(product: Product, position: Int,) {
        val cartMap = User.getCartItemWithQty(context)
        val impersonation = NKUtils.isImpersonatedUser(context)
        if (cartMap != null && cartMap.containsKey(product.id)) {
            // Product already in cart: add the offer quantity to the existing one
            product.tradeSchemeOrderQty = cartMap[product.id]!! + product.tradeSchemeOrderQty
            cartViewModel?.viewModelScope?.launch {
                cartViewModel?.eventChannel?.send(
                    CartIntent.UpdateProductCartIntent(
                        product.id,
                        product.tradeSchemeOrderQty.toString(),
                        true,
                        position,
                        RecommendationWidgetType.Unknown,
                        -1,
                        impersonation
                    )
                )
            }
        } else {
            val properties = JSONObject()
            properties.put("nykaa_store", AppConfig.appType)
            // The session type is one of the three assisted kinds for an impersonated user,
            // checked as check-in, then virtual check-in, then a plain assisted session; any other
            // user is non-assisted.
            val sessionType = if (NKUtils.isImpersonatedUser(context)) {
                if (NKUtils.isImpersonatedCheckin(context)) {
                    "ASSISTED_CHECKIN"
                } else if (NKUtils.isVirtualCheckinImpersonated(context)) {
                    "ASSISTED_VIRTUAL_CHECKIN"
                } else {
                    "ASSISTED_SESSION"
                }
            } else {
                "NON_ASSISTED_SESSION"
            }
            MixPanelTrackingHelper.addSiteNavigationProperties(
                filterQuery,
                properties,
                PageLocation.BEST_PRICE_BOTTOM_SHEET.page,
                product,
                sessionType
            )
            cartViewModel?.viewModelScope?.launch {
                cartViewModel?.eventChannel?.send(
                    CartIntent.AddProductAndRefreshCartIntent(
                        product.id,
                        product.tradeSchemeOrderQty.toString(),
                        true,
                        position,
                        properties,
                        impersonation
                    )
                )
            }
        }
    }

    /**
     * Sends a CleverTap cart event only for impersonated users with the remote flag enabled; the
     * cart is converted into the event payload first and sent from the lifecycle scope.
     */
    internal fun trackTransactionalNotification(cart: Cart, eventName: String) {

        if (NKUtils.isImpersonatedUser(context) &&
            RemoteConfigHelper.isEnabled("ss_disha_transactional_notification")
        ) {
            val cartDict = cart.let {
                CleverTapEvents.cartUpdated(context, it)
            }
            lifecycleScope.launch {
                clevertapViewModel.trackEvent(eventName, cartDict)
            }
        }
    }

}
