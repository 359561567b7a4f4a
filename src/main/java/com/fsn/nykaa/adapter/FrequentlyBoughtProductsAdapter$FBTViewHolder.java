package com.fsn.nykaa.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract holder whose only constructor passes the row's item view on to RecyclerView.
 */
public abstract class FrequentlyBoughtProductsAdapter$FBTViewHolder extends RecyclerView.ViewHolder {
	protected FrequentlyBoughtProductsAdapter$FBTViewHolder(View itemView) {
		super(itemView);
	}
}
