/*
 * Binds product listing cards in a RecyclerView. It also keeps a set of static binders that each
 * take one view and a product and decide that view's visibility, text and click behaviour.
 * createViewHolder picks a binding from the view type. bindProduct pushes the product, view models
 * and callbacks into the item binding, then runs executePendingBindings so the card is filled at
 * once. Most binders read shared cart, applied trade scheme and shade maps from User and NKUtils
 * rather than from the product alone. Coachmarks use a pattern of a flag plus a counter capped by
 * a remote config limit. The companion fields currentProduct and currentFilterQuery are shared by
 * every holder, so each bind overwrites what the last one stored.
 */
package com.fsn.nykaa.plp2.presentation.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.lottie.ILottieAnimationCallback
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.QuantityUpdatedItem
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.bestprice.presentation.BestPriceAction
import com.fsn.nykaa.bestprice.presentation.BestPriceViewModel
import com.fsn.nykaa.bestprice.presentation.utils.BestPriceChecker
import com.fsn.nykaa.cart2.main.presentation.CartActionListener
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.databinding.BuyAgainWidgetBinding
import com.fsn.nykaa.databinding.FooterViewBinding
import com.fsn.nykaa.databinding.ItemNykaadPlpRevampBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.nykaa_networking.extensions.isNull
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper
import com.fsn.nykaa.pdp.utils.enums.VariantOption
import com.fsn.nykaa.plp.tradescheme.PLPTradeSchemeList
import com.fsn.nykaa.plp.tradescheme.TradeSchemeOffer
import com.fsn.nykaa.plp.view.PdtTagAdapter
import com.fsn.nykaa.plp2.presentation.PlpViewModel
import com.fsn.nykaa.plp2.presentation.ui.PlpFragment
import com.fsn.nykaa.plp2.presentation.ui.PlpPageType
import com.fsn.nykaa.plp2.presentation.ui.ProductListListener
import com.fsn.nykaa.plp2.presentation.ui.adapter.ProductSizeAdapter
import com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddViewV2
import com.fsn.nykaa.plp2.presentation.ui.customview.ItemItemWidgetView
import com.fsn.nykaa.plp2.presentation.ui.customview.ItemVisibilityFilter
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.tracker.retina.RetinaEvent
import com.fsn.nykaa.swatch.widget.tooltip.Tooltip
import com.fsn.nykaa.utils.buildTooltip
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.scaleIn
import com.fsn.nykaa.utils.show
import com.fsn.nykaa.utils.showCoachMark
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Holds one of three bindings: product card, footer or buy-again widget. It passes itself as the
 * Lottie callback of the product card binding, and its onAnimationEnd override does nothing.
 */
class ProductCardViewHolder(private val binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) , ILottieAnimationCallback{
    /**
     * State and binders here live once per process, not once per holder, so every card on screen
     * reads and writes the same two fields.
     */
    companion object {
        /**
         * Set by selectChildOption to the child picked in the size list, and reset to null
         * whenever bindSizes hides the size list for a card.
         */
        private var currentProduct: Product? = null
        /**
         * Overwritten by applyFilterQuery on every bindProduct call, so it holds the query of the
         * most recently bound card; trackViewOffers reads it when logging.
         */
        private var currentFilterQuery: FilterQuery? = null

        /**
         * viewType is treated as a layout resource id; any id other than the buy-again or footer
         * layout falls through to the product card binding.
         */
        fun createViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            viewType: Int
        ): ProductCardViewHolder {

            // Inflating with attachToParent false leaves attachment to the RecyclerView, which
            // adds the item view itself.
            val view = when (viewType) {
                R.layout.layout_buy_again_widget -> {
                    BuyAgainWidgetBinding.inflate(inflater, parent, false)
                }
                R.layout.layout_footer_view -> {
                    FooterViewBinding.inflate(inflater, parent, false)
                }
                else -> {
                    ItemNykaadPlpRevampBinding.inflate(inflater, parent, false)
                }
            }
            return ProductCardViewHolder(view)
        }

        /**
         * Shows the stock alert only when a recorded quantity update for this product matches the
         * quantity already in the cart. Otherwise it hides the alert, and in some mismatch cases
         * it deletes the recorded update. A null product returns without touching the view, so it
         * keeps whatever state it had from a previous bind.
         */
        @JvmStatic
        fun bindStockAlert(viewStockAlert: ViewGroup, product: Product?) {
            product ?: return

            if (NKUtils.getQuantityUpdateMap(viewStockAlert.context) != null) {
                // The update entry and the cart entry are both looked up by product id; an empty
                // cart map is turned into null by takeIf, so cartItem is null both for an empty
                // cart and for a missing entry.
                val quantityUpdatedItem =
                    NKUtils.getQuantityUpdateMap(viewStockAlert.context)[product.id] as QuantityUpdatedItem?
                val cartItem = User.getCartItemDataMap(viewStockAlert.context)?.takeIf { it.isNotEmpty() }?.get(product.id)

                // Example: update qty 3, cart qty 3, product in stock gives the visible alert;
                // update qty 3 with cart qty 4 falls through to the cleanup below.
                if (quantityUpdatedItem != null && cartItem != null
                    && product.isInStock
                    && quantityUpdatedItem.qty.isNotNull()
                    && quantityUpdatedItem.qty == cartItem.qty
                ) {
                    viewStockAlert.show()
                    val ivInfoIcon: ImageView = viewStockAlert.findViewById(R.id.ivInfoIcon)
                    // A fresh mutable holder per bind, captured by the click lambda, so the
                    // tooltip open/closed state survives across clicks on the same bound card but
                    // starts closed after every rebind.
                    val isTooltipShowing = Ref.BooleanRef()
                    viewStockAlert.setOnClickListener {
                        updateStockAlert(
                            quantityUpdatedItem,
                            cartItem,
                            isTooltipShowing,
                            ivInfoIcon,
                            viewStockAlert
                        )
                    }
                    // Returning here skips the hide and cleanup below, so a matching entry stays
                    // stored and visible.
                    return
                }
                // Since && binds tighter than ||, this reads as (update present and its qty
                // differs from the cart's) or (qtys equal, update present, and either the trade
                // scheme order qty differs or the qty is null). Example: no cart entry and update
                // qty null makes both sides null, so the second group removes the entry. Example:
                // update 5, cart 5, out of stock, tradeSchemeOrderQty 5 keeps the entry but still
                // hides the view.
                if (quantityUpdatedItem.isNotNull() && quantityUpdatedItem?.qty != cartItem?.qty
                    || quantityUpdatedItem?.qty == cartItem?.qty &&
                    quantityUpdatedItem != null &&
                    (product.tradeSchemeOrderQty != quantityUpdatedItem.qty || quantityUpdatedItem.qty == null)
                ) {
                    NKUtils.removeQuantityUpdate(
                        viewStockAlert.context,
                        product.id
                    )
                }
                // Reached for every non-matching case, whether or not the entry was removed.
                viewStockAlert.hide()
            } else {
                viewStockAlert.hide()
            }
        }

        /**
         * Toggles the info tooltip on each click, but only when both available quantities exist
         * and the update's figure is at least the cart's. Example: 4 against 4 toggles; 3 against
         * 4 makes the click do nothing.
         */
        private fun updateStockAlert(
            quantityUpdatedItem: QuantityUpdatedItem,
            cartItem: CartItem,
            isTooltipShowing: Ref.BooleanRef,
            ivInfoIcon: ImageView,
            viewStockAlert: ViewGroup
        ) {
            if (quantityUpdatedItem.availableQuantity.isNotNull() && cartItem.availableQuantity.isNotNull()) {
                // availableQuantity is cast to Int here, while the null check above allows any
                // type, so a non-Int value would throw on click.
                val qtyAvailable = quantityUpdatedItem.availableQuantity as Int
                if (qtyAvailable >= cartItem.availableQuantity) {
                    if (!isTooltipShowing.element) {
                        // The message shows the update's available quantity and its quantity
                        // label, anchored below the info icon.
                        val tooltip = buildTooltip(
                            ivInfoIcon.context,
                            ivInfoIcon,
                            viewStockAlert.context.getString(
                                R.string.available_quantity_message,
                                quantityUpdatedItem.availableQuantity,
                                quantityUpdatedItem.quantityLabel()
                            ), Gravity.BOTTOM, 1
                        )
                        tooltip.show()
                        // The tooltip is kept in the icon's tag under the icon's own id so the
                        // next click can find and dismiss the same instance.
                        ivInfoIcon.setTag(R.id.ivInfoIcon, tooltip)
                        isTooltipShowing.element = true
                    } else {
                        (ivInfoIcon.getTag(R.id.ivInfoIcon) as? Tooltip)?.dismiss()
                        // Clearing the tag after dismiss means a later open always builds a new
                        // tooltip.
                        ivInfoIcon.setTag(R.id.ivInfoIcon, null)
                        isTooltipShowing.element = false
                    }
                }
            }
        }

        /**
         * Starts a looping horizontal sweep of the shimmer view across the price-drop strip. The
         * animator is stored on the view's tag, and the tag check makes repeated binds of the same
         * view reuse the running sweep instead of stacking animators. Positions are read from the
         * laid-out container, which is why the caller posts this call.
         */
        private fun animatePriceDrop(
            tvPriceDrop: View,
            view: ViewGroup,
            llPriceDrop: ViewGroup
        ) {
            if (tvPriceDrop.getTag(R.id.price_drop_animator) == null) {
                // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so the offset
                // is exactly 20 pixels regardless of screen density.
                val offset = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
                    20f,
                    view.context.resources.displayMetrics
                )
                // Example: container at x 16 and 200 px wide gives a sweep of translationX from -4
                // to 200 over 800 ms.
                val left = llPriceDrop.x - offset
                // The container's width is used directly as the end translation, not x plus width.
                val right = llPriceDrop.width.toFloat()

                val animator = ObjectAnimator.ofFloat(tvPriceDrop, View.TRANSLATION_X, left, right)

                animator.duration = 800
                animator.interpolator = LinearInterpolator()

                // Restarts the sweep from the left edge after a short pause
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Snapping back to the start before the 1000 ms pause keeps the shimmer
                        // parked at the left edge between sweeps instead of at the right.
                        tvPriceDrop.translationX = left
                        // Every end schedules the next start, so the sweep repeats for as long as
                        // nothing cancels the animator stored in the tag.
                        tvPriceDrop.postDelayed({ startAnimator(animator) }, 1000)
                    }

                    private fun startAnimator(animator: ObjectAnimator) {
                        animator.start()
                    }
                })
                // Tagging before start ensures a bind arriving during the first run already sees
                // the animator and skips creating another.
                tvPriceDrop.setTag(R.id.price_drop_animator, animator)
                animator.start()
            }
        }


        /**
         * The product, query and position are captured when the card is bound, so a click reports
         * the values from that bind.
         */
        @JvmStatic
        fun bindCardClick(
            view: ViewGroup,
            product: Product?,
            query: FilterQuery?,
            plpCallback: ProductListListener,
            position: Int
        ) {
            view.setOnClickListener {
                onCardClicked(position, product, query, plpCallback, view)
            }
        }

        /**
         * Shows the best-price strip for in-stock option-specific products and hides it otherwise.
         * If the product is in the cart, its effective price is compared with the best price to
         * choose between an "applied" label and a price or view-offers label. The click sends a
         * best-price request, and a one-time coachmark may be shown.
         */
        @JvmStatic
        fun bindBestPrice(
            viewGroup: ViewGroup,
            product: Product?,
            position: Int,
            bestPriceViewModel: BestPriceViewModel,
            itemPositionCallBack: ItemVisibilityFilter
        ) {
            val optionSpecificProduct = product?.optionSpecificProduct
            if (optionSpecificProduct != null && optionSpecificProduct.isInStock) {
                viewGroup.visibility = View.VISIBLE
                val tvBestPrice: TextView = viewGroup.findViewById(R.id.tvBestPriceDropDown)
                val bestPriceApplied = viewGroup.findViewById<View>(R.id.viewBbApplied)
                val cartItemDataMap = User.getCartItemDataMap(viewGroup.context)
                val tradeSchemeData = User.getAppliedTSOnProduct(viewGroup.context)
                val cartItem = cartItemDataMap?.get(optionSpecificProduct.id)

                val descriptionText = if (cartItem != null) {
                    val finalCalculatedPrice = try {
                        DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).format(cartItem.netLandingPrice).toDouble()
                    } catch (e: java.lang.Exception) {
                        0.0
                    }

                    val tradeSchemePrice = tradeSchemeData?.get(optionSpecificProduct.sku)?.price
                    // The trade scheme price wins when present, even if the cart price rounded to
                    // 0.0, which then makes effectivePrice 0 and fails the check below. Without a
                    // trade scheme, a positive cart price is capped by the product's final price.
                    // With neither, there is no effective price.
                    val effectivePrice = when {
                        tradeSchemePrice != null -> minOf(tradeSchemePrice, finalCalculatedPrice)
                        finalCalculatedPrice > 0.0 -> minOf(optionSpecificProduct.finalPrice, finalCalculatedPrice)
                        else -> null
                    }

                    // A missing best price counts as 0.0, so the applied label can then appear
                    // only when the effective price is at most 0.05.
                    val bestPrice = optionSpecificProduct.bestPrice?.price ?: 0.0

                    // The 0.05 tolerance absorbs rounding. Example: best 100.00 and effective
                    // 100.04 shows "applied"; 100.10 falls to the label from getBestPriceLabel.
                    if (effectivePrice != null && effectivePrice > 0 &&
                        (effectivePrice <= bestPrice || Math.abs(effectivePrice - bestPrice) <= 0.05)
                    ) {
                        bestPriceApplied.visibility = View.VISIBLE
                        tvBestPrice.context.getString(R.string.plp_bp_applied)
                    } else {
                        bestPriceApplied.visibility = View.GONE
                        getBestPriceLabel(optionSpecificProduct, tvBestPrice.context)
                    }
                } else {
                    bestPriceApplied.visibility = View.GONE
                    getBestPriceLabel(optionSpecificProduct, tvBestPrice.context)
                }

                tvBestPrice.text = descriptionText
                tvBestPrice.visibility = View.VISIBLE

                // product!! cannot fail here because optionSpecificProduct was read from product
                // and found non-null.
                viewGroup.setOnClickListener {
                    onBestPriceClick(
                        tvBestPrice,
                        optionSpecificProduct,
                        product!!,
                        position,
                        bestPriceViewModel,
                        viewGroup
                    )
                }


                // Remote config caps how many times the coachmark may ever appear, defaulting to
                // 5.
                val coachmarkCount = RemoteConfigHelper.getIntConfig(
                    "ss_coachmark_shown_limit",
                    "data", 5
                )
                // The coachmark is tied to the best-price wording, matched case-insensitively, so
                // the applied and view-offers labels never trigger it.
                if (descriptionText.contains(
                        tvBestPrice.context.getString(R.string.best_price_label),
                        true
                    )
                ) {
                    // All three must hold: the shown flag is still set, the stored count is below
                    // the limit, and the visibility filter reports this position as visible.
                    val shouldShowCoachmark =
                        NKUtils.isBpPlpShown(tvBestPrice.context) && NKUtils.getPlpCoachmarkCount(
                            tvBestPrice.context
                        ) < coachmarkCount && itemPositionCallBack.isItemVisible(position)
                    if (shouldShowCoachmark) {
                        showCoachMark(
                            tvBestPrice,
                            tvBestPrice.context.getString(R.string.introducing_best_price),
                            tvBestPrice.context.getString(R.string.introducing_best_price_desc)
                        )
                        // Clearing the flag stops every later bind from repeating the coachmark
                        // until the flag is set again, while the counter enforces the overall
                        // limit.
                        NKUtils.setBpPlpShown(tvBestPrice.context, false)
                        NKUtils.incrementPlpCoachmarkCount(tvBestPrice.context)
                    }
                }
            } else {
                viewGroup.visibility = View.GONE
            }
        }

        /**
         * Shows the bulk-pack label for configurable products through their chosen option, and for
         * other products through themselves. It appears only when packs are enabled in remote
         * config and for the user, conversion units are non-zero, the cart quantity is -1, the
         * item is in stock, and orderable stock covers at least one pack.
         */
        @JvmStatic
        fun bindBulkQuantity(
            view: TextView,
            product: Product,
            itemPositionCallBack: ItemVisibilityFilter,
            currentPosition: Int
        ) {
            val optionSpecificProduct =
                if ("configurable".equals(product.type, ignoreCase = true)) product.optionSpecificProduct
                else product
            // The null test comes first, so the check short-circuits for a missing option and
            // never dereferences it.
            val shouldShowBulkQuantity = optionSpecificProduct != null &&
                RemoteConfigHelper.isEnabled("ss_packs_config") &&
                User.getInstance(view.context).isPacksConfig() &&
                optionSpecificProduct.conversionUnits != 0
            if (optionSpecificProduct == null) {
                view.hide()
                return
            }
            val cartQty = NKUtils.getCartItemQty(view.context, optionSpecificProduct.id)
            val availability =
                NKUtils.getMaxOrderableQuantity(optionSpecificProduct, shouldShowBulkQuantity, true)

            val coachmarkCount = RemoteConfigHelper.getIntConfig(
                "ss_coachmark_shown_limit",
                "data", 5
            )
            // Example: conversionUnits 6 with a max orderable quantity of 10 shows the label; 4
            // hides it, since a full pack could not be ordered.
            if (shouldShowBulkQuantity && cartQty == -1 && optionSpecificProduct.isInStock && availability >= optionSpecificProduct.conversionUnits) {
                view.show()

                // Despite the name, true means the coachmark should be shown now: the flag is set,
                // the count is below the limit and the row is visible.
                val hasCoachmarkBeenShown = NKUtils.isPlpBulkViewShown(view.context) &&
                    NKUtils.getPlpBulkViewCount(view.context) < coachmarkCount &&
                    itemPositionCallBack.isItemVisible(currentPosition)

                if (hasCoachmarkBeenShown) {
                    showCoachMark(
                        view,
                        view.context.resources.getString(R.string.plp_bulk_qty_coachmark_title),
                        view.context.resources.getString(R.string.plp_bulk_qty_coachmark_description)
                    )
                    // Uses its own flag and counter, separate from the best-price coachmark, but
                    // the same remote config limit.
                    NKUtils.setPlpBulkViewShown(view.context, false)
                    NKUtils.incrementPlpBulkViewCount(view.context)
                }
            } else {
                view.hide()
            }
        }

        /**
         * Builds a wrapping row of size chips whenever the product exposes sizes on the listing. A
         * new adapter and layout manager are created on every bind, so recycled views never keep
         * another product's list.
         */
        @JvmStatic
        fun bindSizes(
            recyclerView: RecyclerView,
            product: Product?,
            plpCallback: ProductListListener,
            position: Int
        ) {

            if (product != null && product.isSizeAvailableOnPLP()) {
                recyclerView.visibility = View.VISIBLE
                // The adapter receives the child list twice, once in the constructor and again
                // through updateProducts, which also carries the currently selected index.
                val adapter = ProductSizeAdapter(recyclerView.context, product.childProductList).apply {
                    updateProducts(product.childProductList, product.selectedChildPosition)
                }

                val layoutManager = FlexboxLayoutManager(recyclerView.context).apply {
                    flexDirection = FlexDirection.ROW
                    flexWrap = FlexWrap.WRAP
                }

                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = adapter
                // Marks a child as chosen only when children exist and a non-negative index is
                // stored; a negative index means no size is selected.
                product.isChildOptionSelected = !product.childProductList.isNullOrEmpty() &&
                    product.selectedChildPosition >= 0


                // pos is the tapped chip's index within childProductList, while position is the
                // card's row in the listing.
                adapter.setListener { pos, selectedProduct ->
                    onSizeSelected(product, plpCallback, position, pos, selectedProduct)
                }

            } else {
                recyclerView.visibility = View.GONE
                // Clearing the shared field here drops any size choice recorded from an earlier
                // card.
                currentProduct = null
            }
        }

        /**
         * The add-to-cart range control is shown only for in-stock option-specific products;
         * everything else about it is delegated to the view's own bindProduct.
         */
        @JvmStatic
        fun bindCartRange(
            cartRangeView: CartRangeAddViewV2,
            product: Product?,
            position: Int,
            cartViewModel: CartViewModel,
            filterQuery: FilterQuery,
            bestPriceViewModel: BestPriceViewModel,
            cartTrackingCallback: com.fsn.nykaa.cart2.main.presentation.CartActionListener,
            clevertapViewModel: PushClevertapEventViewModel
        ) {
            val selectedProduct = product?.optionSpecificProduct

            if (selectedProduct != null && selectedProduct.isInStock) {
                cartRangeView.visibility = View.VISIBLE
                cartRangeView.bindProduct(
                    product,
                    position,
                    cartViewModel,
                    filterQuery,
                    bestPriceViewModel,
                    cartTrackingCallback,
                    clevertapViewModel = clevertapViewModel
                )

            } else {
                cartRangeView.visibility = View.GONE
            }
        }

        fun applyFilterQuery(query: FilterQuery?) {
            currentFilterQuery = query
        }

        /**
         * Shows the item-to-item recommendation widget for the product or its chosen option. It
         * needs a non-empty recommendation list and the ss_item_item_reco remote flag. The widget
         * stays visible only if that product is in the cart or marked selected, and the callback
         * is told the duration of any show or hide.
         */
        @JvmStatic
        fun bindItemItem(
            itemItemView: ItemItemWidgetView,
            product: Product,
            cartViewModel: CartViewModel,
            filterQuery: FilterQuery,
            plpFragment: PlpFragment,
            position: Int,
            itemItemCallBack: com.fsn.nykaa.plp2.presentation.CartActionListener,
            clevertapViewModel: PushClevertapEventViewModel
        ) {
            // For configurable products the recommendation data comes from the selected option,
            // not the parent card.
            val selectedProduct =
                if ("configurable".equals(product.type, ignoreCase = true)) product.optionSpecificProduct else product

            if (!selectedProduct.itemItemProducts.isNullOrEmpty()
                && RemoteConfigHelper.isEnabled("ss_item_item_reco")
            ) {
                itemItemView.bind(
                    cartViewModel,
                    selectedProduct,
                    filterQuery,
                    plpFragment,
                    position,
                    itemItemCallBack,
                    selectedProduct.scrollPositionOfItemItem,
                    clevertapViewModel,

                    )
                // The cart lookup uses the nested option's id when the selected product has one,
                // else its own id.
                val productId = if (selectedProduct.optionSpecificProduct != null) {
                    selectedProduct.optionSpecificProduct.id
                } else {
                    selectedProduct.id
                }
                val isInCart = User.getCartItemDataMap(itemItemView.context)[productId].isNotNull()
                val isWishlisted = selectedProduct.itemItemProductSelected
                if (isInCart || isWishlisted) {
                    if (selectedProduct.showItemAnimation) {
                        // The duration reported to the callback matches the 600 ms scale-in; every
                        // hidden case reports 250.
                        itemItemCallBack.onWishlistToggled(600)
                        itemItemView.scaleIn(position, itemItemCallBack, 600L)
                    } else {
                        // Without the animation flag the widget appears at once and the callback
                        // is not notified.
                        itemItemView.show()
                    }
                } else {
                    itemItemCallBack.onWishlistToggled(250)
                    itemItemView.hide()
                }

            } else {
                itemItemCallBack.onWishlistToggled(250)
                itemItemView.hide()
            }
        }

        /**
         * Applies the same show/hide rules as bindItemItem without binding the widget or notifying
         * any callback. Unlike bindItemItem, the cart lookup id is taken from the card product's
         * option, not from the selected product's.
         */
        @JvmStatic
        fun bindItemItemAnimation(
            view: View,
            product: Product,
        ) {
            val selectedProduct =
                if ("configurable".equals(product.type, ignoreCase = true)) product.optionSpecificProduct else product

            if (!selectedProduct.itemItemProducts.isNullOrEmpty()
                && RemoteConfigHelper.isEnabled("ss_item_item_reco")
            ) {
                val productId = if (product.optionSpecificProduct != null) {
                    product.optionSpecificProduct.id
                } else {
                    product.id
                }
                val isInCart = User.getCartItemDataMap(view.context)[productId].isNotNull()
                val isWishlisted = selectedProduct.itemItemProductSelected
                if (isInCart || isWishlisted) {
                    if (selectedProduct.showItemAnimation) {
                        view.scaleIn(null, null, 600L)
                    } else {
                        view.show()
                    }
                } else {

                    view.hide()
                }

            } else {
                view.hide()
            }
        }


        /**
         * Shows "N left" only after all three gates pass: not a shade, trade scheme or backorder
         * product; ProductModelHelper's quantity condition holds; and the product is not eligible
         * for packs.
         */
        @JvmStatic
        fun bindQuantityLeft(view: TextView, product: Product) {
            // Hide quantity if the product is a shade, has trade scheme, or is a backorder
            if (product.isShadesAvailableOnPLP() || product.isTSAvailable() || product.isBackorder == 1) {
                view.visibility = View.GONE
                return
            }

            // Hide quantity if ProductModelHelper's condition is not met
            if (!ProductModelHelper.getInstance(view.context)
                    .showXQuantityCondition(product)
            ) {
                view.visibility = View.GONE
                return
            }
            val isEligibleForPacks = RemoteConfigHelper.isEnabled("ss_packs_config")
                && User.getInstance(view.context).isPacksConfig
                && product.conversionUnits != 0

            if (isEligibleForPacks) {
                view.visibility = View.GONE
                return
            }
            val message = view.context.resources.getString(R.string.qty_left)
            // The quantity is passed to the format as a string.
            view.text = String.format(message, product.quantity.toString())
            view.visibility = View.VISIBLE


        }

        /**
         * Shows the next trade scheme nudge message for an in-stock product whose cart quantity
         * reaches its minimum order quantity. Applied-scheme products take the message from the
         * matching applied offer; others take it from the next-available message map keyed by SKU.
         * Every other case hides the view.
         */
        @JvmStatic
        fun bindTradeSchemeMessage(view: TextView, product: Product?) {
            if (product == null || !product.isInStock) {
                view.visibility = View.GONE
                return
            }

            // Example: minOrderQty 2 with cart quantity 1 always reaches the else branch and hides
            // the view.
            val qty = NKUtils.getCartItemQty(view.context, product.id)
            val tradeSchemeData = User.getAppliedTSOnProduct(view.context)
            val isTradeSchemeProduct = containsTradeSchemeSku(tradeSchemeData, product, product.tsOfferList)

            when {
                // Condition: Product is a trade scheme product and meets min order qty, but is not a shade
                isTradeSchemeProduct &&
                    qty >= product.minOrderQty &&
                    ProductModelHelper.getInstance(view.context).getOptionType(product) != VariantOption.ShadesOption -> {

                    // tradeSchemeData!! holds because isTradeSchemeProduct can be true only when
                    // that map is non-null.
                    val appliedOffer = findMatchingTradeScheme(
                        product.tsOfferList,
                        tradeSchemeData!!,
                        product.sku
                    )

                    // An offer with an empty nextMsg hides the view rather than showing a blank
                    // line.
                    if (appliedOffer != null && !TextUtils.isEmpty(appliedOffer.nextMsg)) {
                        view.text = appliedOffer.nextMsg
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                }

                // Condition: Product is NOT a trade scheme product, but meets min order qty
                !isTradeSchemeProduct && qty >= product.minOrderQty -> {
                    val nextAvailableMessages = User.getNextAvlTSMsgMap(view.context)
                    if (nextAvailableMessages != null && nextAvailableMessages[product.sku] != null) {
                        val tsOfferInfo = nextAvailableMessages[product.sku]
                        // A null nextMsg shows the view with empty text, since only the map entry
                        // itself was null-checked.
                        val message = tsOfferInfo?.nextMsg ?: ""
                        view.text = message
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                }
                else -> {
                    view.visibility = View.GONE
                }
            }
        }

        /**
         * Returns the applied offer for the SKU if any scheme in the product's list has the same
         * rule id. An empty list or a missing offer gives null. The same map lookup is repeated on
         * each iteration.
         */
        private fun findMatchingTradeScheme(
            tsOfferList: ArrayList<PLPTradeSchemeList>,
            tradeSchemeData: HashMap<String, TradeSchemeOffer>,
            sku: String
        ): TradeSchemeOffer? {
            for (tradeScheme in tsOfferList) {
                val offer = tradeSchemeData[sku]
                if (offer != null && tradeScheme.ruleId == offer.ruleId) {
                    return offer
                }
            }
            return null
        }

        /**
         * Shows the chosen option's size as a single label, and only when bindSizes is not already
         * showing a size list for the card.
         */
        @JvmStatic
        fun bindOptionSize(view: TextView, product: Product?) {
            val productSize = product?.optionSpecificProductSize

            // Hide view if product size is null or empty, or if size is available on PLP
            if (product == null || productSize.isNullOrEmpty() || product.isSizeAvailableOnPLP()) {
                view.hide()
                return
            }

            view.show()
            view.text = productSize

            // In-stock and sold-out sizes differ only in text colour and background drawable.
            if (product.isInStock) {
                // Style for available size
                view.setTextColor(ContextCompat.getColor(view.context, R.color.bp_tab_selection_color))
                view.background = ContextCompat.getDrawable(view.context, R.drawable.rounded_plp_size_applied_drawable)
            } else {
                // Style for out-of-stock size
                view.setTextColor(ContextCompat.getColor(view.context, R.color.color_plp_sold_out))
                view.background = ContextCompat.getDrawable(view.context, R.drawable.rounded_plp_size_out_of_stock_revamp)
            }
        }

        /**
         * Decides whether the price-drop nudge is visible. The nudge must exist, be marked as a
         * best price, not already be applicable per BestPriceChecker, and carry a message. It is
         * hidden only when the product is in the cart without a best price.
         */
        @JvmStatic
        fun bindPriceDropNudge(view: View, product: Product) {
            val priceDropNudge = product.priceDropNudge
            if (priceDropNudge == null || priceDropNudge.isNull()
                || !priceDropNudge.isBestPrice ||
                BestPriceChecker.isBestPriceApplicable(view.context, product)
            ) {
                view.hide()
                return
            }
            if (priceDropNudge.nudgeMessage.isEmpty()) {
                view.hide()
                return
            }

            val cartItemDataMap = User.getCartItemDataMap(view.context)
            val isInCart = (cartItemDataMap?.get(product.id) != null)

            // Example: a product with a best price stays visible even when it is in the cart.
            if (product.bestPrice.isNotNull() || !isInCart) {
                view.show()
            } else {
                view.hide()
            }
        }

        /**
         * Uses the same gates as bindPriceDropNudge, plus a required bestPriceDelta. It fills the
         * message from remote config, falling back to the string resource, then starts the shimmer
         * sweep on the strip.
         */
        @JvmStatic
        fun bindPriceDropAnimation(viewGroup: ViewGroup, product: Product) {
            val priceDropNudge = product.priceDropNudge
            if (priceDropNudge == null || priceDropNudge.isNull()
                || !priceDropNudge.isBestPrice ||
                BestPriceChecker.isBestPriceApplicable(viewGroup.context, product)
            ) {
                viewGroup.hide()
                return
            }
            val tvPriceDrop: TextView = viewGroup.findViewById(R.id.tv_price_drop)
            val llPriceDrop: ViewGroup = viewGroup.findViewById(R.id.llPriceDrop)
            val tvSliding: View = viewGroup.findViewById(R.id.sliding_shimmer)

            val priceDrop = priceDropNudge.bestPriceDelta
            if (priceDrop.isNotNull()) {
                val cartItemDataMap = User.getCartItemDataMap(viewGroup.context)
                val isInCart = (cartItemDataMap?.get(product.id) != null)

                if (product.bestPrice.isNotNull() || !isInCart) {

                    val defaultMessage =
                        viewGroup.context.getString(R.string.price_drop_plp_message)
                    val message = RemoteConfigHelper.getStringConfigOrDefault(
                        "ss_price_drop",
                        "ss_price_drop_plp_message",
                        defaultMessage
                    )
                    // The delta is the only format argument.
                    tvPriceDrop.text =
                        String.format(message, priceDrop)
                    // Selecting the TextView lets it scroll if its layout uses marquee
                    // ellipsizing.
                    tvPriceDrop.isSelected = true
                    // Posting waits until the strip is laid out, since animatePriceDrop reads its
                    // x and width, which are zero before layout.
                    llPriceDrop.post {
                        // The sweep runs on the shimmer view, not on the text.
                        animatePriceDrop(tvSliding, viewGroup, llPriceDrop)
                    }
                    viewGroup.show()
                } else {
                    viewGroup.hide()
                }

            } else {
                viewGroup.hide()
            }
        }

        /**
         * Shows the product's tags as wrapping chips, with a new adapter and flex layout on every
         * bind; otherwise the list is hidden.
         */
        @JvmStatic
        fun bindPdtTags(recyclerView: RecyclerView, product: Product?) {
            if (product != null && product.isPDTTagsAvailable()) {
                recyclerView.visibility = View.VISIBLE
                val adapter = PdtTagAdapter(recyclerView.context, product.pdtTagList)
                val layoutManager = FlexboxLayoutManager(recyclerView.context)
                layoutManager.flexDirection = FlexDirection.ROW
                layoutManager.flexWrap = FlexWrap.WRAP
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = adapter
            } else {
                recyclerView.visibility = View.GONE
            }
        }

        /**
         * Formats the option-specific price as a Double and strikes through the whole text. A null
         * product passes null to the format.
         */
        @JvmStatic
        fun bindMrp(view: TextView, product: Product?) {
            val mrpText = String.format(
                view.context.resources.getString(R.string.plp_revamp_mrp),
                product?.optionSpecificProductPrice?.toDouble()
            )

            // EXCLUSIVE_EXCLUSIVE keeps the span from extending to text inserted at either end.
            val spannableString = SpannableString(mrpText).apply {
                setSpan(
                    StrikethroughSpan(),
                    0,
                    this.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            view.text = spannableString
        }

        /**
         * Shows the lowest price the buyer would pay. The cart's rounded net landing price is used
         * when the cart entry has a quantity; otherwise the product's final price, else 0.0.
         * Non-shade products take the minimum of that, the final price and any applied trade
         * scheme price. For a null product, neither branch sets the text.
         */
        @JvmStatic
        fun bindBestPriceMrp(view: TextView, product: Product?) {

            val cartItemDataMap = User.getCartItemDataMap(view.context)
            val cartItem = cartItemDataMap?.get(product?.id)
            val finalPriceFromProduct = product?.finalPrice
            // The fallback chain also applies when the cart entry exists but its qty is null.
            val effectivePrice: Double = try {
                val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
                cartItem?.qty?.let {
                    df.format(cartItem.netLandingPrice).toDouble()
                } ?: finalPriceFromProduct ?: 0.0
            } catch (e: Exception) {
                0.0
            }

            if (product?.let {
                    ProductModelHelper.getInstance(view.context)
                        .getOptionType(it)
                } == VariantOption.ShadesOption) {
                view.text =
                    view.context.resources.getString(R.string.plp_bp_mrp, effectivePrice)
            } else {
                val tradeSchemeData = User.getAppliedTSOnProduct(view.context)
                if (product != null) {
                    val tradeSchemePrice = tradeSchemeData?.get(product.sku)?.price
                    if (tradeSchemePrice != null) {
                        // Example: final 120, cart 110.333 rounded to 110.33, scheme 105 gives
                        // 105.
                        val bestPrice =
                            minOf(minOf(tradeSchemePrice, effectivePrice), product.finalPrice)
                        view.text =
                            view.context.resources.getString(R.string.plp_bp_mrp, bestPrice)
                    } else {
                        view.text = view.context.resources.getString(
                            R.string.plp_bp_mrp,
                            minOf(
                                product.finalPrice,
                                effectivePrice
                            )
                        )
                    }
                }
            }
        }

        /**
         * Shows profit per unit. Shades use the margin amount. Other products in the cart use the
         * larger of the margin and the cart's profit per piece, with a missing value counted as 0;
         * those not in the cart use the margin. A null product leaves the text unchanged.
         */
        @JvmStatic
        fun bindProfit(view: TextView, product: Product?) {
            product?.let {
                when (ProductModelHelper.getInstance(view.context).getOptionType(it)) {
                    VariantOption.ShadesOption -> {
                        view.text = String.format(view.context.getString(R.string.profit), it.marginAmount)
                    }
                    else -> {
                        val cartItemDataMap = User.getCartItemDataMap(view.context)
                        val cartItem = cartItemDataMap?.get(it.id)

                        if (cartItem != null) {
                            val tradeSchemeDetails =
                                User.getAppliedTSOnProduct(view.context)
                            val priceInCart = cartItem.profitPerPiece ?: 0.0

                            // The two checks are complementary, so exactly one runs, and both
                            // compute the same maximum. Example: margin 12.5 with 15 in the cart
                            // shows 15.
                            if (tradeSchemeDetails?.get(it.sku) != null) {
                                val profit = maxOf(it.marginAmount, priceInCart)
                                view.text = String.format(view.context.getString(R.string.profit), profit)
                            }

                            if (tradeSchemeDetails?.get(it.sku) == null) {
                                val profit = maxOf(it.marginAmount, priceInCart)
                                view.text = String.format(view.context.getString(R.string.profit), profit)
                            }
                        } else {
                            view.text = String.format(view.context.getString(R.string.profit), it.marginAmount)
                        }
                    }
                }
            }
        }

        /**
         * Shows "N selected" with the multi-select icon when a shade selection is stored for this
         * product id, otherwise the option count as available shades.
         */
        @JvmStatic
        fun bindShades(viewGroup: ViewGroup, product: Product?) {
            if (product != null && product.isShadesAvailableOnPLP()) {
                viewGroup.visibility = View.VISIBLE
                val productShades = User.getProductShadeCount(viewGroup.context)
                val tvShadeCount = viewGroup.findViewById<TextView>(R.id.tvShadeCount)
                val ivShade = viewGroup.findViewById<ImageView>(R.id.ivShade)
                val productShade = productShades?.get(product.id)

                val shadeText: String
                val shadeDrawable: Drawable?
                if (productShade != null) {
                    val string = viewGroup.context.resources.getString(R.string.plp_shades_selected)
                    shadeText = String.format(string, productShade.size.toString())
                    shadeDrawable = AppCompatResources.getDrawable(
                        viewGroup.context,
                        R.drawable.ic_multi_shades_select_revamp
                    )
                } else {
                    val string = viewGroup.context.resources.getString(R.string.plp_shades_available)
                    shadeText =
                        String.format(string, product.optionCount.toString())
                    shadeDrawable = AppCompatResources.getDrawable(
                        viewGroup.context,
                        R.drawable.ic_multi_shades_revamp
                    )
                }

                tvShadeCount.text = shadeText
                ivShade.setImageDrawable(shadeDrawable)
            } else {
                viewGroup.visibility = View.GONE
            }
        }

        /**
         * True only when both the applied-scheme map and the offer list are non-null and the map
         * holds the product's SKU; the list's contents are not inspected.
         */
        private fun containsTradeSchemeSku(
            tradeSchemeData: HashMap<String, TradeSchemeOffer>?,
            product: Product?,
            tsOfferList: ArrayList<PLPTradeSchemeList>?
        ): Boolean {
            var status = false
            if (tradeSchemeData != null && tsOfferList != null) {
                status = tradeSchemeData.containsKey(product?.sku)
            }
            return status
        }

        /**
         * Logs the click with the zero-based position, then stores a one-based position on the
         * product before handing it to the listener. Example: row 0 is stored as 1. The product
         * must be non-null; the !! is reached only after tracking.
         */
        private fun onCardClicked(
            position: Int,
            product: Product?,
            query: FilterQuery?,
            plpCallback: ProductListListener,
            view: View
        ) {
            AnalyticsTracker.trackFilteredProductList(
                RetinaEvent.ProductCardClicked.eventName,
                position,
                product,
                query
            )

            product?.positionInList = position + 1
            plpCallback.onProductFilterApplied(product!!, query)
        }

        /**
         * A non-null best price object shows its price, using 0.0 if the price itself is null;
         * otherwise the view-offers text.
         */
        private fun getBestPriceLabel(product: Product, context: Context): String {
            return if (product.bestPrice != null) {
                context.getString(R.string.plp_bp_price, product.bestPrice?.price ?: 0.0)
            } else {
                context.getString(R.string.plp_bp_view_offers)
            }
        }

        /**
         * Here product is the option-specific product and product1 is the card product. They are
         * passed to launchBestPriceAction in swapped order, so inside that method the names refer
         * the other way round. The view argument is not used.
         */
        private fun onBestPriceClick(
            tvBestPrice: TextView,
            product: Product,
            product1: Product,
            position: Int,
            bestPriceViewModel: BestPriceViewModel,
            view: View
        ) {
            trackViewOffers(tvBestPrice.context, product)
            launchBestPriceAction(
                tvBestPrice.context,
                product1,
                product,
                position,
                bestPriceViewModel
            )
        }

        /**
         * Logs an offer page load only when no best price value exists, tagged with the shared
         * query from the last bound card.
         */
        private fun trackViewOffers(context: Context, product: Product) {
            if (product.bestPrice?.price == null) {
                MixPanelEventHelper.trackOfferPageLoad("View Offers", context, currentFilterQuery)
            }
        }

        /**
         * The option type comes from the card product. Shades request product details for the
         * option-specific product with an empty SKU. Sizes request the card product's id with the
         * option-specific id as SKU when a child index is set, else an empty SKU. Anything else
         * requests the option-specific product with an empty SKU.
         */
        private fun launchBestPriceAction(
            context: Context,
            product: Product,
            product1: Product,
            position: Int,
            bestPriceViewModel: BestPriceViewModel
        ) {
            when (ProductModelHelper.getInstance(context).getOptionType(product)) {
                // Each request is sent from a coroutine in the view model's scope, so delivery is
                // bound to the view model's lifetime and a full channel suspends only that
                // coroutine.
                VariantOption.ShadesOption -> bestPriceViewModel.viewModelScope.launch {
                    bestPriceViewModel.eventChannel.send(
                        BestPriceAction.GetBestPriceWithProductDetails(
                            PlpPageType.PLP,
                            product1.id,
                            false,
                            "",
                            position
                        )
                    )
                }

                VariantOption.SizeOption -> {
                    val selectedSku = if (product1.selectedChildPosition >= 0) {
                        product1.id
                    } else {
                        ""
                    }
                    bestPriceViewModel.viewModelScope.launch {
                        bestPriceViewModel.eventChannel.send(
                            BestPriceAction.GetBestPrice(
                                PlpPageType.PLP,
                                product.id,
                                false,
                                selectedSku,
                                position,
                            )
                        )
                    }
                }

                else -> bestPriceViewModel.viewModelScope.launch {
                    bestPriceViewModel.eventChannel.send(
                        BestPriceAction.GetBestPrice(
                            PlpPageType.PLP,
                            product1.id,
                            false,
                            "",
                            position
                        )
                    )
                }
            }
        }

        /**
         * Ignores taps that report no product. Tracking runs before selectChildOption, so the
         * event records the previously selected index. The listener then hears the card position
         * before the size click.
         */
        private fun onSizeSelected(
            product: Product,
            plpCallback: ProductListListener,
            position: Int,
            pos: Int,
            _product: Product?
        ) {

            _product?.let {
                AnalyticsTracker.trackProductListView(
                    RetinaEvent.ProductSelectSizes.eventName,
                    product.selectedChildPosition,
                    product
                )
                selectChildOption(pos, product)
                plpCallback.onPositionSelected(position)
                plpCallback.onSizeClicked(product)
            }
        }

        private fun selectChildOption(position: Int, parentProduct: Product) {
            // pos must be a valid index into childProductList; the chosen child also replaces the
            // shared currentProduct.
            currentProduct = parentProduct.childProductList[position]
            parentProduct.isChildOptionSelected = true
            parentProduct.selectedChildPosition = position
        }

    }

    /**
     * Only the product card binding receives these variables. Footer and buy-again holders skip
     * straight to applyFilterQuery, so their binds still overwrite the shared query.
     */
    fun bindProduct(
        product: Product,
        plpViewModel: PlpViewModel,
        position: Int,
        query: FilterQuery?,
        cartViewModel: CartViewModel,
        bestPriceViewModel: BestPriceViewModel,
        cartTrackingCallback: com.fsn.nykaa.cart2.main.presentation.CartActionListener,
        plpCallback: ProductListListener,
        itemPositionCallBack: ItemVisibilityFilter,
        plpFragment: PlpFragment,
        itemItemCallBack: com.fsn.nykaa.plp2.presentation.CartActionListener,
        clevertapViewModel: PushClevertapEventViewModel
    ) {
        if (binding is ItemNykaadPlpRevampBinding) {
            binding.setProduct(product)
            binding.setPosition(position)
            binding.setFilterQuery(query)
            binding.setCartViewModel(cartViewModel)
            binding.setPlpViewModel(plpViewModel)
            binding.setBestPriceViewModel(bestPriceViewModel)
            binding.setCartActionListener(cartTrackingCallback)
            binding.setPlpListener(plpCallback)
            binding.setLottieImageLoader(this)
            binding.setCartRangeListener(itemPositionCallBack)
            binding.setPlpFragment(plpFragment)
            binding.setPlpActions(itemItemCallBack)
            binding.setCleverTapHelper(clevertapViewModel)
            // Executing at once applies the new variables during this bind, so a recycled card
            // does not keep showing the previous product until the next frame.
            binding.executePendingBindings()
        }
        applyFilterQuery(query)
    }


    override fun onAnimationEnd(animation: Animator) {
    }
    /**
     * Both accessors return null when the holder was created with a different binding type.
     */
    fun getFooterBinding() = binding as? FooterViewBinding
    fun getBuyAgainBinding() = binding as? BuyAgainWidgetBinding

}
