/*
 * Base binding for the product page's offers section. The constructor looks the offers view up by
 * id under the root. inflate creates the layout with no parent through the library's default
 * component.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.pdp.offers.OffersCustomView;
import com.fsn.nykaa.superstore.R;

/**
 * Base for the product page's offers section (R.layout.layout_pdp_offers): the offers view.
 */
public abstract class OffersCustomViewBinding extends ViewDataBinding {

  @NonNull
  public final OffersCustomView offersView;

  protected OffersCustomViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    // Looked up by id rather than taken from a bindings array, so a subclass only has to supply
    // the root.
    this.offersView = _root.findViewById(R.id.offersView);
  }

  @NonNull
  public static OffersCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must add the returned root to a view tree
    // itself.
    return ViewDataBinding.<OffersCustomViewBinding>inflateInternal(inflater, R.layout.layout_pdp_offers, null, false, DataBindingUtil.getDefaultComponent());
  }
}
