/*
 * Shows key–value attribute rows in a RecyclerView with alternating row colours.
 * onCreateViewHolder inflates a row, and the holder captures that row's layout background once
 * when it is built. onBindViewHolder passes control to bindAttribute, which fills both texts from
 * the same list element. It then either tints the row or restores a copy of the captured
 * background, so a recycled row that was tinted earlier returns to its layout look.
 */
package com.fsn.nykaa.pdp.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fsn.nykaa.pdp.models.Attribute
import com.fsn.nykaa.superstore.R

class AttributeAdapter(private val context: Context, private val attributes: List<Attribute>) :
    RecyclerView.Adapter<AttributeAdapter.AttributeViewHolder>() {

    /**
     * position must be a valid index into attributes; the key and value shown always come from the
     * same element.
     */
    fun bindAttribute(attributeViewHolder: AttributeViewHolder, position: Int) {
        attributeViewHolder.getKeyView().text = attributes[position].key
        attributeViewHolder.getValueView().text = attributes[position].value
        // Odd positions (1, 3, 5…) get the tinted background, giving alternating stripes; even
        // positions get the row's background from the layout back.
        if (position % 2 != 0) {
            attributeViewHolder.getRowLayout().setBackgroundColor(
                context.resources.getColor(
                    R.color.product_details_background_color
                )
            )
        } else {
            // newDrawable gives each row its own drawable built from the captured state; if the
            // layout had no background, the row's background becomes null.
            attributeViewHolder.getRowLayout().background =
                attributeViewHolder.defaultRowBackground?.constantState?.newDrawable()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributeViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.product_specification_item, parent, false)
        return AttributeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return attributes.size
    }

    override fun onBindViewHolder(holder: AttributeViewHolder, position: Int) {
        bindAttribute(holder, position)
    }

    class AttributeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val keyView: TextView = view.findViewById(R.id.specification_key)
        private val valueView: TextView = view.findViewById(R.id.specification_value)
        private val rowLayout: LinearLayout = view.findViewById(R.id.specificationLayout)
        /**
         * Read once in the constructor, before bindAttribute can tint the row, so it holds the
         * layout's own background for later restoring.
         */
        val defaultRowBackground: android.graphics.drawable.Drawable? = rowLayout.background

        fun getKeyView(): TextView {
            return keyView
        }

        fun getValueView(): TextView {
            return valueView
        }

        fun getRowLayout(): LinearLayout {
            return rowLayout
        }
    }
}
