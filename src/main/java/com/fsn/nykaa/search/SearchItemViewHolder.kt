/*
 * Shared abstract base for the view holders of both search adapters. It adds nothing to
 * RecyclerView.ViewHolder.
 */
package com.fsn.nykaa.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SearchItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
