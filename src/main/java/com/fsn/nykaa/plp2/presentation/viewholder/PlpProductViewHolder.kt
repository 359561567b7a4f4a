/*
 * Binds product listing tiles. Each view holder wraps one of three inflated layouts: the buy-again
 * widget, the footer or the product item. Its companion holds static helpers that fill the best
 * price, MRP, profit margin, shade count, size chips, bulk-pack hint and item-item recommendation
 * views. Most helpers read cart data from User.getCartItemDataMap (keyed by product id) and
 * applied scheme data from User.getAppliedTSOnProduct (keyed by SKU), then compare them with the
 * product's own prices to choose the text. bindProduct stores the filter query in a companion
 * field shared by every holder, and best-price click tracking reads that field later. Size
 * selection writes the chosen child back into the product and notifies ProductListListener.
 */
package com.fsn.nykaa.plp2.presentation.viewholder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.bestprice.presentation.BestPriceAction
import com.fsn.nykaa.bestprice.presentation.BestPriceViewModel
import com.fsn.nykaa.bestprice.presentation.utils.BestPriceChecker
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.databinding.BuyAgainWidgetBinding
import com.fsn.nykaa.databinding.FooterViewBinding
import com.fsn.nykaa.databinding.ProductListItemBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper
import com.fsn.nykaa.pdp.utils.enums.VariantOption
import com.fsn.nykaa.plp2.presentation.CartActionListener
import com.fsn.nykaa.plp2.presentation.PlpViewModel
import com.fsn.nykaa.plp2.presentation.ui.PlpFragment
import com.fsn.nykaa.plp2.presentation.ui.PlpPageType
import com.fsn.nykaa.plp2.presentation.ui.ProductListListener
import com.fsn.nykaa.plp2.presentation.ui.adapter.ProductSizeAdapter
import com.fsn.nykaa.plp2.presentation.ui.customview.ItemItemWidgetView
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.tracker.retina.RetinaEvent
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
import kotlinx.coroutines.launch

/**
 * Holds whichever ViewDataBinding create inflated for the view type. Only a ProductListItemBinding
 * receives variables in bindProduct; the other two are reached through the typed getters at the
 * bottom.
 */
class PlpProductViewHolder(private val binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Companion members are static, so the two private fields below are shared by every holder
     * instance rather than stored per row.
     */
    companion object {

        /**
         * handles a click on the best price view: tracks it and requests the best price
         * @param product is variant specific product
         * @param baseProduct is base product
         */
        private fun onBestPriceViewClick(
            tvBestPrice: TextView,
            product: Product,
            baseProduct: Product?,
            position: Int,
            bestPriceViewModel: BestPriceViewModel,
            view: View?
        ) {
            // track view Offers on click
            trackViewOffers(tvBestPrice.context, product)
            // request the best price depending on the option type of the base product
            handleBestPriceClick(
                tvBestPrice.context,
                baseProduct,
                product,
                position,
                bestPriceViewModel
            )
        }

        /**
         * Fires the Mixpanel offer-page-load event only when the product has no best price. The
         * event carries the companion's currentFilterQuery, which is whatever bindProduct stored
         * last.
         */
        private fun trackViewOffers(context: Context, product: Product) {
            val bestPrice = product.bestPrice
            if (bestPrice != null) {
                bestPrice.price
            } else {
                MixPanelEventHelper.trackOfferPageLoad(
                    "View Offers",
                    context,
                    currentFilterQuery
                )
            }
        }

        /**
         * Set to the chosen child in selectChildProduct and reset to null whenever bindSizeList
         * hides the size list.
         */
        private var currentProduct: Product? = null
        /**
         * Written by setFilterQuery on every bindProduct call, so it holds the query of the most
         * recently bound row of any type.
         */
        private var currentFilterQuery: FilterQuery? = null

        @JvmStatic
        fun bindBestPrice(
            vgBestPrice: ViewGroup,
            product: Product?,
            position: Int,
            bestPriceViewModel: BestPriceViewModel
        ) {

            // All best-price logic below runs on the option-specific product, not on the product
            // passed in.
            val baseSkuProduct: Product? = product?.getOptionSpecificProduct()


            // The whole best-price block appears only for an in-stock variant; otherwise it is
            // hidden and no listener is set.
            if(baseSkuProduct?.isInStock == true) {
                vgBestPrice.visibility = View.VISIBLE
                val tvBestPrice: TextView =
                    vgBestPrice.findViewById(R.id.tvBestPriceDropDown)
                val view: View = vgBestPrice.findViewById(R.id.viewBbApplied)
                val map = User.getCartItemDataMap(vgBestPrice.context)
                val tsMap =
                    User.getAppliedTSOnProduct(vgBestPrice.context)
                var bpText = ""

                //Check if BP is applied or not

                //Check if Product is Added to Cart
                if (map != null && map[baseSkuProduct.id] != null) {

                    val dataUtils = BestPriceChecker.Companion
                    // BP Text if BP Applied on the Cart Item
                    val cartItemData = map[baseSkuProduct.id]
                    // Starts at the catalog final price and is replaced by the cart's net landing
                    // price when the cart entry reports a quantity.
                    var netFinalPrice: Double =
                        baseSkuProduct.finalPrice
                    try {
                        val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
                        if (cartItemData?.getQty() != null) {
                            netFinalPrice = decimalFormat.format(
                                cartItemData.getNetLandingPrice()
                            ).toDouble()
                        }
                    } catch (e: Exception) {
                        // On any exception the net price becomes 0.0, so the `netFinalPrice > 0`
                        // branch below is skipped unless a scheme price exists.
                        netFinalPrice = 0.0
                    }

                    //Check if TS/BB is applied on the cart Item
                    if (tsMap?.get(baseSkuProduct.sku)?.price != null) {
                        // The effective price is the lower of the scheme price and the cart net
                        // price, so a scheme above the cart price never raises it.
                        val tsPrice = Math.min(
                            tsMap[baseSkuProduct.sku]?.price!!.toDouble(),
                            netFinalPrice
                        )
                        // The first disjunct implies the second, so in effect the test is tsPrice
                        // > 0 and tsPrice minus best price is at most 0.05. With best price 100, a
                        // tsPrice of 100.04 counts as applied, but 100.10 does not. A missing best
                        // price counts as 0.0, so only a tsPrice of 0.05 or less passes.
                        if (tsPrice > 0 && (tsPrice <= (baseSkuProduct.bestPrice
                                ?.price ?: 0.0) ||
                                    //Check if price diff is within 0.05
                                    tsPrice - (baseSkuProduct.bestPrice?.price ?: 0.0) <= 0.05)
                        ) {
                            //BP is applied on the cart Item
                            val bestPrice =
                                tvBestPrice.context.getString(R.string.plp_bp_applied)
                            bpText = bestPrice
                            // The applied marker view is shown only alongside the applied text and
                            // is set to GONE on every other path.
                            view.visibility = View.VISIBLE
                        } else {
                            //BP is not applied on the cart Item
                            bpText = getBestPriceText(baseSkuProduct, tvBestPrice.context)
                            view.visibility = View.GONE
                        }
                    }

                    //Check if TS/BB is not applied on the Cart Item i.e tsPrice = netFinalPrice
                    else if(netFinalPrice > 0) {
                        // Without a scheme, the lower of the catalog final price and the cart net
                        // price is compared against the best price using the same 0.05 tolerance.
                        val tsPrice = Math.min(
                            baseSkuProduct.finalPrice,
                            netFinalPrice
                        )
                        if (tsPrice > 0 && (tsPrice <= (baseSkuProduct.bestPrice
                                ?.price ?: 0.0) ||
                                    //Check if price diff is within 0.05
                                    tsPrice - (baseSkuProduct.bestPrice?.price ?: 0.0) <= 0.05)
                        ) {
                            //BP is applied on the cart Item
                            val bestPrice =
                                tvBestPrice.context.getString(R.string.plp_bp_applied)
                            bpText = bestPrice
                            view.visibility = View.VISIBLE
                        } else {
                            //BP is not applied on the cart Item
                            bpText = getBestPriceText(baseSkuProduct, tvBestPrice.context)
                            view.visibility = View.GONE
                        }
                    }

                    //Check if TS/BB is not applied on the Cart Item
                    else {
                        //BP is not applied on the cart Item
                        bpText = getBestPriceText(baseSkuProduct, tvBestPrice.context)
                        view.visibility = View.GONE
                    }
                }

                //Check if Product not Added to Cart
                if (map?.get(baseSkuProduct.id) == null) {
                    //BP is NOT applied on the Cart Items
                    bpText = getBestPriceText(baseSkuProduct, tvBestPrice.context)
                    view.visibility = View.GONE
                }

                // The text is always written, even when it is the view-offers fallback from
                // getBestPriceText.
                tvBestPrice.text = bpText
                tvBestPrice.visibility = View.VISIBLE

                // The listener captures this bind's variant, product and position. Passing the
                // variant as `product` and the original product as `baseProduct` matches the order
                // handleBestPriceClick expects.
                vgBestPrice.setOnClickListener {
                    onBestPriceViewClick(
                        tvBestPrice,
                        baseSkuProduct,
                        product,
                        position,
                        bestPriceViewModel,
                        it
                    )
                }

                val coachMarkShownLimit =
                    RemoteConfigHelper.getIntConfig(
                        "ss_coachmark_shown_limit",
                        "data",
                        5
                    )
                // The coach mark appears only when the text contains the best-price label
                // (case-insensitive), the NKUtils flag is still set, and the stored count is below
                // the remote-config limit.
                if (bpText.contains(
                        tvBestPrice.context.getString(R.string.best_price_label),
                        true
                    ) && NKUtils.isBpPlpShown(tvBestPrice.context) && NKUtils.getPlpCoachmarkCount(
                        tvBestPrice.context
                    ) < coachMarkShownLimit
                ) {
                    val title = tvBestPrice.context.getString(R.string.introducing_best_price)

                    val description =
                        tvBestPrice.context.getString(R.string.introducing_best_price_desc)

                    showCoachMark(tvBestPrice, title, description)
                    // Clearing the flag right after showing keeps later binds from repeating the
                    // coach mark until the flag is set again elsewhere. The count is increased
                    // toward the limit.
                    NKUtils.setBpPlpShown(tvBestPrice.context, false)
                    NKUtils.incrementPlpCoachmarkCount(tvBestPrice.context)
                }
            }
            else {
                vgBestPrice.visibility = View.GONE
            }
        }

        // shades and other options ask for the variant's best price, sizes for the base product with the chosen variant
        private fun handleBestPriceClick(
            context: Context,
            product: Product?,
            baseSkuProduct: Product,
            position: Int,
            bestPriceViewModel: BestPriceViewModel
        ) {
            // The option type comes from the original product, while ids come from the variant.
            // Each branch sends an action to the view model's event channel from a coroutine in
            // viewModelScope.
            when (ProductModelHelper.getInstance(context).getOptionType(product)) {
                VariantOption.ShadesOption -> bestPriceViewModel.viewModelScope.launch {
                    bestPriceViewModel.eventChannel.send(
                        BestPriceAction.GetBestPriceWithProductDetails(
                            PlpPageType.PLP,
                            baseSkuProduct.id,
                            false,
                            "",
                            position
                        )
                    )
                }
                VariantOption.SizeOption -> {
                    // For sizes, the variant id is sent as a second id only when the variant
                    // reports a selected child position of 0 or more; otherwise an empty string is
                    // sent. The first id is the parent's, or empty when the parent is null.
                    val prodId =
                        if (baseSkuProduct.getSelectedChildPosition() >= 0) baseSkuProduct.id else ""
                    bestPriceViewModel.viewModelScope.launch {
                        bestPriceViewModel.eventChannel.send(
                            BestPriceAction.GetBestPrice(
                                PlpPageType.PLP,
                                product?.id ?: "",
                                false,
                                prodId,
                                position
                            )
                        )
                    }
                }
                else -> bestPriceViewModel.viewModelScope.launch {
                    bestPriceViewModel.eventChannel.send(
                        BestPriceAction.GetBestPrice(
                            PlpPageType.PLP,
                            baseSkuProduct.id,
                            false,
                            "",
                            position
                        )
                    )
                }
            }
        }


        /**
         * The text depends on the option type. Shades use the plp_bp_from format and other types
         * use plp_bp_price. Either falls back to the view-offers string when the product has no
         * best-price value.
         */
        private fun getBestPriceText(product: Product, context: Context): String =
            when (ProductModelHelper.getInstance(context).getOptionType(product)) {
                VariantOption.ShadesOption -> product.bestPrice?.price?.let {
                    context.getString(
                        R.string.plp_bp_from,
                        product.bestPrice?.price ?: 0.0
                    )
                } ?: context.getString(R.string.plp_bp_view_offers)
                else -> product.bestPrice?.price?.let {
                    context.getString(
                        R.string.plp_bp_price,
                        product.bestPrice?.price ?: 0.0
                    )
                } ?: context.getString(R.string.plp_bp_view_offers)
            }

        /**
         * show bulk quantity view if product is not added to cart and max orderable quantity reaches the conversion units
         * @param product is variant specific product
         */
        @JvmStatic
        fun bindBulkQuantityCoachmark(view: TextView, product: Product) {
            // Remote-config key that switches pack quantities on. It is combined below with the
            // user's packs setting.
            val id = "ss_packs_config"
            // Configurable products are judged by their option-specific child, and other types by
            // themselves.
            val baseSkuProduct =
                if (product.type.equals(
                        "configurable",
                        ignoreCase = true
                    )
                ) product.getOptionSpecificProduct() else product
            val context = view.context
            // Pack mode needs all three: the remote flag, the user's packs setting, and non-zero
            // conversion units. A null product gives false.
            val isPackConfig =
                baseSkuProduct?.let {
                    RemoteConfigHelper.isEnabled(id) &&
                            User.getInstance(context)
                                .isPacksConfig && it.conversionUnits != 0
                } ?: false

            //Get Product qty in Cart
            val productQtyInCart =
                NKUtils.getCartItemQty(view.context, baseSkuProduct.id)

            // The last argument is passed as true. The result is compared against conversionUnits
            // below.
            val maxOrderableQty = NKUtils.getMaxOrderableQuantity(
                baseSkuProduct,
                isPackConfig,
                true
            )

            val coachMarkShownLimit =
                RemoteConfigHelper.getIntConfig(
                    "ss_coachmark_shown_limit",
                    "data",
                    5
                )
            // Shown only in pack mode, when the cart quantity lookup returns -1, the item is in
            // stock, and a whole pack fits. For example, with conversionUnits 12 the hint shows
            // for a max orderable of 24 and hides for 10.
            if (isPackConfig && productQtyInCart == -1 && baseSkuProduct.isInStock && maxOrderableQty >= (baseSkuProduct.conversionUnits)) {
                view.show()

                //Show bulk coachmark until the shown limit is reached
                if (NKUtils.isPlpBulkViewShown(view.context) &&
                    NKUtils.getPlpBulkViewCount(view.context) < coachMarkShownLimit
                ) {
                    val title = view.context.resources.getString(R.string.plp_bulk_qty_coachmark_title)

                    val description =
                        view.context.resources.getString(R.string.plp_bulk_qty_coachmark_description)

                    showCoachMark(view, title, description)
                    NKUtils.setPlpBulkViewShown(view.context, false)
                    NKUtils.incrementPlpBulkViewCount(view.context)
                }
            }
            else {
                view.hide()
            }
        }

        /**
         * show size list if product is size type and available on PLP
         * @param product is the product holding the size variants
         */
        @JvmStatic
        fun bindSizeList(
            rvSizeList: RecyclerView,
            product: Product?,
            plpCallback: ProductListListener,
            position: Int
        ) {
            // A null product, or one without sizes on the listing page, hides the list and clears
            // the shared currentProduct.
            if (product != null && product.isSizeAvailableOnPLP()) {
                rvSizeList.visibility = View.VISIBLE
                // A new adapter is built on every bind and filled with the children plus the
                // currently selected index, so the highlighted chip follows the product's stored
                // selection.
                val sizeAdapter = ProductSizeAdapter(rvSizeList.context, product.childProductList)
                sizeAdapter.updateProducts(
                    product.childProductList,
                    product.getSelectedChildPosition()
                )

                // Row direction with wrapping lets size chips flow onto extra lines instead of
                // scrolling horizontally.
                val layoutManager = FlexboxLayoutManager(rvSizeList.context)
                layoutManager.apply {
                    flexDirection = FlexDirection.ROW
                    flexWrap = FlexWrap.WRAP
                }
                rvSizeList.layoutManager = layoutManager
                rvSizeList.adapter = sizeAdapter

                // mark the child option as selected when a size is already chosen
                product.setChildOptionSelected(
                    !product.childProductList.isNullOrEmpty() && product.getSelectedChildPosition() >= 0
                )

                // The adapter reports the tapped child index and child. The outer row position is
                // captured here so the listing callback knows which tile changed.
                sizeAdapter.setListener { childPosition, childProduct ->
                    onSizeSelected(product, plpCallback, position, editedPosition = childPosition, childProduct)
                }
            }
            else {
                rvSizeList.visibility = View.GONE
                currentProduct = null
            }
        }

        /**
         * Does nothing when the adapter reports a null child.
         */
        private fun onSizeSelected(
            product: Product,
            plpCallback: ProductListListener,
            position: Int,
            editedPosition : Int,
            childProduct: Product?,
        ) {
            // The tracking call runs before selectChildProduct. It therefore receives the position
            // selected before this tap, not the new one.
            childProduct?.let {
                //track size selection
                AnalyticsTracker.trackProductListView(
                    RetinaEvent.ProductSelectSizes.eventName,
                    product.getSelectedChildPosition(), product
                )

                selectChildProduct(editedPosition, product)

                // The listener is told the row position first and then receives the updated
                // product.
                plpCallback.onPositionSelected(position)

                plpCallback.onSizeClicked(product)
            }

        }

        /**
         * The index must be valid for childProductList. It updates the shared currentProduct and
         * the product's own selection state together.
         */
        private fun selectChildProduct(i: Int, product: Product) {
            currentProduct = product.childProductList[i]
            product.setChildOptionSelected(true)
            product.setSelectedChildPosition(i)
        }

        /**
         * viewType is a layout resource id. The buy-again and footer layouts get their own
         * bindings, and any other value inflates a product list item. Parent attachment is left to
         * RecyclerView.
         */
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            viewType: Int
        ): PlpProductViewHolder {
            return PlpProductViewHolder(
                when (viewType) {
                    R.layout.layout_buy_again_widget -> BuyAgainWidgetBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                    R.layout.layout_footer_view -> FooterViewBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                    else -> ProductListItemBinding.inflate(inflater, parent, false)
                }
            )
        }

        //it will set filterquery to viewholder that can access globally throughout the class
        fun setFilterQuery(filterQuery: FilterQuery?) {
            currentFilterQuery = filterQuery
        }

        @JvmStatic
        fun bindShadeCountView(
            vgShadeCount :ViewGroup,product: Product?
        ) {
            // Shown only for products whose shades are available on the listing page; otherwise
            // the group is hidden.
            if (product != null && product.isShadesAvailableOnPLP()) {
                vgShadeCount.visibility = View.VISIBLE
                val shadeMap = User.getProductShadeCount(vgShadeCount.context)

                var value = ""
                var drawable: Drawable? = null

                val tvShadeCount = vgShadeCount.findViewById<TextView>(R.id.tvShadeCount)
                val ivShade = vgShadeCount.findViewById<ImageView>(R.id.ivShade)
                // When the shade map has an entry for this product id, the text reports how many
                // shades are selected (the entry's size) with the green icon. Otherwise it reports
                // optionCount with the blue icon.
                if (shadeMap?.get(product.id) != null) {
                     value = vgShadeCount.context.resources.getString(R.string.plp_shades_selected)
                    value = String.format(value, shadeMap[product.id]!!.size.toString())
                    drawable = AppCompatResources.getDrawable(vgShadeCount.context, R.drawable.ic_green_shades_dd)
                } else {
                     value = vgShadeCount.context.resources.getString(R.string.plp_shades_available)
                    value = String.format(value, product.optionCount.toString())

                    drawable =
                        AppCompatResources.getDrawable(vgShadeCount.context, R.drawable.ic_blue_shades_dd)

                }

                tvShadeCount.text = value
                ivShade.setImageDrawable(drawable)
            }
            else {
                vgShadeCount.visibility = View.GONE
            }
        }

        @JvmStatic
        fun bindProfitMarginText(tvProfitMargin: TextView, product: Product?) {

            // A null product leaves the previous text untouched, which matters for recycled views.
            if (product != null) {
                when (ProductModelHelper.getInstance(tvProfitMargin.context).getOptionType(product)) {
                    // Shades always show the catalog profit percentage and margin amount, whatever
                    // the cart contains.
                    VariantOption.ShadesOption -> {
                        val profitText =
                            tvProfitMargin.context.getString(R.string.plp_bp_profit_margin)

                        val formattedProfitText =
                            String.format(
                                profitText,
                                product.profit,
                                product.marginAmount
                            )
                        tvProfitMargin.text = formattedProfitText
                    }
                    else -> {
                        val map = User.getCartItemDataMap(tvProfitMargin.context)
                        // Only products present in the cart are compared against cart-derived
                        // profit. Otherwise the catalog values are used, as in the final else.
                        if (map != null && map[product.id] != null) {
                            val tsMap =
                                User.getAppliedTSOnProduct(tvProfitMargin.context)

                            val profitPercentageBP =
                                map[product.id]?.getProfitPercentage() ?: 0.0

                            val profitAmountBP = map[product.id]?.getProfitPerPiece() ?: 0.0


                            // With a scheme entry for the SKU, the percentage is the larger of the
                            // scheme's percentage (0.0 if missing) and the cart's. The catalog
                            // profit percentage is not considered in this branch.
                            if (tsMap?.get(product.sku) != null) {
                                val finalProfitPercentage =
                                    Math.max(
                                        tsMap[product.sku]?.profitPercentage?.toDouble()
                                            ?: 0.0,
                                        profitPercentageBP
                                    )


                                // The amount is always the larger of the catalog margin and the
                                // cart's profit per piece. For example, a margin of 8.0 and a
                                // per-piece profit of 9.5 show 9.5.
                                val finalProfitAmount = Math.max(
                                    product.marginAmount,
                                    profitAmountBP
                                )
                                val profitText =
                                    tvProfitMargin.context.getString(R.string.plp_bp_profit_margin)
                                val formattedProfitText =
                                    String.format(
                                        profitText,
                                        finalProfitPercentage,
                                        finalProfitAmount
                                    )
                                tvProfitMargin.text = formattedProfitText
                            } else {
                                // Without a scheme, the percentage is the larger of the catalog
                                // and cart values. For example, 10.0 and 12.0 give 12.0.
                                val finalProfitPercentage =
                                    Math.max(
                                        product.profit,
                                        profitPercentageBP
                                    )
                                val finalProfitAmount = Math.max(
                                    product.marginAmount,
                                    profitAmountBP
                                )
                                val profitText =
                                    tvProfitMargin.context.getString(R.string.plp_bp_profit_margin)
                                val formattedProfitText =
                                    String.format(profitText, finalProfitPercentage, finalProfitAmount)
                                tvProfitMargin.text = formattedProfitText
                            }
                        } else {
                            val profitText =
                                tvProfitMargin.context.getString(R.string.plp_bp_profit_margin)

                            val formattedProfitText =
                                String.format(
                                    profitText,
                                    product.profit,
                                    product.marginAmount
                                )
                            tvProfitMargin.text = formattedProfitText
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun bindItemItemWidget(
            itemItemView: ItemItemWidgetView,
            product: Product,
            cartViewModel: CartViewModel,
            filterQuery: FilterQuery,
            plpFragment: PlpFragment,
            position: Int,
            itemItemCallBack : CartActionListener,
            clevertapViewModel: PushClevertapEventViewModel

        ) {
            // Configurable products use their option-specific child for the recommendation list
            // and flags.
            val baseSkuProduct = if (product.type.equals("configurable", ignoreCase = true)) product.getOptionSpecificProduct() else product
            val itemProducts = baseSkuProduct.itemItemProducts
            // With no recommended items or the remote flag off, the view is hidden after notifying
            // the callback with 250.
            if ((itemProducts.isNullOrEmpty()) || !RemoteConfigHelper.isEnabled("ss_item_item_reco")) {
                itemItemCallBack.onWishlistToggled(250L)
                itemItemView.hide()
            } else {
                // Content is bound before the visibility decision, so a hidden widget still holds
                // the latest data and scroll position.
                itemItemView.bind(
                    cartViewModel,
                    product,
                    filterQuery,
                    plpFragment,
                    position,
                    itemItemCallBack,
                    product.scrollPositionOfItemItem,
                    clevertapViewModel
                )
                // The cart lookup uses the option-specific child's id when one exists, otherwise
                // the product's own id.
                val cartItemKey =
                    if (product.getOptionSpecificProduct() != null) product.getOptionSpecificProduct().id else product.id
                //if Product not added to cart and not selected from the ItemItem BottomSheet then hide the ItemItem View
                if (!(User.getCartItemDataMap(itemItemView.context)[cartItemKey].isNotNull() || baseSkuProduct.itemItemProductSelected)
                ) {
                    itemItemCallBack.onWishlistToggled(250L)
                    itemItemView.hide()
                } else {
                    // 600 is passed both to the callback and as the scaleIn duration. The position
                    // and callback are also handed to scaleIn.
                    if (baseSkuProduct.showItemAnimation) {
                        itemItemCallBack.onWishlistToggled(600L)
                        itemItemView.scaleIn(
                            position,
                            itemItemCallBack,
                            600L
                        )
                    } else {
                        itemItemView.show()
                    }
                }
            }
        }

        /**
         * Sets the visibility of an ItemItem view within the UI for a given product, managing animation states and visibility conditions.
         *
         * @param view The [View] instance representing the ItemItem view.
         * @param product The [Product] instance associated with the ItemItem view.
         */
        @JvmStatic
        fun bindItemItemVisibility(view: View, product: Product ) {

            // Mirrors the visibility rules of bindItemItemWidget, but binds no content and
            // notifies no callback.
            val baseSkuProduct = if (product.type.equals("configurable", ignoreCase = true)) {
                product.getOptionSpecificProduct()
            } else {
                product
            }
            val itemProducts = baseSkuProduct.itemItemProducts

            // Hide the view if itemProducts is null, empty, or ss_item_item_reco if disabled
            if (itemProducts.isNullOrEmpty() || !RemoteConfigHelper.isEnabled("ss_item_item_reco")){
                view.hide()
                return
            }

            // Show the view if the product is in cart or was selected from the ItemItem bottom sheet
            val cartItemKey =
                if (product.getOptionSpecificProduct() != null) product.getOptionSpecificProduct().id else product.id
            val shouldShowToCart =
                User.getCartItemDataMap(view.context)[cartItemKey].isNotNull() ||
                        baseSkuProduct.itemItemProductSelected
            if (shouldShowToCart) {
                // Animate the view in if requested, otherwise show it immediately
                if (baseSkuProduct.showItemAnimation) {
                    // No position or callback is passed, so only the 600 duration reaches scaleIn.
                    view.scaleIn(null, null, 600L)
                } else {
                    view.show()
                }
            } else {
                view.hide()
            }
        }



        /**
         * Sets the MRP (Maximum Retail Price) text with best price on the given TextView based on the product's cart item data and applied schemes.
         *
         * @param tvMrp The [TextView] where the MRP text will be set.
         * @param product The [Product] whose MRP is to be displayed. Can be null.
         */
        @JvmStatic
        fun bindMrpText(tvMrp: TextView, product: Product?) {

            val dataUtils = BestPriceChecker.Companion
            // The cart entry is looked up by product id. A null product gives a null key and so no
            // cart data.
            val map = User.getCartItemDataMap(tvMrp.context)
            val cartItemData = map?.get(product?.id)
            val mrpPrice: Double? = product?.finalPrice


            // Calculate the net final price from the cart item data
            var netFinalPrice =
                try {
                    // Cart net landing price is rounded to two decimals using the same Locale.US
                    // formatting as bindBestPrice. Without a cart quantity, the catalog final
                    // price is used, or 0.0 when the product is null.
                    val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
                    if (cartItemData?.getQty() != null) {
                        decimalFormat.format(cartItemData.getNetLandingPrice())
                            .toDouble()
                    } else {
                        mrpPrice ?: 0.0
                    }
                } catch (e: Exception) {
                    // Any exception yields 0.0, and because the later steps take minimums, that
                    // 0.0 carries through to the displayed price.
                    0.0
                }


            // Check if the product is a Shades Option
            if (product != null && ProductModelHelper.getInstance(tvMrp.context)
                    .getOptionType(product) == VariantOption.ShadesOption
            ) {
                // Shades show the net price directly and skip the scheme and catalog comparison.
                val mrpText =
                    tvMrp.context.resources.getString(R.string.plp_bp_mrp, netFinalPrice)
                tvMrp.text = mrpText
                return
            }

            // Retrieve trade scheme price and calculate the final price
            val tsMap =
                User.getAppliedTSOnProduct(tvMrp.context)
            // The price shown is the lowest of the scheme price, the net price and the catalog
            // final price. For example, final 120, net 110 and scheme 105 show 105. A null product
            // returns without changing the text.
            val tsPrice = product?.let {
                if (tsMap?.get(it.sku)?.price != null) {
                    var tsPrice =
                        tsMap.get(it.sku)?.price ?: 0.0
                    tsPrice = Math.min(
                        tsPrice, netFinalPrice
                    )
                    Math.min(
                        tsPrice, product.finalPrice
                    )
                } else {
                    Math.min(product.finalPrice, netFinalPrice)
                }
            } ?: return

            // Set the MRP text with the final price
            val mrpText =
                tvMrp.context.resources.getString(R.string.plp_bp_mrp, tsPrice)
            tvMrp.text = mrpText
        }
    }

    fun bindProduct(
        product: Product,
        plpViewModel: PlpViewModel,
        position: Int,
        filterQuery: FilterQuery?,
        cartViewModel: CartViewModel,
        bestPriceViewModel: BestPriceViewModel,
        cartTrackingCallback: com.fsn.nykaa.cart2.main.presentation.CartActionListener,
        plpCallback: ProductListListener,
        plpFragment: PlpFragment,
        itemItemCallBack: CartActionListener,
        clevertapViewModel: PushClevertapEventViewModel,
    ) {
        // Only the product item layout receives variables. Note the cart tracking callback goes
        // into the cartViewModel variable, plpCallback into filterViewModel, and itemItemCallBack
        // into plpViewModel.
        if (binding is ProductListItemBinding) {
            binding.setProduct(product)
            binding.setPosition(position)
            binding.setFilterQuery(filterQuery)
            binding.setCartPresenter(cartViewModel)
            binding.setPlpPresenter(plpViewModel)
            binding.setBestPricePresenter(bestPriceViewModel)
            binding.setCartViewModel(cartTrackingCallback)
            binding.setFilterViewModel(plpCallback)
            binding.setPlpFragment(plpFragment)
            binding.setPlpViewModel(itemItemCallBack)
            binding.setClevertapTracker(clevertapViewModel)
            // Evaluates pending binding expressions now instead of on the next frame, so a
            // recycled row shows this product immediately.
            binding.executePendingBindings()
        }
        // Runs for every view type and after the bindings are evaluated, updating the query that
        // best-price click tracking reads.
        setFilterQuery(filterQuery)
    }


    fun getFooterBinding(): FooterViewBinding? {
        // Returns null unless this holder was created for the footer layout.
        return binding as? FooterViewBinding
    }

    fun getBuyAgainBinding(): BuyAgainWidgetBinding? {
        // Returns null unless this holder was created for the buy-again layout.
        return binding as? BuyAgainWidgetBinding
    }
}
