package com.fsn.nykaa.plp.configurable

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nykaa.AppConfig
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.api.errorhandling.ApiError2
import com.fsn.nykaa.checkout_v2.models.controllers.CartController
import com.fsn.nykaa.clevertap.CleverTapEvent
import com.fsn.nykaa.clevertap.CleverTapEvents
import com.fsn.nykaa.databinding.ListSectionBinding2
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.listeners.ApiResponseListener
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.model.objects.SearchTracker
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaabase.product.ProductFragment
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.pdp.views.fragments.DividerItemDecoration2
import com.fsn.nykaa.pdp.views.fragments.NykaaPDPFragment
import com.fsn.nykaa.plp.callbacks.ProductListCallbacks
import com.fsn.nykaa.plp.model.PLPModel
import com.fsn.nykaa.plp.tradescheme.NykaaPLPFragmentTSContract
import com.fsn.nykaa.plp.view.ShadesAdapter
import com.fsn.nykaa.plp.view.contracts.PLPView
import com.fsn.nykaa.plp.viewpresenter.PLPPresenter
import com.fsn.nykaa.plp2.presentation.ui.PlpFragment
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.tracker.retina.RetinaEvent
import com.fsn.nykaa.utils.dpToPx
import com.fsn.nykaa.utils.saveImpersonationStatus
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * Bottom-sheet style fragment that lists the child shades of one configurable product and lets
 * each shade be added, updated or removed from the cart. It serves as its own PLP view, API
 * listener and list callbacks.
 */
open class SelectShadeFragment: ProductFragment(), PLPView, NykaaPLPFragmentTSContract, ApiResponseListener, ProductListCallbacks {
    private lateinit var binding: ListSectionBinding2
    private var progressDialog: ProgressDialog? = null
    private var selectedProduct: Product? = null
    private var productPosition = 0
    private var cartController: CartController? = null
    private var context: Context? = null
    private var pendingProduct: Product? = null
    private var shadeAdapter: ShadesAdapter? = null
    private val removeProductTag = "remove_product"
    private val updateCartTag = "update_cart"
    private val addToCartTag = "add_to_cart"
    private val childProducts : ArrayList<Product> = ArrayList()
    private var plpCallbacks: ProductListCallbacks? = null
    private var presenter: PLPPresenter? = null
    private var requestTag = ""
    companion object {
        fun newInstance(productDetail: Product?, position: Int): SelectShadeFragment {
            val fragment = SelectShadeFragment()
            fragment.arguments = bundleOf(
                "productDetails" to productDetail,
                "productPosition" to position
            )
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_select_shade_v2, container, false)
        // Arguments are read only when "productDetails" is present. Otherwise selectedProduct
        // stays null and onViewCreated sends no request.
        arguments?.takeIf { it.containsKey("productDetails") }?.apply {
            selectedProduct = getParcelable("productDetails")
            productPosition = getInt("productPosition")
        }
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.takeIf { !it.isFinishing }?.apply {
            plpCallbacks = this@SelectShadeFragment
            presenter = PLPPresenter(activity, this@SelectShadeFragment,this@SelectShadeFragment)
            cartController = CartController(context,this@SelectShadeFragment)
            if (this@SelectShadeFragment::binding.isInitialized) {
                binding.list.isNestedScrollingEnabled = false
            }
            selectedProduct?.apply {
                // Runs only when a product was passed in. Its response is expected back through
                // handleConfigurableProductResponse, which builds the shade list.
                presenter?.addToCart(this, "pullProductOptionsRequest")
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // EventBus throws if the same subscriber registers twice, so registration is guarded. It
        // is paired with the unregister in onPause, so cart posts made while paused are not
        // received here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }
    override fun setLoading(isVisible: Boolean) {

    }

    override fun showProductList(
        plpModel: PLPModel,
        searchTracker: SearchTracker,
        filterQuery: FilterQuery
    ) {

    }

    override fun onError(
        code: String?,
        msg: String?,
        response: JSONObject?,
        reqTag: String?,
        title: String?,
        apiErrorHandler: ApiError2?
    ) {
        progressDialog!!.dismiss()
        // Only the three cart tags show an error dialog. Failures under other tags just close the
        // dialog.
        if (reqTag == addToCartTag || reqTag == updateCartTag || reqTag == removeProductTag) {
            NKUtils.showErrorDialog(context, code, msg, title, null)
        }
    }

    override fun showApiError(error: NykaaNetworkRequest.ApiError2, reqTag: String) {

    }

    override fun onSuccess(response: Any?, reqTag: String) {
        progressDialog!!.dismiss()
        response?.run {
            // A JSONObject is parsed into a Cart. Any other non-null type is cast to Cart and
            // throws if it is not one.
            val cart = if (this is JSONObject) Cart(this) else (this as Cart)
            // The tag is set before posting so onCartQuantityUpdated, which this fragment also
            // receives, can tell a removal from an add or update.
            cart.reqTag = reqTag
            EventBus.getDefault().post(cart)
            AnalyticsTracker.trackCartAction(
                getContext(),
                cart,
                "cart_current_api"
            )
            // The cart-changed event is sent only for impersonation users while the remote flag is
            // on.
            if(NKUtils.isImpersonatedUser(getContext()) && RemoteConfigHelper.isEnabled("ss_disha_transactional_notification")) {
                val cartMap = CleverTapEvents.cartUpdated(getContext(), cart)
                lifecycleScope.launch {
                    viewModel.trackEvent(CleverTapEvent.CART_CHANGED.eventString, cartMap)
                }
            }
            User.getInstance(requireContext()).updateCart(context, cart.itemQuantity)
            handleCartResponse(cart, reqTag)
        } ?: showShortToast(context, getString(R.string.cart_request_failed))
    }

    @Subscribe
    fun onCartQuantityUpdated(cartModel: Cart) {
        User.setCartItem(
            cartModel,
            context,
            !TextUtils.isEmpty(cartModel.reqTag) && cartModel.reqTag == removeProductTag
        )
        // pendingProduct is the shade from the last click. Its row is redrawn with the tag of the
        // action that just finished.
        pendingProduct?.apply { refreshShadeItem(this, cartModel.reqTag) }

        saveImpersonationStatus(requireContext(),true,cartModel)

    }
    private fun refreshShadeItem(product: Product, reqTag: String) {
        // The index is looked up in childProducts, the same list the adapter was built with, so it
        // matches the adapter row.
        val position: Int = childProducts.indexOf(product)
        shadeAdapter!!.apply {
            notifyItemChanged(position)
            applyCartAction(product, position, reqTag)
        }
    }
    private fun handleCartResponse(cart: Cart?, reqTag: String) {
        // A null or empty cart hides the offer message, because both arguments are null.
        if (cart == null || cart.itemList == null || cart.itemList.size < 1) {
            showTradeSchemeMessage(null, null)
            return
        }
        var qty = 0
        var currentMessage: String? = null
        var nextMessage: String? = null
        for (item in cart.itemList) {
            // The SKU match ignores case and the first matching item wins. If nothing matches, qty
            // stays 0 in the toast.
            if (item.sku.equals(pendingProduct!!.sku, true)) {
                qty = item.qty
                // Offer text is taken only when the cart item carries at least one trade-scheme
                // message.
                if (item.currentMsgTrade != null || item.nextMsgTrade != null) {
                    currentMessage = item.tradeSchemeDTO?.currentMsg
                    nextMessage = item.tradeSchemeDTO?.nextMsg
                }
                break
            }
        }

        if (reqTag.equals(addToCartTag, true)) {
            val message = String.format(getString(R.string.added_to_cart), qty)
            showShortToast(context, message)
        } else {
            showShortToast(context, getString(R.string.cart_update))
        }
        // When the cart item has no offer text, the fallback is the offers stored on User.
        if (TextUtils.isEmpty(currentMessage) && TextUtils.isEmpty(nextMessage)) {
            updateTradeSchemeMessage()
        } else showTradeSchemeMessage(
            currentMessage,
            nextMessage
        )
    }

    private fun updateTradeSchemeMessage(){
        val tradeSchemeOffers= User.getAppliedTSOnProduct(activity)
        val productShadeGroup= User.getProductShadeCount(activity)
        var message:String?=null
        var nextMessage:String?=null
        // This branch needs a stored shade group for the selected product and at least one applied
        // offer. Only offers on the selected product's shades match; every matching offer
        // overwrites the previous one, so the last match is shown.
        if(productShadeGroup!=null &&  productShadeGroup[selectedProduct?.id]!=null && tradeSchemeOffers.size>0){
            for (offer in tradeSchemeOffers!!.entries) {
                val tradeSchemeOffer = offer.value
                if (tradeSchemeOffer.parentId == selectedProduct?.id) {
                    message=tradeSchemeOffer.currentMsg
                    nextMessage=tradeSchemeOffer.nextMsg
                }
            }
            showTradeSchemeMessage(message, nextMessage)
        }else {
            // Without an applied offer only a next-offer message can be found, so the current
            // message stays null.
            val nextAvlTSMsgMap : Map<*, *> = User.getNextAvlTSMsgMap(activity)
            for (offer in nextAvlTSMsgMap.entries) {
                val tsMsgStorage : TsMsgStorage? = offer.value as TsMsgStorage
                if (tsMsgStorage?.getParentProductId() == selectedProduct?.id) {
                    nextMessage=tsMsgStorage?.nextMsg
                }
            }
            showTradeSchemeMessage(message, nextMessage)
        }
    }

    private fun showTradeSchemeMessage(currentMsg: String?, nextMsg: String?) {
        var currentMsg = currentMsg
        // Both present means they are combined through configurable_offer_next_msg. Only next
        // present shows next alone, and only current present keeps current. Neither present gives
        // "", which hides the title below.
        if (!TextUtils.isEmpty(currentMsg) && !TextUtils.isEmpty(nextMsg)) currentMsg = String.format(
            getString(R.string.configurable_offer_next_msg),
            currentMsg,
            nextMsg
        ) else if (TextUtils.isEmpty(currentMsg) && TextUtils.isEmpty(nextMsg)) currentMsg =
            "" else if (TextUtils.isEmpty(currentMsg)) currentMsg = nextMsg
        binding.titleText.text = currentMsg
        if (TextUtils.isEmpty(currentMsg)) {
            binding.titleText.visibility= View.GONE
            binding.divider.visibility= View.GONE
            binding.list.setPadding(0,0,0,0)
        } else {
            binding.titleText.visibility= View.VISIBLE
            binding.divider.visibility= View.VISIBLE
            // 45dp of bottom padding is used while the title is visible, and none while it is
            // hidden.
            val padding: Int? = context?.dpToPx(45)
            binding.list.setPadding(0,0,0,padding!!)
        }
    }
    private fun showChildShades(product: Product?, position: Int){
        productPosition=position
        product?.apply {
            // With no child products nothing is added and no adapter is set.
            if(childProductList != null && childProductList.size > 0){

                // The list is appended to, not replaced. The adapter holds this same list.
                childProducts.addAll(product.childProductList)

                binding.list.layoutManager= LinearLayoutManager(requireContext())
                binding.list.addItemDecoration(
                    DividerItemDecoration2(
                        requireActivity(),
                        R.drawable.rv_item_decorator
                    )
                )


                // plpCallbacks is this fragment, so shade clicks in the adapter come back to
                // onProductClicked, onAddToBag and onProductRemoved.
                shadeAdapter = ShadesAdapter(requireActivity().baseContext, product, childProducts, plpCallbacks!!,true)
                binding.list.adapter=shadeAdapter

                updateTradeSchemeMessage()
            }
        }
    }

    override fun onCartItemChanged(cartItem: CartItem) {
        TODO("Not yet implemented")
    }

    override fun onProductClicked(product: Product) {
        // The clicked shade is remembered so the cart response can find it by SKU and refresh its
        // row.
        pendingProduct=product
        progressDialog = NKUtils.createProgressDialogWithMessage(
            context,
            resources.getString(R.string.adding_to_back)
        )
        progressDialog?.show()


        // The filter query is passed to tracking only when the parent is a PLP or PDP fragment,
        // and is null otherwise.
        val filterQuery : FilterQuery? = when(parentFragment) {
            is PlpFragment -> (parentFragment as PlpFragment).getFilterQuery()
            is NykaaPDPFragment -> (parentFragment as NykaaPDPFragment).filterQuery
            else -> null
        }



        var nykaaStore = JSONObject()
        nykaaStore.put("nykaa_store", AppConfig.appType)

        if(NKUtils.isImpersonatedUser(getContext())){
            // Assisted check-in is tested before virtual check-in, so a user matching both is
            // tracked as ASSISTED_CHECKIN.
            if(NKUtils.isImpersonatedCheckin(getContext())){ // Assisted Checkin
                MixPanelTrackingHelper.addSiteNavigationProperties(filterQuery, nykaaStore, PageLocation.PLP.getPage(), product,"ASSISTED_CHECKIN")
            } else if(NKUtils.isVirtualCheckinImpersonated(getContext())) { // Virtual Checkedin
                MixPanelTrackingHelper.addSiteNavigationProperties(filterQuery, nykaaStore, PageLocation.PLP.getPage(), product,"ASSISTED_VIRTUAL_CHECKIN")
            } else {
                MixPanelTrackingHelper.addSiteNavigationProperties(filterQuery, nykaaStore, PageLocation.PLP.getPage(), product,"ASSISTED_SESSION")
            }
        } else {
            MixPanelTrackingHelper.addSiteNavigationProperties(filterQuery, nykaaStore, PageLocation.PLP.getPage(), product,"NON_ASSISTED_SESSION")
        }

        // The quantity added is the product's tradeSchemeOrderQty, not 1.
        cartController?.addItem(product.id, product.tradeSchemeOrderQty, addToCartTag, true, nykaaStore, NKUtils.isImpersonatedUser(getContext()))


    }
    override fun onProductUpdated(product: Product, position: Int, isAllShade: Boolean) {
    }
    override fun onProductSwapped(position: Int, product: Product, childProduct: Product) {
    }
    override fun showDealsPage(response: JSONObject) {
    }
    override fun showGuidedItems(guidedSearchList: ArrayList<*>, selectedCount: Int) {
    }
    override fun onProductRemoved(product: Product) {
        val isImpersonatedUser=NKUtils.isImpersonatedUser(getContext())
        pendingProduct = product

        progressDialog = NKUtils.createProgressDialogWithMessage(
            context,
            getString(R.string.removing_item_loading)
        )
        progressDialog?.show()
        cartController!!.removeItem(product.id, removeProductTag, true, isImpersonatedUser)
    }

    override fun onAddToBag(product: Product) {
        pendingProduct = product
        progressDialog = NKUtils.createProgressDialogWithMessage(
            context, getString(R.string.updating_cart)
        )
        progressDialog?.show()
        cartController!!.updateItem(product.id, product.tradeSchemeOrderQty.toString(), updateCartTag, true, NKUtils.isImpersonatedUser(getContext()))
    }

    override fun onWishlistChanged() {

    }

    override fun onCartUpdated() {

    }

    override fun handleTradeSchemeOffersResponse(apiResponse: Any, filterQuery: FilterQuery?, tag: String) {

    }

    override fun handleConfigurableProductResponse(apiResponse: Any?, position: Int, tag: String){
        if (apiResponse != null) {
            // The response may be raw JSON or an already parsed Product. Any other type is
            // ignored.
            val currentResponse = if (apiResponse is JSONObject) Product().parseProduct(apiResponse) else if (apiResponse is Product) apiResponse else null
            currentResponse?.let {
                requestTag = tag
                showChildShades(it, position)
                trackShadeSelection(context, it)
            }
        } else showShortToast(context, getString(R.string.fetch_shade_failed))
    }
    override fun onRefreshRequested() {

    }

    override fun onFiltersRestored() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This field keeps the attached Context. The class uses it alongside getContext().
        this.context = context
    }
    private fun trackShadeSelection(context: Context?, productDetail: Product) {
        productDetail.childProductList?.let {
            // Shade selection is tracked only when the product has child shades and a context is
            // available.
            if (it.isNotEmpty()) {
                if (context != null) {
                    AnalyticsTracker.trackProductListView(RetinaEvent.ProductSelectShades.eventName, productDetail.selectedChildPosition,productDetail)
                }
            }
        }
    }

}
