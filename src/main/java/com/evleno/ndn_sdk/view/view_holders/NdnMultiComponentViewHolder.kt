package com.evleno.ndn_sdk.view.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the view holders of lists that mix several component types.
 */
open class NdnMultiComponentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
