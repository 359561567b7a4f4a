/*
 * Lists category names and opens a product listing screen when one is tapped. On each bind,
 * bindCategory sets the title and attaches a click listener that captures that row's category.
 * openCategory turns it into the app's category object with an integer id and wraps it in a
 * FilterQuery tagged ShopMore. It then passes the query under FILTER_QUERY to the listing intent
 * from NKUtils and starts that intent from the adapter's context.
 */
package com.fsn.nykaa.pdp.views.adapters

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.model.objects.Category as NkCategory
import com.fsn.nykaa.pdp.models.Category
import com.fsn.nykaa.superstore.R

class CategoryAdapter(private val context: Context, private val categories: ArrayList<Category>) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    fun bindCategory(categoryViewHolder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        categoryViewHolder.getTitleView().text = category.name
        // The listener is set again on every bind, so a recycled row opens the category it
        // currently shows, not the one it showed before.
        categoryViewHolder.itemView.setOnClickListener {
            openCategory(category)
        }
    }

    private fun openCategory(category: Category) {
        // A non-numeric id makes toInt() throw; any exception in this block is caught and logged,
        // so the tap opens no screen.
        try {
            // For example, an id of "42" becomes 42, while an id of "abc" throws here and the
            // catch below handles it.
            val nkCategory = NkCategory.generateCategory(
                category.id.toInt(), category.name
            )

            val filterQuery = FilterQuery(nkCategory, FilterQuery.FilterSource.ShopMore)
            val plpIntent = NKUtils.getPlpIntent(context)
            val categoryBundle = Bundle()
            categoryBundle.putParcelable("FILTER_QUERY", filterQuery)
            // putExtras copies the bundle's entries into the intent, so FILTER_QUERY arrives as a
            // top-level extra.
            plpIntent.putExtras(categoryBundle)
            context.startActivity(plpIntent)
        }catch (e: Exception){
            Log.e("CategoryAdapter", "Unable to open category ${category.id}", e)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.category_item, parent, false)
        return CategoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        bindCategory(holder, position)
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView = view.findViewById<TextView>(R.id.category_name)
        fun getTitleView(): TextView {
            return titleView
        }
    }
}
