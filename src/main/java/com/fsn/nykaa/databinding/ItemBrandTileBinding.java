/*
 * Holds typed references to the views of the item_brand_tile layout, so callers reach the tile's
 * image, brand name and margin texts without looking them up by id. Callers get an instance from
 * one of the two static inflate methods. The short one passes the default binding component to the
 * long one, which hands the layout id to ViewDataBinding.inflateInternal.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class ItemBrandTileBinding extends ViewDataBinding {

    public final ConstraintLayout clBrandTile;
    public final ConstraintLayout clBrandTileImage;
    public final ConstraintLayout clProfitMargin;
    public final AppCompatImageView ivBrandImage;
    public final TextView tvBrandName;
    public final TextView tvProfitMargin;
    public final TextView tvUpToMargin;

  /**
   * The view arguments arrive already resolved from the inflated layout, and each is stored once
   * in a final field, so the references stay fixed for the binding's life.
   */
  protected ItemBrandTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBrandTile, ConstraintLayout clBrandTileImage, ConstraintLayout clProfitMargin,
      AppCompatImageView ivBrandImage, TextView tvBrandName, TextView tvProfitMargin, TextView tvUpToMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBrandTile = clBrandTile;
    this.clBrandTileImage = clBrandTileImage;
    this.clProfitMargin = clProfitMargin;
    this.ivBrandImage = ivBrandImage;
    this.tvBrandName = tvBrandName;
    this.tvProfitMargin = tvProfitMargin;
    this.tvUpToMargin = tvUpToMargin;
  }

  @NonNull
  public static ItemBrandTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent, which may be null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ItemBrandTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBrandTileBinding>inflateInternal(inflater, R.layout.item_brand_tile, root, attachToRoot, component);
  }
}
