/*
 * Connects a top-product suggestion row's image and name views to the view holder's fields, and
 * clears them on unbind. The constructor looks up both required views by id and checks their
 * types. unbind succeeds once; after that, target is null and a repeat call throws
 * IllegalStateException.
 */
package com.fsn.nykaa.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.NykaaImageView;

public class AutoSuggestionTopProductsAdapter$AutoSuggestionTopProductsViewHolder_ViewBinding implements Unbinder {
  private AutoSuggestionTopProductsAdapter.AutoSuggestionTopProductsViewHolder target;

  @UiThread
  public AutoSuggestionTopProductsAdapter$AutoSuggestionTopProductsViewHolder_ViewBinding(
      AutoSuggestionTopProductsAdapter.AutoSuggestionTopProductsViewHolder target, View source) {
    this.target = target;

    target.imageViewProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imageViewProduct'", NykaaImageView.class);
    target.textViewProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'textViewProductName'", TextView.class);
  }

  @Override
  public void unbind() {
    AutoSuggestionTopProductsAdapter.AutoSuggestionTopProductsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what marks this binding as already cleared.
    this.target = null;

    target.imageViewProduct = null;
    target.textViewProductName = null;
  }
}
