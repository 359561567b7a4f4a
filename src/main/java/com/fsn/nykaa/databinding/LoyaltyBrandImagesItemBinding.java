/*
 * Inflates the item_loyalty_brand_images layout and keeps direct references to its three
 * ConstraintLayouts, its image view, its RecyclerView and its two count text views. inflate fills
 * in the default binding component and hands off to inflateWithComponent. That method asks
 * ViewDataBinding.inflateInternal to inflate the layout resource and return the binding subclass,
 * whose constructor receives the views and stores them in public final fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public abstract class LoyaltyBrandImagesItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutFirst;

  @NonNull
  public final ConstraintLayout clMultiBrandImages;

  @NonNull
  public final ConstraintLayout layoutThird;

  @NonNull
  public final AppCompatImageView ivBrandImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBrandsCount;

  @NonNull
  public final TextView tvBrandsCount2;

  protected LoyaltyBrandImagesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutFirst, ConstraintLayout clMultiBrandImages, ConstraintLayout layoutThird,
      AppCompatImageView ivBrandImage, RecyclerView recyclerView, TextView tvBrandsCount,
      TextView tvBrandsCount2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutFirst = layoutFirst;
    this.clMultiBrandImages = clMultiBrandImages;
    this.layoutThird = layoutThird;
    this.ivBrandImage = ivBrandImage;
    this.recyclerView = recyclerView;
    this.tvBrandsCount = tvBrandsCount;
    this.tvBrandsCount2 = tvBrandsCount2;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(), the app-wide component, which stays null unless
   * one was registered. Passing a RecyclerView as parent with attachToParent false gives the item
   * correct layout params without adding it to the list.
   */
  @NonNull
  public static LoyaltyBrandImagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return LoyaltyBrandImagesItemBinding.inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoyaltyBrandImagesItemBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // A non-null parent supplies layout params for the root's layout_* attributes. When
    // attachToParent is true, the root is also added to that parent, which only takes effect if
    // parent is non-null.
    return ViewDataBinding.<LoyaltyBrandImagesItemBinding>inflateInternal(inflater, R.layout.item_loyalty_brand_images, parent, attachToParent, bindingComponent);
  }
}
