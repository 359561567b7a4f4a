/*
 * Shows a bottom sheet with one cart item's header and a list of its trade schemes.
 * showTradeSchemeSheet builds it with the item in its arguments and a CartActionListener in its
 * constructor. The sheet is the listener handed to TradeSchemeAdapter, so every cart or cart-item
 * update is passed on to the outer listener and then closes the sheet. onViewCreated fills the
 * product header, picks which schemes to list, and keeps forcing the dialog into the expanded
 * state. A sheet created without an outer listener dismisses itself in onCreate.
 */
package com.fsn.nykaa.cart

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.toolbox.ImageLoader
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.api.NykaaRestClient
import com.fsn.nykaa.checkout_v2.utils.listeners.CartActionListener
import com.fsn.nykaa.databinding.AbstractCartItemBinding
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper3
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.plp.view.ui.NavigationBarBottomSheet
import com.fsn.nykaa.superstore.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class TradeSchemeBottomSheet(private val cartResponseListener: CartActionListener? = null) :
    NavigationBarBottomSheet(), CartActionListener {

    private lateinit var layoutCartTradeSchemeBottomSheet: AbstractCartItemBinding
    /**
     * The item is read lazily from the "cartItem" argument set by showTradeSchemeSheet. The
     * arguments bundle is kept when the fragment manager recreates the sheet; the constructor
     * listener is not.
     */
    private val cartItem: CartItem? by lazy {
        arguments?.getParcelable("cartItem")
    }
    private var tradeSchemeAdapter: TradeSchemeAdapter? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var bottomSheetView: ViewGroup? = null
    private lateinit var imageLoader: ImageLoader

    companion object {
        @JvmStatic
        fun showTradeSchemeSheet(
            manager: FragmentManager,
            cartItem: CartItem,
            cartResponseListener: CartActionListener
        ) {
            val bottomSheet = TradeSchemeBottomSheet(cartResponseListener)
            bottomSheet.arguments = bundleOf(
                "cartItem" to cartItem,
            )
            bottomSheet.isCancelable = true
            // commitAllowingStateLoss lets the sheet be added even after the host has saved its
            // state. The catch is that the transaction may be lost if that state is later
            // restored.
            manager.beginTransaction()
                .add(bottomSheet, TradeSchemeBottomSheet::class.simpleName.toString())
                .commitAllowingStateLoss()
        }

        /**
         * Finds the Material bottom-sheet container inside the dialog and stores both it and its
         * behavior on the fragment. It then sets the state to expanded. If the dialog does not
         * exist yet, it does nothing.
         */
        private fun expandBottomSheet(fragment: TradeSchemeBottomSheet) {
            val dialog = fragment.dialog as BottomSheetDialog?
            dialog?.let {
                fragment.bottomSheetView =
                    it.findViewById<View>(com.evleno.ndn_sdk.R.id.design_bottom_sheet) as ViewGroup
                val bottomSheetBehavior = BottomSheetBehavior.from(fragment.bottomSheetView!!)
                fragment.bottomSheetBehavior = bottomSheetBehavior
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        private fun onCloseClicked(fragment: TradeSchemeBottomSheet, view: View) {
            fragment.dismiss()
        }
    }

    /**
     * Passes the update on first and then dismisses, whether or not an outer listener is set.
     */
    override fun onCartUpdated(cart: Cart?, isUpdated: Boolean) {
        cartResponseListener?.onCartUpdated(cart, isUpdated)
        dismiss()
    }

    override fun onCartItemUpdated(updatedCartItem: CartItem?, message: String?) {
        cartResponseListener?.onCartItemUpdated(updatedCartItem, message)
        dismiss()

    }
    override fun getTheme(): Int {
        return R.style.CustomCABDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the fragment manager, the sheet has no listener to pass its actions to.
        if (cartResponseListener == null) dismiss()
    }

    /**
     * theme resolves through getTheme, so the dialog uses CustomCABDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layoutCartTradeSchemeBottomSheet = AbstractCartItemBinding.inflate(inflater, container, false)
        // The load event is tracked only when both a context and an item are present.
        context?.let { ctx -> cartItem?.apply { MixPanelEventHelper3.trackCartBottomSheetLoad(this, ctx, EventPropertyKey.TRADE_SCHEME_OFFER.propertyKey, EventPropertyKey.TRADE_SCHEME.propertyKey) }  }
        return layoutCartTradeSchemeBottomSheet.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is never removed, so expandBottomSheet runs again on every later layout
        // pass and re-applies the expanded state.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            expandBottomSheet(this)
        }
        imageLoader = NykaaRestClient.getInstance(requireContext()).imageLoader
        layoutCartTradeSchemeBottomSheet.ivProduct.setImageUrl(cartItem?.imageUrl, imageLoader)
        layoutCartTradeSchemeBottomSheet.tvProductName.text = cartItem?.name
        layoutCartTradeSchemeBottomSheet.tvPackSize.text = cartItem?.packSize
        layoutCartTradeSchemeBottomSheet.tvMrp.text = requireContext().getString(R.string.mrp_cart_item_revamp, cartItem?.let { TextStyleUtils.formatAmount(it.actualPrice) })
        // Prefers totalEffectivePrice when it is above zero and otherwise falls back to totalMRP.
        // For example, an effective price of 0.0 with an MRP of 450.0 shows 450.0.
        val sellingPrice = cartItem?.totalEffectivePrice?.takeIf { it > 0.0 } ?: cartItem?.totalMRP
        // With no item the text is empty. With an item but neither price available, it shows 0.0
        // formatted.
        layoutCartTradeSchemeBottomSheet.tvPrice.text = cartItem?.let { TextStyleUtils.formatRupeesTwoDecimals(sellingPrice ?: 0.0) } ?: ""
        layoutCartTradeSchemeBottomSheet.tvQuantity.text = requireContext().getString(R.string.x_quantity_added, (cartItem?.qty).toString())

        layoutCartTradeSchemeBottomSheet.ivClose.setOnClickListener {
            onCloseClicked(this, it)
        }
        // Everything below needs the item. Without it, the sheet shows only the header and the
        // close button, with no scheme list.
        val cartItem = cartItem ?: return
        // ruleId -1 lists every scheme. Otherwise indexing is treated as 1-based, so indexing 3
        // over five schemes copies the third to fifth. The ArrayList copy gives the adapter a list
        // separate from the item's own.
        val list = if (cartItem.tradeSchemeDTO.ruleId == -1) {
            ArrayList(cartItem.tradeSchemeList)
        } else {
            // only the schemes from the item's current index onward
            ArrayList(
                cartItem.tradeSchemeList.subList(cartItem.indexing-1, cartItem.tradeSchemeList.size)
            )
        }
        // responseListener is this sheet, so scheme actions come back through onCartUpdated and
        // onCartItemUpdated. The adapter stays null when no context is attached.
        tradeSchemeAdapter = context?.let {
            TradeSchemeAdapter(list, cartItem, responseListener, it)
        }
        layoutCartTradeSchemeBottomSheet.rvTradeScheme.layoutManager = LinearLayoutManager(requireContext())
        layoutCartTradeSchemeBottomSheet.rvTradeScheme.itemAnimator = DefaultItemAnimator()
        layoutCartTradeSchemeBottomSheet.rvTradeScheme.adapter = tradeSchemeAdapter
    }

    /**
     * Property initialisers run in the constructor, so this already holds the sheet by the time
     * onViewCreated reads it.
     */
    private val responseListener: CartActionListener = this
}
