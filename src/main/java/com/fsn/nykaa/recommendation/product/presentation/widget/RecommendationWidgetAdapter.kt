/*
 * Shows recommended products in a RecyclerView, using one of two data-binding item layouts chosen
 * by the widget type given at construction. Submitted lists are diffed by product id and then by
 * equality. Each bind adjusts margins for two widget types, trims the product's tags, loads the
 * image and fills price text, then calls the holder's bind to set layout variables and click
 * listeners. The holder's companion holds static helpers for the stock alert, cart range control,
 * best price label and price drop nudge; these read cart and trade-scheme state through User,
 * NKUtils and remote config. Clicks go to the recommendation callback, the tracker and the best
 * price view model's event channel.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.imageloader.lottie.ILottieAnimationCallback
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.QuantityUpdatedItem
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.bestprice.presentation.BestPriceAction
import com.fsn.nykaa.bestprice.presentation.BestPriceViewModel
import com.fsn.nykaa.bestprice.presentation.utils.BestPriceChecker
import com.fsn.nykaa.cart2.main.presentation.CartActionListener
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.databinding.HomeRecommendationItemBinding
import com.fsn.nykaa.databinding.RecommendationWidgetItemBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.pdp.models.PdtTag
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper
import com.fsn.nykaa.pdp.utils.enums.VariantOption
import com.fsn.nykaa.plp2.presentation.ui.PlpPageType
import com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddViewV2
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationClickListener
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.swatch.widget.tooltip.Tooltip
import com.fsn.nykaa.tracker.provider.TrackerProvider
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.buildTooltip
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.invisible
import com.fsn.nykaa.utils.show
import com.fsn.nykaa.utils.showCoachMark
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.launch

/**
 * RecommendationWidgetAdapter:- Used to set data for recommendation widget
 */
class RecommendationWidgetAdapter(
    private val widgetSource: RecommendationWidgetType,
    private val cartViewModel: CartViewModel?,
    private val cartTrackingCallback: CartActionListener,
    private val recommendationCallback: ProductRecommendationClickListener?,
    private val bestPriceViewModel: BestPriceViewModel?,
    private val filterQuery: FilterQuery?,
    private val clevertapViewModel: PushClevertapEventViewModel?
) : ListAdapter<Product, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    private val logTag = "*${RecommendationWidgetAdapter::class.java.simpleName}"

    companion object {
        /**
         * Base horizontal spacing in dp. Item margins are built from it, and the holder reuses it
         * as the inset that starts the price drop shimmer.
         */
        private const val ITEM_SPACING_DP = 8

        /**
         * Lets ListAdapter compute list changes: rows match by product id, and a matched row is
         * rebound only when the products are not equal.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Product>() {
            // Two products with the same id count as the same row, so a price change animates as
            // an update rather than a remove and insert.
            override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean =
                oldItem.id == newItem.id

            // Uses Product equality; any field that differs triggers a rebind of that row.
            override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean =
                oldItem == newItem
        }
    }

    /**
     * The view type is ignored; the layout depends only on widgetSource, so every row in one
     * adapter uses the same binding class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Cart, ItemItem and UniqueLineCutsWidget use the compact widget item layout; every other
        // widget type, PlpBuyAgain included, uses the home recommendation layout.
        val binding: ViewDataBinding = if (
            widgetSource == RecommendationWidgetType.Cart || widgetSource == RecommendationWidgetType.ItemItem
            || widgetSource == RecommendationWidgetType.UniqueLineCutsWidget
        ) {
            RecommendationWidgetItemBinding.inflate(inflater, parent, false)
        } else {
            HomeRecommendationItemBinding.inflate(inflater, parent, false)
        }
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns BindingViewHolder.
        bindViewHolder(holder as BindingViewHolder, position)
    }

    /**
     * Returns an empty string when profit is null, so the view shows blank text instead of a
     * template with a missing value; otherwise the profit is put into the string resource's format
     * pattern.
     */
    private fun formatProfitMargin(context: Context, profit: Double?): String {
        return profit?.let {
            String.format(context.getString(R.string.cart_profit_margin_per), it)
        }.orEmpty()
    }

    /**
     * Fills the static price texts. Each binding class has its own view ids, so the same four
     * values land in different views: badge or top badge get pack size, subtitle or current price
     * get the final price, title or brands get the MRP line, mrp or rating get the profit margin.
     */
    private fun bindProduct(binding: ViewDataBinding, product: Product) {
        if (binding is RecommendationWidgetItemBinding) {
            binding.badgeText.text = product.packSize.orEmpty()
            binding.subtitleText.text =
                TextStyleUtils.formatRupeesTwoDecimals(product.finalPrice)
            binding.titleText.text = String.format(
                binding.titleText.context.getString(R.string.recommendation_widget_mrp),
                product.price
            )
            // The profit margin text goes into the view named mrpText, while the MRP itself goes
            // into titleText above.
            binding.mrpText.text = formatProfitMargin(binding.root.context, product.profit)
        } else if (binding is HomeRecommendationItemBinding) {
            binding.tvTopbadge.text = product.packSize.orEmpty()
            // Setting the selected state is what lets a TextView scroll its text when its layout
            // sets marquee ellipsizing.
            binding.tvTopbadge.isSelected = true
            binding.tvCurrentPrice.text = TextStyleUtils.formatRupeesTwoDecimals(product.finalPrice)
            binding.tvBrands.text = String.format(
                binding.tvBrands.context.getString(R.string.recommendation_widget_mrp),
                product.price
            )
            binding.tvRating.text = formatProfitMargin(binding.root.context, product.profit)
            binding.cartRangeAddView.binding.clSelectQty.show()

            // Only on PlpBuyAgain, and only when the formatted price is longer than 7 characters,
            // is the price text selected so it can scroll. For example, a 9-character price string
            // is selected, while a 6-character one is not.
            if (widgetSource == RecommendationWidgetType.PlpBuyAgain && binding.tvCurrentPrice.text.length > 7) {
                binding.tvCurrentPrice.isSelected = true
            }
        }
    }

    /**
     * Holds either binding class and checks which one it has before using layout-specific views.
     * It also acts as the Lottie callback passed to the home layout as its loader animation
     * handler.
     */
    class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(
        binding.root
    ),  ILottieAnimationCallback {
        /**
         * Helpers marked JvmStatic can be called from Java as static methods on BindingViewHolder.
         * They take views and products as arguments and keep no state of their own; state lives in
         * view tags and in stored cart data.
         */
        companion object {
            private const val ITEM_MARGIN_DP = ITEM_SPACING_DP

            /**
             * Shows the stock alert only when a stored quantity update exists for this product and
             * matches the cart quantity for an in-stock product. Otherwise it clears stale update
             * records and hides the view. A null product leaves the view as it was.
             */
            @JvmStatic
            fun bindStockAlert(viewStockAlert: ViewGroup, product: Product?) {

                if (product != null) {
                    // The map of quantity updates is keyed by product id. When no map is stored,
                    // the alert is hidden.
                    val quantityUpdateMap = NKUtils.getQuantityUpdateMap(viewStockAlert.context)
                    if (quantityUpdateMap != null) {
                        val qItem = quantityUpdateMap[product.id] as QuantityUpdatedItem?
                        val cartItem = User.getCartItemDataMap(viewStockAlert.context)
                        // An empty cart map is treated the same as a missing entry, so cItem is
                        // null.
                        val cItem = cartItem?.takeIf { it.isNotEmpty() }?.get(product.id)
                        // Example: with an update quantity of 3 and a cart quantity of 3 on an
                        // in-stock product, the alert is shown; a cart quantity of 4 skips this
                        // branch.
                        if (qItem != null && cItem != null && product.isInStock == true && qItem.qty.isNotNull() && qItem.qty == cItem.qty) {
                            viewStockAlert.show()
                            val infoIcon = viewStockAlert.findViewById<ImageView>(R.id.ivInfoIcon)
                            // Per-bind toggle state captured by the click lambda. A rebind creates
                            // a new ref, so the tooltip toggle starts from "not shown" again.
                            val toolTipShown = Ref.BooleanRef()
                            viewStockAlert.setOnClickListener {
                                toggleStockTooltip(qItem, cItem, toolTipShown, infoIcon, viewStockAlert, it)
                            }
                            // The early return keeps the visible alert from being hidden by the
                            // cleanup below.
                            return
                        }
                        // Reached when an update record exists but did not qualify. It is removed
                        // unless its quantity equals the cart's and also equals the product's
                        // trade-scheme order quantity.
                        if (qItem.isNotNull()) {
                            if (qItem?.qty == cItem?.qty && qItem != null) {
                                if (product.tradeSchemeOrderQty != qItem.qty) {
                                    NKUtils.removeQuantityUpdate(viewStockAlert.context, product.id)
                                }
                            } else {
                                NKUtils.removeQuantityUpdate(viewStockAlert.context, product.id)
                            }
                        }
                        // Every path that did not show the alert ends with it hidden, so a
                        // recycled row never keeps a previous product's alert.
                        viewStockAlert.hide()
                    } else {
                        viewStockAlert.hide()
                    }
                }
            }

            /**
             * Toggles the available-quantity tooltip on the info icon. It only acts when both
             * quantities are present and the update's available quantity is at least the cart's.
             */
            private fun toggleStockTooltip(
                qItem: QuantityUpdatedItem,
                cItem: CartItem,
                toolTipShown: Ref.BooleanRef,
                view: ImageView,
                viewStockAlert: ViewGroup,
                clickedView: View
            ) {
                if (qItem.availableQuantity.isNotNull() && cItem.availableQuantity.isNotNull()) {
                    // Example: an update with 5 available and a cart item with 3 available toggles
                    // the tooltip; 2 against 3 makes the click do nothing.
                    if ((qItem.availableQuantity as Int) >= cItem.availableQuantity) {
                        // The tooltip object is kept in the icon's tag under the icon's own id, so
                        // the second click can find and dismiss the instance the first click
                        // showed.
                        if (!toolTipShown.element) {
                            val tooltip = buildTooltip(
                                view.context,
                                view,
                                viewStockAlert.context.getString(
                                    R.string.available_quantity_message,
                                    qItem.availableQuantity,
                                    qItem.quantityLabel()
                                ), Gravity.BOTTOM, 1
                            )
                            tooltip.show()
                            // The tag is also cleared on dismissal, so a later show always stores
                            // a fresh tooltip.
                            view.setTag(R.id.ivInfoIcon, tooltip)
                            toolTipShown.element = true
                        } else {
                            (view.getTag(R.id.ivInfoIcon) as? Tooltip)?.dismiss()
                            view.setTag(R.id.ivInfoIcon, null)
                            toolTipShown.element = false
                        }
                    }
                }
            }


            /**
             * Shows the add-to-cart range control only when the option-specific product is in
             * stock, and hides it otherwise so recycled rows don't keep a control for an
             * out-of-stock item.
             */
            @JvmStatic
            fun bindCartRange(
                cartRangeView: CartRangeAddViewV2,
                product: Product?,
                position: Int,
                cartViewModel: CartViewModel,
                cartTrackingCallback: CartActionListener,
                viewType: Int,
                query: FilterQuery?,
                clevertapViewModel: PushClevertapEventViewModel
            ) {
                Logger.logDebug("PRWA", "$viewType")

                val activeProduct = product?.optionSpecificProduct
                if (activeProduct?.isInStock == true) {
                    cartRangeView.show()
                    // The integer viewType is turned back into a widget type by comparing it to
                    // each listed constant's value. Any value not listed, including constants left
                    // out of this when, maps to Unknown.
                    cartRangeView.bindWidgetProduct(
                        product,
                        position,
                        cartViewModel,
                        cartTrackingCallback,
                        when (viewType) {
                            RecommendationWidgetType.Cart.value -> {
                                RecommendationWidgetType.Cart
                            }
                            RecommendationWidgetType.Home.value -> {
                                RecommendationWidgetType.Home
                            }
                            RecommendationWidgetType.CartHealthFeatureProductsBottomSheet.value -> {
                                RecommendationWidgetType.CartHealthFeatureProductsBottomSheet
                            }
                            RecommendationWidgetType.PlpBuyAgain.value -> {
                                RecommendationWidgetType.PlpBuyAgain
                            }
                            RecommendationWidgetType.MustSellSku.value -> {
                                RecommendationWidgetType.MustSellSku
                            }
                            RecommendationWidgetType.ItemItem.value -> {
                                RecommendationWidgetType.ItemItem
                            }
                            RecommendationWidgetType.UniqueLineCutsWidget.value -> {
                                RecommendationWidgetType.UniqueLineCutsWidget
                            }
                            else -> {
                                RecommendationWidgetType.Unknown
                            }
                        },
                        query,
                        clevertapViewModel
                    )

                } else {
                    cartRangeView.hide()
                }
            }

            @JvmStatic
            fun bindBestPriceLabel(viewGroup: ViewGroup, product: Product?, position: Int) {
                // Builds the best price text for an in-stock option-specific product. It compares
                // the price the cart would charge with the product's best price to choose between
                // an applied label, with a dot, and a best price or offers label.
                val activeProduct = product?.optionSpecificProduct
                if (activeProduct?.isInStock == true) {
                    // The container's visibility depends on the position argument matching the
                    // PlpBuyAgain value; the text below is still computed and set either way.
                    if (position == RecommendationWidgetType.PlpBuyAgain.value) {
                        viewGroup.show()
                    } else {
                        viewGroup.hide()
                    }
                    val bestPriceTag = viewGroup.findViewById<TextView>(R.id.tvBestPriceDropDown)
                    val bpAppliedDot = viewGroup.findViewById<View>(R.id.viewBbApplied)
                    val cartItemMap = User.getCartItemDataMap(viewGroup.context)
                    val tsOffer = User.getAppliedTSOnProduct(viewGroup.context)
                    // A trade-scheme price applied to this SKU, if any. When present it takes part
                    // in the applied check instead of the product's final price.
                    val tsPrice = tsOffer?.get(activeProduct.sku)?.price
                    // finalPrice stays 0.0 unless the product is in the cart; 0.0 later routes to
                    // the plain best price label.
                    var finalPrice = 0.0
                    var text = ""

                    val cartItem = cartItemMap?.get(activeProduct.id)
                    if (cartItemMap != null && cartItem != null) {
                        val qtyPriceMap = cartItemMap[activeProduct.id]
                        val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
                        try {
                            qtyPriceMap?.let {
                                // Rounds the cart's net landing price to at most two decimals. For
                                // example, 199.456 is formatted as "199.46" and parsed back as
                                // 199.46.
                                finalPrice = df.format(it.netLandingPrice).toDouble()
                            } ?: run {
                                finalPrice = activeProduct.finalPrice
                            }
                        } catch (e: Exception) {
                            // Any formatting or parsing failure falls back to 0.0, which shows the
                            // plain label rather than the applied state.
                            finalPrice = 0.0
                        }

                        // With a trade-scheme price, the lower of that price and the cart price is
                        // compared against the best price.
                        tsPrice?.let {
                            val price = tsOffer?.get(activeProduct.sku)?.price
                            val flwPrice = min(price!!, finalPrice)
                            // Counts as applied when the price is positive and no more than 0.05
                            // above the best price, with a missing best price read as 0.0.
                            // Example: best price 100.00 and price 100.04 is applied; 100.10 is
                            // not.
                            if (flwPrice > 0 && (flwPrice <= activeProduct.bestPrice?.price ?: 0.0
                                        || flwPrice - (activeProduct.bestPrice?.price
                                    ?: 0.0) <= 0.05)
                            ) {
                                text = bestPriceTag.context.getString(R.string.plp_bp_applied)
                                bpAppliedDot.show()
                            } else {
                                text = bestPriceLabel(activeProduct, bestPriceTag.context)
                                bpAppliedDot.hide()
                            }
                        } ?: run {
                            // Without a trade-scheme price, the lower of the product's final price
                            // and the cart price is used, but only when the cart price is
                            // positive.
                            if (finalPrice > 0) {
                                val flwPrice = min(activeProduct.finalPrice, finalPrice)
                                if (flwPrice > 0 && (flwPrice <= activeProduct.bestPrice?.price ?: 0.0
                                            || flwPrice - (activeProduct.bestPrice?.price
                                        ?: 0.0) <= 0.05)
                                ) {
                                    text = bestPriceTag.context.getString(R.string.plp_bp_applied)
                                    bpAppliedDot.show()
                                } else {
                                    text = bestPriceLabel(activeProduct, bestPriceTag.context)
                                    bpAppliedDot.hide()
                                }
                            } else {
                                text = bestPriceLabel(activeProduct, bestPriceTag.context)
                                bpAppliedDot.hide()
                            }
                        }
                    }
                    // Products not in the cart always get the plain best price or offers label and
                    // no applied dot.
                    if (cartItem == null) {
                        text = bestPriceLabel(activeProduct, bestPriceTag.context)
                        bpAppliedDot.hide()
                    }

                    // Selected state allows marquee scrolling when the layout enables it, and the
                    // tag is shown even if its container was hidden above.
                    bestPriceTag.isSelected = true
                    bestPriceTag.text = text
                    bestPriceTag.show()
                    // Remote config caps how many best price coach marks are shown, defaulting to
                    // 5 when the key is absent.
                    val coachMarkLimit = RemoteConfigHelper.getIntConfig(
                        "ss_coachmark_shown_limit",
                        "data",
                        5
                    )
                    // The coach mark needs all three: the label text containing the best price
                    // wording (ignoring case), the stored shown flag being true, and the stored
                    // count below the limit.
                    if (text.contains(
                            bestPriceTag.context.getString(R.string.best_price_label),
                            true
                        )
                        && NKUtils.isBpPlpShown(bestPriceTag.context)
                        && NKUtils.getPlpCoachmarkCount(bestPriceTag.context) < coachMarkLimit
                    ) {
                        showCoachMark(
                            bestPriceTag,
                            bestPriceTag.context.getString(R.string.introducing_best_price),
                            bestPriceTag.context.getString(R.string.introducing_best_price_desc)
                        )
                        // Clearing the flag and bumping the count right after showing keeps later
                        // binds from showing the coach mark again until the flag is set true
                        // elsewhere.
                        NKUtils.setBpPlpShown(bestPriceTag.context, false)
                        NKUtils.incrementPlpCoachmarkCount(bestPriceTag.context)
                    }
                } else {
                    viewGroup.hide()
                }
            }

            /**
             * Picks the label wording. Shade products get the "from" wording with the best price,
             * other products get the plain price wording, and a missing best price gives the view
             * offers text in both cases.
             */
            private fun bestPriceLabel(product: Product, context: Context): String {
                return if (ProductModelHelper.getInstance(context)
                        .getOptionType(product) == VariantOption.ShadesOption
                ) {
                    if (product.bestPrice?.price != null) context.getString(
                        R.string.plp_bp_from,
                        product.bestPrice?.price ?: 0.0
                    ) else context.getString(R.string.plp_bp_view_offers)
                } else {
                    if (product.bestPrice?.price != null) context.getString(
                        R.string.plp_bp_price,
                        product.bestPrice?.price ?: 0.0
                    ) else context.getString(R.string.plp_bp_view_offers)
                }
            }

            /**
             * Shows the price drop strip with a looping shimmer when the nudge is a best price
             * nudge and the best price isn't already applicable. Hidden cases use invisible rather
             * than hide, so they differ in layout space from the shown case.
             */
            @JvmStatic
            fun bindPriceDrop(viewGroup: ViewGroup, product: Product) {
                val priceDropTextView = viewGroup.findViewById<TextView>(R.id.tv_price_drop)
                val llPriceDrop = viewGroup.findViewById<ViewGroup>(R.id.llPriceDrop)
                val slidingShimmerView = viewGroup.findViewById<View>(R.id.sliding_shimmer)
                
                val nudge = product.priceDropNudge
                // The nudge counts only when it exists, marks a best price, and BestPriceChecker
                // reports the best price as not already applicable for this product.
                if (nudge == null || !nudge.isNotNull() || !nudge.isBestPrice || BestPriceChecker.isBestPriceApplicable(viewGroup.context, product)) {
                    llPriceDrop.invisible()
                    return
                }
                
                val delta = nudge.bestPriceDelta
                // A missing delta would leave the message template without its value, so the strip
                // stays invisible.
                if (!delta.isNotNull()) {
                    llPriceDrop.invisible()
                    return
                }
                
                // The message template comes from remote config, with the string resource as
                // fallback, and is filled with the delta through String.format.
                val template = RemoteConfigHelper.getStringConfigOrDefault(
                    "ss_price_drop",
                    "ss_price_drop_home_rfy_buy_again_message",
                    viewGroup.context.getString(R.string.price_drop_home_rfy_buy_again_message)
                )
                val message = template.format(delta)

                // A product in the cart without best price data gets no price drop strip.
                val isInCart = User.getCartItemDataMap(viewGroup.context)?.get(product.id) != null
                if (!product.bestPrice.isNotNull() && isInCart) {
                    llPriceDrop.invisible()
                    return
                }
                priceDropTextView.text = message
                priceDropTextView.isSelected = true
                
                // Posting defers the animation until after layout, so the strip's x and width used
                // as animation bounds are measured.
                llPriceDrop.post {
                    animatePriceDropSlide(slidingShimmerView, viewGroup, llPriceDrop)
                }
                
                llPriceDrop.show()
            }
            
            /**
             * Starts at most one shimmer animator per shimmer view. The animator is kept in the
             * view's tag, so repeated binds of the same view reuse the running loop.
             */
            private fun animatePriceDropSlide(shimmerView: View, viewGroup: ViewGroup, llPriceDrop: ViewGroup) {
                // Prevent duplicate animators
                if (shimmerView.getTag(R.id.price_drop_animator) == null) {
                    // Calculate animation bounds
                    val density = viewGroup.context.resources
                    val margin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, ITEM_MARGIN_DP.toFloat(), density.displayMetrics
                    )
                    // The slide runs from the strip's x minus the spacing margin to the strip's
                    // width. For example, at density 3.0 the 8 dp margin is 24 px, so a strip at x
                    // = 100 starts the shimmer at 76.
                    val endX = llPriceDrop.x - margin
                    val endX2 = llPriceDrop.width.toFloat()
                    // Create shimmer animation
                    val animator = ObjectAnimator.ofFloat(
                        shimmerView,
                        View.TRANSLATION_X,
                        endX,
                        endX2
                    ).apply {
                        // Each pass lasts 800 ms at constant speed.
                        duration = 800L
                        interpolator = LinearInterpolator()
                        addListener(object : AnimatorListenerAdapter() {
                            // On end, the shimmer is put back at the start and the same animator
                            // restarts after 1000 ms, so the pass repeats every 1.8 s for as long
                            // as this listener keeps restarting it.
                            override fun onAnimationEnd(animation: Animator) {
                                // Reset position and delay before next animation
                                shimmerView.translationX = endX
                                shimmerView.postDelayed({
                                    start()
                                }, 1000)
                            }
                        })
                    }
                    // Store animator to prevent duplicates
                    shimmerView.setTag(R.id.price_drop_animator, animator)
                    animator.start()
                }
            }

            /**
             * Uses the same gating as bindPriceDrop but shows or hides a single view, and needs a
             * non-empty nudge message instead of a delta.
             */
            @JvmStatic
            fun bindPriceDropNudge(view: View, product: Product) {
                if (product.priceDropNudge == null || !product.priceDropNudge.isNotNull() || !product.priceDropNudge.isBestPrice || BestPriceChecker.isBestPriceApplicable(view.context, product)) {

                    view.invisible()
                    return
                }

                // An empty nudge message makes the view invisible even when the nudge otherwise
                // qualifies.
                if (product.priceDropNudge.nudgeMessage.isEmpty()) {
                    view.invisible()
                    return
                }

                // As in bindPriceDrop, a product in the cart with no best price data hides the
                // nudge.
                val isInCart = User.getCartItemDataMap(view.context)?.get(product.id) != null

                if (!product.bestPrice.isNotNull() && isInCart) {
                    view.invisible()
                    return
                }

                view.show()

            }

            /**
             * Sends a best price request for the buy-again page to the view model's event channel.
             * The request type and id depend on the product's variant option. The position is
             * passed along so the result can be matched to its row.
             */
            private fun launchBestPriceAction(
                context: Context,
                product: Product,
                activeProduct: Product,
                position: Int,
                bestPriceViewModel: BestPriceViewModel
            ) {
                when (ProductModelHelper.getInstance(context).getOptionType(product)) {
                    VariantOption.ShadesOption -> {
                        // send on a channel suspends, so each request is sent from a coroutine in
                        // the view model's scope rather than from the click handler itself.
                        bestPriceViewModel.viewModelScope.launch {
                            bestPriceViewModel.eventChannel.send(BestPriceAction.GetBestPriceWithProductDetails(
                                    PlpPageType.BUY_AGAIN, activeProduct.id, false, "", position))
                        }
                    }

                    VariantOption.SizeOption -> {
                        // For size variants the parent product id is sent, and the active
                        // product's id is added as child id only when a child is selected
                        // (position 0 or more); otherwise an empty child id is sent.
                        val childId = if (activeProduct.selectedChildPosition >= 0) activeProduct.id else ""
                        bestPriceViewModel.viewModelScope.launch {
                            bestPriceViewModel.eventChannel.send(BestPriceAction.GetBestPrice(
                                    PlpPageType.BUY_AGAIN, product.id, false, childId, position))
                        }
                    }

                    else -> {
                        bestPriceViewModel.viewModelScope.launch {
                            bestPriceViewModel.eventChannel.send(BestPriceAction.GetBestPrice(
                                    PlpPageType.BUY_AGAIN, activeProduct.id, false, "", position))
                        }
                    }
                }
            }

            /**
             * Records an offer page load event named after what the label offered: "Best Price"
             * when a best price exists, otherwise "View Offers".
             */
            private fun trackBestPriceClick(context: Context, product: Product) {
                if (product.bestPrice?.price != null)
                    MixPanelEventHelper.trackOfferPageLoad("Best Price", context, null)
                else MixPanelEventHelper.trackOfferPageLoad("View Offers", context, null)
            }

        }

        /**
         * Sets the layout's data-binding variables and click listeners for this row. It runs after
         * the adapter has set images and price texts.
         */
        fun bind(
            product: Product,
            position: Int,
            cartViewModel: CartViewModel?,
            cartTrackingCallback: CartActionListener,
            recommendationCallback: ProductRecommendationClickListener?,
            bestPriceViewModel: BestPriceViewModel?,
            widgetSource: RecommendationWidgetType,
            query: FilterQuery?,
            clevertapViewModel: PushClevertapEventViewModel?
        ) {

            if (binding is RecommendationWidgetItemBinding) {
                binding.setProduct(product)
                binding.setIndex(position)
                binding.setItemViewModel(cartTrackingCallback)
                binding.setTotal(widgetSource.value)
                binding.setFilterQuery(query)
                // The summary view model and tracker are only set when both are present, so
                // neither is set if either one is null.
                if (cartViewModel.isNotNull() && clevertapViewModel.isNotNull()) {
                    binding.setSummaryViewModel(cartViewModel)
                    binding.setTracker(clevertapViewModel)
                }

                // Runs the pending bindings now instead of on the next frame, so a recycled row
                // doesn't briefly show the previous product.
                binding.executePendingBindings()
                binding.container.setOnClickListener {
                    onCardClick(recommendationCallback, position, product, it)
                }
            } else if (binding is HomeRecommendationItemBinding) {
                binding.setProduct(product)
                // The home layout's variables are filled as shown: the row position and widget
                // type value go into the bindings named here, and the holder itself goes in as the
                // loader animation callback.
                binding.setCartQuantity(position)
                binding.setCartActionHandler(cartViewModel)
                binding.setCartItemHandler(cartTrackingCallback)
                binding.setPosition(widgetSource.value)
                binding.setFilterQuery(query)
                binding.setMaxQuantity(widgetSource.value)
                binding.setLoaderAnimation(this)

                bestPriceViewModel?.let {
                    binding.setBestPriceHandler(it)
                }

                query?.let {
                    binding.setFilterQuery(it)
                }

                clevertapViewModel?.let {
                    binding.setClevertapTracker(it)
                }

                binding.executePendingBindings()

                // For PlpBuyAgain, a product click event is sent to the tracker each time this row
                // binds, not only when it is tapped.
                if (widgetSource == RecommendationWidgetType.PlpBuyAgain && TrackerProvider.INSTANCE.getTracker() != null)
                    TrackerProvider.INSTANCE.getTracker()
                        ?.trackProductClick(binding.clContainer.context, product, query)

                // Whole-card taps go through onBuyAgainClick, which notifies the callback and
                // reports to the tracker.
                binding.clContainer.setOnClickListener {
                    onBuyAgainClick(
                        recommendationCallback,
                        position,
                        product,
                        widgetSource,
                        query,
                        it
                    )
                }

                // The buy container starts the best price flow. The adapter only shows this
                // container for PlpBuyAgain.
                binding.llBuyContainer.setOnClickListener {
                    onBestPriceClick(product, bestPriceViewModel, position, it)
                }
            }
        }

        override fun onAnimationEnd(animator: Animator) {
        }

        /**
         * The tapped view is not used; only the position and product reach the callback.
         */
        private fun onCardClick(
            recommendationCallback: ProductRecommendationClickListener?,
            position: Int,
            product: Product,
            view: View
        ) {
            recommendationCallback?.onProductClicked(position, product)
        }

        /**
         * Notifies the recommendation callback. For PlpBuyAgain it then calls the tracker's
         * trackProductShare. The cast holds because this listener is only set on the home binding.
         */
        private fun onBuyAgainClick(
            recommendationCallback: ProductRecommendationClickListener?,
            position: Int,
            product: Product,
            widgetSource: RecommendationWidgetType,
            query: FilterQuery?,
            view: View
        ) {
            recommendationCallback?.onProductClicked(position, product)
            if (widgetSource == RecommendationWidgetType.PlpBuyAgain && TrackerProvider.INSTANCE.getTracker() != null)
                TrackerProvider.INSTANCE.getTracker()
                    ?.trackProductShare(
                        (this.binding as HomeRecommendationItemBinding).clContainer.context,
                        product,
                        query
                    )
        }

        /**
         * Tracking always runs; the best price request is sent only when a view model was
         * supplied. The home binding cast holds because this listener is only attached in the home
         * branch.
         */
        private fun onBestPriceClick(
            product: Product,
            bestPriceViewModel: BestPriceViewModel?,
            position: Int,
            view: View
        ) {
            // The context comes from a view in the home layout and is used for the analytics event
            // and for the variant lookup in launchBestPriceAction.
            val context = (this@BindingViewHolder.binding as HomeRecommendationItemBinding).tvDescription.context
            trackBestPriceClick(context, product)
            bestPriceViewModel?.let {
                val context =
                    (this@BindingViewHolder.binding as HomeRecommendationItemBinding).tvDescription.context
                launchBestPriceAction(
                    context,
                    product,
                    product.optionSpecificProduct,
                    position,
                    bestPriceViewModel
                )
            }
        }
    }

    /**
     * Runs the full per-row bind: margins, tag trimming, image loading, price text, then the
     * holder's variable and listener binding. This order lets bind's executePendingBindings run
     * after the texts are set directly.
     */
    fun bindViewHolder(holder: BindingViewHolder, position: Int) {
        val product = getItem(position)

        // Only ItemItem and UniqueLineCutsWidget get per-position margins. Both use the compact
        // layout, which is the only binding applyMargins handles.
        if(widgetSource == RecommendationWidgetType.ItemItem){
            when(position){
                0 -> {
                    // The first item gets 8 + 12 = 20 dp of start margin. With a single item,
                    // position 0 also equals itemCount - 1 but matches this branch first, so it
                    // gets no end margin.
                    holder.applyMargins(ITEM_SPACING_DP + 12f, 0f)
                }
                // The last item keeps the 8 dp start margin and gets 20 dp at the end; middle
                // items get 8 dp start and 0 end.
                itemCount-1 -> {
                    holder.applyMargins(ITEM_SPACING_DP.toFloat(), 20f)
                }
                else -> {
                    holder.applyMargins(ITEM_SPACING_DP.toFloat(), 0f)
                }
            }
        }else if(widgetSource == RecommendationWidgetType.UniqueLineCutsWidget){
            when(position){
                0 -> {
                    // In this widget the first item is inset further, with 8 + 24 = 32 dp of start
                    // margin; other positions match ItemItem.
                    holder.applyMargins(ITEM_SPACING_DP + 24f, 0f)
                }
                itemCount-1 -> {
                    holder.applyMargins(ITEM_SPACING_DP.toFloat(), 20f)
                }
                else -> {
                    holder.applyMargins(ITEM_SPACING_DP.toFloat(), 0f)
                }
            }
        }

        // Keep only the "Featured" tags
        product.pdtTagList?.let { tagList ->
            val filteredTagList: ArrayList<PdtTag> = tagList.filterTo(ArrayList()) { it.title.uppercase() == "Featured".uppercase() }
            // Keeps tags whose title matches "Featured" ignoring case. It replaces the product's
            // own list in place, so the trimmed list stays on that Product object after this bind.
            // For example, tags "featured" and "New" leave only "featured".
            product.pdtTagList?.clear()
            product.pdtTagList?.addAll(filteredTagList)
        }

        // Bind product data for each ViewBinding type
        when (val binding = holder.binding) {
            is RecommendationWidgetItemBinding -> {
                // Clipping to the outline lets the image follow the view's outline shape, such as
                // rounded corners set in the layout.
                binding.icon.setClipToOutline(true)
                ImageLoader2.getInstance().loadImage(binding.icon, product.imageUrl, ImageScaleType.None)
            }

            is HomeRecommendationItemBinding -> {
                // The buy container is shown only for PlpBuyAgain here. This line never hides it
                // for other widget types.
                if (widgetSource == RecommendationWidgetType.PlpBuyAgain) {
                    binding.llBuyContainer.show()
                }
                binding.ivProductImage.setClipToOutline(true)
                ImageLoader2.getInstance().loadImage(binding.ivProductImage, product.imageUrl, ImageScaleType.None)
            }
        }
        // Texts are filled before holder.bind so the click listeners and data-binding variables
        // are set last.
        bindProduct(holder.binding, product)
        // Both branches pass the same arguments, since the null branch passes null, which is the
        // view model's value there.
        if (bestPriceViewModel != null) holder.bind(product,
            position,
            cartViewModel,
            cartTrackingCallback,
            recommendationCallback,
            bestPriceViewModel,
            widgetSource,
            filterQuery,
            clevertapViewModel
        )
        else holder.bind(product, position,
            cartViewModel,
            cartTrackingCallback,
            recommendationCallback,
            null,
            widgetSource,
            filterQuery,
            clevertapViewModel
        )
    }

    /**
     * Converts dp margins to pixels and writes them to the item's layout params. Only the compact
     * widget binding is handled; other bindings are left unchanged.
     */
    private fun BindingViewHolder.applyMargins(startDp: Float, endDp: Float) {
        when( val binding = this.binding){
            is RecommendationWidgetItemBinding -> {
                val displayMetrics: DisplayMetrics = binding.container.resources.displayMetrics
                // The cast assumes the parent RecyclerView's layout manager gives items margin
                // layout params.
                val layoutParams = this.itemView.layoutParams as ViewGroup.MarginLayoutParams
                // Convert margin to pixels
                val startMarginInPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    startDp,
                    displayMetrics
                ).toInt()

                val endMarginInPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    endDp,
                    binding.container.context.resources.displayMetrics
                ).toInt()
                // Set margins on the item view
                layoutParams.marginStart = startMarginInPx
                layoutParams.marginEnd = endMarginInPx
                // Layout params are assigned back so the view requests a new layout with the new
                // margins. For example, at density 2.0 a 20 dp margin becomes 40 px, with toInt
                // dropping any fraction.
                this.itemView.layoutParams = layoutParams
            }

        }
    }
}
