/*
 * Shows a popup list of quantity options for one product and reports the user's pick through
 * optionSelectedListener. The init block inflates the layout and sets up the list. It then fills
 * menuItems and hands them to an adapter that calls back into onTradeSchemeSelected. That method
 * closes the popup and either forwards the pick at once or first asks for confirmation. It asks
 * when the new per-piece price is higher than the cart's current scheme price and the quantity
 * goes down. lastSelectedMenu and currentSelectedIndex hold the pick, so onResult can forward it
 * once a confirmation returns true.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.common.presentation.ui.WarningPopupDialog
import com.fsn.nykaa.databinding.CombinedPacksCartRangeBinding
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.tradescheme.TradeSchemeMenu
import com.fsn.nykaa.plp.view.TradeSchemeMenuAdapter
import com.fsn.nykaa.plp2.presentation.ConfirmDialogListener
import com.fsn.nykaa.plp2.presentation.TradeSchemeListener
import com.fsn.nykaa.superstore.R

class TradeSchemeMenuPopup(
    private val anchorView: View,
    private val context: Context,
    private val product: Product,
    menuListForPacks: ArrayList<TradeSchemeMenu>,
    menuListForLoose: ArrayList<TradeSchemeMenu>,
    private val isPackMode: Boolean,
    private val shadePriceConfirmDialogListener: ConfirmDialogListener?,
    private val maxQuantity: Int,
    private val optionSelectedListener: (TradeSchemeMenu, Int) -> Unit
) : PopupWindow(context), TradeSchemeListener, WarningPopupDialog.ActionListener {

    private lateinit var binding: CombinedPacksCartRangeBinding

    private lateinit var recyclerViewLoose: RecyclerView
    private lateinit var adapterLoose: TradeSchemeMenuAdapter
    /**
     * Read once when the popup is built. A value of -1 is treated as "not in the cart" when
     * deciding on the Remove entry. The same value is the current quantity in the price-change
     * math.
     */
    private val cartQuantity = NKUtils.getCartItemQty(context, product.id)
    /**
     * Set after each selection that passes the max-quantity check, and read only by onResult.
     */
    private var lastSelectedMenu: TradeSchemeMenu? = null
    private var currentSelectedIndex = -1
    /**
     * Rows in display order. The adapter receives this same list, so a callback position indexes
     * into it.
     */
    private val menuItems = ArrayList<TradeSchemeMenu>()

    private val SOURCE_LOCATION_SHADE = "PLP_Shade"

    /**
     * setupRecyclerView must run before populateMenus, because populateMenus assigns the adapter
     * to recyclerViewLoose. Called the other way round, the lateinit access would throw. With
     * focusable and outside-touchable both set, a touch outside the popup closes it.
     */
    init {
        val mLayoutInflator =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CombinedPacksCartRangeBinding.inflate(mLayoutInflator, null, false)
        contentView = binding.root
        setupRecyclerView()
        populateMenus(menuListForPacks, menuListForLoose)
        isOutsideTouchable = true
        isFocusable = true
        elevation = 500f
    }

    /**
     * Like the header rows below, this entry has an empty offer and a null tradeSchemeType.
     * onTradeSchemeSelected recognises it by its text, not by its type.
     */
    private fun createRemoveMenu(context: Context): TradeSchemeMenu = TradeSchemeMenu().apply {
        tradeSchemeCount = context.getString(R.string.ts_remove)
        tradeOffer = ""
        tradeSchemeType = null
        icon = R.drawable.icon_cut_anti_clockwise
    }


    private fun createLooseMenu(): TradeSchemeMenu =
        TradeSchemeMenu().apply {
            tradeSchemeCount = context.getString(R.string.loose)
            tradeOffer = ""
            tradeSchemeType = null
            icon = null
        }

    private fun createBulkMenu(): TradeSchemeMenu =
        TradeSchemeMenu().apply {
            tradeSchemeCount = context.getString(R.string.bulk)
            tradeOffer = ""
            tradeSchemeType = null
            icon = null
        }

    /**
     * The loose header and the loose options come first, then Remove, then the bulk header and the
     * pack options. Example: 2 loose options, 3 packs, an item in the cart and pack mode off give
     * [Loose, l1, l2, Remove, Bulk, p1, p2, p3], which is 8 rows.
     */
    private fun populateMenus(
        menuListForPacks: ArrayList<TradeSchemeMenu>,
        menuListForLoose: ArrayList<TradeSchemeMenu>
    ) {
        // Add loose option if available

        if (menuListForLoose.isNotEmpty()) {
            menuItems.add(createLooseMenu())
            menuItems.addAll(menuListForLoose)
        }

        // Add remove option if the product is in the cart and pack mode is off
        if (cartQuantity != -1 && !isPackMode) {
            menuItems.add(createRemoveMenu(context))
        }

        // Add pack options if available
        if (menuListForPacks.isNotEmpty()) {
            // Add pack header
            menuItems.add(createBulkMenu())

            // Add pack options
            menuItems.addAll(menuListForPacks)

        }

        // Update adapter
        refreshAdapter()
        recyclerViewLoose.adapter = adapterLoose
    }

    /**
     * Creates a fresh adapter over the shared menuItems list. The adapter gets this popup as its
     * TradeSchemeListener, so row taps come back to onTradeSchemeSelected.
     */
    private fun refreshAdapter() {
        adapterLoose = TradeSchemeMenuAdapter(
            menuItems,
            this,
            maxQuantity
        )
        adapterLoose.notifyDataSetChanged()
    }

    private fun setupRecyclerView() {
        recyclerViewLoose = binding.itemList
        recyclerViewLoose.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Called by the adapter with the tapped row and its position. A null menu does nothing.
     */
    override fun onTradeSchemeSelected(
        tradeSchemeMenu: TradeSchemeMenu?,
        mPosition: Int
    ) {
        tradeSchemeMenu?.let { selectedMenu ->

            var selectedPrice: Double? = null
            val isRemoveOptionSelected =
                selectedMenu.tradeSchemeCount.equals("Remove", true)
            // Every entry except Remove must have a numeric count. A count above maxQuantity is
            // ignored, and the popup stays open.
            if (!isRemoveOptionSelected && selectedMenu.tradeSchemeCount.toInt() > maxQuantity) {
                return
            }

            // The popup closes before the decision, so any confirmation dialog appears on its own.
            dismiss()

            val productMap = User.getCartItemDataMap(context)
            val cartItem: CartItem? = productMap[product.id]
            // A product that is not in the cart map, or whose indexing is 0, has no current scheme
            // to compare against. The pick is forwarded directly.
            if (!isNotNull(cartItem) || cartItem?.indexing == 0) {
                optionSelectedListener.invoke(selectedMenu, mPosition)
            } else {
                val cartTradeSchemeList = cartItem?.tradeSchemeList
                // Removing the item, or a cart item with no scheme list, also skips the price
                // check.
                if (cartTradeSchemeList.isNullOrEmpty() || isRemoveOptionSelected) {
                    optionSelectedListener.invoke(selectedMenu, mPosition)
                } else {
                    if (cartItem != null) {
                        val currentIndex = cartItem.indexing
                        // indexing is used 1-based into the cart's scheme list. selectedPrice
                        // becomes the per-piece price of the scheme now in the cart.
                        selectedPrice = cartItem.tradeSchemeList?.get(currentIndex - 1)?.priceWithTS
                    }
                    val quantity = selectedMenu.tradeSchemeCount.toInt()
                    val currentQuantity = cartQuantity

                    // Price per piece for the selected quantity from the product's trade scheme offers; -1 when none applies
                    var priceOfPackSelected = -1.0
                    if (isNotNull(product.tsOfferList)) {
                        val size = product.tsOfferList.size
                        // The price is worked out only when the quantity reaches the first offer's
                        // base quantity, or when pack mode is off. Otherwise it stays -1.
                        if ((product.tsOfferList.isNotEmpty() && quantity >= product.tsOfferList[0].baseQuantity) || !isPackMode) {
                            if (product.tsOfferList.isNotEmpty() && quantity >= product.tsOfferList[0].baseQuantity) {
                                var applicableIndex = -1
                                // The loop stops at the first offer whose base quantity exceeds
                                // the selected quantity, and takes the offer before it. Example:
                                // base quantities 1, 6, 12 and a quantity of 8 stop at index 2 and
                                // use index 1. A quantity of 20 never breaks, so the last offer is
                                // used.
                                for (index in 0 until size) {
                                    if (product.tsOfferList[index].baseQuantity > quantity) {
                                        applicableIndex = index - 1
                                        break
                                    }
                                }
                                val offerIndex = if (applicableIndex == -1) size - 1 else applicableIndex
                                priceOfPackSelected = product.tsOfferList[offerIndex].priceWithTS
                            } else {
                                // Below the first tier with pack mode off, the product's final
                                // price applies.
                                priceOfPackSelected = product.finalPrice
                            }
                        }
                    }

                    // Forward without asking when the cart has no price, or when the new per-piece
                    // price is not higher. An unresolved price of -1 also lands here whenever the
                    // cart price is at least -1.
                    if (selectedPrice == null || priceOfPackSelected <= selectedPrice) {
                        optionSelectedListener.invoke(selectedMenu, mPosition)
                    } else if (currentQuantity > quantity && priceOfPackSelected > 0 && product.sourceLocation.equals(
                            SOURCE_LOCATION_SHADE,
                            true
                        ) && isNotNull(shadePriceConfirmDialogListener)
                    ) {
                        // A higher price on a smaller quantity from a shade listing goes to the
                        // external listener for confirmation. Example: cart price 90, new price
                        // 100, cart quantity 10, new quantity 4 give a per-piece change of 10 and
                        // a total change of 60.
                        val pricePerPiece =
                            priceOfPackSelected - selectedPrice
                        val quantityChange = currentQuantity - quantity
                        val effectPriceChange = pricePerPiece * quantityChange
                        val formattedPricePerPiece = TextStyleUtils.formatAmount(pricePerPiece)
                        val formattedEffectPricedChnage =
                            TextStyleUtils.formatAmount(effectPriceChange)
                        shadePriceConfirmDialogListener?.showConfirmDialog(
                            formattedPricePerPiece, formattedEffectPricedChnage, this
                        )
                        MixPanelEventHelper.trackPackNLooseAlertShown(context)
                    } else if (currentQuantity > quantity && priceOfPackSelected > 0) {
                        val pricePerPiece =
                            priceOfPackSelected - selectedPrice
                        val quantityChange = currentQuantity - quantity
                        val effectPriceChange = pricePerPiece * quantityChange
                        val formattedPricePerPiece = TextStyleUtils.formatAmount(pricePerPiece)
                        val formattedEffectPricedChnage =
                            TextStyleUtils.formatAmount(effectPriceChange)
                        // Without the shade listener, this popup shows its own warning dialog over
                        // a half-dimmed background. The dialog reports back through onResult.
                        val warningDialog = WarningPopupDialog(
                            context, formattedPricePerPiece, formattedEffectPricedChnage,
                            this
                        )

                        warningDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                        warningDialog.window?.setDimAmount(0.5f)
                        warningDialog.show()
                        MixPanelEventHelper.trackPackNLooseAlertShown(context)
                    } else {
                        // A higher price that does not reduce the quantity, or a price that is not
                        // positive, is forwarded without a dialog.
                        optionSelectedListener.invoke(
                            selectedMenu,
                            mPosition
                        )
                    }
                }
            }

            lastSelectedMenu = selectedMenu
            currentSelectedIndex = mPosition
        }
    }

    /**
     * Confirmation result: only true forwards the remembered pick. False leaves the cart
     * unchanged.
     */
    override fun onResult(result: Boolean) {
        if (result && lastSelectedMenu != null) {
            optionSelectedListener.invoke(lastSelectedMenu!!, currentSelectedIndex)
        }
    }
}
