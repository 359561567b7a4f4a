/*
 * Holds the root ConstraintLayout of the item_top_brands layout, its only referenced view, and
 * inflates that layout through the data binding library.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class TopBrandsItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  protected TopBrandsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  /**
   * Delegates to the four-argument form using DataBindingUtil's default component, so callers need
   * not pass one.
   */
  @NonNull
  public static TopBrandsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout resource is fixed to item_top_brands; callers choose only the parent, whether to
   * attach to it, and the component.
   */
  @NonNull
  public static TopBrandsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TopBrandsItemBinding>inflateInternal(inflater, R.layout.item_top_brands, root, attachToRoot, component);
  }
}
