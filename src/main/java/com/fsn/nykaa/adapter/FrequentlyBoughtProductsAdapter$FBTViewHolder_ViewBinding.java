/*
 * Binding class for the frequently-bought-together view holder. The constructor looks up the
 * required parent-product image view by id in the source view. This binding holds no target, and
 * its unbind throws IllegalStateException on every call.
 */
package com.fsn.nykaa.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class FrequentlyBoughtProductsAdapter$FBTViewHolder_ViewBinding implements Unbinder {

	@UiThread
	public FrequentlyBoughtProductsAdapter$FBTViewHolder_ViewBinding(final FrequentlyBoughtProductsAdapter$FBTViewHolder target, View source) {
		AppCompatImageView imgParentProduct = Utils.findRequiredViewAsType(source, R.id.img_parent_product, "field 'imgParentProduct'", AppCompatImageView.class);
		throw null;
	}

	@Override
	public void unbind() {
		throw new IllegalStateException("Bindings already cleared.");
	}
}
