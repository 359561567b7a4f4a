/*
 * Abstract RecyclerView view holder that subclasses extend through its protected no-argument
 * constructor.
 */
package com.fsn.nykaa.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FrequentlyBoughtProductsAdapter$FBTViewHolder extends RecyclerView.ViewHolder {
	protected FrequentlyBoughtProductsAdapter$FBTViewHolder() {
		super(null);
	}
}
