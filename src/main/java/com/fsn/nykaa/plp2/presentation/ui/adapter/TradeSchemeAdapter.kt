/*
 * Lists trade scheme offers (TSOffer) for a single product, and each row shows the offer message,
 * a profit margin line and a quantity button. The button label, and whether the scheme counts as
 * achieved, are rebuilt from User cart data on every bind. cartLabel builds them for
 * FROM_NO_SHADES, and shadeLabel builds them for FROM_SHADES by summing the quantities across the
 * product's shades. When the scheme is not yet achieved, tapping the button parses the quantity
 * back out of its label and stores it on the shared product. It then reports the offer to the
 * OfferSelectionListener and logs an add-to-cart event.
 */
package com.fsn.nykaa.plp2.presentation.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.databinding.BestOfferBinding
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.constants.SourceType
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper3
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.tradescheme.TSOffer
import com.fsn.nykaa.plp.tradescheme.TradeSchemeOffer
import com.fsn.nykaa.plp.view.OfferSelectionListener
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.formatSafely
import kotlin.math.abs

/**
 * filterQuery is mutable and only read at click time, so a value assigned after construction is
 * the one the add-to-cart event records.
 */
class TradeSchemeAdapter(
    private val context: Context,
    val product: Product,
    private val tsList: ArrayList<TSOffer>,
    val source: TradeSchemeSource,
    private val callback: OfferSelectionListener,
    var filterQuery: FilterQuery?
) : RecyclerView.Adapter<TradeSchemeAdapter.TradeSchemeViewHolder>() {

    enum class TradeSchemeSource {
        FROM_SHADES,
        FROM_NO_SHADES,
    }

    override fun getItemCount(): Int {
        return tsList.size
    }

    override fun onBindViewHolder(holder: TradeSchemeViewHolder, position: Int) {
        val tradeScheme = tsList[position]
        holder.bindItem(tradeScheme, callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradeSchemeViewHolder {
        val binding = DataBindingUtil.inflate<BestOfferBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_best_price_scheme_brand_offers,
            parent,
            false,
        )
        return TradeSchemeViewHolder(binding);
    }

    inner class TradeSchemeViewHolder(private val binding: BestOfferBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: TSOffer, viewCallback: OfferSelectionListener) {
            binding.apply {
                bestOfferMessage.text = item.message
                countsToBeAdded.isVisible = true
                bestProfitMargin.isVisible = true
                // A null profit or marginAmount is shown as 0.0 instead of leaving the line out.
                bestProfitMargin.text = formatSafely(getContext().getString(R.string.plp_bp_profit_margin_pc), item.profit ?: 0.0, item.marginAmount ?: 0.0)

                // Every source other than FROM_SHADES, which here means FROM_NO_SHADES, uses the
                // cart-quantity label.
                val label = if (source == TradeSchemeSource.FROM_SHADES) {
                    shadeLabel(context, item)
                } else {
                    cartLabel(context, item)
                }

                countsToBeAdded.text = label.first

                // Both branches set the background, icon, text color and click listener, so a
                // recycled row never keeps the previous offer's look or listener. An achieved
                // scheme gets no click action.
                if (label.second) {
                    countsToBeAdded.setBackgroundResource(0)
                    bestOfferIcon.setImageResource(R.drawable.ic_best_price_achieved)
                    countsToBeAdded.setTextColor(resolveColor(R.color.color_plp_selected_shade_count))
                    countsToBeAdded.setOnClickListener(null)
                } else {
                    countsToBeAdded.setBackgroundResource(R.drawable.rounded_border_grey_4)
                    bestOfferIcon.setImageResource(R.drawable.ic_best_price_ts_available)
                    countsToBeAdded.setTextColor(resolveColor(R.color.text_primary))
                    countsToBeAdded.setOnClickListener { view -> onTsClick(this, item, viewCallback, view) }
                }
            }
        }

        private fun onTsClick(thisWith: BestOfferBinding, item: TSOffer, viewCallback: OfferSelectionListener, view: View?) {
            // The second word of the button label holds the quantity to order
            val qtyText = thisWith.countsToBeAdded.text.toString().split(" ")[1]
            // If the second word is not digits, the click ends with no selection and no event.
            // toIntOrNull also yields null for an empty word or for digits too large for an Int.
            if (!TextUtils.isDigitsOnly(qtyText)) return
            val orderQty = qtyText.toIntOrNull()
            orderQty?.let {
                // The quantity is stored on the product before onOfferSelected, so the listener
                // receives the product with the chosen quantity already set.
                product.tradeSchemeOrderQty = it
                viewCallback.onOfferSelected(product, item)
                val tags = product.pdtTagList
                val isFeatured = if (tags != null) {
                    // Tag titles are compared case-insensitively with "Featured", and any match
                    // marks the product as a featured SKU in the event.
                    val featuredTags = tags.filter { tag -> tag.title.uppercase() == "Featured".uppercase() }
                    isNotNull(tags) && featuredTags.isNotEmpty()
                } else {
                    false
                }
                // The event carries the best price bottom sheet location, this holder's position
                // and the current filterQuery.
                MixPanelEventHelper3.trackAddToCart(
                    context = context,
                    product = product,
                    viewedFrom = PageLocation.BEST_PRICE_BOTTOM_SHEET.page,
                    currentSearchQuery = filterQuery,
                    edd = SourceType.NA.value,
                    position = position,
                    isFeatureSku = isFeatured
                )
            }
        }
    }

    // Builds the button label from the cart quantity; the flag tells whether the scheme is already achieved
    private fun cartLabel(context: Context, offer: TSOffer): Pair<String, Boolean> {
        // Cart quantities are keyed by product id while applied schemes are keyed by SKU, so the
        // product's id and sku are used for the two lookups.
        val cartItems: HashMap<String?, Int>? = User.getCartItemWithQty(context)
        val tsOnCart: HashMap<String, TradeSchemeOffer>? = User.getAppliedTSOnProduct(context)
        // In this case the product is in the cart with no applied scheme. For example, base 6 with
        // 4 in the cart gives diff 2.0 and ts_add_count with 2. With 6 or more in the cart, the
        // ts_add label with the base quantity is used, and the flag stays false either way.
        return if (cartItems?.get(product.id) != null && tsOnCart?.get(product.sku) == null) {
            val diff = offer.tsBaseQuantity!! - cartItems?.get(product.id)!!.toFloat()
            if (diff > 0f) {
                Pair(String.format(context.getString(R.string.ts_add_count), diff.toInt()), false)

            } else {
                Pair(String.format(context.getString(R.string.ts_add), offer.tsBaseQuantity!!.toInt()), false)
            }
        } else if (cartItems?.get(product.id) != null && tsOnCart?.get(product.sku) != null) {
            // With a scheme applied, the gap is measured against that scheme's baseQty rather than
            // the cart quantity. For example, offer base 6 and applied baseQty 6 give diff 0, so
            // the label is ts_added with 6 and the flag is true.
            val diff = (offer.tsBaseQuantity?.toInt()
                ?: 0) - (tsOnCart?.get(product.sku)?.baseQty ?: 0)
            if (diff > 0) {
                Pair(String.format(context.getString(R.string.ts_add_count), diff), false)
            } else {
                Pair(String.format(context.getString(R.string.ts_added), offer.tsBaseQuantity?.toInt() ?: 0), true)
            }
        } else {
            // A product not in the cart shows ts_add with the base quantity.
            Pair(String.format(context.getString(R.string.ts_add), offer.tsBaseQuantity!!.toInt()), false)
        }

    }

    // Builds the button label from the summed cart quantity of all shades of the product
    private fun shadeLabel(context: Context, offer: TSOffer): Pair<String, Boolean> {
        val tsOnCart: HashMap<String, TradeSchemeOffer>? = User.getAppliedTSOnProduct(context)
        val productShadesMap = User.getProductShadeCount(context)
        val cartItems: HashMap<String, CartItem?>? = User.getCartItemDataMap(context)

        // Without a shade entry for this product, the else branch shows ts_add with the base
        // quantity.
        return if (productShadesMap != null && productShadesMap[product.id] != null) {
            var count = 0
            var tsApplied = false
            productShadesMap[product.id]?.let {
                // Each shade adds its cart quantity to count, and tsApplied becomes true if any
                // shade's SKU has an applied scheme.
                it.forEach { shade ->
                    val cartItem = cartItems?.get(shade.productId)
                    count += cartItems?.get(shade.productId)?.qty ?: 0
                    if (cartItem?.sku?.let { sku -> tsOnCart?.get(sku) } != null) {
                        tsApplied = true
                    }
                }
            }
            when {
                // The scheme counts as achieved only when count reaches the base quantity and some
                // shade carries an applied scheme. For example, shades with 4 and 3 in the cart,
                // base 6 and an applied scheme give plp_bp_ts_added with 6 and true.
                count > 0 && count >= (offer.tsBaseQuantity?.toInt()?: 0) && tsApplied -> {
                    val diff = count - offer.tsBaseQuantity!!.toInt()
                    if(diff >= 0){
                        Pair(String.format(context.getString(R.string.plp_bp_ts_added), offer.tsBaseQuantity!!.toInt()), true)
                    }else{
                        Pair(String.format(context.getString(R.string.ts_add_count), count), false)
                    }

                }

                else -> {
                    // Here the flag is always false. Count 5 with base 6 gives diff -1 and
                    // ts_add_count with 1, while count 7 without an applied scheme shows
                    // plp_bp_ts_added with 7 and keeps the button clickable.
                    val diff = count - (offer.tsBaseQuantity?.toInt() ?: 0)
                    if (diff >= 0) {
                        Pair(String.format(context.getString(R.string.plp_bp_ts_added), count), false)
                    } else {
                        Pair(String.format(context.getString(R.string.ts_add_count), abs(diff)), false)
                    }
                }
            }
        } else {
            Pair(String.format(context.getString(R.string.ts_add), offer.tsBaseQuantity!!.toInt()), false)
        }

    }

    /**
     * Resolves the color against the adapter's constructor context, not the row view's context.
     */
    fun resolveColor(resource: Int): Int {
        return context.getColor(resource)
    }

    fun getContext(): Context {
        return context
    }
}
