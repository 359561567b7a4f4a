/*
 * Declares the view fields of the brand tiles layout and two inflate entry points. A subclass
 * fills the fields through the protected constructor, and both inflate overloads always use
 * fragment_brands_tiles.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nykaa.superstore.R;

/**
 * Base binding for fragment_brands_tiles: the category chips row, the brand tiles list, the
 * shimmer shown while loading (with its included placeholder) and the title above the tiles.
 */
public abstract class ShimmerRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout llCategoriesChips;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  /**
   * Typed as LinearContainerBinding2 rather than as a View, so callers reach the included layout's
   * views through this object.
   */
  @NonNull
  public final LinearContainerBinding2 toolbarBinding;

  @NonNull
  public final TextView titleView;

  protected ShimmerRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout llCategoriesChips, RecyclerView recyclerView,
      ShimmerFrameLayout shimmerFrameLayout, LinearContainerBinding2 toolbarBinding,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCategoriesChips = llCategoriesChips;
    this.recyclerView = recyclerView;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.toolbarBinding = toolbarBinding;
    this.titleView = titleView;
  }

  @NonNull
  public static ShimmerRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShimmerRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_brands_tiles and returns the binding created for it, cast
    // to this type. The result is added to root only when attachToRoot is true; otherwise root
    // only supplies layout params.
    return ViewDataBinding.<ShimmerRecyclerBinding>inflateInternal(inflater, R.layout.fragment_brands_tiles, root, attachToRoot, component);
  }
}
