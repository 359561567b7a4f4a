/*
 * Shows each shade variant of a parent product as a card in a RecyclerView, and keeps a parallel
 * list of cart counts for the shades. The shadeItems list starts in init with one zero-count entry
 * per shade. When NKUtils reports a positive cart quantity for a shade, that entry is overwritten,
 * both at construction and on each bind. Callers report cart changes through applyCartAction,
 * which rewrites the entry at the given position. Each card shows an image, option name, final
 * price and MRP, hands its quantity control the callback, and shows an offer line unless the
 * adapter is read-only.
 */
package com.fsn.nykaa.plp.view

import android.graphics.Bitmap
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.databinding.ProductCardBinding8
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.callbacks.ProductListCallbacks
import com.fsn.nykaa.plp.configurable.ShadeStorage
import com.fsn.nykaa.plp.tradescheme.PLPTradeSchemeList
import com.fsn.nykaa.plp.tradescheme.TradeSchemeOffer
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.formatSafely

class ShadesAdapter(
    private val context: Context,
    private val parentProduct: Product,
    private val mList: List<Product>,
    private val callback: ProductListCallbacks,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set only by the five-argument constructor, so it is still false while init runs. On bind it
     * hides the offer line and is passed to the quantity control.
     */
    var isReadOnly: Boolean = false
        private set
    private val removeTag = "remove_product"
    private val addTag = "add_to_cart"
    private val updateTag = "update_cart"
    /**
     * Kept index-aligned with mList: entry i holds the product id and cart count of shade i, and a
     * count of 0 means the shade is not in the cart.
     */
    private var shadeItems: ArrayList<ShadeStorage> = ArrayList()

    /**
     * The primary constructor and init run before this body, so shadeItems is already filled when
     * isReadOnly is set.
     */
    constructor(context: Context, parentProduct: Product, mList: List<Product>, callback: ProductListCallbacks, readOnly: Boolean) : this(
        context = context,
        parentProduct = parentProduct,
        mList = mList,
        callback = callback
    ) {
        // This constructor sets read-only mode from readOnly
        isReadOnly = readOnly
    }

    init {
        for ((i, item) in mList.withIndex()) {
            shadeItems.add(ShadeStorage(item.id, 0))
            // The zero-count placeholder is added first because updateShadeQuantity reads
            // shadeItems[i] and needs that index to exist.
            updateShadeQuantity(item, i)
        }
    }

    /**
     * Does nothing when the stored cart quantity is 0 or less, so it never writes a zero count;
     * zero counts come from the init placeholder or from applyCartAction with the remove tag.
     */
    private fun updateShadeQuantity(product: Product?, i: Int) {
        val qty = NKUtils.getCartItemQty(context, product?.id)
        if (qty > 0) {
            val storage = ShadeStorage(
                productId = product?.id,
                count = qty
            )
            // The id check ignores case. When it matches, the old entry is dropped so the insert
            // below takes its place: for example, count 0 for shade 2 becomes cart quantity 3 and
            // the list size stays the same.
            if (shadeItems[i].productId.equals(product?.id, true)) {
                shadeItems.removeAt(i)
            }
            shadeItems.add(i, storage)
        }
    }

    /**
     * "add", "update" and "remove" each overwrite the entry in place.
     * Any other tag changes nothing.
     */
    fun applyCartAction(product: Product?, position: Int, reqTag: String) {
        // position indexes shadeItems directly, so it must lie in 0 until mList.size or the
        // assignment throws.
        if (reqTag == addTag) {
            val storage = ShadeStorage(
                productId = product?.id,
                count = 1
            )
            shadeItems[position] = storage
        } else if (reqTag == updateTag) {
            // Uses the stored cart quantity when it is positive and falls back to 1: a stored 4
            // gives count 4, a stored 0 gives 1.
            val storage = ShadeStorage(
                productId = product?.id,
                count = if (NKUtils.getCartItemQty(context, product?.id) > 0) NKUtils.getCartItemQty(
                    context,
                    product?.id
                ) else 1
            )
            shadeItems[position] = storage
        } else if (reqTag == removeTag) {
            val storage = ShadeStorage(
                productId = product?.id,
                count = 0
            )
            shadeItems[position] = storage
        }
    }

    inner class ShadeViewHolder(private val binding: ProductCardBinding8) : RecyclerView.ViewHolder(binding.root) {


        private fun formatPriceText(context: Context?, price: Double): String {
            // Returns an empty string only when context is null; otherwise the rupee pattern is
            // filled with price through formatSafely.
            return context?.getString(R.string.rupees_symbol_price)?.formatSafely(price) ?: ""
        }

        private fun formatMrpText(context: Context?, price: Double): String {
            return context?.getString(R.string.mrp_per_piece)?.formatSafely(price) ?: ""
        }

        /**
         * Returns the offer stored under sku only if some entry in list has the same rule id. It
         * returns null when the map is null, has nothing for sku, or no rule id matches.
         */
        private fun findAppliedOffer(list: ArrayList<PLPTradeSchemeList>, hash: HashMap<String, TradeSchemeOffer>?, sku: String?): TradeSchemeOffer? {
            if (hash != null && hash[sku] != null) {
                for (item in list) {
                    val offer = hash[sku]
                    if (offer != null && item.ruleId == offer.ruleId) {
                        return offer
                    }
                }
            }
            return null
        }

        private fun isOfferApplied(
            hash: HashMap<String, TradeSchemeOffer>?,
            current: Product,
            list: ArrayList<PLPTradeSchemeList>?
        ): Boolean {
            // Checks only that both collections exist and the map has a key for the product's sku;
            // matching the rule id is left to findAppliedOffer.
            return hash != null && list != null && hash.containsKey(current.sku)
        }

        /**
         * Joins every offer's message with a trailing separator, so messages A and B give "A . B .
         * ". It also resets the colour and background left by the applied-offer style.
         */
        private fun showOfferMessages(textView: TextView, list: ArrayList<PLPTradeSchemeList>) {
            val msg = StringBuilder()
            for (offer in list) {
                msg.append(offer.currentMsg)
                msg.append(" . ")
            }
            with(textView) {
                text = msg.toString()
                setTextColor(resolveColor(context, R.color.color_nxt_msg))
                background = null
            }
        }

        private fun bindOfferMarquee(textView: TextView, current: Product) {
            val list = current.tsOfferList
            val hash = User.getAppliedTSOnProduct(textView.context)
            val offerApplied = isOfferApplied(hash, current, list)
            // Out-of-stock shades hide the line and return before any other styling is applied.
            if (!current.isInStock) {
                textView.visibility = View.GONE
                return
            }
            // bind passes binding.productName in as textView, so this makes the offer text in that
            // same view scrollable.
            binding.productName.movementMethod = ScrollingMovementMethod()
            textView.visibility = View.VISIBLE
            if (offerApplied) {
                // list cannot be null here, because isOfferApplied returns true only for a
                // non-null list.
                val appliedOffer = findAppliedOffer(list!!, hash, current.sku)
                appliedOffer?.let {
                    textView.text = it.currentMsg ?: ""
                    textView.setTextColor(resolveColor(textView.context, R.color.nykaa_dist_blue_shade))
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verified_badge, 0, 0, 0)
                    textView.background = ResourcesCompat.getDrawable(textView.resources, R.drawable.rounded_corner_light_blue, textView.context.theme)
                } ?: run {
                    textView.setTextColor(resolveColor(textView.context, R.color.color_nxt_msg))
                    textView.background = null
                    textView.visibility = View.GONE
                }
            } else if (list != null && list.size > 0) {
                showOfferMessages(textView, list)
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_offers_available, 0, 0, 0)
                textView.visibility = View.VISIBLE
            } else {
                textView.setTextColor(resolveColor(textView.context, R.color.color_nxt_msg))
                textView.background = null
                textView.visibility = View.GONE
            }
        }

        fun bind(item: Product) {
            // Loads the shade background image as WEBP at quality 50 with center-crop scaling.
            ImageLoader2.getInstance().loadImage(binding.productImage, item.shadeBackgroundUrl, 0, 0, Bitmap.CompressFormat.WEBP, 50, ImageScaleType.CenterCrop)
            // The views are filled by what they show, not by their names: option name in
            // discountText, final price in brandName, MRP in priceText.
            binding.discountText.text = item.optionName
            binding.brandName.text = formatPriceText(context, item.finalPrice)
            binding.priceText.text = formatMrpText(context, item.price)
            binding.cartRange.updateSelectQtyBtnWithParentTs(item, callback, isReadOnly, false)
            if (isReadOnly) {
                binding.productName.visibility = View.GONE
            } else {
                bindOfferMarquee(binding.productName, item)
            }
        }
    }

    fun resolveColor(context: Context, resourceId: Int): Int {
        return context.getColor(resourceId)
    }

    fun getContext3(): Context {
        return context
    }

    fun getCallback(): ProductListCallbacks {
        return callback
    }

    /**
     * Binds the views first, then refreshes shadeItems[i] from the stored cart quantity, so the
     * count list follows the cart each time a card is shown.
     */
    fun bindShade(holder: ShadeViewHolder, i: Int) {
        holder.bind(mList[i])
        updateShadeQuantity(mList[i], i)
    }

    /**
     * There is only one view type, so every holder is a ShadeViewHolder and the cast in
     * onBindViewHolder holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShadeViewHolder {
        val binding = DataBindingUtil.inflate<ProductCardBinding8>(LayoutInflater.from(parent.context), R.layout.item_plp_shades_available, parent, false)
        return ShadeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        holder as ShadeViewHolder
        bindShade(holder, i)
    }

    override fun getItemCount() = mList.size
}
