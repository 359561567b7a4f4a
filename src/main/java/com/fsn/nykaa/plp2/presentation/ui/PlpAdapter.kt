/*
 * Feeds a product listing RecyclerView from a list of PLPListModel rows plus one trailing footer
 * row. When the ss_buy_again remote flag is on, a buy-again header takes position 0 in place of
 * the first row. PlpProductViewHolder creates and binds every row, receiving the view models and
 * listeners held here. Each product keeps item-item recommendation state (list, scroll offset,
 * selected and animation flags): on optionSpecificProduct when its type is configurable, on itself
 * otherwise. Several methods here change that state and then ask for a rebind. setFooter caches
 * footer settings, which are applied when the footer row binds.
 */
package com.fsn.nykaa.plp2.presentation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.bestprice.presentation.BestPriceViewModel
import com.fsn.nykaa.cart2.main.presentation.CartActionListener
import com.fsn.nykaa.cart2.main.presentation.CartState
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.databinding.BuyAgainWidgetBinding
import com.fsn.nykaa.databinding.FooterViewBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.model.PLPListModel
import com.fsn.nykaa.plp.model.PLPListModel.ProductWidgetType
import com.fsn.nykaa.plp2.presentation.PlpViewModel
import com.fsn.nykaa.plp2.presentation.viewholder.PlpProductViewHolder
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.tracker.retina.RetinaEvent
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show

/**
 * The primary constructor leaves filterQuery null and filterEnabled false; the secondary
 * constructor sets both after delegating here.
 */
class PlpAdapter(
    private val context: Context,
    private val plpFragment: PlpFragment,
    private val plpViewModel: PlpViewModel,
    private val cartViewModel: CartViewModel,
    private val bestPriceViewModel: BestPriceViewModel,
    private val cartTrackingCallback: CartActionListener,
    private val plpCallback: ProductListListener,
    private val itemItemCallBack: com.fsn.nykaa.plp2.presentation.CartActionListener,
    private val clevertapViewModel: PushClevertapEventViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Resets the item-item scroll position of products within two positions of the changed one
    private fun resetNearbyScrollPositions(changedPosition: Int) {
        // Index 0 is skipped because it can hold the buy-again header, and the end is clipped to
        // the last list index; for changedPosition 5 the range is 3..7, and for changedPosition 1
        // it is 1..3.
        val startRange = maxOf(1, changedPosition - 2)
        val endRange = minOf(items.size - 1, changedPosition + 2)

        for (i in startRange..endRange) {
            // The changed row keeps its new offset, and rows that are not products are left alone.
            if (i != changedPosition && items[i] is ProductWidgetType) {
                val product = (items[i] as ProductWidgetType).product
                if (product.type.equals("configurable", ignoreCase = true)) {
                    product.optionSpecificProduct.scrollPositionOfItemItem = 0
                } else {
                    product.scrollPositionOfItemItem = 0
                }
            }
        }
    }
    /**
     * setItems keeps the caller's list itself rather than a copy, and getItems hands out that same
     * list object.
     */
    private var items: MutableList<PLPListModel> = mutableListOf()
    /**
     * Cached footer settings, applied in onBindViewHolder when the footer row binds; both
     * visibilities start as View.VISIBLE.
     */
    private var footerText = ""
    private var footerTextVisibility = View.VISIBLE
    private var footerProgressVisibility = View.VISIBLE
    /**
     * Written as a side effect of getItemViewType: true after the footer's type is asked for,
     * false after any product row's.
     */
    private var footerVisible = true
    /**
     * Binding of the most recently bound footer row, used by updateFooter; null until the footer
     * has been bound once.
     */
    private var footerBinding: FooterViewBinding? = null
    /**
     * Captured in onViewAttachedToWindow when the header row attaches while buyAgainHeaderShown is
     * still false.
     */
    private var headerBinding: BuyAgainWidgetBinding? = null
    private var buyAgainEnabled = false
    /**
     * Set only by showBuyAgainHeader; once true, later header attaches skip the header handling
     * entirely.
     */
    private var buyAgainHeaderShown = false
    private var filterQuery: FilterQuery? = null
    private var filterEnabled: Boolean? = false

    constructor(
        context: Context,
        plpFragment: PlpFragment,
        filterQuery: FilterQuery?,
        plpViewModel: PlpViewModel,
        cartViewModel: CartViewModel,
        bestPriceViewModel: BestPriceViewModel,
        filterEnabled: Boolean?,
        cartTrackingCallback: CartActionListener,
        plpCallback: ProductListListener,
        itemItemCallBack: com.fsn.nykaa.plp2.presentation.CartActionListener,
        clevertapViewModel: PushClevertapEventViewModel
    ) : this(
        context,
        plpFragment,
        plpViewModel,
        cartViewModel,
        bestPriceViewModel,
        cartTrackingCallback,
        plpCallback,
        itemItemCallBack,
        clevertapViewModel
    ) {
        // Assigned after delegation because the primary constructor does not take these two
        // values.
        this.filterQuery = filterQuery
        this.filterEnabled = filterEnabled
    }

    fun setBuyAgainEnabled(boolean: Boolean) {
        this.buyAgainEnabled = boolean
    }

    /**
     * Only stores the values; nothing changes on screen until the footer row is bound again.
     */
    fun setFooter(
        text: String,
        visibilityFooterText: Int,
        visibilityFooterProgress: Int
    ) {
        footerText = text
        footerTextVisibility = visibilityFooterText
        footerProgressVisibility = visibilityFooterProgress
    }

    /**
     * Each incoming product is stamped with the listing position of the row it belongs to.
     */
    fun setItemItemProducts(products: List<Product>?, positionPlp: Int) {
        products?.forEach {
            it.positionInPlp = positionPlp
        }
        // The casts below require products to be an ArrayList at runtime.
        if (items.size > positionPlp && items[positionPlp] is ProductWidgetType && products != null) {
            val product = (items[positionPlp] as ProductWidgetType).product

            if (product.type.equals(
                    "configurable",
                    ignoreCase = true
                )
            ) {
                product.optionSpecificProduct.itemItemProducts =
                    products as ArrayList<Product?>
                // A fresh recommendation list restarts the strip at offset 0.
                product.optionSpecificProduct.scrollPositionOfItemItem =
                    0
                // The entry animation is requested only while no item-item product has been
                // selected for this row.
                product.optionSpecificProduct.showItemAnimation =
                    !product.optionSpecificProduct.itemItemProductSelected
            } else {
                product.itemItemProducts =
                    products as ArrayList<Product?>
                product.scrollPositionOfItemItem = 0
                product.showItemAnimation = !product.itemItemProductSelected
            }
            // The row is rebound here only when the cart's current state is a product-added event
            // for this same position whose widget source is RecommendationWidgetType.Unknown;
            // otherwise the new list is stored without a rebind.
            if (cartViewModel.state.value is CartState.ProductAddedCartState) {
                val state = cartViewModel.state.value as CartState.ProductAddedCartState

                if (state.position == positionPlp &&
                    state.widgetSource == RecommendationWidgetType.Unknown
                ) {
                    notifyItemChanged(positionPlp)
                }
            }
        } else if (items.size > positionPlp && items[positionPlp] is ProductWidgetType) {
            val product = (items[positionPlp] as ProductWidgetType).product

            if (product.type.equals(
                    "configurable",
                    ignoreCase = true
                )
            ) {
                if (product.optionSpecificProduct.itemItemProducts != null)
                    return
                else product.optionSpecificProduct.itemItemProducts = null
            } else {
                if (product.itemItemProducts != null)
                    return
                else
                    product.itemItemProducts = null
            }
        }
    }

    /**
     * Stores the strip offset reported for one product row, clears the offsets of rows up to two
     * positions away, and rebinds the row.
     */
    fun updateScrollPosition(scrollPosition: Int, productPosition: Int, isScrolled: Boolean) {
        if (items.size > productPosition && items[productPosition] is ProductWidgetType) {
            val product = (items[productPosition] as ProductWidgetType).product

            if (product.type.equals("configurable", ignoreCase = true)) {
                product.optionSpecificProduct.scrollPositionOfItemItem = scrollPosition
            } else {
                product.scrollPositionOfItemItem = scrollPosition
            }
            resetNearbyScrollPositions(productPosition)
            // A call with isScrolled false marks the row as having a selected item-item product,
            // so the next setItemItemProducts for this row sets showItemAnimation to false.
            if (!isScrolled) {
                setItemItemProductSelected(productPosition, true)
            }
            // Position 0 is never rebound from here.
            if (productPosition != 0)
                notifyItemChanged(productPosition)
        }
    }

    /**
     * Writes straight into the last bound footer; a no-op before any footer has been bound, and
     * the cached setFooter values are left unchanged.
     */
    fun updateFooter(
        footerText: String,
        visibilityFooterText: Int,
        visibilityFooterProgress: Int
    ) {
        footerBinding?.apply {
            tvFooterText.text = footerText
            progressBar.isIndeterminate = true
            tvFooterText.visibility = visibilityFooterText
            progressBar.visibility = visibilityFooterProgress
        }
    }

    private fun setItemItemProductSelected(
        positionPlp: Int,
        itemItemProductSelected: Boolean
    ) {
        if (items.size > positionPlp && items[positionPlp] is ProductWidgetType) {
            val product = (items[positionPlp] as ProductWidgetType).product

            if (product.type.equals("configurable", ignoreCase = true)) {
                product.optionSpecificProduct.itemItemProductSelected = itemItemProductSelected
            } else {
                product.itemItemProductSelected = itemItemProductSelected
            }
        }
    }

    fun isBuyAgainEnabled() = buyAgainEnabled

    fun getItems() = items

    override fun getItemCount(): Int {

        // One extra row for the footer at index items.size, so 10 items give a count of 11 with
        // the footer at position 10; an empty list shows nothing, not even the footer.
        return if (items.isNotEmpty()) {
            items.size + 1
        } else {
            0
        }
    }

    /**
     * Layout resource ids serve as view types and are handed to PlpProductViewHolder.create.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // With the flag on, position 0 always gets the header layout, so items[0] is never
            // drawn as a product.
            position == 0 && RemoteConfigHelper.isEnabled("ss_buy_again") -> {
                R.layout.layout_buy_again_widget
            }

            // Tested before items[position] because position items.size lies past the list's end.
            position == items.size -> {
                footerVisible = true
                R.layout.layout_footer_view
            }

            items[position].viewType == "product_type" -> {
                footerVisible = false
                R.layout.item_nykaa_d_plp
            }


            else -> {
                // Rows whose viewType is not product_type get the default type 0.
                super.getItemViewType(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PlpProductViewHolder.create(inflater, parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With the flag on, position 0 calls showBuyAgainHeader only when buyAgainEnabled is
        // false; when it is true, nothing is bound for that row here.
        if (holder.absoluteAdapterPosition == 0 && !buyAgainEnabled && RemoteConfigHelper.isEnabled(
                "ss_buy_again"
            )
        ) {
            showBuyAgainHeader()
        } else if (holder.absoluteAdapterPosition == items.size) {
            // The cast relies on onCreateViewHolder always returning a PlpProductViewHolder.
            footerBinding = (holder as PlpProductViewHolder).getFooterBinding()
            // footerVisible holds whatever the last getItemViewType call left; when it is false,
            // the footer is cleared and both its views are hidden.
            if (footerVisible) {
                updateFooter(
                    footerText,
                    footerTextVisibility,
                    footerProgressVisibility
                )
            } else updateFooter("", View.GONE, View.GONE)

        } else if (items.size > position && items[position] is ProductWidgetType) {
            // The adapter position is passed down as the product's listing position.
            val categories = (items[position] as ProductWidgetType).product
            (holder as PlpProductViewHolder).bindProduct(
                categories,
                plpViewModel,
                position,
                filterQuery,
                cartViewModel,
                bestPriceViewModel,
                cartTrackingCallback,
                plpCallback,
                plpFragment,
                itemItemCallBack,
                clevertapViewModel
            )
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // This can be NO_POSITION (-1) for a holder without a bound position; the position >= 0
        // test below screens it out.
        val position = holder.bindingAdapterPosition

        //Buy again Header
        if (holder is PlpProductViewHolder && holder.getBuyAgainBinding() != null && RemoteConfigHelper.isEnabled(
                "ss_buy_again"
            ) && !buyAgainHeaderShown
        ) {
            // Kept so that showBuyAgainHeader and hideBuyAgainHeader have views to act on.
            headerBinding = holder.getBuyAgainBinding()

            // When buyAgainEnabled is true, the header views are made visible and the next page is
            // requested through onLoadMore. Otherwise showBuyAgainHeader hides them and sets the
            // flag that stops this block running again.
            if (RemoteConfigHelper.isEnabled("ss_buy_again") && buyAgainEnabled) {
                hideBuyAgainHeader()
                plpCallback.onLoadMore()
            } else showBuyAgainHeader()

        }

        // Fires on every attach of a product row, so a row scrolled back into view is tracked
        // again.
        if (position >= 0 && items.size > position && items[position].viewType == "product_type") {
            val product =
                (items[position] as PLPListModel.ProductWidgetType).product
            AnalyticsTracker.trackFilteredProductList(
                RetinaEvent.ProductImpression.eventName,
                position,
                product,
                filterQuery
            )
        }
    }

    fun isBuyAgainHeaderShown(): Boolean = buyAgainHeaderShown

    /**
     * The flag is set even when no header binding has been captured yet, in which case no view
     * changes.
     */
    fun showBuyAgainHeader() {
        buyAgainHeaderShown = true
        headerBinding?.primaryText?.hide()
        headerBinding?.secondaryText?.hide()
        headerBinding?.container?.hide()
        headerBinding?.frame?.hide()
        headerBinding?.root?.hide()
    }

    /**
     * Makes every header view visible and leaves buyAgainHeaderShown unchanged.
     */
    fun hideBuyAgainHeader() {
        headerBinding?.primaryText?.show()
        headerBinding?.secondaryText?.show()
        headerBinding?.container?.show()
        headerBinding?.frame?.show()
        headerBinding?.root?.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newList: ArrayList<PLPListModel>) {
        // Every row is rebound after the list is swapped.
        items = newList
        notifyDataSetChanged()
    }

    /**
     * Empties the same list object that callers may hold from setItems or getItems.
     */
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * A null or out-of-range position, or a row that is not a product, leaves everything
     * unchanged.
     */
    fun disableItemAnimation(clickedPosition: Int?) {
        if (clickedPosition != null &&
            items.size > clickedPosition &&
            items[clickedPosition] is ProductWidgetType
        ) {
            val product =
                (items[clickedPosition] as ProductWidgetType).product

            if (product.type.equals("configurable", ignoreCase = true)) {
                product.optionSpecificProduct.showItemAnimation = false
            } else {
                product.showItemAnimation = false
            }
        }
    }
}
