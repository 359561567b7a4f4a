/*
 * Abstract binding for one shimmer item layout that exposes a single View as a public final field,
 * set in the constructor.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchShimmerItemBinding extends ViewDataBinding {

  @NonNull
  public final View view;

  protected SearchShimmerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
  }
}
