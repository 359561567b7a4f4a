/*
 * Binds each shade of one parent product to a RecyclerView row showing image, struck-through MRP,
 * final price, profit text, offer badge, packs title and stock alert. A list of ShadeStorage
 * entries runs parallel to productShadeList, one per position. It is seeded in init from cart
 * quantities, refreshed on every bind and changed by updateCartQuantity. Each change saves the
 * non-zero counts under parentProductId through User.saveProductShadeCount. The lateinit view
 * model and callbacks are handed to each row's cart control during bind, so they must be set
 * first, as the secondary constructor does.
 */
package com.fsn.nykaa.plp2.presentation.ui.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.QuantityUpdatedItem
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.cart2.main.presentation.CartAction
import com.fsn.nykaa.cart2.main.presentation.CartActionListener
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.databinding.ItemPlpBestPriceShadesRevampBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.configurable.ShadeStorage
import com.fsn.nykaa.plp.tradescheme.PLPTradeSchemeList
import com.fsn.nykaa.plp.tradescheme.TradeSchemeOffer
import com.fsn.nykaa.plp2.presentation.ConfirmDialogListener
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.swatch.widget.tooltip.Tooltip
import com.fsn.nykaa.utils.buildTooltip
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * The primary constructor leaves the lateinit fields unset, so binding a row before they are
 * assigned throws UninitializedPropertyAccessException when bind reads cartViewModel.
 */
class ShadeAdapter(
    private val context: Context,
    private val parentProductId: String,
    private val productShadeList: List<Product>,
) : RecyclerView.Adapter<ShadeAdapter.ShadeViewHolder>() {

    private val cartAddEvent = "cart_add"
    private val cartUpdateEvent = "cart_update"
    private val cartRemoveEvent = "cart_remove"
    private val logTag = "BPSelectShadesAdapter"
    /**
     * Index-aligned with productShadeList: entry i holds the product id and chosen count for shade
     * i, and a count of 0 means the shade is not counted as in the cart.
     */
    private var shadeCartItems: MutableList<ShadeStorage> = mutableListOf()
    lateinit var cartViewModel: CartViewModel
    lateinit var cartTrackingCallback: CartActionListener
    lateinit var warningPopupCallback: ConfirmDialogListener
    lateinit var clevertapViewModel: PushClevertapEventViewModel
    /**
     * Stays false unless the secondary constructor sets it, and when true, bind hides the badge
     * instead of running bindOfferMarquee.
     */
    private var hideOffers: Boolean = false

    init {


        // Each position first gets a zero-count entry, and updateCartItemAt then replaces it when
        // the cart already holds the shade. The add must come first because updateCartItemAt reads
        // shadeCartItems[index].
        productShadeList.forEachIndexed { index, product ->
            shadeCartItems.add(index, ShadeStorage(product.id, 0))

            updateCartItemAt(product, index)
        }
    }

    /**
     * Delegates to the primary constructor first, so init has already seeded shadeCartItems from
     * the cart before these fields are assigned.
     */
    constructor(
        context: Context,
        parentProductId: String,
        shadesList: List<Product>,
        hideOffers: Boolean,
        cartViewModel: CartViewModel,
        cartTrackingCallback: CartActionListener,
        warningPopupCallback: ConfirmDialogListener,
        clevertapViewModel: PushClevertapEventViewModel
    ) : this(context, parentProductId, shadesList) {
        this.hideOffers = hideOffers
        this.cartViewModel = cartViewModel
        this.cartTrackingCallback = cartTrackingCallback
        this.warningPopupCallback = warningPopupCallback
        this.clevertapViewModel = clevertapViewModel
    }


    /**
     * Persists the current shade counts for this parent product. With no non-zero entries it saves
     * an empty map, so older counts for the parent are replaced rather than kept.
     */
    private fun saveShadeCartCount() {
        val cartCountMap: HashMap<String, List<ShadeStorage>>? = buildCartItemMap()

        //Log updated cart count items
        if (cartCountMap != null && cartCountMap[parentProductId] != null) {
            Logger.logDebug(logTag, "TotalCartCount ${cartCountMap.get(parentProductId)?.size}  ${cartCountMap.values}")

            User.saveProductShadeCount(context, parentProductId, cartCountMap)
        } else {
            Logger.logDebug(
                logTag,
                " TotalCartCount  ${0}"
            )

            User.saveProductShadeCount(context, parentProductId, hashMapOf())
        }
    }

    /**
     * Returns a single-key map from parentProductId to the entries whose count is non-zero, or
     * null when the list is empty or every count is 0. For example, counts [2, 0, 1] give a list
     * of two entries.
     */
    private fun buildCartItemMap(): java.util.HashMap<String, List<ShadeStorage>>? {
        var tempMap: HashMap<String, List<ShadeStorage>>? = null
        if (shadeCartItems.size > 0) {
            var tempList: MutableList<ShadeStorage> = shadeCartItems.toMutableList()
            //Remove 0 item in cart from storage
            shadeCartItems.forEach { shadeStorage ->
                if (shadeStorage.count == 0) {
                    // ShadeStorage is compared with equals, and the loop visits every original
                    // entry, so each zero-count entry is removed even when several are equal.
                    tempList.remove(shadeStorage)
                }
            }

            if (tempList.size > 0) {
                tempMap = hashMapOf()
                tempMap[parentProductId] = tempList
            }
        }
        return tempMap
    }

    /**
     * Reads the cart quantity for the product and writes it into slot index only when it is above
     * 0. A zero or negative quantity leaves the existing entry, and its count, untouched.
     */
    private fun updateCartItemAt(product: Product?, index: Int) {
        val getCartItemQty = NKUtils.getCartItemQty(context, product?.id)

        if (getCartItemQty > 0) {
            val shadeStorageItem = ShadeStorage(product?.id, getCartItemQty)

            // String?.equals with ignoreCase accepts a null receiver, so a null product id matches
            // only a null stored id.
            if (shadeCartItems[index].productId.equals(product?.id, ignoreCase = true)) {
                shadeCartItems.removeAt(index)
            }

            shadeCartItems.add(index, shadeStorageItem)
        }
    }

    override fun getItemCount(): Int {

        return productShadeList.size
    }

    /**
     * Resolves a colour resource to an ARGB int, and is used only for the badge text colours
     * below.
     */
    @ColorInt
    fun Context.getColorValue(@ColorRes id: Int) = getColor(id)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShadeViewHolder {
        val binding = ItemPlpBestPriceShadesRevampBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ShadeViewHolder(binding)
    }

    /**
     * After the row is drawn, the stored count for this position is refreshed from the cart, so
     * cart changes made elsewhere reach the saved counts on the next bind.
     */
    override fun onBindViewHolder(holder: ShadeViewHolder, position: Int) {
        holder.bind(productShadeList[position], position)
        updateCartItemAt(productShadeList[position], position)
    }

    val isOffersHidden: Boolean
        get() = hideOffers

    val adapterContext: Context
        get() = context

    /**
     * Sets the count for position index according to the cart action, then saves all counts.
     * Example: CART_ADD with tradeSchemeOrderQty null stores 1, and CART_REMOVE stores 0. Other
     * actions change nothing but still trigger a save.
     */
    fun updateCartQuantity(product: Product?, index: Int, requestType: CartAction) {
        Logger.logDebug(logTag, "Count ${product?.name} ${product?.id} $requestType")
        when (requestType) {
            CartAction.CART_ADD -> {
                shadeCartItems[index] =
                    shadeCartItems[index].copy(count = product?.tradeSchemeOrderQty ?: 1)
            }

            CartAction.CART_UPDATE -> {

                // Prefers the quantity already in the cart. Only when that is 0 or less does it
                // use the scheme order quantity, falling back to 1.
                val productQty = if (NKUtils.getCartItemQty(
                        context,
                        product?.id
                    ) > 0
                ) NKUtils.getCartItemQty(
                    context,
                    product?.id
                ) else product?.tradeSchemeOrderQty ?: 1

                shadeCartItems[index] = shadeCartItems[index].copy(count = productQty)
            }

            CartAction.CART_REMOVE -> shadeCartItems[index] = shadeCartItems[index].copy(count = 0)
            else -> {}
        }

        saveShadeCartCount()
    }



    /**
     * Shows the alert row only when a stored quantity-update entry exists, the product is in
     * stock, and the entry's qty equals the cart item's qty. When both quantities are present but
     * differ, or the cart item is missing while the entry's qty is set, the entry is deleted and
     * the row hidden. Every other case just hides the row.
     */
    fun bindStockAlert(binding: ItemPlpBestPriceShadesRevampBinding, product: Product) {
        val stockAlertMap = NKUtils.getQuantityUpdateMap(context)
        if (stockAlertMap != null) {
            val productStockAlert = stockAlertMap[product.id] as QuantityUpdatedItem?
            val cartItem = User.getCartItemDataMap(context)[product.id]
            if (productStockAlert != null && cartItem != null && product.isInStock && productStockAlert.qty != null && productStockAlert.qty == cartItem.qty) {
                binding.content.show()
                val tooltip = binding.icon.findViewById<ImageView>(R.id.ivInfoIcon)
                // This state belongs to the click listener made in this bind, so each rebind
                // starts with no tooltip shown.
                var isShown = false
                var shownTooltip: Tooltip? = null
                binding.content.setOnClickListener {
                    // The tooltip toggles only when the alert's available quantity is at least the
                    // cart item's available quantity, and otherwise a click does nothing.
                    if (productStockAlert.availableQuantity != null && cartItem.availableQuantity != null) {
                        if ((productStockAlert.availableQuantity as Int) >= cartItem.availableQuantity) {
                            if (!isShown) {
                                shownTooltip = buildTooltip(
                                    tooltip.context,
                                    tooltip,
                                    this.context.getString(
                                        R.string.available_quantity_message,
                                        productStockAlert.availableQuantity,
                                        productStockAlert.quantityLabel()
                                    ),
                                    80,
                                    1
                                )
                                shownTooltip?.show()
                                isShown = true
                            } else {
                                shownTooltip?.dismiss()
                                shownTooltip = null
                                isShown = false
                            }
                        }
                    }
                }
            } else if (productStockAlert != null && productStockAlert.qty != cartItem?.qty) {
                NKUtils.removeQuantityUpdate(context, product.id)
                binding.content.hide()
            } else {
                binding.content.hide()
            }

        } else {
            binding.content.hide()
        }
    }

    // The binding's field "root" is the details row inside the layout; the row itself is getRoot().
    inner class ShadeViewHolder(private val binding: ItemPlpBestPriceShadesRevampBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {

        /**
         * Reads the applied-offer map and cart-item map once and passes them to the price and
         * offer helpers, so every field of the row uses the same snapshot.
         */
        fun bind(item: Product, itemPosition: Int) {


            val appliedProductsMap: java.util.HashMap<String, TradeSchemeOffer> =
                User.getAppliedTSOnProduct(adapterContext)
            val cartItemDataMap: HashMap<String, CartItem> = User.getCartItemDataMap(adapterContext)
            // Packs mode needs all three: the remote flag, the user's packs setting and non-zero
            // conversionUnits for this shade.
            val isPacksConfig = RemoteConfigHelper.isEnabled("ss_packs_config") &&
                User.getInstance(adapterContext).isPacksConfig &&
                item.conversionUnits != 0
            val productQty = NKUtils.getCartItemQty(adapterContext, item.id)
            var orderableQuantity = NKUtils.getMaxOrderableQuantity(item, isPacksConfig, true)


            ImageLoader2.getInstance().loadImage(
                binding.productImage,
                item.shadeBackgroundUrl,
                ImageScaleType.CenterCrop
            )
            binding.discount.text = item.optionName
            val mrpPrice = SpannableString(formatMrpText(adapterContext, item.price))
            // The strikethrough covers the whole formatted MRP string, including any label text
            // from the string resource.
            mrpPrice.setSpan(StrikethroughSpan(), 0, mrpPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.subtitle.text = mrpPrice

            binding.price.text =
                formatFinalPrice(adapterContext, item, cartItemDataMap, appliedProductsMap).trim()
            binding.originalPrice.text =
                formatProfitText(adapterContext, item, cartItemDataMap).trim()
            binding.cartRangeAdd.bindShadeProduct(
                item,
                false,
                itemPosition,
                cartViewModel,
                cartTrackingCallback,
                warningPopupCallback,
                clevertapViewModel
            )

            // This runs before the marquee binding, so the visibility and text set by the
            // marquee binding, or by hidden offers, win.
            if (item.tsOfferList != null && item.tsOfferList.size > 0) {
                binding.badge.show()
                binding.badge.text = item.tradeOffersMessages()
            } else {
                binding.badge.hide()
            }

            if (isOffersHidden) {
                binding.badge.hide()
            } else {
                bindOfferMarquee(item, appliedProductsMap)
            }

            // The bulk/loose title shows only in packs mode, when the cart quantity lookup returns
            // -1, the shade is in stock and the orderable quantity covers at least one conversion
            // unit.
            if (isPacksConfig && productQty == -1 && item.isInStock && orderableQuantity >= item.conversionUnits) {
                binding.title.show()
                binding.title.text = item.bulkAndLooseStringFromConfig
            } else {
                binding.title.hide()
            }

            bindStockAlert(binding, item)

        }

        /**
         * Returns the lowest of the applied trade price, the cart's rounded net landing price and
         * finalPrice. Example: finalPrice 100, net landing 95.5 and trade price 98 give 95.5.
         * Without a cart item the net landing price equals finalPrice.
         */
        private fun formatFinalPrice(
            context: Context?,
            product: Product,
            cartItemDataMap: HashMap<String, CartItem>?,
            appliedProductsMap: java.util.HashMap<String, TradeSchemeOffer>?
        ): String {

            val cartItem: CartItem? = cartItemDataMap?.get(product.id)
            var lastNetLandingPrice: Double? = product.finalPrice


            try {
                // Rounds the net landing price to at most two decimals and parses it back, e.g.
                // 12.3456 becomes "12.35" and then 12.35. Any exception falls back to finalPrice.
                val df: NumberFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
                if (cartItem != null) {
                    val netPrice = df.format(cartItem.netLandingPrice)
                    lastNetLandingPrice = netPrice.toDouble()
                }

            } catch (e: Exception) {
                lastNetLandingPrice = product.finalPrice
            }
            // The trade price counts only when the applied offer for this SKU has a price.
            // Otherwise the result is the lower of finalPrice and the net landing price.
            return if (appliedProductsMap?.get(product.sku)?.price != null) {
                var tradePrice: Double? = appliedProductsMap.get(product.sku)?.price ?: 0.0

                String.format(context?.getString(R.string.rupees_symbol_price, min(min(tradePrice ?: 0.0, lastNetLandingPrice ?: 0.0), product.finalPrice)) ?: "")
            }else {
                String.format(
                    context?.getString(
                        R.string.rupees_symbol_price,
                        min(product.finalPrice, lastNetLandingPrice ?: 0.0))
                        ?: ""
                )
            }

        }

        /**
         * Without a cart item the text shows marginAmount. With one it shows the larger of
         * marginAmount and the cart's profitPerPiece. Example: margin 5.0 and profit 7.2 show 7.2,
         * and null values count as 0.0.
         */
        private fun formatProfitText(
            context: Context?,
            product: Product,
            cartItemDataMap: HashMap<String, CartItem>?
        ): String {
            cartItemDataMap?.get(product.id) ?: return String.format(
                context?.getString(R.string.plp_bp_profit_revamp) ?: "",
                product.marginAmount ?: 0.0
            )

            return String.format(
                context?.getString(R.string.plp_bp_profit_revamp) ?: "",
                max(product.marginAmount ?: 0.0,  cartItemDataMap?.get(product.id)?.profitPerPiece ?: 0.0))

        }

        private fun formatMrpText(context: Context?, price: Double?): String {
            // A null price is formatted as 0.0 rather than leaving the MRP text empty.
            return context?.getString(R.string.plp_revamp_mrp_shades, price ?: 0.0) ?: ""
        }

        /**
         * Returns the SKU's applied offer only when its ruleId matches one of the product's listed
         * offers, and null otherwise, including when the map has no entry for the SKU.
         */
        private fun findAppliedOffer(
            offerList: ArrayList<PLPTradeSchemeList>,
            map: HashMap<String, TradeSchemeOffer>?,
            sku: String
        ): TradeSchemeOffer? {
            if (map?.get(sku) == null) return null

            offerList.forEach {
                if (it.ruleId == map[sku]?.ruleId) {
                    return map[sku]
                }
            }
            return null

        }

        /**
         * Checks only that the SKU has an applied offer. Whether that offer belongs to this
         * product's offer list is decided later in findAppliedOffer.
         */
        private fun hasAppliedOffer(
            map: HashMap<String, TradeSchemeOffer>?,
            product: Product,
            offerList: ArrayList<PLPTradeSchemeList>?
        ): Boolean {

            return map != null && offerList != null && map.containsKey(product.sku)
        }

        /**
         * Out-of-stock shades always lose the badge. An applied, matching offer gets blue styling,
         * and listed offers get the joined messages. When the SKU has an applied offer but no rule
         * matches, the badge keeps the text set in bind and whatever styling the recycled view
         * had.
         */
        private fun bindOfferMarquee(
            product: Product,
            appliedProductsMap: HashMap<String, TradeSchemeOffer>?
        ) {

            val hasAppliedOffer = hasAppliedOffer(appliedProductsMap, product, product.tsOfferList)

            if (!product.isInStock) {
                binding.badge.hide()
                return
            } else {
                // Lets the badge text scroll when it is longer than the view.
                binding.badge.movementMethod = ScrollingMovementMethod()
                binding.badge.show()
            }


            if (hasAppliedOffer ) {
                val appliedOffer =
                    findAppliedOffer(product.tsOfferList, appliedProductsMap, product.sku)
                if (appliedOffer != null) {
                    binding.badge.text = appliedOffer.currentMsg
                    binding.badge.setTextColor(adapterContext.getColorValue(R.color.nykaa_dist_blue_shade))
                    binding.badge.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_verified_badge,
                        0,
                        0,
                        0
                    )
                    binding.badge.background =
                        ResourcesCompat.getDrawable(
                            adapterContext.resources,
                            R.drawable.rounded_corner_light_blue,
                            adapterContext.theme
                        )
                }
            } else if (product.tsOfferList != null && product.tsOfferList.size > 0) {
                // The message text, colour and cleared background come from
                // showTradeSchemeMessages, and only the leading icon is set here.
                showTradeSchemeMessages(product.tsOfferList)
                binding.badge.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_offers_available,
                    0,
                    0,
                    0
                )
                binding.badge.show()
            } else {

                // Colour and background are reset before hiding, so a recycled view that showed an
                // applied offer does not carry the blue styling into later binds.
                binding.badge.setTextColor(adapterContext.getColorValue(R.color.color_nxt_msg))
                binding.badge.background = null
                binding.badge.hide()
            }

        }

        /**
         * Joins every offer message with " . ", including after the last one. Example: "A" and "B"
         * become "A . B . ". It also resets colour and background to the plain offer style.
         */
        private fun showTradeSchemeMessages(tsOfferList: ArrayList<PLPTradeSchemeList>) {
            val messageToDisplay = StringBuilder()
            for (tsList in tsOfferList) {
                messageToDisplay.append(tsList.currentMsg).append(" . ")
            }
            binding.badge.text = messageToDisplay.toString()
            binding.badge.setTextColor(adapterContext.getColorValue(R.color.color_nxt_msg))
            binding.badge.background = null

        }


    }
}
