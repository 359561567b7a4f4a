/*
 * Shows a horizontal list of item-to-item recommended products for one product and keeps the
 * user's stored cart in step with cart changes made from that list. `bind` stores the view model,
 * product and callbacks, fills the recycler and starts collecting the cart view model's state. The
 * adapter reports clicks and cart actions back to this view, which opens the product page or
 * records analytics events. State changes come back through `CartStateEmitter`, which updates
 * `User` and then tells `itemItemCallBack` which positions changed.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.cart2.main.presentation.CartAction
import com.fsn.nykaa.cart2.main.presentation.CartActionListener
import com.fsn.nykaa.cart2.main.presentation.CartIntent
import com.fsn.nykaa.cart2.main.presentation.CartState
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.databinding.ItemWidgetBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.constants.SourceType
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper3
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp2.presentation.ui.PlpFragment
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationClickListener
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetAdapter
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.Locale

class ItemItemWidgetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CartActionListener,
    ProductRecommendationClickListener {

    private val binding = ItemWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    private var cartViewModel: CartViewModel? = null
    private var cartStateJob: Job? = null
    private lateinit var product: Product
    private var filterQuery: FilterQuery? = null;
    private var productAdapter: RecommendationWidgetAdapter? = null

    private lateinit var plpFragment: PlpFragment
    private var positionInPlp: Int = 0
    private var itemItemCallBack: com.fsn.nykaa.plp2.presentation.CartActionListener? = null
    private lateinit var clevertapViewModel: PushClevertapEventViewModel

    companion object

    /**
     * After each handled item-item cart state, sends `CartIntent.EmptyCartIntent` into the view
     * model's event channel from the view model's scope; does nothing if no view model is bound.
     */
    private fun observeCart() {
        cartViewModel?.viewModelScope?.launch {
            cartViewModel?.eventChannel?.send(CartIntent.EmptyCartIntent)
        }
    }

    /**
     * `onCartUpdated` fires only for adds, the stored cart is synced for every kind of change, and
     * `onQuantityChanged` always follows with `false`; `positionOfItemItem` is passed first and
     * the position inside the recycler second.
     */
    private fun handleCartUpdate(
        position: Int, cart: Cart, isAdded: Boolean, isRemoved: Boolean, positionOfItemItem: Int
    ) {
        if (isAdded) itemItemCallBack?.onCartUpdated(positionOfItemItem, position, cart)
        syncUserCart(cart, isAdded = isAdded, isRemoved = isRemoved)
        itemItemCallBack?.onQuantityChanged(positionOfItemItem, position, false)
    }

    private fun syncCartItem(cart: Cart, isRemoved: Boolean) {
        User.getInstance(context).updateCart(context, cart.itemQuantity)
        User.setCartItem(cart, context, isRemoved)
    }

    private fun addToUserCart(cart: Cart) {
        User.getInstance(context).updateCart(context, cart.itemQuantity)
        User.setCartItem(cart, context, false)
    }

    /**
     * Adds always store the item with `isRemoved` false; otherwise the flag is passed on, so an
     * update stores false and a delete stores true.
     */
    private fun syncUserCart(cart: Cart, isAdded: Boolean, isRemoved: Boolean) {
        if (isAdded) addToUserCart(cart)
        else syncCartItem(cart, isRemoved)
    }


    /**
     * Each call cancels the previous collector and starts another that lives until the view model
     * is cleared or the next call, so only one collector runs at a time.
     */
    fun collectCartState(cartViewModel: CartViewModel?) {
        cartStateJob?.cancel()
        // If the view model is null the launch is skipped, `cartStateJob` becomes null and no
        // state is collected.
        cartStateJob = cartViewModel?.viewModelScope?.launch {
            cartViewModel.state.collect(CartStateEmitter(this@ItemItemWidgetView))
        }
    }


    /**
     * Must run before any click or cart callback, since `product`, `plpFragment` and
     * `clevertapViewModel` are lateinit and only set here.
     */
    fun bind(
        cartViewModel: CartViewModel,
        product: Product,
        filterQuery: FilterQuery,
        plpFragment: PlpFragment,
        positionInPlp: Int,
        itemItemCallBack: com.fsn.nykaa.plp2.presentation.CartActionListener,
        scrollPositionOfItemItem: Int,
        clevertapViewModel: PushClevertapEventViewModel
    ) {
        this.cartViewModel = cartViewModel
        this.product = product
        filterQuery.also { this.filterQuery = it }
        this.plpFragment = plpFragment
        this.positionInPlp = positionInPlp
        this.itemItemCallBack = itemItemCallBack
        this.clevertapViewModel = clevertapViewModel
        // The stored query is wrapped with the `ItemItemReco` source, and this wrapped value is
        // what the adapter, the product-page bundle and the analytics calls receive.
        this.filterQuery = FilterQuery(filterQuery, FilterQuery.FilterSource.ItemItemReco)
        // The root stays hidden while the title and a new adapter are set up, and it is shown
        // again once the list is submitted.
        binding.rootLayout.hide()
        // Takes the title from remote config and falls back to the bundled string resource.
        binding.titleText.text = RemoteConfigHelper.getStringConfigOrDefault(
            "ss_item_item_reco",
            "ss_item_item_reco_title",
            context.getString(R.string.item_item_reco_title)
        )
        // This view is passed as both listeners, so taps and cart buttons in the list come back to
        // `onProductClicked` and `onCartItemAction`.
        val itemAdapters = RecommendationWidgetAdapter(RecommendationWidgetType.ItemItem, cartViewModel, this, this, null, this.filterQuery, clevertapViewModel)
        binding.itemsRecycler.adapter = itemAdapters
        productAdapter = itemAdapters
        productAdapter?.submitList(product.itemItemProducts)
        binding.rootLayout.show()
        // -1 means there is no saved scroll position; otherwise the list scrolls to that item and
        // leaves a 30dp gap, for example 60 px at a density of 2.0.
        if (scrollPositionOfItemItem != -1) {
            val offset = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 30f, context.resources.displayMetrics
            ).toInt()
            (binding.itemsRecycler.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                scrollPositionOfItemItem, offset
            )
        }
        // Restarting collection on each bind cancels the collector from any earlier bind of a
        // recycled view.
        collectCartState(cartViewModel)
    }


    /**
     * Opens the product page with the product's ids, the tagged filter query and its positions,
     * then reports `onQuantityChanged` with `true`; unlike the cart-state path,
     * `product.positionInPlp` is used as the first argument.
     */
    override fun onProductClicked(position: Int, product: Product) {
        Logger.logDebug("PLPViewModel", "openPdpPage called");
        val bundle = Bundle().apply {
            putString("product_id", product.id)
            putString("parent_product_id", product.parentId)
            filterQuery?.let { putParcelable("FILTER_QUERY", it) }
            putInt("selected_option_position", product.selectedPosition)
            putInt("position-in-list", product.positionInPlp)
        }
        val intent = NKUtils.getPdpIntent(context).apply {
            putExtras(bundle)
        }
        context.startActivity(intent)
        itemItemCallBack?.onQuantityChanged(product.positionInPlp, position, true)
    }

    override fun onCartItemAction(
        product: Product, position: Int, requestType: CartAction
    ) {

        // Each action sends its own analytics event with the source label "item reco"; any other
        // action records nothing.
        when (requestType) {
            CartAction.CART_ADD-> {
                MixPanelEventHelper3.trackAddToCart(
                    context,
                    product,
                    "item reco",
                    filterQuery,
                    SourceType.NA.value,
                    position,
                    hasPdtTags(product)
                )
            }
            CartAction.CART_REMOVE->{
                MixPanelEventHelper3.trackRemoveFromCart(
                    context,
                    product,
                    "item reco",
                    filterQuery
                )
            }
            CartAction.CART_UPDATE->{
                MixPanelEventHelper3.trackCartQuantityUpdated(
                    context, product, filterQuery, "item reco"
                )
                // Expects the product id to be a key in the user's stored cart quantities, since
                // the value is unwrapped with `!!` before it is compared.
                val qty: Int = User.getCartItemWithQty(context)[product.id]!!.toInt()
                val tradeScheme = product.tradeSchemeOrderQty

                // The stored quantity is compared with `tradeSchemeOrderQty`: stored 2 against 3
                // records an add with an empty source label, stored 4 against 3 records a removal,
                // and equal values record nothing further.
                if (qty < tradeScheme) {
                    MixPanelEventHelper3.trackAddToCart(
                        context,
                        product,
                        "",
                        filterQuery,
                        SourceType.NA.value,
                        position,
                        hasPdtTags(product)
                    )
                } else if (qty > tradeScheme) {
                    MixPanelEventHelper3.trackRemoveFromCart(
                        context,
                        product,
                        "item reco",
                        filterQuery
                    )
                }
            }
            else -> {}
        }
    }

    // Collects the "Featured" tags, then reports whether the product has any tags at all
    private fun hasPdtTags(product: Product): Boolean {
        // The result is true only when the tag list is non-null and non-empty, whether or not any
        // tag is titled "Featured".
        var hasTags = false
        if (product.pdtTagList != null) {
            product.pdtTagList.filter {
                it.title.uppercase(Locale.ROOT) == "Featured".uppercase(Locale.ROOT)
            }
            if (product.pdtTagList.isNotNull() && product.pdtTagList.isNotEmpty()) {
                hasTags = true
            }
        }
        return hasTags
    }


    /**
     * Holds a strong reference to the view and handles only states whose `widgetSource` is
     * `ItemItem`, so cart changes made through other widgets on the same view model are ignored.
     */
    private class CartStateEmitter(private val view: ItemItemWidgetView) :
        FlowCollector<CartState> {
        override suspend fun emit(value: CartState) {
            when (value) {
                is CartState.Initial -> {
                    Logger.logDebug("ItemItemWidgetView", "CartState Idle...")
                }

                is CartState.ProductAddedCartState -> {
                    // An add syncs the stored cart, notifies the callback and then sends the
                    // intent from `observeCart`.
                    if (value.widgetSource == RecommendationWidgetType.ItemItem) {
                        view.handleCartUpdate(
                            value.position,
                            value.cart,
                            true,
                            false,
                            value.positionOfItemItem
                        )
                        view.observeCart()
                    }
                }

                is CartState.ProductUpdatedCartState -> {
                    // An update goes through the same path with both flags false, so it counts as
                    // neither an add nor a removal.
                    if (value.widgetSource == RecommendationWidgetType.ItemItem) {
                        view.handleCartUpdate(
                            value.position,
                            value.cart,
                            false,
                            false,
                            value.positionOfItemItem
                        )
                        view.observeCart()
                    }
                }

                is CartState.ProductDeletedCartState -> {
                    // A delete sets `isRemoved`, so `User.setCartItem` is called with true.
                    if (value.widgetSource == RecommendationWidgetType.ItemItem) {
                        view.handleCartUpdate(
                            value.position,
                            value.cart,
                            false,
                            true,
                            value.positionOfItemItem
                        )
                        view.observeCart()
                    }
                }

                is CartState.Error -> {
                    // Errors are not filtered by `widgetSource`, so an error from any widget
                    // resets the quantity state through the callback.
                    view.itemItemCallBack?.onQuantityChanged(
                        value.positionOfItemItem, value.position, false
                    )
                }

                else -> {}
            }
        }
    }

}
