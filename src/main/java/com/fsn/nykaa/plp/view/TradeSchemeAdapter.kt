/*
 * Lists trade scheme offers for one selected product; each row shows the offer message, how many
 * units to add, and any profit margin. The filter and updateOffers refill the displayed list,
 * tradeSchemeOfferList, in place, while allOffers keeps the full set the filter draws from. The
 * filter does no text matching. An empty query shows the leading offers that carry a rule id, at
 * most two. Any other query shows every offer, capped at five when limitToFive is set. Clicking a
 * row reports the product and offer to the listener unless hideOfferText is set.
 */
package com.fsn.nykaa.plp.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.databinding.ThreeTextBinding
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.tradescheme.TSOffer
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.formatSafely

class TradeSchemeAdapter(
    val context: Context,
    var tradeSchemeOfferList: ArrayList<TSOffer>,
    val selectedProduct: Product,
    val hideOfferText: Boolean,
    val limitToFive: Boolean,
    private val tsCallback: OfferSelectionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Copied from the constructor list, so in-place clears of tradeSchemeOfferList leave it
     * intact; only updateOffers replaces its contents.
     */
    private var allOffers: ArrayList<TSOffer> = ArrayList(tradeSchemeOfferList)

    inner class TradeSchemeViewHolder(private val binding: ThreeTextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TSOffer, onViewClick: OfferSelectionListener) {
            binding.textTwo.text = item.message
            if (hideOfferText) {
                binding.textOne.visibility = View.GONE
            } else {
                binding.textOne.text = buildAddMessage(context, item)
                binding.textOne.visibility = View.VISIBLE
            }
            // Profit shows only when it is set and above 0. INVISIBLE, rather than GONE, keeps the
            // row's space when there is no profit text.
            if (item.profit != null && item.profit!! > 0) {
                binding.textThree.text = context.getString(R.string.ts_profit_margin).formatSafely(item.profit!!)
                binding.textThree.visibility = View.VISIBLE
            } else {
                binding.textThree.visibility = View.INVISIBLE
            }
            // With hideOfferText the row stays clickable but reports nothing.
            itemView.setOnClickListener {
                if (!hideOfferText) onViewClick.onOfferSelected(selectedProduct, item)
            }
        }
    }

    // Leading offers with a positive rule id, at most two
    private fun limitedOffers(): ArrayList<TSOffer> {
        val list = ArrayList<TSOffer>()
        for (i in allOffers.indices) {
            val tSOffer = allOffers[i]
            // Stops at the first offer with a null or non-positive rule id, so any qualifying
            // offer after it is skipped: rule ids 5, 0, 7 give only the first offer.
            if (tSOffer.tsRuleId != null && tSOffer.tsRuleId!! > 0 && list.size < 2) list.add(tSOffer)
            else break
        }
        return list
    }

    /**
     * Builds the add-units text from the product's cart quantity, keyed by product id, and from
     * any applied scheme, keyed by sku.
     */
    private fun buildAddMessage(context: Context, offer: TSOffer): String {
        val cartItemWithQty = User.getCartItemWithQty(context)
        val appliedTSOnProduct = User.getAppliedTSOnProduct(context)
        // When no scheme is applied, the shortfall is base quantity minus cart quantity: base 6
        // with 4 in the cart gives "add 2". A shortfall of 0 or less falls back to showing the
        // base quantity.
        if (offer.tsBaseQuantity != null && (cartItemWithQty?.get(selectedProduct.id) != null) && appliedTSOnProduct?.get(selectedProduct.sku) == null) {
            val diffQuantity = offer.tsBaseQuantity!! - cartItemWithQty[selectedProduct.id]!!.toFloat()
            if (diffQuantity > 0) {
                return String.format(
                    context.getString(R.string.ts_add_count), diffQuantity.toInt()
                )
            } else {
                return String.format(context.getString(R.string.ts_add), offer.tsBaseQuantity!!.toInt())
            }
        } else if (offer.tsBaseQuantity != null && ((cartItemWithQty?.get(selectedProduct.id) != null) && appliedTSOnProduct?.get(selectedProduct.sku) != null)) {
            // When a scheme is already applied, the shortfall is measured against that scheme's
            // base quantity: base 10 against an applied 6 gives "add 4". toInt drops any fraction.
            val diffQuantity = offer.tsBaseQuantity!! - (appliedTSOnProduct[selectedProduct.sku]!!.baseQty!!)
            if (diffQuantity > 0) {
                return String.format(
                    context.getString(R.string.ts_add_count), diffQuantity.toInt()
                )
            } else {
                return String.format(context.getString(R.string.ts_add), offer.tsBaseQuantity!!.toInt())
            }
        }
        // Reached when the base quantity is missing or the product is not in the cart; a missing
        // base quantity shows 0.
        return String.format(context.getString(R.string.ts_add), (offer.tsBaseQuantity ?: 0f).toInt())
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(text: CharSequence?): FilterResults {
                val filteredList: ArrayList<TSOffer> = ArrayList()
                // allOffers is copied here, so later edits to the displayed list never reach it.
                filteredList.addAll(if (TextUtils.isEmpty(text)) limitedOffers() else ArrayList(allOffers))
                val results = FilterResults()
                results.values = filteredList
                return results
            }

            override fun publishResults(text: CharSequence?, results: FilterResults) {
                val list = results.values as ArrayList<TSOffer>
                // The displayed list is cleared and refilled in place, and then limitForFilter may
                // swap in a new, shorter list.
                tradeSchemeOfferList.clear()
                tradeSchemeOfferList.addAll(list)
                tradeSchemeOfferList = limitForFilter(tradeSchemeOfferList, !TextUtils.isEmpty(text))
                notifyDataSetChanged()
            }
        }
    }

    private fun limitForFilter(list: ArrayList<TSOffer>, isFilterApplied: Boolean): ArrayList<TSOffer> {
        // Returns the same list unchanged unless it is non-empty, limitToFive is set and a query
        // was given; in that case it keeps indices 0 to 4, so 8 offers become 5.
        if (list.isEmpty() || !limitToFive || !isFilterApplied) return list
        val newList = ArrayList<TSOffer>()
        for (i in list.indices) {
            if (i > 4) continue
            newList.add(list[i])
        }
        return newList
    }

    override fun getItemCount() = tradeSchemeOfferList.size

    fun updateOffers(mItems: ArrayList<TSOffer>?) {
        // A null or empty update is ignored, leaving both the displayed list and the full list as
        // they were.
        if (mItems != null && mItems.size > 0) {
            tradeSchemeOfferList.clear()
            tradeSchemeOfferList.addAll(mItems)
            allOffers.clear()
            allOffers.addAll(mItems)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = tradeSchemeOfferList[position]
        (holder as TradeSchemeViewHolder).bind(item, tsCallback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ThreeTextBinding>(
            LayoutInflater.from(parent.context), R.layout.item_pdp_trade_scheme_offers, parent, false
        )
        return TradeSchemeViewHolder(binding)
    }
}
