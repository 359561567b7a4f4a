/*
 * Shows a product's size or option variants as selectable chips in a RecyclerView, styling each
 * one by selection and stock state and, in the V2 layout, showing a quantity-left or sold-out
 * label. The adapter holds the product list and the selected index, and both are replaced through
 * updateProducts. Taps on in-stock items move the selection, rebind all rows and report the new
 * position and product to the optional PositionChangeListener.
 */
package com.fsn.nykaa.plp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper
import com.fsn.nykaa.pdp.productoption.listeners.PositionChangeListener
import com.fsn.nykaa.superstore.R

class ProductSizeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private val inflater: LayoutInflater
    var listener: PositionChangeListener? = null
    /**
     * Starts at 0, so the first item is drawn as selected until updateProducts or a tap changes
     * it.
     */
    private var selectedPosition = 0
    private var products: ArrayList<Product>
    private val context: Context
    /**
     * Fixed at construction; it picks both the item layout and the holder type, and enables the
     * V2-only font and quantity label.
     */
    private var useV2Layout: Boolean
    public constructor(
        mContext: Context,
        childList: ArrayList<Product>,
        useV2Layout: Boolean
    ) {
        inflater = LayoutInflater.from(mContext)
        this.context = mContext
        products = childList
        this.useV2Layout = useV2Layout
    }

    /**
     * Declared as SizeViewHolder because QuantityViewHolder extends it, which keeps the cast in
     * onBindViewHolder valid for both layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeViewHolder {
        val holder = if (useV2Layout) {
            QuantityViewHolder(inflater.inflate(R.layout.item_list_size_option_v2, parent, false))
        } else {
            SizeViewHolder(inflater.inflate(R.layout.item_list_size_option, parent, false))
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as SizeViewHolder, position)
    }

    private fun bindViewHolder(holder: SizeViewHolder, position: Int) {
        val product = products[position]
        bindProduct(holder, product, position)
    }

    /**
     * If the cart map has this product's id, for example id 5 mapped to 2, the label is
     * option_name_qty formatted with the option name and "2". Otherwise it is the bare option
     * name, or an empty string when the name is null.
     */
    private fun getOptionLabel(context: Context, model: Product): String {
        var optionLabel: String = ""
        if (User.getCartItemWithQty(context) != null
            && model.optionName != null
            && User.getCartItemWithQty(context).containsKey(model.id)
        ) {
            optionLabel = context.resources.getString(
                R.string.option_name_qty,
                model.optionName,
                User.getCartItemWithQty(context).get(model.id).toString()
            )
        } else if (model.optionName != null) optionLabel = model.optionName ?: ""
        return optionLabel
    }

    private fun bindProduct(holder: SizeViewHolder, product: Product, position: Int) {
        holder.sizeText.setText(getOptionLabel(context, product))
        if (useV2Layout) {
            TextStyleUtils.applyFont(context, holder.soldOutText,R.font.inter_medium)
        }
        // There are four visual states, selected or not crossed with sold out or available. Sold
        // out means isInStock is exactly false and isBackorder is not 1, so a null isInStock or a
        // backordered item is styled as available.
        if (selectedPosition == position) {
            if (product.isInStock == false && product.isBackorder != 1) {
                holder.sizeText.setBackgroundResource(R.drawable.size_selector_oos_selected)
                holder.sizeText.setTextColor(getColor(context, R.color.white))
                TextStyleUtils.applyFont(context, holder.sizeText, R.font.inter_medium)
                holder.soldOutText.visibility = View.VISIBLE
            } else {
                holder.sizeText.setBackgroundResource(R.drawable.ic_size_background_selected)
                holder.sizeText.setTextColor(getColor(context, R.color.nykaa_dist_blue_shade))
                TextStyleUtils.applyFont(context, holder.sizeText, R.font.inter_medium)
                holder.soldOutText.visibility = View.INVISIBLE
            }
        } else {
            if (product.isInStock == false && product.isBackorder != 1) {
                holder.sizeText.setBackgroundResource(R.drawable.size_selector_oos_unselected)
                holder.sizeText.setTextColor(getColor(context, R.color.steel))
                TextStyleUtils.applyFont(context, holder.sizeText, R.font.inter_regular)
                holder.soldOutText.visibility = View.VISIBLE
            } else {
                holder.sizeText.setBackgroundResource(R.drawable.ic_size_background_default)
                holder.sizeText.setTextColor(getColor(context, R.color.kyc_text_color))
                TextStyleUtils.applyFont(context, holder.sizeText, R.font.inter_regular)
                holder.soldOutText.visibility = View.INVISIBLE
            }
        }

        // The quantity label is only used for V2 rows of products that are not backordered; every
        // other case hides it.
        if(useV2Layout && product.isBackorder != 1){
            if (ProductModelHelper.getInstance(context).showXQuantityCondition(product)
                && holder is QuantityViewHolder) {
                holder.quantityText.visibility = View.VISIBLE
                holder.quantityText.isActivated = true
                val qtyLeft = context.resources.getString(R.string.qty_left)
                // qty_left is formatted with the product quantity, for example 3 gives the
                // qty_left text with "3" filled in.
                holder.quantityText.text = String.format(qtyLeft,product.quantity.toString())
            }
           else if (product.isInStock == false || product.quantity == 0) {
                if(holder is QuantityViewHolder){
                    holder.quantityText.visibility = View.VISIBLE
                    holder.quantityText.isActivated =false
                    holder.quantityText.setText(R.string.sold_out)
                }
            } else {
                if(holder is QuantityViewHolder){
                    holder.quantityText.visibility = View.INVISIBLE
                }
            }
        }else{
            if(holder is QuantityViewHolder){
                holder.quantityText.visibility = View.INVISIBLE
            }
        }

    }


    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * Replaces the products and stores the currently selected position
     *
     * @param childProductList
     * @param selectedPosition
     */
    fun updateProducts(childProductList: ArrayList<Product>, selectedPosition: Int) {
        // The list reference itself is stored, and notifyDataSetChanged rebinds every row so both
        // the old and new selected items are restyled.
        this.selectedPosition = selectedPosition
        this.products = childProductList
        notifyDataSetChanged()
    }

    /**
     * Open so the V2 holder can extend it, and inner so its click handler can read and update the
     * adapter's products, selection and listener.
     */
    open inner class SizeViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var sizeText: TextView = view.findViewById(R.id.txt_size)
        var soldOutText: TextView = view.findViewById(R.id.tv_sold_out)

        init {
            itemView.setOnClickListener { v: View? ->
                onItemClick(
                    this,
                    this@ProductSizeAdapter,
                    v
                )
            }
        }

        private fun onItemClick(holder: SizeViewHolder, adapter: ProductSizeAdapter, view: View?) {
            // Only items whose isInStock is exactly true can be selected; a null or false value,
            // backordered items included, ignores the tap. NO_POSITION is checked first so a row
            // that is being removed or not yet laid out is never indexed.
            if (holder.layoutPosition != RecyclerView.NO_POSITION && adapter.products[holder.layoutPosition].isInStock == true) {
                adapter.selectedPosition = holder.layoutPosition
                // A full rebind is needed because only the newly tapped row's holder is at hand,
                // and the previously selected row must also lose its highlight.
                adapter.notifyDataSetChanged()
                if (adapter.listener != null) {
                    // The listener gets the new index and its product, read from the list at the
                    // moment of the tap.
                    adapter.listener!!.onPositionChanged(
                        holder.layoutPosition,
                        adapter.products[holder.layoutPosition]
                    )
                }
            }
        }
    }
    /**
     * Used only in the V2 layout; it adds the quantity or sold-out label that bindProduct reaches
     * after an is-check.
     */
    inner class QuantityViewHolder(view: View): SizeViewHolder(view) {
        val quantityText: TextView = view.findViewById(R.id.new_tv_quantity)

    }

}
