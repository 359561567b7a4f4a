/*
 * Shows a list of recommended products, either as a shimmer placeholder or through a
 * RecommendationWidgetAdapter. setProducts stores the caller's collaborators. Outside shimmer mode
 * it also builds the adapter and starts collecting CartViewModel state. The view is handed to the
 * adapter as its listener, so product clicks open the product page and cart actions are reported
 * to MixPanelEventHelper3. Cart state emissions tagged with this widget's source update the stored
 * User cart and redraw the affected row. The collection job follows the window: it is cancelled on
 * detach and restarted on reattach only once an adapter exists.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.cart2.main.presentation.CartAction
import com.fsn.nykaa.cart2.main.presentation.CartActionListener
import com.fsn.nykaa.cart2.main.presentation.CartRefreshListener
import com.fsn.nykaa.cart2.main.presentation.CartState
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta.OffersDeltaCallback
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.databinding.ProductRecommendationBinding
import com.fsn.nykaa.mixpanel.constants.SourceType
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper3
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationClickListener
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetAdapter
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import com.fsn.nykaa.utils.showToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/**
 * Acts as both the click listener and the cart-action listener that setProducts passes to the
 * adapter.
 */
class ProductRecommendationWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CartActionListener,
    ProductRecommendationClickListener {

    /**
     * attachToParent is true, so the inflated layout becomes this view's own children.
     */
    private val binding: ProductRecommendationBinding =
        ProductRecommendationBinding.inflate(LayoutInflater.from(context), this, true)

    private var productAdapter: RecommendationWidgetAdapter? = null
    private var productList: ArrayList<Product> = arrayListOf()

    private var cartViewModel: CartViewModel? = null
    private var filterQuery: FilterQuery? = null
    private var clevertapViewModel: PushClevertapEventViewModel? = null
    /**
     * Every CartState emission is compared with this value, so other widgets sharing the
     * CartViewModel are ignored; it stays Unknown until setProducts runs.
     */
    private var widgetSource: RecommendationWidgetType = RecommendationWidgetType.Unknown
    private var cartUpdateCallback: CartRefreshListener? = null
    private var refreshOfferCallback: OffersDeltaCallback? = null
    /**
     * Null means nothing is collecting; onAttachedToWindow relies on that to decide whether to
     * restart.
     */
    private var cartStateJob: Job? = null

    fun observeCartState(cartViewModel: CartViewModel?) {
        // Collection runs in viewModelScope; it replaces any earlier collection and is cancelled
        // when this view is detached.
        // A null view model means no cart updates are observed.
        cartStateJob?.cancel()
        // With a null cartViewModel the ?. chain gives null, so cartStateJob stays null and a
        // later attach tries again with whatever model was stored.
        cartStateJob = cartViewModel?.viewModelScope?.launch {
            cartViewModel.state.collect(CartStateCollector(this@ProductRecommendationWidgetView))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // productAdapter is only built on the non-shimmer path, so a widget that has only shown
        // shimmer starts no collection on attach.
        if (cartStateJob == null && productAdapter != null) observeCartState(cartViewModel)
    }

    override fun onDetachedFromWindow() {
        cartStateJob?.cancel()
        // Clearing the job lets onAttachedToWindow see that collection must be restarted.
        cartStateJob = null
        super.onDetachedFromWindow()
    }

    companion object {
        private val TAG: String = ProductRecommendationWidgetView::class.java.simpleName
    }


    /**
     * All references are stored before the shimmer check, so the click and cart handlers see them
     * even while shimmering. Each non-shimmer call builds a new adapter.
     */
    fun setProducts(
        productList: ArrayList<Product>,
        widgetSource: RecommendationWidgetType,
        filterQuery: FilterQuery?,
        cartViewModel: CartViewModel?,
        clevertapViewModel: PushClevertapEventViewModel?,
        showShimmer: Boolean,
        cartUpdateCallback: CartRefreshListener?,
        refreshOfferBsCallBack: OffersDeltaCallback?
    ) {
        this.cartViewModel = cartViewModel
        this.productList = productList
        this.filterQuery = filterQuery
        this.clevertapViewModel = clevertapViewModel
        this.widgetSource = widgetSource
        this.cartUpdateCallback = cartUpdateCallback
        this.refreshOfferCallback = refreshOfferBsCallBack
        // Shimmer mode swaps the item's containers and starts the animation, then returns without
        // an adapter or cart observation; rootLayout is not shown here.
        if (showShimmer) {
            hide(binding.recommendationItem.rightContainer)
            show(binding.recommendationItem.leftContainer)
            show(binding.shimmerLayout)
            binding.shimmerLayout.startShimmer()
            return
        } else {
            hide(binding.shimmerLayout)
            binding.shimmerLayout.stopShimmer()
            // This view is passed for two listener parameters, together with the caller's
            // cartViewModel, filter query and clevertap model.
            productAdapter = RecommendationWidgetAdapter(
                widgetSource,
                cartViewModel,
                this,
                this,
                null,
                this.filterQuery,
                clevertapViewModel
            )
            binding.itemList.adapter = productAdapter
            // The adapter is given the same ArrayList instance that is stored in productList.
            productAdapter?.submitList(productList)

            show(binding.rootLayout)
            // Observation starts only after the adapter is attached, so row updates from the
            // collector have a target.
            observeCartState(cartViewModel)
        }
    }

    override fun onProductClicked(position: Int, product: Product) {
        Logger.logDebug("PLPViewModel", "openPdpPage called")

        // Both callbacks are notified before the product page is opened.
        if (isNotNull(cartUpdateCallback)) cartUpdateCallback?.onCartRefresh()
        if (isNotNull(refreshOfferCallback)) refreshOfferCallback?.onComplete()

        val bundle = Bundle().apply {
            putString("product_id", product.id)
            putString("parent_product_id", product.parentId)
            // FILTER_QUERY is added only when a filter query was set.
            filterQuery?.let {
                putParcelable("FILTER_QUERY", it)
            }
            putInt("selected_option_position", product.selectedPosition)
        }
        val intent = NKUtils.getPdpIntent(context).apply {
            putExtras(bundle)
        }
        context.startActivity(intent)
    }

    override fun onCartItemAction(product: Product, position: Int, requestType: CartAction) {

        // Only sends analytics events and changes no cart or view state; cart results come back
        // later through CartStateCollector.
        var type: String? = null
        when (requestType) {
            CartAction.CART_ADD -> {
                // When filterQuery, its source or serverValue is null, the run branch reports the
                // fixed label "UniqueLineCutsWidget" instead.
                type = filterQuery?.source?.serverValue
                type?.let {
                    MixPanelEventHelper3.trackAddToCart(
                        context, product, it, filterQuery, SourceType.NA.value, position,
                        isNotNull(product.pdtTagList) && product.pdtTagList?.filter {
                            it.title.uppercase() == "Featured".uppercase()
                        }?.isNotEmpty() ?: false
                    )
                } ?: run {
                    MixPanelEventHelper3.trackAddToCart(
                        context,
                        product,
                        "UniqueLineCutsWidget",
                        filterQuery,
                        SourceType.NA.value,
                        position,
                        isNotNull(product.pdtTagList) && product.pdtTagList?.filter {
                            it.title.uppercase() == "Featured".uppercase()
                        }?.isNotEmpty() ?: false
                    )
                }

            }

            CartAction.CART_UPDATE -> {
                MixPanelEventHelper3.trackCartQuantityUpdated(
                    context, product, filterQuery,
                    filterQuery?.source?.name
                )

                // Requires product.id to be a key in User.getCartItemWithQty; a missing entry
                // throws NullPointerException.
                val cartItemQuantity =
                    User.getCartItemWithQty(context)[product.id]!!
                val tradeSchemeOrderQty = product.tradeSchemeOrderQty

                // The stored quantity is compared with tradeSchemeOrderQty. For example, 2 against
                // 3 sends an add event with an empty source, 4 against 3 sends a removal, and 3
                // against 3 sends only the quantity-updated event.
                if (cartItemQuantity < tradeSchemeOrderQty) {
                    MixPanelEventHelper3.trackAddToCart(
                        context, product, "", filterQuery, SourceType.NA.value, position,
                        isNotNull(product.pdtTagList) && product.pdtTagList?.filter {
                            it.title.uppercase() == "Featured".uppercase()
                        }?.isNotEmpty() ?: false
                    )
                } else if (cartItemQuantity > tradeSchemeOrderQty) {
                    MixPanelEventHelper3.trackRemoveFromCart(
                        context, product,
                        filterQuery?.source?.name, filterQuery
                    )
                }
            }

            CartAction.CART_REMOVE -> {
                // A removal sends only the removal event, using the filter source name.
                MixPanelEventHelper3.trackRemoveFromCart(
                    context, product,
                    filterQuery?.source?.name, filterQuery
                )
            }

            else -> {}
        }
    }


    /**
     * A nested class, not an inner one, so it holds the view explicitly and can still read its
     * private widgetSource and helpers. Every branch except the informational ones first checks
     * that the state's widgetSource matches this view's.
     */
    private class CartStateCollector(private val view: ProductRecommendationWidgetView) :
        FlowCollector<CartState> {
        override suspend fun emit(value: CartState) {
            when (value) {
                is CartState.Initial -> Logger.logDebug(TAG, "CartState Idle...")

                is CartState.Loading -> {}

                is CartState.ProductAddedCartState -> {
                    if (value.widgetSource == view.widgetSource) {
                        // value.position is used directly as the adapter position to redraw.
                        view.notifyCartItemChanged(
                            value.position, value.cart,
                            isAdd = true, removed = false,
                        )
                    }
                }

                is CartState.ProductUpdatedCartState -> {
                    if (value.widgetSource == view.widgetSource) {
                        view.notifyCartItemChanged(
                            value.position, value.cart,
                            isAdd = false, removed = false,
                        )
                    }
                }

                is CartState.ProductDeletedCartState -> {
                    if (value.widgetSource == view.widgetSource) {
                        view.notifyCartItemChanged(
                            value.position, value.cart,
                            isAdd = false, removed = true,
                        )
                    }
                }

                is CartState.Error -> {
                    if (value.widgetSource == view.widgetSource) {
                        // Errors raised for other widgets' sources show no toast here.
                        showToast(view.context, value.error.refreshMessage())
                    }
                }

                // A cart refresh changes no recommendation row.
                is CartState.RefreshCartState -> Unit
            }
        }
    }

    private fun notifyCartItemChanged(
        position: Int, cart: Cart, isAdd: Boolean, removed: Boolean
    ) {
        // The stored cart is written before the row is redrawn.
        updateCartItem(cart, isAdd, removed)
        productAdapter?.notifyItemChanged(position)
    }

    private fun updateCartOnRemove(cart: Cart, removed: Boolean) {
        // Sets the overall cart quantity from cart.itemQuantity, then writes the item entry with
        // the removed flag.
        User.getInstance(context)
            .updateCart(context, cart.itemQuantity)
        User.setCartItem(
            cart,
            context, removed
        )
    }

    /**
     * Same as updateCartOnRemove with removed set to false.
     */
    private fun updateCartOnAdd(cart: Cart) {
        User.getInstance(context)
            .updateCart(context, cart.itemQuantity)
        User.setCartItem(
            cart,
            context, false
        )
    }

    private fun updateCartItem(
        cart: Cart, add: Boolean, removed: Boolean
    ) {
        // add takes precedence, so removed is ignored when add is true; update states reach
        // updateCartOnRemove with removed false.
        if (add) updateCartOnAdd(cart)
        else updateCartOnRemove(cart, removed)
    }


}
