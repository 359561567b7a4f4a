/*
 * Drives the product list RecyclerView: row 0 can be a buy-again widget while the remote flag
 * "ss_buy_again" is on, the next rows show product cards from items, and one row past the last
 * item holds the loading footer. Data comes in through setItems, setFooterText and the item-item
 * methods, which change Product fields and then redraw rows. Products of type "configurable" keep
 * their carousel state on optionSpecificProduct instead. The footer and buy-again bindings are
 * cached from holders and updated directly, without notify calls.
 */
package com.fsn.nykaa.plp2.presentation.ui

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
import com.fsn.nykaa.plp2.presentation.PlpViewModel
import com.fsn.nykaa.plp2.presentation.viewholder.ProductCardViewHolder
import com.fsn.nykaa.plp2.presentation.ui.customview.ItemVisibilityFilter
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.tracker.retina.RetinaEvent
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import kotlin.math.max
import kotlin.math.min

class PlpAdapter2(
    private val context: Context,
    private val plpFragment: PlpFragment,
    private val plpViewModel: PlpViewModel,
    private val cartViewModel: CartViewModel,
    private val bestPriceViewModel: BestPriceViewModel,
    private val cartTrackingCallback: CartActionListener,
    private val plpCallback: ProductListListener,
    private val itemPositionCallBack: ItemVisibilityFilter,
    private val itemItemCallBack: com.fsn.nykaa.plp2.presentation.CartActionListener,
    private val clevertapViewModel: PushClevertapEventViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var showDetails: Boolean? = false
    /**
     * setItems stores the passed list itself, so changes the caller makes to that list later are
     * seen here.
     */
    var items: MutableList<PLPListModel> = ArrayList()
        private set
    private var filterQuery: FilterQuery? = null
    private var footerText = ""
    private var footerTextVisibility = View.VISIBLE
    private var footerProgressVisibility = View.VISIBLE
    /**
     * Set as a side effect of getItemViewType: true after the footer position is asked for, false
     * after a product row is. onBindViewHolder reads it to decide whether the footer shows its
     * text and spinner.
     */
    private var footerVisible = true
    /**
     * Captured from the footer holder in onBindViewHolder. bindFooter writes to whichever footer
     * was bound last and does nothing while this is null.
     */
    private var footerBinding: FooterViewBinding? = null
    /**
     * Captured in onViewAttachedToWindow. showBuyAgain and hideBuyAgain do nothing while it is
     * null.
     */
    private var buyAgainBinding: BuyAgainWidgetBinding? = null

    /**
     * Decides whether an attached buy-again widget is shown or hidden. While it is false, binding
     * row 0 hides the widget.
     */
    var buyAgainShown: Boolean = false

    /**
     * Once true, onViewAttachedToWindow stops capturing and toggling the buy-again binding.
     * hideBuyAgain sets it and showBuyAgain does not.
     */
    var buyAgainAttached: Boolean = false
        private set

    /**
     * The primary constructor leaves filterQuery null and showDetails false. This one sets both.
     */
    constructor(
        context: Context,
        plpFragment: PlpFragment,
        filterQuery: FilterQuery?,
        plpViewModel: PlpViewModel,
        cartViewModel: CartViewModel,
        bestPriceViewModel: BestPriceViewModel,
        showDetails: Boolean?,
        cartTrackingCallback: CartActionListener,
        plpCallback: ProductListListener,
        itemPositionCallBack: ItemVisibilityFilter,
        itemItemCallBack: com.fsn.nykaa.plp2.presentation.CartActionListener,
        clevertapViewModel: PushClevertapEventViewModel
    ) : this(
        context, plpFragment, plpViewModel, cartViewModel, bestPriceViewModel,
        cartTrackingCallback, plpCallback, itemPositionCallBack, itemItemCallBack, clevertapViewModel
    ) {
        this.filterQuery = filterQuery
        this.showDetails = showDetails
    }

    // Resets the item-item scroll position of neighbouring products (up to two on each side).
    private fun resetScrollNearPosition(position: Int) {
        // Index 0 is left out of the range and the end is clamped to the last item. On an empty
        // list, start 1 is past end -1, so nothing runs. Example: position 5 with ten items resets
        // rows 3, 4, 6 and 7.
        val start = max(1, position - 2)
        val end = min(items.size - 1, position + 2)
        for (i in start..end) {
            if (i == position || items[i] !is PLPListModel.ProductWidgetType) continue
            val model = items[i] as PLPListModel.ProductWidgetType
            val product = model.product
            if (product.type.equals("configurable", ignoreCase = true)) {
                product.optionSpecificProduct.scrollPositionOfItemItem = 0
            } else {
                product.scrollPositionOfItemItem = 0
            }
        }
    }

    // One extra row for the footer when the list has items.
    override fun getItemCount(): Int = if (items.isNotEmpty()) items.size + 1 else 0

    /**
     * View types are layout resource ids, which onCreateViewHolder passes to the holder factory.
     * Rows matching no case fall back to the default type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && RemoteConfigHelper.isEnabled("ss_buy_again")) {
            R.layout.layout_buy_again_widget
        } else if (position == items.size) {
            footerVisible = true
            R.layout.layout_footer_view
        } else if (items[position].viewType == "product_type") {
            footerVisible = false
            R.layout.item_nykaa_d_plp
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Only stores the values and makes no notify call. They reach the screen at the next footer
     * bind.
     */
    fun setFooterText(text: String, textVisibility: Int, progressVisibility: Int) {
        footerText = text
        footerTextVisibility = textVisibility
        footerProgressVisibility = progressVisibility
    }

    fun setItemItemProducts(products: List<Product>?, positionInPlp: Int) {
        // Every passed product is stamped with its row, even when the row check below fails.
        products?.forEach { it.positionInPlp = positionInPlp }
        // Needs a product row at positionInPlp and a non-null list. The casts below also need the
        // list to be an ArrayList.
        if (items.size > positionInPlp && items[positionInPlp] is PLPListModel.ProductWidgetType && products != null) {
            val model = items[positionInPlp] as PLPListModel.ProductWidgetType
            val product = model.product
            if (product.type.equals("configurable", ignoreCase = true)) {
                product.optionSpecificProduct.itemItemProducts = products as ArrayList<Product>
                // A new carousel starts scrolled to the start. It animates only if nothing in it
                // has been selected yet.
                product.optionSpecificProduct.scrollPositionOfItemItem = 0
                product.optionSpecificProduct.showItemAnimation = !product.optionSpecificProduct.itemItemProductSelected
            } else {
                product.itemItemProducts = products as ArrayList<Product>
                product.scrollPositionOfItemItem = 0
                product.showItemAnimation = !product.itemItemProductSelected
            }

            val cartState = cartViewModel.state.value
            // The row is redrawn only when the cart's latest state is a product added from this
            // same row with widget source Unknown. Otherwise the new products appear at the row's
            // next bind.
            if (cartState is CartState.ProductAddedCartState &&
                cartState.position == positionInPlp &&
                cartState.widgetSource == RecommendationWidgetType.Unknown
            ) {
                notifyItemChanged(positionInPlp)
            }
        } else if (items.size > positionInPlp && items[positionInPlp] is PLPListModel.ProductWidgetType) {
            val model = items[positionInPlp] as PLPListModel.ProductWidgetType
            val product = model.product
            if (product.type.equals("configurable", ignoreCase = true)) {
                if (product.optionSpecificProduct.itemItemProducts == null) {
                    product.optionSpecificProduct.itemItemProducts = null
                }
            } else if (product.itemItemProducts == null) {
                product.itemItemProducts = null
            }
        }
    }

    /**
     * Example: position 4 with at least seven items stores the offset and clears offsets on rows
     * 2, 3, 5 and 6. It marks the row selected if it was not, then redraws row 4.
     */
    fun updateScrollPosition(scrollPositionOfItemItem: Int, position: Int, itemItemProductSelected: Boolean) {
        if (position >= 0 && items.size > position && items[position] is PLPListModel.ProductWidgetType) {
            val model = items[position] as PLPListModel.ProductWidgetType
            val product = model.product
            if (product.type.equals("configurable", ignoreCase = true)) {
                product.optionSpecificProduct.scrollPositionOfItemItem = scrollPositionOfItemItem
            } else {
                product.scrollPositionOfItemItem = scrollPositionOfItemItem
            }
            resetScrollNearPosition(position)
            if (!itemItemProductSelected) {
                setItemItemProductSelected(position, true)
            }
            // Row 0 keeps the stored state but is not redrawn.
            if (position == 0) {
                return
            }
            notifyItemChanged(position)
        }
    }

    fun showBuyAgain() {
        buyAgainBinding?.let { binding ->
            binding.primaryText.show()
            binding.secondaryText.show()
            binding.container.show()
            binding.frame.show()
            binding.root.show()
        }
    }

    fun hideBuyAgain() {
        // Marks the widget as handled even though it is hidden, so later attaches leave it alone.
        buyAgainAttached = true
        buyAgainBinding?.let { binding ->
            binding.primaryText.hide()
            binding.secondaryText.hide()
            binding.container.hide()
            binding.frame.hide()
            binding.root.hide()
        }
    }

    /**
     * Empties the stored list in place, so a list passed to setItems is emptied too. getItemCount
     * then returns 0, which drops the footer as well.
     */
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun clearItemAnimation(position: Int?) {
        // Ignores a null position, an out-of-range position and rows that are not products. It
        // only clears the flag and does not redraw the row.
        if (position != null && items.size > position && items[position] is PLPListModel.ProductWidgetType) {
            val model = items[position] as PLPListModel.ProductWidgetType
            val product = model.product
            if (product.type.equals("configurable", ignoreCase = true)) {
                product.optionSpecificProduct.showItemAnimation = false
            } else {
                product.showItemAnimation = false
            }
        }
    }

    private fun setItemItemProductSelected(position: Int, selected: Boolean) {
        if (items.size > position && items[position] is PLPListModel.ProductWidgetType) {
            val product = (items[position] as PLPListModel.ProductWidgetType).product
            if (product.type.equals("configurable", ignoreCase = true)) {
                product.optionSpecificProduct.itemItemProductSelected = selected
            } else {
                product.itemItemProductSelected = selected
            }
        }
    }

    /**
     * Keeps the passed list itself rather than a copy, then redraws every row.
     */
    fun setItems(newItems: ArrayList<PLPListModel>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the holder's absolute position. With the flag on and buyAgainShown false, row 0
        // only hides the widget.
        if (holder.absoluteAdapterPosition == 0 &&
            !buyAgainShown &&
            RemoteConfigHelper.isEnabled("ss_buy_again")
        ) {
            hideBuyAgain()
        } else if (holder.absoluteAdapterPosition == items.size) {
            // The footer sits at index items.size, one past the last item. The cast needs the
            // factory to return a ProductCardViewHolder for the footer layout.
            footerBinding = (holder as ProductCardViewHolder).getFooterBinding()
            if (footerVisible) {
                bindFooter(footerText, footerTextVisibility, footerProgressVisibility)
            } else {
                // 8 is View.GONE, so the footer hides both its text and its spinner when a product
                // row's view type was asked for last.
                bindFooter("", 8, 8)
            }
        } else if (items.size > position && items[position] is PLPListModel.ProductWidgetType) {
            val product = (items[position] as PLPListModel.ProductWidgetType).product
            (holder as ProductCardViewHolder).bindProduct(
                product,
                plpViewModel,
                position,
                filterQuery,
                cartViewModel,
                bestPriceViewModel,
                cartTrackingCallback,
                plpCallback,
                itemPositionCallBack,
                plpFragment,
                itemItemCallBack,
                clevertapViewModel
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProductCardViewHolder.createViewHolder(LayoutInflater.from(parent.context), parent, viewType)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // bindingAdapterPosition is this holder's row index, used below for impression tracking.
        val position = holder.bindingAdapterPosition
        // Only a holder carrying a buy-again binding is handled here, and only until
        // buyAgainAttached turns true.
        if (holder is ProductCardViewHolder && holder.getBuyAgainBinding() != null) {
            val reader = RemoteConfigHelper
            if (reader.isEnabled("ss_buy_again") && !buyAgainAttached) {
                buyAgainBinding = holder.getBuyAgainBinding()
                if (reader.isEnabled("ss_buy_again") && buyAgainShown) {
                    // showBuyAgain leaves buyAgainAttached false. While buyAgainShown stays true,
                    // each re-attach shows the widget and calls onLoadMore again.
                    showBuyAgain()
                    plpCallback.onLoadMore()
                } else {
                    hideBuyAgain()
                }
            }
        }

        // An impression is logged each time a product row is attached, so scrolling it back into
        // view logs it again. The footer is left out because its position equals items.size. The
        // cast needs every "product_type" row to be a ProductWidgetType.
        if (items.size > position && items[position].viewType == "product_type") {
            AnalyticsTracker.trackFilteredProductList(
                RetinaEvent.ProductImpression.eventName,
                position,
                (items[position] as PLPListModel.ProductWidgetType).product,
                filterQuery
            )
        }
    }

    private fun bindFooter(text: String, textVisibility: Int, progressVisibility: Int) {
        // Writes straight to the cached footer views instead of going through a notify call. The
        // progress bar is set to indeterminate on every call, so it never shows a progress value.
        footerBinding?.apply {
            tvFooterText.text = text
            progressBar.isIndeterminate = true
            tvFooterText.visibility = textVisibility
            progressBar.visibility = progressVisibility
        }
    }
}
