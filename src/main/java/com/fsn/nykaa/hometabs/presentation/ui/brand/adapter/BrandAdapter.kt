/*
 * Shows brand tiles in a RecyclerView from a list that can be replaced. onCreateViewHolder
 * inflates a tile and gives it to a BrandViewHolder together with the click lambda.
 * onBindViewHolder passes the brand at that position, the listener and the position to the holder.
 */
package com.fsn.nykaa.hometabs.presentation.ui.brand.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.databinding.ItemBrandTileBinding
import com.fsn.nykaa.hometabs.data.model.BrandMenuResponse
import com.fsn.nykaa.hometabs.presentation.BrandSelectionListener
import com.fsn.nykaa.hometabs.presentation.ui.brand.viewholders.BrandViewHolder
import com.fsn.nykaa.util.Logger

class BrandAdapter(
    private val brandTabCallback: BrandSelectionListener,
    private var brandTiles: ArrayList<BrandMenuResponse.Brand>,
    private val onItemClicked: (BrandMenuResponse.Brand, BrandSelectionListener, Int) -> Unit
) :
    RecyclerView.Adapter<BrandViewHolder>() {
    private val logTag = BrandAdapter::class.java.simpleName
    /**
     * Overwritten on every inflate, so it only refers to the tile created last; each holder keeps
     * its own binding.
     */
    private lateinit var binding: ItemBrandTileBinding
    private val tileList = ArrayList<BrandMenuResponse.Brand>()
    /**
     * Swaps the list reference, and notifyDataSetChanged then rebinds every visible row.
     */
    fun setBrandTiles(brandTilesList: ArrayList<BrandMenuResponse.Brand>) {
        brandTiles = brandTilesList
        notifyDataSetChanged()
    }

    fun bindTile(
        holder: BrandViewHolder,
        position: Int
    ) {
        Logger.logDebug(logTag, "onBindViewHolder")
        // getItemCount is taken from this same list, so the position stays inside its range.
        val tile = brandTiles[position]
        holder.bind(tile, brandTabCallback, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BrandViewHolder {
        Logger.logDebug(logTag, "onCreateViewHolder")
        binding = ItemBrandTileBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BrandViewHolder(binding, onItemClicked)
    }

    override fun getItemCount(): Int = brandTiles.size

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        bindTile(holder, position)
    }

    /**
     * Each position gets its own view type, so a holder built for one row is never reused at
     * another position; ten tiles make ten view types.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
