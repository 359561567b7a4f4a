/*
 * Inflates the fragment_upi_list layout and keeps direct references to its image view,
 * RecyclerView and title text view. inflate adds the default binding component,
 * inflateWithComponent inflates the layout with no parent, and the protected constructor stores
 * the views in public final fields.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public abstract class UpiListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  protected UpiListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RecyclerView recyclerView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @NonNull
  public static UpiListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes only an inflater, so callers cannot pass a parent or ask for the root to be attached.
    return UpiListFragmentBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpiListFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToParent false, the root stays detached. LayoutInflater then
    // ignores the root's layout_* attributes, so whoever adds the root to a container must supply
    // its layout params.
    return ViewDataBinding.<UpiListFragmentBinding>inflateInternal(inflater, R.layout.fragment_upi_list, null, false, bindingComponent);
  }
}
