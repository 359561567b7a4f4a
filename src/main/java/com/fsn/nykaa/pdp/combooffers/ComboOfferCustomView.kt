/*
 * A compound view that inflates a combo-offers layout into itself and shows either a shimmer
 * placeholder or a title above a vertical list backed by ComboOffersAdapter. Callers switch
 * between the two states with showShimmer and showContent. They supply data through bindData,
 * setProductId and setProductName, which pass non-null values on to the adapter.
 */
package com.fsn.nykaa.pdp.combooffers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fsn.nykaa.pdp.models.ComboDto
import com.fsn.nykaa.superstore.R

class ComboOfferCustomView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var titleView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: ComboOffersAdapter? = null
    private var shimmerLayout: ShimmerFrameLayout? = null
    private val context: Context

    init {
        this.context = context
        // Runs in init, so the child views and the adapter exist before any public method is
        // called.
        initViews()
    }

    private fun initViews() {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's views become children of this LinearLayout.
        val view = layoutInflater.inflate(R.layout.layout_custom_combo_offers, this, true)
        shimmerLayout = view.findViewById<ShimmerFrameLayout>(R.id.shimmerParent)
        recyclerView = view.findViewById<RecyclerView>(R.id.comboOffers)
        titleView = view.findViewById<TextView>(R.id.tv_title)
        adapter = ComboOffersAdapter(context)
        recyclerView?.setAdapter(adapter)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // With nested scrolling off, the list moves with a scrolling parent instead of scrolling
        // on its own.
        recyclerView?.isNestedScrollingEnabled = false
    }

    fun bindData(comboDto: ComboDto) {
        // A null or empty products list leaves in place whatever offers the adapter already holds.
        if (comboDto.products != null && comboDto.products.isNotEmpty()) {
            adapter?.setComboOffers(comboDto.products)
        }
        // A null title keeps the text the title view already shows.
        if (comboDto.title != null) {
            titleView?.text = comboDto.title
        }
    }

    fun showContent() {
        shimmerLayout?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
        titleView?.visibility = View.VISIBLE
    }

    fun showShimmer() {
        shimmerLayout?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
        titleView?.visibility = View.GONE
    }

    fun setProductId(productId: String?) {
        // Null values are ignored, so the adapter keeps any value set earlier.
        if (productId != null) {
            adapter?.setProductId(productId)
        }
    }

    fun setProductName(productName: String?) {
        if (productName != null) {
            adapter?.setProductName(productName)
        }
    }
}
