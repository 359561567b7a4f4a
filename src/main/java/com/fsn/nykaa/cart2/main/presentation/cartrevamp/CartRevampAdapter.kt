/*
 * Renders cart line items in a RecyclerView and runs the flow for removing an item. Binding goes
 * from onBindViewHolder to bindItemView, which fills in prices, stock state, trade-scheme nudges,
 * brand offers and stock alerts, and wires the clicks. Consecutive rows that share the first
 * grouped brand name are drawn under one header. Removal is a chain: a trash tap stores
 * pendingItem and opens a confirm dialog whose listener is this adapter. onTextSelected then
 * starts CartController.removeItem with tag "remove_prod" and shows a progress dialog, and the
 * result comes back to onSuccess or onError. pendingItem is the state shared by the tap, the
 * confirm and the result callbacks, so it must be set before the dialog appears.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.QuantityUpdatedItem
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.api.errorhandling.ApiError2
import com.fsn.nykaa.cart.CartItemListener
import com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta.DeltaOffersBottomSheet
import com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta.OffersDeltaActionListener
import com.fsn.nykaa.checkout_v2.models.controllers.CartController
import com.fsn.nykaa.checkout_v2.models.controllers.CartNotifyController
import com.fsn.nykaa.checkout_v2.models.data.DialogData
import com.fsn.nykaa.checkout_v2.utils.listeners.CartActionListener
import com.fsn.nykaa.checkout_v2.views.activities.CartActivity
import com.fsn.nykaa.checkout_v2.views.activities.V2CartActivity
import com.fsn.nykaa.checkout_v2.views.fragments.OkCancelDialogFragment
import com.fsn.nykaa.databinding.CartItemBindingBase
import com.fsn.nykaa.listeners.ApiResponseListener
import com.fsn.nykaa.listeners.TextActionListener
import com.fsn.nykaa.mixpanel.constants.CartEvent
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper3
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.callbacks.ProductListCallbacks
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.tracker.retina.RetinaEvent
import com.fsn.nykaa.utils.buildTooltip
import com.fsn.nykaa.utils.logErrorIfNull
import com.fsn.nykaa.utils.repeatWithDelay
import com.fsn.nykaa.utils.setStrikeThrough
import com.fsn.nykaa.utils.setTextAppearanceCompat
import com.fsn.nykaa.utils.show
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * The code casts context to V2CartActivity to show dialogs, open the product page and check
 * isFinishing, so it relies on context being that activity. cartResponseListener receives cart and
 * quantity updates, cartCallbacks receives item-info, refresh and quantity-selector calls, and
 * cartItemCallbacks receives the brand view, highlight and trade-scheme "more" taps.
 */
class CartRevampAdapter(
    private val context: Context,
    private val cartResponseListener: CartActionListener,
    private val cartCallbacks: ProductListCallbacks,
    private val cartItemCallbacks: CartItemListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ApiResponseListener, TextActionListener,
    OffersDeltaActionListener {

    /**
     * Rows are indexed directly by adapter position. setProducts replaces the whole list.
     */
    private var products: ArrayList<CartItem> = arrayListOf()
    /**
     * Holds the item whose trash icon was tapped last. The confirm, error and notify-me paths all
     * read it, and nothing here clears it after a removal.
     */
    private var pendingItem: CartItem? = null
    /**
     * Created by removeItemFromCart for each removal and closed by dismissProgress.
     */
    private var progressDialog: ProgressDialog? = null
    private var totalSavings: Double = 0.0
    /**
     * Starts at 0, so without a call to setHighlightPosition the first row gets the highlight
     * callback when it shows a trade-scheme tile.
     */
    private var highlightPosition = 0
    /**
     * A named reference to this adapter, passed as the callback to the offers bottom sheet and to
     * CartNotifyController.
     */
    private val adapter = this

    /**
     * Returns the first grouped brand name of the row above. It returns "" for position 0, because
     * getOrNull(-1) is null, and also when that row has no grouped names. For example, if row 2
     * has grouped names ["X"], calling this for position 3 returns "X".
     */
    private fun previousBrandName(position: Int): String {
        val previous = products.getOrNull(position - 1)?.groupedBrandName
        return if (previous.isNullOrEmpty()) "" else previous[0] as String
    }

    /**
     * Keeps the caller's list object itself rather than a copy, then forces a full rebind of every
     * row.
     */
    fun setProducts(prodList: ArrayList<CartItem>) {
        products = prodList
        notifyDataSetChanged()
    }

    fun setTotalSavings(itemTotalSavings: Double) {
        totalSavings = itemTotalSavings
    }

    /**
     * Does not notify. The new value only takes effect when rows are bound again.
     */
    fun setHighlightPosition(position:Int){
        this.highlightPosition = position
    }

    inner class CartItemViewHolder(val binding: CartItemBindingBase) : RecyclerView.ViewHolder(
        binding.root,
    )

    override fun getItemCount(): Int = products.size

    /**
     * There is a single view type, so every holder is a CartItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CartItemBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
        return CartItemViewHolder(binding)

    }

    /**
     * The cast holds because onCreateViewHolder creates no other holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as CartItemViewHolder).binding
        val item = products[position]
        bindItemView(binding, item, position)

    }

    /**
     * Holders are recycled, so every branch here sets both the visible and the hidden state of
     * each view it touches. Otherwise a row would keep styling left over from another item.
     */
    private fun bindItemView(
        binding: CartItemBindingBase,
        item: CartItem,
        position: Int
    ) {
        // Set only for the last row of a brand group that runs to the end of the list.
        var requiredForMargin = false
        // A row continues the previous row's brand group when its first grouped name matches the
        // previous row's name exactly, case included. For brands A, A, B, row 1 hides its header
        // and offers tile, while row 2 shows a new header.
        if (!item.groupedBrandName.isNullOrEmpty() && previousBrandName(position).equals(
                item.groupedBrandName[0] as String, ignoreCase = false
            )
        ) {
            binding.clHeader.hide()
            binding.clOffersTileContainer.hide()
            val params =
                binding.clItemContainer.layoutParams as ViewGroup.MarginLayoutParams
            // A continuation row that is also the last row gets a bottom margin of 20 so the list
            // does not end flush.
            if (position == products.size - 1) requiredForMargin = true
            params.setMargins(
                0, 0, 0, if (requiredForMargin) 20 else 0
            )
            binding.clItemContainer.layoutParams = params
        } else {
            binding.clHeader.show()
            // Only the first row, and only when it is not bundled, hands its brand TextView to
            // cartItemCallbacks.
            if (position == 0) {
                if (!item.productTypeBundled) {
                    cartItemCallbacks.setBrandGroupView(binding.tvBrandName)
                }
            }
            // bind offers
            bindOffers(item, binding)
            if (!item.groupedBrandName.isNullOrEmpty()) {
                binding.tvBrandName.text = item.groupedBrandName[0]
            } else {
                binding.tvBrandName.text = ""
            }
            binding.tvProductCount.text = item.numberOfProducts.toString()
            // The MRP is shown only when it is positive. Zero or a negative value hides it.
            if (item.totalMRP > 0) {
                binding.tvMrp.show()
                binding.tvMrp.text = TextStyleUtils.formatRupeesTwoDecimals(item.totalMRP)
            } else {
                binding.tvMrp.hide()
            }
            // When there is a positive effective price, the MRP becomes struck-through secondary
            // text and the effective price plus savings become the main price. Otherwise the MRP
            // is restyled as the primary price with no strike-through.
            if (item.totalEffectivePrice > 0) {
                binding.tvEffectivePrice.show()
                binding.tvDiscount.show()
                binding.tvMrp.setStrikeThrough(true)
                binding.tvMrp.setTextAppearanceCompat(context, R.style.bodyXSmall
                )
                binding.tvEffectivePrice.setTextAppearanceCompat(context, R.style.titleXSmall)
                binding.tvMrp.setTextColor(
                    ContextCompat.getColor(context, R.color.text_secondary)
                )
                binding.tvEffectivePrice.setTextColor(
                    ContextCompat.getColor(context, R.color.text_primary)
                )
                binding.tvEffectivePrice.text = TextStyleUtils.formatRupeesTwoDecimals(item.totalEffectivePrice)
                binding.tvDiscount.text = context.getString(
                    R.string.cart_product_savings,
                    TextStyleUtils.formatRupeesTwoDecimals(item.totalDiscountPrice)
                )
            } else {
                binding.tvEffectivePrice.hide()
                binding.tvDiscount.hide()
                binding.tvMrp.setTextColor(
                    ContextCompat.getColor(context, R.color.text_primary)
                )
                binding.tvMrp.setStrikeThrough(false)
                binding.tvMrp.setTextAppearanceCompat(context, R.style.titleXSmall
                )
            }
            val params = binding.clItemContainer.layoutParams as ViewGroup.MarginLayoutParams
            // Header-row margins: with several items the first row gets none, the last gets 20 top
            // and 40 bottom, and the others get 20 top. A single item gets 20 bottom.
            when {
                products.size > 1 -> {
                    when (position) {
                        0 -> params.setMargins(0, 0, 0, 0)
                        products.size - 1 -> params.setMargins(0, 20, 0, 40)
                        else -> params.setMargins(0, 20, 0, 0)
                    }

                }

                else -> params.setMargins(0, 0, 0, 20)
            }
            binding.clItemContainer.layoutParams = params
        }
        // Bundled items never show a header, whichever branch ran above.
        if (item.productTypeBundled) {
            binding.clHeader.hide()
        }
        ImageLoader2.getInstance().loadImage(
            binding.ivProduct,
            item.imageUrl,
            ImageScaleType.None
        )

        binding.tvProductName.text = item.name ?: ""

        // The pack size is cleared when empty so a recycled row does not keep the previous item's
        // text.
        if (!TextUtils.isEmpty(item.packSize)) {
            binding.tvPackSize.text = item.packSize
        } else {
            binding.tvPackSize.text = ""
        }
        binding.tvNetLandingPrice.text = context.resources.getString(
            R.string.net_landing_price_revamp,
            TextStyleUtils.formatAmount(item.netLandingPrice)
        )
        binding.mrpPerPiece.show()
        binding.mrpPerPiece.text = context.resources.getString(
            R.string.mrp_cart_item_revamp, TextStyleUtils.formatAmount(item.actualPrice)
        )
        // The profit line appears only for a positive per-piece profit.
        if (item.profitPerPiece > 0) {
            binding.tvProfit.show()
            binding.tvProfit.text = context.resources.getString(
                R.string.item_base_margin_revamp, item.profitPerPiece
            )
        } else {
            binding.tvProfit.hide()
        }

        binding.ivIconTrash.show()
        binding.tvTotalPrice.text = TextStyleUtils.formatRupeesTwoDecimals(item.totalPrice)

        // The two state methods set colours and the info icon in opposite ways, so exactly one of
        // them must run on every bind.
        if (item.isOutOfStock) {
            showOutOfStock(binding)
        } else {
            // The low-quantity message shows only for in-stock items. Out-of-stock rows reuse the
            // same view for the out-of-stock text.
            if (!TextUtils.isEmpty(item.xQuantityMessage)) {
                binding.tvProductLeft.show()
                binding.tvProductLeft.text = item.xQuantityMessage
                binding.tvProductLeft.setTextAppearanceCompat(context, R.style.bodyXSmall)
                binding.tvProductLeft.setTextColor(
                    ContextCompat.getColor(context, R.color.color_B60000)
                )
            } else {
                binding.tvProductLeft.hide()
            }
            showInStockState(binding)
        }

        // Make item click open PDP
        binding.ivProduct.isClickable = true
        binding.tvProductName.isClickable = true

        // Set up item info button click
        binding.ivInfo.setOnClickListener {
            cartCallbacks.onCartItemChanged(item)
        }
        //handle trade scheme
        bindTradeScheme(
            binding = binding,
            item = item,
            position = position
        )
        // bindTradeScheme also ends with buildProduct, which refreshes the quantity selector,
        // before the click and stock-alert wiring below.
        bindRemoveClick(binding, item)
        bindClickListeners(binding, item, position)
        bindStockAlert(binding, item)
    }

    /**
     * Reads a saved map keyed by productId. The alert shows only when the saved entry's qty equals
     * the item's current qty and the item is in stock. For example, a saved qty of 5 with a cart
     * qty of 5 shows the alert. If the cart qty becomes 6, the entry is deleted and the alert is
     * hidden.
     */
    private fun bindStockAlert(binding: CartItemBindingBase, item: CartItem) {
        val data = NKUtils.getQuantityUpdateMap(binding.clStockAlert.context)
        if (data != null) {
            val quantityUpdatedItem = data[item.productId] as QuantityUpdatedItem?
            if (quantityUpdatedItem != null && !item.isOutOfStock && isNotNull(
                    quantityUpdatedItem.qty
                ) && quantityUpdatedItem.qty!! == item.qty
            ) {
                binding.clStockAlert.show()
                // Without a saved message the alert keeps whatever text the view already has.
                if (isNotNull(quantityUpdatedItem.quantityUpdateMsg)) {
                    binding.tvStockAlert.text = quantityUpdatedItem.quantityUpdateMsg
                }
                // The toggle flag belongs to this bind, so rebinding a row resets it to hidden.
                var toolTipShown = false
                val view = binding.clStockAlert.findViewById<ImageView>(R.id.ivInfoIcon)
                // The tooltip is built only on the first tap, using the saved available quantity
                // and its label.
                val tooltip by lazy {
                    buildTooltip(
                        view.context,
                        view,
                        context.getString(
                            R.string.available_quantity_message,
                            quantityUpdatedItem.availableQuantity,
                            quantityUpdatedItem.quantityLabel()
                        ),
                        Gravity.BOTTOM,
                        1
                    )
                }
                binding.clStockAlert.setOnClickListener {
                    // Taps toggle the tooltip only when the saved available quantity is at least
                    // the item's current available quantity. Otherwise the tap does nothing.
                    if (isNotNull(quantityUpdatedItem.availableQuantity) && quantityUpdatedItem.availableQuantity!! >= item.availableQuantity) {
                        if (!toolTipShown) {
                            tooltip.show()
                            toolTipShown = true
                        } else {
                            tooltip.dismiss()
                            toolTipShown = false
                        }
                    }
                }
            } else {
                // Removes a stale entry whose qty no longer matches the cart. When there is no
                // entry for this product, nothing is removed.
                if (isNotNull(quantityUpdatedItem) && quantityUpdatedItem?.qty != item.qty) {
                    NKUtils.removeQuantityUpdate(context, item.productId)
                }
                binding.clStockAlert.hide()
            }
        } else {
            binding.clStockAlert.hide()
        }
    }

    /**
     * Greys the price, profit and landing-price text and disables the info icon, so the info click
     * listener set in bindItemView does not fire for out-of-stock rows.
     */
    private fun showOutOfStock(binding: CartItemBindingBase) {
        binding.tvProductLeft.show()
        binding.tvProductLeft.text = context.getString(R.string.cart_oos)
        binding.tvProductLeft.setTextAppearanceCompat(context, R.style.subtitleSmall)
        binding.tvProductLeft.setTextColor(
            ContextCompat.getColor(context, R.color.color_B60000)
        )

        binding.tvTotalPrice.setTextColor(
            ContextCompat.getColor(context, R.color.text_hint)
        )
        binding.tvProfit.setTextColor(
            ContextCompat.getColor(context, R.color.text_hint)
        )
        binding.tvNetLandingPrice.setTextColor(
            ContextCompat.getColor(context, R.color.text_hint)
        )

        binding.tvOosAndProductNotService.show()
        binding.tvOosAndProductNotService.text = context.resources.getString(R.string.out_of_stock)

        binding.ivInfo.setImageDrawable(
            ContextCompat.getDrawable(
                context, R.drawable.ic_info_disabled
            )
        )
        binding.ivInfo.isEnabled = false
    }

    /**
     * Restores the colours and the enabled info icon that showOutOfStock changes.
     */
    private fun showInStockState(binding: CartItemBindingBase) {
        binding.tvProfit.setTextColor(
            ContextCompat.getColor(context, R.color.color_cart_green)
        )
        binding.tvTotalPrice.setTextColor(
            ContextCompat.getColor(context, R.color.text_primary)
        )
        binding.tvNetLandingPrice.setTextColor(
            ContextCompat.getColor(context, R.color.text_primary)
        )
        binding.tvOosAndProductNotService.hide()
        binding.ivInfo.setImageDrawable(
            ContextCompat.getDrawable(
                context, R.drawable.ic_information_cart
            )
        )
        binding.ivInfo.isEnabled = true
    }

    private fun bindRemoveClick(
        binding: CartItemBindingBase,
        item: CartItem
    ) {
        binding.ivIconTrash.setOnClickListener(
            createRemoveClickListener(
                item
            )
        )
    }

    /**
     * The image and the name get separate listener instances, and both open the same product page.
     */
    private fun bindClickListeners(
        binding: CartItemBindingBase,
        item: CartItem, position: Int
    ) {
        binding.ivProduct.setOnClickListener(
            createItemClickListener(
                item, position
            )
        )
        binding.tvProductName.setOnClickListener(
            createItemClickListener(
                item, position
            )
        )
    }

    /**
     * Hides the tile when nextMsgTrade is empty or the literal "null" in any case, when the item
     * is out of stock, or when indexing is not below the list size. Otherwise the tier shown is
     * tradeSchemeList[indexing].
     */
    private fun bindTradeScheme(
        binding: CartItemBindingBase,
        item: CartItem,
        position: Int
    ) {
        if (TextUtils.isEmpty(item.nextMsgTrade) || item.nextMsgTrade.equals(
                "null",
                ignoreCase = true
            ) || item.isOutOfStock || item.indexing >= item.tradeSchemeList.size
        ) {
            binding.tvNextMsg.hide()
            binding.clNextMsgNewDesign.hide()
            binding.tvMoreNextMsgNewDesign.hide()

        } else {
            binding.tvNextMsg.text = item.nextMsgTrade
            // Fills the price placeholder of the string with the current tier's priceWithTS.
            binding.tvNextMsgPrice.text = String.format(
                context.getString(R.string.get_it_for_price),
                item.tradeSchemeList[item.indexing].priceWithTS
            )
            // The plain text view stays hidden. Only the new-design container is used.
            binding.tvNextMsg.hide()
            binding.clNextMsgNewDesign.show()
            if (item.tradeSchemeList != null && item.tradeSchemeList.isNotEmpty() && item.tradeSchemeList.size > item.indexing) {
                // Counts the tiers from the current one onward. For example, 3 tiers with indexing
                // 1 shows "2".
                val remainingTradeSchemes = item.tradeSchemeList.size - item.indexing
                binding.tvMoreNextMsgNewDesign.text = context.getString(
                    R.string.cart_more_trade_scheme, remainingTradeSchemes.toString()
                )
                binding.tvMoreNextMsgNewDesign.show()
                binding.clNextMsgNewDesign.show()
                binding.tvAddMoreButton.show()
                // Shows how many units are still missing for the tier. For example, a baseQuantity
                // of 12 with qty 8 shows 4.
                binding.tvAddMoreButton.text = String.format(
                    context.getString(R.string.ts_add_more),
                    item.tradeSchemeList[item.indexing].baseQuantity - item.qty
                )
                // A tap sets the quantity to the tier's baseQuantity, sent as a string, and then
                // logs the add-more tap and the quantity change.
                binding.tvAddMoreButton.setOnClickListener {
                    cartResponseListener.onCartItemUpdated(
                        item, item.tradeSchemeList[item.indexing].baseQuantity.toString()
                    )
                    MixPanelEventHelper3.trackAddMoreClick(
                        item,
                        context,
                        PageLocation.CART_PAGE.getPage()
                    )
                    MixPanelEventHelper3.trackCartQuantityChange(
                        context,
                        item,
                        item.tradeSchemeList[item.indexing].baseQuantity,
                        CartEvent.CART_QUANTITY_UPDATED.getEventString(),
                        NKUtils.cartItemToProduct(item),
                        ""
                    )

                }
                // Fires on every bind of the highlighted row, so rebinding that row calls it
                // again.
                if (position == highlightPosition) {
                    cartItemCallbacks.onViewClicked(binding.clNextMsgNewDesign, position)
                }

            } else {
                binding.clNextMsgNewDesign.hide()
            }

            // Tapping the "more tiers" text goes to cartItemCallbacks, not to
            // cartResponseListener.
            binding.tvMoreNextMsgNewDesign.setOnClickListener {
                cartItemCallbacks.onCartItemUpdated(item)
            }
        }

        // Runs for every row, whether or not a trade tile is shown.
        buildProduct(binding, item, position)

    }

    /**
     * The tile is shown only when brandOfferCommunication exists and reports offers. Otherwise it
     * is hidden.
     */
    private fun bindOffers(
        item: CartItem, binding: CartItemBindingBase
    ) {
        if (item.brandOfferCommunication != null) {
            if (item.brandOfferCommunication?.hasOffers() == true) {
                binding.clOffersTileContainer.show()
                binding.layoutOffers.tvDeltaMessage.show()
                binding.layoutOffers.tvOfferTitle.show()
                binding.layoutOffers.progressBarOffer.show()
                // Clears the title and the progress before anything is filled in, so a recycled
                // row starts from empty.
                binding.layoutOffers.tvOfferTitle.text = ""
                binding.layoutOffers.progressBarOffer.progress = 0
                // The delta layout is used when the number of applied offer ids differs from the
                // number of available offers and offerState is not exactly "ALL". Otherwise the
                // applied-state layout below is used.
                if (item.brandOfferCommunication?.appliedOfferIds?.size != item.brandOfferCommunication?.availableOffers?.size
                    && item.brandOfferCommunication?.offerState.equals("ALL", ignoreCase = false)
                    .not()
                ) {
                    //show delta layout
                    binding.layoutOffers.clOffers.show()
                    // set animation here
                    if (item.brandOfferCommunication?.hasDeltaOffer() == true && item.isBestPriceOrDeltaAmountSwitchStatus) {
                        //show configured delta message
                        binding.layoutOffers.tvDeltaMessage.text = item.brandOfferCommunication?.deltaMessage
                        item.brandOfferCommunication?.getDeltaOffer()?.let {
                            binding.layoutOffers.tvOfferTitle.text = it.title
                            // The bar target is the share of the next threshold already reached.
                            // For example, an effective price of 800 with a deltaAmount of 200
                            // gives a total of 1000 and a target of 80. The bar animates only when
                            // context is a CartActivity and the total is above zero.
                            val totalPrice = item.totalEffectivePrice + it.deltaAmount
                            if (totalPrice.toInt() > 0) {
                                val max = (item.totalEffectivePrice / totalPrice * 100).toInt()
                                if (context is CartActivity) {
                                    repeatWithDelay(
                                        (context as CartActivity).lifecycleScope, max,
                                        updateProgressBar = { progress ->
                                            binding.layoutOffers.progressBarOffer.setProgress(progress)
                                        }
                                    )
                                }
                            }
                        }
                    } else {
                        // With no delta offer, or with the switch off, a generic "more offers"
                        // text appears and the title and bar are hidden.
                        binding.layoutOffers.tvDeltaMessage.text = context.getString(R.string.more_offers_button)
                        binding.layoutOffers.tvOfferTitle.hide()
                        binding.layoutOffers.progressBarOffer.hide()
                    }
                } else {
                    // Offers applied or offer state is ALL
                    binding.layoutOffers.clOffers.show()
                    binding.layoutOffers.tvDeltaMessage.text = item.brandOfferCommunication?.offerText
                    binding.layoutOffers.tvOfferText.text = item.brandOfferCommunication?.offerText
                    binding.layoutOffers.ivOfferIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.ic_offer_applied_check
                        )
                    )
                    // In the applied state the bar animates to 100, again only inside a
                    // CartActivity.
                    if (context is CartActivity) {
                        repeatWithDelay((context as CartActivity).lifecycleScope, 100, updateProgressBar = { progress ->
                            binding.layoutOffers.progressBarOffer.setProgress(progress)
                        })
                    }
                }
                binding.layoutOffers.tvOfferText.text = item.brandOfferCommunication?.offerText
                // Opens the offers sheet with almostThere set to false and this adapter as its
                // callback, then logs the tap.
                binding.clOffersTileContainer.setOnClickListener {
                    val deltaOfferFragmentData = DeltaOffersBottomSheet.newInstance(
                        cartItem = item, almostThere = false, callback = adapter
                    )
                    deltaOfferFragmentData.show(
                        (context as V2CartActivity).supportFragmentManager, null
                    )
                    MixPanelEventHelper.trackMoreBrandOfferClick(item, context as V2CartActivity)
                }
            } else {
                binding.clOffersTileContainer.hide()
            }
        } else {
            binding.clOffersTileContainer.hide()
        }
    }

    /**
     * Converts the item to a Product tagged with its position. Only a non-null binding also
     * refreshes the row's quantity selector, which is why openProductDetail passes null when it
     * only needs the Product for analytics.
     */
    private fun buildProduct(
        binding: CartItemBindingBase?,
        item: CartItem,
        selectedPosition: Int
    ): Product {
        var product = NKUtils.cartItemToProduct(item)
        product.selectedPosition = selectedPosition
        if (binding != null) {
            binding.cartRangeUpdateView?.updateSelectQtyBtn(product, cartCallbacks, true)
        }

        return product
    }

    private fun createItemClickListener(
        item: CartItem, position: Int
    ): View.OnClickListener {
        return View.OnClickListener {
            openProductDetail(item, position)
        }
    }

    /**
     * Resolves the ids before navigating. When the parent id is usable, not empty and not "null",
     * or the product id is empty, an empty or "null" product id is replaced by the parent id.
     * Otherwise the parent id becomes the product id. For example, parent "null" and product "123"
     * gives "123" for both.
     */
    private fun openProductDetail(
        item: CartItem,
        position: Int
    ) {
        AnalyticsTracker.logUiAction(
            AnalyticsTracker.ScreenName.Cart,
            AnalyticsTracker.UiAction.CartItemClicked
        )
        val bundle = Bundle()
        var parentProductId = item.parentProductId
        var productId = item.productId
        if (!TextUtils.isEmpty(parentProductId) && !parentProductId.equals(
                "null", ignoreCase = true
            ) || TextUtils.isEmpty(productId)
        ) {
            if (!TextUtils.isEmpty(parentProductId) && (TextUtils.isEmpty(productId) || productId.equals(
                    "null", ignoreCase = true
                ))
            ) productId = parentProductId
        } else {
            parentProductId = productId
        }
        // Navigation and click tracking happen only when the parent id is not "Free", in any case,
        // and the price is above 1.0.
        if (!parentProductId.equals("Free", ignoreCase = true) && item.price > 1.0) {
            AnalyticsTracker.trackProductClicked(
                context.applicationContext,
                parentProductId,
                item.name,
                item.actualPrice,
                item.price
            )
            val cartItemProduct = buildProduct(null, item, position)
            AnalyticsTracker.trackCartPageLoad(
                RetinaEvent.ProductCardClicked.eventName, position, cartItemProduct
            )
            bundle.putString("product_id", productId)
            bundle.putString("parent_product_id", parentProductId)
            bundle.putSerializable("viewed_from", AnalyticsTracker.ScreenName.CartPage)
            val i = NKUtils.getPdpIntent(context)
            i.putExtras(bundle)
            context.startActivity(i)
            (context as V2CartActivity).overridePendingTransition(
                R.anim.enter_from_right, R.anim.exit_to_left
            )
        }
    }

    /**
     * Only removal failures are acted on. Missing values fall back to code "500", a retry message,
     * and "ERROR" as the type.
     */
    override fun onError(
        errorCode: String?,
        errorMessage: String?,
        json: JSONObject?,
        reqTag: String,
        errorDetail: String?,
        error: ApiError2?
    ) {
        logErrorIfNull(errorCode, errorMessage, json, errorDetail, error)
        if (reqTag == "remove_prod") {
            onRemoveError(
                errorCode ?: "500",
                errorMessage ?: "Something went wrong. Please retry.",
                errorMessage ?: "ERROR"
            )
        }
    }

    /**
     * The progress dialog is dismissed for every tag. Only "remove_prod" results are cast to Cart.
     */
    override fun onSuccess(response: Any, reqTag: String) {
        dismissProgress()

        if (reqTag == "remove_prod") {
            onRemoveSuccess(response as Cart)
        }
    }

    /**
     * The analytics event is still logged if building the JSON fails part-way. It then holds only
     * the fields added before the failure.
     */
    private fun onRemoveError(errorCode: String, errorMessage: String, errorType: String) {
        dismissProgress()
        val json = JSONObject()
        try {
            json.put("Product Name", pendingItem?.name)
            json.put("Product ID", pendingItem?.productId)
            json.put("Successfully Removed", "No")
        } catch (ignored: JSONException) {
        }
        AnalyticsTracker.logUiActionJson(
            AnalyticsTracker.ScreenName.Cart,
            AnalyticsTracker.UiAction.CartProductRemoved,
            json
        )
        NKUtils.showErrorDialog(context, errorCode, errorMessage, errorType, null)
    }

    /**
     * The order of steps is: the listener receives the new cart, the progress is closed (again,
     * with no effect if already closed), the cart goes out on the EventBus, a refresh is
     * requested, and the cart view is tracked.
     */
    private fun onRemoveSuccess(cart: Cart) {
        cartResponseListener.onCartUpdated(cart, false)
        dismissProgress()
        EventBus.getDefault().post(cart)
        cartCallbacks.onRefreshRequested()
        AnalyticsTracker.trackCartViewed(context, cart)
    }

    /**
     * Does nothing when the activity is finishing or the dialog is not showing. Exceptions thrown
     * by dismiss are ignored.
     */
    private fun dismissProgress() {
        if (!(context as V2CartActivity).isFinishing) {
            if (progressDialog != null && progressDialog!!.isShowing) {
                try {
                    progressDialog!!.dismiss()
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * pendingItem is stored before the dialog opens so the later confirm and result callbacks know
     * which item is meant. The dialog reports back to this adapter through onTextSelected.
     */
    private fun createRemoveClickListener(item: CartItem): View.OnClickListener {
        return View.OnClickListener {
            try {
                pendingItem = item
                val dialogData = createRemoveDialogData()
                dialogData.url = item.imageUrl

                val fm =
                    (context as V2CartActivity).supportFragmentManager
                val removeDialogFragment = OkCancelDialogFragment.newInstance(dialogData)
                removeDialogFragment.setActionListener(this)
                removeDialogFragment.show(fm, "remove_dialog")
                // Any exception in this listener is swallowed, so no dialog appears then.
            } catch (ignored: Exception) {
            }
        }
    }


    /**
     * The tag identifies the dialog. The button labels are fixed "Yes" and "No" strings rather
     * than resources.
     */
    private fun createRemoveDialogData(): DialogData {
        val removeTitle = context.resources.getString(R.string.remove_item_bag_msg)
        val dialogData = DialogData()
        dialogData.title = removeTitle
        dialogData.cancelText = "No"
        dialogData.positiveText = "Yes"
        dialogData.tag = "removeProductDialog"

        return dialogData
    }

    override fun onTextChanged(tag: String) {}

    /**
     * Treats the dialog's selection as confirmation of removing pendingItem. The first three
     * tracking calls run even when it is null, but the conversion and quantity-change events need
     * a non-null item.
     */
    override fun onTextSelected(tag: String) {
        AnalyticsTracker.trackCartItem(context, pendingItem)
        AnalyticsTracker.trackCartItemUpdate(context, pendingItem)
        AnalyticsTracker.trackCartItemTracker(context, pendingItem)
        if (pendingItem != null) {
            AnalyticsTracker.trackConversionCartItem(
                context,
                context.resources.getString(R.string.conversion_id),
                AnalyticsTracker.ProductEvent.Product_Removed_From_Cart,
                pendingItem!!
            )
            MixPanelEventHelper3.trackCartQuantityChange(
                context,
                pendingItem!!,
                0,
                CartEvent.REMOVE_FROM_CART.getEventString(), null, ""
            )
        }
        startRemoveItem(pendingItem, false)
    }

    override fun onOffersAction() {
    }

    /**
     * Picks the wishlist or the removing message for the progress dialog. The notify-me check runs
     * right after the request starts, without waiting for its result.
     */
    private fun startRemoveItem(item: CartItem?, addToWishlist: Boolean) {
        var msg: String? = null
        msg = if (addToWishlist) {
            context.getString(R.string.add_wishlist) + "..."
        } else {
            context.getString(R.string.removing_item_loading)
        }
        removeItemFromCart(item, msg)
        notifyIfOutOfStock()
    }

    /**
     * Each removal creates a new controller with this adapter as its response listener. The
     * request is started before the progress dialog is created and shown.
     */
    private fun removeItemFromCart(item: CartItem?, message: String?) {
        val cartController = CartController(context, this)
        val isImpersonated = NKUtils.isImpersonatedUser(context)
        cartController.removeItem(item?.productId, "remove_prod", true, isImpersonated)
        progressDialog = NKUtils.createProgressDialogWithMessage(context, message)
        progressDialog?.show()
    }

    /**
     * Logs a product impression every time a row is attached, so scrolling a row back into view
     * logs it again. Passing the binding also refreshes the quantity selector.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        if (holder is CartItemViewHolder) {
            val position = holder.bindingAdapterPosition // Get visible item position
            val event =
                RetinaEvent.ProductImpression
            val item = holder.binding
            val cartItem = products[position]
            val cartItemProduct = buildProduct(item, cartItem, position)
            AnalyticsTracker.trackCartPageLoad(event.eventName, position, cartItemProduct)
        }
    }

    /**
     * Registers a notify-me request, tagged "notify_me", only for a pending item that allows
     * notifying and is out of stock.
     */
    private fun notifyIfOutOfStock() {
        if (pendingItem?.isNotifyAllowed == true && pendingItem?.isOutOfStock == true) {
            val cart = CartNotifyController(adapter)
            cart.notifyMe(context, pendingItem?.productId, "notify_me")
        }
    }

    companion object
}
