/*
 * Renders a quantity button for a product and, when tapped, opens a dropdown of orderable
 * quantities that feeds the chosen amount back into the cart flow. The two update methods set the
 * button label from the current cart quantity and attach a click handler. That handler picks one
 * of three list builders: plain quantities, ratio trade-scheme quantities with free units, or
 * tiered trade-scheme quantities with offer labels. Each builder produces a loose list and a pack
 * list (multiples of conversionUnits), and showListMenu shows either a two-list pack popup or a
 * single ListPopupWindow. A selection writes tradeSchemeOrderQty onto the product and calls
 * addToCartOrCallback, or reports a removal. Popup width and height live in the companion object,
 * so every instance shares them and each update call resets them.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import com.fsn.nykaa.CurrencyUtils
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.common.data.utils.ProductLabels
import com.fsn.nykaa.databinding.CartRangeAddBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.constants.CartEvent
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper3
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaabase.product.ProductActionHandler
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper
import com.fsn.nykaa.pdp.utils.enums.VariantOption
import com.fsn.nykaa.plp.callbacks.ProductListCallbacks
import com.fsn.nykaa.plp.tradescheme.PLPTradeSchemeList
import com.fsn.nykaa.plp.tradescheme.TradeSchemeMenu
import com.fsn.nykaa.plp.view.TradeSchemeCountAdapter
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import java.util.stream.Collectors
import java.util.stream.IntStream

/**
 * Compound view that holds an inflated CartRangeAddBinding. The context is asserted non-null with
 * !!, so a null context throws during construction, before any inflation happens.
 */
open class CartRangeAddView(context: Context?, attrs: AttributeSet?) : LinearLayoutCompat(context!!, attrs) {

    /**
     * Passed through to openProductDetailFromList when addToCartOrCallback takes its PLP branch.
     */
    private var filterQuery: FilterQuery? = null
    /**
     * Checked in addToCartOrCallback: when it is non-null and the list was opened from a PLP, a
     * selection opens product detail instead of reaching the generic click callback.
     */
    private var addToCartHandler: ProductActionHandler? = null

    /**
     * Assigned only inside inflateBinding's context block; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CartRangeAddBinding

    private val menuItems = ArrayList<TradeSchemeMenu>()

    init {
        // Runs during construction so the button exists before updateSelectQtyBtn or
        // updateSelectQtyBtnWithParentTs touch binding.addButton.
        inflateBinding()
    }

    fun inflateBinding() {
        context?.let {
            val inflater: LayoutInflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot is true, so the inflated layout becomes this view's children rather
            // than a detached tree.
            binding = CartRangeAddBinding.inflate(inflater, this, true)
        }
    }

    /**
     * Companion values are process-wide, so they are shared by every CartRangeAddView. Both update
     * methods overwrite popupWidth and popupHeight, which means the most recent call decides the
     * size for all instances.
     */
    companion object {
        private var popupWidth = ListPopupWindow.WRAP_CONTENT
        private var popupHeight = ListPopupWindow.WRAP_CONTENT
        /**
         * Pixel height handed to the loose dropdown once it holds more than LIST_SIZE_LIMIT rows;
         * both update methods copy it into popupHeight.
         */
        private var DEFAULT_HEIGHT = 1000
        /**
         * Compared case-insensitively with the first offer's schemeType in showTsOfferMenu to
         * select the ratio list, and stamped on items made by createPackMenuItem.
         */
        val ratioSchemeType = "Ratio"
        /**
         * Loose lists of up to this many rows use WRAP_CONTENT height. Longer lists use
         * popupHeight and scroll inside it.
         */
        const val LIST_SIZE_LIMIT = 8

        fun getDefaultHeight(): Int {
            return DEFAULT_HEIGHT
        }

        fun setPopupHeight(popupHeight: Int) {
            this.popupHeight = popupHeight
        }

        fun setPopupWidth(popupWidth: Int) {
            this.popupWidth = popupWidth
        }

    }

    protected fun setTextColorFromRes(view: TextView, colorRes: Int) {
        // Uses Resources.getColor(int, Theme) with a null theme, so no theme attributes are
        // resolved for the color.
        view.setTextColor(context.resources.getColor(colorRes, null))
    }

    /**
     * Click path for updateSelectQtyBtn. A product with any trade-scheme offer goes to
     * showTsOfferMenu; otherwise it goes to the plain quantity list. isFromPLP is passed as false
     * and adaptivePosition as null in both cases.
     */
    private fun onSelectQtyClick(
        product: Product,
        view: CartRangeAddView,
        binding: CartRangeAddBinding,
        productListCallback: ProductListCallbacks?,
        multiPacksFlag: Boolean,
        fromCart: Boolean,
        v: View
    ) {
        // showListMenu's loose branch rewrites sourceLocation from isFromPLP, which is false here,
        // so the value stays "PDP_" on both branches.
        product.sourceLocation = "PDP_"
        if ((product.tsOfferList?.size ?: 0) > 0) {
            view.showTsOfferMenu(
                binding.addButton,
                product,
                productListCallback,
                false,
                null, multiPacksFlag, fromCart
            )
        } else {
            view.showQtyPopUpNoTs(
                binding.addButton,
                product,
                productListCallback,
                false,
                null, multiPacksFlag, fromCart
            )
        }
    }

    /**
     * Sets the button state for the PDP-style layout. The cart quantity is read before the null
     * check, using a null id when product is null. Example: with minOrderQty 2 and no variants, a
     * cart quantity of 3 gives the "added" text with 3. A cart quantity of 1 gives the select text
     * if offers exist, or empty text if not.
     */
    fun updateSelectQtyBtn(product: Product?, productListCallback: ProductListCallbacks?, fromCart: Boolean) {
        val cartQty = NKUtils.getCartItemQty(context, product?.id)
        // Fixed 400 px width here, unlike the WRAP_CONTENT width used by the parent-TS variant.
        popupWidth = 400
        popupHeight = DEFAULT_HEIGHT
        // The shared popup size is already changed when product is null; only the label and
        // listener work is skipped.
        product ?: return

        // This first label is provisional: the helper chosen at the end of the method sets the
        // button text again.
        var btnText = if (cartQty >= product.minOrderQty && ProductModelHelper.getInstance(context).getOptionType(product) ==
            VariantOption.NoOption
        ) {
            String.format(context.getString(R.string.ts_added), cartQty.toString())
        } else if (cartQty >= 1) {
            (if ((product.tsOfferList?.size ?: 0) > 0)
                context.getString(R.string.ts_select_quantity)
            else
                "")
        } else {
            context.getString(R.string.ts_select_quantity)
        }

        binding.let {
            it.addButton.text = btnText
            setTextColorFromRes(it.addButton, R.color.red_pink)

            // Becomes maxQtyFlagForPackConfig downstream. It needs the remote flag, the user's
            // packs setting and non-zero conversionUnits, and it decides between the pack popup
            // and the loose list, whether max quantity is computed per pack, and where the remove
            // row is added.
            val multiPacksFlag = RemoteConfigHelper.isEnabled("ss_packs_config") &&
                User.getInstance(context).isPacksConfig && product.conversionUnits != 0
            // The listener captures product and multiPacksFlag as they are now. Later cart or
            // config changes only take effect after this method runs again.
            it.addButton.setOnClickListener { view ->
                onSelectQtyClick(
                    product,
                    this,
                    binding,
                    productListCallback,
                    multiPacksFlag,
                    fromCart, view
                )
            }

            // With offers, the trade-scheme label rules apply; without them, the no-TS rules
            // apply. Both are called with isPlp false, so they use the long "select quantity"
            // string.
            val ts = product.let { product.tsOfferList?.size } ?: 0
            if (ts > 0)
                setSelectQtyBtnText(it.addButton, product, false)
            else
                showProductInCartNoTsView(it.addButton, product, false)
        }
    }

    /**
     * Same routing as onSelectQtyClick, except that an enabled parent trade scheme forces the
     * plain list even when offers exist. It also leaves sourceLocation unchanged.
     */
    private fun onSelectQtyClickWithTs(
        product: Product,
        isParentTSEnabled: Boolean,
        view: CartRangeAddView,
        binding: CartRangeAddBinding,
        productListCallback: ProductListCallbacks?,
        multiPacksFlag: Boolean,
        fromCart: Boolean,
        v: View
    ) {
        if ((product.tsOfferList?.size ?: 0) > 0 && !isParentTSEnabled) {
            view.showTsOfferMenu(
                binding.addButton, product,
                productListCallback, false, null,
                multiPacksFlag, fromCart
            )
        } else {
            view.showQtyPopUpNoTs(
                binding.addButton, product,
                productListCallback, false, null,
                multiPacksFlag, fromCart
            )
        }
    }

    /**
     * PLP-style counterpart of updateSelectQtyBtn. Differences: width is WRAP_CONTENT, the short
     * select string is used, parent TS can suppress offers, and the helpers receive isPlp true.
     */
    fun updateSelectQtyBtnWithParentTs(
        product: Product?,
        productListCallback: ProductListCallbacks?,
        isParentTSEnabled: Boolean,
        fromCart: Boolean
    ) {
        val cartItem: Int = NKUtils.getCartItemQty(context, product?.id)

        popupWidth = ListPopupWindow.WRAP_CONTENT
        popupHeight = DEFAULT_HEIGHT
        product ?: return

        // No variant check here, so a shade product with cart quantity at or above minOrderQty
        // starts as "added". The helper call below then replaces that with the shade label.
        var btnText: String? = if (cartItem >= product.minOrderQty) {
            String.format(context.getString(R.string.ts_added), cartItem.toString())
        } else if (cartItem >= 1) {
            (if ((product.tsOfferList?.size ?: 0) > 0)
                context.resources.getString(R.string.ts_select_qty)
            else
                "")
        } else {
            context.resources.getString(R.string.ts_select_qty)
        }

        binding.let {
            it.addButton.text = btnText
            setTextColorFromRes(it.addButton, R.color.red_pink)

            val multiPacksFlag = RemoteConfigHelper.isEnabled("ss_packs_config") &&
                User.getInstance(context).isPacksConfig && product.conversionUnits != 0
            it.addButton.setOnClickListener { v ->
                onSelectQtyClickWithTs(product,
                    isParentTSEnabled,
                    this,
                    binding,
                    productListCallback,
                    multiPacksFlag,
                    fromCart, v
                )
            }

            val ts = product.let { product.tsOfferList?.size } ?: 0
            // An enabled parent trade scheme hides the product's own offers, which sends the label
            // to the no-TS rules.
            if (ts > 0 && !isParentTSEnabled)
                setSelectQtyBtnText(it.addButton, product, true)
            else
                showProductInCartNoTsView(it.addButton, product, true)
        }
    }


    /**
     * Chooses label, end drawable and color for products that have offers. Order of checks: shade
     * variant gives "select shade" with no arrow. No variant with cart quantity at or above
     * minOrderQty gives "added" with the count. A non-zero cart quantity with no offers gives
     * empty text. Anything else gives the select text. Example: minOrderQty 3 and cart quantity 3
     * give "added" with 3 and a down arrow.
     */
    protected fun setSelectQtyBtnText(
        btnAddToBagBtn: Button,
        product: Product?,
        isPlp: Boolean = false,
        isCart: Boolean = false
    ) {
        // A null product or context hides the button entirely instead of showing a sold-out state.
        if (product == null || context == null) {
            btnAddToBagBtn.visibility = GONE
            return
        }

        // Out of stock wins over every cart state: grey "sold out" text with no drawable.
        if (!product.isInStock) {
            btnAddToBagBtn.visibility = VISIBLE
            val text: String = btnAddToBagBtn.resources.getString(R.string.plp_sold_out)
            btnAddToBagBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            btnAddToBagBtn.text = text
            setTextColorFromRes(btnAddToBagBtn, R.color.warm_grey)
        } else {

            val cartItemQty = NKUtils.getCartItemQty(context, product.id)

            // The variant type is checked first, so shade products never show the added count
            // here, whatever is in the cart.
            val (btnText: String, drawable: Int) = if (ProductModelHelper.getInstance(context).getOptionType(product) == VariantOption.ShadesOption) {
                Pair(btnAddToBagBtn.context.getString(R.string.btn_select_shade), 0)
            } else {
                if (cartItemQty >= product.minOrderQty &&
                    ProductModelHelper.getInstance(context).getOptionType(product) == VariantOption.NoOption
                ) {

                    // isCart chooses the cart-specific "added" template; both templates get the
                    // count as a string.
                    val text: String = if (isCart)
                        context.getString(R.string.ts_added_cart)
                    else context.getString(R.string.ts_added)


                    Pair(
                        String.format(text, cartItemQty.toString()),
                        R.drawable.ic_down_arrow_16
                    )
                } else {
                    // This branch is reached for variant products with cart quantity at or above
                    // minOrderQty, and for any product below it.
                    if (cartItemQty != 0 && (product.tsOfferList?.size ?: 0) <= 0) {
                        Pair("", 0)
                    } else Pair(
                        (if (isPlp) {
                            btnAddToBagBtn.resources.getString(R.string.ts_select_qty)
                        } else btnAddToBagBtn.resources.getString(R.string.ts_select_quantity)),
                        R.drawable.ic_down_arrow_16
                    )
                }

            }

            // The drawable goes in the end slot. A 0 id from the branches above clears it.
            btnAddToBagBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
            btnAddToBagBtn.text = btnText
            setTextColorFromRes(btnAddToBagBtn, R.color.red_pink)
            btnAddToBagBtn.visibility = VISIBLE
        }
    }

    /**
     * Shows one of two dropdowns. The pack popup needs the pack flag, a non-empty pack list and a
     * non-null loose list. Otherwise a non-empty loose list is shown in a ListPopupWindow. If
     * neither condition holds, nothing is shown. Both selection callbacks store the chosen count
     * on the product and then add to cart, or report a removal.
     */
    protected fun showListMenu(
        anchorView: View,
        menuListForLoose: ArrayList<TradeSchemeMenu>?,
        menuListForPacks: ArrayList<TradeSchemeMenu>?,
        product: Product,
        productListCallback: ProductListCallbacks?,
        isFromPLP: Boolean = false,
        adaptivePosition: Int? = null,
        isTsAvailable: Boolean = false,
        cartItem: CartItem? = null,
        maxQtyFlagForPackConfig: Boolean,
        fromCart: Boolean,
        maxOrAvailableQty: Int
    ) {
        if (maxQtyFlagForPackConfig && !menuListForPacks.isNullOrEmpty() && menuListForLoose != null) {
            // Custom popup that receives both lists plus maxOrAvailableQty. Its callback runs once
            // per selected row.
            val quantityDropdownPopup: PopupWindow = TradeSchemeMenuPopup(
                anchorView,
                context,
                product,
                menuListForPacks,
                menuListForLoose,
                fromCart,
                shadePriceConfirmDialogListener = null,
                maxOrAvailableQty,
            ) { selectedFilterMenu: TradeSchemeMenu, _: Int ->
                if (selectedFilterMenu.tradeSchemeCount.equals(
                        TradeSchemeCountAdapter.removeLabel,
                        true
                    )
                ) {
                    productListCallback?.onProductRemoved(product)
                    return@TradeSchemeMenuPopup
                }
                // toInt throws NumberFormatException for any non-numeric count. Built lists only
                // hold numeric counts apart from the remove row handled above.
                product.tradeSchemeOrderQty = selectedFilterMenu.tradeSchemeCount.toInt()
                addToCartOrCallback(
                    product,
                    productListCallback,
                    isFromPLP,
                    adaptivePosition
                )
                // The quantity-change event is tracked only when a cart item was passed in.
                if (cartItem != null) MixPanelEventHelper3.trackCartQuantityChange(
                    context,
                    cartItem,
                    product.tradeSchemeOrderQty,
                    CartEvent.CART_QUANTITY_UPDATED.eventString,
                    product,
                    ""
                )
            }

            // This background is cleared after the dim flag is applied below.
            val backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.dropdown___profit)

            quantityDropdownPopup.setBackgroundDrawable(backgroundDrawable)


            val location = IntArray(2)
            // Window coordinates: location[1] is the anchor's top edge within its window and is
            // compared with the display height below.
            anchorView.getLocationInWindow(location)
            val buttonY = location[1]
            val screenHeight = context.resources.displayMetrics.heightPixels
            val halfScreenHeightForPacks = screenHeight / 2
            // From the cart, the popup is shifted left by dimen_112.
            val xOffsetFix = if (fromCart) -1 * context.resources.getDimensionPixelSize(R.dimen.dimen_112) else 0
            // Despite its name, this value is only used as the vertical offset for non-cart
            // anchors in the lower half of the screen.
            val xOffset = if (buttonY > halfScreenHeightForPacks) -1 * context.resources.getDimensionPixelSize(R.dimen.dimen_347) else 0

            // Example: on a 2000 px display, an anchor at y 1200 is past the 1000 midpoint, so the
            // popup is moved up by dimen_337 from the cart or dimen_347 elsewhere and shown with
            // Gravity.TOP.
            if (buttonY > halfScreenHeightForPacks) {
                val yOffset = if (fromCart) {
                    -1 * context.resources.getDimensionPixelSize(R.dimen.dimen_337)
                } else {
                    xOffset
                }
                quantityDropdownPopup.showAsDropDown(anchorView, xOffsetFix, yOffset, Gravity.TOP)
            } else {
                val yOffset = 0
                quantityDropdownPopup.showAsDropDown(anchorView, xOffsetFix, yOffset)
            }
            // The popup's window parameters can only be read after showAsDropDown has attached it,
            // which is why dimming follows the show call. The as? cast leaves dimming out when the
            // root view's params are not WindowManager.LayoutParams.
            val container = quantityDropdownPopup.contentView.rootView
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val p = container.layoutParams as? WindowManager.LayoutParams
            if (p != null) {
                p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                p.dimAmount = 0.5F // Dim level. 0.0 - no dim, 1.0 - completely opaque
                wm.updateViewLayout(container, p)
                quantityDropdownPopup.setBackgroundDrawable(null);
            }


        } else if (menuListForLoose != null && menuListForLoose.isNotEmpty()) {
            val cartQty = NKUtils.getCartItemQty(context, product.id)
            // The remove row is added here only in pack mode. addDeleteMenuIfEligible adds it only
            // when pack mode is off, so the two never both add one. The caller's list is modified
            // in place.
            if (maxQtyFlagForPackConfig && cartQty != -1) {
                menuListForLoose.add(
                    0,
                    TradeSchemeMenu().apply {
                        tradeSchemeCount = context.getString(R.string.ts_remove)
                        tradeOffer = ""
                        tradeSchemeType = null
                        icon = R.drawable.quantity_delete
                    }
                )
            } // Added remove option on top of dropdown list
            // Tracked every time the loose dropdown opens, before the user selects anything.
            MixPanelEventHelper3.trackPackDealDropdownLoad(
                context,
                EventPropertyKey.NORMAL.propertyKey
            )
            val popupWindow = ListPopupWindow(context).apply {
                setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.background_drawable_))
                setAnchorView(anchorView)
                // Trade-scheme lists get a fixed 400 px width; plain lists use the shared
                // popupWidth.
                if (isTsAvailable)
                    width = 400
                else
                    width = popupWidth
                // Example: 8 rows wrap their content, while 9 rows take popupHeight, which is 1000
                // after either update method.
                height = if (menuListForLoose.size <= LIST_SIZE_LIMIT) ListPopupWindow.WRAP_CONTENT else popupHeight
                // Modal, so the popup takes focus and outside touches go to it rather than to the
                // views underneath.
                isModal = true
                setDropDownGravity(Gravity.NO_GRAVITY)

                // Sets the source tag before selection, so addToCartOrCallback and its callbacks
                // see the value that matches isFromPLP.
                product.sourceLocation =
                    if (isFromPLP) "PLP_" else "PDP_"

                // Passed to the adapter as the selected position.
                var tsOfferSelectedPosition = product.tsOfferSelectedPosition
                val adapter = TradeSchemeCountAdapter(
                    context, tsOfferSelectedPosition
                ) { selectedFilterMenu: TradeSchemeMenu, _: Int ->
                    if (selectedFilterMenu.tradeSchemeCount.equals(
                            TradeSchemeCountAdapter.removeLabel,
                            true
                        )
                    ) {
                        productListCallback?.onProductRemoved(product)
                    } else {
                        product.tradeSchemeOrderQty = selectedFilterMenu.tradeSchemeCount.toInt()
                        addToCartOrCallback(
                            product,
                            productListCallback,
                            isFromPLP,
                            adaptivePosition
                        )

                        if (cartItem != null)
                            MixPanelEventHelper3.trackCartQuantityChange(
                                context,
                                cartItem,
                                product.tradeSchemeOrderQty,
                                CartEvent.CART_QUANTITY_UPDATED.eventString,
                                product,
                                ""
                            )
                    }
                    // Closes the popup after either a removal or an add.
                    dismiss()
                }

                // Items are set before the adapter is attached, and show() runs after the apply
                // block has configured everything.
                adapter.setItems(menuListForLoose)
                setAdapter(adapter)
            }
            popupWindow.show()
        }
    }

    /**
     * Label rules for products without offers. A null product counts as sold out and is shown
     * rather than hidden. The drawable cleared for shades is replaced by the arrow at the end, so
     * every in-stock label ends with a down arrow. The empty-text case of setSelectQtyBtnText is
     * absent, so a cart quantity below minOrderQty shows the select text.
     */
    protected fun showProductInCartNoTsView(
        button: Button,
        product: Product?,
        isPlp: Boolean = false,
        isCart: Boolean = false
    ) {

        if (product == null || !product.isInStock) {
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            val text: String = button.resources.getString(R.string.plp_sold_out)
            setTextColorFromRes(button, R.color.warm_grey)
            button.visibility = VISIBLE
            button.setText(text)
        } else {

            val cartItemQty = NKUtils.getCartItemQty(button.context, product.id)
            var text: String
            if (ProductModelHelper.getInstance(context).getOptionType(product) == VariantOption.ShadesOption) {
                text = button.context.getString(R.string.btn_select_shade)
                button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else if (cartItemQty >= product.minOrderQty &&
                ProductModelHelper.getInstance(context).getOptionType(product) == VariantOption.NoOption
            ) {

                // isCart chooses the cart template; the count is formatted into either template.
                text = if (isCart)
                    String.format(context.getString(R.string.ts_added_cart), "$cartItemQty")
                else
                    String.format(context.getString(R.string.ts_added), "$cartItemQty")
                button.visibility = VISIBLE
            } else {

                text = if (isPlp)
                    button.resources.getString(R.string.ts_select_qty)
                else button.resources.getString(R.string.ts_select_quantity)

                button.visibility = VISIBLE
            }

            button.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.drawable.ic_down_arrow_16, 0
            )
            button.text = text
            setTextColorFromRes(button, R.color.red_pink)

        }
    }


    /**
     * Opens the plain quantity list. When the product is null or sold out, it marks the button
     * sold out and removes its listener, so later taps do nothing until an update method rebinds
     * it. The last argument is the pack-mode maximum, computed whichever list is shown.
     */
    private fun showQtyPopUpNoTs(
        buttonView: Button,
        product: Product?,
        productListCallback: ProductListCallbacks?,
        isFromPLP: Boolean = false,
        adaptivePosition: Int? = null, maxQtyFlagForPackConfig: Boolean, fromCart: Boolean,
    ) {
        if (product == null || !product.isInStock) {
            buttonView.text = buttonView.resources.getString(R.string.plp_sold_out)
            buttonView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            buttonView.setOnClickListener(null)
            setTextColorFromRes(buttonView, R.color.warm_grey)
            return
        }
        // Builds the loose list (isPackQuantity false) and the pack list (true) on every tap, so
        // both reflect the cart at that moment. isTsAvailable is false, so the width comes from
        // popupWidth.
        this@CartRangeAddView.showListMenu(
            buttonView, buildPackQuantityList(product,
                maxQtyFlagForPackConfig,
                false), buildPackQuantityList(
                product,
                maxQtyFlagForPackConfig,
                true
            ),
            product, productListCallback, isFromPLP, adaptivePosition, false, null,
            maxQtyFlagForPackConfig, fromCart,
            NKUtils.getMaxOrderableQuantity(product, maxQtyFlagForPackConfig, true)
        )
    }

    /**
     * Plain count row tagged with ratioSchemeType; buildTsQuantityList fills its tradeOffer
     * afterwards.
     */
    private fun createPackMenuItem(packCount: Int): TradeSchemeMenu {
        return TradeSchemeMenu().apply {
            tradeSchemeCount = packCount.toString() + ""
            tradeOffer = null
            icon = null
            tradeSchemeType = ratioSchemeType
        }
    }
    /**
     * Plain count row with no offer or type.
     */
    private fun createMenuItem(count: Int): TradeSchemeMenu {
        return TradeSchemeMenu().apply {
            tradeSchemeCount = count.toString() + ""
            tradeOffer = null
            icon = null
            tradeSchemeType = null
        }
    }
    /**
     * Prepends a remove row only for products without variants, outside pack mode, when the cart
     * already holds at least minOrderQty. The list passed in is modified and then returned.
     */
    private fun addDeleteMenuIfEligible(
        product: Product,
        tempQty: Int,
        maxQtyFlagForPackConfig: Boolean, isPackQuantity: Boolean, tempData: ArrayList<TradeSchemeMenu>
    ): ArrayList<TradeSchemeMenu> {
        if (ProductModelHelper.getInstance(context).getOptionType(product) == VariantOption.NoOption &&
            !maxQtyFlagForPackConfig && tempQty >= product.minOrderQty
        ) {
            tempData.add(0, deleteMenu)
        }

        return tempData
    }

    /**
     * The getter builds a new TradeSchemeMenu on each access, so no two lists share the same
     * remove row.
     */
    private val deleteMenu: TradeSchemeMenu
        get() = TradeSchemeMenu().apply {
            tradeSchemeCount = context.getString(R.string.ts_remove)
            tradeOffer = ""
            tradeSchemeType = null
            icon = R.drawable.quantity_delete
        }
    private fun isConversionStepValid(product: Product, count: Int): Boolean {
        // True when count is a whole, non-zero number of conversion units. Example: with 6 units,
        // 12 passes while 8 and 0 fail. Division by zero throws, and callers only reach this when
        // conversionUnits is above 0.
        return count % product.conversionUnits == 0 && (count / product.conversionUnits) >= 1
    }
    private fun isConversionMultiple(product: Product, count: Int): Boolean {
        // Same whole-pack test, used by the ratio list builder.
        return count % product.conversionUnits == 0 && (count / product.conversionUnits) >= 1
    }
    /**
     * Builds the plain quantity rows. Pack mode lists whole-pack counts from the first pack at or
     * above minOrderQty. Loose mode lists minOrderQty through adjustedMaxQty, one by one. If the
     * start is above the end, the list is empty apart from a possible remove row.
     */
    private fun buildPackQuantityList(
        product: Product,
        maxQtyFlagForPackConfig: Boolean, isPackQuantity: Boolean,
    ): ArrayList<TradeSchemeMenu> {
        val maxQty: Int = NKUtils.getMaxOrderableQuantity(product, maxQtyFlagForPackConfig, isPackQuantity)

        // Pack mode always offers at least five packs. Example: 6 units and a maximum of 20 give
        // max(30, 20) = 30.
        var actualMaxQty: Int = if (isPackQuantity && product.conversionUnits > 0 && product.conversionUnits.isNotNull()) {
            product.conversionUnits * 5
        } else {
            0
        }
        if (maxQty >= actualMaxQty) actualMaxQty = maxQty

        var adjustedMaxQty = maxQty
        // In pack mode, loose quantities are capped just below one pack. Example: 6 units and
        // maxQty 3 give a loose range ending at 5.
        if (maxQtyFlagForPackConfig && product.conversionUnits > 0 && product.conversionUnits.isNotNull() && maxQty < product.conversionUnits) {
            adjustedMaxQty = product.conversionUnits - 1
        }

        val tempData = ArrayList<TradeSchemeMenu>()

        if (isPackQuantity && product.conversionUnits > 0 && product.conversionUnits.isNotNull()) {
            val step = product.conversionUnits
            val minOrderQty = product.minOrderQty
            // The first pack count is the step itself when it covers minOrderQty. Otherwise it is
            // the smallest multiple of step at or above minOrderQty. Example: step 4 and
            // minOrderQty 10 give 3 * 4 = 12.
            val start = if (step >= minOrderQty) step else ((minOrderQty + step - 1) / step) * step

            // The range stops at the last multiple not above actualMaxQty. Example: step 4, start
            // 12 and actualMaxQty 22 give 12, 16, 20.
            for (i in start..actualMaxQty step step) {
                tempData.add(createMenuItem(i))
            }
        } else {
            for (i in product.minOrderQty..adjustedMaxQty) {
                tempData.add(createMenuItem(i))
            }
        }

        // The cart quantity read here decides whether the remove row is prepended.
        return addDeleteMenuIfEligible(product, NKUtils.getCartItemQty(context, product.id), maxQtyFlagForPackConfig,
            isPackQuantity, tempData)
    }


    /**
     * Opens the ratio trade-scheme list. An empty offer list is treated like sold out, which also
     * detaches the click listener. isTsAvailable is true, so the loose popup is 400 px wide.
     */
    private fun showTsOfferQtyPopUp(
        buttonView: Button,
        product: Product?,
        productListCallback: ProductListCallbacks?,
        isFromPLP: Boolean,
        adaptivePosition: Int?, maxQtyFlagForPackConfig: Boolean, fromCart: Boolean,
        ) {
        if (product == null || !product.isInStock || (product.tsOfferList?.size
                ?: 0) == 0
        ) {
            buttonView.text = buttonView.resources.getString(R.string.plp_sold_out)
            setTextColorFromRes(buttonView, R.color.warm_grey)
            buttonView.setOnClickListener(null)
            buttonView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            return
        }

        this@CartRangeAddView.showListMenu(
            buttonView, buildTsQuantityList(product, maxQtyFlagForPackConfig, false),
            buildTsQuantityList(
                product,
                maxQtyFlagForPackConfig,
                true
            ),
            product, productListCallback, isFromPLP, adaptivePosition, true, null,
            maxQtyFlagForPackConfig, fromCart,
            NKUtils.getMaxOrderableQuantity(product, maxQtyFlagForPackConfig, true)
        )
    }

    /**
     * Builds counts for a ratio scheme and labels each one with the free units earned, using only
     * the first offer. tsOfferList must hold at least one entry, or the [0] access throws;
     * showTsOfferMenu checks this before calling.
     */
    private fun buildTsQuantityList(
        product: Product,
        maxQtyFlagForPackConfig: Boolean, isPackQuantity: Boolean,
    ): ArrayList<TradeSchemeMenu> {
        val tsProductItem: PLPTradeSchemeList = product.tsOfferList[0]
        var baseQuantity = tsProductItem.baseQuantity
        var baseFreeQuantity = tsProductItem.freeQuantity.total
        var loopCounter = 1
        val cartQty: Int = NKUtils.getCartItemQty(context, product.id)
        val maxQty: Int = NKUtils.getMaxOrderableQuantity(product, maxQtyFlagForPackConfig, isPackQuantity)
        var actualMaxQty: Int = if (isPackQuantity && product.conversionUnits > 0 && product.conversionUnits.isNotNull()) {
            (product.conversionUnits * 5)
        } else {
            0
        }
        if (maxQty >= actualMaxQty) actualMaxQty = maxQty

        var adjustedMaxQty = maxQty
        if (maxQtyFlagForPackConfig && product.conversionUnits > 0 && product.conversionUnits.isNotNull() && maxQty < product.conversionUnits) {
            adjustedMaxQty = product.conversionUnits - 1
        }

        val tempData = ArrayList<TradeSchemeMenu>()

        // On API 24 and above the rows come from IntStream; older devices use loops. In loose mode
        // the stream stops at maxQty while the loop stops at adjustedMaxQty, so the two paths
        // differ when that cap applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val qtyStream = if (isPackQuantity && product.conversionUnits > 0 && product.conversionUnits.isNotNull()) {
                // Filtering minOrderQty..actualMaxQty for whole packs gives the same counts as the
                // stepped loop in the older branch.
                IntStream.rangeClosed(product.minOrderQty, actualMaxQty)
                    .filter { isConversionMultiple(product, it) }
            } else {
                IntStream.rangeClosed(product.minOrderQty, maxQty)
            }

            val packMenuItems = qtyStream.mapToObj { createPackMenuItem(it) }
                .collect(Collectors.toList())
            tempData.addAll(packMenuItems)

        } else {
            if (isPackQuantity) {
                val step = product.conversionUnits
                val minOrderQty = product.minOrderQty
                val start = if (step >= minOrderQty) step else ((minOrderQty + step - 1) / step) * step

                val iterable = start..actualMaxQty step step

                for (i in iterable) {
                    tempData.add(createPackMenuItem(i))
                }
            } else {

                for (i in product.minOrderQty..adjustedMaxQty) {
                    tempData.add(createPackMenuItem(i))
                }
            }
        }
        // Walks the rows in order and moves to the next block whenever a count passes the current
        // block by one base quantity. Example: base 3, free 1 and counts 1..10: counts 1-2 get no
        // offer, 3-5 get 1, 6-8 get 2, 9-10 get 3. Each row advances at most one block.
        tempData.forEach {

            if (it.tradeSchemeCount.toInt() >= tsProductItem.baseQuantity) {
                if (it.tradeSchemeCount.toInt() - baseQuantity >= (tsProductItem.baseQuantity)) {
                    loopCounter = (loopCounter + 1)
                    baseQuantity = loopCounter * tsProductItem.baseQuantity
                    baseFreeQuantity = loopCounter * tsProductItem.freeQuantity.total
                    it.tradeOffer = (baseFreeQuantity).toString()
                } else {
                    it.tradeOffer = baseFreeQuantity.toString()
                }
                Logger.logInfo(
                    "RATIO_TRADE_SCHEME",
                    "${it.tradeOffer} LoopCounter $loopCounter  BaseFreeQty $baseFreeQuantity  BaseOfferQty $baseQuantity")
            }
        }
        // Remove-row eligibility uses the cart quantity captured at the start of this method.
        return addDeleteMenuIfEligible(
            product,
            cartQty,
            maxQtyFlagForPackConfig,
            isPackQuantity,
            tempData
        )
    }

    /**
     * Routes products with offers: if the first offer's schemeType matches "Ratio" (ignoring
     * case), the ratio list is used, otherwise the tiered list. With no offers, neither popup
     * opens.
     */
    private fun showTsOfferMenu(buttonView: Button,
                                product: Product?,
                                productListCallback: ProductListCallbacks?,
                                isFromPLP: Boolean = false,
                                adaptivePosition: Int? = null,
                                maxQtyFlagForPackConfig: Boolean,
                                fromCart: Boolean) {
        val tsList = product?.tsOfferList?.size
        if (tsList != null && tsList > 0 && product?.tsOfferList!![0]?.schemeType?.equals(ratioSchemeType, true)!!) {
            showTsOfferQtyPopUp(buttonView, product, productListCallback,isFromPLP, adaptivePosition, maxQtyFlagForPackConfig, fromCart)
            return
        }

        if (tsList != null && tsList > 0 && product != null)
            showTsOfferMenuFallback(buttonView, product, productListCallback, isFromPLP, adaptivePosition, maxQtyFlagForPackConfig, fromCart)

    }

    /**
     * Opens the tiered trade-scheme list. It returns without action when there is no context, and
     * marks the button sold out when stock is gone, exactly as showTsOfferQtyPopUp does.
     */
    private fun showTsOfferMenuFallback(buttonView: Button,
                                        product: Product,
                                        productListCallback: ProductListCallbacks?,
                                        isFromPLP: Boolean,
                                        adaptivePosition: Int?, maxQtyFlagForPackConfig: Boolean, fromCart: Boolean) {

        if (context == null) return

        if (!product.isInStock) {
            buttonView.text = context.getString(R.string.plp_sold_out)
            setTextColorFromRes(buttonView, R.color.warm_grey)
            buttonView.setOnClickListener(null)
            buttonView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            return
        }

        this@CartRangeAddView.showListMenu(
            buttonView, buildTsMenuList(product, maxQtyFlagForPackConfig, false),
            buildTsMenuList(
                product,
                maxQtyFlagForPackConfig,
                true
            ),
            product, productListCallback, isFromPLP, adaptivePosition, true, null,
            maxQtyFlagForPackConfig, fromCart,
            NKUtils.getMaxOrderableQuantity(product, maxQtyFlagForPackConfig, true)
        )

    }

    /**
     * Builds counts like buildPackQuantityList, then tags each row with the highest offer tier
     * whose baseQuantity it reaches. The tier index carries from row to row, so this relies on
     * ascending counts and offers ordered by baseQuantity.
     */
    private fun buildTsMenuList(
        product: Product,
        maxQtyFlagForPackConfig: Boolean,
        isPackQuantity: Boolean,
    ): ArrayList<TradeSchemeMenu> {

        val cartItemQty = NKUtils.getCartItemQty(context, product.id)
        val tsProductList: List<PLPTradeSchemeList> = product.tsOfferList

        val tempData = ArrayList<TradeSchemeMenu>()

        val maxQty: Int = NKUtils.getMaxOrderableQuantity(product, maxQtyFlagForPackConfig, isPackQuantity)
        var actualMaxQty: Int = if (isPackQuantity && product.conversionUnits > 0 && product.conversionUnits.isNotNull()) {
            (product.conversionUnits * 5)
        } else {
            0
        }
        if (maxQty >= actualMaxQty)
            actualMaxQty = maxQty

        var adjustedMaxQty = maxQty
        if (maxQtyFlagForPackConfig && product.conversionUnits > 0 && product.conversionUnits.isNotNull() && maxQty < product.conversionUnits) {
            adjustedMaxQty = product.conversionUnits - 1
        }



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val qtyStream = if (isPackQuantity && product.conversionUnits > 0 && product.conversionUnits.isNotNull())
                IntStream.rangeClosed(product.minOrderQty, actualMaxQty)
                    .filter { isConversionStepValid(product, it) }
            else
                IntStream.rangeClosed(product.minOrderQty, maxQty)


            tempData.addAll(qtyStream.mapToObj { createMenuItem(it) }.collect(Collectors.toList()))

        } else {
            if (isPackQuantity && product.conversionUnits > 0 && product.conversionUnits.isNotNull()) {
                val step = product.conversionUnits
                val minOrderQty = product.minOrderQty
                val start = if (step >= minOrderQty) step else ((minOrderQty + step - 1) / step) * step

                val iterable = start..actualMaxQty step step
                for (i in iterable) {
                    tempData.add(createMenuItem(i))
                }
            } else {

                for (i in product.minOrderQty..adjustedMaxQty) {
                    tempData.add(createMenuItem(i))
                }
            }
        }

        // -1 means no tier reached yet. With an empty offer list, size - 1 is also -1, so the tier
        // loop is skipped and every row stays plain.
        var tsIndex = -1

        tempData.forEachIndexed { index: Int, _: TradeSchemeMenu ->

            if (tsIndex != tsProductList.size - 1) {
                // Moves forward through tiers while the count reaches the next tier's
                // baseQuantity, and stops at the last tier. Example: tiers at 3 and 6 and counts
                // 1..8: 1-2 get nothing, 3-5 get tier 0, 6-8 get tier 1.
                do {

                    if ((tempData[index].tradeSchemeCount).toInt() >= tsProductList[tsIndex + 1].baseQuantity) {

                        if (tsIndex + 1 == tsProductList.size - 1) {
                            tsIndex++
                            break
                         } else {
                            tsIndex++
                        }
                    } else {
                        break
                    }
                } while (true)
            }

            if (tsIndex == -1) {
                // Rows below the first tier are rebuilt with only their count, which clears the
                // type and offer.
                tempData[index] = TradeSchemeMenu().apply {
                    tradeSchemeCount = tempData[index].tradeSchemeCount
                    tradeOffer = null
                    icon = null
                    tradeSchemeType = null
                }

            } else {
                tempData[index] =
                    buildTradeSchemeMenu(tempData[index].tradeSchemeCount, tsProductList[tsIndex])
            }
        }
        return addDeleteMenuIfEligible(
            product,
            cartItemQty,
            maxQtyFlagForPackConfig,
            isPackQuantity,
            tempData
        )
    }

    /**
     * Builds a row for one tier. When the remote flag is on, the label is the formatted
     * priceWithTS for margin, quantity or ratio schemes, and 0.0 formatted otherwise. When it is
     * off, a template chosen by scheme type is filled with the margin percentage or free quantity
     * as a float. ruleId.toInt throws for non-numeric ids.
     */
    private fun buildTradeSchemeMenu(tsCount: String, tsItem: PLPTradeSchemeList): TradeSchemeMenu {
        return TradeSchemeMenu().apply {
            tradeSchemeCount = tsCount

            context?.let {
                tradeOffer = if (RemoteConfigHelper.isEnabled("ss_pdp_quantity_dropdown_fixed_price")) {
                    val labels = ProductLabels
                    val priceWithTs: Double = if ((tsItem.schemeType.equals(labels.getMarginLabel(), true) ||
                                tsItem.schemeType.equals(labels.getQuantityLabel(), true) ||
                                tsItem.schemeType.equals(labels.getRatioLabel(), true)) &&
                        tsItem.priceWithTS != null) {
                        tsItem.priceWithTS.toDouble()
                    } else { 0.0 }
                    CurrencyUtils.formatCurrencyWithDecimalForQuantityDropdown(priceWithTs)
                } else {
                    val labels = ProductLabels
                    val temp = if (it != null) {
                        when {
                            tsItem.schemeType.equals("MARGIN", true) -> it.resources.getString(R.string.ts_extra_margin)
                            tsItem.schemeType.equals("QUANTITY", true) -> it.resources.getString(R.string.ts_extra_qty)
                            tsItem.schemeType.equals("RATIO", true) -> it.resources.getString(R.string.ts_ratio_extra_qty)
                            else -> ""
                        }
                    } else {
                        ""
                    }
                    val freeQuantity: Float = when {
                        tsItem.schemeType.equals(labels.getMarginLabel(), true) && tsItem.marginPercentage != null -> tsItem.marginPercentage.total.toFloat()
                        tsItem.schemeType.equals(labels.getQuantityLabel(), true) && tsItem.freeQuantity != null -> tsItem.freeQuantity.total.toFloat()
                        tsItem.schemeType.equals(labels.getRatioLabel(), true) && tsItem.freeQuantity != null -> tsItem.freeQuantity.total.toFloat()
                        else -> 0f
                    }
                    // Unknown scheme types get no template, so their offer text is empty instead
                    // of a formatted value.
                    if (temp.isNotEmpty()) String.format(temp, freeQuantity) else ""
                }
            }
            ruleId = tsItem.ruleId.toInt()
            icon = null
            tradeSchemeType = tsItem.schemeType

        }
    }

    /**
     * Decides what a selection does, checking in order. If the product id is already a key in the
     * user's cart map, onAddToBag is called. Otherwise, if a handler is set and the source is a
     * PLP, product detail is opened. Otherwise, onProductClicked is called. A null callback turns
     * the first and last branches into no-ops.
     */
    private fun addToCartOrCallback(
        product: Product?,
        productListCallback: ProductListCallbacks?,
        isFromPLP: Boolean,
        adaptivePosition: Int?
    ) {

        when {
            // The cart map is fetched twice; the null check must come first so that containsKey is
            // never called on null.
            User.getCartItemWithQty(context) != null && User.getCartItemWithQty(context).containsKey(product?.id) -> {
                productListCallback?.onAddToBag(product)
            }
            addToCartHandler != null && isFromPLP -> {
                addToCartHandler?.openProductDetailFromList(
                    product,
                    "nykaa_add_cart_ts_offer",
                    filterQuery,
                    adaptivePosition
                )
            }
            else -> {
                productListCallback?.onProductClicked(product)
            }
        }
    }
}
