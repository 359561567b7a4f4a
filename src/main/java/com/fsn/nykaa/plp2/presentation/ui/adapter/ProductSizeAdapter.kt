/*
 * Shows one size chip for each product option in a RecyclerView and tracks which chip is selected.
 * Binding labels each chip with its option name, plus the cart quantity when the cart holds that
 * product. Binding styles each chip by whether it is selected, by stock or backorder state, and by
 * the remote-config revamp flag. Tapping an in-stock chip moves the selection, redraws every row
 * and reports the tap to the listener. updateProducts swaps in a new list and selection together.
 */
package com.fsn.nykaa.plp2.presentation.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.pdp.productoption.listeners.PositionChangeListener
import com.fsn.nykaa.superstore.R
import java.util.ArrayList

class ProductSizeAdapter(
    private val context: Context,
    private var products: ArrayList<Product>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Starts at 0, so the first option is drawn as selected until a tap or updateProducts changes
     * it. If the value is outside the list's indices, no row matches and none is drawn as
     * selected.
     */
    private var selectedIndex = 0
    private var listener: PositionChangeListener? = null

    inner class SizeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val optionNameView: TextView = itemView.findViewById(R.id.tvOptionName)

        init {
            // Only in-stock options can be selected
            itemView.setOnClickListener {
                // A tapped holder can have no position while the list is changing, and indexing
                // products with NO_POSITION would throw.
                if (layoutPosition != RecyclerView.NO_POSITION) {
                    val product = products[layoutPosition]
                    if (product.isInStock) {
                        selectedIndex = layoutPosition
                        // A full rebind is needed so the previously selected row loses its
                        // selected style.
                        notifyDataSetChanged()

                        // The listener runs after selectedIndex is updated and gets the new
                        // position and its product.
                        listener?.onPositionChanged(layoutPosition, products[layoutPosition])
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeViewHolder {
        // The flag is read each time a holder is created, so holders that already exist keep the
        // layout they were built with.
        val view =
            if (RemoteConfigHelper.isEnabled("ss_plp_new_card_revamp"))
                inflater.inflate(R.layout.item_plp_size_option_revamp, parent, false)
            else
                inflater.inflate(R.layout.item_plp_size_option, parent, false)
        return SizeViewHolder(view)
    }

    /**
     * Looks up the product at the position and delegates to bindItem.
     */
    fun bindHolder(holder: SizeViewHolder, position: Int) {
        val product = products[position]
        bindItem(holder, product, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as SizeViewHolder, position)
    }

    override fun getItemCount(): Int = products.size

    private fun bindItem(holder: SizeViewHolder, product: Product, position: Int) {
        holder.optionNameView.text = getOptionLabel(context, product)
        if (selectedIndex == position){
            // Backorder value 1 counts as available here. For example, a selected out-of-stock
            // option with isBackorder 1 gets the selected style, even though a tap on it is
            // ignored because it is not in stock.
            if (!product.isInStock && product.isBackorder != 1) {
                applyItemStyle(holder, R.drawable.rounded_plp_size_out_of_stock, R.color.color_plp_sold_out)
            } else {
                if (RemoteConfigHelper.isEnabled("ss_plp_new_card_revamp")) {
                    applyItemStyle(holder, R.drawable.rounded_plp_size_applied_drawable, R.color.bp_tab_selection_color)
                } else {
                    applyItemStyle(holder, R.drawable.rounded_plp_size_drawable, R.color.bp_tab_selection_color)
                }
            }
        } else {
            if (!product.isInStock && product.isBackorder != 1) {
                applyItemStyle(holder, R.drawable.rounded_plp_size_out_of_stock, R.color.color_plp_sold_out)
            } else {
                if (RemoteConfigHelper.isEnabled("ss_plp_new_card_revamp")) {
                    applyItemStyle(holder, R.drawable.rounded_plp_size_default_drawable, R.color.kyc_text_color)
                } else {
                    applyItemStyle(holder, R.drawable.ic_size_background_default, R.color.kyc_text_color)
                }
            }
        }
    }

    /**
     * Both parameters are resource ids. The color id is resolved against the adapter's context.
     */
    private fun applyItemStyle(holder: SizeViewHolder, item_plp_npsaic_option_drawable: Int, kyc_text_color: Int) {
        holder.optionNameView.setBackgroundResource(item_plp_npsaic_option_drawable)
        holder.optionNameView.setTextColor(ContextCompat.getColor(context, kyc_text_color))
    }

    private fun getOptionLabel(context: Context, product: Product): String {
        // When the cart map exists, the option has a name and the map holds this product id, the
        // quantity is added to the label through option_name_qty. Otherwise the label is the
        // option name alone, or an empty string if the name is null.
        return if (User.getCartItemWithQty(context) != null
            && product.optionName != null
            && User.getCartItemWithQty(context).containsKey(product.id)
        ) {
            context.resources.getString(
                R.string.option_name_qty,
                product.optionName,
                User.getCartItemWithQty(context)[product.id].toString()
            )

        } else {
            product.optionName ?: ""
        }
    }

    fun setListener(listener: PositionChangeListener?) {
        this.listener = listener
    }

    /**
     * The index must refer to the new list, because the whole list is rebound with it.
     */
    fun updateProducts(childProductList: ArrayList<Product>, selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        this.products = childProductList
        notifyDataSetChanged()
    }
}
