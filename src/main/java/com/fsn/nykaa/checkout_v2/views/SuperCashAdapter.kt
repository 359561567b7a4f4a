/*
 * Shows a list of parcelable entries as inflated rows, one row per entry, each with a title, an
 * optional description and a formatted amount. Only entries that are SuperCashDist get bound.
 */
package com.fsn.nykaa.checkout_v2.views

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.checkout_v2.models.data.SuperCashDist
import com.fsn.nykaa.superstore.R

/**
 * Rows of the super cash split sheet: each share's title, description and amount.
 */
class SuperCashAdapter(private val items: ArrayList<Parcelable>) :
    RecyclerView.Adapter<SuperCashAdapter.SuperCashViewHolder>() {

    /**
     * The three text views are looked up once, when the row is inflated, and reused on every bind.
     */
    class SuperCashViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_super_cash_title)
        val description: TextView = view.findViewById(R.id.tv_super_cash_description)
        val amount: TextView = view.findViewById(R.id.tv_super_cash_amount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuperCashViewHolder =
        SuperCashViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_super_cash_dist, parent, false)
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SuperCashViewHolder, position: Int) {
        // An entry of any other type returns here, so a recycled row keeps the texts of whatever
        // it showed before.
        val item = items[position] as? SuperCashDist ?: return
        holder.title.text = item.superCashTitle
        holder.description.text = item.superCashDescription
        // A null or empty description is hidden, and otherwise set visible again, because a
        // recycled row may still carry GONE from an earlier entry.
        holder.description.visibility = if (item.superCashDescription.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.amount.text = TextStyleUtils.formatAmount(item.superCashAmount)
    }
}
