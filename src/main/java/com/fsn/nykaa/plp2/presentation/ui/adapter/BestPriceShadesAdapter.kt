/*
 * Shows the shades of one parent product as rows with price, profit, best price, offer text, an
 * add-to-cart control, a pack tag and a stock alert. It also keeps a per-shade cart count that is
 * saved under the parent product id. shadeCartItems runs parallel to productShadeList by position:
 * the init block seeds it from stored cart quantities, each bind refreshes the bound slot, and
 * updateCartQuantity rewrites a slot on add, update or remove before saving the non-zero entries
 * through User.saveProductShadeCount. Each bind reads cart, trade scheme and quantity-update data
 * from User and NKUtils, so a row shows whatever is stored at that moment. The lateinit view
 * models and callbacks are set only by the secondary constructor and must be assigned before any
 * row is bound.
 */
package com.fsn.nykaa.plp2.presentation.ui.adapter

import android.graphics.Bitmap
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.QuantityUpdatedItem
import com.fsn.nykaa.cart2.main.presentation.CartAction
import com.fsn.nykaa.cart2.main.presentation.CartActionListener
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.databinding.ProductDetailsBindingBase
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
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
import java.util.Locale

/**
 * The shade list passed in is only read here, and its size drives getItemCount.
 */
class BestPriceShadesAdapter(
    val context: Context,
    private val parentProductId: String,
    private val productShadeList: List<Product>,
) : RecyclerView.Adapter<BestPriceShadesAdapter.BestPriceShadeViewHolder>() {

    private val cartAddEvent = "cart_add"
    private val cartUpdateEvent = "cart_update"
    private val cartRemoveEvent = "cart_remove"
    private val logTag = "BPSelectShadesAdapter"

    /**
     * These four are passed to each row's add-to-cart view in bind; reading one before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var cartViewModel: CartViewModel
    lateinit var clevertapViewModel: PushClevertapEventViewModel
    lateinit var cartTrackingCallback: CartActionListener
    lateinit var warningPopupCallback: ConfirmDialogListener

    /**
     * Holds one entry per shade, at the same index as productShadeList; entries with count 0 are
     * left out when saving.
     */
    private val shadeCartItems = ArrayList<ShadeStorage>()

    /**
     * When true, bind hides the offer text row for every shade.
     */
    private var hideOfferMarquee: Boolean = false

    /**
     * Its body runs after the primary constructor and the init block, so the init seeding uses
     * only context and the shade list, never these values.
     */
    constructor(context: Context, parentProductId: String, shadesList: List<Product>,hideOfferMarquee: Boolean,
                cartViewModel: CartViewModel,
                clevertapViewModel: PushClevertapEventViewModel,
                cartTrackingCallback: CartActionListener,
                warningPopupCallback: ConfirmDialogListener) : this(context,parentProductId,shadesList) {
        this.hideOfferMarquee = hideOfferMarquee
        this.cartViewModel = cartViewModel
        this.clevertapViewModel = clevertapViewModel
        this.cartTrackingCallback = cartTrackingCallback
        this.warningPopupCallback = warningPopupCallback
    }

    /**
     * Must stay below the shadeCartItems declaration, since Kotlin runs property initializers and
     * init blocks in source order. Each shade first gets a zero slot so refreshShadeQuantity can
     * replace it at the same index.
     */
    init {
        productShadeList.forEachIndexed { index, product ->
            shadeCartItems.add(ShadeStorage(product.id, 0))
            refreshShadeQuantity(product, index)
        }
    }

    /**
     * Saves the non-zero shade counts under parentProductId, or an empty map when none remain, so
     * removing the last shade clears what was stored. The map from getNonEmptyShadeCartMap only
     * ever holds the parentProductId key, so the second check passes whenever the map is non-null.
     */
    private fun saveShadeCounts() {
        val size: Int
        val map: HashMap<String, List<ShadeStorage>>? = getNonEmptyShadeCartMap()
        if (map != null && map[parentProductId] != null) {
            size = map[parentProductId]?.size ?: 0
            Logger.logDebug(logTag, "TotalCartCount ${size}  ${map?.values.toString()}")
            User.saveProductShadeCount(context, parentProductId, map)
        } else {
            Logger.logDebug(logTag, " TotalCartCount  0")
            User.saveProductShadeCount(context, parentProductId, HashMap<String, MutableList<ShadeStorage>>())
        }
    }

    /**
     * Returns null when there are no slots or every count is 0. Example: slots [(A,0),(B,2),(C,1)]
     * give {parentProductId: [(B,2),(C,1)]}.
     */
    private fun getNonEmptyShadeCartMap(): HashMap<String, List<ShadeStorage>>? {
        var hashMap: HashMap<String, List<ShadeStorage>>? = null
        if (shadeCartItems.size > 0) {
            // Zero entries are removed from a copy while the loop walks the original, so the list
            // being iterated is never changed.
            val copyShadeCartItems = ArrayList(shadeCartItems)
            for (shadeStorage in shadeCartItems) {
                if (shadeStorage.count == 0) {
                    copyShadeCartItems.remove(shadeStorage)
                }
            }
            val shadeCartMap = HashMap<String, List<ShadeStorage>>()
            if (copyShadeCartItems.size > 0) {
                shadeCartMap[parentProductId] = copyShadeCartItems
                hashMap = shadeCartMap
            }
        }
        return hashMap
    }

    /**
     * Reads the cart quantity for the shade and, when it is above 0, writes it into the slot at
     * position; a quantity of 0 or less leaves the slot's count as it was. Example: the cart holds
     * 3 of shade X at position 2, so slot 2 becomes (X,3).
     */
    private fun refreshShadeQuantity(product: Product?, position: Int) {
        val cartQuantity = NKUtils.getCartItemQty(context, product?.id)
        if (cartQuantity > 0) {
            val shadeStorage = ShadeStorage(product?.id, cartQuantity)
            // The old slot is dropped only when its id matches, ignoring case, so the new entry
            // takes its index.
            if (shadeCartItems[position].productId.equals(product?.id, ignoreCase = true)) {
                shadeCartItems.removeAt(position)
            }
            shadeCartItems.add(position, shadeStorage)
        }
    }

    override fun getItemCount(): Int {
        return productShadeList.size
    }

    fun resolveColor(context: Context, @ColorRes color: Int): Int {
        return context.getColor(color)
    }

    fun isHideOfferMarquee(): Boolean {
        return hideOfferMarquee
    }

    /**
     * Shows the stock alert strip only when a recorded quantity update for this shade equals its
     * current cart quantity and the shade is in stock; otherwise the strip is hidden. Example:
     * update qty 4 with cart qty 4 shows the alert, while update qty 4 with cart qty 6 deletes the
     * update and hides it.
     */
    fun updateStockAlert(bestPriceBinding: ProductDetailsBindingBase, product: Product) {
        // The click listener captures this and writes back the result of each tap, so the tooltip
        // toggle lasts for this binding and starts at false again on every rebind.
        var isToolTipShown = false
        val updatedQuantityMap: HashMap<String, QuantityUpdatedItem>? =
            NKUtils.getQuantityUpdateMap(bestPriceBinding.root.context) as HashMap<String, QuantityUpdatedItem>?
        if (updatedQuantityMap != null) {
            val updatedItem: QuantityUpdatedItem? = updatedQuantityMap[product.id]
            val cartItem: CartItem? = User.getCartItemDataMap(bestPriceBinding.root.context)[product.id]
            if (updatedItem != null && cartItem != null && product.isInStock && updatedItem.qty.isNotNull() && updatedItem.qty == cartItem.getQty()
            ) {
                bestPriceBinding.clStockAlert.show()
                val ivInfoIcon = bestPriceBinding.stockAlertInfoView.findViewById<ImageView>(R.id.ivInfoIcon)
                bestPriceBinding.clStockAlert.setOnClickListener { v:View? ->
                    isToolTipShown = showStockAlertTooltip(updatedItem, cartItem, isToolTipShown, ivInfoIcon, bestPriceBinding, v)
                }
                // Returning here skips the final hide.
                return
            }
            // The stored update no longer matches the cart, so it is deleted and later binds will
            // not find it.
            if (updatedItem.isNotNull() && updatedItem?.qty != cartItem?.getQty()) {
                NKUtils.removeQuantityUpdate(context, product.id)
            }
        }
        bestPriceBinding.clStockAlert.hide()
    }

    override fun onBindViewHolder(holder: BestPriceShadeViewHolder, position: Int) {
        bindShadeViewHolder(holder, position)
    }

    /**
     * Each bind also refreshes this shade's stored count from the cart.
     */
    private fun bindShadeViewHolder(holder: BestPriceShadeViewHolder, position: Int) {
        holder.bind(productShadeList[position], position)
        refreshShadeQuantity(productShadeList[position], position)
    }

    /**
     * The layout's generated binding is cast to ProductDetailsBindingBase, so the layout must
     * produce a binding of that type.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BestPriceShadeViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = DataBindingUtil.inflate(
            inflater, R.layout.item_plp_best_price_shades, viewGroup, false
        ) as ProductDetailsBindingBase
        return BestPriceShadeViewHolder(binding)
    }


    inner class BestPriceShadeViewHolder(private val binding: ProductDetailsBindingBase) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * This formatter and the MRP and profit-amount formatters print a null amount as 0.0 and
         * return an empty string when context is null.
         */
        private fun formatRupees(context: Context?, price: Double?): String {
            return context?.getString(R.string.rupees_symbol_price, price ?: 0.0) ?: ""
        }
        /**
         * Shows the lowest of the product's finalPrice, the cart item's net landing price and,
         * when an applied trade scheme exists for the sku, its price. Example: finalPrice 120, net
         * landing 123.456 rounded to 123.46 and scheme price 110 give 110; without a scheme the
         * result is 120.
         */
        private fun formatFinalPrice(
            context: Context?,
            product: Product,
            cartItemDataMap: HashMap<String, CartItem>?,
            appliedTSonProduct: HashMap<String, TradeSchemeOffer>?
        ): String {
            var productPrice: Double = product.finalPrice
            try {
                val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
                cartItemDataMap?.get(product.id)?.let { cartItem ->
                    val quantity1 = cartItem.getQty()
                    val bulkPrice1 = cartItem.getNetLandingPrice()
                    val bulkPrice2 = decimalFormat.format(bulkPrice1)
                    productPrice = bulkPrice2.toDouble()
                }
            } catch (e: Exception) {
                // Any failure while reading or parsing the cart price sets productPrice to 0.0.
                productPrice = 0.0
            }
            val tradeSchemePrice = getTradeSchemePrice(appliedTSonProduct, product)
            val finalPrice = if (tradeSchemePrice != null) {
                // The 0.0 fallback is never reached here, since tradeSchemePrice is non-null only
                // when this same lookup yields a price.
                minOf(appliedTSonProduct?.get(product.sku)?.price ?: 0.0, productPrice, product.finalPrice)
            } else {
                minOf(product.finalPrice, productPrice)
            }
            return String.format(context?.getString(R.string.rupees_symbol_price, finalPrice) ?: "")
        }
        /**
         * Trade scheme offers are keyed by sku, while cart items are keyed by product id.
         */
        private fun getTradeSchemePrice(
            appliedTSonProduct: HashMap<String, TradeSchemeOffer>?,
            product: Product
        ): Double? {
            return appliedTSonProduct?.get(product.sku)?.price
        }

        /**
         * With a cart item present, the larger of marginAmount and the cart's profit per piece is
         * shown; otherwise marginAmount. Example: margin 15 and per-piece 18 give 18.
         */
        private fun formatProfit(context: Context?, product: Product, cartItemDataMap: HashMap<String, CartItem>?): String {
            return cartItemDataMap?.get(product.id)?.let {
                val maxProfit = maxOf(product.marginAmount, cartItemDataMap?.get(product.id)?.getProfitPerPiece() ?: 0.0)
                String.format(context?.getString(R.string.plp_bp_profit) ?: "", maxProfit)
            } ?: String.format(context?.getString(R.string.plp_bp_profit) ?: "", product.marginAmount)
        }

        private fun formatMrpPerPiece(context: Context?, price: Double?): String {
            return context?.getString(R.string.mrp_per_piece, price ?: 0.0) ?: ""
        }

        private fun formatProfitAmount(context: Context?, amount: Double?): String {
            return context?.getString(R.string.plp_bp_profit, amount ?: 0.0) ?: ""
        }

        /**
         * Returns the applied offer for the sku only if some scheme in the product's list has the
         * same ruleId, and null otherwise.
         */
        private fun findMatchingOffer(tsOffers: ArrayList<PLPTradeSchemeList>, appliedTSonProduct: HashMap<String, TradeSchemeOffer>?, productSku: String): TradeSchemeOffer? {
            val offer = appliedTSonProduct?.get(productSku)
            for (offer1 in tsOffers) {
                if (offer1.ruleId == offer?.ruleId) {
                    return offer
                }
            }
            return null
        }

        /**
         * True only when both collections are present and the applied map has an entry for this
         * sku.
         */
        private fun hasTradeSchemeOffer(appliedTSonProduct: HashMap<String, TradeSchemeOffer>?, product: Product, tsOffers: ArrayList<PLPTradeSchemeList>?): Boolean {
            return !(appliedTSonProduct == null || tsOffers == null || !appliedTSonProduct.containsKey(product.sku))
        }

        /**
         * Each message is followed by " . ", so offers a, b and c give "a . b . c . ".
         */
        private fun showOffersText(offerMarquee: TextView, tsOffers: ArrayList<PLPTradeSchemeList>) {
            val marqueeText = StringBuilder()
            for (offersBean in tsOffers) {
                marqueeText.append(offersBean.currentMsg).append(" . ")
            }
            offerMarquee.text = marqueeText.toString()
            offerMarquee.setTextColor(resolveColor(offerMarquee.context, R.color.color_nxt_msg))
            offerMarquee.background = null
        }

        /**
         * Picks one of three looks: the matching applied scheme with a verified badge and light
         * blue background, all of the product's scheme messages with an offers icon, or hidden
         * when there are none. Out-of-stock shades are hidden before any of this.
         */
        private fun bindOfferMarquee(offerMarquee: TextView, product: Product,
                                     appliedTSonProduct: HashMap<String, TradeSchemeOffer>?) {
            val tsOffers = product.getTsOfferList()
            val hasTSOffer = hasTradeSchemeOffer(appliedTSonProduct, product, tsOffers)

            if (!product.isInStock) {
                offerMarquee.visibility = View.GONE
                return
            }
            // ScrollingMovementMethod lets the offer text scroll inside its view.
            binding.tvOfferMarquee.movementMethod = ScrollingMovementMethod()
            offerMarquee.visibility = View.VISIBLE
            when {
                hasTSOffer -> {
                    val offer = findMatchingOffer(product.getTsOfferList(), appliedTSonProduct,  product.sku)
                    offer?.let {
                        offerMarquee.text = it.currentMsg
                        offerMarquee.setTextColor(resolveColor(offerMarquee.context, R.color.nykaa_dist_blue_shade))
                        offerMarquee.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verified_badge, 0,0,0)
                        offerMarquee.background = ResourcesCompat.getDrawable(offerMarquee.resources, R.drawable.rounded_corner_light_blue, offerMarquee.context.theme)
                    }
                }
                product.getTsOfferList() != null && product.getTsOfferList().size > 0 -> {
                    showOffersText(offerMarquee, product.getTsOfferList())
                    offerMarquee.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_offers_available, 0, 0, 0)
                    offerMarquee.visibility = View.VISIBLE
                }
                else -> {
                    offerMarquee.setTextColor(resolveColor(offerMarquee.context, R.color.color_nxt_msg))
                    offerMarquee.background = null
                    offerMarquee.visibility = View.GONE
                }
            }
        }

        /**
         * Reads user, cart and trade scheme data fresh on each call and fills every part of the
         * row. Order matters for the offer text, which the later tsOfferList step decides, and for
         * the stock alert, which runs last.
         */
        fun bind(product: Product, position: Int) {
            val appliedTSonProduct = User.getAppliedTSOnProduct(context)
            val cartItemDataMap: HashMap<String, CartItem> = User.getCartItemDataMap(context)

            // Packs are only offered when enabled remotely, enabled for the user and the product has a pack size
            val isBulkPurchase = RemoteConfigHelper.isEnabled("ss_packs_config") &&
                    User.getInstance(binding.root.context).isPacksConfig && product.conversionUnits != 0
            val qty = NKUtils.getCartItemQty(binding.root.context, product.id)
            val maxOrderableQuantity = NKUtils.getMaxOrderableQuantity(product, isBulkPurchase, true)

            ImageLoader2.getInstance().loadImage(binding.ivShade, product.shadeBackgroundUrl, 0, 0, Bitmap.CompressFormat.WEBP, 50, ImageScaleType.CenterCrop)
            binding.tvShadeName.text = product.optionName
            binding.tvMrp.text = formatMrpPerPiece(context, product.price)
            binding.tvFinalPrice.text = formatFinalPrice(context, product, cartItemDataMap, appliedTSonProduct).trim()
            binding.tvProfit.text = formatProfit(context, product, cartItemDataMap).trim()

            if (product.bestPrice != null) {
                binding.tvBestPrice.text = formatRupees(context, product.bestPrice?.price).trim()
                binding.tvBestPriceProfit.text = formatProfitAmount(context, product.bestPrice?.profitAmount)
                binding.bestPriceLayout.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the best price block's space, so rows keep the same layout
                // whether or not a best price exists.
                binding.bestPriceLayout.visibility = View.INVISIBLE
            }

            // The row's add-to-cart view receives the lateinit view models and callbacks, which is
            // why they must be set before binding.
            binding.addToCartView.bindShadeProduct(
                product, false, position, cartViewModel, cartTrackingCallback, warningPopupCallback, clevertapViewModel
            )

            if (isHideOfferMarquee()) {
                binding.tvOfferMarquee.visibility = View.GONE
            } else {
                bindOfferMarquee(binding.tvOfferMarquee, product, appliedTSonProduct)
            }

            // This runs after the marquee binding and decides the final text and visibility from
            // tsOfferList, unless hideOfferMarquee is set or the shade is out of stock.
            val tsOffers = product.tsOfferList
            if (!isHideOfferMarquee() && product.isInStock && tsOffers != null && tsOffers.size > 0) {
                binding.tvOfferMarquee.visibility = View.VISIBLE
                binding.tvOfferMarquee.text = product.tradeOffersMessages()
            } else {
                binding.tvOfferMarquee.visibility = View.GONE
            }

            // The pack tag shows only when packs apply, qty is exactly -1, the shade is in stock
            // and at least one full pack can be ordered. Example: conversionUnits 6 with
            // maxOrderableQuantity 10 shows it; with 4 it is hidden.
            if (isBulkPurchase && qty == -1 && product.isInStock && maxOrderableQuantity >= product.conversionUnits) {
                binding.tvBulkQtyTag.show()
                binding.tvBulkQtyTag.text = product.bulkAndLooseStringFromConfig
            } else {
                binding.tvBulkQtyTag.hide()
            }
            // Runs on every bind, so a quantity update that no longer matches the cart is removed
            // as soon as the row is shown.
            updateStockAlert(binding, product)
        }
    }
    /**
     * position must be a valid index into shadeCartItems, since that slot is replaced in place.
     * Counts are saved after every call, including actions that change nothing. Example: CART_ADD
     * with tradeSchemeOrderQty 5 sets the slot to 5; CART_REMOVE sets 0, so the shade drops out of
     * the saved map.
     */
    fun updateCartQuantity(product: Product?, position: Int, requestType: CartAction) {
        Logger.logDebug(logTag, "Count ${product?.name} ${product?.id} $requestType")
        when (requestType) {
            CartAction.CART_ADD -> {
                // copy keeps the slot's productId and changes only the count; 1 is used when
                // product is null or gives no trade scheme quantity.
                shadeCartItems[position] = shadeCartItems[position].copy(
                    count = product?.tradeSchemeOrderQty ?: 1)
            }
            CartAction.CART_UPDATE -> {
                // The cart's own quantity is used when above 0; otherwise the trade scheme
                // quantity, or 1.
                val updateCount = if(NKUtils.getCartItemQty(context, product?.id) > 0)
                    NKUtils.getCartItemQty(context, product?.id)
                else product?.tradeSchemeOrderQty ?: 1
                shadeCartItems[position] = shadeCartItems[position].copy(count =  updateCount)
            }
            CartAction.CART_REMOVE -> {
                shadeCartItems[position] = shadeCartItems[position].copy(count = 0)
            }
            else -> {
            }
        }
        saveShadeCounts()
    }

    /**
     * Being in the companion, this helper cannot reach holder state, so the binding and info icon
     * are passed in.
     */
    companion object {
        // Toggles the available quantity tooltip on each tap and returns whether it is shown
        private fun showStockAlertTooltip(
            updatedItem: QuantityUpdatedItem,
            cartItem: CartItem,
            isToolTipShown: Boolean,
            queueInfoIcon: ImageView?,
            binding: ProductDetailsBindingBase,
            view: View?
        ): Boolean {
            // Returned unchanged when either available quantity is null or the update's is below
            // the cart's, so such taps do nothing.
            var isToolTipShown1 = isToolTipShown
            if (updatedItem.availableQuantity.isNotNull() && cartItem.availableQuantity.isNotNull() && updatedItem.availableQuantity!! >= cartItem.availableQuantity) {
                if (!isToolTipShown1) {
                    val tooltip = buildTooltip(
                        queueInfoIcon!!.context,
                        queueInfoIcon,
                        binding.root.context.getString(
                            R.string.available_quantity_message,
                            updatedItem.availableQuantity, updatedItem.quantityLabel()
                        ),
                        Gravity.BOTTOM, 1
                    )
                    tooltip.show()
                    // The tooltip is kept in the icon's tag so the next qualifying tap can dismiss
                    // this same instance.
                    queueInfoIcon.setTag(R.id.ivInfoIcon, tooltip)
                    isToolTipShown1 = true
                } else {
                    // The second qualifying tap dismisses the tooltip shown on the same icon and
                    // resets the toggle.
                    (queueInfoIcon?.getTag(R.id.ivInfoIcon) as? Tooltip)?.dismiss()
                    queueInfoIcon?.setTag(R.id.ivInfoIcon, null)
                    isToolTipShown1 = false
                }
            }
            return isToolTipShown1
        }
    }
}
