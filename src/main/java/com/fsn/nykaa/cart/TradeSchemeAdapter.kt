/*
 * RecyclerView adapter that lists the trade-scheme tiers offered on a single cart item. Every row
 * shares the same cartItem, listener and context, and bind receives them fresh on each call. Each
 * row shows the tier's price with the scheme applied. The first row can show an "applied" state.
 * Other rows show how many more units are needed, and tapping that text asks the
 * CartActionListener to set the cart quantity to the tier's base quantity. It then logs an
 * add-more click and a quantity change to Mixpanel.
 */
package com.fsn.nykaa.cart

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.checkout_v2.utils.listeners.CartActionListener
import com.fsn.nykaa.databinding.CartTsBottomSheetBinding
import com.fsn.nykaa.mixpanel.constants.CartEvent
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper3
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.plp.tradescheme.PLPTradeSchemeList
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.hide
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils

class TradeSchemeAdapter(
    private val tradeSchemeList: ArrayList<PLPTradeSchemeList>,
    private val cartItem: CartItem,
    private val cartResponseListener: CartActionListener,
    private val context: Context
) : RecyclerView.Adapter<TradeSchemeAdapter.TradeSchemeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradeSchemeViewHolder {
        val binding = CartTsBottomSheetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TradeSchemeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TradeSchemeViewHolder, position: Int) {
        val tradeScheme = tradeSchemeList[position]
        holder.bind(tradeScheme, context, cartItem, cartResponseListener)
    }

    override fun getItemCount(): Int = tradeSchemeList.size

    class TradeSchemeViewHolder(private val binding: CartTsBottomSheetBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(tradeScheme: PLPTradeSchemeList, context: Context, cartItem: CartItem, cartResponseListener: CartActionListener) {
            binding.addMoreText.text = String.format(context.getString(R.string.get_it_for_price_in_ts_bs), tradeScheme.priceWithTS)
            NdnNgUtils.show(binding.tradeSchemeText)

            // position is the holder's own RecyclerView position. The first row is shown as
            // applied whenever ruleId is null or any value other than -1.
            if(position == 0 && (cartItem.tradeSchemeDTO.ruleId == null || cartItem.tradeSchemeDTO.ruleId != -1)){
                NdnNgUtils.show(binding.offerAppliedIcon)
                binding.tradeSchemeText.text = context.getString(R.string.applied_without_colon)
                binding.tradeSchemeText.setTextColor(ContextCompat.getColor(context, R.color.color_cart_green))
                // Holders are recycled, so a holder that earlier bound an add-more row would
                // otherwise keep its click handler here.
                binding.tradeSchemeText.setOnClickListener(null)
            } else{
                hide(binding.offerAppliedIcon)
                // With a baseQuantity of 6 and a cart qty of 2, the text is add_more_ts formatted
                // with 4.
                binding.tradeSchemeText.text = String.format(
                    context.getString(R.string.add_more_ts),
                    tradeScheme.baseQuantity - cartItem.qty
                )
                binding.tradeSchemeText.setTextColor(ContextCompat.getColor(context, R.color.nykaa_dist_blue_shade))
                binding.tradeSchemeText.setOnClickListener {
                    // Passes the tier's full base quantity as the new cart quantity rather than
                    // the difference: 6 becomes "6".
                    cartResponseListener.onCartItemUpdated(cartItem, tradeScheme.baseQuantity.toString())
                    // Both events tag the location as the cart page and the trade-scheme bottom
                    // sheet, joined with ':'.
                    MixPanelEventHelper3.trackAddMoreClick(
                        cartItem, context,
                        PageLocation.CART_PAGE.page + ":" + PageLocation.TRADE_SCHEME_BOTTOM_SHEET.page
                    )
                    // Records baseQuantity as the new quantity, with the cart item converted to a
                    // Product for the event.
                    MixPanelEventHelper3.trackCartQuantityChange(
                        context, cartItem,
                        tradeScheme.baseQuantity,
                        CartEvent.CART_QUANTITY_UPDATED.eventString, NKUtils.cartItemToProduct(cartItem), PageLocation.CART_PAGE.page + ":" + PageLocation.TRADE_SCHEME_BOTTOM_SHEET.page
                    )

                }
            }
        }
    }
}
